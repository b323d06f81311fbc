package com.brisavex.crazy.artist.ui.game;

import com.brisavex.base.model.ArtistMemberEntity;
import com.brisavex.base.model.ArtistRoomEntity;

import java.util.ArrayList;
import java.util.List;

import shared.core.feature.artist.helper.MemberState;

/**
 * State of the doodle-auction game the user is in: the room (its number is the artist id the
 * server hands out), its members and their shown amounts, the tools the user holds and the clues
 * bought this round. The game screens read it; ArtistEntryActivity fills it from the server. While
 * the guide runs (isInGame), the scripted events of ArtistEventRepository drive the screens and
 * "my" events carry the scripted uid 101.
 */
public class ArtistGameManager {

    private static final ArtistGameManager INSTANCE = new ArtistGameManager();

    private ArtistRoomEntity room;
    private long roomId;
    private String title = "涂鸦拍卖";
    private boolean inGame;
    /** The guide auctions four scripted works. */
    private static final int GUIDE_COUNT = 4;
    private final List<ArtistMemberEntity> members = new ArrayList<>();
    private final List<MemberState> memberStates = new ArrayList<>();
    private final List<String> clues = new ArrayList<>();
    private ArtistMemberEntity currentMember;
    private int nailCount;
    private int frozenCount;
    private int clueCount;

    public static ArtistGameManager getInstance() {
        return INSTANCE;
    }

    private ArtistGameManager() {
    }

    /** Enters a room: its number, members and title come from the server's answer. */
    public void setRoom(ArtistRoomEntity room) {
        this.room = room;
        if (room != null) {
            roomId = room.getArtistId();
            setMembers(room.getMembers());
        }
    }

    public ArtistRoomEntity getRoom() {
        return room;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the scripted guide game is running rather than a real room. */
    public boolean isInGame() {
        return inGame;
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }

    /** The number of works (rounds) auctioned in one game: one a member, four in the guide. */
    public int getTotalCount() {
        return inGame ? GUIDE_COUNT : Math.max(members.size(), 1);
    }

    /** Members in seat order; each gets a MemberState, the row the settlement list shows. */
    public void setMembers(List<ArtistMemberEntity> list) {
        members.clear();
        memberStates.clear();
        if (list == null) {
            return;
        }
        members.addAll(list);
        for (ArtistMemberEntity member : list) {
            memberStates.add(new MemberState(member));
        }
    }

    public List<ArtistMemberEntity> getMembers() {
        return members;
    }

    public int getMemberCount() {
        return members.size();
    }

    /** The state of the member at index; null when there is none. */
    public MemberState getMemberState(int index) {
        if (index < 0 || index >= memberStates.size()) {
            return null;
        }
        return memberStates.get(index);
    }

    /** Shows a new amount text for the member; the list reads it when it redraws the row. */
    public void updateMemberAmount(long memberId, String amount) {
        for (MemberState state : memberStates) {
            if (state.getMemberId() == memberId) {
                state.setAmountText(amount);
                state.notifyChanged();
            }
        }
    }

    /** Finds the current user among the room's members. */
    public void bindCurrentUser(long uid, ArtistRoomEntity room) {
        currentMember = null;
        List<ArtistMemberEntity> list = room != null && room.getMembers() != null ? room.getMembers() : members;
        for (ArtistMemberEntity member : list) {
            if (member.getUid() == uid) {
                currentMember = member;
                break;
            }
        }
    }

    public ArtistMemberEntity getCurrentMember() {
        return currentMember;
    }

    public void setToolCounts(int nail, int frozen, int clue) {
        nailCount = nail;
        frozenCount = frozen;
        clueCount = clue;
    }

    public int getNailCount() {
        return nailCount;
    }

    public int getFrozenCount() {
        return frozenCount;
    }

    public int getClueCount() {
        return clueCount;
    }

    /** A tool can be used while the user holds one or the guide shows it. */
    public boolean isNailEnabled() {
        return inGame || nailCount > 0;
    }

    public boolean isFrozenEnabled() {
        return inGame || frozenCount > 0;
    }

    public boolean isClueEnabled() {
        return inGame || clueCount > 0;
    }

    public void setClues(List<String> list) {
        clues.clear();
        if (list != null) {
            clues.addAll(list);
        }
    }

    public List<String> getClues() {
        return clues;
    }

    /** The shark (the lender) has come to collect: the loans shown are being repaid. */
    public void onSharkShown() {
        for (MemberState state : memberStates) {
            state.setRepaid(true);
        }
    }

    /** The repayment scene is over; the guide, if it ran, ends with it. */
    public void onRepaymentFinished() {
        inGame = false;
    }

    /** Leaves the room. */
    public void clear() {
        room = null;
        roomId = 0;
        inGame = false;
        currentMember = null;
        members.clear();
        memberStates.clear();
        clues.clear();
        setToolCounts(0, 0, 0);
    }
}
