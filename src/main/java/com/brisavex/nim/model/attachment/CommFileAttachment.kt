/*
 * Carries a file message attachment: the inherited path, url and size plus a map of extra keys.
 * The secondary constructor reads these from a JSON object and splits the incoming keys between
 * the inherited file fields and params. After that, addParam, getParam and remove edit params.
 * toJson merges params and the file fields into one data object and tags it with fileType.
 */
package com.brisavex.nim.model.attachment

import com.alibaba.fastjson.JSONObject
import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.msg.attachment.FileAttachment

class CommFileAttachment(fileType: Int) : FileAttachment() {
    companion object {
        private const val serialVersionUID = -3774438041755432118L
        private const val keyPath = "path"
        private const val keyUrl = "url"
        private const val keySize = "size"
        /**
         * ExtendCardAttachment also uses this as the type it always writes.
         */
        const val shareExtendcard = 28       //分享牵线卡消息
    }

    var fileType = fileType
    private val params = HashMap<String, Any>()

    constructor(fileType: Int, jObj: JSONObject) : this(fileType) {
        if (CommUtil.isNotEmptyMap(jObj)) {
            jObj.keys.forEach {
                when (it) {
                    // Only these three keys set the inherited file fields; every other key goes to
                    // params, and a null value there is skipped.
                    keySize -> size = CommUtil.toLong(jObj[it], 0L)
                    keyPath -> path = "${jObj[it]}"
                    keyUrl -> url = "${jObj[it]}"
                    else -> jObj[it]?.let { value -> params[it] = value }
                }
            }
        }
    }

    /**
     * 就是如果一个类继承 MsgAttachment 接口，这里要传入一个JSON字符串
     */
    override fun toJson(send: Boolean): String = JSONObject().also { map ->
        params.keys.forEach { map.put(it, params[it]) }
        // Written after params, so a path, url or size key added through addParam is overwritten
        // here by the inherited field.
        map.put(keyPath, path)
        map.put(keyUrl, url)
        map.put(keySize, size)
    }.let {
        JSONObject().apply {
            put("type", fileType)
            put("data", it)
        }.toJSONString()
    }

    fun addParam(key: String, value: Any) {
        params[key] = value
    }

    fun getParam(key: String): Any? = params[key]

    fun remove(key: String) {
        if(params.containsKey(key)){
            params.remove(key)
        }
    }

}
