/*
 * Binds the header of a packet detail layout whose root is a LinearLayout, covering an avatar, a
 * bomb icon, two nested areas and six text views. inflate builds the tree from
 * nim_packet_detail_bomb_header and passes it to bind, and bind can also be called alone on an
 * existing tree. Each of the ten child IDs is resolved in order, and the first missing one aborts
 * with a NullPointerException naming it. The binding, with every field final, is built only once
 * all ten are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

/**
 * View binding for the nim_packet_detail_bomb_header layout.
 */
public final class PacketDetailBombHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RCImageView avatar;

    @NonNull
    public final ImageView bombIcon;

    /**
     * bombArea and receiveArea have different IDs, so they are distinct views, and neither is the
     * root, because lookups skip the view passed to bind.
     */
    @NonNull
    public final LinearLayout bombArea;

    @NonNull
    public final LinearLayout receiveArea;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView bombNumberText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView receivedText;

    @NonNull
    public final TextView receivedDetailText;

    @NonNull
    public final TextView receivedTipText;

    /**
     * Private, so instances come only from bind. The parameter order must line up with the
     * arguments there, because the last six parameters are all TextView and a swap would compile
     * but bind the wrong label.
     */
    private PacketDetailBombHeaderBinding(
            @NonNull LinearLayout root,
            @NonNull RCImageView avatar,
            @NonNull ImageView bombIcon,
            @NonNull LinearLayout bombArea,
            @NonNull LinearLayout receiveArea,
            @NonNull TextView amountText,
            @NonNull TextView bombNumberText,
            @NonNull TextView nameText,
            @NonNull TextView receivedText,
            @NonNull TextView receivedDetailText,
            @NonNull TextView receivedTipText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.bombIcon = bombIcon;
        this.bombArea = bombArea;
        this.receiveArea = receiveArea;
        this.amountText = amountText;
        this.bombNumberText = bombNumberText;
        this.nameText = nameText;
        this.receivedText = receivedText;
        this.receivedDetailText = receivedDetailText;
        this.receivedTipText = receivedTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PacketDetailBombHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to the parent
        // without adding it. Adding happens below only on request, and attachToParent true needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.nim_packet_detail_bomb_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attaching, so a missing child ID throws while the new view may
        // already sit inside parent.
        return bind(view);
    }

    @NonNull
    public static PacketDetailBombHeaderBinding bind(@NonNull View view) {
        int id;

        // ivAvatar and tvName are also used by another binding here, but findChildViewById only
        // looks below this view, so views outside this header are never returned.
        id = R.id.ivAvatar;
        RCImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.ivBomb;
        ImageView bombIcon = ViewBindings.findChildViewById(view, id);
        if (bombIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.llBombArea;
        LinearLayout bombArea = ViewBindings.findChildViewById(view, id);
        if (bombArea == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.llReceiveArea;
        LinearLayout receiveArea = ViewBindings.findChildViewById(view, id);
        if (receiveArea == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvAmount;
        TextView amountText = ViewBindings.findChildViewById(view, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvBombNumber;
        TextView bombNumberText = ViewBindings.findChildViewById(view, id);
        if (bombNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView nameText = ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvReceived;
        TextView receivedText = ViewBindings.findChildViewById(view, id);
        if (receivedText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvReceivedDetail;
        TextView receivedDetailText = ViewBindings.findChildViewById(view, id);
        if (receivedDetailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tvReceivedTip;
        TextView receivedTipText = ViewBindings.findChildViewById(view, id);
        if (receivedTipText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast comes after all ten lookups, so a missing child is reported as
        // NullPointerException before a wrong root class can cause ClassCastException.
        return new PacketDetailBombHeaderBinding(
                (LinearLayout) view,
                avatar,
                bombIcon,
                bombArea,
                receiveArea,
                amountText,
                bombNumberText,
                nameText,
                receivedText,
                receivedDetailText,
                receivedTipText
        );
    }
}
