/*
 * Lists the user's task entries in a RecyclerView and routes a tapped task to the screen that
 * carries it out. onCreate builds the presenter, then the adapter, then asks the presenter to
 * load. setTaskList fills the list and showEmpty flips to index 2; neither is called from this
 * class's own code. A tap picks a destination from the task's identify code and reports the task
 * to the presenter. For some codes it also arranges for presenter.onBallTrigger to run, either
 * through a broadcast receiver kept for the activity's lifetime or directly. onFinishOffice
 * reloads the list and refreshes UserConfig.
 */
package com.brisavex.market.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.UserConfig;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.crazy.artist.ui.ArtistEntryActivity;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.netimpl.MentorApi;
import com.brisavex.main.MainActivity;
import com.brisavex.user.InviteFriendActivity;
import com.brisavex.user.rank.RankingListsActivity;
import com.brisavex.user.rank.RedRankingActivity;
import com.brisavex.relation.RelationMasterActivity;
import com.brisavex.shop.ShopAllActivity;
import com.brisavex.market.R;
import com.brisavex.market.R2;
import com.brisavex.market.adapter.MarketListAdapter;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.entity.MarketFinishOfficeEntity;
import com.brisavex.party.PartyHomeActivity;
import com.brisavex.wave.WaveMainActivity;

