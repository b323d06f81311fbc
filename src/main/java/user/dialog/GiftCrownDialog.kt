/*
 * Shows one gift from a gift-wall entry in a bottom sheet and lets the current user send it to a
 * given user. showGiftWall stores the entry, the gift and the recipient's id, name and photo,
 * fills every view, wires the button and then shows the sheet. The button leads to onSendClick,
 * which either sends at once or checks the user's assets first, and sendGift posts the gift and
 * plays an animation on success. createViewFromContext must have built the binding before
 * showGiftWall runs, since it returns early without a binding. The gift is only set in
 * showGiftWall, and the send path reads it with !!.
 */
package user.dialog

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.user.R
import com.brisavex.user.model.entity.GiftWallEntity
import com.brisavex.user.model.entity.SupportNumber
import user.binding.DialogGiftWallBinding
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.ui.BaseActivity
import app.user.api.UserApi2

class GiftCrownDialog(private val activity: BaseActivity,
                      private val callback: ResultCallback<Void?>) : BaseBottomSheetDialog(activity) {

    private var binding: DialogGiftWallBinding? = null

    private var gift: GiftEntity? = null
    private var giftWall: GiftWallEntity? = null

    private var userId: Long = 0
    private var userPhoto: String = ""
    private var userName: String = ""

    /**
     * Builds the request from the gift and recipient stored by showGiftWall, so it must not run
     * before them. priceType comes from onSendClick: 0 on a direct send, or the value returned by
     * rechargeCoinDiamond.
     */
    private fun sendGift(priceType: Int) {
        val builder = GiftEntity.GiftEntityBuilder()
        builder.setAllMember2(false)
        builder.setToUid2(gift!!.giftId)
        builder.setType2(1)
        builder.setFromUid2(userId)
        builder.setIdentify(gift!!.priceType)
        builder.setLayered(gift!!.giftPrice)
        builder.setPriceType2(priceType)
        builder.setEnabled(false)
        builder.setIsAward(12)
        // 魔法球可用时设置使用标识
        if (giftWall?.magicDetail?.isAvailable() == true) {
            builder.setRecorded(true)
        }
        // The loading indicator is only cleared inside onResult2 below.
        activity.showLoading()
        DataModule.sendGift(builder, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(result: BaseResult) {
                activity.dismissLoading()
                // The caller receives null, as the callback type is ResultCallback<Void?>. It is
                // notified before the sheet closes and before the animation plays.
                callback.onResult(null)
                this@GiftCrownDialog.dismiss()
                UserManager.refreshUserInfo()
                val params = DroppingParams()
                params.animType = DroppingParams.ANIM_HEART_LOVE
                // builder.awardAmount2 is read from the same builder after the request completes,
                // not from the gift.
                params.updateGift(this@GiftCrownDialog.gift!!, builder.awardAmount2)
                val senderInfo = params.senderInfo
                // The sender shows as a fixed label with the current user's photo. The receiver
                // uses the name and photo given to showGiftWall.
                senderInfo.fromNickName = "我"
                senderInfo.fromPhoto = UserManager.getPhoto2()
                senderInfo.toNickName = userName
                senderInfo.toPhoto = userPhoto
                GiftAnimationManager.playAnimation(params)
            }
        })
    }

    /**
     * If the magic ball is available, the asset check is skipped. Otherwise validateAsset gets the
     * gift's price type and price. If pair.first is true, the gift is sent with 0. Else, if
     * pair.second is true, it is sent with the value from rechargeCoinDiamond. When both are
     * false, nothing is sent and the sheet stays open.
     */
    private fun onSendClick() {
        if (giftWall?.magicDetail?.isAvailable() == true) {
            sendGift(0)
        } else {
            ServiceGateway.validateAsset(this.gift!!.priceType, this.gift!!.giftPrice) { pair ->
                if (pair!!.first!!) {
                    this.sendGift(0)
                } else if (pair.second!!) {
                    val price = ServiceGateway.rechargeCoinDiamond(this.gift!!.giftPrice)
                    this.sendGift(price)
                }
            }
        }
    }

    /**
     * A saturation of 0 removes all colour and greys the image. Here it is only called with true,
     * for the empty-wall state.
     */
    private fun setGrayscale(view: ImageView, grayscale: Boolean) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(if (grayscale) 0.0f else 100.0f)
        val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
        view.colorFilter = colorMatrixColorFilter
    }

    /**
     * The binding is inflated once and reused on later calls, so showGiftWall always fills the
     * same views.
     */
    override fun createViewFromContext(context: Context): View {
        if (binding == null) {
            binding = DialogGiftWallBinding.inflate(LayoutInflater.from(context))
        }

        return binding!!.root
    }

    override fun onContentViewCreated(view: View) {}

    /**
     * Returns without showing anything when there is no binding yet or the entry has no gift. Each
     * call replaces all the stored state and the click listener.
     */
    fun showGiftWall(uid: Long, userPhoto: String, userName: String, giftWallEntity: GiftWallEntity) {
        if (binding==null || giftWallEntity.data==null){
            return
        }
        this.giftWall = giftWallEntity
        this.gift = giftWallEntity.data
        this.userId = uid
        this.userName = userName
        this.userPhoto = userPhoto
        activity.getRequestManager()?.load(gift!!.giftPhoto)?.into(binding!!.ivGift)
        binding!!.ivPriceType.setImageResource(if (gift!!.priceType == 1) R.drawable.ic_shop_diamond_min else R.drawable.ic_shop_jinbi_min)
        binding!!.tvPrice.text = gift!!.giftPrice.toString()
        binding!!.tvName.text = gift!!.giftContent
        // The crowned layout needs both holder info and a positive totalNumber. An entry with info
        // but totalNumber 0 falls through to the empty layout.
        if (giftWallEntity.info != null && giftWallEntity.totalNumber > 0) {
            binding!!.ivHasGift.visibility = View.VISIBLE
            binding!!.ivHasPeople.visibility = View.VISIBLE
            activity.getRequestManager()?.load(giftWallEntity.info!!.photo)
                    ?.placeholder(R.mipmap.ic_default_avatar)
                    ?.into(binding!!.ivUserPhoto)

            binding!!.tvUserName.text = giftWallEntity.info!!.nickName
            binding!!.tvUserNameTip.text = "冠名此礼物的擂主"
            // When the current user already holds the crown, the remaining-count request is
            // skipped.
            if (giftWallEntity.info!!.uid == UserManager.getUid2()) {
                binding!!.tvOk.text = "继续送礼"
            } else {
                binding!!.tvOk.text = "我要冠名"
                // The count arrives asynchronously, so tvNeed stays as it is until a result with
                // content comes back.
                UserApi2.getInstance().fetchGiftWallUserNum(uid, gift!!.giftId,
                        object : BaseResultObserver<Result<SupportNumber>>() {
                            override fun onResult2(result: Result<SupportNumber>) {
                                if (result.hasContent) {
                                    // The count needed to pass the holder is one more than the
                                    // difference. For example, holder number 10 and a returned
                                    // number 7 gives 10 - 7 + 1 = 4.
                                    binding!!.tvNeed.text = "距离为该礼物冠名还需送" + (giftWallEntity.info!!.number - result.data!!.number + 1) + "个"
                                }
                            }
                        })
            }
        } else {
            setGrayscale(binding!!.ivGift, true)
            binding!!.ivUserPhoto.setImageResource(R.mipmap.user_gift_no_people)
            binding!!.tvUserName.text = "虚位以待"
            binding!!.tvUserNameTip.text = "等待你为他冠名"
            binding!!.tvOk.text = "为Ta点亮"
        }
        // The sheet is shown only after every view is filled.
        binding!!.tvOk.setOnClickListener { onSendClick() }
        super.show()
    }
}
