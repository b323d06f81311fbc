/*
 * Holds everything needed to play one gift animation: what was sent, who sent it and to whom, when
 * it started, its play state and which pages it may play over. The GiftInfo and SenderInfo holders
 * are filled from entities through updateGift and updateSenderInfo. The companion numbers the
 * animation types and builds a falling-item DroppingConfig from a type, an image URL and a product
 * index. resolveConfig builds that config once from the gift data and caches it. shouldDropGift
 * and the file-extension checks read the gift's effect to choose how it is shown.
 */
package app.gift

import com.brisavex.base.R
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import kotlin.math.max

class DroppingParams {
    //礼物动画类型
    var animType: Int = ANIM_HEART_LOVE
    var status: Int = 0  //2 已结束
    var position: Int = 0

    //=============================礼物内容==========================//
    class GiftInfo {
        var giftId: Long = 0// 礼物 Id
        var giftContent: String = "" // 礼物说明
        var giftNum: Int = 1 // 礼物个数
        var priceType: Int = 0  // 1=钻石，其他=金币
        var giftPrice: Int = 0
        var identify: Int = 0
        var giftEffect: String? = null //礼物特效
        var extraType: Int = 0
        var imgUrl: String? = null

        /**
         * Copies the entity's fields; extraType is not touched here, so it keeps whatever value it
         * was given elsewhere.
         */
        fun update(entity: GiftEntity, num: Int) {
            giftId = entity.giftId
            giftContent = entity.giftContent
            // A count of zero or less falls back to the entity's own count: update(entity, 0) with
            // entity.giftNum 5 gives 5.
            giftNum = if (num <= 0) entity.giftNum else num
            priceType = entity.priceType
            giftPrice = entity.giftPrice
            identify = entity.identify
            giftEffect = entity.giftEffect
            imgUrl = entity.giftPhoto
        }

        val isEnabled: Boolean
            get() = true

        /**
         * Counts of 0 or below show as 1.
         */
        val count: Int
            get() = max(1, giftNum)

        // 价格单位名称
        val priceUnit: String
            get() = if (priceType == 1) "钻石" else "金币"
    }

    var giftInfo = GiftInfo()

    //=============================礼物发送者和接收者==================//
    class SenderInfo {
        //用户信息
        var fromUid = 0L
        var fromNickName: String? = null
        var fromPhoto: String? = null

        var fromSex: Int = 0

        var toUid = 0L
        var toNickName: String? = null
        var toPhoto: String? = null


        // A null or blank nickname becomes "用户" plus the uid, e.g. uid 42 gives "用户42".
        val displayName: String
            get() = if (fromNickName.isNullOrBlank()) "用户" + fromUid else fromNickName!!

        // Same fallback for the receiver; because of it neither name can be blank, so hasBothNames
        // is always true.
        val toDisplayName: String
            get() = if (toNickName.isNullOrBlank()) "用户" + toUid else toNickName!!

        // 发送者和接收者名称都不为空
        val hasBothNames: Boolean
            get() = displayName.isNotBlank() && toDisplayName.isNotBlank()

        // With a null receiver, the earlier to* fields stay as they were, while every sender field
        // is overwritten, even with null.
        fun update(fromUser: UserInfoEntity, toUserInfo: UserInfoEntity?) {
            fromUid = fromUser.uid
            fromNickName = fromUser.nickName
            fromSex = fromUser.sex
            fromPhoto = fromUser.photo

            toUserInfo?.let {
                toUid = it.uid
                toNickName = it.nickName
                toPhoto = it.photo
            }
        }

    }

    var senderInfo = SenderInfo()


    val isRunning: Boolean
        get() = running

    fun setRunning(running: Boolean) {
        this.running = running
    }


    /**
     * Two plays match on both uids, both display names and the gift id only; count, type and
     * status are ignored, so the same gift sent again with a different count still matches.
     */
    fun sameAs(params: DroppingParams): Boolean {
        return params.senderInfo.fromUid == senderInfo.fromUid
                && params.senderInfo.toUid == senderInfo.toUid
                && params.senderInfo.displayName == senderInfo.displayName
                && params.senderInfo.toDisplayName == senderInfo.toDisplayName
                && params.giftInfo.giftId == giftInfo.giftId
    }


