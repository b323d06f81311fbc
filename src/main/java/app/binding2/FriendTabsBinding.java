/*
 * Binds a layout whose root is a LinearLayout to ten TextView references, so callers get typed
 * fields instead of repeated lookups. The constructor is private, so bind is the way in. bind
 * resolves each ID in a fixed order under the given root. It either builds the binding with all
 * ten views or throws once the first lookup fails. The fields are final and set once, so a binding
 * holds the views present when bind ran, and getRoot hands back the same root that was passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class FriendTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendUnread;

  @NonNull
  public final TextView tvGuJi;

  @NonNull
  public final TextView tvGuJiUnread;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMatchUnread;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyUnread;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorUnread;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is
   * non-null for the life of the binding.
   */
  private FriendTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFriend,
      @NonNull TextView tvFriendUnread, @NonNull TextView tvGuJi, @NonNull TextView tvGuJiUnread,
      @NonNull TextView tvMatch, @NonNull TextView tvMatchUnread, @NonNull TextView tvNotify,
      @NonNull TextView tvNotifyUnread, @NonNull TextView tvVisitor,
      @NonNull TextView tvVisitorUnread) {
    this.rootView = rootView;
    this.tvFriend = tvFriend;
    this.tvFriendUnread = tvFriendUnread;
    this.tvGuJi = tvGuJi;
    this.tvGuJiUnread = tvGuJiUnread;
    this.tvMatch = tvMatch;
    this.tvMatchUnread = tvMatchUnread;
    this.tvNotify = tvNotify;
    this.tvNotifyUnread = tvNotifyUnread;
    this.tvVisitor = tvVisitor;
    this.tvVisitorUnread = tvVisitorUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendTabsBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, and it keeps that value when a break leaves the
    // block, which is how the exception names the first missing view. For example, if tvFriend and
    // tvFriendUnread are found but tvGuJi is not, id equals R.id.tvGuJi at the throw and the later
    // seven IDs are never tried.
    int id;
    missingId: {
      id = R.id.tvFriend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvFriendUnread;
      TextView tvFriendUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendUnread == null) {
        break missingId;
      }

      id = R.id.tvGuJi;
      TextView tvGuJi = ViewBindings.findChildViewById(rootView, id);
      if (tvGuJi == null) {
        break missingId;
      }

      id = R.id.tvGuJiUnread;
      TextView tvGuJiUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvGuJiUnread == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvMatchUnread;
      TextView tvMatchUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchUnread == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tvNotifyUnread;
      TextView tvNotifyUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyUnread == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tvVisitorUnread;
      TextView tvVisitorUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorUnread == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FriendTabsBinding((LinearLayout) rootView, tvFriend, tvFriendUnread, tvGuJi,
          tvGuJiUnread, tvMatch, tvMatchUnread, tvNotify, tvNotifyUnread, tvVisitor,
          tvVisitorUnread);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
