/*
 * Wraps account endpoints on top of BaseApi.post: each method turns its arguments into a map of
 * string form fields and passes an observer that receives the parsed response. Login, SMS-sending
 * and third-party login or bind first obtain a token through AppGlobals.fetchWatchManToken. Only
 * inside that callback do they call a private WithToken method, which adds the token as
 * guardian_token. All other calls post directly. Passwords are hashed with StringUtil.md5 before
 * sending. Calls that need no caller-visible result pass a SilentObserver.
 */
package account.login

import account.model.LoginInfo2
import app.ui.AppGlobals
import com.brisavex.account.model.entity.BindThirdEntity
import com.brisavex.account.model.entity.MobileVerify
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.toJson

object UserApi: BaseApi() {
    private fun thirdPartyLoginWithToken(info: LoginInfo2, observer: BaseResultObserver<Result<UserInfoEntity>>, token: String) {
        // Third-party login sends the fields from buildBindParams, so the request carries
        // nick_name, photo and a type of "1" or "3", plus guardian_token.
        val params = info.buildBindParams().apply {
            put("guardian_token", token)
        }
        post("/service/user/third-party-login.htm", params, observer)
    }

    // 使用Token进行第三方绑定
    private fun bindThirdPartyWithToken(info: LoginInfo2, observer: BaseResultObserver<BaseResult>?, token: String) {
        // Binding sends buildLoginParams, so type is always "1" and only login_type, open_id and
        // union_id are included beside the token.
        val params = info.buildLoginParams().apply {
            put("guardian_token", token)
        }
        // With no observer supplied, as with the bindThirdParty default, the response goes to
        // SilentObserver(true).
        post("/service/user/third-party-bind.htm", params, observer ?: SilentObserver(true))
    }

    private fun mobileLoginWithToken(mobile: String, smsCode: String, observer: BaseResultObserver<Result<UserInfoEntity>>, token: String) {
        buildParams("MOBILE-LOGIN", mapOf(
            "phone" to mobile,
            "sms_code" to smsCode,
            "guardian_token" to token
        ))
        // The posted form holds the phone, the SMS code and the guardian token exactly as given,
        // with no hashing.
        post("/service/user/mobile-login.htm", mapOf(
            "phone" to mobile,
            "sms_code" to smsCode,
            "guardian_token" to token
        ), observer)
    }

