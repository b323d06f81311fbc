/*
 * Builds string-keyed form parameters for user, gift, report, config and telemetry requests and
 * sends them. Most methods pass a service path, a parameter map or null, and an observer to the
 * inherited post. Two report calls instead go through the nested Retrofit interface with absolute
 * URLs, after buildParams wraps their parameters under a fixed tag string. Calls that return data
 * take a caller's BaseResultObserver, while fire-and-forget telemetry subscribes a SilentObserver.
 * Several telemetry calls first check that the current user info is marked real and send nothing
 * otherwise.
 */
package com.brisavex.base.model

import app.callback.ResultMapper
import app.monitor.AnalyticsTracker
import app.ui.AppGlobals
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.collection.ActionModel
import com.brisavex.base.model.entity.AppConfigResult
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.SensitiveClassify
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.GiftPackage
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.model.entity.user.PoolGiftEntity
import com.brisavex.base.model.entity.user.ReportEntity
import com.brisavex.base.model.entity.user.RoomBackground
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.toJson
import com.brisavex.base.util.toLong
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.LinkedHashMap

object AppApi : BaseApi() {

    /**
     * Created once, when the object is first used, and shared by the two methods that bypass post.
     */
    private val reportService: ReportService = RetrofitManager.create(ReportService::class.java)

    /**
     * target_uid comes from the current user via UserManager.getUid2, while the uid argument
     * becomes accept_uid. Every numeric argument is stringified because the form map holds only
     * strings.
     */
    fun reportSensitiveWord(source: Int, wordType: Int, id: Long, word: String, content: String, uid: Long) {
        val params = mapOf<String, String>(
            "word_type" to wordType.toString(),
            "sensitiveId" to id.toString(),
            "word" to word,
            "content" to content,
            "source_type" to source.toString(),
            "target_uid" to UserManager.getUid2().toString(),
            "accept_uid" to uid.toString()
        )
        reportService.addSensitiveReport(buildParams("SENSITIVE-REPORT-ADD", params))
            .compose(ResultMapper())
            .subscribe(SilentObserver())
    }

    /**
     * The whole list is serialized into one JSON string under action_json. Nothing is sent unless
     * the current user info is marked real.
     */
    fun uploadActions(actionModels: List<ActionModel>) {
        if (UserManager.getUserInfo().isReal) {
            post("/service/statistic/statistic-insert.htm", mapOf("action_json" to actionModels.toJson()), SilentObserver())
        }
    }

    /**
     * enter true maps to type "1" and false to "2", so entering room 42 sends type=1 and
     * record_id=42. Nothing is sent for a user who is not marked real.
     */
    fun reportRoomVisit(enter: Boolean, type: Int, roomId: Long) {
        if (UserManager.getUserInfo().isReal) {
            post(
                "/service/user/user-record-room.htm",
                mapOf("type" to (if (enter) "1" else "2"), "record_type" to type.toString(), "record_id" to roomId.toString()),
                SilentObserver()
            )
        }
    }

    /**
     * Coming to the foreground (background false) first calls ServiceGateway.syncRunningTime and
     * then posts to the arouse path. Going to the background posts to the background path with no
     * parameters. Both cases are skipped for a user who is not marked real.
     */
    fun reportAppState(background: Boolean) {
        if (UserManager.getUserInfo().isReal) {
            if (!background) {
                ServiceGateway.syncRunningTime()
            }
            post(
                if (background) "/service/sys/app-background.htm" else "/service/sys/app-arouse.htm",
                null,
                SilentObserver()
            )
        }
    }

    /**
     * miniApp selects type "1"; otherwise type is "0".
     */
    fun getPoolGifts(miniApp: Boolean, observer: BaseResultObserver<PageResult<PoolGiftEntity>>) {
        post("/service/gift/gift-list.htm", mapOf("type" to (if (miniApp) "1" else "0")), observer)
    }

    /**
     * type defaults to 1, but observer follows it without a default, so a caller that omits type
     * must pass observer by name.
     */
    fun getGiftPackages(type: Int = 1, observer: BaseResultObserver<PageResult<GiftPackage>>) {
        post(
            "/service/user/gift-package-retrieve.htm",
            mapOf("pack_type" to type.toString()),
            observer
        )
    }

