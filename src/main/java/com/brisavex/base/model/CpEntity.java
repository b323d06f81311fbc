/*
 * Holds one pair of party members plus a local do-not-disturb flag; the constructor sets only the
 * first member, and second has no setter.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class CpEntity implements IEntity {

    private PartyMemberListEntity first;
    private PartyMemberListEntity second;
    private boolean notDistrub = false;

    public CpEntity(PartyMemberListEntity first) {
        this.first = first;
    }

    public PartyMemberListEntity getFirst() {
        return first;
    }

    public PartyMemberListEntity getSecond() {
        return second;
    }

    public boolean hasMask() {

        // Dereferences both members, so first and second must both be non-null before this is
        // called.
        return first.isMask() || second.isMask();
    }

    public boolean isNotDistrub() {
        return notDistrub;
    }

    public void setNotDistrub(boolean notDistrub) {
        this.notDistrub = notDistrub;
    }
}
