/*
 * Hosts a PartyFragment in the homeLayout container and, like the room screen, reports
 * isRoomShowing as true.
 */
package com.brisavex.party

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import party.binding.PartyHomeBinding

class PartyHomeActivity : BaseActivity() {
    private lateinit var binding: PartyHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartyHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adding only on a fresh start avoids a second PartyFragment after recreation, when the
        // fragment manager restores the first one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.homeLayout, PartyFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun isRoomShowing(): Boolean {
        return true
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PartyHomeActivity::class.java))
        }
    }
}
