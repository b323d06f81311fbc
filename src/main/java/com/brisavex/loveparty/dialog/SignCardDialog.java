/*
 * Runs a three-card sign-in reward dialog in which the user flips one card at a time to claim its
 * award. setData shows the dialog, copies exactly three awards and hides cards that are already
 * opened. A tap then runs openCard, the gainAward server request and, on success,
 * playFlipAnimation, which notifies the AwardListener and hides the card. The awards list is
 * replaced with the server's copy after each successful claim, and all three cards are disabled
 * while a claim is pending.
 */
package com.brisavex.loveparty.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.model.CardAwardEntity;
import com.brisavex.base.model.GainCardAwardRequest;
import com.brisavex.base.model.SignEntity;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.net.ApiClient;
import com.brisavex.model.ResponseCallback;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.DataEvent;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.dialog.LoadingDialog;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SignCardDialog extends BaseDialog {
    @BindView(R.id.card_1)
    ImageView mCard1;
    @BindView(R.id.card_2)
    ImageView mCard2;
    @BindView(R.id.card_3)
    ImageView mCard3;

    private AwardListener listener;
    private List<SignEntity.Award> awards = new ArrayList<>();
    private BaseActivity context;

    public SignCardDialog(BaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_card;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.card_1)
    void onCard1Click() {
        openCard(mCard1, 0);
    }

    @OnClick(R.id.card_2)
    void onCard2Click() {
        openCard(mCard2, 1);
    }

    @OnClick(R.id.card_3)
    void onCard3Click() {
        openCard(mCard3, 2);
    }

    @OnClick(R.id.close)
    void onCloseClick() {
        // Every card still visible means none has been flipped yet, so the user must pick one
        // first; once any card is gone the dialog may close.
        if (isCardVisible(mCard1) && isCardVisible(mCard2) && isCardVisible(mCard3)) {
            ToastUtils.show("请先选择一张卡片");
        } else {
            dismiss();
        }
    }

    private void openCard(View view, int selectedCard) {
        // The cards stay disabled until the request ends or an early return re-enables them, so a
        // second tap cannot start a parallel claim.
        setCardsEnabled(false);

        // Guards taps made before setData has loaded the list, and taps after a server reply
        // returned fewer entries, e.g. two awards when the third card (index 2) is tapped.
        if (awards.size() <= selectedCard) {
            ToastUtils.show("卡片走丢了，无法打开!");
            setCardsEnabled(true);
            return;
        }

        SignEntity.Award award = awards.get(selectedCard);
        if (award.isOpened()) {
            ToastUtils.show("卡片已经打开过了");
            setCardsEnabled(true);
            return;
        }

        gainAward(view, award.getExtraId());
    }

    private void gainAward(View view, long id) {
        LoadingDialog.Companion.show(context);
        GainCardAwardRequest request = new GainCardAwardRequest(id);
        ApiClient.getInstance().gainCardAward(request, new ResponseCallback<CommonResponse<CardAwardEntity>>() {
            @Override
            public void onFail(int code, Throwable t) {
                super.onFail(code, t);
                setCardsEnabled(true);
                LoadingDialog.Companion.hide();
            }

            @Override
            public void onSuccess(CommonResponse<CardAwardEntity> response) {
                // The claimed award is found again by its extra id, not by position, because the
                // list has just been replaced with the server's.
                CardAwardEntity data = response.getData();
                if (data != null && data.getList() != null) {
                    awards.clear();
                    awards.addAll(response.getData().getList());

                    boolean hasUnOpen = false;
                    SignEntity.Award selectAward = null;
                    int unOpenCount = 0;
                    for (SignEntity.Award award : awards) {
                        if (award.getExtraId() == id) {
                            selectAward = award;
                        }

                        if (!award.isOpened()) {
                            hasUnOpen = true;
                            unOpenCount++;
                        }
                    }

                    // The counts are taken after the claim. With three awards, zero unopened marks
                    // SIGN_CARD_OPEN_3 and exactly one unopened marks SIGN_CARD_OPEN_2; two or
                    // three unopened marks nothing.
                    if (unOpenCount == 0) {
                        DataEvent.SIGN_CARD_OPEN_3.mark();
                    } else if (unOpenCount == 1) {
                        DataEvent.SIGN_CARD_OPEN_2.mark();
                    }

                    if (selectAward != null) {
                        playFlipAnimation(view, selectAward, hasUnOpen);
                    }
                }

                // Runs as soon as the reply is handled, so the cards are enabled again while the
                // flip may still be playing; a reply with no data or no list also ends here
                // without a flip.
                setCardsEnabled(true);
                LoadingDialog.Companion.hide();
            }
        });
    }

    private void playFlipAnimation(View view, SignEntity.Award award, boolean hasUnOpen) {
        // Over 700 ms the card turns to its back (0 to 180 degrees about the Y axis) while fading
        // from 1 to 0.8 to 0.2.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0f, 180f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.8F, 0.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotationAnim, alphaAnim);
        animatorSet.setDuration(700);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener runs before the card is hidden, and the dialog closes itself only
                // when no unopened award remains.
                if (listener != null) {
                    listener.onAwardFlipped(award, hasUnOpen);
                }

                view.setVisibility(View.GONE);
                if (!hasUnOpen) {
                    dismiss();
                }
            }
        });
        animatorSet.start();
    }

    private void setCardsEnabled(boolean enabled) {
        mCard1.setEnabled(enabled);
        mCard2.setEnabled(enabled);
        mCard3.setEnabled(enabled);
    }

    private boolean isCardVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setData(SignEntity data, AwardListener listener) {
        // The dialog is shown even when data is null or does not hold exactly three awards; in
        // that case the list and the listener keep their previous values.
        super.show();
        if (data != null && data.getAwards() != null &&
                data.getAwards().size() == 3) {
            awards.clear();
            awards.addAll(data.getAwards());

            this.listener = listener;
            setCardVisible(mCard1, !awards.get(0).isOpened());
            setCardVisible(mCard2, !awards.get(1).isOpened());
            setCardVisible(mCard3, !awards.get(2).isOpened());
        }
    }

    private void setCardVisible(ImageView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setAlpha(1f);
    }

    public interface AwardListener {
        /**
         * hasOtherCard is true while at least one award in the latest list is still unopened.
         */
        void onAwardFlipped(SignEntity.Award award, boolean hasOtherCard);
    }
}
