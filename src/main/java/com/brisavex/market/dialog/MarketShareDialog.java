/*
 * Menu dialog for a market task with two panels: share targets (friend invite, WeChat, WeChat
 * timeline, QQ, Qzone) and actions (delete or report). show(type, task) stores the task, shows the
 * dialog and then picks the panel. Each handler records an analytics event chosen by task type 1
 * versus any other type, then routes to the activity, a share helper or the report helper.
 * bindView attaches the fields and click handlers through ButterKnife.
 */
package com.brisavex.market.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daohen.social.wx.library.WxProvider;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.nim.InviteActivity;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.dialog.BaseMenuDialog;
import com.brisavex.base.dialog.ReportDialogHelper;
import com.brisavex.market.R;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.ui.MarketShowActivity;
import com.brisavex.model.web.ShareLinks;
import app.qqshare.QqShareHelper;
import login.callback.NoopListener;

import java.util.ArrayList;

public class MarketShareDialog extends BaseMenuDialog {
    @BindView(R.id.market_share_root)
    LinearLayout mShareRoot;
    @BindView(R.id.market_action_root)
    LinearLayout mActionRoot;
    @BindView(R.id.market_del)
    TextView mDel;
    @BindView(R.id.market_report)
    TextView mReport;
    /**
     * The hosting activity supplies the image requests and performs the deletion.
     */
    private MarketShowActivity activity;
    /**
     * Set in the constructor and replaced by each show call; handlers read it at click time.
     */
    private MarketEntity.RewardTask task;

    public MarketShareDialog(MarketShowActivity activity, MarketEntity.RewardTask task) {
        super(activity);
        this.activity = activity;
        this.task = task;
    }

    @OnClick(R.id.market_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.market_del)
    void onDelClick() {
        // The event is recorded before deletion is delegated to the activity; this handler does
        // not dismiss the dialog.
        if (activity == null) {
            return;
        }
        if(task.getTaskType() == 1){
            DataEvent.MARKET_DELETE_REWARD.mark();
        }else {
            DataEvent.MARKET_DELETE_SALE.mark();
        }
        activity.deleteCurrentTask();
    }

    @OnClick(R.id.market_friend)
    void onFriendClick() {
        if(task != null && task.getTaskType() == 1){
            DataEvent.MARKET_SHARE_REWARD_FRIEND.mark();
        }else {
            DataEvent.MARKET_SHARE_SALE_SUCCESS_IM.mark();
        }
        InviteActivity.start(activity, 4, task);
        dismiss();
    }

    @OnClick(R.id.market_share_wx)
    void onWxClick() {
        // The generic WeChat share event is recorded in addition to the task-type event; passing
        // false here and true in the next handler is what separates the two WeChat targets.
        DataEvent.TREND_SHARE_WX.mark();
        if(task != null && task.getTaskType() == 1){
            DataEvent.MARKET_SHARE_REWARD_THIRD.mark();
        }else {
            DataEvent.MARKET_SHARE_SALE_SUCCESS_THIRD.mark();
        }
        shareToWechat(false);
        dismiss();
    }

    @OnClick(R.id.market_share_wxc)
    void onWxcClick() {
        DataEvent.TREND_SHARE_WXC.mark();
        if(task != null && task.getTaskType() == 1){
            DataEvent.MARKET_SHARE_REWARD_THIRD.mark();
        }else {
            DataEvent.MARKET_SHARE_SALE_SUCCESS_THIRD.mark();
        }
        shareToWechat(true);
        dismiss();
    }

    @OnClick(R.id.market_share_qq)
    void onQQClick() {
        if(task != null && task.getTaskType() == 1){
            DataEvent.MARKET_SHARE_REWARD_THIRD.mark();
        }else {
            DataEvent.MARKET_SHARE_SALE_SUCCESS_THIRD.mark();
        }
        // The dialog is dismissed only when the share is actually attempted; if either check
        // fails, it stays open.
        if (task != null && activity.getGlideRequests() != null) {
            // Formatting with "%s" yields the label unchanged: the reward label for type 1, the
            // sale label otherwise.
            String title = String.format("%s", task.getTaskType() == 1 ? "悬赏" : "出售");
            String targetUrl = ShareLinks.marketTaskUrl(task.getTaskId());
            // Without an author no image URL is sent, like the Qzone path.
            QqShareHelper.getInstance().shareToQq(activity, title, task.getContent(), targetUrl,
                    task.getAuthor() != null ? task.getAuthor().getPhoto() : null,
                    new NoopListener());
            dismiss();
        }
    }

