/*
 * Shows a bottom sheet where the user picks a gift from a fetched list and sends it to the user
 * passed to showUser. showUser stores that recipient, wires the buttons, requests the gift list
 * and shows the sheet. The list callback wraps each entity in a GiftCategory and fills a
 * four-column grid whose adapter is built once and then reused. Confirm runs sendGiftItem, which
 * asks ServiceGateway.validateAsset about the gift's price and then calls sendGift with the
 * default or a recharged price type. A successful send closes the sheet, refreshes user info,
 * plays a drop animation and hands the gift to callback; showUser does nothing until
 * createViewFromContext has set binding.
 */
package user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.SpacingItemDecoration
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.gift.ui.GiftListAdapter
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftCategory
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import user.binding.TempGiftBinding

class GiftSendDialog(
    private val activity: BaseActivity,
    private val callback: ResultCallback<GiftEntity?>
) : BaseBottomSheetDialog(activity, 2) {
    /**
     * Inflated once in createViewFromContext and reused after that; showUser and showGiftList
     * return early while it is null.
     */
    private var binding: TempGiftBinding? = null
    /**
     * Stays null until the first non-empty gift list arrives, so confirm clicks are ignored before
     * then.
     */
    private var adapter: GiftListAdapter? = null
    /**
     * priceType is 0 unless sendGiftItem passes the value from ServiceGateway.rechargeCoinDiamond.
     * With no gift selected, it shows a toast and sends nothing.
     */
    private fun sendGift(priceType: Int = 0) {
        val giftInfo: GiftCategory = adapter?.getSelectedGift() ?: run {
            activity.showToast("请选择礼物~")
            return
        }
        val giftEntity: GiftEntity = giftInfo.gift
        val send: GiftEntity.GiftEntityBuilder = GiftEntity.GiftEntityBuilder()
        send.setAllMember2(false)
        send.setToUid2(giftEntity.giftId.toLong())
        send.setType2(1)
        send.setFromUid2(user?.uid ?: 0)
        send.setIdentify(giftEntity.priceType)
        send.setLayered(giftEntity.giftPrice)
        send.setPriceType2(priceType)
        send.setEnabled(false)
        send.setIsAward(4)
        // The loading indicator is dismissed only inside onResult2 below.
        activity.showLoading()
        DataModule.sendGift(
            send,
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(baseResult: BaseResult) {
                    activity.dismissLoading()
                    dismiss()
                    val user: UserManager = UserManager
                    user.refreshUserInfo()
                    val dropping: DroppingParams = DroppingParams()
                    dropping.animType = DroppingParams.ANIM_HEART_LOVE
                    dropping.updateGift(giftEntity)
                    val userBean: DroppingParams.SenderInfo = dropping.senderInfo
                    // The sender side uses a fixed label and the current user's photo from
                    // UserManager; the recipient side uses the entity given to showUser.
                    userBean.fromNickName = "我"
                    userBean.fromPhoto = user.getPhoto2()
                    userBean.toNickName = this@GiftSendDialog.user?.nickName
                    userBean.toPhoto = this@GiftSendDialog.user?.photo
                    GiftAnimationManager.playAnimation(dropping)
                    // The callback gets the entity taken from the selected list item, not the
                    // builder that was sent.
                    callback.onResult(giftEntity)
                }
            }
        )
    }

    /**
     * Runs the asset check before any send; the result comes back through the lambda below.
     */
    private fun sendGiftItem(item: GiftCategory) {
        val type: Int = item.gift.priceType
        ServiceGateway.validateAsset(
            type,
            item.gift.giftPrice,
            { arg ->
                val value: Boolean = arg?.first == true
                if (value) {
                    sendGift()
                } else {
                    // When the check fails and second is true, the gift is sent with the price
                    // type from rechargeCoinDiamond. When both flags are false, nothing is sent
                    // and no message appears.
                    val tips: Boolean = arg?.second == true
                    if (tips) {
                        val priceType: Int = ServiceGateway.rechargeCoinDiamond(item.gift.giftPrice)
                        sendGift(priceType)
                    }
                }
            }
        )
    }

    /**
     * Recipient set by showUser; sendGift reads its uid, nickName and photo.
     */
    private var user: UserInfoEntity? = null
    fun showUser(user: UserInfoEntity) {
        val binding: TempGiftBinding = binding ?: return
        binding.tvTitle.setText("Ta太受欢迎啦！( >﹏< ) ")
        this.user = user
        // Listeners are set again on each call and replace earlier ones. The selection is checked
        // here as well, so an empty selection never reaches sendGiftItem.
        binding.tvOk.setOnClickListener { _: View? ->
            val adapter: GiftListAdapter? = this@GiftSendDialog.adapter
            if (adapter == null) {
                return@setOnClickListener
            }
            val giftCategory: GiftCategory? = adapter.getSelectedGift()
            if (giftCategory == null) {
                return@setOnClickListener
            }
            sendGiftItem(giftCategory)
        }
        binding.tvCancel.setOnClickListener { _: View? ->
            dismiss()
        }
        // A null list gives a null giftList, which showGiftList ignores. For example, three
        // entities become three GiftCategory items whose first two arguments are null.
        DataModule.fetchGiftList { list: List<GiftEntity>? ->
            var giftList: MutableList<GiftCategory>? = null
            if (list != null) {
                giftList = ArrayList(list.size)
                for (gift: GiftEntity in list) {
                    giftList.add(GiftCategory(null, null, gift))
                }
            }
            this@GiftSendDialog.showGiftList(giftList)
        }
        // The sheet is shown right away and does not wait for the gift list.
        super.show()
    }

    private fun showGiftList(list: List<GiftCategory>?) {
        // A null or empty list leaves the grid as it is.
        if (list == null || list.isEmpty() || binding == null) {
            return
        }
        // The adapter gets its own list instead of the caller's.
        val copy: MutableList<GiftCategory> = list.toMutableList()
        if (adapter == null) {
            val binding: TempGiftBinding = this.binding!!
            val manager = GridLayoutManager(activity, 4)
            binding.rvGift.layoutManager = manager
            // The decoration is added only where the adapter is created, so refreshing the data
            // never adds a second one.
            binding.rvGift.addItemDecoration(
                SpacingItemDecoration(
                    AppHelper.dp2px(4f), AppHelper.dp2px(15f),
                    false
                )
            )
            adapter = GiftListAdapter(binding.rvGift, copy, 0, true)
            binding.rvGift.adapter = adapter
        } else {
            adapter?.replaceData(copy)
        }
    }

    override fun onContentViewCreated(view: View?) {
    }

    /**
     * Inflates only on the first call and returns the same root view afterwards.
     */
    override fun createViewFromContext(context: Context?): View {
        if (binding == null) {
            binding = TempGiftBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }
}
