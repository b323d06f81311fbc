/*
 * Shows one family-shop product with three prices and reports the price the user picks.
 * showProduct opens the dialog, stores the product and callback, and then fills the views through
 * updateViews. Each of the three time options passes its price to the callback (week, month or
 * permanent, in that order) and hides the dialog. Close hides the dialog without calling back.
 */
package com.brisavex.loveparty.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.AppFragment;
import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.FamilyShopProductEntity;
import com.brisavex.loveparty.ui.family.entity.ProductDrawableProvider;
import com.brisavex.loveparty.view.AvatarView;

import com.brisavex.base.dialog.BaseDialog;

/**
 * 家族商品选择弹窗
 *
 */
public class FamilyShopProductSelectorDialog extends BaseDialog {

    @BindView(2131297212)
    TextView mName;    //名称

    @BindView(2131297244)
    TextView mSubname; //副标题

    @BindView(2131297127)
    AvatarView mAvatarView; //头像
    @BindView(2131297176)
    ImageView mIcon;

    @BindView(2131297247)
    TextView mTime1Waterdrop; //时间1

    @BindView(2131297249)
    TextView mTime2Waterdrop; //时间2

    @BindView(2131297251)
    TextView mTime3Waterdrop; //时间3

    private FamilyShopProductEntity product;
    private ResultCallback<Integer> callback;
    /**
     * Supplies the activity whose Glide requests load the avatar preview.
     */
    private AppFragment fragment;

    public FamilyShopProductSelectorDialog(AppFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493077;
    }

    @Override
    public void initData() {

    }


    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);

    }

    @Override
    public void initView() {

    }

    /**
     * updateViews runs after the product is stored; if the product is null, it hides the dialog
     * again at once.
     */
    public void showProduct(FamilyShopProductEntity product, ResultCallback<Integer> callback) {
        super.show();

        this.product = product;
        this.callback = callback;

        updateViews();
    }

    @OnClick(2131297146)
    void onCloseClick() {
        hide();
    }

    @OnClick(2131297246)
    void onTime1Click() {
        // Taps before any product has been supplied do nothing and leave the dialog open.
        if (null == product) {
            return;
        }

        if (null != callback) {
            // The callback receives the price value itself, not an index of the chosen option.
            callback.onResult(product.getWeekPrice());
        }

        hide();
    }

    @OnClick(2131297248)
    void onTime2Click() {
        if (null == product) {
            return;
        }

        if (null != callback) {
            callback.onResult(product.getMonthPrice());
        }

        hide();
    }

    @OnClick(2131297250)
    void onTime3Click() {
        if (null == product) {
            return;
        }

        if (null != callback) {
            callback.onResult(product.getEverPrice());
        }

        hide();
    }

    private void updateViews() {
        // With no product or fragment there is nothing to show, so the dialog is hidden.
        if (null == product || null == fragment) {
            hide();
            return;
        }

        mName.setText(product.getName());
        mSubname.setText(product.getSubName());
        int productId = product.getIdentify();
        // Exactly one preview is chosen. An avatar frame is drawn on the current user's avatar at
        // a size taken from a dimension resource; hover effects and tools use a plain drawable;
        // chat bubbles use the bubble drawable. Any other product type leaves both previews'
        // visibility as it was before.
        if (product.isAvatarDecorate()) { //头像框
            int size = context.getResources().getDimensionPixelSize(2131165360);
            mAvatarView.loadAvatarUrl(productId, null, size,
                    UserConfig.getInstance().getAvatarUrl(), fragment.getAppActivity().getGlideRequests());

            mAvatarView.setVisibility(View.VISIBLE);
            mIcon.setVisibility(View.GONE);
        } else if (product.isHoverDecorate() || product.isTool()) { //悬浮特效 道具
            mIcon.setBackgroundResource(ProductDrawableProvider.getProductDrawableId(productId));
            mIcon.setVisibility(View.VISIBLE);

            mAvatarView.setVisibility(View.GONE);
        } else if (product.isChatBubble()) { //聊天气泡
            mIcon.setBackgroundResource(
                    ProductDrawableProvider.getChatBubbleDrawableId(productId, true, false));
            mIcon.setVisibility(View.VISIBLE);

            mAvatarView.setVisibility(View.GONE);
        }

        // Prices are shown as decimal text, for example 120 becomes "120".
        mTime1Waterdrop.setText(Integer.toString(product.getWeekPrice()));
        mTime2Waterdrop.setText(Integer.toString(product.getMonthPrice()));
        mTime3Waterdrop.setText(Integer.toString(product.getEverPrice()));
    }
}
