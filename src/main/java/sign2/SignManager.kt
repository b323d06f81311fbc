/*
 * Holds the current month's sign-in state in memory as a singleton and fetches it through
 * TaskSignApi on demand. Each load method returns its cached list when that list is non-empty and
 * force is false. Otherwise it queries this month's sign history, rebuilds every list through
 * fillSignDays and then hands back the list it serves. The claim calls show a loading indicator
 * and refresh user info once an award arrives. clearCache resets every cached list and the fortune
 * fields.
 */
package sign2

import app.task.sign.TaskSignApi
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.task.model.entity.AstroFortuneEntity
import com.brisavex.task.model.entity.SignAwardEntity
import com.brisavex.task.model.entity.SignEntity
import com.brisavex.task.model.entity.SignLevelAwardEntity
import com.brisavex.task.model.entity.UserSignedEntity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

object SignManager {

    private var astroFortune: AstroFortuneEntity? = null
    /**
     * Changed only through setAstroFetched and clearCache, and read only through isAstroFetched.
     */
    private var astroFetched: Boolean = false

    // 星座列表
    private val constellations = arrayListOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")

    // 每个星座分割日期
    private val separateDates = arrayListOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    /**
     * These four lists are shared by every load method; fillSignDays rewrites signDays,
     * levelAwards and backupSignDates together.
     */
    private val signDays = mutableListOf<SignDay>()
    private val levelAwards = mutableListOf<SignLevelAwardEntity>()
    private val openedLevelAwards = mutableListOf<SignLevelAwardEntity>()
    private val backupSignDates = mutableListOf<String>()

    /**
     * Builds one SignDay per day of the current month. Every dateKey takes today's year and month,
     * and the day is zero-padded, so day 5 gives a key ending in -05.
     */
    private fun fillSignDays(signEntity: SignEntity) {
        levelAwards.clear();
        signDays.clear()
        levelAwards.addAll(signEntity.signAwards)
        backupSignDates.clear()
        backupSignDates.addAll(signEntity.backupSignDates)
        val df = DecimalFormat("00")
        val todayDate = DateUtil.formatDate(Date(), "yyyy-MM-dd")
        val dateArray = todayDate.split("-")
        val maxDay = DateUtil.getCalendar(Date()).getActualMaximum(Calendar.DAY_OF_MONTH)
        // Computed once for the whole month. With 2 backup dates used, every day gets canBackup
        // true; with 3 or more, every day gets false.
        val canBackup = signEntity.backupSignDates.size < 3
        for (i in 1..maxDay) {
            val dateKey = listOf(dateArray[0], dateArray[1], df.format(i)).joinToString("-")
            val days = SignDay(dateArray[1].toInt(), i, signEntity.photo ?: "")
            days.dateKey = dateKey
            // A day counts as signed only if its exact key string appears in signDates.
            days.signed = signEntity.signDates.indexOf(dateKey) >= 0
            days.canBackup = canBackup
            signDays.add(days)
        }
    }


    /**
     * Covers the first through the last day of the current month. On error the callback still
     * fires, with null.
     */
    private fun fetchSignData(callback: ResultCallback<SignEntity?>) {
        val firstDay = DateUtil.getFirstDayOfMonth(Date())
        val lastDay = DateUtil.getLastDayOfMonth(Date())
        TaskSignApi.querySignHistory(
            firstDay,
            lastDay,
            object : BaseResultObserver<Result<SignEntity>>() {
                override fun onResult2(result: Result<SignEntity>) {
                    callback.onResult(result.data)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback.onResult(null)
                }
            })
    }

    /**
     * Sets the calendar to the first day of the previous month and queries that month's awards.
     * Because Calendar.MONTH is 0-based, month 0 (January) wraps to December of the year before.
     */
    private fun fetchLastMonthLevelAwards(callback: ResultCallback<List<SignLevelAwardEntity>?>) {
        val calendar = DateUtil.getCalendar(Date())
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]    // 月份是从 0 开始的
        val lastMonth: Date
        if (month > 0) {
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = 1
            lastMonth = calendar.time
        } else {
            calendar[Calendar.YEAR] = year - 1
            calendar[Calendar.MONTH] = Calendar.DECEMBER
            calendar[Calendar.DAY_OF_MONTH] = 1
            lastMonth = calendar.time
        }

        val firstDay = DateUtil.getFirstDayOfMonth(lastMonth)
        val lastDay = DateUtil.getLastDayOfMonth(lastMonth)

