/*
 * Picks one dress per eligible category and passes the resulting list to the optional callback. A
 * category counts only when isUnableForRandomRecommend is true and its availableDressList is not
 * empty.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.VirtualDressCategory
import com.brisavex.base.model.entity.user.VirtualDressEntity
import kotlin.random.Random

/**
 * 获取对应分类每次选随机的衣服回调
 */
class RandomDressCallback(private val callback: ResultCallback<List<VirtualDressEntity>>?) :
    ResultCallback<List<VirtualDressCategory>> {
    override fun onResult(categories: List<VirtualDressCategory>) {
        val list: MutableList<VirtualDressEntity> = ArrayList()
        var dressList: List<VirtualDressEntity>
        for (category in categories) {
            dressList = category.availableDressList
            // Categories that fail this check add nothing, so the result can be shorter than the
            // input or empty.
            if (category.isUnableForRandomRecommend && dressList.isNotEmpty()) {
                if (dressList.size == 1) {
                    list.add(dressList.first())
                } else {
                    // nextInt(size) returns 0 to size-1, so with three dresses it picks index 0, 1
                    // or 2.
                    list.add(dressList[Random.nextInt(dressList.size)])
                }
            }
        }
        if (callback != null) {
            callback.onResult(list)
        }
    }
}
