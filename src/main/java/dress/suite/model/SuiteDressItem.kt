/*
 * Wraps one dress with its local package and blind-box group ids. It answers questions about
 * ownership, gender match and purchase completion, and treats a missing dress as not owned, not
 * matching and not complete.
 */
package dress.suite.model

import com.brisavex.base.model.entity.user.VirtualDressEntity

class SuiteDressItem {

    /**规格id ，本地*/
    var packageId: Long? = null

    /**盲盒组id 本地*/
    var groupId: Long? = null

    private var suiteDress: VirtualDressEntity? = null

    var dress: VirtualDressEntity?
        get() = suiteDress
        set(dress) {
            suiteDress = dress
        }

    fun getDressId(): Long {
        // Gives -1 when no dress is set.
        return suiteDress?.dressId ?: -1
    }

    /**此处的完成是指购买完成*/
    fun isCompleted(): Boolean {
        if (isOwned()) {
            suiteDress?.let {
                // A positive purchasedSize overrides the dress list count. With purchasedSize 0,
                // three listed dresses and packageSize 3, the suite counts as complete.
                var totalSize = it.dressList?.size ?: 0
                if (it.purchasedSize > 0) {
                    totalSize = it.purchasedSize
                }
                return totalSize >= it.packageSize
            }
            return false
        }
        return false
    }

    fun hasDressList(): Boolean {
        return suiteDress?.dressList?.isNotEmpty() == true
    }

    fun isMySex(): Boolean {
        return suiteDress?.isMySex() == true
    }

    fun isOwned(): Boolean {
        return suiteDress?.isOwned == true
    }
}
