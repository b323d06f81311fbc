/*
 * Binds a rank header showing three ranked entries under a LinearLayout root; each entry has an
 * RCImageView avatar, a UserLevelView level and name and value TextViews. The inflate overloads
 * inflate the header layout and pass the root to bind. bind searches for twelve children in a
 * fixed order: the three avatars first, then level, name and value for the first, second and third
 * entries. The first child not found ends the search and its resource name goes into a
 * NullPointerException; otherwise the root is cast and every reference is stored once in a final
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.user.UserLevelView;
import com.brisavex.fund.R;

/**
 * {@link ViewBinding} for {@code fund_view_magic_rank_header.xml}.
 */
public final class MagicRankHeaderBinding implements ViewBinding {
    /**
     * Root of the header, returned by getRoot; bind requires the passed view to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RCImageView ivFirstAvatar;

    @NonNull
    public final RCImageView ivSecondAvatar;

    @NonNull
    public final RCImageView ivThirdAvatar;

    /**
     * Despite the tv prefix, the three level fields are UserLevelView, not TextView.
     */
    @NonNull
    public final UserLevelView tvFirstLevel;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final TextView tvFirstValue;

    @NonNull
    public final UserLevelView tvSecondLevel;

    @NonNull
    public final TextView tvSecondName;

    @NonNull
    public final TextView tvSecondValue;

    @NonNull
    public final UserLevelView tvThirdLevel;

    @NonNull
    public final TextView tvThirdName;

    @NonNull
    public final TextView tvThirdValue;

    /**
     * Parameters follow the same order as the lookups in bind; since many share a type, swapping
     * two of them, such as tvFirstName and tvSecondName, would compile and bind the wrong views.
     */
    private MagicRankHeaderBinding(@NonNull LinearLayout root, @NonNull RCImageView ivFirstAvatar,
                                   @NonNull RCImageView ivSecondAvatar, @NonNull RCImageView ivThirdAvatar,
                                   @NonNull UserLevelView tvFirstLevel, @NonNull TextView tvFirstName,
                                   @NonNull TextView tvFirstValue, @NonNull UserLevelView tvSecondLevel,
                                   @NonNull TextView tvSecondName, @NonNull TextView tvSecondValue,
                                   @NonNull UserLevelView tvThirdLevel, @NonNull TextView tvThirdName,
                                   @NonNull TextView tvThirdValue) {
      this.root = root;
      this.ivFirstAvatar = ivFirstAvatar;
      this.ivSecondAvatar = ivSecondAvatar;
      this.ivThirdAvatar = ivThirdAvatar;
      this.tvFirstLevel = tvFirstLevel;
      this.tvFirstName = tvFirstName;
      this.tvFirstValue = tvFirstValue;
      this.tvSecondLevel = tvSecondLevel;
      this.tvSecondName = tvSecondName;
      this.tvSecondValue = tvSecondValue;
      this.tvThirdLevel = tvThirdLevel;
      this.tvThirdName = tvThirdName;
      this.tvThirdValue = tvThirdValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static MagicRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates detached with no parent layout params; attaching is then the caller's job.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MagicRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is passed to the inflater as false so the root is attached at most once, by
      // the addView call below, and only when the caller asked for it with a non-null parent.
      View root = inflater.inflate(R.layout.fund_view_magic_rank_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static MagicRankHeaderBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // A failed step leaves id on the child it searched for. For example, with ivThirdAvatar
      // missing, the two earlier avatars are found, the search stops, and none of the nine level,
      // name or value views are looked up.
      missingId: {
        id = R.id.ivFirstAvatar;
        RCImageView ivFirstAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivFirstAvatar == null) {
          break missingId;
        }

        id = R.id.ivSecondAvatar;
        RCImageView ivSecondAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivSecondAvatar == null) {
          break missingId;
        }

        id = R.id.ivThirdAvatar;
        RCImageView ivThirdAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivThirdAvatar == null) {
          break missingId;
        }

        id = R.id.tvFirstLevel;
        // findChildViewById is generic, so the compiler casts its result to the declared type
        // here; a view of another class under this id throws ClassCastException rather than the
        // missing-view error.
        UserLevelView tvFirstLevel = ViewBindings.findChildViewById(rootView, id);
        if (tvFirstLevel == null) {
          break missingId;
        }

        id = R.id.tvFirstName;
        TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
        if (tvFirstName == null) {
          break missingId;
        }

        id = R.id.tvFirstValue;
        TextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
        if (tvFirstValue == null) {
          break missingId;
        }

        id = R.id.tvSecondLevel;
        UserLevelView tvSecondLevel = ViewBindings.findChildViewById(rootView, id);
        if (tvSecondLevel == null) {
          break missingId;
        }

        id = R.id.tvSecondName;
        TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
        if (tvSecondName == null) {
          break missingId;
        }

        id = R.id.tvSecondValue;
        TextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
        if (tvSecondValue == null) {
          break missingId;
        }

        id = R.id.tvThirdLevel;
        UserLevelView tvThirdLevel = ViewBindings.findChildViewById(rootView, id);
        if (tvThirdLevel == null) {
          break missingId;
        }

        id = R.id.tvThirdName;
        TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
        if (tvThirdName == null) {
          break missingId;
        }

        id = R.id.tvThirdValue;
        TextView tvThirdValue = ViewBindings.findChildViewById(rootView, id);
        if (tvThirdValue == null) {
          break missingId;
        }

        // All twelve children were found, so the only remaining failure is this cast of a root
        // that is not a LinearLayout.
        return new MagicRankHeaderBinding((LinearLayout) rootView, ivFirstAvatar, ivSecondAvatar,
            ivThirdAvatar, tvFirstLevel, tvFirstName, tvFirstValue, tvSecondLevel, tvSecondName,
            tvSecondValue, tvThirdLevel, tvThirdName, tvThirdValue);
      }
      // Builds the message from the resource name of the first child that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
