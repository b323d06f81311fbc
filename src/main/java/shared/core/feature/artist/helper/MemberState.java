package shared.core.feature.artist.helper;

import com.brisavex.base.model.ArtistMemberEntity;
import com.brisavex.account.model.entity.UserInfoEntity;

/**
 * One member's row in the settlement list: who the member is, the coins held and the amount text
 * shown beside them, which changes while the list is on screen (the list redraws the row).
 */
public class MemberState {

    private final ArtistMemberEntity member;
    private String amountText;
    private boolean repaid;
    private Runnable changeListener;

    public MemberState(ArtistMemberEntity member) {
        this.member = member;
    }

    public long getMemberId() {
        return member.getMemberId();
    }

    public ArtistMemberEntity getMember() {
        return member;
    }

    public UserInfoEntity getUser() {
        return member.getMember();
    }

    /** The coins the member ends with. */
    public int getAmount() {
        return member.getCoin();
    }

    /** The loan the member took from the bank. */
    public int getLoan() {
        return member.getLoan();
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public boolean isRepaid() {
        return repaid;
    }

    public void setRepaid(boolean repaid) {
        this.repaid = repaid;
    }

    /** Set by the list that shows the row. */
    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public void notifyChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
