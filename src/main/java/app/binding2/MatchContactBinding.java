/*
 * Wraps one inflated layout as typed view references. Either inflate method builds the view tree
 * and passes it to bind, which finds each required child by id and gives them to the private
 * constructor. If a child is absent, bind throws an exception that names the first missing id. All
 * fields are final, so a binding stays tied to the tree it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class MatchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TitleView titleView;

  /**
   * The constructor is private, so only bind creates instances, and every field is non-null once a
   * caller holds one.
   */
  private MatchContactBinding(@NonNull LinearLayout rootLayout, @NonNull EmptyView emptyView,
      @NonNull RecyclerView messageList, @NonNull TitleView titleView) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.messageList = messageList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MatchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without adding the view. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.nim_activity_match_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchContactBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flEmpty;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MatchContactBinding((LinearLayout) rootView, emptyView, messageList, titleView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
