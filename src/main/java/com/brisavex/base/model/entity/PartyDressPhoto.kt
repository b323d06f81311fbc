/*
 * Carries nullable background and person photo strings for a party dress.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
class PartyDressPhoto : IEntity {
    var dressBackground: String? = null
    var dressPersonPhoto: String? = null
}
