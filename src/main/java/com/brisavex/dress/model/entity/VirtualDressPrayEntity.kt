package com.brisavex.dress.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * 装扮祈福信息
 *
 * @property blessId 祈福id
 * @property blessDesc 祈福描述
 * @property backgroundPhoto 背景图
 * @property titlePhoto 标题图
 * @property buttonUsePhoto 抽取按钮可用的icon
 * @property buttonUnUsePhoto 抽取按钮不可用的icon
 * @property blessCashList 祈福奖金池
 * @property blessStoreList 祈福礼包池
 * @property blessDressList 祈福装扮池
 * @property blessDifferNum 祈福差距值
 * @property dressPackagePhoto 装扮的礼盒图片
 */
@Keep
data class VirtualDressPrayEntity(
    var blessDifferNum: Int?,
    val isGetAllBlessGood: Int?,
    val blessId: Long,
    val blessDesc: String,
    val backgroundPhoto: String,
    val titlePhoto: String,
    val buttonUsePhoto: String,
    val buttonUnUsePhoto: String,
    val dressPackagePhoto: String
) : IEntity {
    /**
     * Set after construction rather than in the constructor, so each pool stays null until
     * assigned.
     */
    var blessCashList: List<VirtualDressPrayCash>? = null
    var blessStoreList: List<ShopProductEntity>? = null
    var blessDressList: List<VirtualDressEntity>? = null
    var isSelected = false

    /**
     * 获取剩余祈福次数，已获得全部祈福奖励时为-1
     */
    fun getLeftBlessNum(): Int {
        // A value of 1 means every bless reward is already taken; the result is then -1 whatever
        // blessDifferNum holds.
        return if (isGetAllBlessGood != null && isGetAllBlessGood == 1) {
            -1
        } else {
            // A missing blessDifferNum counts as 0 left, so callers never see null.
            blessDifferNum ?: 0
        }
    }
}
