/*
 * Gives typed access to the views of the nim_activity_emoji_manage layout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up five children by id under that root
 * and builds the instance only when all of them are present; otherwise it throws before any object
 * exists.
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

public final class EmojiManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private EmojiManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flOperate,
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
  public static EmojiManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, and
    // attaching is done by hand below. That step needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.nim_activity_emoji_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiManageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.flOperate;
      // Each lookup searches the children of rootView, not rootView itself. A view found under
      // this id but of another class fails the cast with ClassCastException.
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

      return new EmojiManageBinding((LinearLayout) rootView, flOperate, recyclerview, titleView,
          tvDelete, tvMoveFront);
    }
    // id still holds the lookup that failed. If flOperate is found but recyclerview is not, the
    // message names the recyclerview id in package:id/recyclerview form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
