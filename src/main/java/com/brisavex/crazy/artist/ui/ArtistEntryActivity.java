package com.brisavex.crazy.artist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.ArtistEventEntity;
import com.brisavex.base.model.ArtistEventRequest;
import com.brisavex.base.model.ArtistMemberEntity;
import com.brisavex.base.model.ArtistRoomEntity;
import com.brisavex.base.model.ArtistTypeRequest;
import com.brisavex.base.model.GameVersionRequest;
import com.brisavex.base.model.IdRequest;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.model.base.PageResponse;
import com.brisavex.base.model.base.Response;
import com.brisavex.base.net.ApiClient;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.dialog.CrazyArtistSetDialog;
import com.brisavex.crazy.artist.dialog.InviteDialog;
import com.brisavex.crazy.artist.dialog.JoinRoomDialog;
import com.brisavex.crazy.artist.ui.game.ArtistEventRepository;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.model.ResponseCallback;
import com.bumptech.glide.Glide;

import java.util.List;

import app.ui.BaseActivity;
import lib.common.module.game.control.GameController;
import lib.common.util.ToastUtils;

/**
 * The doodle-auction game: create a room or join one by its number, invite friends, get ready and
 * draw a work in the studio, then bid on the works. The members sit in the row at the top; the scenes (waiting, the auction of each work,
 * repayment, settlement) take the middle. While in a room the screen asks the server for the
 * room's new events every few seconds and hands them to the auction on show.
 *
 * Opened with "guide" set it plays the scripted guide game instead (ArtistEventRepository) and
 * ends with result 2034, after which the guide is marked as done on the server.
 */
public class ArtistEntryActivity extends BaseActivity {

