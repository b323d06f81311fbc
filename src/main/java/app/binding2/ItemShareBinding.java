/*
 * Binds a share item layout under a FrameLayout root, requiring thirteen child views: three
 * rounded images, three layout containers, five text views and two plain views. bind finds each id
 * in a fixed order and stops at the first one missing, reporting it by resource name through a
 * NullPointerException. Only after every lookup succeeds does it cast the root and pass everything
 * to the private constructor. Unlike most bindings here, this one keeps no separate container
 * field; callers reach the root through getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ItemShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RCImageView icon;

    @NonNull
    public final RCImageView iconShare;

    @NonNull
    public final RCImageView photo;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Looked up under R.id.rlH5 and typed LinearLayout, so the view with that id must be a
     * LinearLayout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout h5Layout;

    @NonNull
    public final RelativeLayout shareArea;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView infoShare;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleShare;

    /**
     * Typed as plain View, so bind checks only that these views are present, not their class.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View lineH5;

    /**
     * There are thirteen view arguments, several of them the same type (three RCImageViews, two
     * LinearLayouts, five TextViews), so swapping two would compile but bind the wrong views. The
     * order must match the call in bind.
     */
    private ItemShareBinding(@NonNull FrameLayout root, @NonNull RCImageView icon,
                             @NonNull RCImageView iconShare, @NonNull RCImageView photo,
                             @NonNull LinearLayout contentLayout, @NonNull LinearLayout h5Layout,
                             @NonNull RelativeLayout shareArea, @NonNull TextView detail,
                             @NonNull TextView infoShare, @NonNull TextView time, @NonNull TextView title,
                             @NonNull TextView titleShare, @NonNull View line, @NonNull View lineH5) {
        this.root = root;
        this.icon = icon;
        this.iconShare = iconShare;
        this.photo = photo;
        this.contentLayout = contentLayout;
        this.h5Layout = h5Layout;
        this.shareArea = shareArea;
        this.detail = detail;
        this.infoShare = infoShare;
        this.time = time;
        this.title = title;
        this.titleShare = titleShare;
        this.line = line;
        this.lineH5 = lineH5;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemShareBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // The first failed lookup decides the error. For example, with ivIcon and ivIconShare
        // found but ivPhoto absent, id is R.id.ivPhoto at the break, and the remaining ten ids are
        // never searched.
        missingId:
        {
            id = R.id.ivIcon;
            RCImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ivIconShare;
            RCImageView iconShare = ViewBindings.findChildViewById(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            RCImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.llContent;
            // The found view is cast to LinearLayout on assignment, so a view of another class
            // under llContent throws ClassCastException.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rlH5;
            LinearLayout h5Layout = ViewBindings.findChildViewById(rootView, id);
            if (h5Layout == null) {
                break missingId;
            }

            id = R.id.rlShareArea;
            RelativeLayout shareArea = ViewBindings.findChildViewById(rootView, id);
            if (shareArea == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.tvInfoShare;
            TextView infoShare = ViewBindings.findChildViewById(rootView, id);
            if (infoShare == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvTitleShare;
            TextView titleShare = ViewBindings.findChildViewById(rootView, id);
            if (titleShare == null) {
                break missingId;
            }

            id = R.id.vLine;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.vLineH5;
            View lineH5 = ViewBindings.findChildViewById(rootView, id);
            if (lineH5 == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed, so a wrong root type
            // shows up as ClassCastException only when no child is missing.
            return new ItemShareBinding((FrameLayout) rootView, icon, iconShare, photo, contentLayout,
                    h5Layout, shareArea, detail, infoShare, time, title, titleShare, line, lineH5);
        }
        // getResourceName expands id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
