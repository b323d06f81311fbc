/*
 * Holds the form state for publishing or editing a market product and builds its request
 * parameters. The category and skill tag ids come from the explicit ids when set, otherwise from
 * the chosen MarketType objects. Picked media sit in imgAttaches and are split by their type code
 * into photos and a single video. clear resets the type, price, text and attachment fields between
 * uses.
 */
package com.brisavex.market.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.shop.MarketType
import com.brisavex.base.util.toJson
import java.util.ArrayList
import java.util.LinkedHashMap

@Keep
class PublishReqVo(
    var isModify: Boolean = false,
    var price: Int? = null,
    var content: String? = null,
    var remark: String? = null,
    var acceptTime: String? = null,
    var typeId: Int? = null,
    var subTypeId: Int? = null,
    var wxAcc: String? = null,
    var qqAcc: String? = null,

    var publishType: MarketType? = null,
    var publishSubType: MarketType? = null,
    var audioAttach: FileAttach? = null,
    var finalAttaches: List<FileAttach>? = null
) : IEntity {
    var productId: Long? = null

    /**
     * A stored true wins; when the field is false, the getter falls back to publishType, so
     * assigning false does not hide a game-type publishType.
     */
    var isGameType: Boolean = false
        get() {
            if (field) return true
            return publishType?.isGameType() == true
        }

    var imgAttaches = mutableListOf<FileAttach>()

    fun clear() {
        isGameType = false
        isModify = false
        price = null
        content = null
        remark = null
        acceptTime = null
        typeId = null
        subTypeId = null
        publishType = null
        publishSubType = null
        audioAttach = null
        finalAttaches = null
        imgAttaches.clear()
    }

    fun getParams(): Map<String, String>? {
        // A category must come from either source; this guard is what keeps the publishType!!
        // below from throwing when typeId is null.
        if (typeId == null && publishType == null) return null
        val params = LinkedHashMap<String, String>()
        // market_id is sent only for edits, and only when productId is known; new listings omit
        // it.
        if (isModify) {
            productId?.let {
                params["market_id"] = it.toString()
            }
        }
        // 商品品类
        params["tag_id"] = (typeId ?: publishType!!.tagId).toString()
        // 商品价格
        params["price"] = "$price"
        // 商品文字标题或描述
        params["content"] = content ?: ""
        // 商品图片或视频, type:1图片,2视频
        params["role_attach_json"] = finalAttaches.toJson()
        // Skill tag, remark and accept time are sent only when a subtype exists, e.g. subTypeId 5
        // sends skill_tag_id=5.
        if (subTypeId != null || publishSubType != null) {
            // 游戏类型
            params["skill_tag_id"] = (subTypeId ?: publishSubType!!.tagId).toString()
            // 游戏描述
            remark?.let {
                params["remark"] = it
            }
            // 可接单时间
            acceptTime?.let {
                params["accept_time"] = it
            }
        }

        // 微信号
        wxAcc?.let {
            // Empty or whitespace-only contact accounts are left out rather than sent blank.
            if (it.isNotBlank()) {
                params["wx_num"] = it
            }
        }

        // qq号
        qqAcc?.let {
            if (it.isNotBlank()) {
                params["qq_num"] = it
            }
        }
        return params
    }

    /**
     * Returns a new list of the type 1 (image) attachments, in the same order as imgAttaches.
     */
    fun getPhotoAttaches(): List<FileAttach> {
        return ArrayList<FileAttach>().also {
            for (item in imgAttaches) {
                if (item.type == 1) {
                    it.add(item)
                }
            }
        }
    }

    /**
     * Only the first type 2 (video) attachment is returned; later ones are ignored, and null means
     * there is none.
     */
    fun getVideoAttach(): FileAttach? {
        for (item in imgAttaches) {
            if (item.type == 2) {
                return item
            }
        }
        return null
    }
}
