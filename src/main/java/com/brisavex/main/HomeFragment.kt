/*
 * Runs the home screen: a scrolling barrage view fed by BarrageRepository, three entry buttons
 * that need a login, a floating welfare button, and a panel for sending a barrage. onViewCreated
 * sets up the listeners, then calls refreshContent and loadFloatWelfare; refreshContent either
 * restarts the BarrageView when it already holds data or calls loadBarrages, which replaces its
 * contents. The send panel follows the keyboard: opening it registers a KeyboardUtil layout
 * listener that places the panel above the keyboard, and each closing path removes that listener
 * first. BarrageView timers are disposed on pause and when the fragment is hidden.
 */
package com.brisavex.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.BarrageEntity
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.base.model.AppApi
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.BarrageView
import com.brisavex.family.FamilyActivity
import com.brisavex.main.data.BarrageRepository
import com.brisavex.match.PlanetMatchActivity
import com.brisavex.party.PartyHomeActivity

/**
 * 首页
 *
 */
class HomeFragment : BaseFragment() {

    /**
     * Keeps only packages that are valid at the server's timestamp rather than device time. A null
     * or empty result returns early, so the button keeps its layout visibility. Clicking opens the
     * dialog for the first valid package only, and the dialog's result hides the button again.
     */
    private fun loadFloatWelfare() {
        AppApi.getGiftPackages(observer = object : ResultCallback<PageResult<GiftPackage>>() {
            override fun onSuccess(result: PageResult<GiftPackage>) {
                val packages = result.content?.filter {
                    it.isValid(result.serverTimestamp)
                }
                if (packages.isNullOrEmpty()) return
                requireView().findViewById<ImageButton>(R.id.btnFloatWelfare).run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        UmengEvent.PersonEmail.click()
                        // packages and serverTimestamp are captured from this one response, so a
                        // later click still uses the values from when the list was loaded.
                        AppRouter.showGiftPackageDialog(baseActivity!!, packages[0], result.serverTimestamp, object : Callback<Void?> {
                            override fun onResult(v: Void?) {
                                requireView().findViewById<ImageButton>(R.id.btnFloatWelfare).visibility = View.GONE
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Opening does not show the panel directly. It registers the keyboard observer and asks for
     * the keyboard, and the panel becomes visible only once the observer reports the keyboard as
     * shown. Closing clears the draft, unlike hideSendPanel.
     */
    private fun setSendPanelVisible(isVisible: Boolean) {
        if (isVisible) {
            KeyboardUtil.observeKeyboard(object : Callback<Pair<Boolean, Int>> {
                override fun onResult(v: Pair<Boolean, Int>) {
                    val isShow = v.first
                    val height = v.second
                    val layoutParams = requireView().findViewById<LinearLayout>(R.id.llSend).layoutParams as ViewGroup.MarginLayoutParams
                    // Lifts the panel to sit on the keyboard, minus 55dp. For example, a keyboard
                    // height of 800px at density 2 gives 800 - 110 = 690px bottom margin; when the
                    // keyboard is hidden the margin resets to 0.
                    layoutParams.bottomMargin = if (isShow) (height - ResourceHelper.dpToPx(55f)) else 0
                    requireView().findViewById<LinearLayout>(R.id.llSend).layoutParams = layoutParams
                    if (isShow) {
                        requireView().findViewById<LinearLayout>(R.id.llSend).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.vHide).visibility = View.VISIBLE
                    } else {
                        // If the keyboard closes by any other means, such as the back key, this
                        // runs the full close and the typed draft is discarded.
                        setSendPanelVisible(false)
                    }
                }
            })
            KeyboardUtil.showKeyboard(baseActivity!!, requireView().findViewById(R.id.etInput))
        } else {
            // The listener is removed before the keyboard is hidden, so hiding it does not call
            // back into this method again.
            KeyboardUtil.removeLayoutListener()
            // Clearing the text also fires the TextWatcher, which resets the counter to "0/50".
            requireView().findViewById<EditText>(R.id.etInput).setText("")
            requireView().findViewById<LinearLayout>(R.id.llSend).visibility = View.GONE
            requireView().findViewById<View>(R.id.vHide).visibility = View.GONE
            KeyboardUtil.hideKeyboard(baseActivity!!, requireView().findViewById(R.id.etInput))
        }
    }

    /**
     * Each entity becomes a Barrage with -1 as its second argument; a missing uid becomes 0 and a
     * missing photo becomes "". The view is only touched when the response has content, so an
     * empty page leaves the current barrages playing.
     */
    private fun loadBarrages() {
        BarrageRepository.loadBarrages(object : ResultCallback<PageResult<BarrageEntity>>() {
            override fun onSuccess(result: PageResult<BarrageEntity>) {
                if (result.hasContent && !result.content!!.isEmpty()) {
                    val barrageList: MutableList<Barrage> = ArrayList()
                    for (barrageEntity in result.content!!) {
                        val barrage = Barrage(barrageEntity.barrageContent, -1)
                        barrage.uid = barrageEntity.uid ?: 0L
                        barrage.avatar = barrageEntity.userPhoto ?: ""
                        barrageList.add(barrage)
                    }
                    // clearAll runs before addBarrages, so repeated loads from dataCallback
                    // replace the list instead of appending to it.
                    requireView().findViewById<BarrageView>(R.id.barrageView).clearAll()
                    requireView().findViewById<BarrageView>(R.id.barrageView).addBarrages(barrageList)
                }
            }
        })
    }

    /**
     * Unlike setSendPanelVisible(false), this keeps the typed text. Listening stops first, so
     * hiding the keyboard does not run the full close. The panel can reopen with its draft intact.
     */
    private fun hideSendPanel() {
        KeyboardUtil.removeLayoutListener()
        requireView().findViewById<LinearLayout>(R.id.llSend).visibility = View.GONE
        requireView().findViewById<View>(R.id.vHide).visibility = View.GONE
        KeyboardUtil.hideKeyboard(baseActivity!!, requireView().findViewById(R.id.etInput))
    }

    /** 收起输入法 */
    private fun dismissInput() {
        // Reads the view with a safe call, so this does not throw after the view is gone. It runs
        // after setSendPanelVisible(false) has already hidden the keyboard through KeyboardUtil.
        baseActivity?.hideKeyboard(view?.findViewById(R.id.etInput))
    }

    /** 弹幕发出后，首页弹幕按 refreshContent 继续播放（为空则重新拉取） */
    private fun onBarrageSent() {
        // If the view already holds barrages, they restart; if it is empty, a fresh page is
        // fetched.
        refreshContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_fragment_home, container, false)
    }

    /**
     * Only hiding stops the timer. Becoming visible again does not restart it here; that happens
     * through refreshContent.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            requireView().findViewById<BarrageView>(R.id.barrageView).disposeTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        // No restart happens in a matching resume callback in this class; playback resumes only
        // through refreshContent.
        requireView().findViewById<BarrageView>(R.id.barrageView).disposeTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is missing or not alive, or the layout has no vEmpty, no listener is set
        // and nothing is loaded.
        if (baseActivity == null || !baseActivity!!.isAlive() || requireView().findViewById<View>(R.id.vEmpty) == null) {
            return
        }


        requireView().findViewById<ImageButton>(R.id.btnPlanetMatch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When checkLogin returns false, the click does nothing further here.
                if (!CommUtil.checkLogin()) {
                    return
                }
                PlanetMatchActivity.start(baseActivity!!)
            }
        })

        requireView().findViewById<ImageButton>(R.id.btnParty).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkLogin()) {
                    return
                }
                // The entry event is reported before the feature check, so it is counted even when
                // the party screen does not open.
                EventTracker.PartyEntry.report()
                if (baseActivity!!.isFeatureAllowed("public_sp_isHomePartyEnable")) {
                    PartyHomeActivity.start(baseActivity!!)
                }
            }
        })

        requireView().findViewById<ImageButton>(R.id.btnFamily).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommUtil.checkLogin()) {
                    return
                }
                FamilyActivity.start(baseActivity!!)
            }
        })

        // BarrageView uses this callback to ask for data, and the answer is always a full reload
        // through loadBarrages.
        requireView().findViewById<BarrageView>(R.id.barrageView).dataCallback = object : Callback<Void> {
            override fun onResult(v: Void?) {
                loadBarrages()
            }
        }

        requireView().findViewById<ImageView>(R.id.ivSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setSendPanelVisible(true)
            }
        })

        requireView().findViewById<ImageView>(R.id.checkbox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The close button, the dimmed area and the empty area all use hideSendPanel, so
                // the draft survives and the panel can reopen with it.
                hideSendPanel()
            }
        })

        requireView().findViewById<View>(R.id.vHide).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideSendPanel()
            }
        })

        requireView().findViewById<LinearLayout>(R.id.llEmpty).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideSendPanel()
            }
        })

        requireView().findViewById<EditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows String.length, which counts UTF-16 units; "hello" shows
                // "5/50". The 50 is only displayed here.
                if (StringUtil.isEmptyString(s.toString())) {
                    requireView().findViewById<TextView>(R.id.tvNumber).text = "0/50"
                } else {
                    requireView().findViewById<TextView>(R.id.tvNumber).text = "${s.toString().length}/50"
                }
            }
        })

        requireView().findViewById<ImageButton>(R.id.btnSend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The text is read before setSendPanelVisible(false) clears the field; reversing
                // the order would send an empty string. Whitespace-only input counts as blank, so
                // it shows the toast and keeps the panel open.
                val content = requireView().findViewById<EditText>(R.id.etInput).text.toString()
                if (content.isBlank()) {
                    showToast("请输入弹幕内容")
                } else {
                    UmengEvent.HomeSendBarrage.click()
                    setSendPanelVisible(false)
                    dismissInput()
                    BarrageRepository.sendBarrage(content, object : ResultCallback<BaseResult>() {
                        override fun onSuccess(result: BaseResult) {
                            // After a successful send, the barrages are refreshed and the user's
                            // own barrage is added locally with isSelf set, so it appears without
                            // waiting for the server list.
                            onBarrageSent()
                            val barrage = Barrage(content, -1)
                            barrage.avatar = UserManager.getPhoto2()
                            barrage.uid = UserManager.getUid2()
                            barrage.isSelf = true
                            requireView().findViewById<BarrageView>(R.id.barrageView).addBarrage(barrage)
                            showToast("发送成功")
                        }
                    })
                }
            }
        })

        // This is the first load; refreshContent checks vEmpty again, and on a fresh view the
        // BarrageView is empty, so it fetches barrages.
        refreshContent()
        loadFloatWelfare()
    }

    fun refreshContent() {
        // It returns early if isReady() is false or the view or vEmpty is missing, so calls made
        // before the view exists or after it is gone do nothing.
        if (!isReady() || view?.findViewById<View>(R.id.vEmpty) == null) {
            return
        }
        baseActivity!!.adjustEmptyView(requireView().findViewById(R.id.vEmpty))
        // Restarting reuses the current barrages. Only an empty view costs a network request.
        if (requireView().findViewById<BarrageView>(R.id.barrageView).data.isEmpty()) {
            loadBarrages()
        } else {
            requireView().findViewById<BarrageView>(R.id.barrageView).restart()
        }
    }
}
