/*
 * Shows five master levels from DataModule and marks which ones the user has reached. onCreate
 * checks the level list and the passed level, loads each badge in its reached or unreached image,
 * and wires each badge to showLevel. showLevel highlights the chosen badge, fills in its name and
 * description, and either plays that level's SVGA animation or loads a static image. currentLevel
 * is set once in onCreate, and both methods use it to decide whether a level counts as reached.
 */
package com.brisavex.mask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.DeviceCompat
import com.brisavex.party.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import app.ui.BaseActivity

class MasterLevelActivity : BaseActivity() {
    /**
     * The user's reached level, at most 4 once onCreate's check passes; showLevel compares tapped
     * indices against it.
     */
    private var currentLevel = 0

    companion object {
        fun start(context: Context, level: Int) {
            val intent = Intent(context, MasterLevelActivity::class.java)
            intent.putExtra("level", level)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val highMasterLevels = DataModule.getHighMasterLevels()
        currentLevel = intent.getIntExtra("level", 0)
        // Needs at least five level entries and a level within them; otherwise the activity
        // closes without a layout.
        if (highMasterLevels == null || highMasterLevels.size < 5 || currentLevel > 4) {
            finish()
            return
        }

        setContentView(R.layout.party_activity_master_level)

        val emptyView = findViewById<View>(R.id.vEmpty)
        setStatusBarAlphaForView(emptyView, 0)

        val backButton = findViewById<android.widget.ImageButton>(R.id.btnBack)
        backButton.setOnClickListener {
            finish()
        }

        // Badge at index i uses is3F when currentLevel >= i, otherwise us3F, so the first badge
        // always shows is3F. With currentLevel 2, badges one to three get is3F and badges four and
        // five get us3F.
        requestManager?.load(highMasterLevels[0].is3F)?.into(findViewById<ImageView>(R.id.ivLevel1))

        requestManager?.load(
            if (currentLevel > 0) {
                highMasterLevels[1].is3F
            } else {
                highMasterLevels[1].us3F
            }
        )?.into(findViewById<ImageView>(R.id.ivLevel2))

        requestManager?.load(
            if (currentLevel > 1) {
                highMasterLevels[2].is3F
            } else {
                highMasterLevels[2].us3F
            }
        )?.into(findViewById<ImageView>(R.id.ivLevel3))

        requestManager?.load(
            if (currentLevel > 2) {
                highMasterLevels[3].is3F
            } else {
                highMasterLevels[3].us3F
            }
        )?.into(findViewById<ImageView>(R.id.ivLevel4))

        requestManager?.load(
            if (currentLevel > 3) {
                highMasterLevels[4].is3F
            } else {
                highMasterLevels[4].us3F
            }
        )?.into(findViewById<ImageView>(R.id.ivLevel5))

        // The two background images load only when DeviceCompat.hasEnoughMemory20M returns true;
        // otherwise these views stay as the layout sets them.
        if (DeviceCompat.hasEnoughMemory20M()) {
            findViewById<ImageView>(R.id.ivTop).setImageResource(R.mipmap.party_master_level_bg_top)
            findViewById<ImageView>(R.id.ivBottom).setImageResource(R.mipmap.party_master_level_bg)
        }

        // A tap only changes what is displayed; currentLevel stays the same, so reached and
        // unreached images keep their rule.
        findViewById<ImageView>(R.id.ivLevel1).setOnClickListener {
            showLevel(0)
        }
        findViewById<ImageView>(R.id.ivLevel2).setOnClickListener {
            showLevel(1)
        }
        findViewById<ImageView>(R.id.ivLevel3).setOnClickListener {
            showLevel(2)
        }
        findViewById<ImageView>(R.id.ivLevel4).setOnClickListener {
            showLevel(3)
        }
        findViewById<ImageView>(R.id.ivLevel5).setOnClickListener {
            showLevel(4)
        }

        // The screen opens with the user's own level selected.
        showLevel(currentLevel)
    }

    private fun showLevel(level: Int) {
        // The list is fetched again on each call, and the method returns without changes if it is
        // null.
        val highMasterLevels = DataModule.getHighMasterLevels() ?: return
        val views = listOf(
            findViewById<ImageView>(R.id.ivLevel1),
            findViewById<ImageView>(R.id.ivLevel2),
            findViewById<ImageView>(R.id.ivLevel3),
            findViewById<ImageView>(R.id.ivLevel4),
            findViewById<ImageView>(R.id.ivLevel5)
        )

        // All five backgrounds are cleared first, so after repeated taps only the selected badge
        // keeps the checked marker.
        findViewById<ImageView>(R.id.ivLevel1).background = null
        findViewById<ImageView>(R.id.ivLevel2).background = null
        findViewById<ImageView>(R.id.ivLevel3).background = null
        findViewById<ImageView>(R.id.ivLevel4).background = null
        findViewById<ImageView>(R.id.ivLevel5).background = null

        findViewById<TextView>(R.id.tvLevel).text = highMasterLevels[level].name
        findViewById<TextView>(R.id.tvLevelTip).text = highMasterLevels[level].desc

        val selectedImageView = views[level]
        selectedImageView.setBackgroundResource(R.mipmap.party_master_logo_checked)

        // Reached levels play their animation, higher ones show a static image
        if (currentLevel >= level) {
            val parser = SVGAParser.shareParser()
            parser.decodeFromURL(URL(highMasterLevels[level].svga), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    findViewById<SVGAImageView>(R.id.svLevel).setVideoItem(videoItem)
                    findViewById<SVGAImageView>(R.id.svLevel).startAnimation()
                }

                // Parse failures are ignored, so svLevel keeps whatever it showed before.
                override fun onError() {}
            })
        } else {
            // The static image goes into the same svLevel view the animation uses.
            requestManager?.load(highMasterLevels[level].ub3F)?.into(findViewById<SVGAImageView>(R.id.svLevel))
        }
    }
}