    /**
     * The LinkedHashMap keeps insertion order. The list of maps is sent as one JSON string under
     * musicHotList.
     */
    fun reportMusicHot(musicHotList: List<Map<String, Long>>) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["musicHotList"] = musicHotList.toJson()
        reportService.reportMusicHot(buildParams("MUSIC-HOT-REPORT", params))
            .compose(ResultMapper())
            .subscribe(SilentObserver())
    }

    /**
     * type is added only for miniApp, so the plain request carries friend_uid alone.
     */
    fun getPersonCenter(uid: Long, miniApp: Boolean, observer: BaseResultObserver<Result<UserInfoEntity>>) {
        val params = mutableMapOf<String, String>("friend_uid" to uid.toString())
        if (miniApp) {
            params["type"] = "1"
        }
        post("/service/user/person-center.htm", params, observer)
    }

    /**
     * Only the prettyNum entry of the returned string map is used; it is converted with toLong and
     * then handed to callback.
     */
    fun getPrettyNum(targetUid: Long, callback: ResultCallback<Long>) {
        post("/service/user/person-user-pretty-num.htm", mapOf("target_uid" to targetUid.toString()),
            object : BaseResultObserver<Result<MutableMap<String, String>>>() {
                override fun onResult2(result: Result<MutableMap<String, String>>) {
                    // A missing data map or missing prettyNum key passes null to toLong. Failures
                    // never reach the callback, because only onResult2 is overridden.
                    callback.onResult(result.data?.get("prettyNum").toLong())
                }
            })
    }

    /**
     * Optional fields are added only when present. report_content needs non-blank content, so
     * content "  " is dropped. img_json needs a non-empty image list. After these checks, content
     * and imgList are smart-cast to non-null.
     */
    fun reportContent(reportType: Int, targetId: Long, reportId: Int, content: String? = null, imgList: List<String>? = null, observer: BaseResultObserver<BaseResult>) {
        val params = mutableMapOf<String, String>(
            "report_type" to reportType.toString(),
            "target_id" to targetId.toString(),
            "type_id" to reportId.toString()
        )
        if (!content.isNullOrBlank()) {
            params["report_content"] = content
        }
        if (!imgList.isNullOrEmpty()) {
            params["img_json"] = imgList.toJson()
        }
        post("/service/report/report-insert.htm", params, observer)
    }

    /**
     * The post runs inside the token callback, so observer hears nothing until fetchWatchManToken
     * invokes it. nation_code is fixed in the shown map.
     */
    fun sendSmsCode(mobile: String, observer: BaseResultObserver<BaseResult>) {
        // The SMS request needs a guardian token, so fetch it first
        AppGlobals.fetchWatchManToken { token ->
            post("/service/sms/security-code-generate.htm", mapOf("phone" to mobile, "guardian_token" to token, "nation_code" to "86"), observer)
        }
    }

    /**
     * The channel from AnalyticsTracker.getChannel is sent as market_name.
     */
    fun checkAppVersion(observer: BaseResultObserver<Result<AppVersion>>) {
        post("/service/version-update-detect.htm", mapOf("market_name" to AnalyticsTracker.getChannel()), observer)
    }

    fun getModuleUpdates(observer: BaseResultObserver<PageResult<AppVersion>>) {
        post("/service/sys/module-update-detect.htm", null, observer)
    }

    fun getAppConfig(observer: BaseResultObserver<AppConfigResult>) {
        post("/service/index.htm", null, observer)
    }

    fun getDanceBackgrounds(observer: BaseResultObserver<PageResult<RoomBackground>>) {
        post("/service/dance/retrieve-dance-background.htm", mapOf("type" to "3"), observer)
    }

    fun getGifts(type: Int, observer: BaseResultObserver<PageResult<GiftEntity>>) {
        post("/service/sys/gift-retrieve.htm", mapOf("type" to type.toString()), observer)
    }

    fun getMagicBalls(observer: BaseResultObserver<PageResult<BridaRexEntity>>) {
        post("/service/magic/magic-detail-retrieve.htm", null, observer)
    }

    fun getReportTypes(observer: BaseResultObserver<PageResult<ReportEntity>>) {
        post("/service/report-type-retrieve.htm", null, observer)
    }

    fun getSensitiveClassify(versionJson: String, observer: BaseResultObserver<PageResult<SensitiveClassify>>) {
        post("/service/retrieve-sensitive-version.htm", mapOf("sensitive_json" to versionJson), observer)
    }

    /**
     * A null observer is replaced with a SilentObserver, so the request is still sent. fullScreen
     * maps to status "1"; otherwise status is "0".
     */
    fun receiveInduceReward(type: Int, fullScreen: Boolean, observer: BaseResultObserver<Result<String>>?) {
        post("/service/user/user-induce-receive.htm", mapOf("type" to type.toString(), "status" to (if (fullScreen) "1" else "0")), observer ?: SilentObserver())
    }

    /**
     * Sends no parameters and discards the response. logout below works the same way.
     */
    fun sendHeartbeat() {
        post("/service/user/user-heartbeat.htm", null, SilentObserver())
    }

    fun logout() {
        post("/service/user/user-logout.htm", null, SilentObserver())
    }

    interface ReportService {

        @POST("https://console.backend.example/api/sensitive-report/add")
        @FormUrlEncoded
        fun addSensitiveReport(@FieldMap params: Map<String, String>): Observable<BaseResult>

        @POST("https://console.backend.example/api/check/music/music-hot-report")
        @FormUrlEncoded
        fun reportMusicHot(@FieldMap params: Map<String, String>): Observable<BaseResult>

    }

}
