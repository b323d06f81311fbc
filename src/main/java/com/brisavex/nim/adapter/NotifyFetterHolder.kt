/*
 * Binds one row of the system notification list for friend, mentor, disciple and
 * relationship-check events, choosing text, colors, button and click actions from the item's
 * identify code. The convert method runs two passes: the first when fills views for each code, and
 * the second sets the row click listener. Pending requests (object status 0) show an enabled
 * accept button whose click calls SocialApi. One of the nested callbacks then marks the request
 * status 1 and removes the row. The friend callback also reports the acceptance through
 * sendTipMessage.
 */
package com.brisavex.nim.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.api2.NimChatCache
import app.api2.SocialApi
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.StrongConfirmDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.nim.AuthRelationShipActivity
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.entity.MessageObject
import com.brisavex.nim.model.entity.UsrMessage
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * Item converter that the SysNotifyAdapter uses for notification rows; its adapter reference gives
 * access to the hosting activity and to item removal.
 */
class NotifyFetterHolder (adapter: SysNotifyAdapter):ItemConverter<SysNotifyAdapter, BaseViewHolder, UsrMessage>(adapter) {

    //加粗处理
    private fun getNickSpannable(text: String,start:Int,bean: UsrMessage): SpannableString{
        // Colors and bolds the nickname part of text, from start to start plus the nickname
        // length. For example, "Amy 出师了" with start 0 spans indices 0 to 3. A readFlag of 0 picks
        // gray_22, any other value picks gray_be.
        val read = bean.readFlag == 0
        val span = SpannableString(text)
        //设置加粗
        val flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        // A null nickname gives an empty title, not the literal "null" that the caller's string
        // concatenation would produce.
        if (bean.target?.nickName == null)return SpannableString("")
        span.setSpan(ForegroundColorSpan(AppHelper.getColor(if (read) R.color.gray_22 else R.color.gray_be)), start, start + bean.target?.nickName?.length!!, flags)
        span.setSpan(StyleSpan(Typeface.BOLD), start , start +  bean.target?.nickName?.length!!, flags)
        return span
    }

