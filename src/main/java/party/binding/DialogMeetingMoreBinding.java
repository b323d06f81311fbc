/*
 * Wraps the views of the party_dialog_meeting_more layout, whose root is a LinearLayout, so
 * callers can reach them through typed fields instead of repeated ID lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required child by
 * ID in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first ID it could not find. Callers use getRoot as the content
 * view and the public final fields for the individual controls.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.party.R;
import com.nex3z.flowlayout.FlowLayout;

public final class DialogMeetingMoreBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so a root of
     * any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final FlowLayout llDialogMore;

    @NonNull
    public final FlowLayout llRoomSetting;

    @NonNull
    public final TextView tvClearChat;

    @NonNull
    public final TextView tvEarBack;

    @NonNull
    public final TextView tvMoreTitle;

    @NonNull
    public final TextView tvMusic;

    @NonNull
    public final TextView tvMuteChat;

    @NonNull
    public final TextView tvMuteVoice;

    @NonNull
    public final TextView tvRoomBgSetting;

    /**
     * Unlike the other tv fields, this one holds a LinearLayout, so text setters cannot be called
     * on it directly.
     */
    @NonNull
    public final LinearLayout tvRoomClose;

    @NonNull
    public final TextView tvRoomFeedback;

    @NonNull
    public final TextView tvRoomRefresh;

    @NonNull
    public final TextView tvRoomReport;

    @NonNull
    public final TextView tvRoomShare;

    @NonNull
    public final TextView tvSettingTitle;

    /**
     * Private so that bind is the only way to create an instance, which guarantees that every
     * field holds a view that was actually found.
     */
    private DialogMeetingMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
            @NonNull FlowLayout llDialogMore, @NonNull FlowLayout llRoomSetting,
            @NonNull TextView tvClearChat, @NonNull TextView tvEarBack,
            @NonNull TextView tvMoreTitle, @NonNull TextView tvMusic,
            @NonNull TextView tvMuteChat, @NonNull TextView tvMuteVoice,
            @NonNull TextView tvRoomBgSetting, @NonNull LinearLayout tvRoomClose,
            @NonNull TextView tvRoomFeedback, @NonNull TextView tvRoomRefresh,
            @NonNull TextView tvRoomReport, @NonNull TextView tvRoomShare,
            @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.llDialogMore = llDialogMore;
        this.llRoomSetting = llRoomSetting;
        this.tvClearChat = tvClearChat;
        this.tvEarBack = tvEarBack;
        this.tvMoreTitle = tvMoreTitle;
        this.tvMusic = tvMusic;
        this.tvMuteChat = tvMuteChat;
        this.tvMuteVoice = tvMuteVoice;
        this.tvRoomBgSetting = tvRoomBgSetting;
        this.tvRoomClose = tvRoomClose;
        this.tvRoomFeedback = tvRoomFeedback;
        this.tvRoomRefresh = tvRoomRefresh;
        this.tvRoomReport = tvRoomReport;
        this.tvRoomShare = tvRoomShare;
        this.tvSettingTitle = tvSettingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMeetingMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflated root is attached to nothing, and LayoutInflater
        // then ignores the root's XML layout parameters because there is no parent to build them
        // for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMeetingMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always runs with attachToParent false, so the root returned is the layout's
        // own LinearLayout rather than the parent; attaching, if wanted, happens on the next line.
        // The parent may be null only when attachToParent is false, or addView is called on null.
        View root = inflater.inflate(R.layout.party_dialog_meeting_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMeetingMoreBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block and reassigned before each lookup, so after
        // any break it still holds the ID of the view that was missing.
        int id;
        // Each lookup breaks out on null, which makes the order of lookups the order in which a
        // missing ID is reported; for example, if both btnClose and tvMusic are absent, only
        // btnClose is named.
        missingId: {
            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.llDialogMore;
            FlowLayout llDialogMore = ViewBindings.findChildViewById(rootView, id);
            if (llDialogMore == null) {
                break missingId;
            }

            id = R.id.llRoomSetting;
            FlowLayout llRoomSetting = ViewBindings.findChildViewById(rootView, id);
            if (llRoomSetting == null) {
                break missingId;
            }

            id = R.id.tvClearChat;
            TextView tvClearChat = ViewBindings.findChildViewById(rootView, id);
            if (tvClearChat == null) {
                break missingId;
            }

            id = R.id.tvEarBack;
            TextView tvEarBack = ViewBindings.findChildViewById(rootView, id);
            if (tvEarBack == null) {
                break missingId;
            }

            id = R.id.tvMoreTitle;
            TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTitle == null) {
                break missingId;
            }

            id = R.id.tvMusic;
            TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
            if (tvMusic == null) {
                break missingId;
            }

            id = R.id.tvMuteChat;
            TextView tvMuteChat = ViewBindings.findChildViewById(rootView, id);
            if (tvMuteChat == null) {
                break missingId;
            }

            id = R.id.tvMuteVoice;
            TextView tvMuteVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvMuteVoice == null) {
                break missingId;
            }

            id = R.id.tvRoomBgSetting;
            TextView tvRoomBgSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomBgSetting == null) {
                break missingId;
            }

            id = R.id.tvRoomClose;
            LinearLayout tvRoomClose = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomClose == null) {
                break missingId;
            }

            id = R.id.tvRoomFeedback;
            TextView tvRoomFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomFeedback == null) {
                break missingId;
            }

            id = R.id.tvRoomRefresh;
            TextView tvRoomRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomRefresh == null) {
                break missingId;
            }

            id = R.id.tvRoomReport;
            TextView tvRoomReport = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomReport == null) {
                break missingId;
            }

            id = R.id.tvRoomShare;
            TextView tvRoomShare = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomShare == null) {
                break missingId;
            }

            id = R.id.tvSettingTitle;
            TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // This is reached only when all sixteen lookups returned non-null views, which makes
            // the @NonNull annotations on the fields hold.
            return new DialogMeetingMoreBinding((LinearLayout) rootView, btnClose, llDialogMore,
                    llRoomSetting, tvClearChat, tvEarBack, tvMoreTitle, tvMusic, tvMuteChat,
                    tvMuteVoice, tvRoomBgSetting, tvRoomClose, tvRoomFeedback, tvRoomRefresh,
                    tvRoomReport, tvRoomShare, tvSettingTitle);
        }
        // getResourceName turns the numeric ID into its full resource name so that the exception
        // message is readable; it throws Resources.NotFoundException instead if the ID is not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
