/*
 * Lists the device's audio files from MediaStore and shows them in a RecyclerView, omitting titles
 * passed in the favorMusics extra and any path not ending in ".mp3". Tapping a row starts an
 * upload through UploadMusicService, after a Wi-Fi check or a confirm dialog. Upload progress
 * comes back as broadcasts that update the matching row. A search panel filters the same loaded
 * list by name. onCreate reads the extra and registers the receiver before the storage permission
 * result can trigger loading, and onDestroy unregisters the receiver.
 */
package com.brisavex.base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.ui.MusicAdapter
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.ui.binding2.LocalMusicsBinding
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.util.CommUtil

class LocalMusicActivity : BaseActivity() {
    /**
     * Titles taken from the start extra and compared by exact string against each track's
     * MediaStore TITLE; when it is null, no track is excluded.
     */
    private var favorMusics: List<String>? = null
    private lateinit var binding: LocalMusicsBinding
    private var musicAdapter: MusicAdapter? = null
    private var searchAdapter: MusicAdapter? = null
    /**
     * Filled only by loadLocalMusic; it backs musicAdapter and is the source that filterMusic
     * searches.
     */
    private val musicList = arrayListOf<MusicEntity>()

    /**
     * Holds the most recent non-empty filter result, which is handed to searchAdapter.
     */
    private var searchResults: List<MusicEntity>? = null

    /**
     * Queries every audio row with no projection, selection or sort order, and appends each kept
     * row to musicList.
     */
    private fun loadLocalMusic() {
        try {
            val cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
            try {
            cursor?.apply {
                if (moveToFirst()) {
                    do {
                        val title = getString(getColumnIndex(MediaStore.Audio.Media.TITLE))
                        val singer = getString(getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        val path = getString(getColumnIndex(MediaStore.Audio.Media.DATA))
                        val duration = getInt(getColumnIndex(MediaStore.Audio.Media.DURATION))
                        val size = getLong(getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE))

                        // For example, with favorMusics ["Song A"], a track titled "Song A" is
                        // skipped even if its file differs.
                        val existInMyMusic = favorMusics?.contains(title) ?: false

                        val musicEntity = MusicEntity().apply {
                            musicName = title
                            musicSinger = singer
                            musicPath = path
                            musicDuration = duration
                            musicSize = size.toInt()
                        }
                        // Only mp3 files that are not already in the user's library are listed
                        if (!existInMyMusic && path.endsWith(".mp3")) {
                            // endsWith is case-sensitive, so a path ending in ".MP3" is not
                            // listed.
                            musicList.add(musicEntity)
                        }
                    } while (moveToNext())

                    // When nothing is kept, no adapter is attached and musicAdapter stays null, so
                    // onUploadProgress ignores every broadcast.
                    if (musicList.isNotEmpty()) {
                        setupRecyclerView()
                    }

                }
            }
            } finally {
                // The cursor is closed even when the loop throws, and the catch below swallows
                // the exception silently.
                cursor?.close()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each row tap reads the entity at that position and uploads it, immediately on Wi-Fi and
     * otherwise only after the user confirms; declining does nothing.
     */
    private fun setupRecyclerView() {
        binding.rvMusic.layoutManager = LinearLayoutManager(this)
        musicAdapter = MusicAdapter(binding.rvMusic, musicList)
        binding.rvMusic.adapter = musicAdapter
        binding.rvMusic.addOnItemTouchListener(object : ItemClickProvider<MusicAdapter>() {
            override fun onItemClick(adapter: MusicAdapter, view: View, position: Int) {
                val musicEntity = adapter.getItem(position)
                if (CommUtil.isWifiConnected()) {
                    uploadMusic(musicEntity,view,position)
                } else {
                    showDefaultConfirmDialog("WiFi未连接，是否使用流量上传？") { yes ->
                        if (yes) {
                            uploadMusic(musicEntity,view,position)
                        }
                    }
                }
            }
        })
    }

    /**
     * Swaps the music list and title bar for the search panel and focuses the search input; v is
     * not used.
     */
    private fun showSearchView(v: Void?) {
        binding.llSearch.visibility = View.VISIBLE
        binding.rvMusic.visibility = View.GONE
        binding.flSearch.visibility = View.VISIBLE
        binding.titleView.visibility = View.GONE
        showSoftInput(binding.searchView)
    }

    /**
     * Reverses showSearchView; the search adapter is emptied but kept, so the next search reuses
     * it through setItems.
     */
    private fun showMusicList(view: View?) {
        binding.llSearch.visibility = View.GONE
        binding.rvMusic.visibility = View.VISIBLE
        binding.flSearch.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        searchAdapter?.clear()
        hideKeyboard()
    }

    private fun onStoragePermissionResult(granted: Boolean) {
        if (granted) {
            loadLocalMusic()
        } else {
            showToast("加载本地音乐需要打开app手机存储权限")
        }
    }

    /**
     * An empty or whitespace-only query clears the results. An empty match shows tvEmpty. The
     * first non-empty match creates searchAdapter, and later matches replace its items.
     */
    private fun filterMusic() {
        var query = binding.searchView.text.toString()
        if (query.isBlank()) {
            searchAdapter?.clear()
        } else {
            val filteredList = musicList.filter { it.musicName.contains(query) }
            searchResults = filteredList
            if (filteredList.isEmpty()) {
                findViewById<RecyclerView>(R.id.rvSearch).visibility = View.GONE
                findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rvSearch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                if (searchAdapter == null) {
                    binding.rvSearch.layoutManager = LinearLayoutManager(this)
                    searchAdapter = MusicAdapter(binding.rvSearch, searchResults!!)
                    binding.rvSearch.adapter = searchAdapter
                } else {
                    searchAdapter?.setItems(searchResults)
                }
            }
        }
    }

    /**
     * Disables the row's btnUpload to block repeat taps and sends the row position with the
     * entity, so progress broadcasts can be mapped back to that row.
     */
    private fun uploadMusic(musicEntity: MusicEntity,view: View,position: Int) {
        showLoading()
        view.findViewById<View>(R.id.btnUpload).isEnabled = false
        val box = UploadMusicService.Box()
        box.position = position
        box.entity = musicEntity
        UploadMusicService.start(box)
        showToast(musicEntity.musicName + " 正在上传")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocalMusicsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // Read before requestStoragePermissions below, so loadLocalMusic can exclude these titles.
        favorMusics = intent.getStringArrayListExtra("favorMusics")
        val that = this
        binding.titleView.rightClick = ResultCallback { v: Void? ->
            showSearchView(v)
        }
        binding.tvCancel.setOnClickListener { view: View? ->
            showMusicList(view)
        }
        binding.searchView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.rvSearch.visibility = View.VISIBLE
                    binding.tvEmpty.visibility = View.GONE
                    filterMusic()
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false
            }
        })
        requestStoragePermissions(false, false) { granted ->
            onStoragePermissionResult(granted)
        }
        // Only broadcasts from senders holding the named permission are delivered; this
        // registration is paired with the unregister in onDestroy.
        that.registerReceiver(progressReceiver, IntentFilter("com.brisavex.sound.service.broadcast"), "com.brisavex.permission.broadcast", null)
    }

