/*
 * Shows the dialog for opening a bomb red packet and drives its claim flow. show() fills the
 * header and, for an unclaimed packet, fetches details, which showPacket uses to enable the open
 * button and attach its click. A click either goes straight to receivePacket or first shows
 * BombTipDialog, depending on a stored preference. The binding and the callback from show() are
 * shared by every step, and setLoading brackets each network call.
 */
package chat.dialog

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.BombPacketBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.util.setForegroundColor
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.base.model.ReceiveHongbaoEntity
import com.brisavex.nim.proxy.UserInfoProxy

/**
 * 拆开炸弹红包
 */
class BombRedPacketDialog(val activity: BaseActivity) : BaseDialog(activity) {
    /**
     * Assigned in createContentView. Every other method reads it, so it must not be touched before
     * the content view is created.
     */
    private lateinit var binding: BombPacketBinding
    /**
     * Stays null until show() runs. That is why showPacket and receivePacket call it with ?.
     * instead of assuming it is set.
     */
    private var callback: RedPacketDialog.RedPacketCallback? = null

    override fun createContentView(context: Context): View {
        binding = BombPacketBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun show(
        avatar: String, alias: String?, attachment: RedPacketAttachment, callback: RedPacketDialog.RedPacketCallback
    ) {
        // Called before any binding access. The callback is stored right after, so the later
        // network replies can reach it.
        show2()
        this.callback = callback
        AppHelper.loadAvatar(avatar, binding.avatar)
        val nickname = UserInfoProxy.getDisplayName(attachment.ownerAccId, alias)
        binding.bombTitle.text = "${nickname}的炸弹红包"
        // Leaving through the detail link dismisses the dialog and then reports onDismiss. The
        // close button in bindView only dismisses.
        binding.bombDetail.setOnClickListener {
            dismiss()
            callback.onDismiss()
        }
        //如果是未领取状态，调用接口获取炸弹红包详情
        if (attachment.isUnReceivedState) {
            // Only this path makes a network call. Every other state is drawn straight from the
            // attachment's own fields.
            loadPacket(attachment.packetId)
        } else {
            // For a packet that is already handled, the detail link shows only in the full state.
            // The open button is always disabled here.
            binding.bombDetail.isVisible = attachment.isFullState
            binding.bombState.setSuperDisable(true)
            binding.bombContent.text = attachment.bombContent
        }
    }

    override fun bindView(view: View) {
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 调用接口，获取炸弹详情
     */
    private fun loadPacket(packetId: Long) {
        setLoading(true)
        SocialApi.getPacketDetail(packetId, object : BaseResultObserver<Result<HongbaoEntity>>() {
            override fun onResult2(result: Result<HongbaoEntity>) {
                // Loading is cleared on both success and error, so the spinner cannot stay running
                // after a reply.
                setLoading(false)
                showPacket(result.data)

            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                setLoading(false)
            }
        })
    }

    /**
     * 炸弹详情接口返回后，显示详情
     */
    private fun showPacket(packet: HongbaoEntity?) {
        // When the reply has no data, the dialog stays as it is and the callback is never told.
        if (packet == null) return
        callback?.onResultShown(packet)
        // The button is disabled when the packet is completed or in another state. For example, a
        // completed packet gets a disabled button and a visible detail link.
        binding.bombState.setSuperDisable(packet.isReceiveCompleted || packet.isOtherState)
        binding.bombContent.text = packet.bombContent
        if (packet.isReceiveCompleted) {
            binding.bombDetail.isVisible = true
        }
        //未领取状态，点击上面的拆开红包
        else if (packet.isReceiveUnCompleted) {
            // A click listener is attached only for an unclaimed packet. Other states keep
            // whatever listener the button already had.
            binding.bombState.setOnClickListener {
                if (NimChatCache.isShowBombOpenTip()) {
                    BombTipDialog(packet, activity).show2()
                } else {
                    //炸弹红包未领取的状态，点击拆炸弹红包，调用领取接口
                    receivePacket(packet.packetId)
                }

            }
        }
    }

    /**
     * 未领取的炸弹红包状态，点击弹窗
     */
    inner class BombTipDialog(
        private val entity: HongbaoEntity, activity: BaseActivity
    ) : BaseDialog(activity) {
        /**
         * 返回布局
         */
        override fun getLayoutId(): Int {
            return R.layout.nim_dialog_open_bomb_tip
        }

        override fun bindView(view: View) {
            view.findViewById<View>(R.id.llAgreeArea).setOnClickListener {
                val ivAgree = view.findViewById<View>(R.id.ivAgree)
                ivAgree.isSelected = !ivAgree.isSelected
                // The stored flag is the opposite of the checkbox. Ticking it stores false, so the
                // next tap claims directly without this tip.
                NimChatCache.setShowBombOpenTip(!ivAgree.isSelected)
            }
            //内容
            val tvContent = view.findViewById<TextView>(R.id.tvContent)
            // The highlight span starts at the first occurrence of this word in the layout's text,
            // and 2 is passed as the span's extent.
            val diamondIndex = tvContent.text.indexOf("钻石")
            val builder = SpannableString(tvContent.text)
            builder.setForegroundColor(
                AppHelper.getColor(R.color.red_e24438), diamondIndex, 2
            )
            tvContent.text = builder
            //关闭
            view.findViewById<View>(R.id.tvCancel).setOnClickListener {
                dismiss()
            }
            //确定拆
            view.findViewById<View>(R.id.tvSure).setOnClickListener {
                dismiss()
                // The tip is dismissed first, then the outer dialog's receivePacket claims the
                // packet. This works because the tip is an inner class.
                receivePacket(entity.packetId)
            }
        }
    }

    /**
     * 领取炸弹红包
     */
    private fun receivePacket(packetId: Long) {
        setLoading(true)
        SocialApi.receiveBoomPacket(
            packetId, object : BaseResultObserver<Result<ReceiveHongbaoEntity>>() {
                override fun onResult2(result: Result<ReceiveHongbaoEntity>) {
                    setLoading(false)
                    // Only a successful claim closes the dialog and passes the packet to
                    // onReceived. Missing data or a failed claim keeps the dialog open and shows a
                    // toast.
                    if (result.data?.isReceiveSucc() == true) {
                        dismiss()
                        callback?.onReceived(result.data!!.packet)
                    } else {
                        activity.showToast("来晚一步儿")
                    }

                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    setLoading(false)
                }
            })

    }

    /**
     * 调用炸弹红包详情接口，显示loading
     */
    private fun setLoading(show: Boolean) {
        // Visibility and animation are switched together, so a hidden loading view is never left
        // animating.
        binding.loadingView.isVisible = show
        if (show) binding.loadingView.startAnimation()
        else binding.loadingView.stopAnimation()
    }
}
