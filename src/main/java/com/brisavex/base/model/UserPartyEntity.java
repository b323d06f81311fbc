/*
 * Describes whether a user has a masque party, using a type code and the party data. The three
 * helpers sort every user into being a bench member, having a party, or neither.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class UserPartyEntity implements IEntity {

    /** 用户ID */
    private long uid;
    /** 用户状态，2：候补，3：有面具宴 */
    private int type;
    /** 面具宴信息 */
    private PartyEntity masque;

    public PartyEntity getMasque() {
        return masque;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    /**
     * 是否有面具宴
     */
    public boolean hasParty() {
        // Both conditions are needed, so type 3 with a null masque counts as noParty rather than
        // hasParty.
        return type == 3 && masque != null;
    }

    /**
     * 是否是候补
     */
    public boolean isBench() {
        return type == 2;
    }

    /**
     * 既不是候补也没有面具宴
     */
    public boolean noParty() {
        // Type 2 gives bench, type 3 with a masque gives hasParty, and any other combination gives
        // noParty.
        return !isBench() && !hasParty();
    }

}
