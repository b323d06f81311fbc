/*
 * Builds share-card message attachments as a numeric shareType plus a map of named params, which
 * toJson writes as {"type": shareType, "data": params}. The JSON constructor rebuilds a card from
 * a type and a data object. The companion factories build cards directly, each fixing a type code
 * and the param keys that card uses. cacheShareCards reads photo1 and photo2 back out of a card to
 * prepare a composed image through AvatarComposer under a per-session key.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.components.AvatarComposer
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 描述：自定义的分享消息
 */
class ShareAttachment : MsgAttachment {
    /**
     * Written as the envelope's "type". The factories use codes such as 19, 23, 30 and 39.
     */
    var shareType = -1

    /**
     * Holds only non-null values: addParam takes a non-null Any, and the JSON constructor skips
     * null entries.
     */
    private val params = HashMap<String, Any>()

    constructor(shareType: Int) {
        this.shareType = shareType
    }

    constructor(shareType: Int, jObj: JSONObject) : this(shareType) {
        // When CommUtil.isNotEmptyMap rejects jObj, params stays empty and toJson writes an empty
        // data object.
        if (CommUtil.isNotEmptyMap(jObj)) {
            for (key in jObj.keys) {
                // Keys that map to JSON null are skipped, so the other fields still parse.
                val value = jObj[key] ?: continue
                params[key] = value
            }
        }
    }

    /**
     * Example: ShareAttachment(37) with only marketId 5 added gives
     * {"type":37,"data":{"marketId":5}}.
     */
    override fun toJson(send: Boolean): String {
        val map = JSONObject()
        for (key in params.keys) {
            map[key] = params[key]
        }

        val json = JSONObject()
        json["type"] = shareType
        json["data"] = map

        return json.toJSONString()
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }


    fun containParam(key: String): Boolean {
        return params.containsKey(key)
    }

    fun getParam(key: String): Any? {
        return params[key]
    }

    fun remove(key: String) {
        params.remove(key)
    }

