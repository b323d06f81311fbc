/*
 * Drives becoming a master and climbing master levels, with the screen's state held in isMaster,
 * level, taskFinished and isNew that all callbacks share. onCreate reads isNew and keeps the main
 * button disabled until refreshStatus reports holder status and level. For holders it then loads
 * that level's grade tasks, and the finish flag decides whether the button may act. On the
 * new-user path the button activates the user, then opens a web page for a result once tasks are
 * done. A successful result calls upgrade and shows a tip whose button returns becomeMaster to the
 * caller. On the returning path the button calls upgrade directly, then refreshes status.
 */
package com.brisavex.party

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.model.AppConfig
import com.brisavex.model.UmengEvent
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.party.adapter.MasterGradeAdapter
import com.brisavex.party.dialog.PartyRuleDialog
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.party.model.entity.MasterGrade
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.util.CollectionUtils

class MasterUpgradeActivity : BaseActivity() {
    /**
     * Set from isHolder == 1 in the status response, or true after activation succeeds; gates
     * grade reloads in refreshStatus and onRestart.
     */
    private var isMaster = false
    /**
     * Level reported by the server, clamped at 0, and sent to both getGrades and upgrade.
     */
    private var level = 0
    /**
     * Set only from the grade response's finish == 1; stays false until grades load, so early
     * clicks show the not-qualified toast.
     */
    private var taskFinished = false
    /**
     * From the launch extra "isNew", which defaults to false; picks the activation path over the
     * upgrade path in the button handler and the labels in refreshStatus.
     */
    private var isNew = false

    /**
     * On success marks the user as master, relabels the button for the exam step and loads grades
     * for the current level.
     */
    private fun activateMaster() {
        val service = PartyApiHolder.MasterEnergyRepository.getService()
        service.activateMaster(object : ResponseCallback<Result<Any>>() {
            override fun onResponse(response: Result<Any>) {
                showToast("激活成功！")
                isMaster = true
                findViewById<Button>(R.id.btnEnsure).text = "开启星主考试"
                loadGrades()
                DataEvent.COSPLAY_BECOME_MASTER_TASK.mark()
            }
        })
    }

    private fun refreshStatus() {
        val service = PartyApiHolder.MasterEnergyRepository.getService()
        service.getStatus(object : ResponseCallback<Result<Any>>() {
            override fun onResponse(response: Result<Any>) {
                // The button is enabled only here, so the click handler never runs before isMaster
                // and level come from the server.
                findViewById<Button>(R.id.btnEnsure).isEnabled = true
                val data = response.data
                // If data is not a map, result is null and both lookups pass null to
                // CollectionUtils.toInt.
                val result = data as? Map<String, Any>
                isMaster = CollectionUtils.toInt(result?.get("isHolder")) == 1
                level = CollectionUtils.toInt(result?.get("level"))
                // Clamped so getGrades and upgrade never receive a negative level.
                if (level < 0) {
                    level = 0
                }
                // Non-holders get no label change and no grade load; the button keeps its layout
                // text.
                if (isMaster) {
                    if (isNew) {
                        findViewById<Button>(R.id.btnEnsure).text = "开启星主考试"
                    } else {
                        findViewById<TextView>(R.id.tvTitle).text = "星主晋级"
                        findViewById<Button>(R.id.btnEnsure).text = "晋级"
                        findViewById<TextView>(R.id.tvTip).visibility = View.GONE
                        findViewById<TextView>(R.id.tvSpecial).visibility = View.GONE

                    }
                    loadGrades()
                }
            }
        })
    }

    /**
     * Null data returns early and leaves the list as it was. The first success sets the layout
     * manager, a 10dp spacing decoration and the adapter; later calls only replace items, so the
     * decoration is not added twice.
     */
    private fun loadGrades() {
        val service = PartyApiHolder.MasterEnergyRepository.getService()
        service.getGrades(level, object : ResponseCallback<Result<MasterGrade>>() {
            override fun onResponse(response: Result<MasterGrade>) {
                val data = response.data ?: return
                findViewById<TextView>(R.id.tvActiveTip).visibility = View.GONE
                taskFinished = data.finish == 1
                if (findViewById<RecyclerView>(R.id.recyclerview).adapter == null) {
                    findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this@MasterUpgradeActivity)
                    findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(SpaceItemDecoration(0, ResourceHelper.getInstance().dp2px(10f), true))
                    findViewById<RecyclerView>(R.id.recyclerview).adapter = MasterGradeAdapter(findViewById(R.id.recyclerview), data.items)
                } else {
                    (findViewById<RecyclerView>(R.id.recyclerview).adapter as MasterGradeAdapter).setNewData(data.items)
                }
            }
        })
    }

    private fun upgradeMaster() {
        val service = PartyApiHolder.MasterEnergyRepository.getService()
        service.upgrade(level, object : ResponseCallback<Result<Any>>() {
            override fun onResponse(response: Result<Any>) {
                // refreshStatus reloads the new level and, for holders, the grades for it.
                showToast("晋级成功，进入下一级！")
                refreshStatus()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the request code passed to WebViewActivity and RESULT_OK; a missing extra
        // counts as false.
        if (requestCode == AppConfig.getRequestCode() && resultCode == Activity.RESULT_OK) {
            val becomeMaster = data?.getBooleanExtra("becomeMaster", false) ?: false
            if (becomeMaster) {
                startLoading()
                val service = PartyApiHolder.MasterEnergyRepository.getService()
                service.upgrade(level, object : ResponseCallback<Result<Any>>() {
                    override fun onResponse(response: Result<Any>) {
                        stopLoading()
                        findViewById<RelativeLayout>(R.id.rlMasterTip).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btnOpen).setOnClickListener {
                            // Puts the flag on this activity's own launch intent and returns it as
                            // the result to a caller that used startForResult.
                            intent.putExtra("becomeMaster", true)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493491)
        setStatusBarAlphaForView(findViewById(R.id.flTop), 0)
        // Read before refreshStatus because that callback branches on isNew.
        isNew = intent.getBooleanExtra("isNew", false)
        findViewById<Button>(R.id.btnEnsure).isEnabled = false
        refreshStatus()
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btnEnsure).setOnClickListener {
            if (isNew) {
                UmengEvent.CospartyActiveMaster.click()
                if (isMaster) {
                    if (taskFinished) {
                        // The page's result comes back through onActivityResult with the same
                        // request code.
                        WebViewActivity.openForResult(this@MasterUpgradeActivity, AppConfig.buildUrl(UserConfig.get().uid), AppConfig.getRequestCode())
                    } else {
                        showToast("您当前未达标，请继续完成任务！")
                    }
                } else {
                    activateMaster()
                }
            } else {
                UmengEvent.CospartyUpgradeMaster.click()
                if (taskFinished) {
                    upgradeMaster()
                } else {
                    showToast("您当前未达标，请继续完成任务！")
                }
            }
        }
        findViewById<TextView>(R.id.tvSpecial).setOnClickListener {
            PartyRuleDialog(this@MasterUpgradeActivity).show()
        }
    }

    /**
     * Reloads grades when the user returns to this screen, so taskFinished reflects tasks done
     * elsewhere.
     */
    override fun onRestart() {
        super.onRestart()
        if (isMaster) {
            loadGrades()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MasterUpgradeActivity::class.java))
        }

        /**
         * The only entry point that sets isNew and expects a result; start leaves isNew false.
         */
        fun startForResult(activity: Activity, isNew: Boolean, requestCode: Int) {
            val intent = Intent(activity, MasterUpgradeActivity::class.java)
            intent.putExtra("isNew", isNew)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