    @OnClick(R.id.market_share_qzone)
    void onQzoneClick() {
        if(task != null && task.getTaskType() == 1){
            DataEvent.MARKET_SHARE_REWARD_THIRD.mark();
        }else {
            DataEvent.MARKET_SHARE_SALE_SUCCESS_THIRD.mark();
        }
        if (task != null && activity.getGlideRequests() != null) {
            String title = String.format("%s", task.getTaskType() == 1 ? "悬赏" : "出售");
            String targetUrl = ShareLinks.marketTaskUrl(task.getTaskId());
            // Qzone takes a list of image URLs, which stays empty when the task has no author.
            ArrayList<String> list = new ArrayList<>();
            if(task.getAuthor() != null){
                list.add(task.getAuthor().getPhoto());
            }
            QqShareHelper.getInstance().shareToQzone(activity, title, task.getContent(), targetUrl, list,
                    new NoopListener());
            dismiss();
        }
    }
    @OnClick(R.id.market_report)
    void onReportClick() {
        if (task == null) {
            return;
        }
        if(task.getTaskType() == 1){
            DataEvent.MARKET_REPORT_REWARD.mark();
        }else {
            DataEvent.MARKET_REPORT_SALE.mark();
        }
        // Passes the task's uid to the report helper, then closes the dialog.
        ReportDialogHelper.INSTANCE.report(activity, 6, task.getUid());
        dismiss();
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_market_share;
    }

    public void show(int type, MarketEntity.RewardTask task) {
        // The task is stored before showing so that the panel logic and later clicks use the new
        // task.
        this.task = task;
        super.show();
        updateActionVisibility(type);
    }

    private void updateActionVisibility(int type) {
        // type 状态：1 分享，2操作
        mShareRoot.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mActionRoot.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Without a task or an author, the delete and report buttons keep their previous
        // visibility.
        if (task == null || task.getAuthor() == null) {
            return;
        }
        if (type == 2) {
            // Delete and report are complementary: the author sees only delete, and everyone else
            // sees only report.
            mDel.setVisibility((task.getAuthor().getUid() == UserConfig.getInstance().getCurrentUid()) ? View.VISIBLE : View.GONE);
            mReport.setVisibility((task.getAuthor().getUid() == UserConfig.getInstance().getCurrentUid()) ? View.GONE : View.VISIBLE);
        }
    }

    private void shareToWechat(boolean timeline) {
        if (task == null || activity.getGlideRequests() == null) {
            return;
        }
        // The author's photo is loaded as a bitmap with override(60) and encode quality 52,
        // bypassing the memory cache, to become the WeChat thumbnail; with no author a null source
        // is loaded, and the app icon is set as the error image.
        ImageRequest<Bitmap> glideRequest = activity.getGlideRequests().asBitmap();
        glideRequest.load(task.getAuthor() != null ? task.getAuthor().getPhoto() : null);
        glideRequest.override(60);
        glideRequest.encodeQuality(52);
        ImageRequest<Bitmap> iconRequest = glideRequest.error(R.mipmap.mm_ic_app);
        iconRequest.skipMemoryCache(true);
        // The share runs only when the bitmap arrives, after the dialog has already been
        // dismissed, and it reads the task field at that moment.
        iconRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                            transition) {
                        String targetUrl = ShareLinks.marketTaskUrl(task.getTaskId());
                        String title = String.format("%s", task.getTaskType() == 1 ? "悬赏" : "出售");
                        WxProvider.get().shareWebpage(targetUrl, title, task.getContent(), resource, timeline);
                    }
                });
    }
}
