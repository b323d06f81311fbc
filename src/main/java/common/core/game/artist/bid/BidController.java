/*
 * Sends the user's auction moves to the server through ApiClient and writes each answer back into
 * the AuctionCounterFragment it was built with. A bid posts the room id from ArtistGameManager,
 * the work's photo id and the offered price. Its answer updates the price on the fragment and
 * turns the presenter's bid buttons back on. The clue request stores the returned clues in
 * ArtistGameManager and asks the fragment to redraw its auction state. Both failure paths show the
 * error's message as a toast.
 */
package common.core.game.artist.bid;

import com.brisavex.base.model.ArtistEventEntity;
import com.brisavex.base.model.BidRequest;
import com.brisavex.base.model.IdRequest;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.net.ApiClient;
import com.brisavex.crazy.artist.ui.AuctionCounterFragment;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.model.ResponseCallback;

import java.util.List;

import lib.common.util.ToastUtils;

/**
 * The user's moves in the auction: a bid on the work on show (ARTIST-PHOTO-BID) and the clue tool
 * (MEMBER-HINT-RETRIEVE), which buys the next clue to the work's title.
 */
public class BidController {

    /**
     * The screen whose views and presenter the answers update; it is checked for an attached
     * activity before it is touched, since an answer can arrive after it has gone.
     */
    private final AuctionCounterFragment fragment;

    public BidController(AuctionCounterFragment fragment) {
        this.fragment = fragment;
    }

    /** The bid buttons stay off until the server has answered. */
    public void bid(long photoId, int price) {
        BidRequest request = new BidRequest(ArtistGameManager.getInstance().getRoomId(), photoId, price);
        ApiClient.getInstance().request(request, new ResponseCallback<CommonResponse<ArtistEventEntity>>() {
            @Override
            public void onSuccess(CommonResponse<ArtistEventEntity> response) {
                if (!fragment.isActivityAttached()) {
                    return;
                }
                // A success without data leaves the price as it is, but the bid buttons are still
                // turned back on below.
                if (response.getData() != null) {
                    fragment.applyEventPrice(response.getData(), true);
                }
                if (fragment.auctionPresenter != null) {
                    fragment.auctionPresenter.setBidEnabled(true);
                }
            }

            @Override
            public void onFail(int code, Throwable e) {
                // The toast runs even when the screen is detached; only the button reset needs the
                // activity and the presenter.
                if (e != null && e.getMessage() != null) {
                    ToastUtils.show(e.getMessage());
                }
                if (fragment.isActivityAttached() && fragment.auctionPresenter != null) {
                    fragment.auctionPresenter.setBidEnabled(true);
                }
            }
        });
    }

    public void usePauseTool() {
        IdRequest request = new IdRequest(IdRequest.ACTION_CLUE);
        request.setArtistId(ArtistGameManager.getInstance().getRoomId());
        ApiClient.getInstance().request(request, new ResponseCallback<CommonResponse<List<String>>>() {
            @Override
            public void onSuccess(CommonResponse<List<String>> response) {
                if (response.getData() != null) {
                    // The clues are stored before the attached check, so ArtistGameManager keeps
                    // them even when the screen has gone.
                    ArtistGameManager.getInstance().setClues(response.getData());
                }
                if (fragment.isActivityAttached()) {
                    fragment.refreshAuctionState();
                }
            }

            @Override
            public void onFail(int code, Throwable e) {
                if (e != null && e.getMessage() != null) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });
    }
}
