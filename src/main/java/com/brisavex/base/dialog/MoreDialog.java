/*
 * Builds a bottom sheet of action rows from dialog_more, where each row is hidden until a builder
 * or setter makes it visible and wires its click. Row clicks report to the MoreListener given to
 * show() if one is set, and most then dismiss the sheet. The listener is stored only when the
 * sheet is actually shown, and rows can be configured before or after show() because each setter
 * looks its views up again in the same content view.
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

public class MoreDialog {
    private BottomSheetDialog dialog;
    private View contentView;
    /**
     * Null until show() runs on a valid activity; handlers check it, so most taps before then only
     * dismiss.
     */
    private MoreListener listener;

    public MoreDialog(Context context) {
        contentView = View.inflate(context, R.layout.dialog_more, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The rounded top background goes on the sheet's own container, found by the
        // design_bottom_sheet id, because the content view sits inside it.
        Drawable background = context.getResources().getDrawable(R.drawable.round_white_top_15dp);
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(background);
        }

        // The cancel row is always wired; it only dismisses and never reaches the listener.
        contentView.findViewById(R.id.tvMoreCancel).setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public MoreDialog addCustomOperate(String text, int iconResId) {
        View flCustomOperate = contentView.findViewById(R.id.flCustomOperate);
        TextView tvCustomOperate = contentView.findViewById(R.id.tvCustomOperate);
        ImageView ivCustomOperate = contentView.findViewById(R.id.ivCustomOperate);
        flCustomOperate.setVisibility(View.VISIBLE);

        // An id of 0 or below hides the icon, which is how addCustomOperateText() gets a text-only
        // row.
        if (iconResId > 0) {
            ivCustomOperate.setVisibility(View.VISIBLE);
            ivCustomOperate.setImageResource(iconResId);
        } else {
            ivCustomOperate.setVisibility(View.GONE);
        }

        tvCustomOperate.setText(text);
        flCustomOperate.setOnClickListener(this::onCustomOperateClick);
        return this;
    }

    public MoreDialog addCustomOperateText(String text) {
        return addCustomOperate(text, 0);
    }

    /**
     * Same as addCustomOperate() but for a second, separate row that reports to
     * onCustomOperate2().
     */
    public MoreDialog addCustomOperate2(String text, int iconResId) {
        View flCustomOperate = contentView.findViewById(R.id.flCustomOperate2);
        TextView tvCustomOperate = contentView.findViewById(R.id.tvCustomOperate2);
        ImageView ivCustomOperate = contentView.findViewById(R.id.ivCustomOperate2);
        flCustomOperate.setVisibility(View.VISIBLE);

        if (iconResId > 0) {
            ivCustomOperate.setVisibility(View.VISIBLE);
            ivCustomOperate.setImageResource(iconResId);
        } else {
            ivCustomOperate.setVisibility(View.GONE);
        }

        tvCustomOperate.setText(text);
        flCustomOperate.setOnClickListener(this::onCustomOperate2Click);
        return this;
    }

    public MoreDialog addCustomOperate2Text(String text) {
        return addCustomOperate2(text, 0);
    }

    /**
     * Unlike the custom rows, the icon here is a compound drawable on the text view with 5dp
     * padding; with no icon nothing is cleared, so a drawable from an earlier call stays.
     */
    public MoreDialog addMoreFirst(String text, int iconResId) {
        View flMoreFirst = contentView.findViewById(R.id.flMoreFirst);
        TextView tvMoreFirst = contentView.findViewById(R.id.tvMoreFirst);
        flMoreFirst.setVisibility(View.VISIBLE);

        tvMoreFirst.setText(text);
        // The icon is drawn above the text
        if (iconResId > 0) {
            tvMoreFirst.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
            tvMoreFirst.setCompoundDrawablePadding(AppHelper.INSTANCE.dp2px(5));
        }
        flMoreFirst.setOnClickListener(this::onMoreFirstClick);
        return this;
    }

    /**
     * The text view's selected state carries the favored value and a click passes it to onFavor(),
     * so calling with favored=true makes a click report onFavor(true).
     */
    public MoreDialog setFavorOption(boolean visible, boolean favored) {
        View flMoreFavor = contentView.findViewById(R.id.flMoreFavor);
        flMoreFavor.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            TextView tvMoreFavor = contentView.findViewById(R.id.tvMoreFavor);
            tvMoreFavor.setSelected(favored);
            flMoreFavor.setVisibility(View.VISIBLE);
            tvMoreFavor.setText(favored ? "取消收藏" : "收藏");
            // The lambda captures the text view so the click reads its selected state at tap time.
            flMoreFavor.setOnClickListener(v -> onFavorClick(tvMoreFavor, v));
        }
        return this;
    }

    /**
     * Hiding a row leaves any earlier click listener on it, but a gone view receives no taps.
     */
    public void setServiceVisible(boolean visible) {
        View flMoreService = contentView.findViewById(R.id.flMoreService);
        flMoreService.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            flMoreService.setOnClickListener(this::onServiceClick);
        }
    }

    public void setReportVisible(boolean visible) {
        View flMoreReport = contentView.findViewById(R.id.flMoreReport);
        flMoreReport.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            flMoreReport.setOnClickListener(this::onReportClick);
        }
    }

    public void setShareVisible(boolean visible) {
        View flMoreShare = contentView.findViewById(R.id.flMoreShare);
        flMoreShare.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            flMoreShare.setOnClickListener(this::onShareClick);
        }
    }

    public void setDeleteVisible(boolean visible) {
        View flMoreDelete = contentView.findViewById(R.id.flMoreDelete);
        flMoreDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            flMoreDelete.setOnClickListener(this::onDeleteClick);
        }
    }

    public void setEditVisible(boolean visible) {
        View flMoreEdit = contentView.findViewById(R.id.flMoreEdit);
        flMoreEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            flMoreEdit.setOnClickListener(this::onEditClick);
        }
    }

    /**
     * Works like setFavorOption(): the selected state holds isTop and is reported through onTop()
     * on click.
     */
    public void setTopOption(boolean visible, boolean isTop) {
        View flMoreTop = contentView.findViewById(R.id.flMoreTop);
        flMoreTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            TextView tvMoreTop = contentView.findViewById(R.id.tvMoreTop);
            tvMoreTop.setText(isTop ? "取消置顶" : "置顶");
            tvMoreTop.setSelected(isTop);
            flMoreTop.setOnClickListener(v -> onTopClick(tvMoreTop, v));
        }
    }

    private void onDeleteClick(View view) {
        if (listener != null) listener.onDelete();
        dismiss();
    }

    private void onEditClick(View view) {
        if (listener != null) listener.onEdit();
        dismiss();
    }

    private void onShareClick(View view) {
        if (listener != null) listener.onShare();
        dismiss();
    }

    /**
     * Here dismissal happens only inside the listener check, so with no listener the sheet stays
     * open.
     */
    private void onFavorClick(TextView tvMoreFavor, View v) {
        if (listener != null) {
            listener.onFavor(tvMoreFavor.isSelected());
            dismiss();
        }
    }

    private void onTopClick(TextView tvMoreTop, View v) {
        if (listener != null) listener.onTop(tvMoreTop.isSelected());
        dismiss();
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

    private void onServiceClick(View view) {
        if (listener != null) listener.onService();
        dismiss();
    }

    /**
     * When the dialog is missing or the activity is no longer valid, the call does nothing and the
     * previous listener stays in place.
     */
    public void show(MoreListener listener) {
        if (dialog != null
                && AppHelper.isActivityValid(dialog.getContext())) {
            // Set before show() so any tap on the visible sheet reaches this listener.
            this.listener = listener;
            dialog.show();
        }
    }

    /**
     * Dismisses without checking whether the sheet is showing; row handlers call this after
     * notifying the listener.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Abstract with empty defaults, so callers override only the callbacks for rows they made
     * visible.
     */
    public abstract static class MoreListener {
        public void onDelete() {

        }

        public void onEdit() {

        }

        /**
         * Receives the selected state of the favor text, which is the favored value last passed to
         * setFavorOption().
         */
        public void onFavor(boolean isFavor) {

        }

        public void onShare() {

        }

        public void onReport() {

        }

        public void onTop(boolean isTop) {

        }

        public void onCustomOperate() {

        }

        public void onCustomOperate2() {

        }

        public void onMoreFirst() {

        }

        public void onService() {

        }
    }
}
