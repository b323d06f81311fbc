/*
 * Holds one listed shop item with its seller and, when it sits in a cart or order, the buyer,
 * order number and order progress. Constructor fields carry server data; the body derives the
 * seller's age, splits attachments into pictures and one voice clip, gives a per-unit price and a
 * readable start time. Several derived values are backing fields filled on first read and then
 * cached, so later edits to their source fields are not seen once a value is stored.
 */
package com.brisavex.base.model.entity.shop

import androidx.annotation.Keep
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserConsoleAuth
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.toLong
import java.util.Calendar
import java.util.Date

@Keep
data class MarketInfo(
    /**
     * 上架商品id
     */
    val marketId: Long,
    /**
     * 商品文案
     */
    val content: String,
    /**
     * 商品封面
     */
    val cover: String,
    /**
     * 上架商品状态
     * 0.下架 1.售卖中 2.售出
     */
    var workStatus: Int,
    /**
     * 擅长游戏引用记录id
     */
    val tagId: Int,
    /**
     * 游戏id
     */
    val skillTagId: Int,
    /**
     * 用户唯一标识
     */
    val uid: Long,
    /**
     * 用户昵称
     */
    val nickname: String,
    /**
     * 用户头像
     */
    val photo: String,
    /**
     * 用户性别
     */
    val sex: Int,
    /**
     * 用户生日
     */
    val birthday: String?,
    /**
     * 商品类型
     */
    val tag: MarketType,
    /**
     * 想要商品的人数
     */
    val wantNum: Int,
    /**
     * 商品访问次数
     */
    val visitNum: Int,
    /**
     * 商品被接单次数
     */
    val receiveNumber: Int,
    /**
     * 商品备注
     */
    val remarks: String,
    /**
     * 商品接单可操作时间
     */
    val acceptTime: String,

    /**
     * 上架商品附件
     */
    val attach: List<FileAttach>?,
    /**
     * 游戏账号信息
     */
    var userConsoleAuth: UserConsoleAuth?,
    /**
     * 在线状态 0.离线 1.在线
     */
    private val isOnline: Int,
    /**
     * 置顶状态 0.未置顶 1.置顶
     */
    private val isTop: Int,

    /**
     * 上架商品购物车id
     */
    var itemId: Long,
    /**
     * 商品订单编号
     */
    var orderId: String,
    /**
     * 购买商品用户id
     */
    var buyUid: Long,
    /**
     * 状态 1.已拍下 2.已付款 3.开始配单 4.完成代练
     */
    var marketStatus: Int,
    /**
     * 商品所属游戏名称
     */
    val gameName: String,
    /**
     * 商品限购件数
     */
    var gameNumber: Int,
    /**
     * 商品开始接单时间
     */
    val startTime: String
) : IEntity {

    /**
     * The operate values name user actions on an item; the order values run 1 to 4 in the same
     * order as the marketStatus codes documented above.
     */
    companion object {
        /**
         * 用户操作类型 1.想要
         */
        const val operateWant = 1

        /**
         * 用户操作类型 2.拍下
         */
        const val operateSend = 2

        /**
         * 用户操作类型 3.接单
         */
        const val operateReceive = 3

        /**
         * 订单类型 1.下单
         */
        const val orderInit = 1

        /**
         * 订单类型 2.已付款
         */
        const val orderPaid = 2

        /**
         * 订单类型 3.开始配单
         */
        const val orderShipped = 3

        /**
         * 订单类型 4.完成代练
         */
        const val orderSuccess = 4
    }

    /** The cover picture, as lists and chat cards load it; a video cover gives its frame image. */
    @get:JvmName("coverUrlValue")
    val coverUrl: String
        get() = getCoverUrl()

    fun isOnline() = this.isOnline

    /**
     * Any code other than 1 counts as offline.
     */
    fun isOnlineStatus(): Boolean {
        return this.isOnline == 1
    }

    fun isTop() = this.isTop

    /**
     * As with online state, only 1 means pinned.
     */
    fun isTopStatus(): Boolean {
        return this.isTop == 1
    }

    /**
     * 是我购买的商品
     */
    fun isSelfBuyer(): Boolean {
        // Compares with the current user's id from UserManager; isSelfSeller does the same with
        // the seller id.
        return this.buyUid == UserManager.getUid2()
    }

    /**
     * 是我出售的商品
     */
    fun isSelfSeller(): Boolean {
        return this.uid == UserManager.getUid2()
    }

    /**
     * 获取用户年龄（根据生日计算，限制在18到120之间）
     */
    var age: Int = 0
        get() {
            // A positive cached age is returned as is; 0 means not yet computed, so a blank
            // birthday is checked again on every read and yields 0.
            if (field <= 0) {
                if (!birthday.isNullOrBlank()) {
                    val list = birthday.split("-")
                    if (list.size == 3) {
                        // Only the year part counts, so month and day are ignored, and the first
                        // part must parse as an integer; someone born ten years before the current
                        // year gets 10 here.
                        field = Calendar.getInstance().get(Calendar.YEAR) - list[0].toInt()
                    }

                    // Clamps to 18..120: the 10 from above becomes 18, and a birthday that does
                    // not split into three parts leaves 0, which also becomes 18.
                    if (field <= 120) {
                        if (field < 18) {
                            field = 18
                        }
                    } else {
                        field = 120
                    }
                }
            }
            return field
        }

    /**
     * The coverUrl getter is renamed on the JVM because its default name would clash with this
     * method.
     */
    fun getCoverUrl(): String {
        // The match ignores case, so an upper-case extension also gets the frame suffix.
        return if (cover.endsWith(".mp4", true)) {
            cover + "?vframe/jpg/offset/0"
        } else {
            cover
        }
    }

    /**
     * 上架商品附件数据
     */
    var photoAttaches: List<FileAttach>? = null
        get() {
            // Filtered once and cached; if attach is null the result stays null and is filtered
            // again on each read.
            if (field == null) {
                // 类型3为语音附件
                field = attach?.filter { it.type != 3 }
            }
            return field
        }

    /**
     * 获取商单价格
     */
    var price: Int = 0
        get() {
            // For a cart item the stored value is a total, split per unit with integer division:
            // 300 over 3 units gives 100, and 100 over 3 gives 33; a gameNumber of 0 skips the
            // division.
            if (itemId > 0 && gameNumber > 0) {
                return field / gameNumber
            }
            return field
        }

    /**
     * 上架商品语音数据
     */
    var voiceAttach: FileAttach? = null
        get() {
            if (field == null) {
                // Only the first voice attachment is kept; as with photoAttaches, a null result is
                // not cached.
                field = attach?.find { it.type == 3 }
            }
            return field
        }

    fun getStartTimeFormat(): String {
        // The text is read as epoch milliseconds; a value of 0 or below is returned unformatted.
        val startMillis = startTime.toLong()
        return if (startMillis > 0) {
            DateUtil.date2Str(Date(startMillis), DateUtil.FORMAT_3_24_1)
        } else {
            startTime
        }
    }
}
