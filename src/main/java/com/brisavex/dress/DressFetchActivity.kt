/*
 * Shows a random outfit, one item per dress type, that the user can claim once as a free suit. The
 * switch button reloads the outfit. The fetch button asks for confirmation and then sends the
 * shown item ids to the exchange API. On success it records the claim, saves the suit, opens
 * DressEditActivity and closes. The dresses field links loading to claiming: loadDresses fills it
 * and exchangeDresses claims exactly that list.
 */
package com.brisavex.dress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.brisavex.base.R
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.CommUtil
import com.brisavex.dress.dialog.FreeFetchDialog
import com.brisavex.dress.model.DressManager
import app.ui.binding.FetchDressBinding
import app.ui.BaseActivity

class DressFetchActivity : BaseActivity() {

    companion object {
        /**
         * onCreate reads the "boolValue" extra to decide whether the free-fetch dialog opens on
         * entry.
         */
        fun start(context: Context, boolFirst: Boolean) {
            val intent = Intent(context, DressFetchActivity::class.java)
            intent.putExtra("boolValue", boolFirst)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FetchDressBinding
    /**
     * Holds the last outfit loaded and shown. It stays null until the first load returns, and
     * claiming does nothing until then.
     */
    private var dresses: List<VirtualDressEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FetchDressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTranslucentStatusBar(binding.vEmpty, false)

        binding.titleView.setLeftClick {
            finish()
        }
        bindListeners()

        // A missing extra defaults to true, so the dialog shows unless the caller passes false.
        if (intent.getBooleanExtra("boolValue", true)) {
            FreeFetchDialog(this).show2()
        }
        // Draws an empty figure for the user's gender while the random outfit is still loading.
        binding.dressPhotoView.setEmptyDress(UserManager.isMaleUser())
        loadDresses()
    }

    private fun bindListeners() {
        binding.tvSwitchSuit.setOnClickListener {
            // Taps closer together than 500 ms are dropped, so rapid taps do not start overlapping
            // loads.
            if (CommUtil.checkClickInterval(500)) loadDresses()
        }
        binding.tvFetchSuit.setOnClickListener {
            showDefaultConfirmDialog("注意：每个账户只能领取一套免费服饰") { confirmed ->
                if (confirmed) {
                    UmengEvent.DressSaveFirstSuit.click()
                    exchangeDresses()
                }
            }
        }
    }

    private fun loadDresses() {
        showLoading()
        DressManager.getRandomDressPerType { dressEntities ->
            dismissLoading()
            run {
                // Only a background-type item changes ivBg. If the outfit has none, the previous
                // background stays.
                val background = dressEntities.find { it.isTypeBackground() }
                if (background != null) {
                    requestManager?.load(background.dressEffectPhoto)
                        ?.placeholder(R.mipmap.bg_dress_default)?.into(binding.ivBg)
                }
                binding.dressPhotoView.setDressData(UserManager.isMaleUser(), dressEntities)
                // The field is set after the view updates, so a claim always sends the outfit on
                // screen.
                dresses = dressEntities
            }
        }
    }

    private fun exchangeDresses() {
        // A null or empty outfit returns before any loading indicator is shown.
        val dressList = dresses?.takeIf { it.isNotEmpty() } ?: return
        showLoading()
        DressManager.api
            .exchangeDress(dressList.map { it.dressId }, 2, source = 1, observer = object :
                BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    dismissLoading()
                    if (result.isSuccess) {
                        // Marks the free suit as used first, then records each item as owned by
                        // its type and id, and then saves the suit.
                        DressManager.setFreeSuiteStatus(true)
                        dresses!!.forEach { DressManager.markDressOwned(it.dressType, it.dressId) }
                        saveDresses(dresses)
                    } else {
                        // The loading indicator is dismissed on both paths. On failure the user
                        // stays on this screen.
                        showToast("领取失败")
                    }
                }
            })
    }

    private fun saveDresses(dresses: List<VirtualDressEntity>?) {
        if (dresses.isNullOrEmpty()) return
        showLoading()
        DressManager.saveDressSuit(dresses) { success ->
            dismissLoading()
            if (success) {
                showToastWithGravity("领取成功", Gravity.CENTER)
            }
            // The editor opens and this screen closes whether or not the save succeeded. Only the
            // success toast depends on it.
            DressEditActivity.start(this)
            finish()
        }
    }
}
