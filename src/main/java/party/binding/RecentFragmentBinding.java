/*
 * Binds the union_fragment_recent layout, whose root is a ViewAnimator, to typed fields: a
 * RecyclerView, several TextViews, an EditText with its LinearLayout, a ChatContentView and two
 * button views. The inflate overloads build the tree and pass it to bind, which checks ten
 * children by id in order and throws at the first one missing. The animator field is the root
 * itself, obtained by a cast rather than a lookup, so getRoot and animator return the same object.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.view.ChatContentView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperTextView;

public final class RecentFragmentBinding implements ViewBinding {
  /**
   * The same object as animator; both refer to the view passed to bind.
   */
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ImageButton chatBackButton;

  /**
   * Typed ImageView, so the element with id btnSend may be any ImageView subclass, ImageButton
   * included.
   */
  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ChatContentView chatView;

  @NonNull
  public final EditText chatInputEdit;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final TextView chatNameText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SuperTextView recentSizeText;

  @NonNull
  public final TextView recentTitleText;

  /**
   * Private so that only bind, after its checks, can construct an instance. The argument order
   * must match the call in bind, because several TextView parameters sit side by side and a swap
   * would still compile.
   */
  private RecentFragmentBinding(@NonNull ViewAnimator rootView, @NonNull ImageButton chatBackButton,
      @NonNull ImageView sendButton, @NonNull ChatContentView chatView,
      @NonNull EditText chatInputEdit, @NonNull LinearLayout inputArea,
      @NonNull ViewAnimator animator, @NonNull RecyclerView recentList,
      @NonNull TextView chatNameText, @NonNull TextView emptyText,
      @NonNull SuperTextView recentSizeText, @NonNull TextView recentTitleText) {
    this.rootView = rootView;
    this.chatBackButton = chatBackButton;
    this.sendButton = sendButton;
    this.chatView = chatView;
    this.chatInputEdit = chatInputEdit;
    this.inputArea = inputArea;
    this.animator = animator;
    this.recentList = recentList;
    this.chatNameText = chatNameText;
    this.emptyText = emptyText;
    this.recentSizeText = recentSizeText;
    this.recentTitleText = recentTitleText;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent-supplied layout
   * params.
   */
  @NonNull
  public static RecentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the ViewAnimator
    // root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.union_fragment_recent, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.btnChatBack;
      ImageButton chatBackButton = ViewBindings.findChildViewById(rootView, id);
      if (chatBackButton == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.etChatInput;
      EditText chatInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatInputEdit == null) {
        break missingId;
      }

      id = R.id.inputArea;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup, so it has no id and no place in the
      // missing-id order. A root that is not a ViewAnimator throws ClassCastException here, before
      // the rvRecent lookup.
      ViewAnimator animator = (ViewAnimator) rootView;

      // Lookups continue in declaration order. For example, if etChatInput and tvEmpty are both
      // absent, the break at etChatInput leaves id at R.id.etChatInput, so only that id is
      // reported.
      id = R.id.rvRecent;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.tvChatName;
      TextView chatNameText = ViewBindings.findChildViewById(rootView, id);
      if (chatNameText == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvRecentSize;
      SuperTextView recentSizeText = ViewBindings.findChildViewById(rootView, id);
      if (recentSizeText == null) {
        break missingId;
      }

      id = R.id.tvRecentTitle;
      TextView recentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recentTitleText == null) {
        break missingId;
      }

      // Repeats the cast already made for animator, so the rootView and animator fields hold the
      // same object.
      return new RecentFragmentBinding((ViewAnimator) rootView, chatBackButton, sendButton,
          chatView, chatInputEdit, inputArea, animator, recentList, chatNameText, emptyText,
          recentSizeText, recentTitleText);
    }
    // Turns the id left by the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
