/*
 * Lets the user pick a VIP recharge option, optionally as a gift to another user, and reports the
 * choice to a RechargeSelectListener. bindView starts loadVipList, whose reply builds one
 * BuyVipItemView per option in mContainer and switches the flipper to its second page. Item clicks
 * update the highlight, selectedIndex and rechargeId. bindUser stores the listener, fills in the
 * recipient's avatar and name, and shows the dialog; ok sends the current rechargeId and
 * selectedIndex, then closes.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.ImageRequest;
import com.brisavex.base.ImageRequests;
import com.brisavex.base.model.VipEntity;
import com.brisavex.base.model.base.PageResponse;
import com.brisavex.base.model.base.Request;
import com.brisavex.base.net.ApiClient;
import com.brisavex.model.ResponseCallback;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.BuyVipItemView;
import com.netease.nim.uikit.impl.cache.FriendDataCache;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VipBuyDialog extends BaseDialog {
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.ok)
    TextView mBuyTxt;

    /**
     * Shared size for every option view: 80 by 88 dp, converted to pixels.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Matches the children of mContainer in list order, so a click index maps straight to its
     * view.
     */
    private List<BuyVipItemView> itemViews = new ArrayList<>();
    /**
     * Set only by item clicks; it starts at 0, which matches the option highlighted first.
     */
    private int selectedIndex;
    private int rechargeId;         //会员充值的id
    private RechargeSelectListener listener;

    public interface RechargeSelectListener {
        void onRechargeSelected(int rechargeId, int selectedIndex);
    }

    public VipBuyDialog(Context context) {
        super(context);
        itemLayoutParams = new LinearLayout.LayoutParams(
                ResourceHelper.getInstance().dp2px(80.0F),
                ResourceHelper.getInstance().dp2px(88.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_buy;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);

        loadVipList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @OnClick(R.id.close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.ok)
    void onOkClick() {
        if (listener != null) {
            // If no option list has loaded, rechargeId is still its default of 0.
            listener.onRechargeSelected(rechargeId, selectedIndex);
        }
        dismiss();
    }

    private void showPage(int index) {
        mViewFlipper.setDisplayedChild(index);
    }

    private String getDisplayName(UserInfoEntity entity) {
        // A non-empty alias from the NetEase friend cache is used instead of the nickname and is
        // also written into the given entity.
        String alias = FriendDataCache.getInstance().getFriendAlias(entity.getNeteaseAccid());
        if (StringUtils.isEmpty(alias)) {
            return entity.getNickName();
        } else {
            entity.setAliasName(alias);
            return alias;
        }
    }

    public void bindUser(ImageRequests imageRequests, UserInfoEntity userInfo, RechargeSelectListener listener) {
        this.listener = listener;
        if (userInfo != null) {
            mAvatar.setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);

            if (imageRequests != null) {
                ImageRequest<Drawable> builder = imageRequests.load(userInfo.getPhoto());
                builder.placeholder(R.drawable.default_header);
                builder.size(150);
                builder.into(mAvatar);
            } else {
                mAvatar.setBackgroundResource(R.drawable.default_header);
            }

            mName.setText(getDisplayName(userInfo));
            // The button text changes only when a recipient is given; with no user, the avatar and
            // name are hidden and the layout's text stays.
            mBuyTxt.setText("赠送会员");
        } else {
            mAvatar.setVisibility(View.GONE);
            mName.setVisibility(View.GONE);
        }

        show();
    }

    private void loadVipList() {
        Request.DefaultRequest request = new Request.DefaultRequest("VIP-RECHARGE-RETRIEVE");
        ApiClient.getInstance().retrieveVipRecharge(request, new ResponseCallback<PageResponse<VipEntity>>() {
            @Override
            public void onSuccess(PageResponse<VipEntity> t) {
                // A missing or empty result list leaves the flipper on the page it already shows
                // and adds no items.
                if (t.getData() == null || t.getData().getResults() == null ||
                        t.getData().getResults().size() <= 0) {
                    return;
                }

                List<VipEntity> list = t.getData().getResults();
                showVipItems(list);
                showPage(1);
            }
        });
    }

    private void showVipItems(List<VipEntity> list) {
        // Clearing both the container and itemViews keeps the two in step if the list is loaded
        // again.
        mContainer.removeAllViews();
        itemViews.clear();

        for (int i = 0; i < list.size(); i++) {
            BuyVipItemView itemView = new BuyVipItemView(context);
            mContainer.addView(itemView, itemLayoutParams);

            VipEntity vip = list.get(i);
            itemView.bindVip(vip, i);
            // The first option starts highlighted with its recharge id preselected, so ok works
            // without a tap.
            itemView.setHighlighted(i == 0);
            itemView.setOnClickListener(createItemClickListener(i));
            if (i == 0) {
                rechargeId = vip.getRechargeId();
            }
            itemViews.add(itemView);
        }
    }

    private View.OnClickListener createItemClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every item so that exactly one stays highlighted; e.g. tapping index 2 of
                // 3 unhighlights 0 and 1 and takes the recharge id from item 2's view.
                for (int i = 0; i < itemViews.size(); i++) {
                    BuyVipItemView itemView = itemViews.get(i);
                    itemView.setHighlighted(i == index);
                    if (i == index) {
                        selectedIndex = index;
                        rechargeId = itemView.getRechargeId();
                    }
                }
            }
        };
    }
}
