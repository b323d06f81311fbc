/*
 * Dialog for opening a red packet. show either fetches the packet's detail from SocialApi or draws
 * a result passed in by the caller, and bindPacket sorts the detail into completed, unreceived or
 * expired views. Tapping an open button calls receivePacket, which reports success through
 * RedPacketCallback or shows a toast. The bomb flag and packetId are set before a network call so
 * that its failure handler can restore the matching button. The visibility helpers use INVISIBLE,
 * so hidden controls keep their layout space.
 */
package chat.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api2.SocialApi
import com.bumptech.glide.RequestManager
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.LoadingView
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.base.model.ReceiveHongbaoEntity

class RedPacketDialog(context: Context) : BaseDialog(context) {
    private var avatarView: CircleImageView? = null
    private var nameView: TextView? = null

    /** 红包状态 */
    private var statusView: TextView? = null
    private var loadingView: LoadingView? = null

    /** 正常红包领取按钮*/
    private var openButton: ImageView? = null

    /** 爆炸红包领取按钮*/
    private var bombOpenButton: ImageView? = null

    /** 红包留言 */
    private var contentTextView: TextView? = null
    private var lookDetailView: TextView? = null
    private var callback: RedPacketCallback? = null
    /**
     * Set by show from the attachment and read by receivePacket.
     */
    private var packetId: Long = 0
    /**
     * Records which open button was tapped last, so onLoadFailed brings back the same one; show
     * resets it to false.
     */
    private var bomb = false
    private var imageLoader: RequestManager? = null

    init {
        // The loader is only set when the context is a BaseActivity; bindOwner loads the avatar
        // only when it is non-null.
        val activity = context as? BaseActivity
        if (activity != null) {
            imageLoader = activity.getRequestManager()
        }
    }

    override fun bindView(view: View) {
        avatarView = view.findViewById(R.id.dialog_avatar)
        nameView = view.findViewById(R.id.dialog_name)
        statusView = view.findViewById(R.id.dialog_status)
        loadingView = view.findViewById(R.id.dialog_loading)
        openButton = view.findViewById(R.id.dialog_open)
        bombOpenButton = view.findViewById(R.id.dialog_bomb_open)
        contentTextView = view.findViewById(R.id.dialog_content)
        lookDetailView = view.findViewById(R.id.dialog_look_detail)
        // The tapped button hides itself and loading appears before the request, so an INVISIBLE
        // button cannot be tapped again while receiving.
        openButton!!.setOnClickListener(View.OnClickListener {
            bomb = false
            // 显示 loading
            setLoadingVisible(true)
            setOpenVisible(false)
            receivePacket()
        })
        // Same flow as the normal button, but bomb = true makes a failed request restore the bomb
        // button instead.
        bombOpenButton!!.setOnClickListener(View.OnClickListener {
            bomb = true
            // 显示loading
            setLoadingVisible(true)
            setBombOpenVisible(false)
            receivePacket()
        })
        // Look-detail closes the dialog first and then calls onDismiss; the close button below
        // only dismisses and calls nothing.
        lookDetailView!!.setOnClickListener(View.OnClickListener {
            //关闭窗口
            dismiss()
            if (callback != null) {
                callback!!.onDismiss()
            }
        })
        view.findViewById<View>(R.id.dialog_close).setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_dialog_hongbao
    }

    /**
     * 绑定红包详情
     *
     * @param detail 红包详情
     */
    private fun bindPacket(detail: HongbaoEntity, reportShown: Boolean) {
        // 绑定主人信息
        bindOwner(detail.owner)

        // 红包状态
        // 已领取完
        if (detail.isReceiveCompleted()) {
            // The states are checked in this order; a detail that is neither completed nor
            // uncompleted is drawn as expired.
            showCompleted(detail, reportShown)
        } else if (detail.isReceiveUnCompleted()) {
            // 未领取
            showUnreceived(detail)
        } else {
            // 已过期
            showExpired(detail, reportShown)
        }
    }

