/*
 * Gives typed references to three views of R.layout.user_profile_item_match_scene_info: two
 * TextViews and a TrendVoiceView under a LinearLayout root. The inflate overloads build the tree
 * and pass its root to bind. bind finds the three views by id, throwing a NullPointerException
 * naming the first missing id, and otherwise builds the instance.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.user.R;

/**
 *
 * ViewBinding
 */
public final class MatchSceneInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TrendVoiceView voiceView;

    /**
     * Only bind calls this, once all three lookups are non-null; tvContent and tvTitle share a
     * type, so their order here and in bind must agree.
     */
    private MatchSceneInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvTitle, @NonNull TrendVoiceView voiceView) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.voiceView = voiceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchSceneInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchSceneInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams here; attaching separately keeps the returned view
        // the layout root, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.user_profile_item_match_scene_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchSceneInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // A null from findChildViewById breaks out of the labeled block with id set to the
            // failed lookup, which the code after the block turns into the message.
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.voiceView;
            TrendVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
            if (voiceView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // all lookups have passed.
            return new MatchSceneInfoBinding((LinearLayout) rootView, tvContent, tvTitle,
                    voiceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
