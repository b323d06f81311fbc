/*
 * Builds and reads attachment JSON made of a type code plus optional data. packData writes it, and
 * parse turns it back into one attachment class per type code; unknown or malformed text gives
 * null. The same object forwards received P2P messages and custom notifications to
 * ModuleHub.dispatchMessage. Messages go with their remote extension, notifications with their
 * parsed JSON and no message.
 */
package com.brisavex.nim.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brisavex.base.module.ModuleHub
import com.brisavex.nim.message.attachment.DiceAttachment
import com.brisavex.nim.message.attachment.FingerAttachment
import com.brisavex.nim.message.attachment.GiftAttachment
import com.brisavex.nim.message.attachment.PaletteAttachment
import com.brisavex.nim.message.attachment.PartyHandSuccessAttachment
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.model.attachment.CommFileAttachment
import com.brisavex.nim.model.attachment.ConfessionApplyAttachment
import com.brisavex.nim.model.attachment.ConfessionConfirmAttachment
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.brisavex.nim.model.attachment.GujiAttachment
import com.brisavex.nim.model.attachment.PersonInfoAttachment
import com.brisavex.nim.model.attachment.PintuAttachment
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.nim.model.attachment.RedPacketTipAttachment
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.model.attachment.TipAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 自定义消息解析：附件内容为 {"type": 类型码, "data": {...}}，按类型码还原成附件；
 * 收到的单聊消息和自定义通知交给各模块处理。
 */
object MessageParser : MsgAttachmentParser {

    private const val KEY_TYPE = "type"
    private const val KEY_DATA = "data"

    /**
     * 打包附件内容，data 为 null 时不写 data
     */
    fun packData(type: Int, data: JSONObject?): String {
        val json = JSONObject()
        // For example, packData(12, {"id":1}) gives {"type":12,"data":{"id":1}}, and packData(12,
        // null) gives {"type":12}.
        json[KEY_TYPE] = type
        if (data != null) {
            json[KEY_DATA] = data
        }
        return json.toJSONString()
    }

    /**
     * 类型码与各附件 toJson 写出的类型码一致；未知类型返回 null
     */
    override fun parse(attach: String?): MsgAttachment? {
        // Malformed JSON throws and is caught; both that and a null parse result make parse return
        // null.
        val json = try {
            JSON.parseObject(attach)
        } catch (e: Exception) {
            null
        } ?: return null
        // getIntValue reads a missing type as 0, which is then matched like any other code.
        val type = json.getIntValue(KEY_TYPE)
        // A missing data object becomes an empty one, so each attachment constructor gets a
        // non-null object.
        val data = json.getJSONObject(KEY_DATA) ?: JSONObject()
        // Branches are tried in order and the first match wins. A code listed both as a constant
        // and in a later type set goes to the earlier class.
        return when (type) {
            3 -> StickerAttachment(data)
            6 -> PersonInfoAttachment(type, data)
            7 -> PintuAttachment(data)
            8 -> PaletteAttachment(data)
            10 -> DiceAttachment(data)
            11 -> FingerAttachment(data)
            12 -> RedPacketAttachment(data)
            13 -> RedPacketTipAttachment(data)
            14 -> GiftAttachment(data)
            21 -> GujiAttachment(data)
            22 -> PartyHandSuccessAttachment(data)
            // Both constants go to FullWidthAttachment, which receives the code along with the
            // data.
            FullWidthAttachment.createExtendCard, FullWidthAttachment.typeFriendCard -> FullWidthAttachment(type, data)
            26 -> ConfessionApplyAttachment(data)
            27 -> ConfessionConfirmAttachment(data)
            CommFileAttachment.shareExtendcard -> CommFileAttachment(type, data)
            TipAttachment.partyMasterActiveTip -> TipAttachment(type, data)
            in ShareAttachment.attachmentTypes -> ShareAttachment(type, data)
            in CustomAttachment.getAttachmentTypes() -> CustomAttachment(type, data)
            else -> null
        }
    }

    /**
     * 收到的单聊消息交给各模块（扩展字段作为参数），第一个处理了的模块为止
     */
    fun parseReceiveP2pMessage(msg: IMMessage) {
        ModuleHub.dispatchMessage(msg, msg.remoteExtension)
    }

    /**
     * 自定义通知的内容是 JSON（如 {"type":608,...}），解析后交给各模块
     */
    fun parseNotification(notification: CustomNotification) {
        val content = notification.content
        if (content.isNullOrBlank()) return
        val map: Map<String, Any>? = try {
            // The parsed JSONObject is a Map, so it is handed over as is; malformed content gives
            // null and nothing is dispatched.
            JSON.parseObject(content)
        } catch (e: Exception) {
            null
        }
        if (map != null) {
            // No message is passed, only the parsed map.
            ModuleHub.dispatchMessage(null, map)
        }
    }
}
