/*
 * Mutable holder for one integer count, kept under @Keep.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
class PlaneHaveEntity : IEntity {
    /**
     * Stays 0 until something assigns it.
     */
    var have: Int = 0
}
