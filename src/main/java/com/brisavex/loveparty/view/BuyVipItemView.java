/*
 * Shows one VIP purchase option with a two-line title, a badge and a discount tip, and switches
 * between a highlighted and a plain look. bindVip fills the texts from a VipEntity and a type
 * value. setHighlighted picks one of the two styles, and getRechargeId reports the bound option's
 * recharge id.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.model.VipEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.R2;

/**
 * 开通VIP Item
 */
public class BuyVipItemView extends FrameLayout {

    @BindView(R2.id.bg_view)
    LinearLayout bgView;
    @BindView(R2.id.content_view)
    TextView contentView;
    @BindView(R2.id.tip_view)
    TextView tipView;
    @BindView(R2.id.box_view)
    ImageView boxView;
    @BindView(R2.id.top_view)
    TextView topView;
    private VipEntity vip;
    /**
     * Both colors are read once from the shared ResourceHelper when the view is built.
     */
    private int selectedColor = ResourceHelper.getInstance().getColor(R.color.color_ffbf00);
    private int normalColor = ResourceHelper.getInstance().getColor(R.color.color_f3eeff);

    public BuyVipItemView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.item_buy_vip, this);
        ButterKnife.bind(this, this);
    }

    private void applySelectedStyle() {
        boxView.setVisibility(VISIBLE);
        topView.setVisibility(VISIBLE);
        contentView.setTextColor(selectedColor);
        tipView.setTextColor(selectedColor);
        bgView.setBackgroundColor(Color.WHITE);
    }

    private void applyNormalStyle() {
        boxView.setVisibility(GONE);
        topView.setVisibility(GONE);
        contentView.setTextColor(normalColor);
        tipView.setTextColor(normalColor);
        bgView.setBackgroundResource(R.drawable.bg_vip_item_grey);
    }


    /**
     * Divides the parsed price by the month count: a price of "30" over 3 months gives "10.0". A
     * price that does not parse, or any other exception, gives an empty string so the title line
     * still renders.
     */
    private String formatMonthlyPrice(VipEntity vip) {
        try {
            float price = Float.parseFloat(vip.getPrice());
            float monthlyPrice = price / vip.getMonth();
            return Float.toString(monthlyPrice);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 绑定会员信息
     */
    public void bindVip(VipEntity vip, int type) {
        this.vip = vip;
        String titleText = String.format("%s\n月均%s", vip.getTitle(), formatMonthlyPrice(vip));
        SpannableStringBuilder builder = new SpannableStringBuilder(titleText);
        // Type 2 emphasises the first two characters of the title and other types only the first,
        // both bold and 1.2 times larger.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, type == 2 ? 2 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.2f), 0, type == 2 ? 2 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        // Only types 1 and 2 show the tip. Type 0 and any other type leave tipView's text and
        // visibility as they were, and types other than 0 to 2 also leave the badge text
        // unchanged.
        switch (type) {
            case 0:
                topView.setText("热门推荐");
                break;
            case 1:
                topView.setText("最受欢迎");
                tipView.setText(String.format("立减￥%d", 6));
                tipView.setVisibility(VISIBLE);
                break;
            case 2:
                topView.setText("年费标示");
                tipView.setText(String.format("立减￥%d", 24));
                tipView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            applySelectedStyle();
        } else {
            applyNormalStyle();
        }
    }

    /**
     * Returns 0 until bindVip has stored an entity.
     */
    public int getRechargeId() {
        if (vip == null) {
            return 0;
        }
        return vip.getRechargeId();
    }
}
