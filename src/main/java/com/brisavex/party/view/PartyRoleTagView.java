/*
 * Shows up to three role tags, each a tinted background image with a short text label, stacked
 * either vertically or horizontally. Both public methods ignore a null or empty list, then hand
 * off to one render routine. That routine sets the orientation, tints and labels one slot per tag,
 * shows only as many slots as there are tags, and in vertical mode shifts slots 2 and 3 upward so
 * they overlap. The child-view fields are filled by binding in the constructor, so they exist
 * before any render call.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.library.ResourceHelper;
import com.brisavex.party.R;
import com.brisavex.party.R2;
import com.brisavex.party.model.entity.RoleTag;

import com.brisavex.util.StringUtils;

import java.util.List;

public class PartyRoleTagView extends RelativeLayout {

    @BindView(R2.id.mRoleTag01Bg) ImageView mRoleTag01Bg;
    @BindView(R2.id.mRoleTag02Bg) ImageView mRoleTag02Bg;
    @BindView(R2.id.mRoleTag03Bg) ImageView mRoleTag03Bg;

    @BindView(R2.id.mRoleTagRoot) LinearLayout mRoleTagRoot;
    @BindView(R2.id.mRoleTag01Root) FrameLayout mRoleTag01Root;
    @BindView(R2.id.mRoleTag02Root) FrameLayout mRoleTag02Root;
    @BindView(R2.id.mRoleTag03Root) FrameLayout mRoleTag03Root;

    @BindView(R2.id.mRoleTag01Txt) TextView mRoleTag01Txt;
    @BindView(R2.id.mRoleTag02Txt) TextView mRoleTag02Txt;
    @BindView(R2.id.mRoleTag03Txt) TextView mRoleTag03Txt;

    public PartyRoleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly under it,
        // which is where the binding below looks for them.
        LayoutInflater.from(context).inflate(R.layout.party_view_part_party_role_tag, this);
        // Binding must come after inflation, because the views it looks up by id only exist once
        // the layout has been inflated.
        ButterKnife.bind(this);
    }

    /** 竖向的标签, 垂直排列 */
    public void showVerticalTags(List<RoleTag> userRoleTagList) {
        // An empty or null list returns without touching any view, so the tags from an earlier
        // call stay on screen.
        if (userRoleTagList == null || userRoleTagList.size() == 0) {
            return;
        }
        renderTags(true, userRoleTagList);
    }

    /** 横向的标签, 水平排列 */
    public void showHorizontalTags(List<RoleTag> userRoleTagList) {
        if (userRoleTagList == null || userRoleTagList.size() == 0) {
            return;
        }
        renderTags(false, userRoleTagList);
    }

    private static String[] sTagColorList = new String[]{
            "#9736ef", "#3a97ff", "#ffcb1b",
            "#4c67ec", "#ff7335", "#88e33f",
            "#fa4775", "#e0913c", "#06d7c1"
    };


    private void renderTags(boolean vertical, List<RoleTag> userRoleTagList) {
        // The orientation is reset on every render, so one view can switch between vertical and
        // horizontal display across calls.
        mRoleTagRoot.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        // In vertical mode these are applied as upward translations: slot 2 moves up 20dp and slot
        // 3 moves up 40dp, so each slot overlaps the one above it by another 20dp.
        int roleTag02Offset = ResourceHelper.getInstance().dpToPx(-20f);
        int roleTag03Offset = ResourceHelper.getInstance().dpToPx(-40f);

        // The selected state tracks the orientation, so any state-dependent background can differ
        // between the two modes.
        mRoleTag01Bg.setSelected(vertical);
        mRoleTag02Bg.setSelected(vertical);
        mRoleTag03Bg.setSelected(vertical);

        //上色
        if(userRoleTagList.size() == 1){
            // A colour is applied only when it is non-empty and exactly 7 characters long, as in
            // "#9736ef". Any other value leaves the slot's previous tint in place.
            if(!StringUtils.isEmpty(userRoleTagList.get(0).getColor()) && userRoleTagList.get(0).getColor().length() == 7){
                mRoleTag01Bg.setColorFilter(Color.parseColor(userRoleTagList.get(0).getColor()));
            }
            // Names longer than 4 characters are not written, so the slot keeps whatever text it
            // showed before.
            if(userRoleTagList.get(0).getTagName().length() <= 4){
                mRoleTag01Txt.setText(userRoleTagList.get(0).getTagName());
            }
            // Vertical tags are tilted -30 degrees. Horizontal mode sets the rotation back to 0,
            // so a tilt from an earlier vertical render does not carry over.
            mRoleTag01Txt.setRotation(vertical ? -30: 0);
        }else if(userRoleTagList.size() == 2){
            if(!StringUtils.isEmpty(userRoleTagList.get(0).getColor()) && userRoleTagList.get(0).getColor().length() == 7){
                mRoleTag01Bg.setColorFilter(Color.parseColor(userRoleTagList.get(0).getColor()));
            }
            if(!StringUtils.isEmpty(userRoleTagList.get(1).getColor()) && userRoleTagList.get(1).getColor().length() == 7){
                mRoleTag02Bg.setColorFilter(Color.parseColor(userRoleTagList.get(1).getColor()));
            }
            if(userRoleTagList.get(0).getTagName().length() <= 4){
                mRoleTag01Txt.setText(userRoleTagList.get(0).getTagName());
            }

            if(userRoleTagList.get(1).getTagName().length() <= 4){
                mRoleTag02Txt.setText(userRoleTagList.get(1).getTagName());
            }
            mRoleTag01Txt.setRotation(vertical ? -30: 0);
            mRoleTag02Txt.setRotation(vertical ? -30: 0);
        }else if(userRoleTagList.size() >= 3){
            if(!StringUtils.isEmpty(userRoleTagList.get(0).getColor()) && userRoleTagList.get(0).getColor().length() == 7){
                mRoleTag01Bg.setColorFilter(Color.parseColor(userRoleTagList.get(0).getColor()));
            }
            if(!StringUtils.isEmpty(userRoleTagList.get(1).getColor()) && userRoleTagList.get(1).getColor().length() == 7){
                mRoleTag02Bg.setColorFilter(Color.parseColor(userRoleTagList.get(1).getColor()));
            }
            if(!StringUtils.isEmpty(userRoleTagList.get(2).getColor()) && userRoleTagList.get(2).getColor().length() == 7){
                mRoleTag03Bg.setColorFilter(Color.parseColor(userRoleTagList.get(2).getColor()));
            }
            if(userRoleTagList.get(0).getTagName().length() <= 4){
                mRoleTag01Txt.setText(userRoleTagList.get(0).getTagName());
            }
            if(userRoleTagList.get(1).getTagName().length() <= 4){
                mRoleTag02Txt.setText(userRoleTagList.get(1).getTagName());
            }
            if(userRoleTagList.get(2).getTagName().length() <= 4){
                mRoleTag03Txt.setText(userRoleTagList.get(2).getTagName());
            }
            mRoleTag01Txt.setRotation(vertical ? -30: 0);
            mRoleTag02Txt.setRotation(vertical ? -30: 0);
            mRoleTag03Txt.setRotation(vertical ? -30: 0);
        }

        //显示多少个
        mRoleTag01Root.setVisibility(userRoleTagList.size() >= 1 ? VISIBLE : GONE);
        // Visibility follows the list size. For example, a size of 2 shows slots 1 and 2 and
        // removes slot 3 from the layout.
        mRoleTag02Root.setVisibility(userRoleTagList.size() >= 2 ? VISIBLE : GONE);
        mRoleTag03Root.setVisibility(userRoleTagList.size() >= 3 ? VISIBLE : GONE);

        if (vertical) {
            mRoleTag02Root.setTranslationY(roleTag02Offset);
            mRoleTag03Root.setTranslationY(roleTag03Offset);
        } else {
            // Zeroing the translations here undoes the vertical overlap if an earlier render on
            // this view was vertical.
            mRoleTag02Root.setTranslationY(0);
            mRoleTag03Root.setTranslationY(0);
        }
    }

}
