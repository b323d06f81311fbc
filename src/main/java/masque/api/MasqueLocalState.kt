/*
 * Keeps masked-dance client state in three forms. A task request is held through a SoftReference,
 * so the garbage collector may clear it and readers must handle null. The web page URLs are built
 * from AppUrlConfig.webHost once, when the object first initialises. Per-team boolean flags are
 * read from UserPreferences.
 */
package masque.api

import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserPreferences
import com.brisavex.masque.model.TaskReqVo

import java.lang.ref.SoftReference

/**
 * 假面舞会（MakeLove）本地状态管理
 *
 * 管理 UserPreferences 中与假面相关的本地标记，
 * 以及可变的全局变量和 URL 常量。
 */
object MasqueLocalState {

    // ---- 可变全局变量 ----

    /**
     * 缓存的任务提交参数
     */
    var cachedTask: SoftReference<TaskReqVo>? = null

    // ---- URL 常量 ----

    /**
     * 假面交友规则页面
     */
    val partyRuleUrl = "${AppUrlConfig.webHost}/mask-party-rule"

    /**
     * 假面舞会必知页面
     */
    val partyKnowsUrl = "${AppUrlConfig.webHost}/mask-party-knows"

    /**
     * 圆桌规则页面
     */
    val roundTableRulesUrl = "${AppUrlConfig.webHost}/round-table-rules"

    /**
     * 圆桌报名页面
     */
    val roundTableRegisterUrl = "${AppUrlConfig.webHost}/round-table-register"

    /**
     * 是否为第一次进入假面交友弹窗
     */
    fun isFirstMakeLoveDialog(teamId: String): Boolean {
        // The key ends in the team id, so teamId "7" reads masque_isFirstMakeLoveDialog_7.
        return UserPreferences.getBoolean("masque_isFirstMakeLoveDialog_$teamId")
    }

    /**
     * 是否为第一次通过假面社交的CP
     */
    fun isFirstUncover(teamId: String): Boolean {
        // This key differs from the one isFirstUncoverDialog reads, so the two flags stay
        // independent for each team.
        return UserPreferences.getBoolean("masque_first_uncover_$teamId")
    }

    /**
     * 是否为第一次通过假面社交弹窗
     */
    fun isFirstUncoverDialog(teamId: String): Boolean {
        return UserPreferences.getBoolean("masque_isFirstUncoverDialog_$teamId")
    }
}
