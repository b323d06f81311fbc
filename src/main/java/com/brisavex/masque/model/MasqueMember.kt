package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

@Keep
class MasqueMember(var uid: Long = 0, var name: String = "", var photo: String = "",
                   val user: UserInfoEntity
) : IEntity {

    /**
     * Compares against UserManager.getUid2() at call time, so the answer follows whoever is
     * signed in then.
     */
    fun isMySelf(): Boolean {
        return uid == UserManager.getUid2()
    }

}
