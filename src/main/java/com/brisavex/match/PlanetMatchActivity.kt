/*
 * Hosts PlanetMatchFragment in flContent and asks MatchModel to refresh each time the screen comes
 * to the foreground.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.brisavex.match.model.MatchModel

class PlanetMatchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_activity_planet)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.flContent, PlanetMatchFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume, so the refresh repeats on every return to this screen.
        MatchModel.refresh()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PlanetMatchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
