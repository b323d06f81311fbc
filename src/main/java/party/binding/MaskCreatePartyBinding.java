/*
 * Wraps the create-party layout, a RelativeLayout root holding fourteen required child views, and
 * exposes each child as a final field so callers reach it without repeated lookups. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind can also
 * be called alone on a tree inflated elsewhere. It resolves each id in a fixed order and throws at
 * the first one it cannot find, so a binding exists only when every view was found.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;

/**
 * 创建轰趴
 */
public final class MaskCreatePartyBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot; bind casts the view it receives to
     * RelativeLayout before storing it here.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView btnBoyVoice;

    @NonNull
    public final TextView btnChat;

    @NonNull
    public final TextView btnDetective;

    @NonNull
    public final TextView btnDraw;

    @NonNull
    public final TextView btnGirlVoice;

    @NonNull
    public final TextView btnPlay;

    @NonNull
    public final TextView btnRadio;

    @NonNull
    public final TextView btnSolo;

    @NonNull
    public final TextView btnSong;

    /**
     * The one editable input among the bound views; the other children are TextViews apart from
     * titleView.
     */
    @NonNull
    public final EditText etRoomName;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvNameTip;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvRandom;

    private MaskCreatePartyBinding(@NonNull RelativeLayout root, @NonNull TextView btnBoyVoice, @NonNull TextView btnChat, @NonNull TextView btnDetective, @NonNull TextView btnDraw, @NonNull TextView btnGirlVoice, @NonNull TextView btnPlay, @NonNull TextView btnRadio, @NonNull TextView btnSolo, @NonNull TextView btnSong, @NonNull EditText etRoomName, @NonNull TitleView titleView, @NonNull TextView tvNameTip, @NonNull TextView tvOpen, @NonNull TextView tvRandom) {
        this.root = root;
        this.btnBoyVoice = btnBoyVoice;
        this.btnChat = btnChat;
        this.btnDetective = btnDetective;
        this.btnDraw = btnDraw;
        this.btnGirlVoice = btnGirlVoice;
        this.btnPlay = btnPlay;
        this.btnRadio = btnRadio;
        this.btnSolo = btnSolo;
        this.btnSong = btnSong;
        this.etRoomName = etRoomName;
        this.titleView = titleView;
        this.tvNameTip = tvNameTip;
        this.tvOpen = tvOpen;
        this.tvRandom = tvRandom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskCreatePartyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes get no parent-specific
        // parameters and the root stays detached until the caller adds getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskCreatePartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because with true the
        // inflater would return parent instead of this layout's root, and bind needs that root.
        // Passing parent still lets the root's layout attributes become parameters suited to it.
        View root = inflater.inflate(R.layout.mask_activity_create_party, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskCreatePartyBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the view that was not found.
        int id;
        // Each lookup either assigns a local or breaks out of this block, and the return is
        // reached only when all fourteen succeed. Example: if btnDraw is absent, id holds
        // R.id.btnDraw at the break, the ten later views are never searched, and the exception
        // names btnDraw.
        missingId: {
            id = R.id.btnBoyVoice;
            TextView btnBoyVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnBoyVoice == null) {
                break missingId;
            }

            id = R.id.btnChat;
            TextView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnDetective;
            TextView btnDetective = ViewBindings.findChildViewById(rootView, id);
            if (btnDetective == null) {
                break missingId;
            }

            id = R.id.btnDraw;
            TextView btnDraw = ViewBindings.findChildViewById(rootView, id);
            if (btnDraw == null) {
                break missingId;
            }

            id = R.id.btnGirlVoice;
            TextView btnGirlVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnGirlVoice == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btnRadio;
            TextView btnRadio = ViewBindings.findChildViewById(rootView, id);
            if (btnRadio == null) {
                break missingId;
            }

            id = R.id.btnSolo;
            TextView btnSolo = ViewBindings.findChildViewById(rootView, id);
            if (btnSolo == null) {
                break missingId;
            }

            id = R.id.btnSong;
            TextView btnSong = ViewBindings.findChildViewById(rootView, id);
            if (btnSong == null) {
                break missingId;
            }

            id = R.id.etRoomName;
            EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
            if (etRoomName == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvNameTip;
            TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTip == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tvRandom;
            TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
            if (tvRandom == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, for example
            // when bind is handed the root of another layout.
            return new MaskCreatePartyBinding((RelativeLayout) rootView, btnBoyVoice, btnChat,
                    btnDetective, btnDraw, btnGirlVoice, btnPlay, btnRadio, btnSolo, btnSong,
                    etRoomName, titleView, tvNameTip, tvOpen, tvRandom);
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message identifies the missing view by its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