    var extras: MutableMap<String, Any>? = null

    /**
     * The map is created on first use and keeps insertion order; putting an existing key replaces
     * its value.
     */
    fun putExtra(key: String, value: Any) {
        if (extras == null) {
            extras = LinkedHashMap()
        }
        extras!![key] = value
    }

    /**
     * The defaults (3 s total, 300 ms period, batch 3) are what createConfig returns for a type
     * with no special case and no image URL.
     */
    data class DroppingConfig(
        var animType: Int = 0,
        var totalTime: Long = 3000,
        var period: Long = 300,
        var batch: Int = 3,
        var speed: Int = 500,
        val speedRange: Int = 1000,
        var resIds: List<Int>? = null,
        var imgUrl: String? = null,
    )


    var config: DroppingConfig? = null

    // Class names of the pages the animation may play over (null or empty: any page)
    var includeActivities: List<String>? = null

    // Class names of the pages the animation must not play over
    var excludeActivities: List<String>? = null

    // 2 plays at once; any other type waits its turn in the queue
    var playerType: Int = 0

    var imageUrls: Array<String>? = null
    var thumbUrls:Array<String>? = null
    var startTime: Long = 0 //开始时间

    // 用于生成掉落配置的动画类型
    var giftCount: Int = 0

    private var running: Boolean = false
    private var resolvedConfig: DroppingConfig? = null

    companion object {
        /**
         * Each constant takes the current value and then increments it, so ANIM_HEART_LOVE is
         * -100, ANIM_TYPE_99 is -99, and so on up to ANIM_TYPE_83 at -83; inserting or reordering
         * a line shifts every value after it.
         */
        private var nextAnimType = -100
        val ANIM_HEART_LOVE = nextAnimType++

        val ANIM_TYPE_99 = nextAnimType++
        val ANIM_TYPE_98 = nextAnimType++
        val ANIM_TYPE_97 = nextAnimType++
        val ANIM_TYPE_96 = nextAnimType++
        val ANIM_TYPE_95 = nextAnimType++
        val ANIM_TYPE_94 = nextAnimType++
        val ANIM_TYPE_93 = nextAnimType++
        val ANIM_TYPE_92 = nextAnimType++
        val ANIM_TYPE_91 = nextAnimType++
        val ANIM_TYPE_90 = nextAnimType++
        val ANIM_TYPE_89 = nextAnimType++
        val ANIM_TYPE_88 = nextAnimType++
        val ANIM_TYPE_87 = nextAnimType++
        val ANIM_TYPE_86 = nextAnimType++
        val ANIM_TYPE_85 = nextAnimType++
        val ANIM_TYPE_84 = nextAnimType++
        val ANIM_TYPE_83 = nextAnimType++

        /** The star rain (-102 in createConfig: ic_star_8 and ic_star_11), played after a star gift. */
        fun otherAnimType() = -102

        /** The free-star banner (nim AnimFreeStarView); a type no other player takes. */
        fun freeStarType() = ANIM_TYPE_99

        /** The new-message banner (nim AnimNewMessageView); a type no other player takes. */
        fun newMessageType() = ANIM_TYPE_98

        /**
         * The branches are checked in order: heart love, then -101 and -102 (which lie below the
         * generated range), then any non-blank imgUrl (5 s, 120 ms, batch 4), else the defaults.
         */
        fun createConfig(animType: Int, imgUrl: String? = null, productIndex: Int = 0): DroppingConfig {
            val config =if (animType == ANIM_HEART_LOVE) {
                DroppingConfig(
                    animType = animType,
                    totalTime = 5000,
                    period = 150,
                    resIds = listOf(
                        R.mipmap.ic_heart_love_red,
                        R.mipmap.ic_heart_love_white
                    )
                )
            } else if (animType == -101) {
                DroppingConfig(
                    animType = animType,
                    totalTime = 4000,
                    period = 250,
                    batch = 2,
                    speed = 300,
                    speedRange = 400
                )
            } else if (animType == -102) {
                DroppingConfig(
                    animType = animType,
                    totalTime = 7000,
                    period = 100,
                    batch = 6,
                    resIds = listOf(
                        R.drawable.ic_star_8,
                        R.drawable.ic_star_11,
                    )
                )
            } else if (!imgUrl.isNullOrBlank()) {
                DroppingConfig(
                    animType = animType,
                    totalTime = 5000,
                    period = 120,
                    batch = 4
                )
            } else {
                DroppingConfig(animType = animType)
            }
            // Set after every branch, so a null URL clears it too.
            config.imgUrl = imgUrl
            // A positive product index whose resource lookup gives an id above 0 replaces resIds,
            // even the heart or star lists.
            if (productIndex>0){
                val resId = DrawableResolver.getShopProductIndexId(productIndex)
                if (resId>0){
                    config.resIds = listOf(resId)
                }
            }
            return config
        }


    }

