/*
 * Plain mutable resource record; status and type start at -1, and url and description start empty.
 */
package com.brisavex.base.model.entity

class ResourceItem {
    var name: String? = null
    var url: String = ""
    var timestamp: Long = 0
    var enabled: Boolean = false
    var status: Int = -1
    var type: Int = -1
    var description: String = ""
}
