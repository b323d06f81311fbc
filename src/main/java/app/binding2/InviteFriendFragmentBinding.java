/*
 * Wraps the nim_fragment_invite_friend layout, whose root view is itself an IndexableLayout. Both
 * fields refer to that same object. Only the three-argument inflate is offered, and it delegates
 * to bind, which casts the root instead of looking up children by id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisavex.nim.R;

import me.yokeyword.indexablerv.IndexableLayout;

public final class InviteFriendFragmentBinding implements ViewBinding {
  @NonNull
  private final IndexableLayout rootView;

  @NonNull
  public final IndexableLayout indexableList;

  private InviteFriendFragmentBinding(@NonNull IndexableLayout rootView,
      @NonNull IndexableLayout indexableList) {
    this.rootView = rootView;
    this.indexableList = indexableList;
  }

  @Override
  @NonNull
  public IndexableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_fragment_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendFragmentBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no id lookup runs here that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child lookup; the list is the root itself, so a root of another type fails
    // here with ClassCastException.
    IndexableLayout indexableList = (IndexableLayout) rootView;

    return new InviteFriendFragmentBinding((IndexableLayout) rootView, indexableList);
  }
}