    private static final int SEATS = 6;
    private static final long POLL_MS = 3000L;
    private static final int REQUEST_GUIDE = 2033;
    private static final int RESULT_GUIDE_DONE = 2034;
    private static final String BR_ARTIST_TASK_DONE = "BR_MARKET_FINISH_TASK_BALL_ARTIST";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout seatLayout;
    private TextView winnerText;
    private View actionLayout;
    private boolean guide;
    private boolean micEnabled = true;
    private boolean polling;
    private String eventStart;
    private int auctionIndex;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ArtistEntryActivity.class));
    }

    /** Opens the game and joins the room with that number (an invite from a friend). */
    public static void join(Context context, long roomId) {
        Intent intent = new Intent(context, ArtistEntryActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_entry);
        guide = getIntent().getBooleanExtra("guide", false);

        ToolbarHelper helper = setToolbar((Toolbar) findViewById(R.id.toolbar));
        helper.setTitle(ArtistGameManager.getInstance().getTitle());
        helper.enableBack();
        helper.setRightIcon(R.drawable.ic_voice_setting_icon, v -> new CrazyArtistSetDialog(this, this::openGuide).showDialog());

        seatLayout = findViewById(R.id.ll_seats);
        winnerText = findViewById(R.id.tv_winner);
        actionLayout = findViewById(R.id.ll_actions);
        for (int i = 0; i < SEATS; i++) {
            ImageView seat = new ImageView(this);
            seatLayout.addView(seat, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        findViewById(R.id.tv_create).setOnClickListener(v -> createRoom());
        findViewById(R.id.tv_join).setOnClickListener(v -> new JoinRoomDialog(this, this::joinRoom).show());
        findViewById(R.id.tv_ready).setOnClickListener(v -> ready());
        findViewById(R.id.tv_invite).setOnClickListener(v -> invite());
        findViewById(R.id.tv_guide).setOnClickListener(v -> openGuide());

        GameController.getInstance().prepare();
        if (guide) {
            startGuide();
        } else if (getIntent().getLongExtra("roomId", 0L) > 0) {
            joinRoom(String.valueOf(getIntent().getLongExtra("roomId", 0L)));
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        polling = false;
        GameController.getInstance().release();
        if (!guide) {
            ArtistGameManager.getInstance().clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GUIDE && resultCode == RESULT_GUIDE_DONE) {
            ApiClient.getInstance().request(new GameVersionRequest(GameVersionRequest.COMPLETED_ARTIST_GUIDE), new ResponseCallback<Response>() {
            });
        }
    }

    // ---- the room ----

    private void createRoom() {
        ApiClient.getInstance().request(new ArtistTypeRequest(), new RoomCallback());
    }

    /** The number as typed in the join dialog; only digits make a room number. */
    private void joinRoom(String roomId) {
        long id;
        try {
            id = Long.parseLong(roomId.trim());
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入正确的房间号");
            return;
        }
        IdRequest request = new IdRequest(IdRequest.ACTION_ARTIST_JOIN);
        request.setArtistId(id);
        ApiClient.getInstance().request(request, new RoomCallback());
    }

    private class RoomCallback extends ResponseCallback<CommonResponse<ArtistRoomEntity>> {
        @Override
        public void onSuccess(CommonResponse<ArtistRoomEntity> response) {
            if (response.getData() != null && !isFinishing()) {
                enterRoom(response.getData());
            }
        }

        @Override
        public void onFail(int code, Throwable e) {
            if (e != null && e.getMessage() != null) {
                ToastUtils.show(e.getMessage());
            }
        }
    }

    private void enterRoom(ArtistRoomEntity room) {
        ArtistGameManager.getInstance().setRoom(room);
        UserConfig.getInstance().setLastRoomId(room.getArtistId());
        showSeats(room.getMembers());
        eventStart = null;
        auctionIndex = 0;
        WaitOtherFragment waitFragment = WaitOtherFragment.newInstance();
        showScene(waitFragment);
        handler.post(() -> waitFragment.setCountdown(ArtistGameManager.getInstance().getMemberCount()));
        startPolling();
    }

    private void ready() {
        long roomId = ArtistGameManager.getInstance().getRoomId();
        if (roomId <= 0) {
            ToastUtils.show("请先创建或加入房间");
            return;
        }
        IdRequest request = new IdRequest(IdRequest.ACTION_ARTIST_READY);
        request.setArtistId(roomId);
        ApiClient.getInstance().request(request, new ResponseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                ToastUtils.show("已准备");
                // While the others get ready the user draws the work to be auctioned.
                if (!isFinishing()) {
                    showScene(ArtistStudioFragment.newInstance());
                }
            }
        });
    }

    private void invite() {
        long roomId = ArtistGameManager.getInstance().getRoomId();
        if (roomId <= 0) {
            ToastUtils.show("请先创建或加入房间");
            return;
        }
        new InviteDialog(this, roomId).show();
    }

    private void showSeats(List<ArtistMemberEntity> members) {
        for (int i = 0; i < SEATS; i++) {
            ImageView seat = (ImageView) seatLayout.getChildAt(i);
            ArtistMemberEntity member = members != null && i < members.size() ? members.get(i) : null;
            if (member != null && member.getMember() != null) {
                Glide.with(seat).load(member.getMember().getPhoto()).into(seat);
            } else {
                seat.setImageDrawable(null);
            }
        }
    }

    /** Asks for the room's events after the last one seen, every few seconds while in the room. */
    private void startPolling() {
        if (polling || guide) {
            return;
        }
        polling = true;
        handler.postDelayed(this::pollEvents, POLL_MS);
    }

    private void pollEvents() {
        if (!polling || isFinishing()) {
            return;
        }
        long roomId = ArtistGameManager.getInstance().getRoomId();
        ApiClient.getInstance().request(new ArtistEventRequest(roomId, eventStart), new ResponseCallback<PageResponse<ArtistEventEntity>>() {
            @Override
            public void onSuccess(PageResponse<ArtistEventEntity> response) {
                if (response.getData() != null) {
                    if (response.getData().getNextSearchStart() != null) {
                        eventStart = response.getData().getNextSearchStart();
                    }
                    List<ArtistEventEntity> events = response.getData().getResults();
                    if (events != null) {
                        for (ArtistEventEntity event : events) {
                            onEvent(event);
                        }
                    }
                }
                handler.postDelayed(ArtistEntryActivity.this::pollEvents, POLL_MS);
            }

            @Override
            public void onFail(int code, Throwable e) {
                handler.postDelayed(ArtistEntryActivity.this::pollEvents, POLL_MS);
            }
        });
    }

    /** An event of a work not on show yet opens that work's auction; others go to the one on show. */
    private void onEvent(ArtistEventEntity event) {
        if (event.getIndex() <= 0) {
            return;
        }
        Fragment scene = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (event.getIndex() != auctionIndex || !(scene instanceof AuctionCounterFragment)) {
            if (scene instanceof ArtistStudioFragment) {
                // The auction begins: the drawing is handed in.
                ((ArtistStudioFragment) scene).submit();
            }
            auctionIndex = event.getIndex();
            showScene(AuctionCounterFragment.newInstance(event));
            return;
        }
        ((AuctionCounterFragment) scene).setPendingEvent(event);
    }

    // ---- the guide ----

    private void openGuide() {
        Intent intent = new Intent(this, ArtistEntryActivity.class);
        intent.putExtra("guide", true);
        startActivityForResult(intent, REQUEST_GUIDE);
    }

    private void startGuide() {
        actionLayout.setVisibility(View.GONE);
        ArtistGameManager.getInstance().setInGame(true);
        auctionIndex = 1;
        showScene(AuctionCounterFragment.newInstance(ArtistEventRepository.getInstance().getRoundOneStartEvent()));
    }

    /**
     * A work was won or lost. In the guide the next round's work comes up after a moment; after
     * the last work the game goes on to repayment.
     */
    public void onRoundEnded(int index) {
        if (index >= ArtistGameManager.getInstance().getTotalCount()) {
            handler.postDelayed(this::showRepayment, 2000L);
            return;
        }
        if (!ArtistGameManager.getInstance().isInGame()) {
            return;
        }
        final ArtistEventEntity next;
        if (index == 1) {
            next = ArtistEventRepository.getInstance().getRoundTwoStartEvent();
        } else if (index == 2) {
            next = ArtistEventRepository.getInstance().getPauseToolEvent();
        } else {
            next = ArtistEventRepository.getInstance().getRoundFourStartEvent();
        }
        handler.postDelayed(() -> {
            auctionIndex = next.getIndex();
            showScene(AuctionCounterFragment.newInstance(next));
        }, 2000L);
    }

    // ---- what the scenes ask of the host ----

    private void showScene(Fragment fragment) {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    public void showRepayment() {
        polling = false;
        setWinnerPanelVisible(false);
        showScene(RepaymentFragment.newInstance());
    }

    /** Reloads the room and its seats. */
    public void refreshRoom() {
        long roomId = ArtistGameManager.getInstance().getRoomId();
        if (ArtistGameManager.getInstance().isInGame() || roomId <= 0) {
            showSeats(ArtistGameManager.getInstance().getMembers());
            return;
        }
        IdRequest request = new IdRequest(IdRequest.ACTION_ARTIST_DETAIL);
        request.setArtistId(roomId);
        ApiClient.getInstance().request(request, new ResponseCallback<CommonResponse<ArtistRoomEntity>>() {
            @Override
            public void onSuccess(CommonResponse<ArtistRoomEntity> response) {
                if (response.getData() != null && !isFinishing()) {
                    ArtistGameManager.getInstance().setRoom(response.getData());
                    showSeats(response.getData().getMembers());
                }
            }
        });
    }

    /** The seat of the member at index; null past the last seat. */
    public View getSeatView(int index) {
        return index >= 0 && index < seatLayout.getChildCount() ? seatLayout.getChildAt(index) : null;
    }

    /** The room's buttons take taps only while no scripted step is running. */
    public void setInputEnabled(boolean enabled) {
        for (int i = 0; i < ((LinearLayout) actionLayout).getChildCount(); i++) {
            ((LinearLayout) actionLayout).getChildAt(i).setEnabled(enabled);
        }
    }

    /** The game has no voice channel here; the wish is kept for the next scene. */
    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    /** The panel of what the user holds: coins and loan. */
    public void setWinnerPanelVisible(boolean visible) {
        ArtistMemberEntity me = ArtistGameManager.getInstance().getCurrentMember();
        if (me != null) {
            // For example "金币：300  贷款：100".
            winnerText.setText(String.format("金币：%d  贷款：%d", me.getCoin(), me.getLoan()));
        }
        winnerText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The game's part of a relation task is done: the task screens waiting for it are told, and
     * the settlement comes up.
     */
    public void registerRelationTaskResultForApprentice() {
        Intent intent = new Intent(BR_ARTIST_TASK_DONE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        showScene(SettlementFragment.newInstance());
    }

    /** Leaves the room (the guide screen closes) and shows the room buttons again. */
    public void endGame() {
        polling = false;
        if (guide) {
            finish();
            return;
        }
        ArtistGameManager.getInstance().clear();
        setWinnerPanelVisible(false);
        showSeats(null);
        Fragment scene = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (scene != null && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction().remove(scene).commit();
        }
        actionLayout.setVisibility(View.VISIBLE);
    }
}
