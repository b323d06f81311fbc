/*
 * Binds the nim_chat_plan layout: two images, two text labels and a cancel view, found by id under
 * a root that may be any View. bind resolves the five children and stops at the first missing one.
 * inflate adds the layout's views to a caller-supplied parent and then binds that parent, so
 * getRoot returns the parent rather than a newly created view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

import java.util.Objects;

/**
 * ViewBinding for {@code com.brisavex.nim:layout/nim_chat_plan}
 */
public final class ChatPlanBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final View cancel;

    @NonNull
    public final ImageView chat;

    @NonNull
    public final ImageView tip;

    @NonNull
    public final TextView hello;

    @NonNull
    public final TextView help;

    private ChatPlanBinding(@NonNull View root, @NonNull ImageView chat, @NonNull ImageView tip,
            @NonNull TextView hello, @NonNull TextView help, @NonNull View cancel) {
        this.root = root;
        this.cancel = cancel;
        this.chat = chat;
        this.tip = tip;
        this.hello = hello;
        this.help = help;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ChatPlanBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and id keeps the last one tried, so when one is absent the
        // exception below names that id and no later child is searched.
        missingId: {
            id = R.id.ivChat;
            ImageView chat = ViewBindings.findChildViewById(rootView, id);
            if (chat == null) {
                break missingId;
            }

            id = R.id.ivTip;
            ImageView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tvHello;
            TextView hello = ViewBindings.findChildViewById(rootView, id);
            if (hello == null) {
                break missingId;
            }

            id = R.id.tvHelp;
            TextView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.vCancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // No cast is applied to rootView here, so bind accepts any View type as long as all
            // five children are present.
            return new ChatPlanBinding(rootView, chat, tip, hello, help, cancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatPlanBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is parent, before
        // anything is inflated. Inflating with a non-null root attaches the layout's views to
        // parent, which is why bind then searches parent itself.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.nim_chat_plan, parent);
        return bind(parent);
    }
}
