/*
 * Wires the title and the upgrade button, then asks FamilyManager to refresh the current family
 * and passes the result to bind(). bind() fills in the level, feature and provision texts, or
 * closes the page when there is no valid family. The button sends upgradeFamily for
 * FamilyManager.currentFamilyId. On success the family is refreshed again and bound again, then
 * the upgrade dialog is shown. On failure the loading state is dismissed and the base observer
 * handles the error.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.TitleView
import family.dialog.FamilyUpgradeDialog

/**
 * Family upgrade (from the family settings): the current and the next star level with what each
 * brings, the family's provision towards the next level, and the upgrade request. A done upgrade
 * shows the upgrade dialog and reloads the family.
 */
class FamilyUpgradeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FamilyUpgradeActivity::class.java)
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_upgrade)
        setStatusBarColor(Color.WHITE)
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.title = "家族升级"
        titleView.leftClick = ResultCallback { finish() }
        findViewById<View>(R.id.btnUpgrade).setOnClickListener { onUpgradeClick() }
        // The family arrives through the callback, possibly after the page was closed, which is
        // why bind() checks that the activity is alive first.
        FamilyManager.refreshCurrentFamily(ResultCallback { bind(it) }, true)
    }

    private fun bind(f: FamilyEntity?) {
        if (!isActivityAlive()) return
        // With no family, or one that is not valid, there is nothing to upgrade, so the page
        // closes.
        if (f == null || !f.isValid) {
            finish()
            return
        }
        findViewById<TextView>(R.id.tvCurrentLevel).text = "当前：${f.level}星家族（人数上限${f.currentLvMaxCountForFamilyTeam}）"
        findViewById<TextView>(R.id.tvCurrentFeature).text = f.currentLvNewFeature
        // The next level is computed here as level + 1; for example, a 2-star family shows 3. Its
        // member limit comes from the entity.
        findViewById<TextView>(R.id.tvNextLevel).text = "下一级：${f.level + 1}星家族（人数上限${f.nextLvMaxCountForFamilyTeam}）"
        findViewById<TextView>(R.id.tvNextFeature).text = f.nextLvNewFeature
        // Reads as current provision over the maximum of the current level, for example "120/500".
        findViewById<TextView>(R.id.tvProvision).text = "家族贡献值 ${f.provision}/${f.currentLevelMaxProvision}"
        // Only the owner asks for the upgrade.
        findViewById<View>(R.id.btnUpgrade).visibility = if (f.isOwner) View.VISIBLE else View.GONE
    }

    private fun onUpgradeClick() {
        val familyId = FamilyManager.currentFamilyId
        // Without a current family id, no request is sent and no loading state is shown.
        if (familyId <= 0) return
        showLoading()
        FamilyApi.getInstance().upgradeFamily(familyId, object : BaseResultObserver<Result<Any>>() {
            override fun onResult2(t: Result<Any>) {
                dismissLoading()
                // The family is refreshed before the dialog appears, so the texts behind it
                // already show the new level. The dialog is shown only while the activity is still
                // alive.
                FamilyManager.refreshCurrentFamily(ResultCallback {
                    bind(it)
                    if (isActivityAlive()) FamilyUpgradeDialog(this@FamilyUpgradeActivity).show2()
                }, true)
            }

            override fun handleError(code: Int, e: Throwable) {
                dismissLoading()
                // The loading state is dismissed first, so it does not stay up; the base class
                // then deals with the error.
                super.handleError(code, e)
            }
        })
    }
}
