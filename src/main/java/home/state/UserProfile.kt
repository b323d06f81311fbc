/*
 * A mutable holder of user fields, all nullable and null by default, so any of them may be unset.
 */
package home.state

class UserProfile {
    var userId: Long? = null
    var rank: Int? = null
    var enabled: Boolean? = null
    var checked: Boolean? = null
    var nickname: String? = null
    var gender: Int? = null
    var avatarUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var total: Int? = null
}