    // 修改性别 (注意参数是 sex)
    fun updateSex(sex: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/user/user-sex-update.htm", mapOf(
            "sex" to sex.toString()
        ), observer)
    }

    fun insertExtendTag(type: Int, name: String, observer: BaseResultObserver<Result<ExtendTag>>) {
        post("/service/extend/extend-tag-insert.htm", mapOf(
            "type" to type.toString(),
            "tag_name" to name
        ), observer)
    }

    fun changePassword(type: Int, phone: String, newPwd: String, oldPwd: String?, observer: BaseResultObserver<BaseResult>) {
        // nation_code carries the fixed value "86" and no SMS code is sent. A blank old
        // password is sent as an empty string, not hashed.
        post("/service/user/password-reset.htm", mapOf(
            "type" to type.toString(),
            "phone" to phone,
            "nation_code" to "86",
            "old_password" to (if (oldPwd.isNullOrBlank()) "" else StringUtil.md5(oldPwd)),
            "new_password" to StringUtil.md5(newPwd)
        ), observer)
    }

    /**
     * Sends both identifiers as given, so an empty unionId is posted as an empty string.
     */
    fun verifyOpenId(openId: String, unionId: String, observer: BaseResultObserver<Result<MobileVerify>>) {
        post("/service/user/openid-verify.htm", mapOf(
            "open_id" to openId,
            "union_id" to unionId
        ), observer)
    }

    // 修改标签 (Tag ID 是 Long)
    fun updateExtendCardTags(tags: List<Long>, observer: BaseResultObserver<BaseResult>) {
        // 这是一个 JSON 字符串参数
        // 1. 构造 Map 结构: {"myTags": [...]}
        // 2. 转 JSON 字符串
        // 3. 包装进 "card_json"
        val myTagsMap = mapOf("myTags" to tags)
        // For tags [3, 7], the map becomes {"myTags":[3,7]}, which is then sent as the single
        // card_json field.
        val jsonString = myTagsMap.toJson()

        val params = mapOf(
            "card_json" to jsonString
        )

        // 已有名片则更新，否则新建
        val isRealCard = UserManager.getUserInfo()?.extendCard?.isReal == true
        val api = if (isRealCard) "/service/extend/extend-card-update.htm" else "/service/extend/extend-card-insert.htm"
        val obs = observer
        post(api, params, obs)
    }

    // 删除标签 (Tag ID 是 Long, 使用 tag_id)
    fun removeExtendTag(tagId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/extend/extend-tag-remove.htm", mapOf(
            "tag_id" to tagId.toString()
        ), observer)
    }

    /**
     * Only reachable after a token has been fetched; the country code is always sent as "86".
     */
    private fun sendSmsCodeWithToken(mobile: String, observer: BaseResultObserver<BaseResult>, token: String) {
        post("/service/sms/security-code-generate.htm", mapOf(
            "phone" to mobile,
            "guardian_token" to token,
            "nation_code" to "86"
        ), observer)
    }

    // 帐号密码登录接口
    private fun userLoginWithToken(account: String, password: String, observer: BaseResultObserver<Result<UserInfoEntity>>, token: String) {
        // The account is sent as typed, but the password is replaced by its MD5 hash.
        post("/service/user/user-login.htm", mapOf(
            "account" to account,
            "password" to StringUtil.md5(password),
            "guardian_token" to token
        ), observer)
    }

    // --- 公开方法 ---

    fun sendSmsCode(mobile: String, observer: BaseResultObserver<BaseResult>) {
        // The request is posted from within the token callback, so the SMS is only requested once
        // fetchWatchManToken supplies a token.
        AppGlobals.fetchWatchManToken { sendSmsCodeWithToken(mobile, observer, it) }
    }

    // 手机号重设密码
    fun resetPasswordBySms(mobile: String, smsCode: String, password: String, observer: BaseResultObserver<BaseResult>) {
        // Unlike changePassword, this sends the user's SMS code and sends no
        // "type" or old_password.
        post("/service/user/password-reset.htm", mapOf(
            "phone" to mobile,
            "sms_code" to smsCode,
            "new_password" to StringUtil.md5(password),
            "nation_code" to "86"
        ), observer)
    }

    /**
     * The observer defaults to null, which lets callers bind without handling the reply.
     */
    fun bindThirdParty(info: LoginInfo2, observer: BaseResultObserver<BaseResult>? = null) {
        AppGlobals.fetchWatchManToken { bindThirdPartyWithToken(info, observer, it) }
    }

    fun retrieveThirdPartyBinds(observer: BaseResultObserver<PageResult<BindThirdEntity>>) {
        // No parameter map is given, so the post relies on BaseApi's default parameters.
        post("/service/user/third-party-bind-retrieve.htm", observer = observer)
    }

    fun thirdPartyLogin(info: LoginInfo2, observer: BaseResultObserver<Result<UserInfoEntity>>) {
        AppGlobals.fetchWatchManToken { thirdPartyLoginWithToken(info, observer, it) }
    }

    fun setMatchUserLocked(unlock: Boolean) {
        // true posts to the unlock endpoint and false to the lock endpoint, and the reply is
        // discarded through SilentObserver.
        val api = if (unlock) "/service/match/match-user-unlock.htm" else "/service/match/match-user-lock.htm"
        post(api, observer = SilentObserver())
    }

    fun dismissThirdParty(loginType: Int, openId: String, observer: BaseResultObserver<BaseResult>) {
        post("/service/user/third-party-dismiss.htm", mapOf(
            "login_type" to loginType.toString(),
            "open_id" to openId
        ), observer)
    }

    // 更新派对展示状态
    fun updatePartyShowStatus(show: Boolean) {
        val value = if (show) "1" else "0" // 值为字符串 "0"/"1"
        // The reply is discarded, so callers get no indication of success or failure.
        post("/service/user/user-party-show-update.htm", mapOf(
            "show" to value
        ), SilentObserver())
    }

    // 清理用户账号
    fun cleanUserData(observer: BaseResultObserver<BaseResult>) {
        post("/service/user/user-clean.htm", observer = observer)
    }

    // 第三方绑定手机号
    fun bindThirdPartyMobile(mobile: String, smsCode: String, observer: BaseResultObserver<BaseResult>) {
        // Sends type "1" and country code "86" with the user's phone and SMS code.
        post("/service/user/third-party-bind-mobile.htm", mapOf(
            "type" to "1",
            "phone" to mobile,
            "sms_code" to smsCode,
            "nation_code" to "86"
        ), observer)
    }

    // 更换绑定手机号
    fun changeBindMobile(phone: String, code: String, observer: BaseResultObserver<BaseResult>) {
        // Unlike bindThirdPartyMobile, this sends no nation_code.
        post("/service/user/change-bind-mobile.htm", mapOf(
            "type" to "1",
            "phone" to phone,
            "sms_code" to code
        ), observer)
    }

    // 查询匹配锁状态
    fun retrieveMatchUserLock(observer: BaseResultObserver<Result<Int>>) {
        post("/service/match/match-user-lock-retrieve.htm", observer = observer)
    }

    // 校验手机
    fun validateMobile(phone: String, code: String, observer: BaseResultObserver<Result<Int>>) {
        post("/service/sys/validate-mobile.htm", mapOf(
            "phone" to phone,
            "sms_code" to code
        ), observer)
    }

    // 查询密码是否设置
    fun checkPasswordSet(observer: BaseResultObserver<Result<Boolean>>) {
        post("/service/user/password-judge.htm", observer = observer)
    }

    // 核查手机
    fun verifyMobile(mobile: String, observer: BaseResultObserver<Result<MobileVerify>>) {
        // Only the phone and country code "86" are sent; the reply is parsed as MobileVerify.
        post("/service/user/mobile-verify.htm", mapOf(
            "phone" to mobile,
            "nation_code" to "86"
        ), observer)
    }

    // 查询用户注册状态
    fun retrieveAccountStatus(phone: String, observer: BaseResultObserver<Result<UserInfoEntity>>) {
        post("/service/user/account-status-retrieve.htm", mapOf(
            "phone" to phone
        ), observer)
    }

    // 查询名片标签
    fun retrieveExtendTags(observer: BaseResultObserver<Result<ExtendCardTag>>) {
        post("/service/extend/extend-tags-retrieve.htm", observer = observer)
    }

    // 使用帐号登录
    fun loginWithAccount(account: String, password: String, observer: BaseResultObserver<Result<UserInfoEntity>>) {
        // The password is hashed in userLoginWithToken, after the token has arrived.
        AppGlobals.fetchWatchManToken { userLoginWithToken(account, password, observer, it) }
    }

    /**
     * The phone and SMS code go out unchanged once the token callback fires.
     */
    fun loginWithMobile(mobile: String, smsCode: String, observer: BaseResultObserver<Result<UserInfoEntity>>) {
        AppGlobals.fetchWatchManToken { mobileLoginWithToken(mobile, smsCode, observer, it) }
    }
}
