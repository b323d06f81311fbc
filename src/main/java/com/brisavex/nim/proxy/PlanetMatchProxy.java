/*
 * Drives the on-screen state of a timed one-to-one match inside a P2P chat screen: it binds the
 * match views, sets up the toolbar and reacts to broadcasts that carry countdown ticks or a
 * become-friend signal. On each tick it recomputes the remaining seconds from the match record and
 * the server time and updates the label. At zero it swaps the action bar for the re-match bar; at
 * the threshold it posts a local warning and speeds up the heart pulse. Sending a heart, picking a
 * chat line and reconnecting go through server calls or dialogs whose results feed back into the
 * same views. Subclasses decide what happens on friendship, how messages join the list and how
 * chat lines are sent, while the fields remainSecond, matchEntity and stop link the ticks to the
 * click handlers.
 */
package com.brisavex.nim.proxy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.ColorSpan;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.IdRequest;
import com.brisavex.base.model.PlanetMatchEntity;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.net.ApiClient;
import com.brisavex.model.ResponseCallback;
import com.brisavex.base.util.TimeUtils;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.library.rxjava.RxSchedulerTransformer;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.dialog.PlanetMatchLiaoDialog;
import com.brisavex.loveparty.netimpl.PlanetMatchManager;
import com.brisavex.loveparty.ui.report.ReportListActivity;
import com.brisavex.loveparty.ui.shop.ShopActivity;
import com.brisavex.match.logic.api.MatchManager;
import com.brisavex.model.HttpCallback;
import com.brisavex.model.UmengEvent;
import com.brisavex.model.entity.Result;
import com.brisavex.nim.manager.IMManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.brisavex.view.sky.MeteorSkyLayout;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.n;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 星球匹配的代理类
 */
public abstract class PlanetMatchProxy {

    // 剩余时间到20秒时提示并开始快速心跳动画
    private final static int lastDealSecond = 20;

