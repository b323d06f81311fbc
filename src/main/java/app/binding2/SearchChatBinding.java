/*
 * Binds a LinearLayout-rooted layout to six typed children: two ImageViews, a FrameLayout, a
 * RecyclerView and two TextViews. inflate creates the tree, optionally attaches it to a parent,
 * and delegates to bind. bind checks each id in turn, and it either builds the instance with every
 * field set or throws an exception naming the first id it failed to find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class SearchChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReception;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The parameter order matches the lookup order in bind. The paired ImageView and TextView
   * parameters would compile if swapped, so any reordering must keep the call in bind in step.
   */
  private SearchChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivReception, @NonNull FrameLayout llContent,
      @NonNull RecyclerView rvContent, @NonNull TextView tvName, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivReception = ivReception;
    this.llContent = llContent;
    this.rvContent = rvContent;
    this.tvName = tvName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so no container layout params are applied and attaching
    // getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only sizes the root; the explicit addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.nim_activity_search_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivReception;
      ImageView ivReception = ViewBindings.findChildViewById(rootView, id);
      if (ivReception == null) {
        break missingId;
      }

      id = R.id.llContent;
      // llContent is declared as a FrameLayout, so the layout's view with this id must be a
      // FrameLayout or subclass, or the assignment throws ClassCastException.
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      // The rvContent id is also used by SearchBinding and SearchLocalFriendBinding. Each one
      // resolves it only within its own root, so each layout needs its own view with this id.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned a view; the cast then needs the root
      // itself to be a LinearLayout.
      return new SearchChatBinding((LinearLayout) rootView, ivBack, ivReception, llContent,
          rvContent, tvName, tvTitleName);
    }
    // For example, if ivBack is found but ivReception is not, id holds the ivReception id and the
    // message ends in :id/ivReception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
