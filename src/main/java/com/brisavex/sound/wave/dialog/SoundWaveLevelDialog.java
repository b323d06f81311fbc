/*
 * Lists the room levels in a dialog. bindView wires the close button and fills a vertical
 * RecyclerView through LevelAdapter, one row per entry from SoundWaveRoomLevelProvider.getData().
 * Each row shows the entry's icon, name and required value. showWithCallback lets a caller run
 * code once the dialog closes, whatever closed it.
 */
package com.brisavex.sound.wave.dialog;

import android.content.DialogInterface;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.view.recyclerview.adapter.BaseListAdapter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;
import com.brisavex.sound.wave.entity.SoundWaveRoomLevelProvider;

import common.base.util.PermissionCallback;

import java.util.List;

/**
 * The room levels (等级) with their icon and the heat each needs; the newer room's LevelDialog
 * shows the same.
 */
public class SoundWaveLevelDialog extends BaseDialog {

    public SoundWaveLevelDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wave_dialog_level;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rv = view.findViewById(R.id.rvLevel);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter gets the provider's list as it is when the view is bound, and nothing here
        // updates the rows afterward.
        rv.setAdapter(new LevelAdapter(rv, SoundWaveRoomLevelProvider.getData()));
    }

    /**
     * Shows the levels; onDismiss runs when the dialog closes.
     */
    public void showWithCallback(final PermissionCallback onDismiss) {
        show();
        // The listener is set after show() on the dialog getDialog() then returns.
        // Dialog.setOnDismissListener replaces any earlier listener, so only the callback from the
        // latest showWithCallback call runs.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A null callback is allowed, and closing then does nothing extra.
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });
    }

    /**
     * Binds each RoomLevelEntity to one wave_item_level row. The isSelected flag passed to convert
     * is not used.
     */
    static class LevelAdapter extends BaseListAdapter<SoundWaveRoomLevelProvider.RoomLevelEntity, BaseViewHolder> {

        LevelAdapter(RecyclerView rv, List<SoundWaveRoomLevelProvider.RoomLevelEntity> data) {
            super(rv, R.layout.wave_item_level, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SoundWaveRoomLevelProvider.RoomLevelEntity item, int position, boolean isSelected) {
            ImageView icon = holder.getView(R.id.ivIcon);
            TextView name = holder.getView(R.id.tvName);
            TextView value = holder.getView(R.id.tvValue);
            icon.setImageResource(item.iconId);
            name.setText(item.name);
            // String.valueOf turns the value into text. If the value were an int passed straight
            // to setText, it would be treated as a string resource id.
            value.setText(String.valueOf(item.value));
        }
    }
}
