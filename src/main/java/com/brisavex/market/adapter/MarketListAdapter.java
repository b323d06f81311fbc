/*
 * Renders a user's reward tasks as rows showing time, content, price, progress and a status badge.
 * setOfficeData takes the in-progress and finished task id lists and the tag map from an office
 * entity, records analytics when the in-progress count reaches certain sizes, and requests a full
 * rebind. convert fills each row from its task, using the hosting activity for colours.
 */
package com.brisavex.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.market.R;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.entity.MarketOfficeEntity;
import com.brisavex.market.ui.MarketTaskActivity;

import lib.core.util.TextHelper;

import java.util.List;
import java.util.Map;

public class MarketListAdapter extends BaseRecyclerAdapter2<MarketEntity.RewardTask, BaseViewHolder> {
    private MarketTaskActivity activity;
    /**
     * Progress is printed as "done/needed"; for example, a finish time of 3 and a need time of 5
     * give "3/5".
     */
    private String JINBI_FORMART = "%s/%s";

    private List<Integer> doingTaskIds;
    private List<Integer> finishTaskIds;

    private Map<String, String> tags;

    public MarketListAdapter(MarketTaskActivity activity, RecyclerView recyclerView, List<MarketEntity.RewardTask> list) {
        super(recyclerView, R.layout.item_market_task, list);
        this.activity = activity;
    }



    public void setOfficeData(MarketOfficeEntity entity){
        doingTaskIds = entity.getDoingTaskIds();
        finishTaskIds = entity.getFinishTaskIds();

        // Events fire only at exactly 2, 5 or 10 in-progress tasks; a null list or a count such as
        // 3 or 11 fires nothing.
        if(doingTaskIds != null && doingTaskIds.size() == 2){
            DataEvent.MARKET_SAME_TASK_TWO.mark();
        }
        if(doingTaskIds != null && doingTaskIds.size() == 5){
            DataEvent.MARKET_SAME_TASK_FIVE.mark();
        }
        if(doingTaskIds != null && doingTaskIds.size() == 10){
            DataEvent.MARKET_SAME_TASK_TEN.mark();
        }
        tags = entity.getTags();
        notifyDataSetChanged();
    }


    private String taskFinishTime;

    @Override
    protected void convert(BaseViewHolder holder, MarketEntity.RewardTask item, int position, boolean selected) {
        // The divider line is hidden on the first row only.
        holder.setVisible(R.id.item_market_task_line, position != 0);
        holder.setText(R.id.item_market_task_time, item.showTaskTime());
        holder.setVisible(R.id.item_market_task_time, item.isShowTime());
        holder.setText(R.id.item_market_task_content, item.getContent());
        holder.setText(R.id.item_market_task_gold, item.getPrice() + "");
        // Price type 2 picks one coin icon, and every other value falls to the second.
        holder.setBackgroundRes(R.id.item_market_task_icon, item.getPriceType() == 2 ? R.drawable.icon_item_money_t : R.drawable.icon_item_money_z);

        String taskFinishTime = item.getTaskFinishTime();
        // A non-empty task finish time takes precedence over the plain finish time as the progress
        // numerator.
        if (!TextHelper.isEmpty(taskFinishTime)) {
            holder.setText(R.id.item_market_task_gold_total, String.format(JINBI_FORMART, taskFinishTime, item.getNeedTime()));
        } else {
            holder.setText(R.id.item_market_task_gold_total, String.format(JINBI_FORMART, item.getFinishTime(), item.getNeedTime()));
        }
        // Statuses 0, 1 and 2 set the badge text, colour and background; any other value sets none
        // of them here.
        switch (item.getTaskStatus()) {
            case 0://未开始
                holder.setText(R.id.item_market_task_status, "领任务");
                holder.setTextColor(R.id.item_market_task_status, activity.getResources().getColor(R.color.t1));
                holder.setBackgroundRes(R.id.item_market_task_status, R.drawable.bg_market_doing);
                break;
            case 1://进行中
                holder.setText(R.id.item_market_task_status, "进行中");
                holder.setTextColor(R.id.item_market_task_status, activity.getResources().getColor(R.color.column_33));
                holder.setBackgroundRes(R.id.item_market_task_status, R.drawable.bg_market_wait);
                break;
            case 2://已完成
                holder.setText(R.id.item_market_task_status, "已完成");
                // A completed task shows full progress and overrides the value set above; for
                // example, a need time of 5 gives "5/5".
                holder.setText(R.id.item_market_task_gold_total, String.format(JINBI_FORMART, item.getNeedTime(), item.getNeedTime()));
                holder.setTextColor(R.id.item_market_task_status, activity.getResources().getColor(R.color.ac_white));
                holder.setBackgroundRes(R.id.item_market_task_status, R.drawable.bg_market_done);
                break;
        }
        holder.addOnClickListener(R.id.item_market_task_root);
        // The badge is made visible on every bind, whatever the status.
        holder.setVisible(R.id.item_market_task_status,true);
    }
}
