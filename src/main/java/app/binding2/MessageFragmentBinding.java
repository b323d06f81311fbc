/*
 * Binds the nim_fragment_message layout, rooted in a FrameLayout, exposing two image buttons, a
 * StuffView, a nested tab binding, a RecyclerView, a text view and two plain views. inflate
 * produces the tree and calls bind, which checks each child by id in order and throws naming the
 * first missing one. The msgTab child is not exposed as a raw view but passed through
 * FriendTabsBinding.bind, so that field holds a second binding over its subtree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.StuffView;
import com.brisavex.nim.R;

public final class MessageFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView myFriendButton;

  @NonNull
  public final StuffView mjButton;

  @NonNull
  public final FriendTabsBinding msgTab;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final View msgEmptyView;

  @NonNull
  public final View whiteView;

  private MessageFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView addButton,
      @NonNull ImageView myFriendButton, @NonNull StuffView mjButton,
      @NonNull FriendTabsBinding msgTab, @NonNull RecyclerView messageList,
      @NonNull TextView searchText, @NonNull View msgEmptyView, @NonNull View whiteView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.myFriendButton = myFriendButton;
    this.mjButton = mjButton;
    this.msgTab = msgTab;
    this.messageList = messageList;
    this.searchText = searchText;
    this.msgEmptyView = msgEmptyView;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, so addView happens at most once and only by request; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run top to bottom and id holds the last id tried, so a break reports the first
    // absent view; e.g. a missing btnMyFriend stops the search before mjButton is looked up.
    missingId: {
      id = R.id.btnAdd;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btnMyFriend;
      ImageView myFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (myFriendButton == null) {
        break missingId;
      }

      id = R.id.mjButton;
      StuffView mjButton = ViewBindings.findChildViewById(rootView, id);
      if (mjButton == null) {
        break missingId;
      }

      id = R.id.msgTab;
      View msgTab = ViewBindings.findChildViewById(rootView, id);
      if (msgTab == null) {
        break missingId;
      }
      // The included subtree is bound as soon as its root is found; any exception from
      // FriendTabsBinding.bind propagates out of this bind and the later ids are never checked.
      FriendTabsBinding binding_msgTab = FriendTabsBinding.bind(msgTab);

      id = R.id.rvMessage;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // msgEmptyView and whiteView are kept as plain View, so callers get only View methods on
      // them without casting.
      id = R.id.vMsgEmpty;
      View msgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (msgEmptyView == null) {
        break missingId;
      }

      id = R.id.vWhite;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      return new MessageFragmentBinding((FrameLayout) rootView, addButton, myFriendButton,
          mjButton, binding_msgTab, messageList, searchText, msgEmptyView, whiteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