    companion object {

        /**
         * 家族分享
         */
        fun createFamilyShare(family: FamilyEntity): ShareAttachment {
            // Type 19. tagName falls back to "" when attributes is null, empty, or its first entry
            // has no attrName, and tagColor falls back to "#FFFFFF" when familyType or its
            // startColor is null.
            val attachment = ShareAttachment(19)
            attachment.addParam("name", family.name)
            attachment.addParam("familyId", family.familyId)
            attachment.addParam("photo", family.photo)
            attachment.addParam("des", family.manifesto)
            attachment.addParam("color", family.color)
            attachment.addParam("tagName", family.attributes?.firstOrNull()?.attrName ?: "")
            attachment.addParam("tagColor", family.familyType?.startColor ?: "#FFFFFF")
            return attachment
        }

        /**
         * 爱情卡片 - 缓存数据
         */
        fun cacheShareCards(sessionId: String, attachment: ShareAttachment) {
            // The cache key is the session id prefixed with "love_", e.g. session "abc" gives
            // "love_abc".
            val key = "love_$sessionId"
            val cached = AvatarComposer.getTeamAvatarPath(key)
            // 尚未缓存时才合成
            if (cached.isNullOrBlank()) {
                // getParam returns null for a missing key, and toString on null yields the text
                // "null". createTaskShare is the factory here that sets both photo1 and photo2.
                AvatarComposer.prepareTeamAvatar(
                    key,
                    mutableListOf(attachment.getParam("photo1").toString(), attachment.getParam("photo2").toString())
                )
            }
        }

        /**
         * 喊话卡片分享
         */
        fun createMatchShare(
            hanhuaId: Long, content: String,
            mineId: Long, fromNickname: String, fromPhoto: String, mineSex: Int, fromBirthday: String,
            otherId: Long, targetNickname: String, targetPhoto: String, otherSex: Int, targetBirthday: String
        ): ShareAttachment {
            // Type 30 card with matching fromUid/targetUid, nickname, photo, sex and birthday
            // fields for the two users, plus the hanhuaId and its content.
            val attachment = ShareAttachment(30)
            attachment.addParam("fromUid", mineId)
            attachment.addParam("fromNickName", fromNickname)
            attachment.addParam("fromPhoto", fromPhoto)
            attachment.addParam("fromSex", mineSex)
            attachment.addParam("fromBirthday", fromBirthday)

            attachment.addParam("targetUid", otherId)
            attachment.addParam("targetNickName", targetNickname)
            attachment.addParam("targetPhoto", targetPhoto)
            attachment.addParam("targetSex", otherSex)
            attachment.addParam("targetBirthday", targetBirthday)

            attachment.addParam("hanhuaId", hanhuaId)
            attachment.addParam("content", content)
            return attachment
        }

        /**
         * 音波场景分享
         */
        fun createSoundWaveShare(photo: String, ownerId: Long, uid: Long): ShareAttachment {
            // Shares type 23 with createRoomShare. The owner id goes under danceId and the uid
            // under ownUid, and unlike a room share no danceType is set.
            val attachment = ShareAttachment(23)
            attachment.addParam("title", "音波")
            attachment.addParam("content", "点击卡片，进入我的音波场子，现在就等你啦~")
            attachment.addParam("photo", photo)
            attachment.addParam("danceId", ownerId)
            attachment.addParam("ownUid", uid)
            return attachment
        }

        /**
         * 互动/假面圆桌房间分享
         */
        fun createRoomShare(
            roomName: String,
            nickname: String,
            photo: String,
            roomId: Long,
            hostId: Long,
            isInteractive: Boolean = false
        ): ShareAttachment {
            // roomId is stored as danceId and hostId as ownUid, the same keys the sound-wave share
            // uses. danceType 20 is added, and isInteractive only changes the tip text.
            val attachment = ShareAttachment(23)
            attachment.addParam("title", roomName)
            attachment.addParam("content", "快来一起玩耍吧~")
            attachment.addParam("tip", if (isInteractive) "点击进入 $nickname 的互动房间" else "点击进入 $nickname 的假面圆桌房间")
            attachment.addParam("photo", photo)
            attachment.addParam("danceId", roomId)
            attachment.addParam("ownUid", hostId)
            attachment.addParam("danceType", 20)
            return attachment
        }

        /**
         * 舞会邀请分享
         */
        fun createDanceInviteShare(uid: Long): ShareAttachment {
            val attachment = ShareAttachment(38)
            attachment.addParam("title", "舞会邀请")
            // The inviting user's nickname is read from UserManager when the card is built, not
            // passed in.
            attachment.addParam("desc", "${UserManager.instance.getNickName2()}邀请你进入72小时假面舞会")
            attachment.addParam("memberId", uid)
            return attachment
        }

        /**
         * 房主破格分享
         */
        fun createHostInviteShare(nickname: String, offerId: Long): ShareAttachment {
            val attachment = ShareAttachment(24)
            attachment.addParam("title", "房主破格邀请函")
            attachment.addParam("desc", "你向${nickname}发起了房主破格邀请")
            attachment.addParam("tip", "点击按钮与邀请人缔结绑定并成为正式房主")
            // offerId is stored under the key cardId.
            attachment.addParam("cardId", offerId)
            return attachment
        }

        /**
         * 集市分享
         */
        fun createMarketShare(marketId: Long, photoUrl: String, title: String): ShareAttachment {
            val attachment = ShareAttachment(37)
            attachment.addParam("marketId", marketId)
            // This card uses the key photoUrl rather than photo.
            attachment.addParam("photoUrl", photoUrl)
            attachment.addParam("title", title)
            return attachment
        }

        /**
         * 任务分享
         */
        fun createTaskShare(taskId: Long, title: String, photo: String): ShareAttachment {
            val attachment = ShareAttachment(39)
            attachment.addParam("taskId", taskId)
            attachment.addParam("title", title)
            // photo1 is the current user's photo from UserManager and photo2 is the task photo.
            // These are the two keys cacheShareCards reads.
            attachment.addParam("photo1", UserManager.instance.getPhoto2())
            attachment.addParam("photo2", photo)
            return attachment
        }

        /**
         * 标签分享
         */
        fun createTagShare(title: String, photo: String, tagId: Long, tagType: Int): ShareAttachment {
            val attachment = ShareAttachment(29)
            attachment.addParam("title", title)
            attachment.addParam("photo", photo)
            attachment.addParam("tagId", tagId)
            attachment.addParam("tagType", tagType)
            return attachment
        }

        /**
         *  网页卡片分享
         */
        fun createLocationShare(title: String, photo: String, address: String, describe: String): ShareAttachment {
            // Uses type 21 and the key names GujiAttachment reads. contentType is set to
            // typeWebAction (4), and describe is stored under content.
            val attachment = ShareAttachment(21)
            attachment.addParam("title", title)
            attachment.addParam("photo", photo)
            attachment.addParam("contentType", GujiAttachment.typeWebAction)
            attachment.addParam("content", describe)
            attachment.addParam("address", address)
            return attachment
        }

        private const val serialVersionUID = -8676003556075025855L

        //分享卡片类型
        val attachmentTypes = mutableListOf<Int>(
            19, 20, 23,
            24, 16, 29, 30,
            37, 38, 39
        )

    }

}
