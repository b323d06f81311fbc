/*
 * Gates and sends task and sign-in requests through TaskSignApi, using UserPreferences keys to
 * decide whether a request goes out at all. Observer classes update preferences or the shared era
 * fields before passing results to the caller's ResultCallback. Era progress is stored locally per
 * date string.
 */
package app.task.sign

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.SilentObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.task.model.entity.EraInfo
import com.brisavex.task.model.entity.WeekMonthCardSignEntity

object TaskManager {

    /** 上报特殊任务完成，仅 4003 与 4007 会上报 */
    fun reportSpecialTaskFinish(type: Int) {
        // The key includes the type, so 4003 and 4007 are gated separately, while any other type
        // returns without sending anything.
        val key = "TaskManager_Finish_$type"
        when (type) {
            4003 -> if (!UserPreferences.checkCount(key, 3)) return
            4007 -> if (!UserPreferences.checkFlag(key)) return
            else -> return
        }
        TaskSignApi.uploadSpecialTask(type, SilentObserver())
    }

    /** 周月卡：签到 */
    fun loadWeekMonthCardSign(callback: ResultCallback<WeekMonthCardSignEntity?>) {
        val entity = UserManager.instance.getUserInfo()
        if (!entity.hasWeekCard() && !entity.hasMonthCard()) return
        // Returns before loading is shown when the user has neither card or when consumeDayOnce on
        // this key returns false.
        if (!UserPreferences.consumeDayOnce("acc_lastSignTimeByWeekMonthCard", false)) return
        CommUtil.showLoading()
        TaskSignApi.requestWeekMonthCardSign(WeekMonthCardCallback(callback))
    }

    private class WeekMonthCardCallback(private val callback: ResultCallback<WeekMonthCardSignEntity?>) :
        BaseResultObserver<Result<WeekMonthCardSignEntity>>() {
        override fun onResult2(result: Result<WeekMonthCardSignEntity>) {
            // Loading is hidden first, so it clears even when data is null, but then setDayOnce is
            // skipped and the caller is notified only if the month or week sign succeeded.
            CommUtil.hideLoading()
            val entity = result.data ?: return
            if (entity.isSignSuccOfMonth() || entity.isSignSuccOfWeek()) callback.onResult(entity)
            UserPreferences.setDayOnce("acc_lastSignTimeByWeekMonthCard", false)
        }
    }

    /** 四季配置 */
    var isLockOpen = false
    /**
     * These keep their defaults of false, 0 and 30 until a config response with content arrives,
     * and they are set before the callback runs.
     */
    var eraLevel = 0
    var lockPrice = 30
    fun loadEraInfo(callback: ResultCallback<EraInfo?>) { TaskSignApi.queryEraConfig(EraInfoCallback(callback)) }
    private class EraInfoCallback(private val callback: ResultCallback<EraInfo?>) : BaseResultObserver<Result<EraInfo>>() {
        override fun onResult2(result: Result<EraInfo>) {
            if (result.hasContent) {
                isLockOpen = result.data!!.isOpenLock()
                eraLevel = result.data!!.level
                lockPrice = result.data!!.lockPrice
                callback.onResult(result.data)
            }
        }
    }
    
    fun getEraProgress(date: String): Int = UserPreferences.getInt("task_era_$date", 0)
    fun saveEraProgress(date: String, value: Int) { UserPreferences.putInt("task_era_$date", value) }
}
