/*
 * Guides a user through activating as a holder, taking the holder exam, and upgrading holder
 * level, all driven by server calls through DanceApi. onCreate reads the isNew extra and keeps the
 * ensure button disabled until loadMasterInfo has fetched isHolder and level. For holders,
 * loadGradeItems then fetches task progress, which sets isFinished and fills the list. The ensure
 * button branches on these flags: new non-holders activate, new holders who have finished open the
 * exam page, and existing holders upgrade. An exam result with becomeMaster triggers an upgrade
 * and then hands becomeMaster back to the caller.
 */
package com.brisavex.party.master

import com.brisavex.model.AppConfig
import party.adapter.MasterGradeAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.MasterGrade
import app.decoration.SpacingItemDecoration
import party.dialog.RuleMidDialog
import kotlinx.android.synthetic.main.party_activity_master_upgrade.*
import home.state.PartySettings
import app.ui.BaseActivity

/**
 * 房主考试、晋级页面
 */
class MasterUpgradeActivity : BaseActivity() {

    /**
     * Holder level from the server, clamped to 0 and sent with both the detail and the upgrade
     * requests.
     */
    private var level = 0
    /**
     * Chooses between the activation/exam flow and the upgrade flow; start() sets no extra, so
     * pages opened through it run the upgrade flow.
     */
    private var isNew = false
    private var isHolder = false
    /**
     * Set only from grade detail (finish == 1), so it stays false until loadGradeItems succeeds.
     */
    private var isFinished = false


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MasterUpgradeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master_upgrade)
        setStatusBarAlphaForView(flTop, 0)
        isNew = intent.getBooleanExtra("isNew", false)
        // Stays disabled until holder info arrives, so a click cannot act on the default false
        // flags.
        btnEnsure.isEnabled = false
        loadMasterInfo()

        btnBack.setOnClickListener {
            finish()
        }
        btnEnsure.setOnClickListener {
            if (isNew) {
                UmengEvent.CospartyActiveMaster.click()
                if (isHolder) {
                    if (isFinished) {
                        // The web page reports back through onActivityResult using the shared
                        // request code.
                        WebViewActivity.openForResult(this,
                            PartySettings.getQuestionUrl(UserManager.instance.getUid2()),
                            AppConfig.getRequestCode())
                    } else {
                        showToast("您当前未达标，请继续完成任务！")
                    }
                } else {
                    activateMaster()
                }
            } else {
                UmengEvent.CospartyUpgradeMaster.click()
                if (isFinished) {
                    upgradeLevel()
                } else {
                    showToast("您当前未达标，请继续完成任务！")
                }
            }
        }

        tvSpecial.setOnClickListener {
            RuleMidDialog(this).show()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes task progress on return from other screens; non-holders have no detail to
        // load.
        if (isHolder) {
            loadGradeItems()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result for the exam request code is handled; other results are
        // ignored.
        if (requestCode == AppConfig.getRequestCode() && resultCode == RESULT_OK) {
            if (intent?.getBooleanExtra("becomeMaster", false) == true) {
                showLoading()
                // Uses the level loaded earlier. The button that returns to the caller is wired
                // only after this succeeds.
                DanceApi.upgradeHolder(level, object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        dismissLoading()
                        rlMasterTip.visibility = View.VISIBLE
                        btnOpen.setOnClickListener {
                            // The activity's own intent carries the result back, not the one received here
                            val activityIntent = this@MasterUpgradeActivity.intent
                            activityIntent.putExtra("becomeMaster", true)
                            setResult(RESULT_OK, activityIntent)
                            finish()
                        }
                    }

                })
            }
        }
    }

    private fun activateMaster() {
        DanceApi.startHolder(object : BaseResultObserver<BaseResult>(){
            override fun onResult2(result: BaseResult) {
                showToast("激活成功！")
                // Updated locally so the next click takes the exam branch without refetching
                // holder info.
                isHolder = true
                btnEnsure.text = "开启房主考试"
                loadGradeItems()
            }
        })
    }

    private fun loadMasterInfo() {
        DanceApi.getCurrentHolder(object : BaseResultObserver<Result<Any>>() {
            override fun onResult2(result: Result<Any>) {
                btnEnsure.isEnabled = true
                // A missing or non-map data object is handled by the nullable access instead of
                // throwing.
                val data = result.data as? Map<*, *>
                isHolder = CommUtil.toIntOrMinusOne(data?.get("isHolder")) == 1
                level = CommUtil.toIntOrMinusOne(data?.get("level"))
                // For example, a server level of -1 or an unparsable value becomes 0.
                if (level < 0) {
                    level = 0
                }
                // Non-holders keep the default layout and never load the grade list until they
                // activate.
                if (isHolder) {
                    if (isNew) {
                        btnEnsure.text = "开启房主考试"
                    } else {
                        tvTitle.text = "房主晋级"
                        btnEnsure.text = "晋级"
                        tvTip.visibility = View.GONE
                        tvSpecial.visibility = View.GONE
                    }
                    loadGradeItems()
                }
            }

        })
    }

    private fun loadGradeItems() {
        DanceApi.getHolderDetail(level, object : BaseResultObserver<Result<MasterGrade>>(){
            override fun onResult2(result: Result<MasterGrade>) {
                result.data?.let { data ->
                    tvActiveTip.visibility = View.GONE
                    isFinished = data.finish == 1
                    // The first load sets up the layout manager, decoration and adapter. Later
                    // loads only replace the data, which avoids stacking duplicate spacing
                    // decorations.
                    if (recyclerview.adapter == null) {
                        recyclerview.layoutManager = LinearLayoutManager(this@MasterUpgradeActivity)
                        val space = AppHelper.dp2px(10f)
                        recyclerview.addItemDecoration(SpacingItemDecoration(0, space, true))
                        recyclerview.adapter = MasterGradeAdapter(recyclerview, data.items.toMutableList())
                    } else {
                        (recyclerview.adapter as MasterGradeAdapter).setNewData(data.items)
                    }
                }
            }
        })
    }

    private fun upgradeLevel() {
        DanceApi.upgradeHolder(level, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                showToast("晋级成功，进入下一级！")
                // Refetches holder info so the new level is read, and that call in turn reloads
                // the grade items for it.
                loadMasterInfo()
            }
        })
    }
}
