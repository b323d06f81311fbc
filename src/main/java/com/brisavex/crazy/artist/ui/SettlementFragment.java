/*
 * Runs the settlement reveal. It shows a loading GIF, prepares the member list, and loads the room
 * either at once or, in auction mode, after the start audio. When members arrive it waits 1.9 s,
 * flips to the list page and reveals one member every 2 s; each revealed amount is sent to the
 * manager 300 ms after its row appears. After the last member, or at once when there are none,
 * auction mode plays the end audio and stops the auction 3 s later; otherwise the auction stops
 * after 6 s.
 */
package com.brisavex.crazy.artist.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.image.glide.ImageLoader;
import com.brisavex.base.model.ArtistMemberEntity;
import com.brisavex.base.model.ArtistRoomEntity;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.R2;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.library.rxjava.SchedulerTransformer;
import com.brisavex.loveparty.base.CompleteListener;

import shared.core.feature.artist.adapter.MemberAdapter;
import lib.common.module.game.control.GameController;
import shared.core.feature.artist.helper.MemberState;
import common.core.game.artist.logic.RoomLoader;
import common.base.util.PermissionCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator;

public class SettlementFragment extends BaseArtistFragment {

    @BindView(R2.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R2.id.iv_load_effect)
    ImageView mLoadEffect;
    @BindView(R2.id.rv_users)
    RecyclerView mRecyclerView;

    /**
     * Backing list shared with MemberAdapter. revealMember appends to it, so size minus one is the
     * new row's position.
     */
    private List<MemberState> memberList = new ArrayList<>();
    private MemberAdapter adapter;
    private Disposable revealDisposable;
    /**
     * Holds only the latest pending amount update. With reveals 2000 ms apart and a 300 ms delay,
     * the earlier update has normally fired before it is replaced.
     */
    private Disposable insertDisposable;
    private Unbinder unbinder;

    /**
     * The load callback does not check attachment itself; the delayed reveal step does.
     */
    private void loadRoomMembers() {
        RoomLoader.getInstance().loadRoom(ArtistGameManager.getInstance().getRoomId(), new RoomLoader.RoomLoadCallback() {
            @Override
            public void onLoaded(ArtistRoomEntity room) {
                showRevealDelayed(room.getMembers());
            }
        });
    }

    /**
     * Each inserted row slides in with an overshoot over 1000 ms. The adapter must exist before
     * revealMember calls notifyItemInserted.
     */
    private void setupRecycler() {
        adapter = new MemberAdapter(mRecyclerView, memberList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator animator = new OvershootInLeftAnimator();
        animator.setAddDuration(1000L);
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * In auction mode the room is loaded only after the start audio finishes, and is skipped if
     * the activity has detached by then.
     */
    private void loadMembersAfterAuction() {
        playSettlementStartAudio(new CompleteListener() {
            @Override
            public void onComplete() {
                if (isActivityAttached()) {
                    loadRoomMembers();
                }
            }
        });
    }

    /**
     * Ends auction mode: the end audio plays first, then stopAuction runs 3000 ms later.
     */
    private void showResultAfterAuction() {
        playSettlementEndAudio(new CompleteListener() {
            @Override
            public void onComplete() {
                if (isActivityAttached()) {
                    finishAfterDelay(3000);
                }
            }
        });
    }

    /**
     * After 1900 ms the flipper switches to child index 1, the member list, and the reveal starts.
     */
    private void showRevealDelayed(final List<ArtistMemberEntity> members) {
        runDelayed(1900L, new PermissionCallback() {
            @Override
            public void run() {
                if (isActivityAttached()) {
                    mViewFlipper.setDisplayedChild(1);
                    startReveal(members);
                }
            }
        });
    }

    public static SettlementFragment newInstance() {
        return new SettlementFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_settlement, container, false);
    }

    /**
     * unbinder is used without a null check, so this relies on onViewCreated having run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (revealDisposable != null) {
            revealDisposable.dispose();
        }
        if (insertDisposable != null) {
            insertDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ImageLoader glideRequests = getGlideRequests();
        // The GIF is loaded only when getGlideRequests returns a non-null loader.
        if(glideRequests != null) {
            glideRequests.asGif()
                .load(R.drawable.riv_load_effect)
                .into(mLoadEffect);
        }
        GameController.getInstance().onSettlementShown();
        // The recycler is set up before loading, because the reveal writes through the adapter.
        setupRecycler();
        if (isAuctionActive()) {
            loadMembersAfterAuction();
        } else {
            loadRoomMembers();
        }
    }

    /**
     * Delays stopAuction by the given milliseconds: 3000 after the auction end audio, 6000
     * otherwise.
     */
    private void finishAfterDelay(int delay) {
        runDelayed((long) delay, new PermissionCallback() {
            @Override
            public void run() {
                if (isActivityAttached()) {
                    stopAuction();
                }
            }
        });
    }

    private void startReveal(List<ArtistMemberEntity> members) {
        // The members are stored in the game manager and the count is read back from it, so reveal
        // indexes go through getMemberState rather than the passed list.
        ArtistGameManager.getInstance().setMembers(members);
        final int count = ArtistGameManager.getInstance().getMemberCount();
        // With zero members the interval is skipped and the ending branch runs at once.
        if (count == 0) {
            if (isAuctionActive()) {
                showResultAfterAuction();
            } else {
                finishAfterDelay(6000);
            }
            return;
        }
        // intervalRange(0, count, 0, 2000 ms) emits 0 to count-1 with the first at once. For
        // example, a count of 3 emits 0, 1 and 2 at 0, 2000 and 4000 ms, so the ending starts at
        // 4000 ms.
        revealDisposable = Observable.intervalRange(0L, count, 0L, 2000L, TimeUnit.MILLISECONDS)
            .compose(new RxSchedulerTransformer<Long>())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long timer) throws Exception {
                    // A detached activity skips the tick, including the final one, so the ending
                    // never starts.
                    if(!isActivityAttached())
                    {
                        return;
                    }

                    revealMember(timer.intValue());
                    // The last index is count - 1. A count of zero is finished before the
                    // interval starts.
                    if (timer.intValue() == count - 1) {
                        //最后一个成员展示完了，延时结束
                        if (isAuctionActive()) {
                            showResultAfterAuction();
                        } else {
                            finishAfterDelay(6000);
                        }
                    }
                }
            });
    }

    private void revealMember(int index) {
        final MemberState member = ArtistGameManager.getInstance().getMemberState(index);
        // A null state for the index adds no row and sends no amount update.
        if (member == null) {
            return;
        }

        GameController.getInstance().onMemberRevealed();

        memberList.add(member);
        adapter.notifyItemInserted(memberList.size() - 1);
        // A still-pending update from the previous reveal is cancelled before the new one is
        // scheduled.
        if (insertDisposable != null) {
            insertDisposable.dispose();
        }

        //延时通知金额变化
        insertDisposable = Single.timer(300L, TimeUnit.MILLISECONDS)
            .compose(new SchedulerTransformer<Long>())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (isActivityAttached()) {
                        // The amount is sent as its string form followed by "￥".
                        ArtistGameManager.getInstance().updateMemberAmount(member.getMemberId(), member.getAmount() + "￥");
                    }
                }
            });
    }
}