    /**
     * ButterKnife.bind in the constructor fills these view fields from the activity's layout; they
     * are null until then and again after the binding is released.
     */
    @BindView(R2.id.planet_match_action)
    LinearLayout mPlanetMatchAction;
    @BindView(R2.id.liao)
    ImageView mLiao;
    @BindView(R2.id.heart)
    ImageView mHeart;
    @BindView(R2.id.heart_area)
    FrameLayout mHeartArea;
    @BindView(R2.id.count_down)
    TextView mCountDown;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.tip)
    TextView mTip;
    @BindView(R2.id.light)
    ImageView mLight;
    @BindView(R2.id.meteor_sky)
    MeteorSkyLayout mMeteorSky;
    @BindView(R2.id.ll_re_match)
    LinearLayout mLlReMatch;
    @BindView(R2.id.tv_re_match)
    TextView mTvReMatch;

    /**
     * Host chat screen; it supplies the toolbar, receiver registration, confirm dialogs and the
     * match finish and restart callbacks.
     */
    private P2PMessageActivity activity;
    /**
     * Peer's user id, used as the report target, the request id, the message account and the
     * filter for become-friend broadcasts.
     */
    private long uid;
    /**
     * Null means there is no running match: tick handling returns early and onStart does not
     * restart the pulse.
     */
    private PlanetMatchEntity matchEntity;
    /**
     * Holds the latest animation built by beginHeartbeatAnimation; onStop ends it if it is
     * running, and onStart acts only once it is non-null.
     */
    private AnimatorSet animatorSet;
    private Random random = new Random();
    private String[] defaultSendLiaos;

    /**
     * Created on the first chat-line click and then reused; onDestroy dismisses it.
     */
    private PlanetMatchLiaoDialog liaoDialog;
    /**
     * Last value computed from the match record and the server time; the heart analytics treat 300
     * minus this value as elapsed seconds.
     */
    private int remainSecond;
    // 倒计时到0后置为true，避免重复执行结束处理
    private boolean stop = false;
    /**
     * Rotating-tip subscription; startTip replaces it and onDestroy disposes it.
     */
    private Disposable tipDisposable;

    /**
     * The binding must come before initLiao, which touches the bound views, so the activity's
     * content view must already be set.
     */
    public PlanetMatchProxy(P2PMessageActivity activity, long uid) {
        this.activity = activity;
        this.uid = uid;
        ButterKnife.bind(this, activity);
        initLiao();
    }

    private boolean isShowMeteorSky() {
        return mMeteorSky.getVisibility() == View.VISIBLE;
    }

    /**
     * Shared end path for the become-friend broadcast and a returned heart: stops the tips and
     * dialog, clears matchEntity so later ticks return early, hides the match views and the tip,
     * then hands over to the subclass.
     */
    private void onBecomeFriend() {
        onDestroy();
        matchEntity = null;
        showPlanetMatch(false);
        mTip.setVisibility(View.GONE);
        becomeFriend();
    }

    public abstract void becomeFriend();

    /**
     * 控制星球匹配相关视图的显示
     */
    public void showPlanetMatch(boolean isShow) {
        // The heart area, tip and re-match bar are not touched here; callers set them separately.
        mLight.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mPlanetMatchAction.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mCountDown.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mMeteorSky.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Toolbar first, then the meteor light, then a branch on the stored match record: with a
     * record it listens for ticks and starts the tips, without one it shows the finished state.
     * The heart check runs in both cases.
     */
    private void initLiao() {
        ToolbarHelper builder = activity.getToolbarBuilder();
        builder.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        builder.setTitle("");
        // The report carries the peer as target, report type 1 and the planet flag.
        builder.setRightText("举报", R.color.color_999999, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportListActivity.Box box = new ReportListActivity.Box();
                box.targetId = uid;
                box.reportType = 1;
                box.isPlanet = true;
                ReportListActivity.start(activity, box);
            }
        });
        mLlReMatch.setVisibility(View.GONE);
        mLight.setImageResource(R.drawable.anim_meteor_config);
        ((AnimationDrawable) mLight.getDrawable()).start();
        registerListener();
        matchEntity = PlanetMatchManager.getInstance().getMatchEntity(uid);
        if (matchEntity != null) {
            registerPlanetMatchListener();
            startTip();
        } else {
            initReMachView();
        }
        requestCheckSendLike();
    }

    /**
     * Acts only when the intent's longValue equals uid; a missing extra reads as 0 and is ignored
     * unless uid is 0.
     */
    private void registerListener() {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Skips broadcasts that arrive after the screen is destroyed, which would
                // otherwise touch dead views.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                long targetId = intent.getLongExtra("longValue", 0);
                if (targetId != uid) {
                    return;
                }
                onBecomeFriend();
            }
        }, "BR_PLANET_MATCH_BECOME_FRIEND");
    }

    /**
     * Tick receiver: every broadcast refreshes the label and then picks one of three cases —
     * finished, warning threshold or normal.
     */
    private void registerPlanetMatchListener() {
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (matchEntity == null || activity == null || activity.isDestroyed()) {
                    return;
                }

                // Recomputed from the server clock on each tick instead of counted down, so a
                // missed broadcast does not make the label drift.
                remainSecond = matchEntity.getCountDown(PlanetMatchManager.getInstance().getServerTime());
                mCountDown.setVisibility(View.VISIBLE);
                mCountDown.setText(String.format("%ds", remainSecond));
                // The finish UI runs once: stop blocks repeats on later zero ticks and is cleared
                // only by the branches below, which also need a visible heart area.
                if (remainSecond == 0) {
                    if (!stop) {
                        mCountDown.setText("0s");
                        mPlanetMatchAction.setVisibility(View.GONE);
                        mLlReMatch.setVisibility(View.VISIBLE);
                        activity.initMactchFinish();
                    }
                    stop = true;
                } else if (remainSecond == lastDealSecond && mHeartArea.getVisibility() == View.VISIBLE) {
                    sendTipMessage("倒计时快结束了，赶紧加个好友叭~", false);
                    beginHeartbeatAnimation(true);
                    stop = false;
                } else if (remainSecond > lastDealSecond && mHeartArea.getVisibility() == View.VISIBLE) {
                    stop = false;
                    beginHeartbeatAnimation(false);
                }
            }
        }, "BR_PLANET_MATCH_TIME");
    }

    /**
     * 检查当前是否有红心
     */
    private void requestCheckSendLike() {
        // The heart area is shown only when the data is non-null and not 1; a null payload or 1
        // leaves it hidden.
        IdRequest request = new IdRequest("MATCH-USER-PRESENT-RETRIEVE");
        request.setfUid(uid);
        ApiClient.getInstance().checkPresent(request, new ResponseCallback<CommonResponse<Integer>>() {
            @Override
            public void onSuccess(CommonResponse<Integer> response) {
                if (response.getData() != null && response.getData() != 1) {
                    mHeartArea.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * onHeartClick disabled the heart button, and both callbacks enable it again. Data 1 takes the
     * friendship path; any other success posts a remote tip to the peer.
     */
    private void requestSendLike() {
        IdRequest request = new IdRequest("MATCH-USER-PRESENT-STAR");
        request.setfUid(uid);
        ApiClient.getInstance().sendPresent(request, new ResponseCallback<CommonResponse<Integer>>() {
            @Override
            public void onFail(int code, Throwable e) {
                super.onFail(code, e);
                mHeart.setEnabled(true);
            }

            @Override
            public void onSuccess(CommonResponse<Integer> response) {
                mHeartArea.setVisibility(View.GONE);
                mHeart.setEnabled(true);
                if (response.getData() != null && response.getData() == 1) {
                    // Elapsed-time buckets: remainSecond 240 gives 60 and marks the 60 event, 200
                    // gives 100 and marks 150, 100 gives 200 and marks 300.
                    int usedSeconds = 300 - remainSecond;
                    if (usedSeconds <= 60) {
                        DataEvent.PLANET_MATCH_SEND_LIKE_BECOME_FRIEND_60.mark();
                    } else if (usedSeconds <= 150) {
                        DataEvent.PLANET_MATCH_SEND_LIKE_BECOME_FRIEND_150.mark();
                    } else {
                        DataEvent.PLANET_MATCH_SEND_LIKE_BECOME_FRIEND_300.mark();
                    }
                    if (UserConfig.getInstance().getUser().isMale()) {
                        DataEvent.PLANET_MATCH_SEND_LIKE_LAST_MALE.mark();
                    } else {
                        DataEvent.PLANET_MATCH_SEND_LIKE_LAST_FEMALE.mark();
                    }
                    // 成为好友，停止计时器,顶部移除星球恋
                    onBecomeFriend();
                } else {
                    // 发送消息提示告知对方喜欢自己
                    sendTipMessage("你收到了对方的爱心，送出爱心即可成为好友", true);
                }
            }
        });
    }

    /**
     * 发送提示消息
     */
    private void sendTipMessage(String tip, boolean isRemote) {
        // A remote tip keeps any existing remote extension map, adds type 701 and is sent through
        // IMManager. A local tip is only marked success and is not sent. Both kinds are added to
        // the list.
        IMMessage tipMessage = MessageBuilder.createTextMessage(AccountIdUtils.toAccount(uid), SessionTypeEnum.P2P, tip);
        if (isRemote) {
            Map<String, Object> extra = tipMessage.getRemoteExtension();
            if (extra == null) {
                extra = new HashMap<>();
            }
            extra.put("type", 701);
            tipMessage.setRemoteExtension(extra);
            IMManager.getInstance().sendMessage(tipMessage);
        } else {
            tipMessage.setStatus(MsgStatusEnum.success);
        }
        addMessageToList(tipMessage);
    }

    /**
     * Subclass hook that receives every tip and reconnect message built in this class.
     */
    public abstract void addMessageToList(IMMessage msg);

    /**
     * Disables the heart at once so repeated taps cannot start overlapping requests before
     * requestSendLike answers, records analytics, then sends.
     */
    @OnClick(R2.id.heart)
    void onHeartClick() {
        mHeart.setEnabled(false);
        UmengEvent.FriendMatchHeart.click();
        DataEvent.PLANET_MATCH_SEND_LIKE.mark();
        if (UserConfig.getInstance().getUser().isMale()) {
            DataEvent.PLANET_MATCH_SEND_LIKE_FROM_MALE.mark();
        } else {
            DataEvent.PLANET_MATCH_SEND_LIKE_FROM_FEMALE.mark();
        }
        // Marks when 300 minus remainSecond is at most 30: remainSecond 275 gives 25 and marks,
        // 260 gives 40 and does not.
        if (300 - remainSecond <= 30) {
            DataEvent.PLANET_MATCH_SEND_LIKE_LAST_30.mark();
        }
        // Hour 0 joins the 18–24 bucket through the explicit == 0 test; for example, hour 13 marks
        // the 13_17 event.
        int hour = TimeUtils.getHourOfDay(System.currentTimeMillis());
        if (hour >= 1 && hour <= 6) {
            DataEvent.PLANET_MATCH_SEND_LIKE_1_6.mark();
        } else if (hour >= 7 && hour <= 12) {
            DataEvent.PLANET_MATCH_SEND_LIKE_7_12.mark();
        } else if (hour >= 13 && hour <= 17) {
            DataEvent.PLANET_MATCH_SEND_LIKE_13_17.mark();
        } else if ((hour >= 18 && hour <= 24) || hour == 0) {
            DataEvent.PLANET_MATCH_SEND_LIKE_18_24.mark();
        }
        if (FamilyManager.getInstance().isFamilyUser()) {

            DataEvent.PLANET_MATCH_SEND_LIKE_FOR_FAMILY_USER.mark();
        }
        requestSendLike();
    }

    /**
     * Each line chosen in the dialog goes to the subclass's sendLiaoMessage.
     */
    @OnClick(R2.id.liao)
    void onLiaoClick() {
        if (null == liaoDialog) {
            liaoDialog = new PlanetMatchLiaoDialog(activity);
        }

        liaoDialog.showWithCallback(new ResultCallback<String>() {
            @Override
            public void onGet(String s) {
                sendLiaoMessage(s);
            }
        });
        DataEvent.PLANET_MATCH_LIAO.mark();
    }

    /**
     * Subclass hook that receives the line picked in the dialog.
     */
    public abstract void sendLiaoMessage(String liao);

    /**
     * Restarts the meteor layout if it is shown. If a pulse existed before and the match is still
     * live, it restarts the fast pulse when 1 to 20 seconds remain and the heart is still offered,
     * because onStop ended it.
     */
    public void onStart() {
        if (mMeteorSky != null && isShowMeteorSky()) {
            mMeteorSky.start();
        }
        if (null != animatorSet && null != matchEntity && null != activity && !activity.isDestroyed()) {
            remainSecond = matchEntity.getCountDown(PlanetMatchManager.getInstance().getServerTime());
            if ((mHeartArea.getVisibility() == View.VISIBLE) && remainSecond > 0 && remainSecond <= lastDealSecond) {
                beginHeartbeatAnimation(true);
            }
        }
    }

    /**
     * end() jumps to the final animated values, so a stopped pulse leaves the heart at scale 1.0.
     */
    public void onStop() {
        if (mMeteorSky != null && isShowMeteorSky()) {
            mMeteorSky.stop();
        }
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    /**
     * Checks isRunning so an onStart just before this does not start the meteor layout twice.
     */
    public void onResume() {
        if (mMeteorSky != null && isShowMeteorSky() && !mMeteorSky.isRunning()) {
            mMeteorSky.start();
        }
    }

    /**
     * Stops the tip ticker and closes the dialog; onBecomeFriend also calls this.
     */
    public void onDestroy() {
        if (null != tipDisposable) {
            tipDisposable.dispose();
        }
        if (null != liaoDialog) {
            liaoDialog.dismiss();
        }
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one.
     * After 100 ms it shows the finished state: re-match bar, 0s label and the activity callback.
     */
    public void initReMachView() {
        // 星球匹配完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlanetMatchAction.setVisibility(View.GONE);
                mLlReMatch.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.VISIBLE);
                mCountDown.setVisibility(View.VISIBLE);
                mCountDown.setText("0s");
                activity.initMactchFinish();
            }
        }, 100);
    }

    /**
     * Builds new scale animators on each call, going 1.0 to 1.2 and back on both axes. When start
     * is true they repeat forever with a 200 ms cycle; when false a single 400 ms pulse runs.
     */
    private void beginHeartbeatAnimation(boolean start) {
        ObjectAnimator heart1 = ObjectAnimator.ofFloat(mHeart, View.SCALE_X, 1.0F, 1.2F, 1.0F);
        ObjectAnimator heart2 = ObjectAnimator.ofFloat(mHeart, View.SCALE_Y, 1.0F, 1.2F, 1.0F);
        if (start) {
            heart1.setRepeatMode(ValueAnimator.RESTART);
            heart2.setRepeatMode(ValueAnimator.RESTART);
            heart1.setRepeatCount(ValueAnimator.INFINITE);
            heart2.setRepeatCount(ValueAnimator.INFINITE);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(heart1, heart2);
        animatorSet.setDuration(start ? 200 : 400);
        animatorSet.start();
    }

    /**
     * Disposes any earlier ticker so only one subscription writes to mTip.
     */
    private void startTip() {
        if (tipDisposable != null) {
            tipDisposable.dispose();
        }
        // 每秒一次，共299次，交替显示两条提示
        tipDisposable = n.a(1, 299, 0, 1, TimeUnit.SECONDS)
                .a(new RxSchedulerTransformer()).a(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick 1 shows the first text, and 299 hides the tip and drops the handle.
                        // The modulo checks alternate: ticks 10, 30, 50 show the second text and
                        // ticks 20, 40 bring back the first, so tick 290 shows the second text
                        // shortly before the hide.
                        switch (aLong.intValue()) {
                            case 1:
                                mTip.setText("记住，你们的信号只能保持300s");
                                mTip.setVisibility(View.VISIBLE);
                                break;
                            case 299:
                                mTip.setVisibility(View.GONE);
                                tipDisposable = null;
                                break;
                            default:
                                break;
                        }
                        if (aLong % 20 == 10) {
                            mTip.setText("互相送爱心将成为好友，并且保留信号");
                        }
                        if (aLong % 20 == 0) {
                            mTip.setText("记住，你们的信号只能保持300s");
                        }
                    }
                });
    }

    /**
     * After the user confirms, it checks locally for 20 diamonds. With enough, it restarts the
     * match and on response sends a type 202 message, hides the re-match bar and notifies the
     * activity. Without enough, it offers the shop.
     */
    @OnClick(R2.id.tv_re_match)
    void onReMatchClik() {
        UmengEvent.MatchReconnect.click();
        String title = "消耗20d恢复与TA的信号连接";
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // The span covers index 4, the 'd' after 20, and hands ColorSpan the diamond drawable.
        builder.setSpan(new ColorSpan(activity, R.drawable.ic_diamond), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.showConfirmDialog(builder, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean confirm) {
                if (confirm) {
                    if (UserConfig.getInstance().hasEnoughDiamond(20)) {
                        MatchManager.getInstance().restartMatch(1, uid,
                                new HttpCallback<Result<Object>>() {
                                    @Override
                                    public void onResponse(Result<Object> result) {
                                        // The text is null; the message's meaning rests on remote
                                        // extension type 202.
                                        IMMessage tipMessage = MessageBuilder.createTextMessage(AccountIdUtils.toAccount(uid), SessionTypeEnum.P2P, null);
                                        Map<String, Object> extra = tipMessage.getRemoteExtension();
                                        if (extra == null) {
                                            extra = new HashMap<>();
                                        }
                                        extra.put("type", 202);
                                        tipMessage.setRemoteExtension(extra);
                                        IMManager.getInstance().sendMessage(tipMessage);
                                        addMessageToList(tipMessage);
                                        setReMatchGone();
                                        activity.initMactchRestart();
                                    }
                                });
                    } else {
                        activity.showConfirmDialog("你的钻石不够了，是否现在购买?", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean confirm) {
                                if (confirm) {
                                    ShopActivity.start(activity);
                                }
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Returns to the live state by showing the action bar again; the countdown label is left as it
     * is.
     */
    public void setReMatchGone() {
        mLlReMatch.setVisibility(View.GONE);
        mPlanetMatchAction.setVisibility(View.VISIBLE);
    }
}
