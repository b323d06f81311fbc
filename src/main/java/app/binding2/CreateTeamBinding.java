/*
 * Binds the nim_activity_create_team layout: a RelativeLayout root over an expandable list, two
 * RecyclerViews, a title bar, a LinearLayout and three text views. inflate creates the tree
 * detached, attaches it only on request, and hands it to bind. bind looks up the eight children
 * one by one and either returns a fully populated holder or throws, naming the first id it could
 * not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.PinnedHeaderExpandableListView;

public final class CreateTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinnedHeaderExpandableListView expandList;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rcChat;

  @NonNull
  public final RecyclerView rcChoose;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvOK;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found.
   */
  private CreateTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull PinnedHeaderExpandableListView expandList, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rcChat, @NonNull RecyclerView rcChoose, @NonNull TitleView titleView,
      @NonNull TextView tvChat, @NonNull TextView tvContact, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.expandList = expandList;
    this.llTitle = llTitle;
    this.rcChat = rcChat;
    this.rcChoose = rcChoose;
    this.titleView = titleView;
    this.tvChat = tvChat;
    this.tvContact = tvContact;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root unattached; the caller places getRoot where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so inflate returns the layout root itself
    // rather than the parent, and attachment is done by addView below.
    View root = inflater.inflate(R.layout.nim_activity_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order of the fields, so the reported id depends on that order. If
    // rcChoose and tvOK are both missing, id is rcChoose when the break happens and tvOK is never
    // looked up.
    missingId: {
      id = R.id.expandList;
      PinnedHeaderExpandableListView expandList = ViewBindings.findChildViewById(rootView, id);
      if (expandList == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rcChat;
      RecyclerView rcChat = ViewBindings.findChildViewById(rootView, id);
      if (rcChat == null) {
        break missingId;
      }

      id = R.id.rcChoose;
      RecyclerView rcChoose = ViewBindings.findChildViewById(rootView, id);
      if (rcChoose == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, as the getRoot type requires; any other root throws
      // ClassCastException here.
      return new CreateTeamBinding((RelativeLayout) rootView, expandList, llTitle, rcChat, rcChoose,
          titleView, tvChat, tvContact, tvOK);
    }
    // Reached only through a break, so id is the first missing view; its resource name, not the
    // raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
