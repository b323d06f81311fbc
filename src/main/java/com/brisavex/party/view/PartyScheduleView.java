/*
 * Draws a horizontal strip of five equal-width stage items, built once in the constructor, each
 * labelled with one or more of eight stage names over its own background. updateStatus reads the
 * current party from PartyManager and hides the strip when there is no party or it is outside the
 * V2 activity period. Otherwise it maps the party's status code to an item index and a stage name,
 * and switches to the last item while the party is ending. It then highlights every item up to the
 * chosen one and shows the location marker only on that item. currentName keeps the stage name
 * picked by the latest update.
 */
package com.brisavex.party.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brisavex.base.model.PartyEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.party.R;
import com.brisavex.party.manager.PartyManager;

import java.util.HashMap;
import java.util.Map;

public class PartyScheduleView extends LinearLayout {

    /**
     * The labels are grouped onto items as follows: item 0 takes label 0, item 1 takes labels 1 to
     * 3, item 2 takes label 4, item 3 takes labels 5 and 6, and item 4 takes label 7.
     */
    private String[] statusLabels = new String[]{
            "暗恋阶段",
            "即将匹配", "情侣房间开启", "情侣房间解散",
            "暗恋阶段Ⅱ", "即将匹配Ⅱ", "情侣房间开启Ⅱ",
            "舞会即将结束"
    };

    private String currentName;

    /**
     * Keys run 0 to 4 in creation order. The selection loop fetches items by position, so the keys
     * must stay contiguous from 0.
     */
    private Map<Integer, PartyActivity2> itemViews = new HashMap<>();

    public PartyScheduleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        initItems();
    }

    private void initItems() {
        // The count of 5 matches the cases in addItem. A larger count would add items with no
        // label.
        for (int i = 0; i < 5; i ++) {
            addItem(i);
        }
    }

    private void addItem(int index) {
        PartyActivity2 pa = new PartyActivity2(getContext());
        itemViews.put(index, pa);
        switch (index) {
            case 0:
                pa.setLabel(statusLabels[0],
                        R.drawable.bg_party_schedule_brown_bottom);
                break;
            case 1:
                pa.setLabel(statusLabels[1] + "\n" + statusLabels[2] + "\n" + statusLabels[3],
                        R.drawable.bg_party_schedule_dark_red_bottom);
                break;
            case 2:
                pa.setLabel(statusLabels[4], R.drawable.bg_party_schedule_green_bottom);
                break;
            case 3:
                pa.setLabel(statusLabels[5] + "\n" + statusLabels[6],
                        R.drawable.bg_party_schedule_light_red_bottom);
                break;
            case 4:
                pa.setLabel(statusLabels[7], R.drawable.bg_party_schedule_yellow_bottom);
                break;
        }
        // A width of 0 with a weight of 1 divides the row evenly among the five items.
        LayoutParams layoutParams = new LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Neighbouring items get a 1dp gap, and the first item gets none.
        if (index > 0) {
            layoutParams.leftMargin = ResourceHelper.getInstance().dpToPx(1f);
        }
        addView(pa, layoutParams);
    }

    public String getCurrentName() {
        return currentName;
    }

    public void updateStatus() {
        PartyEntity partyEntity = PartyManager.getInstance().getPartyEntity();
        if (partyEntity == null ||
                !partyEntity.isActivityPeriodV2()) {
            // Hiding returns early, leaving the item highlights and currentName as they were.
            setVisibility(GONE);
            return;
        }
        //根据活动状态确定选中项
        int selectItem;
        switch (partyEntity.getStatus()) {
            // An unlisted status selects item 0 but leaves currentName unchanged. getCurrentName
            // can therefore return the previous stage or null.
            default:
                selectItem = 0;
                break;
            case 1:
                selectItem = 0;
                currentName = statusLabels[0];
                break;
            case 11:
                selectItem = 2;
                currentName = statusLabels[4];
                break;
            case 12:
                selectItem = 3;
                currentName = statusLabels[5];
                break;
            case 15:
                selectItem = 3;
                currentName = statusLabels[6];
                break;
            case 2:
                selectItem = 1;
                currentName = statusLabels[1];
                break;
            // Several codes share an item. For example, status 9 selects item 1 with label 3,
            // while status 5 selects the same item with label 2.
            case 9:
                selectItem = 1;
                currentName = statusLabels[3];
                break;
            case 5:
                selectItem = 1;
                currentName = statusLabels[2];
                break;
        }
        //如果在倒计时
        if (PartyManager.getInstance().isEnding()) {
            selectItem = 4;
            currentName = statusLabels[7];
        }
        //如果进度大于总数
        if (selectItem >= itemViews.size()) {
            return;
        }
        //选中的状态
        for (int i = 0, size = itemViews.size(); i < size; i ++) {
            PartyActivity2 pa = itemViews.get(i);
            // Highlighting is cumulative. With item 2 selected, items 0, 1 and 2 show as selected,
            // and only item 2 shows the marker.
            pa.setNameSelected(i <= selectItem);
            pa.setLocationVisibility(i == selectItem);
        }
    }
}