    // Receives upload progress broadcasts and updates the matching list item
    private val progressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive while isResumedAndAlive is false are dropped and not replayed
            // later.
            if (!isResumedAndAlive) {
                return
            }
            val upProgress = intent.getDoubleExtra("progress", 0.0)
            // Wrapped in a one-element array so onUploadProgress can clamp the index in place; a
            // missing extra yields -1.
            val position = intArrayOf(intent.getIntExtra("position", -1))
            // Scaled by 100 and truncated toward zero, so 0.456 becomes 45.
            val progress = (upProgress * 100).toInt()
            runOnUiThread {
                onUploadProgress(this@LocalMusicActivity,position,progress)
            }

        }

        // A position past the end is clamped to the last row; for example, 7 with 5 items becomes
        // 4. A negative position skips the progress update. At 100 or more, the row is also marked
        // isUpload and a toast is shown.
        private fun onUploadProgress(that: LocalMusicActivity, position: IntArray, progress: Int) {
            if (that.musicAdapter != null) {
                if (position[0] >= that.musicAdapter!!.getItems().size) {
                    position[0] = that.musicAdapter!!.getItems().size - 1
                }
                if (position[0] >= 0) {
                    if (that.musicAdapter!!.getItem(position[0]) != null) {
                        that.musicAdapter!!.getItem(position[0]).upProgress = progress
                        that.musicAdapter!!.refreshItem(position[0])
                    }
                }
                if (progress >= 100) {
                    if (that.musicAdapter!!.getItem(position[0]) != null) {
                        that.musicAdapter!!.getItem(position[0]).isUpload = true
                        that.musicAdapter!!.refreshItem(position[0])
                        that.showToast("已添加至我的音乐库")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(progressReceiver)
    }

    companion object {
        /**
         * The list becomes the favorMusics extra that onCreate reads to exclude titles already in
         * the user's library.
         */
        fun start(context: Context, favorMusics: ArrayList<String>) {
            val intent = Intent(context, LocalMusicActivity::class.java)
            intent.putExtra("favorMusics", favorMusics)
            context.startActivity(intent)
        }
    }
}
