/*
 * Models one day of the sign-in grid and derives its display status from its month and day
 * compared with today, together with the signed and canBackup flags the caller sets after
 * construction.
 */
package sign2

import com.brisavex.base.util.DateUtil

class SignDay(val month: Int, val day: Int, val photo: String) {

    var signed: Boolean = false
    var canBackup: Boolean = false
    var dateKey: String = ""

    val monthDay: String
        get() = "$month.$day"

    /**
     * 返回值:
     * 1 比今天大
     * 0 是今天
     * -1 比今天小
     */
    fun compareToToday(): Int {
        val today = DateUtil.getTodayDate()

        // Reads the second and third dash-separated fields as month and day. Only month and then
        // day decide the order; the year is not compared.
        val splitToday = today.split("-").map { it.toInt() }
        if (splitToday.size < 3) return -1

        if (month > splitToday[1])
            return 1
        if (month < splitToday[1])
            return -1
        // 如果是今天的月份呢
        if (day > splitToday[2])
            return 1
        if (day < splitToday[2])
            return -1
        return 0
    }

    /**
     * @return
     * 1：今天之前的签到 已签到
     * 2：今天之前的 未签到 可补签
     * 3：今天签到 已签到
     * 4：今天签到  未签到
     * 0：明天及明天之后的，以及其他情况
     */
    val status: Int
        get() {
            val compare = compareToToday()
            // Example: a past day with both signed and canBackup false falls through to else and
            // yields 0.
            return when {
                // 比今天大，返回 0
                compare == 1 -> 0
                compare == 0 && signed -> 3    // 是今天并且签到了
                compare == 0 && !signed -> 4
                compare == -1 && signed -> 1
                compare == -1 && !signed && canBackup -> 2
                else -> 0
            }
        }

    companion object

}
