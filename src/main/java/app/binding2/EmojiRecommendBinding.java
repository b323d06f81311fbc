/*
 * Binds the nim_activity_emoji_recommend layout: a LinearLayout root with a RecyclerView, a title
 * bar, a LinearLayout and two text views. inflate produces the tree and passes it to bind, which
 * finds the five children by id in turn and throws on the first absent one. The holder of final
 * fields it returns therefore has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class EmojiRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, matching the lookup in bind. If the layout's view with this id is of
   * another type, the assignment from findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout flOperate;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMoveFront;

  private EmojiRecommendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flOperate,
      @NonNull RecyclerView recyclerview, @NonNull TitleView titleView, @NonNull TextView tvDelete,
      @NonNull TextView tvMoveFront) {
    this.rootView = rootView;
    this.flOperate = flOperate;
    this.recyclerview = recyclerview;
    this.titleView = titleView;
    this.tvDelete = tvDelete;
    this.tvMoveFront = tvMoveFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself and can be handed
    // straight to bind.
    View root = inflater.inflate(R.layout.nim_activity_emoji_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks out with id holding the view just looked up. For example, if tvDelete
    // is missing, the message names tvDelete even when tvMoveFront is absent too.
    missingId: {
      id = R.id.flOperate;
      LinearLayout flOperate = ViewBindings.findChildViewById(rootView, id);
      if (flOperate == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMoveFront;
      TextView tvMoveFront = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveFront == null) {
        break missingId;
      }

      return new EmojiRecommendBinding((LinearLayout) rootView, flOperate, recyclerview, titleView,
          tvDelete, tvMoveFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
