/*
 * Runs one round of a guided art-auction screen. It shows the work's title, round index and
 * prices, and routes the three bid buttons and the bank, clue and tool buttons to an
 * AuctionPresenter and a BidController. newInstance stores the round's event in the arguments.
 * onViewCreated reads it back, binds views, creates the presenter and controller, loads the room
 * and, when isAuctionActive reports true, starts the scripted step for that round index. Most
 * scripted steps run on one-second Rx interval timers whose ticks pass events to setPendingEvent,
 * which stores the event and asks the presenter to refresh. Each timer disposes itself at its last
 * tick, and onDestroyView disposes any timer still running.
 */
package com.brisavex.crazy.artist.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.model.ArtistEventEntity;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.base.model.ArtistRoomEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.crazy.artist.dialog.ToolDialog;
import com.brisavex.crazy.artist.ui.game.ArtistEventRepository;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.crazy.artist.ui.share.ShareTargetListener;
import com.brisavex.library.ResourceHelper;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.loveparty.base.CompleteListener;

import com.brisavex.base.dialog.BaseDialog;
import common.core.game.artist.bid.BidController;
import common.core.game.artist.logic.AuctionPresenter;
import lib.common.module.game.control.GameController;
import common.core.game.artist.logic.RoomLoader;
import common.base.util.PermissionCallback;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AuctionCounterFragment extends BaseArtistFragment {
    public TextView bankButton;
    public LinearLayout bidPanel;
    public ImageView leftImage;
    public TextView indexText;
    public TextView titleText;
    public TextView clueButton;
    public LinearLayout priceLayout;
    public LinearLayout toolContainer;
    public TextView toolButton;
    public LinearLayout bottomLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView bidOneView;
    public TextView bidTwoView;
    public TextView bidThreeView;
    public ImageView coverImage;
    public ImageView bgImage;
    public RelativeLayout bannerLayout;
    public TextView timeText;
    public TextView bidCountText;
    public TextView hintText;
    public TextView statusText;
    public TextView winPriceText;
    public TextView priceText;
    public AuctionPresenter auctionPresenter;
    public BidController bidController;
    public ArtistEventEntity currentEvent;
    /**
     * Price used for the next bid. It starts as the event's price in onViewCreated and is replaced
     * by the presenter's price when a bid button is clicked, or by showCurrentPrice and
     * applyEventPrice.
     */
    public int currentPrice;
    /**
     * Last event handed to setPendingEvent. When two events are set back to back, this holds the
     * second one afterwards.
     */
    public ArtistEventEntity pendingEvent;
    public ArtistEventEntity winningEvent;
    /**
     * Each timer keeps its own Disposable so onDestroyView can stop it. A timer that reaches its
     * final tick disposes itself and clears its field, so onDestroyView skips it.
     */
    private Disposable openingSubscription;
    private Disposable bidTimerSubscription;
    private Disposable toolTimerSubscription;
    private Disposable roundTimerSubscription;
    private Disposable resultTimerSubscription;
    private Disposable closingSubscription;
    private Disposable itemTimerSubscription;
    private Disposable endTimerSubscription;
    public ToolDialog toolDialog;
    /**
     * Chooses which tool view showToolResult shows in round 3. startToolPhase sets it true and the
     * fourth tick of startResultTimer sets it back to false.
     */
    private boolean isBidding;
    /**
     * Set the first time the nail tool is used. Nothing in this class clears it, so each fragment
     * instance allows only one nail use.
     */
    private boolean nailUsed = false;
    /**
     * Set by the pause tool in onToolSelected and cleared by resetClue. While it is set,
     * resetAuction does not start the tool timer.
     */
    private boolean isPaused;

    /**
     * Drops the first two characters of the event title. For a five-character title "12345" the
     * result is "345". A missing event, an empty title or a title of two characters or fewer gives
     * an empty string.
     */
    private String getWorkTitle() {
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity != null) {
            String title = artistEventEntity.getTitle();
            if (!StringUtils.isEmpty(title) && title.length() > 2) {
                return title.substring(2, title.length());
            }
        }
        return "";
    }

    // Each timer below runs a scripted sequence, keyed by the elapsed seconds.
    private void startOpeningTimer() {
        // The initial delay is 1 second, so tick 0 arrives one second after the start and tick 8
        // about nine seconds after it. The nested switch only handles ticks 5 and 6; every other
        // tick does nothing.
        this.bidTimerSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                switch (tick) {
                    case 0:
                        AuctionCounterFragment.this.resetClueState();
                        return;
                    case 8:
                        AuctionCounterFragment auctionCounterFragment = AuctionCounterFragment.this;
                        auctionCounterFragment.showBidOneGuide(auctionCounterFragment.bidOneView);
                        // The timer disposes itself at its last scripted tick and clears the
                        // field, so onDestroyView does not dispose it a second time.
                        AuctionCounterFragment.this.bidTimerSubscription.dispose();
                        AuctionCounterFragment.this.bidTimerSubscription = null;
                        return;
                    default:
                        switch (tick) {
                            case 5:
                                AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundOneIntroStepOneEvent());
                                return;
                            case 6:
                                AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundOneIntroStepTwoEvent());
                                return;
                            default:
                                return;
                        }
                }
            }
        });
    }

    private void startItemTimer() {
        // There is no initial delay, so tick 0 resets the bid state at once. Ticks 10, 11 and 12
        // post the three round-four intro steps, and tick 13 swaps views and stops the timer.
        this.itemTimerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                if (tick == 0) {
                    AuctionCounterFragment.this.resetBidState();
                } else if (tick != 10) {
                    switch (tick) {
                        case 11:
                            AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourIntroStepTwoEvent());
                            return;
                        case 12:
                            AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourIntroStepThreeEvent());
                            return;
                        case 13:
                            View activityView = AuctionCounterFragment.this.findActivityView(0);
                            // If the activity view is not found, the swap is skipped but the timer
                            // still stops.
                            if (activityView != null) {
                                AuctionCounterFragment auctionCounterFragment = AuctionCounterFragment.this;
                                auctionCounterFragment.switchViews(activityView, auctionCounterFragment.bankButton);
                            }
                            AuctionCounterFragment.this.itemTimerSubscription.dispose();
                            AuctionCounterFragment.this.itemTimerSubscription = null;
                            return;
                        default:
                            return;
                    }
                } else {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourIntroStepOneEvent());
                }
            }
        });
    }

    /**
     * Picks the scripted step for the round when the view is rebuilt during an active auction.
     * Index 1 starts the opening timer, 2 resets the clue, 3 starts the tool phase and 4 starts
     * the item timer. Any other index, or a missing event, does nothing.
     */
    private void resumeByIndex() {
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        int index = artistEventEntity.getIndex();
        if (index == 1) {
            startOpeningTimer();
        } else if (index == 2) {
            resetClue();
        } else if (index == 3) {
            startToolPhase();
        } else if (index != 4) {
        } else {
            startItemTimer();
        }
    }

    /**
     * Setting isBidding before the audio makes a later showToolResult in round 3 show the nail
     * view instead of the clue view.
     */
    private void startToolPhase() {
        this.isBidding = true;
        playThirdAuctionAudio(this.toolButton);
    }

    private void resetClue() {
        this.isPaused = false;
        playSecondAuctionAudio(this.clueButton);
    }

    /**
     * Always refreshes the clue display from ArtistGameManager when a presenter exists. Only in an
     * active auction does it also disable input and, unless the pause tool has set isPaused, start
     * the tool timer.
     */
    private void resetAuction() {
        if (this.auctionPresenter == null) {
            return;
        }
        this.auctionPresenter.showClues(ArtistGameManager.getInstance().getClues());
        this.auctionPresenter.updateClueView();
        this.auctionPresenter.showCluePanel();
        if (!isAuctionActive()) {
            return;
        }
        setInputEnabled(false);
        if (this.isPaused) {
            return;
        }
        startToolTimer();
    }

    /**
     * Posts the round-one end event one second after the callback is scheduled. startPhaseOne
     * calls it once its closing audio has finished.
     */
    private void scheduleRefresh() {
        runDelayed(1000L, new PermissionCallback() {
            @Override
            public void run() {
                AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundOneEndEvent());
            }
        });
    }

    /**
     * Uses currentEvent, so onViewCreated must set that field before calling this method.
     */
    private void bindViews() {
        this.indexText = (TextView) bind(R.id.auction_index);
        this.winPriceText = (TextView) bind(R.id.auction_win_price);
        this.priceText = (TextView) bind(R.id.auction_price);
        this.titleText = (TextView) bind(R.id.auction_title);
        this.bidOneView = (TextView) bind(R.id.auction_bid_one);
        this.bidTwoView = (TextView) bind(R.id.auction_bid_two);
        this.bidThreeView = (TextView) bind(R.id.auction_bid_three);
        this.bannerLayout = (RelativeLayout) bind(R.id.auction_banner);
        this.leftImage = (ImageView) bind(R.id.auction_left_image);
        this.toolContainer = (LinearLayout) bind(R.id.auction_tool_container);
        this.priceLayout = (LinearLayout) bind(R.id.auction_price_layout);
        this.statusText = (TextView) bind(R.id.auction_status);
        this.bidPanel = (LinearLayout) bind(R.id.auction_bid_panel);
        this.bidCountText = (TextView) bind(R.id.auction_bid_count);
        this.timeText = (TextView) bind(R.id.auction_time);
        this.hintText = (TextView) bind(R.id.auction_hint);
        this.bgImage = (ImageView) bind(R.id.auction_bg);
        this.bankButton = (TextView) bind(R.id.auction_bank);
        this.clueButton = (TextView) bind(R.id.auction_clue);
        this.toolButton = (TextView) bind(R.id.auction_tool);
        this.bottomLayout = (LinearLayout) bind(R.id.auction_bottom);
        bind(R.id.auction_member);
        this.avatarImage = (ImageView) bind(R.id.auction_avatar);
        this.nameText = (TextView) bind(R.id.auction_name);
        this.coverImage = (ImageView) bind(R.id.auction_cover);
        // The cast assumes the bid panel sits inside a RelativeLayout. The width is two thirds of
        // the screen width; for a 1080-pixel screen that is 2160 / 3 = 720. Multiplying before
        // dividing keeps integer rounding to a single step.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bidPanel.getLayoutParams();
        layoutParams.width = (ResourceHelper.getInstance().getScreenWidth() * 2) / 3;
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity != null) {
            // Shows the round as "(index/total)", for example "(2/4)" for round 2 of 4.
            String format = String.format("(%d/%d)", artistEventEntity.getIndex(), ArtistGameManager.getInstance().getTotalCount());
            this.indexText.setText(format);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("作品名：").append(getWorkTitle());
        // The span covers characters 0 to 4, which is exactly the four-character label, so only
        // the label is tinted and the appended title keeps the default color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.artist_title_label)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.titleText.setText(spannableStringBuilder);
    }

    private void startPhaseOne() {
        // Round-one script with no initial delay. Tick 1 shows the avatar guide and tick 8
        // refreshes the auction. Tick 16 posts two bid events one after the other, so the
        // presenter refreshes twice and the second event remains pending. Tick 22 plays audio and
        // stops the timer.
        this.openingSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                if (tick == 1) {
                    AuctionCounterFragment auctionCounterFragment = AuctionCounterFragment.this;
                    auctionCounterFragment.showBidAvatarGuide2(auctionCounterFragment.leftImage);
                } else if (tick == 8) {
                    AuctionCounterFragment.this.refreshAuction();
                } else if (tick == 16) {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundOneFirstBidEvent());
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundOneSecondBidEvent());
                } else if (tick != 22) {
                } else {
                    // The timer stops right after the audio starts. The delayed end event is
                    // scheduled only when the audio completes, so it arrives at least a second
                    // after tick 22.
                    AuctionCounterFragment.this.playAudioThen(new CompleteListener() {
                        @Override
                        public void onComplete() {
                            AuctionCounterFragment.this.scheduleRefresh();
                        }
                    });
                    AuctionCounterFragment.this.openingSubscription.dispose();
                    AuctionCounterFragment.this.openingSubscription = null;
                }
            }
        });
    }

    private void startPhaseEnd() {
        // The initial delay is 2 seconds, so tick 0 arrives two seconds after the start and the
        // final tick 24 about 26 seconds after it. In between, tick 5 posts two bid events and
        // tick 11 shows the round result.
        this.endTimerSubscription = Observable.interval(2L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                if (tick == 0) {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourOpeningEvent());
                } else if (tick == 5) {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourFirstBidEvent());
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourSecondBidEvent());
                } else if (tick == 11) {
                    AuctionCounterFragment.this.showRoundResult();
                } else if (tick != 24) {
                } else {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundFourEndEvent());
                    AuctionCounterFragment.this.endTimerSubscription.dispose();
                    AuctionCounterFragment.this.endTimerSubscription = null;
                }
            }
        });
    }

    private void startResultTimer() {
        // Runs after the pause tool. Starting one second after the call, ticks 0 to 3 post the
        // four pause steps one per second. Tick 4 clears isBidding, plays the nail audio on the
        // tool button and stops the timer.
        this.resultTimerSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                switch (tick) {
                    case 0:
                        AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getPauseStepOneEvent());
                        return;
                    case 1:
                        AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getPauseStepTwoEvent());
                        return;
                    case 2:
                        AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getPauseStepThreeEvent());
                        return;
                    case 3:
                        AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getPauseStepFourEvent());
                        return;
                    case 4:
                        AuctionCounterFragment.this.isBidding = false;
                        AuctionCounterFragment auctionCounterFragment = AuctionCounterFragment.this;
                        auctionCounterFragment.playThirdNailAudio(auctionCounterFragment.toolButton);
                        AuctionCounterFragment.this.resultTimerSubscription.dispose();
                        AuctionCounterFragment.this.resultTimerSubscription = null;
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Starts immediately. Tick 0 resets the tool state, ticks 11 to 14 post the four clue steps,
     * and tick 15 shows the second-clue guide on the tool button and stops. The field is
     * overwritten on each call, so only the latest timer is disposed here or in onDestroyView.
     */
    public void startToolTimer() {
        this.toolTimerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                if (tick == 0) {
                    AuctionCounterFragment.this.resetToolState();
                } else if (tick != 11) {
                    switch (tick) {
                        case 12:
                            AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClueStepTwoEvent());
                            return;
                        case 13:
                            AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClueStepThreeEvent());
                            return;
                        case 14:
                            AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClueStepFourEvent());
                            return;
                        case 15:
                            AuctionCounterFragment auctionCounterFragment = AuctionCounterFragment.this;
                            auctionCounterFragment.showSecondClueAfterToolGuide2(auctionCounterFragment.toolButton);
                            AuctionCounterFragment.this.toolTimerSubscription.dispose();
                            AuctionCounterFragment.this.toolTimerSubscription = null;
                            return;
                        default:
                            return;
                    }
                } else {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClueStepOneEvent());
                }
            }
        });
    }

    public void startBidTimer() {
        // Round-two script stored in roundTimerSubscription. Tick 5 posts two bid events, tick 11
        // hides the winner panel, and tick 18 posts the round-two end event and stops.
        this.roundTimerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                if (tick == 5) {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundTwoFirstBidEvent());
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundTwoSecondBidEvent());
                } else if (tick == 11) {
                    AuctionCounterFragment.this.hideWinnerPanel();
                } else if (tick != 18) {
                } else {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getRoundTwoEndEvent());
                    AuctionCounterFragment.this.roundTimerSubscription.dispose();
                    AuctionCounterFragment.this.roundTimerSubscription = null;
                }
            }
        });
    }

    public void startClosingTimer() {
        // Closing-round script. Tick 5 posts two bid events, tick 11 shows the final result, and
        // tick 22 posts the closing end event and stops.
        this.closingSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(new RxSchedulerTransformer()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long elapsed) throws Exception {
                int tick = elapsed.intValue();
                if (tick == 5) {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClosingFirstBidEvent());
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClosingSecondBidEvent());
                } else if (tick == 11) {
                    AuctionCounterFragment.this.showFinalResult();
                } else if (tick != 22) {
                } else {
                    AuctionCounterFragment.this.setPendingEvent(ArtistEventRepository.getInstance().getClosingEndEvent());
                    AuctionCounterFragment.this.closingSubscription.dispose();
                    AuctionCounterFragment.this.closingSubscription = null;
                }
            }
        });
    }

    public void addToolView(View view) {
        this.toolContainer.addView(view);
    }

    public void clearToolViews() {
        this.toolContainer.removeAllViews();
    }

    public void refreshAuctionState() {
        resetAuction();
    }

    /**
     * Does nothing when no event was passed in. Otherwise it reloads the room for the current
     * round index, which shows the starting price again once the load finishes.
     */
    public void reloadCurrentRound() {
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        loadRoom(artistEventEntity.getIndex());
    }

    public void setClueTouchListener(View.OnTouchListener onTouchListener) {
        this.clueButton.setOnTouchListener(onTouchListener);
    }

    public void showBidStart() {
        setPendingEvent(ArtistEventRepository.getInstance().getBidPromptEvent());
        showBankAfterBidGuide2(this.bidOneView);
    }

    /**
     * Starts the guided bid sequence for rounds 1, 2 and 4. Rounds 2 and 4 disable input first.
     * Round 3, other indexes and a missing event do nothing.
     */
    public void startBidding() {
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        int index = artistEventEntity.getIndex();
        if (index == 1) {
            setPendingEvent(ArtistEventRepository.getInstance().getRoundOneStartEvent());
            startPhaseOne();
        } else if (index == 2) {
            setInputEnabled(false);
            setPendingEvent(ArtistEventRepository.getInstance().getRoundTwoStartEvent());
            startBidTimer();
        } else if (index != 4) {
        } else {
            setInputEnabled(false);
            setPendingEvent(ArtistEventRepository.getInstance().getRoundFourStartEvent());
            startPhaseEnd();
        }
    }

    public void hideBidOne() {
        showBidOneGuide2(this.bidOneView);
    }

    /**
     * Needs both an event and a created tool dialog. Round 2 shows the frozen view. Round 3
     * detaches the nail view while isBidding is set and attaches the clue view otherwise. Other
     * rounds do nothing.
     */
    public void showToolResult() {
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        ToolDialog toolDialog = this.toolDialog;
        if (toolDialog == null) {
            return;
        }
        int index = artistEventEntity.getIndex();
        if (index == 2) {
            showDialog(toolDialog.getDialog(), toolDialog.getFrozenView());
        } else if (index != 3) {
        } else {
            if (this.isBidding) {
                detachDialog(toolDialog.getDialog(), toolDialog.getNailView());
            } else {
                attachDialog(toolDialog.getDialog(), toolDialog.getClueView());
            }
        }
    }

    @OnClick({R2.id.auction_tool})
    void onToolClick() {
        // The dialog is created on the first click and reused afterwards, so its selection
        // listener is registered only once.
        if (this.toolDialog == null) {
            this.toolDialog = new ToolDialog(getAppActivity(), new ShareTargetListener() {
                @Override
                public void onSelect(int item) {
                    AuctionCounterFragment.this.onToolItemClicked(item);
                }
            });
        }
        this.toolDialog.show();
        if (isAuctionActive()) {
            showToolResult();
        }
    }

    /**
     * In an active auction the guided flow in onToolSelected runs first, and then the tool action
     * itself. Item 1 is the nail, item 2 updates the countdown, and item 3 uses the pause tool.
     * Any other item only gets the guided flow.
     */
    private void onToolItemClicked(int item) {
        if (isAuctionActive()) {
            onToolSelected(item);
        }
        if (item != 1) {
            if (item != 2) {
                if (item != 3) {
                    return;
                }
                this.bidController.usePauseTool();
                return;
            }
            ArtistEventEntity artistEventEntity = this.currentEvent;
            if (artistEventEntity == null) {
                return;
            }
            updateCountdown(item, artistEventEntity.getPhotoId());
            return;
        }
        // A second nail use shows a toast and stops before the countdown update.
        if (this.nailUsed) {
            ToastUtils.show("同一回合不能多次使用钉子");
            return;
        }
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        // The flag is set only after the event check, so a missing event does not use up the nail.
        this.nailUsed = true;
        updateCountdown(item, artistEventEntity.getPhotoId());
    }

    /**
     * Shows the member-selection guide for tool 2 or tool 1, using activity views 1 and 3. For
     * tool 3 it marks the round paused, posts the pause event and starts the result timer once
     * playback completes. It always returns false.
     */
    public boolean onToolSelected(int item) {
        if (item == 2) {
            View activityView = findActivityView(1);
            if (activityView != null) {
                showFrozenSelectMemberGuide2(activityView);
            }
        } else if (item == 3) {
            this.isPaused = true;
            setPendingEvent(ArtistEventRepository.getInstance().getPauseToolEvent());
            runOnComplete(new CompleteListener() {
                @Override
                public void onComplete() {
                    AuctionCounterFragment.this.startResultTimer();
                }
            });
        } else if (item == 1) {
            View activityView = findActivityView(3);
            if (activityView != null) {
                showNailSelectMemberGuide2(activityView);
            }
        }
        return false;
    }

    @OnClick({R2.id.auction_bank})
    void onBankClick() {
        GameController.getInstance().notifyClick();
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.openBank();
        }
    }

    @OnClick({R2.id.auction_clue})
    void onClueClick() {
        resetAuction();
    }

    @OnClick({R2.id.auction_bid_one})
    void onBid1Click() {
        GameController.getInstance().notifyClick();
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.setBidEnabled(false);
            this.currentPrice = this.auctionPresenter.getBidPrice(1);
        }
        if (isAuctionActive()) {
            startBidding();
            return;
        }
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        this.bidController.bid(artistEventEntity.getPhotoId(), this.currentPrice);
    }

    @OnClick({R2.id.auction_bid_two})
    void onBid2Click() {
        GameController.getInstance().notifyClick();
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.setBidEnabled(false);
            this.currentPrice = this.auctionPresenter.getBidPrice(2);
        }
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        this.bidController.bid(artistEventEntity.getPhotoId(), this.currentPrice);
    }

    @OnClick({R2.id.auction_bid_three})
    void onBid3Click() {
        GameController.getInstance().notifyClick();
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.setBidEnabled(false);
            this.currentPrice = this.auctionPresenter.getBidPrice(3);
        }
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity == null) {
            return;
        }
        this.bidController.bid(artistEventEntity.getPhotoId(), this.currentPrice);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_artist_auction_counter, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.release();
        }
        BaseDialog baseDialog = this.toolDialog;
        if (baseDialog != null) {
            baseDialog.hide();
        }
        Disposable opening = this.openingSubscription;
        if (opening != null) {
            opening.dispose();
        }
        Disposable bidTimer = this.bidTimerSubscription;
        if (bidTimer != null) {
            bidTimer.dispose();
        }
        Disposable toolTimer = this.toolTimerSubscription;
        if (toolTimer != null) {
            toolTimer.dispose();
        }
        Disposable roundTimer = this.roundTimerSubscription;
        if (roundTimer != null) {
            roundTimer.dispose();
        }
        Disposable resultTimer = this.resultTimerSubscription;
        if (resultTimer != null) {
            resultTimer.dispose();
        }
        Disposable closing = this.closingSubscription;
        if (closing != null) {
            closing.dispose();
        }
        Disposable itemTimer = this.itemTimerSubscription;
        if (itemTimer != null) {
            itemTimer.dispose();
        }
        Disposable endTimer = this.endTimerSubscription;
        if (endTimer != null) {
            endTimer.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        // Expects arguments created by newInstance under the key "objValue"; the event inside may
        // be null, and later steps check for that.
        this.currentEvent = (ArtistEventEntity) getArguments().getSerializable("objValue");
        ArtistEventEntity artistEventEntity = this.currentEvent;
        if (artistEventEntity != null) {
            this.currentPrice = artistEventEntity.getPrice();
        }
        // Views are bound after currentEvent is set, because bindViews reads it. The presenter is
        // created before loadRoom, because the load callback uses it to show the starting price.
        bindViews();
        GameController.getInstance().prepare();
        this.auctionPresenter = new AuctionPresenter(this);
        this.bidController = new BidController(this);
        ArtistEventEntity roomEvent = this.currentEvent;
        if (roomEvent != null) {
            loadRoom(roomEvent.getIndex());
        }
        this.auctionPresenter.start();
        // Only an active auction resumes the step for the round; otherwise the screen stays at the
        // presenter's start state.
        if (isAuctionActive()) {
            resumeByIndex();
        }
    }

    /**
     * Stores the event in the arguments instead of a field, so onViewCreated can read it back
     * through getArguments.
     */
    public static AuctionCounterFragment newInstance(ArtistEventEntity artistEventEntity) {
        AuctionCounterFragment auctionCounterFragment = new AuctionCounterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("objValue", artistEventEntity);
        auctionCounterFragment.setArguments(bundle);
        return auctionCounterFragment;
    }

    /**
     * A null event leaves both the stored price and the display unchanged.
     */
    public void showCurrentPrice(ArtistEventEntity artistEventEntity) {
        if (artistEventEntity == null) {
            return;
        }
        this.currentPrice = artistEventEntity.getPrice();
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.showPrice(artistEventEntity, "当前出价：");
        }
    }

    public void showEventResult(ArtistEventEntity artistEventEntity) {
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.showResult(artistEventEntity);
        }
    }

    /**
     * The winning event is stored even when the label view or presenter is not there yet, and the
     * text is set only if the view exists.
     */
    public void showWinningEvent(ArtistEventEntity artistEventEntity) {
        this.winningEvent = artistEventEntity;
        TextView textView = this.winPriceText;
        if (textView != null) {
            textView.setText("中标价格：");
        }
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.showWinning(artistEventEntity);
        }
    }

    /**
     * The stored price changes only when storePrice is true. The presenter still updates its
     * display either way.
     */
    public void applyEventPrice(ArtistEventEntity artistEventEntity, boolean storePrice) {
        if (artistEventEntity == null) {
            return;
        }
        if (storePrice) {
            this.currentPrice = artistEventEntity.getPrice();
        }
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.updatePrice(artistEventEntity);
        }
    }

    /**
     * The callback first updates the game manager's member list and current user. It then shows
     * the starting price only if both the presenter and the event exist.
     */
    public void loadRoom(int roundIndex) {
        RoomLoader.getInstance().load(roundIndex, ArtistGameManager.getInstance().getRoomId(), true, new RoomLoader.RoomLoadCallback() {
            @Override
            public void onLoaded(ArtistRoomEntity artistRoomEntity) {
                ArtistGameManager.getInstance().setMembers(artistRoomEntity.getMembers());
                ArtistGameManager.getInstance().bindCurrentUser(UserConfig.getInstance().getUserId(), RoomLoader.getInstance().getRoom());
                AuctionPresenter auctionPresenter = AuctionCounterFragment.this.auctionPresenter;
                if (auctionPresenter == null || AuctionCounterFragment.this.currentEvent == null) {
                    return;
                }
                auctionPresenter.showPrice(AuctionCounterFragment.this.currentEvent, "起拍价格：");
            }
        });
    }

    /**
     * Each call refreshes the presenter at once, so two calls in a row cause two refreshes, the
     * second with the later event.
     */
    public void setPendingEvent(ArtistEventEntity artistEventEntity) {
        this.pendingEvent = artistEventEntity;
        AuctionPresenter auctionPresenter = this.auctionPresenter;
        if (auctionPresenter != null) {
            auctionPresenter.refreshEvent(false);
        }
    }
}
