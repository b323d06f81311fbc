/*
 * Runs the market screen: a two-column grid of reward tasks filled through a TaskDataLoader
 * created with this activity, with a refresh button, a publish pop-up menu and per-item actions to
 * view, delete or accept a task. Refresh, delete and accept each show the shared LoadingDialog,
 * and showTasks, onLoadFinished, removeItem and contactAuthor close it if it is still showing.
 * Opening a delete or accept dialog first stores the tapped task in selectedTask, which
 * contactAuthor later reads to open a chat with that task's author and send a share message.
 * Results from started screens insert or remove rows in onActivityResult.
 */
package com.brisavex.market.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import app.popup.DropDownPopup;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.brisavex.market.R;
import com.brisavex.market.R2;
import com.brisavex.market.adapter.MarketMainListAdapter;
import com.brisavex.market.entity.MarketEntity.RewardTask;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.brisavex.nim.message.attachment.MarketShareAttachment;
import com.brisavex.nim.FriendChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.brisavex.base.dialog.ConfirmDialog;
import com.brisavex.base.dialog.LoadingDialog;
import app.module.market.presenter.TaskDataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 集市主界面
 */
public class MarketMainActivity  extends BaseActivity {

    @BindView(R2.id.mToolbar) Toolbar mToolBar;
    @BindView(R2.id.mRecyclerView) RecyclerView mRecyclerView; // 主列表
    @BindView(R2.id.mPublish) ImageView mPublish; // 发布按钮
    @BindView(R2.id.mViewFlipper) ViewFlipper mViewFlipper;

    private MarketMainListAdapter listAdapter;
    private TaskDataLoader dataLoader;
    private DropDownPopup dialog;
    /**
     * Holds the last task whose delete or accept dialog was opened, whether or not it was
     * confirmed; contactAuthor works only on this task.
     */
    private RewardTask selectedTask;

