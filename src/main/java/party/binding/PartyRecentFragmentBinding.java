/*
 * Gives typed access to the views of the party_fragment_party_recent layout, whose root is a
 * ViewAnimator. That root holds a recent list (rvRecent, tvEmpty) and a chat pane (chatView with
 * its buttons and texts). inflate creates the tree and passes it to bind, which finds each child
 * by id. bind either returns a complete binding or throws, naming the first missing id. The root
 * also fills the animator field, so the two refer to one object.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.view.ChatContentView;
import com.brisavex.party.R;

public final class PartyRecentFragmentBinding implements ViewBinding {

  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ImageButton btnChatBack;

  @NonNull
  public final ImageButton btnChatClose;

  @NonNull
  public final ImageButton btnCloseRecent;

  @NonNull
  public final ChatContentView chatView;

  /**
   * Same object as rootView: bind stores the cast root here instead of searching by id, so
   * getRoot() and animator can be used interchangeably.
   */
  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvChatTip;

  @NonNull
  public final TextView tvEmpty;

  private PartyRecentFragmentBinding(@NonNull ViewAnimator rootView,
      @NonNull ImageButton btnChatBack, @NonNull ImageButton btnChatClose,
      @NonNull ImageButton btnCloseRecent, @NonNull ChatContentView chatView,
      @NonNull ViewAnimator animator, @NonNull RecyclerView rvRecent, @NonNull TextView tvChatName,
      @NonNull TextView tvChatTip, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnChatBack = btnChatBack;
    this.btnChatClose = btnChatClose;
    this.btnCloseRecent = btnCloseRecent;
    this.chatView = chatView;
    this.animator = animator;
    this.rvRecent = rvRecent;
    this.tvChatName = tvChatName;
    this.tvChatTip = tvChatTip;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRecentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root can take layout params from parent, then
    // attaches it below only if asked.
    View root = inflater.inflate(R.layout.party_fragment_party_recent, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyRecentFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view that was
    // not found. Later ids are never checked once one lookup fails.
    missingId: {
      id = R.id.btnChatBack;
      ImageButton btnChatBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChatBack == null) {
        break missingId;
      }

      id = R.id.btnChatClose;
      ImageButton btnChatClose = ViewBindings.findChildViewById(rootView, id);
      if (btnChatClose == null) {
        break missingId;
      }

      id = R.id.btnCloseRecent;
      ImageButton btnCloseRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRecent == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly. A root that is not a ViewAnimator
      // therefore throws ClassCastException rather than the missing-view exception.
      ViewAnimator animator = (ViewAnimator) rootView;

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.tvChatName;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tvChatTip;
      TextView tvChatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTip == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All eight looked-up children are non-null at this point, and the root is passed twice,
      // once as root and once as animator.
      return new PartyRecentFragmentBinding((ViewAnimator) rootView, btnChatBack, btnChatClose,
          btnCloseRecent, chatView, animator, rvRecent, tvChatName, tvChatTip, tvEmpty);
    }
    // For example, if tvChatTip is missing, id is R.id.tvChatTip here and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