    private fun showExpired(detail: HongbaoEntity, reportShown: Boolean) {
        statusView!!.text = "该红包已过期"
        showNote(detail)
        // 查看详情
        if (detail.lookDetailEnable()) {
            setLookDetailVisible(true)
        }
        // reportShown is true only for details fetched by loadPacket; an entity passed to show is
        // drawn without reporting.
        if (reportShown) {
            if (callback != null) {
                callback!!.onResultShown(detail)
            }
        }
    }

    private fun showUnreceived(detail: HongbaoEntity) {
        // The bomb check comes before the exclusive check. An exclusive packet meant for another
        // user shows its target in the status but no open button.
        if (detail.isBomb()) {
            // 爆炸红包
            setBombOpenVisible(true)
        } else if (detail.isOnly()) {
            // 专属红包，仅领取目标可领取
            showExclusiveTarget(detail)
            // 我是领取目标
            if (detail.targetUid == UserManager.getUid2()) {
                setOpenVisible(true)
            }
        } else {
            // 普通红包
            setOpenVisible(true)
        }
        showNote(detail)
    }

    /**
     * Hides loading and restores the button that matches bomb. After a failed loadPacket, bomb is
     * still false from show, so the normal button appears.
     */
    private fun onLoadFailed() {
        setLoadingVisible(false)
        if (bomb) {
            setBombOpenVisible(true)
        } else {
            setOpenVisible(true)
        }
    }

    /**
     * 控制可见性
     *
     * @param openVisible      领取按钮可见性
     * @param bombOpenVisible  爆炸红包领取按钮可见性
     * @param loadingVisible   loading可见性
     * @param contentVisible   红包留言可见性
     * @param lookDetailVisble 查看详情可见性
     */
    private fun setControlsVisible(
        openVisible: Boolean,
        bombOpenVisible: Boolean,
        loadingVisible: Boolean,
        contentVisible: Boolean,
        lookDetailVisble: Boolean
    ) {
        // Applies all five flags in one call; show uses it to start with only the loading view
        // visible.
        setOpenVisible(openVisible)
        setBombOpenVisible(bombOpenVisible)
        setLoadingVisible(loadingVisible)
        setContentVisible(contentVisible)
        setLookDetailVisible(lookDetailVisble)
    }

    private fun showCompleted(detail: HongbaoEntity, reportShown: Boolean) {
        showCompletedTip(detail)
        showNote(detail)
        // 我是发送者
        if (detail.isMy()) {
            // Completed packets offer detail only to their sender, while expired ones depend on
            // lookDetailEnable.
            setLookDetailVisible(true)
        }
        if (reportShown) {
            if (callback != null) {
                callback!!.onResultShown(detail)
            }
        }
    }

    /**
     * 绑定用户信息
     *
     * @param user 用户信息entity
     */
    private fun bindOwner(user: UserInfoEntity?) {
        if (user == null) {
            return
        }
        val avatar = user.photo
        val name = user.nickName
        // The loader only acts as a gate here; the loading itself goes through AppHelper with the
        // avatar view.
        if (imageLoader != null) {
            AppHelper.loadAvatar(avatar, avatarView!!)
        }
        nameView!!.text = name
    }

    /**
     * 显示专属领取红包(仅指定用户可领取)
     *
     * @param detail 红包
     */
    private fun showExclusiveTarget(detail: HongbaoEntity) {
        val targeter = detail.getTargeter()
        var name: String
        // A missing targeter falls back to the placeholder name; otherwise the targeter's nickname
        // fills the status, e.g. nickname N gives 发给【N】的专属红包.
        if (targeter == null) {
            name = "某某"
        } else {
            name = ""
            if (name.isEmpty()) {
                name = targeter.nickName
            }
        }
        val tip = String.format("发给【%s】的专属红包", name)
        statusView!!.text = tip
    }

    /**
     * 显示红包领取完的提示
     *
     * @param detail 红包
     */
    private fun showCompletedTip(detail: HongbaoEntity) {
        val tip: String
        // Bomb and normal packets read different completed texts from string resources.
        tip = if (detail.isBomb()) {
            AppHelper.getString(R.string.nim_tip_bomb_hongbao_receive_completed)
        } else {
            AppHelper.getString(R.string.nim_tip_hongbao_receive_completed)
        }
        statusView!!.text = tip
    }

