/*
 * Contract for a source that exposes a list of users and can be switched into or out of a loading
 * state.
 */
package com.brisavex.nim.view

import com.brisavex.base.model.entity.UserInfo

interface MemberListSource {

    val members: List<UserInfo>
    fun setLoading(loading: Boolean)
}
