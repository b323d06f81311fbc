/*
 * Models one emoticon panel cell. For favor-type items, address holds either a real emoticon
 * address or one of three marker strings that make the cell the add, finger or dice button. The
 * is-checks test type and address, and iconResId maps them to a drawable. id and address sit
 * outside equals and copy.
 */
package com.brisavex.nim.emoticon

import com.brisavex.base.model.entity.IEntity
import com.brisavex.nim.R

/**
 * 表情项
 */
data class EmoticonItem(
        /**
         * 种类
         */
        val type: Int,
        /**
         * 分类
         */
        val category: String,
        /**
         * 名称
         */
        val name: String = ""
) : IEntity {

    /**
     * 表情id
     */
    var id: Long = 0

    /**
     * 表情地址，or 默认按钮类型
     */
    var address: String = ""

    /**
     * 显示图标
     */
    val iconResId: Int
        get() = when {
            // An address matches at most one marker, so the branch order never changes the result;
            // every other item gets the transparent icon.
            isAdd -> R.mipmap.ic_add_black
            isFinger -> R.mipmap.nim_ic_emoticon_finger
            isDice -> R.mipmap.nim_ic_emoticon_dice
            else -> R.mipmap.ic_transparency
        }

    val isFavor: Boolean
        get() = type == TYPE_FAVOR

    val isAdd: Boolean
        get() = type == TYPE_FAVOR && address == ADDRESS_IS_ADD

    val isDice: Boolean
        get() = type == TYPE_FAVOR && address == ADDRESS_IS_DICE

    /**
     * Passing false leaves address as it is, so an earlier marker survives; setDice and setFinger
     * behave the same.
     */
    fun setAdd(add: Boolean) {
        if (add) {
            address = ADDRESS_IS_ADD
        }
    }

    fun setDice(dice: Boolean) {
        if (dice) {
            address = ADDRESS_IS_DICE
        }
    }

    val isEmoji: Boolean
        get() = type == TYPE_EMOJI

    /**
     * For example, id 0 with address isDice counts as system, but id 5 with that address does not.
     */
    val isSystem: Boolean
        get() = id == 0L && (isAdd || isFinger || isDice)

    val isRecommend: Boolean
        get() = type == TYPE_RECOMMEND

    val isFinger: Boolean
        get() = type == TYPE_FAVOR && address == ADDRESS_IS_FINGER

    fun setFinger(finger: Boolean) {
        if (finger) {
            address = ADDRESS_IS_FINGER
        }
    }

    companion object {

        /**
         * 该条目为表情
         */
        const val TYPE_EMOJI = 1

        /**
         * 该条目为收藏表情
         */
        const val TYPE_FAVOR = 2

        /**
         * 推荐表情
         */
        const val TYPE_RECOMMEND = 4

        /**
         * 添加按钮
         */
        const val ADDRESS_IS_ADD = "isAdd"

        /**
         * 手指按钮
         */
        const val ADDRESS_IS_FINGER = "isFinger"

        /**
         * 骰子按钮
         */
        const val ADDRESS_IS_DICE = "isDice"

    }
}
