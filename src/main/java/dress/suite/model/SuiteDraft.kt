/*
 * Collects the pieces of a suite being assembled in three ordered groups, along with its package
 * and purchased counts. The add methods fill the groups, getAllItems merges them, and reset
 * empties everything so the draft can be reused.
 */
package dress.suite.model

import com.brisavex.dress.model.entity.DressSuiteWrapperItem

/**
 * 组装套装草稿
 */
class SuiteDraft {

    /**
     * Each group stays null until its first add.
     */
    private var firstItems: ArrayList<DressSuiteWrapperItem>? = null
    private var secondItems: ArrayList<DressSuiteWrapperItem>? = null
    private var thirdItems: ArrayList<DressSuiteWrapperItem>? = null
    var packageSize: Int = 0
    var purchasedSize: Int = 0

    fun addFirstItem(data: DressSuiteWrapperItem) {
        if (this.firstItems == null) {
            this.firstItems = ArrayList()
        }
        firstItems!!.add(data)
    }

    fun addThirdItem(data: DressSuiteWrapperItem) {
        if (this.thirdItems == null) {
            this.thirdItems = ArrayList()
        }
        thirdItems!!.add(data)
    }

    fun addSecondItem(data: DressSuiteWrapperItem) {
        if (this.secondItems == null) {
            this.secondItems = ArrayList()
        }
        secondItems!!.add(data)
    }

    /**
     * Returns a new list ordered first, second, then third group, so changing it leaves the draft
     * untouched.
     */
    fun getAllItems(): MutableList<DressSuiteWrapperItem> {
        val allItems = ArrayList<DressSuiteWrapperItem>()
        firstItems?.let { allItems.addAll(it) }
        secondItems?.let { allItems.addAll(it) }
        thirdItems?.let { allItems.addAll(it) }
        return allItems
    }

    /**
     * 重置草稿
     */
    fun reset() {
        packageSize = 0
        purchasedSize = 0
        firstItems = null
        secondItems = null
        thirdItems = null
    }

    /**
     * Checks only that both counts are positive, not that they match or that any items were added.
     * For example, packageSize 5 with purchasedSize 0 is incomplete.
     */
    fun isComplete(): Boolean {
        return packageSize > 0 && purchasedSize > 0
    }

    companion object

}
