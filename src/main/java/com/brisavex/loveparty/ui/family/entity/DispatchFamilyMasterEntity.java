/*
 * Wraps a single user record; isValid is true only after a non-null user has been set, so callers
 * can tell an empty result from a filled one.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class DispatchFamilyMasterEntity implements IEntity {
    private UserInfoEntity entity;

    public UserInfoEntity getEntity() {
        return entity;
    }

    public void setEntity(UserInfoEntity entity) {
        this.entity = entity;
    }

    public boolean isValid() {
        return entity != null;
    }
}
