/*
 * Wraps a material BottomSheetDialog that holds a fixed menu layout. Its rows (delete, favor,
 * report, a leading item and two custom operations) are switched on and labeled by the
 * configuration methods. Configuration chains before show, which stores the listener and opens the
 * sheet only when the activity is valid. Each row's click reports to the listener and then closes
 * the sheet, while the cancel row only closes it.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;

public class BottomMoreDialog {

    /**
     * Composed rather than extended, so callers reach dialog behavior only through show and
     * dismiss.
     */
    private final BottomSheetDialog bottomSheet;

    private MoreActionListener listener;

    private final View contentView;

    public BottomMoreDialog(Context activity) {
        contentView = View.inflate(activity, R.layout.dialog_more_vertical, null);
        bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setContentView(contentView);
        bottomSheet.setCancelable(true);
        bottomSheet.setCanceledOnTouchOutside(true);
        // The round_white_top_15dp drawable replaces the sheet container's default background when
        // the window exists.
        Drawable drawable = AppHelper.INSTANCE.getDrawable(R.drawable.round_white_top_15dp);

        if (bottomSheet.getWindow() != null)
            bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(drawable);
        contentView.findViewById(R.id.tvMoreCancel).setOnClickListener(this::onCancelClick);
    }

    private void onDeleteClick(View view) {
        if (listener != null) listener.onDelete();
        dismiss();
    }

    /**
     * The flag passed is the selected state set in showFavor, that is, whether the item was
     * favored when the menu was built. Unlike the other rows, this one keeps the sheet open when
     * no listener was given.
     */
    private void onFavorClick(TextView tvFavor, View view) {
        if (listener != null) {
            listener.onFavor(tvFavor.isSelected());
            dismiss();
        }
    }

    private void onCustomOperateClick(View view) {
        if (listener != null) listener.onCustomOperate();
        dismiss();
    }

    private void onCustomOperate2Click(View view) {
        if (listener != null) listener.onCustomOperate2();
        dismiss();
    }


    private void onMoreFirstClick(View view) {
        if (listener != null) listener.onMoreFirst();
        dismiss();
    }

    private void onReportClick(View view) {
        if (listener != null) listener.onReport();
        dismiss();
    }

    public void show(MoreActionListener listener) {
        // If the activity is not valid, the listener is not replaced and the sheet is not shown.
        if (bottomSheet != null && AppHelper.isActivityValid(bottomSheet.getContext())) {
            this.listener = listener;
            bottomSheet.show();
        }
    }

    public void setDeleteVisible(boolean visible) {
        View view = contentView.findViewById(R.id.flMoreDelete);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The click handler is attached only when the row is made visible; hiding the row leaves
        // any earlier handler on it.
        if (visible) view.setOnClickListener(this::onDeleteClick);
    }

    /**
     * isFavored drives both the selected state and the label: true shows 取消收藏 and false shows 收藏.
     * Passing show as false hides the row and skips the rest.
     */
    public BottomMoreDialog showFavor(boolean show, boolean isFavored) {
        View view = contentView.findViewById(R.id.flMoreFavor);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            TextView tvFavor = contentView.findViewById(R.id.tvMoreFavor);
            tvFavor.setSelected(isFavored);
            view.setVisibility(View.VISIBLE);
            tvFavor.setText(isFavored ? "取消收藏" : "收藏");
            view.setOnClickListener(v -> onFavorClick(tvFavor, v));
        }
        return this;
    }

    public BottomMoreDialog addCustomOperate(String text) {
        return addCustomOperate(text, 0);
    }

    /**
     * A positive icon resource is shown beside the text. Zero or a negative value hides the image
     * view, so a later call without an icon removes one set earlier. Calling again overwrites the
     * single first custom row rather than adding a row.
     */
    public BottomMoreDialog addCustomOperate(String text, int icon) {
        View view = contentView.findViewById(R.id.flCustomOperate);
        TextView tv = contentView.findViewById(R.id.tvCustomOperate);
        ImageView ivCustom = contentView.findViewById(R.id.ivCustomOperate);
        view.setVisibility(View.VISIBLE);
        if (icon > 0) {
            ivCustom.setVisibility(View.VISIBLE);
            ivCustom.setImageResource(icon);
        } else {
            ivCustom.setVisibility(View.GONE);
        }
        tv.setText(text);
        view.setOnClickListener(this::onCustomOperateClick);
        return this;
    }

    public BottomMoreDialog addCustomOperate2(String text) {
        return addCustomOperate2(text, 0);
    }

    /**
     * Works like addCustomOperate but fills the second custom row and reports through
     * onCustomOperate2.
     */
    public BottomMoreDialog addCustomOperate2(String text, int icon) {
        View view = contentView.findViewById(R.id.flCustomOperate2);
        TextView tv = contentView.findViewById(R.id.tvCustomOperate2);
        ImageView ivCustom = contentView.findViewById(R.id.ivCustomOperate2);
        view.setVisibility(View.VISIBLE);
        if (icon > 0) {
            ivCustom.setVisibility(View.VISIBLE);
            ivCustom.setImageResource(icon);
        } else {
            ivCustom.setVisibility(View.GONE);
        }
        tv.setText(text);
        view.setOnClickListener(this::onCustomOperate2Click);
        return this;
    }

    public BottomMoreDialog addMoreFirst(String text, int icon) {
        View view = contentView.findViewById(R.id.flMoreFirst);
        TextView tv = contentView.findViewById(R.id.tvMoreFirst);

        view.setVisibility(View.VISIBLE);
        tv.setText(text);
        if (icon > 0) {
            // Draws the icon above the text with 5dp of padding. With an icon of 0, any drawables
            // set by an earlier call stay in place.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tv.setCompoundDrawablePadding(AppHelper.INSTANCE.dp2px(5.0f));
        }
        view.setOnClickListener(this::onMoreFirstClick);
        return this;
    }

    public void setReportVisible(boolean visible) {
        View view = contentView.findViewById(R.id.flMoreReport);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) view.setOnClickListener(this::onReportClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void dismiss() {
        bottomSheet.dismiss();
    }

    /**
     * Only onCustomOperate must be implemented. The other callbacks default to doing nothing, so a
     * row enabled without an overriding callback just closes the sheet.
     */
    public abstract static class MoreActionListener {
        public void onDelete() {
        }

        public void onFavor(boolean isFavored) {
        }

        public void onReport() {
        }

        public void onMoreFirst() {
        }

        public abstract void onCustomOperate();

        public void onCustomOperate2() {
        }
    }

}
