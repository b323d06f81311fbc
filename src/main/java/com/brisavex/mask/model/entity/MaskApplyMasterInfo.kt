/*
 * Holds an application form's fields as mutable strings that all start empty. Only the QQ and
 * WeChat numbers may also be null.
 */
package com.brisavex.mask.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MaskApplyMasterInfo : IEntity {

    var realName: String = ""

    var idCardNum: String = ""

    var idCardNumRepeat: String = ""

    var phoneNum: String = ""

    var qqNum: String? = ""

    var weChatNum: String? = ""

    var job: String = ""

    var favor: String = ""

    var special: String = ""

    var spaceTime: String = ""

    var introduce: String = ""
}
