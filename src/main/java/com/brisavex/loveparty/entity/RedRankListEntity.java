/*
 * Holds a list of red rank entries as one item; the getter returns the stored list itself, and
 * null until the setter runs.
 */
package com.brisavex.loveparty.entity;

import com.brisavex.base.model.RedRankEntity;
import com.brisavex.model.entity.IEntity;

import java.util.List;

public class RedRankListEntity implements IEntity {
    private List<RedRankEntity> rankEntityList;

    public List<RedRankEntity> getRankEntityList() {
        return rankEntityList;
    }

    public void setRankEntityList(List<RedRankEntity> rankEntityList) {
        this.rankEntityList = rankEntityList;
    }
 }