    /**
     * One-shot flags: showTasks clears each on its first call, so the matching swipe events can
     * only be marked for the first page delivered after the activity is created.
     */
    private boolean showFiveTip = true;
    private boolean showTenTip = true;
    /**
     * Handed to the adapter at creation; later changes in this class go through the adapter's
     * addData, clearData and removeAt.
     */
    private List<RewardTask> taskList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_main);
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        ToolbarHelper toolbarHelper = setToolbar(mToolBar);
        toolbarHelper.setDarkStyle();
        toolbarHelper.setTitle("斯卡布罗集市");
        toolbarHelper.showRightIcon();
        toolbarHelper.setRightIcon(R.drawable.ic_marketrole_explain, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        MarketRecommendActivity.launch(MarketMainActivity.this);
                    }
                });
        attachViewFlipper(mViewFlipper);

        // Loading starts before the adapter exists, so showTasks and onLoadFinished rely on
        // results arriving after initRecyclerView has set listAdapter.
        initData();
        initRecyclerView();
    }

    private void initData() {
        dataLoader = new TaskDataLoader(this);
        // true is the same refresh value refreshClick passes, while load-more passes false.
        dataLoader.loadTasks(true);
    }

    private void initRecyclerView() {
        // Two columns, so the GridLayoutManager branch of the scroll listener is the one taken for
        // this list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        listAdapter = new MarketMainListAdapter(this, mRecyclerView, taskList);
        mRecyclerView.setAdapter(listAdapter);
        // Load-more requests go to the loader with false, so showTasks appends the next page
        // instead of clearing the list first.
        listAdapter.setOnLoadMoreListener(new BaseRecyclerAdapter2.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                dataLoader.loadTasks(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Never assigned here, so it stays 0 and onScrolled counts any nonzero vertical
            // movement.
            int scrollThreshold;
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The last visible position is computed only once scrolling has stopped, not on
                // every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager is tested first because it extends LinearLayoutManager;
                    // the linear branch then only catches plain linear managers.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // A staggered grid reports one last position per span, so the largest is
                        // taken; spans reporting {8, 9} give 9.
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMaxPosition(lastPositions);
                    }

                    //滑到最后一项时给列表加上底部边距
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        setListMargin(true);
                    }
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Because |dy| must exceed 0, a dy of 0 never passes, so only upward scrolls (dy <
                // 0) shrink the bottom margin back to 1 dp.
                boolean hitBottom = Math.abs(dy) > scrollThreshold;
                if (hitBottom && dy <= 0) {
                    setListMargin(false);
                }
            }
        });

        // Child views inside a row are told apart by id: the type area opens the detail screen,
        // the button deletes the user's own task or accepts someone else's.
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<MarketMainListAdapter>() {
            @Override
            public void onItemChildClick(MarketMainListAdapter adapter, View view, int position) {
                RewardTask task = adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.item_market_type) {
                        DataEvent.MARKET_TASK_LIST_CLICK.mark();
                        // The row position goes along with the task; onActivityResult removes a
                        // row by the intValue position returned with result 2061.
                        MarketShowActivity.startForResult(MarketMainActivity.this, task, position);
                } else if (id == R.id.item_market_button) {
                        if (task.isMineTask()) {
                            // 我自己发布的悬赏,点击删除
                            confirmDelete(task, position);
                        } else {
                            // 别人发布悬赏:点击接单  二次确认
                            confirmBuy(task);
                        }
                }
            }
        });
    }

    /**
     * Bound through the generated binding class, which wraps it in a debouncing click listener.
     */
    @OnClick(R2.id.mPublish) void publishClick() {
        DataEvent.MARKET_CLICK_PUBLISH_BUTTON.mark();
        showPublishMenu();
    }

    @OnClick(R2.id.mRefresh) void refreshClick() {
        // The loader is created in initData, so clicks before that are ignored.
        if (dataLoader == null) {
            return;
        }
        // This dialog is closed by showTasks or onLoadFinished.
        LoadingDialog.Companion.show(this);
        dataLoader.loadTasks(true);
    }

    private void showPublishMenu() {
        // The pop-up is built once and cached in dialog; later taps reuse it and only recompute
        // its position.
        if (dialog == null) {
            // 加载发布菜单弹窗布局
            DropDownPopup.Builder builder = new DropDownPopup.Builder(this);
            builder.setContentLayoutId(R.layout.popup_market_publish_menu);
            builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Row listeners are attached each time the pop-up shows; the reward row starts
            // MarketRewardActivity with 1 and the sale row with 2, and both then dismiss the
            // pop-up.
            builder.setOnShowListener(new DropDownPopup.OnPopupShowListener() {
                @Override
                public void onPopupShow(View view, int position) {
                    view.findViewById(R.id.mRewardTask).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataEvent.MARKET_CLICK_PUBLISH_REWARD.mark();
                            MarketRewardActivity.start4(MarketMainActivity.this, 1);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    view.findViewById(R.id.mSaleTask).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataEvent.MARKET_CLICK_PUBLISH_SALE.mark();
                            MarketRewardActivity.start4(MarketMainActivity.this, 2);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });

            dialog = builder.build();
        }
        // Places the pop-up just above the publish button: y is the button's top on screen minus
        // the pop-up height, so a button at y=1500 with a 300 px pop-up gives y=1200.
        int[] location = new int[2];
        mPublish.getLocationOnScreen(location);
        dialog.showAtLocation(mPublish, Gravity.NO_GRAVITY, 0, location[1] - dialog.getHeight());
    }

    /**
     * 联系悬赏发布者
     */
    public void contactAuthor() {
        // Returns silently when no task has been selected or the task has no author.
        if (selectedTask == null || selectedTask.getAuthor() == null) {
            return;
        }
        //判断是否可以与发布者聊天
        if (!UserInfoProxy.INSTANCE.canChatWith(selectedTask.getAuthor().getUid())) {
            return;
        }

        // Any loading dialog still open is closed before leaving for the chat screen.
        if (LoadingDialog.Companion.isShowing()) {
            LoadingDialog.Companion.dismiss();
        }
        // The chat screen is opened first; the share message is sent after the chat screen
        // is started, not after it opens.
        FriendChatActivity.Companion.startFromParty(this,
                selectedTask.getAuthor().getNeteaseAccid(), false, 0);
        // The share attachment wraps the selected task and is sent to the author's account in a
        // one-to-one session.
        MarketShareAttachment attachment = new MarketShareAttachment(selectedTask);
        IMMessage message =
                MessageBuilder.createCustomMessage
                        (selectedTask.getAuthor().getNeteaseAccid(),
                                SessionTypeEnum.P2P,
                                attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * 列表加载完成
     */
    public void onLoadFinished() {
        if (LoadingDialog.Companion.isShowing()) {
            LoadingDialog.Companion.dismiss();
        }
        // Disabling load-more stops further page requests; showTasks turns it back on when the
        // next page arrives.
        listAdapter.setEnableLoadMore(false);
        listAdapter.loadMoreComplete();
        setListMargin(true);

        // Here switchLayout(1) runs only for an empty adapter, while showTasks calls it after
        // every page.
        if (listAdapter.getData().size() == 0) {
            switchLayout(1);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 2060 carries a serialized RewardTask under objValue, inserted at the top; result
        // 2061 carries a row index under intValue.
        if (resultCode == 2060) {
            RewardTask task = (RewardTask) data.getSerializableExtra("objValue");
            if (listAdapter != null && task != null) {
                listAdapter.addData(0, task);
                listAdapter.notifyDataSetChanged();
            }

        } else if (resultCode == 2061){
            // -1 is the default when the extra is absent, and the index is also checked against
            // the current size, since the list may have changed after the row was opened.
            int position =  data.getIntExtra("intValue", -1);
            if (listAdapter != null && position != -1 && listAdapter.getData() != null
                    && position < listAdapter.getData().size()) {
                listAdapter.removeAt(position);
            }
        }
    }

    public static void launch(Context context) {
        // The plain launch passes a product id of 0.
        launchWithValue(context, 0);
    }

    public static void launchWithValue(Context context, long productId) {
        Intent intent = new Intent(context, MarketMainActivity.class);
        // The long id is stored under the key intValue.
        intent.putExtra("intValue", productId);
        context.startActivity(intent);
    }

    /**
     * 确认删除当前任务
     */
    private void confirmDelete(RewardTask task, int position) {
        selectedTask = task;
        ConfirmDialog dialog = new ConfirmDialog(this, "是否删除当前任务", new ConfirmDialog.ConfirmCancelListener() {
            @Override
            public void onOkClick() {
                // The loader gets both the task id and the row position; removeItem takes a
                // position and also closes the LoadingDialog shown here.
                if (dataLoader != null && task != null) {
                    LoadingDialog.Companion.show(MarketMainActivity.this);
                    dataLoader.deleteTask(task.getTaskId(), position);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * 确认接单
     */
    private void confirmBuy(RewardTask task) {
        selectedTask = task;
        String tips = getResources().getString(R.string.market_left_num);
        ConfirmDialog dialog = new ConfirmDialog(this, tips, new ConfirmDialog.ConfirmCancelListener() {
            @Override
            public void onOkClick() {
                // Type 1 and every other type mark different family events, and only when the user
                // is in a family; the accept request itself is sent for every type.
                if (task.getTaskType() == 1) {
                    if(FamilyManager.Companion.getInstance().isInFamily()) {
                        DataEvent.FAMILY_MARKET_XUANSHANG.mark();
                    }
                } else {
                    if(FamilyManager.Companion.getInstance().isInFamily()) {
                        DataEvent.FAMILY_MARKET_BUY.mark();
                    }
                }
                LoadingDialog.Companion.show(MarketMainActivity.this);
                dataLoader.acceptTask(task.getTaskId(), 2);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    public void showTasks(List<RewardTask> tasks, boolean isRefresh) {
        if (LoadingDialog.Companion.isShowing()) {
            LoadingDialog.Companion.dismiss();
        }

        // Each flag is cleared on the first call whatever the outcome: a first page of 50 tasks
        // marks the five event, 140 or more marks the ten event, and exactly 45 or 75 marks
        // neither.
        if (showFiveTip) {
            showFiveTip = false;

            if (tasks != null && tasks.size() > 45 && tasks.size() < 75) {
                DataEvent.MARKET_SWIPE_DOWN_FIVE.mark();
            }
        }
        if (showTenTip) {
            showTenTip = false;

            if (tasks != null && tasks.size() >= 140) {
                DataEvent.MARKET_SWIPE_DOWN_TEN.mark();
            }
        }
        // A refresh replaces the list; otherwise the page is appended. Load-more is re-enabled
        // after every page, undoing the disable from onLoadFinished.
        if (isRefresh) {
            listAdapter.clearData();
        }
        listAdapter.addData(tasks);

        listAdapter.setEnableLoadMore(true);
        listAdapter.loadMoreComplete();
        switchLayout(1);
    }

    private void setListMargin(boolean showBottomMargin) {
        // Existing params are reused when they already carry margins, otherwise wrapped in new
        // MarginLayoutParams; left and right stay 5 and 10 dp and only the bottom changes, 60 dp
        // when shown and 1 dp otherwise.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams= (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
             marginLayoutParams= new ViewGroup.MarginLayoutParams(layoutParams);
        }

        if (showBottomMargin) {
            marginLayoutParams.setMargins(ResourceHelper.getInstance().dp2px(5),
                    0, ResourceHelper.getInstance().dp2px(10),
                    ResourceHelper.getInstance().dp2px(60));
        } else {
            marginLayoutParams.setMargins(ResourceHelper.getInstance().dp2px(5),
                    0, ResourceHelper.getInstance().dp2px(10),
                    ResourceHelper.getInstance().dp2px(1));
        }
        // Setting the params back requests a new layout so the changed margin takes effect.
        mRecyclerView.setLayoutParams(marginLayoutParams);
    }

    /**
     * 删除当前悬赏
     */
    public void removeItem(int position) {
        // The null check covers calls before initRecyclerView; the LoadingDialog from
        // confirmDelete is closed either way.
        if (listAdapter != null) {
            listAdapter.removeAt(position);
            listAdapter.notifyDataSetChanged();
        }
        if (LoadingDialog.Companion.isShowing()) {
            LoadingDialog.Companion.dismiss();
        }
    }

    private int findMaxPosition(int[] lastPositions) {
        // Needs a non-empty array since it starts from element 0; the caller sizes it to the span
        // count.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
