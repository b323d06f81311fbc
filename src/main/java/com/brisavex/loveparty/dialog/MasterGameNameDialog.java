/*
 * Shows a bottom sheet listing game names from GameNameProvider, reports the tapped one to a
 * listener and then hides the sheet. The constructor binds the list view, fills it and builds the
 * sheet with a transparent window background. setListener both stores the listener and shows the
 * sheet, so it is the call that opens the dialog.
 */
package com.brisavex.loveparty.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.base.model.MasterGameNameEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.netimpl.GameNameProvider;
import com.brisavex.util.CollectionUtils;

public class MasterGameNameDialog {

    private BottomSheetDialog sheet;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private OnGameNameSelectListener listener;

    /**
     * Its data is the list GameNameProvider returns when the adapter is built.
     */
    class GameNameAdapter extends BaseRecyclerAdapter2<MasterGameNameEntity, BaseViewHolder> {

        public GameNameAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_master_game_name, GameNameProvider.getInstance().getGameNames());
        }

        @Override
        protected void convert(BaseViewHolder helper, MasterGameNameEntity item, int position, boolean selected) {
            helper.setText(R.id.tv_game_name, item.getGameName());
            // Only the name text is registered as a child click target, which is what the
            // ItemChildClickListener in the constructor reacts to.
            helper.addOnClickListener(R.id.tv_game_name);
        }
    }

    public MasterGameNameDialog(BaseActivity context) {
        View view = View.inflate(context, R.layout.dialog_master_game_name, null);
        ButterKnife.bind(this, view);

        GameNameAdapter adapter = new GameNameAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        // A tap reports the entry at that position and hides the sheet, even when no listener is
        // set.
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<GameNameAdapter>() {
            @Override
            public void onItemChildClick(GameNameAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onSelect(adapter.getItem(position));
                }
                dismiss();
            }
        });

        sheet = new BottomSheetDialog(context);
        sheet.setContentView(view);
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
        sheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(OnGameNameSelectListener listener) {
        this.listener = listener;
        // The sheet is shown only while its activity is alive; otherwise the listener is still
        // stored.
        if (sheet != null && CollectionUtils.ActivityChecker.isActivityAlive(sheet.getContext())) {
            sheet.show();
        }
    }

    /**
     * Hides instead of dismissing, so setListener can show the same sheet and list again.
     */
    public void dismiss() {
        sheet.hide();
    }

    public interface OnGameNameSelectListener {
        void onSelect(MasterGameNameEntity entity);
    }
}
