/*
 * Reads a team id from the launching intent, loads that team's room, and shows the room owner's
 * avatar and nickname. It then fetches the owner's CP entries and shows them in a vertical list.
 * The path runs Launcher.start, then onCreate, then getRoom, then loadCpList, then showCpList.
 */
package com.brisavex.masque

import masque.ui.MasqueCpAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CpListBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.masque.model.MasqueCp
import masque.room.MasqueRoomManager
import app.ui.BaseActivity

class CPListActivity : BaseActivity() {
    private lateinit var binding: CpListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CpListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBar(Color.WHITE)
        // Without the "teamId" extra the screen keeps the inflated but empty layout;
        // Launcher.start is what puts this key in.
        val teamId = intent.getStringExtra("teamId") ?: return
        MasqueRoomManager.getRoom(teamId, false) {
            it?.owner?.let { owner ->
                AppHelper.loadAvatar(owner.photo, binding.avatarImage)
                binding.ownerName.text = owner.nickName
                // The CP list is requested only once the room has an owner, so a null room or
                // owner leaves the list unloaded.
                loadCpList(owner.uid)
            }
        }
    }

    private fun loadCpList(userId: Long) {
        MasqueRoomManager.getCpList(userId) {
            // A null or empty result skips showCpList, so the RecyclerView never gets an adapter
            // or layout manager.
            if (it.isNullOrEmpty().not()) {
                showCpList(it!!)
            }
        }
    }

    private fun showCpList(data: List<MasqueCp>) {
        // Each call builds a new adapter and layout manager rather than reusing existing ones.
        val adapter = MasqueCpAdapter(binding.contentList)
        binding.contentList.layoutManager = LinearLayoutManager(this)
        binding.contentList.adapter = adapter
        adapter.setNewData(data)
    }

    companion object Launcher {
        fun start(context: Context, teamId: String) {
            val intent = Intent(context, CPListActivity::class.java)
            intent.putExtra("teamId", teamId)
            context.startActivity(intent)
        }
    }
}
