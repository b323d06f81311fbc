/*
 * Dialog that lists the strings of one array resource in a vertical RecyclerView. Tapping a row's
 * child view passes that row's string to the callback given to showWithCallback and closes the
 * dialog. The list, spacing and adapter are set up once in the constructor, and the close button
 * only dismisses.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.SpaceItemDecoration;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.library.ResourceHelper;

import com.brisavex.base.dialog.BaseDialog;

import java.util.Arrays;
import java.util.List;

public class PlanetMatchLiaoDialog extends BaseDialog {

    @BindView(2131297228)
    RecyclerView mRecyclerView;

    private ResultCallback<String> callback;

    public PlanetMatchLiaoDialog(Context context) {
        super(context);

        // Precondition: mRecyclerView is already bound when super(context) returns, because every
        // setup call below dereferences it.
        List<String> items = Arrays.asList(context.getResources().getStringArray(2130903046));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // ResourceHelper.dp converts the spacing values 15 and 10 from dp to pixels before
        // SpaceItemDecoration uses them.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ResourceHelper.getInstance().dp(15.0F),
                ResourceHelper.getInstance().dp(10.0F), true));
        ItemAdapter adapter = new ItemAdapter(mRecyclerView, items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<ItemAdapter>() {
            @Override
            public void onItemChildClick(ItemAdapter adapter, View view, int position) {
                // With no callback set, the tap still dismisses the dialog and the chosen string
                // is dropped.
                if (callback != null) {
                    callback.onResult(adapter.getItem(position));
                }
                dismiss();
            }
        });
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    public int getLayoutId() {
        return 2131493096;
    }

    @OnClick(2131297146)
    void onCloseClick() {
        dismiss();
    }

    public void showWithCallback(ResultCallback<String> callback) {
        // The callback is stored after show. Clicks read it only when they happen, so a later call
        // replaces the earlier callback.
        super.show();
        this.callback = callback;
    }

    private class ItemAdapter extends BaseRecyclerAdapter2<String, BaseViewHolder> {

        public ItemAdapter(RecyclerView mRecyclerView, List<String> data) {
            super(mRecyclerView, R.layout.item_match_words, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int position, boolean isSelect) {
            helper.setText(2131297825, item);
            helper.getView(2131297825);
        }
    }
}
