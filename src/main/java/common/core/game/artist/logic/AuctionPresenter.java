package common.core.game.artist.logic;

import android.text.TextUtils;
import android.view.View;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.model.ArtistEventEntity;
import com.brisavex.base.model.ArtistMemberEntity;
import com.brisavex.base.model.LoanRequest;
import com.brisavex.base.model.base.Response;
import com.brisavex.base.net.ApiClient;
import com.brisavex.crazy.artist.ui.AuctionCounterFragment;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.model.ResponseCallback;

import java.util.List;

import lib.common.util.ToastUtils;

/**
 * Shows the auction of one work on AuctionCounterFragment's views: the price, the three bid steps
 * above it, the event queued last (who bid, who won), the clues and the bank (a loan of the
 * current price, MEMBER-LOAN).
 */
public class AuctionPresenter {

    /** Each bid button raises the current price by its step times this. */
    private static final int BID_STEP = 10;

    private final AuctionCounterFragment fragment;
    private boolean released;

    public AuctionPresenter(AuctionCounterFragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        released = false;
        updateBidButtons();
        setBidEnabled(true);
        updateClueView();
    }

    public void release() {
        released = true;
    }

    /** The price a bid button offers: step 1, 2 or 3 above the current price. */
    public int getBidPrice(int step) {
        return fragment.currentPrice + step * BID_STEP;
    }

    public void setBidEnabled(boolean enabled) {
        if (released) {
            return;
        }
        fragment.bidOneView.setEnabled(enabled);
        fragment.bidTwoView.setEnabled(enabled);
        fragment.bidThreeView.setEnabled(enabled);
    }

    public void showPrice(ArtistEventEntity event, String label) {
        if (released || event == null) {
            return;
        }
        fragment.priceText.setText(label + event.getPrice());
        updateBidButtons();
    }

    public void updatePrice(ArtistEventEntity event) {
        showPrice(event, "当前出价：");
    }

    /** The outcome of the work: its event's text in the status line. */
    public void showResult(ArtistEventEntity event) {
        if (released || event == null) {
            return;
        }
        fragment.statusText.setText(event.getTitle());
        fragment.statusText.setVisibility(View.VISIBLE);
    }

    public void showWinning(ArtistEventEntity event) {
        if (released || event == null) {
            return;
        }
        fragment.winPriceText.append(String.valueOf(event.getPrice()));
        fragment.priceLayout.setVisibility(View.VISIBLE);
        showBidder(event);
    }

    /**
     * Shows the event queued last. A bid moves the price; a won or lost work (11, 12) ends the
     * round, and the host goes on to the next one. The flag tells whether the stored price of the
     * screen was already updated.
     */
    public void refreshEvent(boolean priceApplied) {
        ArtistEventEntity event = fragment.pendingEvent;
        if (released || event == null) {
            return;
        }
        fragment.hintText.setText(event.getTitle());
        if (event.getPrice() > 0 && event.getUid() > 0) {
            fragment.applyEventPrice(event, !priceApplied);
            showBidder(event);
        }
        if (event.getType() == 11 || event.getType() == 12) {
            fragment.showEventResult(event);
            fragment.getAppActivity().onRoundEnded(event.getIndex());
        }
    }

    private void showBidder(ArtistEventEntity event) {
        ArtistMemberEntity member = event.getMember();
        if (member != null && member.getMember() != null) {
            fragment.nameText.setText(member.getMember().getNickName());
        } else {
            fragment.nameText.setText(event.isMy() ? "我" : "");
        }
    }

    private void updateBidButtons() {
        fragment.bidOneView.setText(String.valueOf(getBidPrice(1)));
        fragment.bidTwoView.setText(String.valueOf(getBidPrice(2)));
        fragment.bidThreeView.setText(String.valueOf(getBidPrice(3)));
    }

    public void showClues(List<String> clues) {
        if (released) {
            return;
        }
        fragment.hintText.setText(clues == null || clues.isEmpty() ? "暂无线索" : TextUtils.join("，", clues));
    }

    public void updateClueView() {
        if (released) {
            return;
        }
        fragment.clueButton.setText(String.format("线索(%d)", ArtistGameManager.getInstance().getClueCount()));
    }

    public void showCluePanel() {
        if (released) {
            return;
        }
        fragment.bannerLayout.setVisibility(View.VISIBLE);
    }

    /** The bank lends the current price, after the user agrees. */
    public void openBank() {
        final int amount = fragment.currentPrice;
        new ConfirmDialog(fragment.getActivity(), String.format("向银行贷款%d？游戏结束时需连本带息还清", amount), new ConfirmDialog.ConfirmCancelListener() {
            @Override
            public void onOkClick() {
                if (ArtistGameManager.getInstance().isInGame()) {
                    // The guide's bank lends without a room on the server.
                    ToastUtils.show("贷款成功");
                    return;
                }
                ApiClient.getInstance().request(new LoanRequest(ArtistGameManager.getInstance().getRoomId(), amount), new ResponseCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        ToastUtils.show("贷款成功");
                    }

                    @Override
                    public void onFail(int code, Throwable e) {
                        if (e != null && e.getMessage() != null) {
                            ToastUtils.show(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }
}
