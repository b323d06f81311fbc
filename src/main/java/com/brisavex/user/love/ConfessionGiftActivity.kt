/*
 * Lets the user write a confession to another user, pick a ring product for it and send both. The
 * recipient's id, name and photo, plus an optional preselected ring, arrive as intent extras. The
 * `product` field is shared between the ring-picker callbacks and the send path. Sending validates
 * the text and ring first, then asks the server to create the couple request, and only on a
 * successful reply sends a P2P custom message carrying the returned `coupleId`. After a 1500 ms
 * delay it unwinds to the main screen and opens the chat with the recipient.
 */
package com.brisavex.user.love

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ConfessionApplyAttachment
import com.brisavex.user.R
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.user.api.UserApi2
import app.ui.AppGlobals
import app.ui.BaseActivity
import user.binding.ConfessionGiftBinding

class ConfessionGiftActivity : BaseActivity() {

    private lateinit var binding: ConfessionGiftBinding
    private var userId: Long = 0L
    private var name = ""
    private var photo = ""
    /**
     * Stays null until a ring arrives through the intent or is picked in the dialog; send refuses
     * to proceed while it is null, which is what lets `sendConfession` use `product!!`.
     */
    private var product: ProductEntity? = null

    companion object {
        /**
         * The extra keys must match the ones read in `onCreate`, and the optional product travels
         * as a Serializable under "ringKey".
         */
        fun start(
            context: Context,
            uid: Long,
            name: String,
            photo: String,
            productEntity: ProductEntity? = null
        ) {
            val intent = Intent(context, ConfessionGiftActivity::class.java)
            intent.putExtra("userId", uid)
            intent.putExtra("name", name)
            intent.putExtra("photo", photo)
            intent.putExtra("ringKey", productEntity)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConfessionGiftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adjustViewForStatusBar(binding.vEmpty)
        // The large background image is applied only when this memory check passes; otherwise the
        // layout's own background stays.
        if (DeviceCompat.hasEnoughMemory20M()) {
            binding.llConfessionBg.setBackgroundResource(R.mipmap.user_confession_bg)
        }
        userId = intent.getLongExtra("userId", 0L)
        name = intent.getStringExtra("name") ?: ""
        photo = intent.getStringExtra("photo") ?: ""
        // `as?` yields null when the extra is absent or of another type, leaving the screen
        // without a ring until the user picks one.
        product = intent.getSerializableExtra("ringKey") as? ProductEntity
        imageLoader?.load(photo)?.into(binding.ivAvatar)
        binding.tvName.text = "\u300c" + name + "\u300d"
        if (product != null) {
            imageLoader?.load(product!!.icon)?.into(binding.ivRing)
        }
        BackPackProxy.fetchBackPack()

        binding.ivBack.setOnClickListener { finish() }

        binding.sbSend.setOnClickListener {

        }
        binding.llChooseRing.setOnClickListener {
            // Both the ring row and the gift text open the same picker; a pick replaces `product`
            // and reloads the ring image, so the last choice is what gets sent.
            AppRouter.showSelectRingDialog(this, false) { item: ProductEntity ->
                product = item
                imageLoader?.load(product?.icon)?.into(binding.ivRing)
            }
        }
        binding.tvChooseGift.setOnClickListener {
            AppRouter.showSelectRingDialog(this, false) { item: ProductEntity ->
                product = item
                imageLoader?.load(product?.icon)?.into(binding.ivRing)
            }
        }
        binding.sbSend.setOnClickListener {
            // Three checks run in order: empty text, missing ring, then sensitive words. The first
            // that fails stops the send, and a `true` from `checkSensitiveWord` counts as a
            // failure. The analytics event fires only after all three pass.
            if (StringUtil.isEmptyString(binding.etContent.text.toString())) {
                CommUtil.showToast("请输入告白信息")
                return@setOnClickListener
            }
            if (product == null) {
                CommUtil.showToast("请点击下方告白信物礼盒，选择告白戒指")
                return@setOnClickListener
            }
            if (DataModule.checkSensitiveWord(
                    binding.etContent.text.toString()
                )
            ) {
                return@setOnClickListener
            }
            UmengEvent.RelationConfessionSend.click()
            sendConfession()
        }
    }

    private fun sendConfession() {
        showLoading()
        // The request uses the ring's `identify` and the current text; the callback later reads
        // the text field again rather than a saved copy.
        UserApi2.getInstance().requestCouple(
            userId, product!!.identify,
            binding.etContent.text.toString(),
            object : BaseResultObserver<Result<LoveEntity>>() {
                override fun onResult2(result: Result<LoveEntity>) {
                    // A reply without content only dismisses the loading state, so no message is
                    // sent and the screen stays open.
                    if (!result.hasContent) {
                        dismissLoading()
                        return
                    }
                    // The `coupleId` from the server reply links the chat message to the request
                    // just created.
                    val attachment: ConfessionApplyAttachment =
                        ConfessionApplyAttachment.createApplyAttachment(
                            userId, name, binding.etContent.text.toString(),
                            result.data!!.coupleId, product!!
                        )
                    val account: String = AccountFormatter.getAccount(userId)
                    val sendMessage =
                        MessageManager.createCustomMessage(account, SessionTypeEnum.P2P, attachment, "你收到一份表白")
                    MessageManager.sendMessage2(sendMessage)
                    // The loading state stays up for 1500 ms after the message is handed to
                    // `sendMessage2`. If the main activity is not in the stack, only the loading
                    // state is dismissed and this screen remains.
                    CommUtil.runOnMainThreadDelayed(1500L) {
                        dismissLoading()
                        val activity = AppGlobals.activityStack.findActivityByName("com.brisavex.main.MainActivity")
                        if (activity != null) {
                            AppGlobals.activityStack.finishUntilClass(activity.javaClass)
                            FriendChatActivity.startFromParty(
                                activity,
                                AccountFormatter.getAccount(userId)
                            )
                        }
                    }
                    // The notification and backpack refresh run at once, before the delayed
                    // navigation fires.
                    NotificationCenter.getInstance()
                        .postNotification(NotificationCenter.KEY_34, product)
                    BackPackProxy.refreshBackPack()
                }
            })
    }
}