    /**
     * Built on the first call and then reused; later changes to giftCount or giftInfo do not
     * change the cached config. giftCount is used as the type and giftInfo.identify as the product
     * index.
     */
    fun resolveConfig(): DroppingConfig? {
        if (resolvedConfig == null) {
            resolvedConfig = createConfig(giftCount, giftInfo.imgUrl, giftInfo.identify)
        }
        return resolvedConfig
    }

    fun updateSenderInfo(fromUser: UserInfoEntity, toUserInfo: UserInfoEntity?) {
        senderInfo.update(fromUser, toUserInfo)
    }

    /**
     * 是否是GIF图片
     */
    fun isGifImage(): Boolean {
        // Any positive extraType counts as GIF whatever the effect's extension.
        return (giftInfo.giftEffect?.endsWith(
            ".gif",
            ignoreCase = true
        ) == true || giftInfo.extraType > 0)
    }

    /**
     * MP4格式动画
     */
    fun isMp4Image(): Boolean {
        return giftInfo.giftEffect?.endsWith(
            ".mp4",
            ignoreCase = true
        ) == true
    }

    fun hasImage(): Boolean {
        return !giftInfo.giftEffect.isNullOrBlank()
    }

    /**
     * 是否是SVGA动画
     */
    fun isSvgaImage(): Boolean {
        // Both suffixes are tested because ".svga" does not end with ".svg".
        return !giftInfo.giftEffect.isNullOrEmpty() && (giftInfo.giftEffect!!.endsWith(
            ".svga",
            ignoreCase = true
        ) || giftInfo.giftEffect!!.endsWith(
            ".svg", ignoreCase = true
        ))
    }

    /**
     * 是否掉落图片
     */
    fun shouldDropGift(): Boolean {
        // Only heart-love gifts with a real id and no effect file drop. With no imgUrl, giftCount
        // 0 and identify 0, the resolved config has no resIds, so the result is false.
        if (animType == ANIM_HEART_LOVE &&
            giftInfo.giftId > 0 &&
            giftInfo.giftEffect.isNullOrBlank() &&
            (!giftInfo.imgUrl.isNullOrBlank() || !resolveConfig()?.resIds.isNullOrEmpty())
        ) {
            return true
        }
        return false
    }

    /**
     * 礼物是否已结束
     */
    val isFinished: Boolean
        get() = status == 2

    /**
     * 礼物动画是否已经超时
     */
    val isTimedOut: Boolean
        get() {
            // 20 000 ms after startTime; type ANIM_TYPE_97 never times out. With startTime left at
            // 0, the check is already true.
            val timeout = 1000 * 20L
            return animType != ANIM_TYPE_97 && System.currentTimeMillis() - startTime > timeout
        }

    fun updateGift(entity: GiftEntity, num: Int = 0) {
        giftInfo.update(entity, num)
    }
}
