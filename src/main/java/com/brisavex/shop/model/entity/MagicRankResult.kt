/*
 * Carries a ranking response whose data page holds the ranking entries and the current user's own
 * entry, both nullable, with setters private to their classes.
 */
package com.brisavex.shop.model.entity

import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.IEntity

/**
 * <p>Description: 魔力榜排名返回值</p >
 */
class MagicRankResult : BaseResult() {
    var data: Page? = null
        private set

    class Page : IEntity {
        var results: List<MagicRank>? = null
            private set
        var ownMagicRank: MagicRank? = null
            private set
    }
}