import com.brisavex.base.dialog.ConfirmDialog;
import app.core.mvp.presenter.MarketTaskPresenter;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketTaskActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolBar;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.viewflipper)
    ViewFlipper mViewFlipper;

    private MarketTaskPresenter presenter;

    private MarketListAdapter adapter;

    /**
     * Handed to the adapter at construction; setTaskList replaces the rows through the adapter.
     */
    private List<MarketEntity.RewardTask> taskList = new ArrayList<>();

    /**
     * These flags stop the same receiver from being registered twice when a task is tapped
     * repeatedly.
     */
    private boolean ballReceiverRegistered = false;

    private boolean artistReceiverRegistered = false;

    /**
     * Non-null only once registered, which onDestroy checks before unregistering.
     */
    private BroadcastReceiver ballReceiver;

    private BroadcastReceiver artistReceiver;

    /**
     * Set on the first type 20 trigger, so later taps skip it.
     */
    private boolean rewardTaskSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_task);
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        attachViewFlipper(mViewFlipper);

        ToolbarHelper helper = setToolbar(mToolBar);
        helper.setTitle("星球任务");
        helper.applyDarkStyle();
        helper.enableBack();

        // The presenter and adapter must exist before initData, because setTaskList does nothing
        // without an adapter.
        presenter = new MarketTaskPresenter(this);
        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarketListAdapter(this, mRecyclerView, taskList);
        mRecyclerView.setAdapter(adapter);

        // Only the row (the child the adapter registers) acts: status 0 starts the task at once, status 1 asks for
        // confirmation first, and any other status ignores the tap.
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<MarketListAdapter>() {
            @Override
            public void onItemChildClick(MarketListAdapter adapter, View view, int position) {
                // The status is read for every child click, but only the row root id acts on it.
                MarketEntity.RewardTask bugTask = adapter.getItem(position);
                int taskStatus = bugTask.getTaskStatus();
                if (view.getId() == R.id.item_market_task_root) {
                    if (taskStatus == 0) {
                        handleTaskClick(bugTask);
                    } else if (taskStatus == 1) {
                        confirmContinue(bugTask);
                    }
                }
            }
        });
    }

    private void initData() {
        if (presenter != null) {
            presenter.loadTasks();
        }
    }

    private void confirmContinue(final MarketEntity.RewardTask task) {
        new ConfirmDialog(this, "是否继续完成任务", new ConfirmDialog.ConfirmCancelListener() {
            @Override
            public void onOkClick() {
                handleTaskClick(task);
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    private void handleTaskClick(MarketEntity.RewardTask bugTask) {
        // The event is marked before the null check, so a null task still counts.
        DataEvent.MARKET_CLICK_OFFICE_TASK.mark();
        if (bugTask == null) {
            return;
        }

        MainActivity.Box box = new MainActivity.Box();

        // Example: identify 5 with getLv2 at 19 shows the refusal toast and returns before
        // reportTask, as codes 3 and 10 do for a user who already has a family. Every other code
        // reaches reportTask, including unknown ones that fall into default.
        switch (bugTask.getIdentify()) {
            case 1:
                // The receiver is registered before the party screen opens, so a broadcast sent
                // while that screen is up reaches it.
                onTaskBallTrigger(bugTask.getTaskId(), 1);
                PartyHomeActivity.Companion.start(this);
                break;
            case 2:
                onTaskBallTrigger(bugTask.getTaskId(), 2);
                ArtistEntryActivity.start(this);
                break;
            case 3:
            case 10:
                if (FamilyManager.getInstance().hasFamily()) {
                    ToastUtils.show("您已经有家族了");
                    return;
                }
                box.index = 2;
                MainActivity.launchTab(this, 2);
                break;
            case 4:
                openRelationShip();
                break;
            case 5:
                if (UserConfig.getInstance().getUser().getLv2() < 20) {
                    ToastUtils.show("当前不符合做师傅的条件");
                    return;
                }
                openRelationShip();
                break;
            case 6:
            case 16:
                PartyHomeActivity.Companion.start(this);
                break;
            case 7:
                RedRankingActivity.start(this);
                break;
            case 8:
                ShopAllActivity.Companion.start(this, 1);
                break;
            case 9:
            case 17:
                box.index = 3;
                MainActivity.launchTab(this, 3);
                break;
            case 13:
            case 15:
                WaveMainActivity.Companion.start(this);
                break;
            case 14:
                ArtistEntryActivity.start(this);
                break;
            case 18:
            case 19:
                MarketMainActivity.launch(this);
                break;
            case 20:
                box.index = 1;
                MainActivity.launchTab(this, 1);
                // Type 20 calls onBallTrigger directly instead of waiting for a broadcast.
                onTaskBallTrigger(bugTask.getTaskId(), 20);
                break;
            case 21:
                RankingListsActivity.Companion.start(this);
                break;
            case 22:
                InviteFriendActivity.start(this);
                break;
            default:
                break;
        }
        if (presenter != null) {
            presenter.reportTask(bugTask.getTaskId());
        }
    }

    /**
     * Old rows are cleared before the new ones are added, and the content page at index 1 is shown
     * even for an empty list.
     */
    public void setTaskList(List<MarketEntity.RewardTask> rewardTasks) {
        if (adapter == null) {
            return;
        }

        if (adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clearData();
        }
        adapter.addData(rewardTasks);
        adapter.notifyDataSetChanged();

        switchLayout(1);
    }

    /**
     * The user's relation page (the older RelationShipActivity stands built as RelationMasterActivity):
     * type 1 as a master, with the own apprentices, type 2 as an apprentice.
     */
    private void openRelationShip() {
        if (MentorApi.getInstance().isMaster()) {
            RelationMasterActivity.start(this, 1, null, UserConfig.getInstance().getUser().getUid());
        } else {
            RelationMasterActivity.start(this, 2, null, UserConfig.getInstance().getUser().getUid());
        }
    }


    /**
     * Each receiver is registered at most once for this activity and unregistered when it is
     * destroyed, and type 20 fires its trigger at most once, however often the task is opened.
     */
    public void onTaskBallTrigger(int taskId, int type) {
        // Each receiver keeps the taskId of the call that registered it, so a later tap with
        // another id still reports the first id.
        switch (type) {
            case 1:
                if (!ballReceiverRegistered) {
                    ballReceiverRegistered = true;
                    // onReceive runs on the main thread, as receivers registered this way do by
                    // default.
                    registerReceiver(ballReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            presenter.onBallTrigger(taskId);
                        }
                    }, new IntentFilter("BR_MARKET_FINISH_TASK_BALL"));
                }
                break;
            case 2: // artist
                if (!artistReceiverRegistered) {
                    artistReceiverRegistered = true;
                    registerReceiver(artistReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            presenter.onBallTrigger(taskId);
                        }
                    }, new IntentFilter("BR_MARKET_FINISH_TASK_BALL_ARTIST"));
                }
                break;
            case 20:
                if (!rewardTaskSent) {
                    rewardTaskSent = true;
                    presenter.onBallTrigger(taskId);
                }
                break;
        }

    }

    /**
     * Reloads the task list through the presenter and refreshes UserConfig.
     */
    public void onFinishOffice(MarketFinishOfficeEntity entity) {
        if (presenter != null) {
            presenter.refreshTasks();
        }
        UserConfig.getInstance().refresh();
    }

    public void showEmpty() {
        switchLayout(2);
    }

    @Override
    protected void onDestroy() {
        // Only receivers that were registered are unregistered, and this happens before
        // super.onDestroy.
        if (ballReceiver != null) {
            unregisterReceiver(ballReceiver);
        }
        if (artistReceiver != null) {
            unregisterReceiver(artistReceiver);
        }
        super.onDestroy();
    }

}
