/*
 * Read-only snapshot of pairing state: matched pairs as CpEntity objects, unpaired members still
 * waiting, and the member holding the main console; there are no setters.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

/**
 * cp主控
 */
public class AllCpEntity implements IEntity {

    /**
     * 配对的cp
     */
    private List<CpEntity> pairs;
    /**
     * 待配对的库存
     */
    private List<PartyMemberListEntity> singles;
    /**
     * 主控台
     */
    private PartyMemberListEntity holder;

    public PartyMemberListEntity getHolder() {
        return holder;
    }

    public List<CpEntity> getPairs() {
        return pairs;
    }

    public List<PartyMemberListEntity> getSingles() {
        return singles;
    }

}
