/*
 * Holds third-party login data and turns it into request field maps in which null properties are
 * simply left out. buildLoginParams always sets type "1". buildBindParams also adds nick_name and
 * photo. It sets type "1" with phone and sms_code only when both private fields are non-null;
 * otherwise it sets type "3" and sends no phone or code.
 */
package account.model

class LoginInfo2 {
    var loginType: Int? = null
    var openId: String? = null
    var unionId: String? = null
    var nickName: String? = null
    var photo: String? = null
    private var phone: String? = null
    private var smsCode: String? = null

    fun buildLoginParams(): MutableMap<String, String> {
        return mutableMapOf<String, String>().also {
            it["type"] = "1"
            loginType?.let { type -> it["login_type"] = type.toString() }
            openId?.let { id -> it["open_id"] = id }
            unionId?.let { id -> it["union_id"] = id }
        }
    }

    fun buildBindParams(): MutableMap<String, String> {
        return mutableMapOf<String, String>().also {
            loginType?.let { type -> it["login_type"] = type.toString() }
            openId?.let { id -> it["open_id"] = id }
            unionId?.let { id -> it["union_id"] = id }
            nickName?.let { n -> it["nick_name"] = n }
            photo?.let { p -> it["photo"] = p }

            // These are copied to locals because mutable properties cannot be smart-cast after a
            // null check.
            val phoneValue = phone
            val smsCodeValue = smsCode

            // For example, phone "x" with smsCode null fails this check, so the map gets type "3"
            // and no phone key.
            if (phoneValue != null && smsCodeValue != null) {
                it["type"] = "1"
                it["phone"] = phoneValue
                it["sms_code"] = smsCodeValue
            } else {
                it["type"] = "3"
            }
        }
    }
}