    /**
     * The avatar is loaded for every code, and the remaining views are set per code. Codes outside
     * 4001–4007 get only the avatar, delete and cleared row listeners.
     */
    override fun convert(holder: BaseViewHolder, item: UsrMessage, position: Int, isLastItem: Boolean) {
        val url = item.target?.photo
        val ivPhoto = holder.getView<ImageView>(R.id.ivAvatar)
        ResourceHelper.loadImage(url,ivPhoto)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val btn = holder.getView<Button>(R.id.btnItem)
        // The labeled run lets each branch leave only the first when through return@binding, so
        // the listener setup after it still runs.
        run<Unit> binding@{
        when(item.identify){
            //申请加好友
            4001 ->{
                tvName.isVisible = true
                tvTitle.isVisible = true
                tvName.text = item.target?.nickName
                tvTitle.text = "申请加好友"
                tvTitle.setTextColor(AppHelper.getColor(R.color.transparent_99))
                // Without an object, the per-type binding stops here; the common avatar, delete
                // and row click listeners below are still set for this row.
                val request  = item.`object` ?: return@binding
                // A blank or null note falls back to a fixed greeting, and that text in tvTime is
                // what the accept callback later reads.
                if (!request.note.isNullOrBlank()){
                    tvTime.text = request.note
                }else{
                    tvTime.text = "Hi，加个好友吧~"
                }
                btn.isVisible = true
                // Status 0 means pending. Any other status shows a disabled "已通过" button, and only
                // pending requests get a click listener.
                btn.isEnabled =  request.status == 0
                btn.text =  if (request.status != 0)"已通过" else "通过"
                if (request.status == 0) {
                    btn.setOnClickListener {
                        //友盟
                        UmengEvent.FriendAgreeGlobal.click()
                        adapter.activity.showLoading()
                        // tvTime is passed so the callback can forward the displayed note. The
                        // default greeting contains "加个好友", so sendTipMessage stores nothing for
                        // it.
                        SocialApi.confirmRelationRegister(request.fromUser.uid,AcceptFriendCallback(this, request, item, tvTime))
                    }
                }
            }
            //申请收我为徒
            4002->{
                tvName.isVisible = true
                tvTitle.isVisible = true
                tvName.text = item.target?.nickName
                tvTitle.text = "申请收为徒"
                tvTitle.setTextColor(AppHelper.getColor(R.color.baby_blue_00e2a5))
                val request  = item.`object` ?: return@binding
                if (!request.note.isNullOrBlank()){
                    tvTime.text = request.note
                }else{
                    tvTime.text = "做我徒弟吧~"
                }
                btn.isVisible = true
                btn.isEnabled =  request.status == 0
                btn.text =  if (request.status != 0)"已通过" else "通过"
                if (request.status == 0) {
                    btn.setOnClickListener {
                        adapter.activity.showLoading()
                        // 4002 and 4003 both confirm by messageId through the same API and differ
                        // only in the callback type.
                        SocialApi.confirmMentorRegister(request.messageId,AcceptDiscipleCallback(this, request, item))
                    }
                }

            }
            //申请拜你为师
            4003->{
                tvTitle.isVisible = true
                tvName.isVisible = true
                tvName.text = item.target?.nickName
                tvTitle.text = "申请拜你为师"
                tvTitle.setTextColor(AppHelper.getColor(R.color.baby_blue_00e2a5))
                val request  = item.`object` ?: return@binding
                if (!request.note.isNullOrBlank()){
                    tvTime.text = request.note
                }else{
                    tvTime.text = "做我师父吧~"
                }
                btn.isVisible = true
                btn.isEnabled =  request.status == 0
                btn.text =  if (request.status != 0)"已通过" else "通过"
                if (request.status == 0) {
                    btn.setOnClickListener {
                        adapter.activity.showLoading()
                        SocialApi.confirmMentorRegister(request.messageId,AcceptMasterCallback(this, request, item))
                    }
                }

            }
            //出师了
            4004->{
                // isInvisible keeps the name's layout space while the nickname is shown inside the
                // styled title.
                tvName.isInvisible = true
                tvTitle.isVisible = true
                btn.isGone = true
                // With nickname "Amy" this yields "Amy 出师了", with "Amy" bold and colored by read
                // state.
                tvTitle.text =  getNickSpannable(item.target?.nickName + " 出师了",0,item)
                // Codes 4004–4006 show the formatted timestamp in tvTime, while the request codes
                // use that view for the note.
                tvTime.text = DateUtil.formatDayAndTime(item.timestamp)
            }
            //成为你的徒弟
            4005->{
                tvName.isInvisible = true
                tvTitle.isVisible = true
                btn.isGone = true
                tvTitle.text = getNickSpannable(item.target?.nickName + " 成为你的徒弟",0,item)
                tvTime.text = DateUtil.formatDayAndTime(item.timestamp)
            }
            //成为你的师父
            4006->{
                tvName.isInvisible = true
                tvTitle.isVisible = true
                btn.isGone = true
                tvTitle.text = getNickSpannable(item.target?.nickName + " 成为你的师父",0,item)
                tvTime.text = DateUtil.formatDayAndTime(item.timestamp)
            }
            //发起关系认证
            4007->{
                tvTitle.isVisible = true
                tvName.isVisible = true
                tvName.text = item.target?.nickName
                tvTitle.setTextColor(AppHelper.getColor(R.color.blue_753BDF))
                tvTitle.text = "发起关系认证"
                val request  = item.`object` ?: return@binding
                if (!request.note.isNullOrBlank()){
                    tvTime.text = request.note
                }else{
                    // The default text names the requested relation, e.g. fName "X" gives "让你成为 TA
                    // 的：X".
                    tvTime.text = String.format("让你成为 TA 的：%s", request.fName)
                }
                btn.isVisible = true
                btn.isEnabled =  request.status == 0
                btn.text =  if (request.status != 0)"已通过" else "通过"
                if (request.status == 0) {
                    btn.setOnClickListener {
                        // The inner status check repeats the outer one, because the lambda runs
                        // later and request.status may change by then. Exceptions from starting the
                        // activity are swallowed.
                        try {
                            if (request.status == 0){
                                // A positive messageId and a non-null fromUser are both required
                                // before the check screen opens with the sender's uid and this
                                // item.
                                if (request.messageId >0 && request.fromUser !=null){
                                    AuthRelationShipActivity.start(adapter.activity,request.fromUser.uid,2,item)
                                }
                            }else{
                                AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                            }
                        }catch (e:Exception){

                        }
                    }
                    // This listener is set inside the 4007 branch, which is why the second when
                    // below sets 4007 only for a handled or missing object, so it does not overwrite it.
                    holder.setOnClickListener(R.id.rlContent) {
                        try {
                            if (request.status == 0){
                                if (request.messageId >0 && request.fromUser !=null){
                                    AuthRelationShipActivity.start(adapter.activity,request.fromUser.uid,2,item)
                                }
                            }else{
                                AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                            }
                        }catch (e:Exception){

                        }
                    }
                }
            }
        }
        }
        // The avatar click opens the target's profile for every code.
        holder.setOnClickListener(R.id.ivAvatar){
            AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
        }
        // Deleting is delegated to the activity, which receives the whole item.
        holder.setOnClickListener(R.id.btnDelete){
            adapter.activity.deleteMessage(item)
        }
        // The row click is set after the per-code binding, so for each code it decides what
        // tapping the content does.
        when(item.identify){
            4001-> {
                holder.getView<View>(R.id.rlContent).setOnClickListener {
                    try {
                        // An approved request opens the target's profile. Otherwise the full note
                        // text from tvTime is shown in a confirm dialog.
                        if (btn.text == "已通过" && item.`object`?.status != 0){
                            AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                        }else{
                            val dlg = StrongConfirmDialog(
                                adapter.activity,
                                tvTime.text.toString(),null
                            )
                            dlg.show2()
                        }
                    }catch (e:Exception){

                    }
                }
            }
            4007->{
                // A null object also satisfies this check, because null is not equal to 0, so such
                // rows open the profile too.
                if (item.`object`?.status != 0) {
                    holder.getView<View>(R.id.rlContent).setOnClickListener {
                        AppRouter.openPersonInfoPage(adapter.activity, item.targetUid)
                    }
                }

            }
            else->{
                // Clearing the listener stops a listener set on a reused view for an earlier 4001
                // or 4007 item from acting on other codes.
                holder.getView<View>(R.id.rlContent).setOnClickListener(null)
            }
        }

    }
    /**
     * Refreshes the unread count through NotificationCenter and sends the first notices to the new
     * friend. It then stores the note as a text message.
     */
    fun sendTipMessage(entity: UserInfoEntity,note: String?){
        //更新未读
        NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind6())
        //发送消息通知
        UserInfoProxy.sendFirstNotices(entity.neteaseAccid)
        //伪装成对方发来的备注消息
        if (note.isNullOrBlank() || note.contains("加个好友"))return
        // The message is marked as incoming from the friend's account with success status and then
        // saved through MessageManager, so the note appears as sent by the friend.
        val message = MessageManager.createTextMessage2(entity.neteaseAccid, SessionTypeEnum.P2P, note)
        message.fromAccount = entity.neteaseAccid
        message.direct = MsgDirectionEnum.In
        message.status = MsgStatusEnum.success
        MessageManager.saveMessage(message)
    }

    /**
     * On a result, the loading indicator is dismissed before the try, so it closes even if a later
     * step throws. The request is marked status 1, the row is removed, and the displayed note is
     * passed to sendTipMessage.
     */
    class AcceptFriendCallback(private val holder: NotifyFetterHolder,private val request:MessageObject,private val message: UsrMessage,private val view: TextView):
        BaseResultObserver<BaseResult>() {
        override fun onResult2(t: BaseResult) {
            holder.adapter.activity.dismissLoading()
            try {
                request.status = 1
                holder.adapter.removeItem(message)
                holder.sendTipMessage(request.fromUser,view.text.toString())
            }catch (e:Exception){

            }
        }
    }
    /**
     * Used for 4003. On a result it dismisses loading, marks the request status 1 and removes the
     * row, swallowing any exception.
     */
    class AcceptMasterCallback(private val holder: NotifyFetterHolder,private val request:MessageObject,private val message: UsrMessage):
        BaseResultObserver<BaseResult>() {
        override fun onResult2(t: BaseResult) {
            holder.adapter.activity.dismissLoading()
            try {
                request.status = 1
                holder.adapter.removeItem(message)
            }catch (e:Exception){

            }
        }
    }
    /**
     * Used for 4002, with the same steps as AcceptMasterCallback and no tip message.
     */
    class AcceptDiscipleCallback(private val holder: NotifyFetterHolder,private val request:MessageObject,private val message: UsrMessage):
        BaseResultObserver<BaseResult>() {
        override fun onResult2(t: BaseResult) {
            holder.adapter.activity.dismissLoading()
            try {
                request.status = 1
                holder.adapter.removeItem(message)
            }catch (e:Exception){

            }
        }
    }
}
