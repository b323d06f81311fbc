/*
 * Edits one field picked by the "action" extra: the family name (0), the manifesto (2), the family
 * introduction with images (3) or a team name (4). onCreate first loads the family when a positive
 * familyId is passed, and initView then shows the matching layout section and wires the shared
 * Edit button. On submit the text goes through DataModule.checkSensitiveWord with a scene number
 * per action, and a true result stops the save. Saves go through FamilyManager.updateFamilyInfo or
 * TeamManager.renameTeam, and their callbacks close the activity. For action 3, picked images are
 * kept as attaches in params, uploaded, and their returned addresses are written into the saved
 * info markup.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.api2.NimChatCache
import app.family.api.FamilyApi
import app.ui.BaseActivity
import album.picker.AlbumPicker
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.text.rich.RichTextEditor
import com.brisavex.family.model.entity.FamilyParams
import com.brisavex.nim.manager.TeamManager

class FamilyModifyActivity : BaseActivity() {
    /**
     * Null until FamilyManager returns it, so initView reads it with safe calls and shows empty
     * fields when it is absent.
     */
    private var family: FamilyEntity? = null
    /**
     * initView overwrites this from the intent with the same default of 2, so an intent without an
     * "action" extra opens the manifesto editor.
     */
    private var action = 2
    /**
     * Holds the attaches and the editor's data list for action 3, and lives as long as the
     * activity, so attaches added by editor callbacks are still there at submit.
     */
    private val params = FamilyParams()
    /**
     * Read only by action 4, for the team name and the rename call.
     */
    private var roomId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_modify)
        applyStatusBarColor(-0x1)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }

        // startRoomName never puts familyId, so it reads -1 here and initView runs at once with
        // family still null.
        val familyId = intent.getLongExtra("familyId", -1)
        roomId = intent.getStringExtra("roomId") ?: ""
        if (familyId > 0) {
            FamilyManager.getFamily(familyId, false) {
                // When no family comes back, initView never runs: no section becomes visible and
                // the Edit button gets no click listener.
                if (it == null) {
                    return@getFamily
                }
                family = it
                initView()
            }
        } else {
            initView()
        }
    }

    private fun initView() {
        // Any value other than 0, 2, 3 or 4 shows no section, but the click handler is still bound
        // and reaches the last branch with both name and manifesto null.
        action = intent.getIntExtra("action", 2)
        when (action) {
            0 -> {
                setPageName("家族_欢迎页_编辑家族名")
                findViewById<TextView>(R.id.tvTitle).text = "家族名"
                findViewById<LinearLayout>(R.id.llName).visibility = View.VISIBLE
                // Every occurrence of the literal word is removed from the stored name before it
                // is shown for editing.
                findViewById<EditText>(R.id.etName).setText(family?.name?.replace("家族", ""))
                // The text is set before this watcher is added, so the counter and button state
                // stay as laid out until the first edit.
                findViewById<EditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        val len = s.length
                        // Shows the current length over 8, for example "5/8"; this code only
                        // displays the number and does not enforce the limit.
                        findViewById<TextView>(R.id.tvNameCount).text = "${len}/8"
                        findViewById<Button>(R.id.btnEdit).isEnabled = len > 0
                    }
                })
            }

            2 -> {
                setPageName("家族_欢迎页_编辑家族宣言")
                findViewById<TextView>(R.id.tvTitle).text = "家族宣言"
                findViewById<ScrollView>(R.id.llManifesto).visibility = View.VISIBLE
                val manifesto = family?.manifesto ?: ""
                findViewById<EditText>(R.id.etManifesto).setText(manifesto)
                findViewById<EditText>(R.id.etManifesto).setSelection(manifesto.length)
                // The watcher below is added after setText, so the button state is set here by
                // hand from the starting text.
                findViewById<Button>(R.id.btnEdit).isEnabled = manifesto.isNotEmpty()
                findViewById<EditText>(R.id.etManifesto).addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        val len = s.length
                        // The label shows the length over 140, for example "37/140"; the limit is
                        // not enforced here.
                        findViewById<TextView>(R.id.tvManifestoCount).text = "$len/140"
                        findViewById<Button>(R.id.btnEdit).isEnabled = len > 0
                    }
                })
                findViewById<TextView>(R.id.btnSwitch).setOnClickListener {
                    loadManifestoCases()
                }
                // Suggestions load once when the page opens, and btnSwitch asks for a fresh set.
                loadManifestoCases()
            }

            3 -> {
                setPageName("家族_欢迎页_编辑家族介绍")
                findViewById<TextView>(R.id.tvTitle).text = "家族介绍"
                findViewById<FrameLayout>(R.id.llInfo).visibility = View.VISIBLE
                // The first callback turns each non-null pair into an image attach built from its
                // first value, with the second value as the photo scale; the second callback
                // removes the given item from params.
                findViewById<RichTextEditor>(R.id.richEditor).setContent(family?.info ?: "", {
                    if (it != null) {
                        params.addAttach(FamilyParams.Attach.getImageAttach(it.first).apply {
                            setPhotoScale(it.second)
                        })
                    }
                }, {
                    params.removeAttach(it)
                })
                findViewById<ImageButton>(R.id.btnAlbum).setOnClickListener { pickImages() }
            }

            4 -> {
                findViewById<TextView>(R.id.tvTitle).text = "群名称"
                findViewById<LinearLayout>(R.id.llName).visibility = View.VISIBLE
                // Prefilled from TeamManager for roomId, with the same 8-count watcher as action
                // 0, also added after setText.
                findViewById<EditText>(R.id.etName).setText(TeamManager.getTeamName(roomId))
                findViewById<EditText>(R.id.etName).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        val len = s.length
                        findViewById<TextView>(R.id.tvNameCount).text = "${len}/8"
                        findViewById<Button>(R.id.btnEdit).isEnabled = len > 0
                    }
                })
            }
        }

        findViewById<Button>(R.id.btnEdit).setOnClickListener {
            // Every early return below calls dismissLoading so the indicator never stays up.
            showLoading()
            if (action == 4) {
                // Scene 0 is used for team names; a true result means the name is refused and
                // nothing is sent.
                if (DataModule.checkSensitiveWord(
                        findViewById<EditText>(R.id.etName).text.toString(),
                        scene = 0
                    )
                ) {
                    dismissLoading()
                    return@setOnClickListener
                }
                TeamManager.renameTeam(
                    roomId,
                    findViewById<EditText>(R.id.etName).text.toString()
                ) {
                    dismissLoading()
                    NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind20())
                    finish()
                }
                // Without this return the handler would fall through into the family update
                // branches.
                return@setOnClickListener
            }
            if (action == 3) {
                val editDataList = findViewById<RichTextEditor>(R.id.richEditor).editDataList
                // The same list is kept in params because the upload callback reads it back later
                // through params.editDataList.
                params.setEditDataList(editDataList)
                val sb = StringBuilder()
                // Only the text entries are joined for the check, for example ["Hi", image,
                // "there"] gives "Hithere".
                for (editData in editDataList) {
                    if (editData.text != null) {
                        sb.append(editData.text)
                    }
                }

                if (DataModule.checkSensitiveWord(
                        sb.toString(),
                        17
                    )
                ) {
                    dismissLoading()
                    return@setOnClickListener
                }

                // With no attaches, the saved info is just the joined text from the check above.
                if (CommUtil.isNotEmptyCollection(params.attaches)) {
                    // The buffer is reused, so it is cleared before the content is rebuilt with
                    // image markup.
                    sb.clear()
                    val attaches = params.attaches
                    // Taken before the upload, while each address is still the local path, so
                    // indexOf below can match the editor's image paths after the addresses are
                    // overwritten.
                    val urls = attaches.map { it.address }
                    ImageUploader.uploadImages(urls, { result ->
                        if (!CommUtil.isNotEmptyMap(result)) {
                            dismissLoading()
                            return@uploadImages
                        }
                        for (attach in attaches) {
                            // The result map is keyed by the local path, and each attach takes the
                            // uploaded value for its own path, or null if the map lacks it.
                            attach.setAddress(result!![attach.address])
                        }

                        // Rebuild the content with each image replaced by its uploaded address and scale
                        // Each image entry takes the attach added for its own path, whatever the
                        // order the attaches were added in.
                        for (i in 0 until params.editDataList.size) {
                            val editData = params.editDataList[i]
                            if (editData.text != null) {
                                sb.append(editData.text)
                                continue
                            }
                            if (editData.image == null) {
                                continue
                            }
                            // An image without an attach adds nothing, as with no attaches at all.
                            val index = urls.indexOf(editData.image)
                            if (index >= 0) {
                                // An attach with address u and scale 1.5 adds
                                // "<photo_name=u,photo_scale=1.5>" at that image's place.
                                sb.append("<photo_name=")
                                sb.append(attaches[index].address)
                                sb.append(",photo_scale=%s".format(attaches[index].photoScale))
                                sb.append(">")
                            }
                        }
                        // The returned pair is not read, so the page closes whatever the update
                        // reports.
                        FamilyManager.updateFamilyInfo(
                            info = sb.toString(),
                            block = { pair ->
                                dismissLoading()
                                finish()
                            }
                        )
                    })
                } else {
                    FamilyManager.updateFamilyInfo(
                        info = sb.toString(),
                        block = {
                            dismissLoading()
                            finish()
                        }
                    )
                }
            } else {
                // Scene 13 screens names and scene 12 screens manifestos; only the branch for the
                // current action runs its check.
                if (action == 0 && DataModule.checkSensitiveWord(
                        findViewById<EditText>(R.id.etName).text.toString(),
                        scene = 13
                    )
                ) {
                    dismissLoading()
                    return@setOnClickListener
                }
                if (action == 2 && DataModule.checkSensitiveWord(
                        findViewById<EditText>(R.id.etManifesto).text.toString(),
                        scene = 12
                    )
                ) {
                    dismissLoading()
                    return@setOnClickListener
                }
                // Only the edited field is passed, and the other is null.
                FamilyManager.updateFamilyInfo(
                    name = if (action == 0) findViewById<EditText>(R.id.etName).text.toString() else null,
                    manifesto = if (action == 2) findViewById<EditText>(R.id.etManifesto).text.toString() else null,
                    block = {
                        dismissLoading()
                        finish()
                    }
                )
            }
        }
    }

    private fun loadManifestoCases() {
        FamilyApi.getInstance().getManifestSuggestions(object :
            BaseResultObserver<PageResult<String>>() {
            override fun onResult2(result: PageResult<String>) {
                // An empty result leaves the suggestions already on screen as they are.
                if (!result.hasContent) {
                    return
                }
                // All three slots are hidden first so that a shorter list leaves no stale entries,
                // for example two items show the first two slots and hide the third.
                findViewById<TextView>(R.id.tvManifestoCase01).visibility = View.GONE
                findViewById<TextView>(R.id.tvManifestoCase02).visibility = View.GONE
                findViewById<TextView>(R.id.tvManifestoCase03).visibility = View.GONE

                for (i in result.content!!.indices) {
                    when (i) {
                        0 -> {
                            findViewById<TextView>(R.id.tvManifestoCase01).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tvManifestoCase01).text =
                                result.content!![0]
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tvManifestoCase02).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tvManifestoCase02).text =
                                result.content!![1]
                        }

                        2 -> {
                            findViewById<TextView>(R.id.tvManifestoCase03).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tvManifestoCase03).text =
                                result.content!![2]
                        }

                        // Index 3 returns, so at most three suggestions are ever shown.
                        3 -> return
                    }
                }
            }
        })
    }

    private fun pickImages() {
        // A null or empty pick is ignored; each inserted file becomes an attach with no photo
        // scale set, unlike the images loaded from the existing info.
        AlbumPicker.pickImage { if (!it.isNullOrEmpty()) {
                findViewById<RichTextEditor>(R.id.richEditor).insertImages(it.map { localMedia -> localMedia.filePath }) { file ->
                    params.addAttach(FamilyParams.Attach.getImageAttach(file))
                }
            } }
    }


    companion object {
        /**
         * Passes all three extras, and roomId defaults to an empty string for family actions.
         */
        fun start(activity: BaseActivity, familyId: Long, action: Int, roomId: String = "") {
            val intent = Intent(activity, FamilyModifyActivity::class.java)
            intent.putExtra("familyId", familyId)
            intent.putExtra("action", action)
            intent.putExtra("roomId", roomId)
            activity.startActivity(intent)
        }

        /**
         * roomId is not put here, so the elvis in onCreate leaves it as an empty string.
         */
        fun startFamilyName(context: Context, familyId: Long) {
            context.startActivity(Intent(context, FamilyModifyActivity::class.java).apply {
                putExtra("action", 0)
                putExtra("familyId", familyId)
            })
        }

        /**
         * No familyId is put here, so the family is never loaded and only the team name is edited.
         */
        fun startRoomName(context: Context, roomId: String) {
            context.startActivity(Intent(context, FamilyModifyActivity::class.java).apply {
                putExtra("action", 4)
                putExtra("roomId", roomId)
            })
        }
    }
}
