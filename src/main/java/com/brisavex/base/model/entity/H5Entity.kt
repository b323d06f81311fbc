package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * H5 activity entry of a topic (name, description, picture and link), shown as a card in the
 * topic's trend list.
 */
@Keep
class H5Entity : IEntity {
    var name: String? = null
    var desc: String? = null
    var photo: String? = null
    var link: String? = null
}
