/*
 * Shows the user's match score, splits it into a grade part and a task part, and sets a VIP or
 * non-VIP badge image. onCreate fills the views from UserManager.getUserInfo(), points three rows
 * at the task, VIP and level pages with one analytics event each, and logs the page opening.
 * onResume asks UserManager for a refresh and repaints the same views in the callback with the
 * same formulas, so any change to the split must be made in both places.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.ETextView
import com.brisavex.user.LevelDetailActivity

class PlanetMatchScoreActivity : BaseActivity() {

    companion object {
        /**
         * Adds no extras, so the screen reads everything from UserManager.getUserInfo().
         */
        fun start(context: Context) {
            val starter = Intent(context, PlanetMatchScoreActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_activity_score)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<ETextView>(R.id.tvScore).setText("${UserManager.getUserInfo().matchScore}")
        // Logged in onCreate only, so coming back to this screen from another page does not count
        // as a second opening.
        UmengEvent.ScorePageOpen.click()
        findViewById<LinearLayout>(R.id.llNewTask).setOnClickListener {
            AppRouter.openTaskMainPage(this@PlanetMatchScoreActivity)
            UmengEvent.ScoreFinishTask.click()
        }
        findViewById<LinearLayout>(R.id.llOpenVIP).setOnClickListener {
            AppRouter.openVipPage(this@PlanetMatchScoreActivity)
            UmengEvent.ScoreOpenVip.click()
        }
        findViewById<LinearLayout>(R.id.llImproveGrade).setOnClickListener {
            LevelDetailActivity.start(this@PlanetMatchScoreActivity)
            UmengEvent.ScoreImproveLevel.click()
        }
        // Task part: match score minus the grade part (level * 10), and minus 1000 more for VIP members
        if (0 != UserManager.getUserInfo().vipStatus) {
            findViewById<ImageView>(R.id.ivVIP).setImageResource(R.mipmap.match_vip_score)
            findViewById<ETextView>(R.id.etTask).setText("${UserManager.getUserInfo().matchScore - 1000 - UserManager.getUserInfo().memberLevel * 10}")
        } else {
            findViewById<ImageView>(R.id.ivVIP).setImageResource(R.mipmap.match_no_vip_score)
            findViewById<ETextView>(R.id.etTask).setText("${UserManager.getUserInfo().matchScore - UserManager.getUserInfo().memberLevel * 10}")
        }
        // Visibility is set here only; onResume swaps the image but never touches visibility.
        findViewById<ImageView>(R.id.ivVIP).visibility = View.VISIBLE
        // The grade part is level times ten, so level 4 shows 40.
        findViewById<ETextView>(R.id.etGrade).setText("${UserManager.getUserInfo().memberLevel * 10}")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so the values set in
        // onCreate are repainted whenever the callback runs.
        UserManager.refreshUserInfo(object : ResultCallback<UserInfoEntity?> {
            // Reads UserManager.getUserInfo() rather than the entity argument, so it shows whatever
            // UserManager holds when the callback runs.
            override fun onResult(entity: UserInfoEntity?) {
                findViewById<ETextView>(R.id.tvScore).setText("${UserManager.getUserInfo().matchScore}")
                if (0 != UserManager.getUserInfo().vipStatus) {
                    findViewById<ImageView>(R.id.ivVIP)
                        .setImageResource(R.mipmap.match_vip_score)
                    findViewById<ETextView>(R.id.etTask).setText("${UserManager.getUserInfo().matchScore - 1000 - UserManager.getUserInfo().memberLevel * 10}")
                } else {
                    findViewById<ImageView>(R.id.ivVIP)
                        .setImageResource(R.mipmap.match_no_vip_score)
                    findViewById<ETextView>(R.id.etTask).setText("${UserManager.getUserInfo().matchScore - UserManager.getUserInfo().memberLevel * 10}")
                }
                findViewById<ETextView>(R.id.etGrade).setText("${UserManager.getUserInfo().memberLevel * 10}")
            }
        })
    }

}
