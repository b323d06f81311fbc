/*
 * Collapsible section for choosing a user to @-mention: a header with the list name and a toggle
 * icon above a RecyclerView of users. bindData fills the name and adapter and forwards item child
 * clicks to an OnUserSelectListener. Tapping the header toggles the list's visibility and the
 * icon's selected state together. ButterKnife.bind, run after inflation, wires the fields and
 * rootClick.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.FamilyTrendAtActivity;
import com.brisavex.loveparty.ui.family.adapter.TrendAtListAdapter;

import java.util.List;

public class TrendAtListView extends RelativeLayout {

        public TrendAtListView(Context context, AttributeSet attrs) {
                super(context, attrs);
                LayoutInflater.from(context).inflate(R.layout.item_trend_at_list, this);
                // Binding must follow the inflate so the ids exist among the children.
                ButterKnife.bind(this);
        }

        @BindView(R.id.ll_list_root)
	LinearLayout mListRoot;

        @BindView(R.id.tv_list_name)
	TextView mListName;

        @BindView(R.id.iv_list_view)
	ImageView mListView;

        @BindView(R.id.rv_list_item)
        RecyclerView mListItem;

        /**
         * Each call sets a fresh adapter and adds another item touch listener on top of any added
         * earlier.
         */
        public void bindData(String listName, FamilyTrendAtActivity activity, List<UserInfoEntity> datas, final OnUserSelectListener listener) {
                mListName.setText(listName);
                // A LinearLayoutManager with no orientation given lays the users out vertically.
                mListItem.setLayoutManager(new LinearLayoutManager(ResourceHelper.getInstance().getContext()));

                TrendAtListAdapter adapter = new TrendAtListAdapter(activity, mListItem, datas);
                mListItem.setAdapter(adapter);

                mListItem.addOnItemTouchListener(new ItemChildClickListener<TrendAtListAdapter>() {
                        @Override
                        public void onItemChildClick(TrendAtListAdapter adapter, View view, int position) {
                                // The item is read from the adapter by the clicked position; with
                                // a null listener the click is ignored.
                                UserInfoEntity data = adapter.getItem(position);
                                if (listener != null) {
                                        listener.onUserSelected(data);
                                }
                        }

                });
        }

        @OnClick(R.id.ll_list_root)
	void rootClick(){
                //根据状态显示隐藏ListView
                mListItem.setVisibility(mListView.isSelected() ? GONE : VISIBLE);
                mListView.setSelected(!mListView.isSelected());
        }

        /**
         * Callback for a user picked from the list.
         */
        public interface OnUserSelectListener {
                /**
                 * 当在at列表上选择用户时响应
                 * @param data 被选择用户的数据实体
                 */
                void onUserSelected(UserInfoEntity data);
        }

}
