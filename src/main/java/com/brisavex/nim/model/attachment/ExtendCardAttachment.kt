/*
 * Carries a shared extension card as a free-form parameter map. The map is filled from received
 * JSON or by addParam, read by getParam and trimmed by remove. toJson sends the whole map as data.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * The stored type is kept but toJson always writes CommFileAttachment.shareExtendcard (28).
 */
class ExtendCardAttachment(type: Int) : MsgAttachment {
    companion object {
        private const val serialVersionUID = -4271884039567246216L
    }

    var type = type
    private val params = HashMap<String, Any>()

    constructor(type: Int, jObj: JSONObject) : this(type) {
        if (CommUtil.isNotEmptyMap(jObj)) {
            jObj.keys.forEach {
                // A null value in the source object is skipped.
                jObj[it]?.let { value -> params[it] = value }
            }
        }
    }

    /**
     * An empty params still yields a data object, just with no keys.
     */
    override fun toJson(send: Boolean): String = JSONObject().also { map ->
        params.keys.forEach { map.put(it, params[it]) }
    }.let {
        JSONObject().apply {
            put("type", CommFileAttachment.shareExtendcard)
            put("data", it)
        }.toJSONString()
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }

    /**
     * Values are never null, because addParam and the constructor store only non-null ones, so
     * null here means the key is absent.
     */
    fun getParam(key: String): Any? = params[key]

    fun remove(key: String) {
        if(params.containsKey(key)){
            params.remove(key)
        }
    }

}
