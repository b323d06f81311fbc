/*
 * Shows a chat message that carries a two-half picture puzzle and lets the receiver open the
 * puzzle screen to answer it. Binding looks in the cache for a folder named after the attachment's
 * zip path and points the left, right and completed image sources at the JPEG files found there.
 * If the path or the folder is absent, it downloads and unpacks the zip, then refreshes the item
 * so that binding runs again. The attachment and sender flag kept from the last bind decide what a
 * click does.
 */
package com.brisavex.nim.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import app.binding2.PintuBinding
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.PintuAttachment
import com.brisavex.pintu.PinTuActivity
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File
import java.util.UUID

class MsgPintuHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * Set on each bind and read by onItemClicked; it becomes null when the bound message's
     * attachment is not a PintuAttachment.
     */
    private var attachment: PintuAttachment? = null
    private var isSelf:Boolean = false
    override fun getLayoutId(): Int = R.layout.nim_item_msg_pintu

    override fun onBindChildView(childView: View, msg: IMMessage, pos:Int) {
        val binding = PintuBinding.bind(childView)
        attachment = msg.attachment as? PintuAttachment
        if (attachment == null) return
        val zipPath = attachment?.path?:""
        isSelf = UserInfoProxy.isMyAccount(msg.fromAccount)
        val leftPintu = attachment!!.left
        val rightPintu = attachment!!.right
        if (!zipPath.isNullOrEmpty()) {
            // folder name is the part between the separator and the extension
            val folderName = zipPath.substringAfterLast('/').substringBeforeLast('.')
            // For example, a path ending in "/abc.zip" gives the folder "abc". A null cache file
            // ends binding here, before the texts and the background are set.
            val dirFile = FileUtil.getCacheFile(folderName, "file") ?: return
            if (dirFile.exists()) {
                // 中图文件地址
                val sp = File.separator
                val middleFile = File(dirFile.path + sp + "puzzle_c.jpeg")
                if (middleFile.exists()) {
                    attachment?.setCompletedSource(middleFile.path)
                }
                // 拼图左侧图片
                val leftFile = File(dirFile.path + sp + "puzzle_l.jpeg")
                if (leftFile.exists()) {
                    leftPintu.sourceAddr = leftFile.path
                }
                // 拼图右侧图片
                val rightFile = File(dirFile.path + sp + "puzzle_r.jpeg")
                if (rightFile.exists()) {
                    rightPintu.sourceAddr = rightFile.path
                }
                attachment!!.left = leftPintu
                attachment!!.right = rightPintu
                // 判断拼图片是否完成
                if (attachment!!.isComplete) {
                    binding.pintuImage.showFullImage()
                    activity.requestManager?.load(attachment!!.completeSource)?.into(binding.pintuImage.fullImage)
                } else {
                    binding.pintuImage.setLeftHalfPiTu(leftPintu)
                    binding.pintuImage.setRightHalfPiTu(rightPintu)
                }
            }else{
                requestDownload()
            }

        }else{
            requestDownload()
        }



        if (isSelf) {
            binding.wait.setText(R.string.nim_pitu_wait_other)
        }else{
            binding.wait.setText(R.string.nim_pitu_wait_me)
        }

        if (isLeft) {
            binding.text.setTextColor( Color.BLACK)
            binding.wait.setTextColor(Color.BLACK)
        }else{
            binding.text.setTextColor(Color.WHITE)
            binding.wait.setTextColor(Color.WHITE)
        }

        // The task text and the wait hint follow the same completion check as the image above.
        if (attachment!!.isComplete) {
            binding.text.setText(R.string.nim_pitu_finish_task)
            binding.wait.visibility = View.GONE
        }else{
            binding.text.setText(R.string.nim_pitu_publish_task)
            binding.wait.visibility = View.VISIBLE
        }


        setBackground(childView)
    }

    override fun onItemClicked() {
        // A completed puzzle opens only as a preview, and only when its completed source is not
        // blank; otherwise the code falls through to the sender check.
        if (attachment != null && attachment!!.isComplete) {
            if (StringUtil.isNotBlank(attachment?.completeSource)) {
                val resources = arrayOf(attachment!!.completeSource)
                PhotoPreviewActivity.launch(activity, resources)
                return
            }
        }
        // 自己发的不能回答自己
        if(isSelf) return
        // The result callback is registered before PinTuActivity starts, so its result reaches
        // onPintuResult. Nothing happens if storage permission is refused.
        activity.requestStoragePermissions {
            if(it){
                activity.setActivityResultCallback { result -> onPintuResult(result) }
                PinTuActivity.start(activity,message)
            }
        }
    }

    /** The finished collage comes back (through PinTuActivity) with result 2033 and is sent as this chat's answer. */
    private fun onPintuResult(result: Triple<Int, Int, Intent?>) {
        // A different result code, or an extra that is missing or not an IMMessage, sends nothing.
        // The answer's attachment is wrapped in a new custom message for the answer's own session.
        val answer = result.third?.getSerializableExtra("objValue") as? IMMessage
        if (result.second == 2033 && answer != null) {
            msgAdapter.resendMessage(MessageManager.createCustomMessage(answer.sessionId, answer.sessionType, answer.attachment))
        }
    }

    private fun requestDownload(){
        // 获取到下载好的zip文件，然后进行解压处理
        val att = attachment
        val msg = message
        // Each download gets a random UUID file name with a .zip extension under the "file"
        // category.
        FileUtil.downloadFile(att?.url,"file",UUID.randomUUID().toString()+".zip"){
            if (!it.isNullOrEmpty()) {
                // Only a successful unpack stores the zip path and saves the message status.
                // refreshItem then rebinds, and the next bind derives the folder name from this
                // path. An empty result or a failed unpack leaves the item unchanged.
                if(att!!.extractPintu(File(it))){
                    att.path = it
                    msg!!.attachment = att
                    MessageManager.updateMessageStatus(msg)
                    refreshItem()
                }
            }
        }
    }

}
