/*
 * Maps each task, sign-in and era operation to one BaseApi.post call, giving a server path, a map
 * of string parameters or null, and a typed observer that receives the response. Numeric arguments
 * are sent as strings, and a list of IDs is serialized to JSON into a single field. The week/month
 * card extra sign runs in two steps: it first fetches a token from AppGlobals, then posts from
 * inside that callback. Some parameters get fallbacks: querySystemTasks uses the current user's
 * uid when no friend uid is given, and the extra sign sends an empty token when none is returned.
 */
package app.task.sign

import app.ui.AppGlobals
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.TaskEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.toJson
import com.brisavex.task.model.entity.AstroFortuneEntity
import com.brisavex.task.model.entity.EraAwardTotal
import com.brisavex.task.model.entity.EraInfo
import com.brisavex.task.model.entity.EraTaskTotal
import com.brisavex.task.model.entity.ReceiveEraAwardTotal
import com.brisavex.task.model.entity.SignEntity
import com.brisavex.task.model.entity.UserSignedEntity
import com.brisavex.task.model.entity.WeekMonthCardSignEntity

/**
 * The object holds no state, and each call starts its own request. TaskManager uses
 * requestWeekMonthCardSign, queryEraConfig and uploadSpecialTask. receiveEraAward picks its
 * endpoint from the id. For example, id 5 posts to era-award with id "5", while the default -1, 0
 * or any negative id posts to era-multi-award with no parameters. Because the defaulted id comes
 * before listener, a caller who relies on the default must pass listener by name.
 */
object TaskSignApi : BaseApi() {

    /** 任务：上报家族任务完成 */
    fun reportFamilyTaskFinish(fid: Long, identify: Int, listener: BaseResultObserver<BaseResult>) { post("/service/family/task-finish.htm", mapOf("family_id" to fid.toString(), "identify" to identify.toString()), listener) }

    /** 签到&提升：历史签到奖励 */
    fun querySignAwards(startDate: String, endDate: String, listener: BaseResultObserver<Result<SignEntity>>) { post("/service/user/user-sign-award-retrieve.htm", mutableMapOf("start_date" to startDate, "end_date" to endDate), listener) }
    /** 签到&提升：历史签到 */
    fun querySignHistory(startDate: String, endDate: String, listener: BaseResultObserver<Result<SignEntity>>) { post("/service/user/user-sign-retrieve.htm", mutableMapOf("start_date" to startDate, "end_date" to endDate), listener) }
    /** 签到&提升：获取系统任务列表，未传好友uid时使用当前用户uid */
    fun querySystemTasks(fr_uid: Long?, task_type: Int, listener: BaseResultObserver<PageResult<TaskEntity>>) { post("/service/user/system-task-retrieve.htm", mapOf("friend_uid" to (fr_uid?.toString() ?: UserManager.instance.getUid2().toString()), "task_type" to task_type.toString()), listener) }
    /** 签到&提升：周月卡附加签到 */
    private fun requestExtraSign(listener: BaseResultObserver<Result<WeekMonthCardSignEntity>>, guardian_token: String?) { post("/service/user/user-extra-sign.htm", mapOf("guardian_token" to (guardian_token ?: "")), listener) }
    /** 签到&提升：补签 */
    fun queryBackupSign(date: String, listener: BaseResultObserver<Result<UserSignedEntity>>) { post("/service/user/user-backup-sign.htm", mapOf("date" to date, "source_module" to "12"), listener) }
    /** 签到&提升：运势详情 */
    fun queryFortuneDetail(listener: BaseResultObserver<Result<AstroFortuneEntity>>) { post("/service/match/user-fortune-detail.htm", null, listener) }
    /** 签到&提升：四季奖励 */
    fun queryEraList(listener: BaseResultObserver<Result<EraAwardTotal>>) { post("/service/era/era-list.htm", null, listener) }
    /** 签到&提升：四季奖励（详情）*/
    fun queryEraView(listener: BaseResultObserver<Result<EraAwardTotal>>) { post("/service/era/era-view.htm", null, listener) }
    /** 签到&提升：四季配置 */
    fun queryEraConfig(listener: BaseResultObserver<Result<EraInfo>>) { post("/service/era/era-config.htm", null, listener) }
    /** 签到&提升：获取所有装扮品 */
    fun queryEraDressList(listener: BaseResultObserver<PageResult<VirtualDressEntity>>) { post("/service/era/era-dress-list.htm", null, listener) }
    /** 签到&提升：四季任务 */
    fun queryEraTask(type: Int, listener: BaseResultObserver<Result<EraTaskTotal>>) { post("/service/era/era-task.htm", mapOf("type" to type.toString()), listener) }


    /** 签到&提升：领取周月卡附加签到 */
    fun requestWeekMonthCardSign(listener: BaseResultObserver<Result<WeekMonthCardSignEntity>>) { AppGlobals.fetchWatchManToken { token -> requestExtraSign(listener, token) } }
    /** 签到&提升：签到 */
    fun querySign(listener: BaseResultObserver<Result<UserSignedEntity>>) { post("/service/user/user-sign.htm", null, listener) }
    /** 签到&提升：领取额外零钱 */
    fun addExtraCoin(id: Long, listener: BaseResultObserver<BaseResult>) { post("/service/user/extra-coin-add.htm", mapOf("award_id" to id.toString()), listener) }
    /** 签到&提升：批量领取签到奖励 */
    fun receiveMultiSignAwards(awardIds: List<Long>, listener: BaseResultObserver<BaseResult>) { post("/service/user/multi-sign-award-receive.htm", mapOf("award_id_json" to toJson(awardIds)), listener) }
    /** 签到&提升：领取四季奖励，id不大于0时一次领取全部 */
    fun receiveEraAward(id: Long = -1, listener: BaseResultObserver<Result<ReceiveEraAwardTotal>>) { post(if (id > 0) "/service/era/era-award.htm" else "/service/era/era-multi-award.htm", if (id > 0) mapOf("id" to "$id") else null, listener) }
    /** 任务：上报特殊任务完成 */
    fun uploadSpecialTask(identify: Int, listener: BaseResultObserver<BaseResult>) { post("/service/family/special-task-upload.htm", mapOf("identify" to identify.toString()), listener) }
}
