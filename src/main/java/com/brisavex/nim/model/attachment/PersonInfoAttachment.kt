/*
 * Carries a free-form key/value attachment. The JSON constructor copies every entry of the input
 * object into params, and addParam, getParam and remove edit that map. toJson wraps a copy of the
 * map as data under a fixed type of 6.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 描述：自定义的个人信息
 */
class PersonInfoAttachment : MsgAttachment {

    private val params = HashMap<String, Any>()

    /**
     * Set by both constructors but not written by toJson, which always puts 6 as the type.
     */
    var type = -1

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, jObj: JSONObject) : this(type) {
        if (CommUtil.isNotEmptyMap(jObj)) {
            for (key in jObj.keys) {
                val value = jObj[key]!!
                params[key] = value
            }
        }
    }

    override fun toJson(send: Boolean): String {

        val map = JSONObject()
        for (key in params.keys) {
            map[key] = params[key]
        }


        val json = JSONObject()
        json["type"] = 6
        json["data"] = map

        return json.toJSONString()
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }


    fun getParam(key: String): Any? {
        return params[key]
    }

    fun remove(key: String) {
        params.remove(key)
    }

    companion object {

        private const val serialVersionUID = 3241724286984798233L

    }
}