        TaskSignApi.querySignAwards(firstDay, lastDay, object : BaseResultObserver<Result<SignEntity>>() {
            override fun onResult2(result: Result<SignEntity>) {
                callback.onResult(result.data?.signAwards)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback.onResult(null)
            }
        })

    }


    /**
     * Returns false before signDays is loaded. SignDay.month is 1-based, so the 0-based calendar
     * month gets 1 added before comparing.
     */
    fun hasSignedToday(): Boolean {
        if (signDays.isEmpty()) return false
        val calendar = DateUtil.getCalendar(Date())
        val todaySigned: List<SignDay> = signDays.filter { signDay ->
            signDay.month == calendar[Calendar.MONTH] + 1 && signDay.day == calendar[Calendar.DAY_OF_MONTH] && signDay.signed
        }
        return todaySigned.isNotEmpty()
    }

    /**
     * The callback gets only the first award, and only when the response has content and a
     * non-empty award list; otherwise it is not called.
     */
    fun claimDailyAwards(callback: ResultCallback<SignAwardEntity>?) {
        CommUtil.showLoading()
        TaskSignApi.querySign(object : BaseResultObserver<Result<UserSignedEntity>>() {
            override fun onResult2(result: Result<UserSignedEntity>) {
                CommUtil.hideLoading()
                if (result.hasContent && result.data!!.awards.isNotEmpty()) {
                    callback?.onResult(result.data!!.awards.first())
                    UserManager.instance.refreshUserInfo()
                }
            }
        })
    }

    /**
     * Backfills the day identified by its dateKey and handles the result as claimDailyAwards does.
     * The cached signDays are not changed here.
     */
    fun claimSignAward(signItem: SignDay, callback: ResultCallback<SignAwardEntity>?) {
        CommUtil.showLoading()
        TaskSignApi.queryBackupSign(signItem.dateKey, object : BaseResultObserver<Result<UserSignedEntity>>() {
            override fun onResult2(result: Result<UserSignedEntity>) {
                CommUtil.hideLoading()
                if (result.hasContent && result.data!!.awards.isNotEmpty()) {
                    callback?.onResult(result.data!!.awards.first())
                    UserManager.instance.refreshUserInfo()
                }
            }
        })
    }

    fun clearCache() {
        signDays.clear()
        levelAwards.clear()
        openedLevelAwards.clear()
        backupSignDates.clear()

        astroFortune = null
        astroFetched = false
    }


    // 根据出生日期计算星座
    fun getConstellation(birthday: String): String {
        // Example: a birthday whose month field is 3 and day field is 25 gives cutoff
        // separateDates[2] = 21. Since 25 is not below 21, the result is constellations[3].
        val splitBirthday = birthday.split("-")
        // Returns an empty string when there are fewer than three dash-separated fields.
        if (splitBirthday.size < 3) return ""
        val month = splitBirthday[1].toInt()
        val day = splitBirthday[2].toInt()

        return if (day < separateDates[month - 1]) {
            constellations[month - 1]
        } else {
            constellations[month]
        }
    }

    fun getTodayConstellation(): String {
        // 获取用户生日
        val user = UserManager.instance.getUserInfo()
        return getConstellation(user.birthday)
    }

    fun isAstroFetched(): Boolean {
        return astroFetched
    }

    fun setAstroFetched(astroFetched: Boolean) {
        this.astroFetched = astroFetched
    }

    /**
     * A cached fortune is returned unless force is set. A fetched result with content is passed to
     * the callback first and then cached. A result without content leaves the callback uncalled.
     */
    fun loadAstroFortune(callback: ResultCallback<AstroFortuneEntity?>, force: Boolean = false) {
        if (astroFortune != null && !force) {
            callback.onResult(astroFortune)
            return
        }

        TaskSignApi.queryFortuneDetail(object : BaseResultObserver<Result<AstroFortuneEntity>>() {
            override fun onResult2(result: Result<AstroFortuneEntity>) {
                if (result.hasContent) {
                    callback.onResult(result.data!!)
                    astroFortune = result.data
                }
            }
        })
    }

    // 加载当月签到数据以及签到信息
    fun loadSignDays(callback: ResultCallback<List<SignDay>?>, force: Boolean = false) {
        if (signDays.isNotEmpty() && !force) {
            callback.onResult(signDays);
            return
        }

        // If the fetch fails, the callback receives the existing list, possibly empty, not null.
        fetchSignData { signEntity ->
            if (signEntity != null) {
                fillSignDays(signEntity)
            }
            callback.onResult(signDays)
        }
    }

    fun loadBackupSignDates(callback: ResultCallback<List<String>>, force: Boolean = false) {
        // An empty list counts as not cached, so with no backup dates every call fetches again.
        if (backupSignDates.isNotEmpty() && !force) {
            callback.onResult(backupSignDates)
            return
        }

        fetchSignData { signEntity ->
            if (signEntity != null) {
                fillSignDays(signEntity)
            }
            callback.onResult(backupSignDates)
        }
    }


    fun loadLevelAwards(callback: ResultCallback<List<SignLevelAwardEntity>?>, force: Boolean = false) {
        // levelAwards is filled from signAwards of the current month's sign history, not from a
        // separate award query.
        if (levelAwards.isNotEmpty() && !force) {
            callback.onResult(levelAwards)
            return
        }

        fetchSignData { signEntity ->
            if (signEntity != null) {
                fillSignDays(signEntity)
            }
            callback.onResult(levelAwards)
        }
    }

    /**
     * Without force this returns the current list, possibly empty, and never fetches. Only force
     * queries the previous month.
     */
    fun loadOpenLevelAwards(callback: ResultCallback<List<SignLevelAwardEntity>?>, force: Boolean = false) {
        if (!force) {
            callback.onResult(openedLevelAwards)
            return
        }

        fetchLastMonthLevelAwards { signAwards ->
            if (signAwards != null) {
                // 只保留 openState 为 2 的奖励
                openedLevelAwards.clear()
                signAwards.forEach {
                    if (it.getOpenState() == 2) {
                        openedLevelAwards.add(it)
                    }
                }
            }
            callback.onResult(openedLevelAwards)
        }
    }

    fun remainingBackupCount(): Int {
        // Example: 1 backup date used leaves 2; 4 used gives 0, not -1.
        val remaining = 3 - backupSignDates.size
        return if (remaining >= 0) remaining else 0
    }

    fun hasEnoughCoins(): Boolean {
        return UserManager.instance.getUserInfo().coin >= 50
    }

    fun clearOpenLevelAwards() {
        openedLevelAwards.clear()
    }
}