    /**
     * Bomb packets show their mantissa and total coin on two lines, e.g. 5 and 100 give 炸弹尾数：5
     * then 红包金币：100; other packets show their note.
     */
    private fun showNote(detail: HongbaoEntity) {
        // 设置红包留言
        var content: CharSequence?
        if (detail.isBomb()) {
            // 爆炸红包留言
            content = String.format(
                "炸弹尾数：%d\n" +
                        "红包金币：%d",
                detail.getMantissa(),
                detail.getTotalCoin()
            )
        } else {
            content = detail.getNote()
        }
        // An empty text hides the content view rather than showing a blank area.
        if (content!!.isEmpty()) {
            setContentVisible(false)
        } else {
            contentTextView!!.text = content
            setContentVisible(true)
        }
    }

    /**
     * 显示对话框
     *
     * @param attachment 附件
     * @param entity     之前的结果（用于快速显示）
     * @param callback   回调
     */
    fun show(attachment: RedPacketAttachment, entity: HongbaoEntity?, callback: RedPacketCallback) {
        // Each call overwrites callback, packetId and bomb, then hides the controls from an
        // earlier display so that only loading shows.
        super.show()
        this.callback = callback
        packetId = attachment.packetId
        bomb = false
        // 隐藏其他部分，显示loading
        setControlsVisible(false, false, true, false, false)
        //如果是未领取，则从接口获取
        if (attachment.isUnReceivedState) {
            loadPacket(attachment.packetId)
        } else {
            // 如果有之前的结果，快速显示
            if (entity != null) {
                bindPacket(entity, false)
            }
            setLoadingVisible(false)
        }
    }

    /**
     * 获取红包详情
     *
     * @param packetId 红包id
     */
    private fun loadPacket(packetId: Long) {
        // A result with data is bound with reportShown true, so completed or expired packets also
        // reach onResultShown.
        SocialApi.getPacketDetail(packetId, object : BaseResultObserver<Result<HongbaoEntity>>() {
            override fun onResult2(result: Result<HongbaoEntity>) {
                val detail = result.data
                if (detail != null) {
                    bindPacket(detail, true)
                    // A response without data falls back to the open button, as a failed load does.
                    setLoadingVisible(false)
                } else {
                    onLoadFailed()
                }
            }

            // The base error handling runs first, then the open button comes back for a retry.
            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                onLoadFailed()
            }
        })
    }

    /**
     * 领取红包
     */
    private fun receivePacket() {
        SocialApi.receivePacket(
            packetId,
            object : BaseResultObserver<Result<ReceiveHongbaoEntity>>() {
                override fun onResult2(result: Result<ReceiveHongbaoEntity>) {
                    val receiveHongbaoEntity = result.data
                    // Only a receive marked successful hands the packet to onReceived. A null
                    // result or a refused claim shows the 来晚一步儿 toast instead, and the open button
                    // stays hidden; loading is hidden in both cases.
                    if (receiveHongbaoEntity != null && receiveHongbaoEntity.isReceiveSucc) {
                        val packet = receiveHongbaoEntity.packet
                        if (callback != null) {
                            callback!!.onReceived(packet)
                        }
                    } else {
                        CommUtil.showToast("来晚一步儿")
                    }
                    setLoadingVisible(false)
                }

                // A network error, unlike a refused claim, brings back the tapped button so the
                // user can try again.
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    onLoadFailed()
                }
            })
    }

    private fun setBombOpenVisible(visible: Boolean) {
        bombOpenButton!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingView!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setLookDetailVisible(visible: Boolean) {
        lookDetailView!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setContentVisible(visible: Boolean) {
        contentTextView!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setOpenVisible(visible: Boolean) {
        openButton!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Implemented by the caller. onResultShown follows a fetched completed or expired detail,
     * onReceived follows a successful claim, and onDismiss comes only from the look-detail button.
     */
    interface RedPacketCallback {
        /**
         * 显示了结果（红包详情）
         */
        fun onResultShown(packet: HongbaoEntity)

        /**
         * 领取成功
         */
        fun onReceived(packet: HongbaoEntity)

        /**
         * 对话框关闭
         */
        fun onDismiss()
    }
}
