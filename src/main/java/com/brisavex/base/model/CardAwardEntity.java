/*
 * Wraps a list of SignEntity.Award items behind a single getter, with no setter.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

public class CardAwardEntity implements IEntity {

    private List<SignEntity.Award> list;

    public List<SignEntity.Award> getList() {
        return list;
    }
}
