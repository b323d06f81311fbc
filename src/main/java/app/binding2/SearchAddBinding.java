/*
 * Binds a LinearLayout-rooted layout to fifteen typed public fields, one per child view. inflate
 * creates the tree, optionally attaches it, and hands it to bind. bind resolves the fifteen ids in
 * a fixed order and passes them all to the private constructor, so a returned instance has no null
 * field. If any lookup fails, no instance is built and the exception names the id that was
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.R;

public final class SearchAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView emptyViewFamily;

  @NonNull
  public final TextView emptyViewFriend;

  @NonNull
  public final FrameLayout flFamily;

  @NonNull
  public final FrameLayout flFriend;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rcFamily;

  @NonNull
  public final RecyclerView rcFriend;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvAddFamily;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes its arguments in the order bind finds them. Seven of them are TextViews
   * and three are FrameLayouts, so swapping two arguments of the same type would still compile but
   * would point a field at the wrong view.
   */
  private SearchAddBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnCancel, @NonNull TextView emptyViewFamily,
      @NonNull TextView emptyViewFriend, @NonNull FrameLayout flFamily,
      @NonNull FrameLayout flFriend, @NonNull FrameLayout flTop, @NonNull LinearLayout llTwo,
      @NonNull RecyclerView rcFamily, @NonNull RecyclerView rcFriend,
      @NonNull SearchView searchView, @NonNull TextView tvAddFamily, @NonNull TextView tvAddFriend,
      @NonNull TextView tvId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.emptyViewFamily = emptyViewFamily;
    this.emptyViewFriend = emptyViewFriend;
    this.flFamily = flFamily;
    this.flFriend = flFriend;
    this.flTop = flTop;
    this.llTwo = llTwo;
    this.rcFamily = rcFamily;
    this.rcFriend = rcFriend;
    this.searchView = searchView;
    this.tvAddFamily = tvAddFamily;
    this.tvAddFriend = tvAddFriend;
    this.tvId = tvId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand just below, not by the inflater; a caller that passes
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.nim_activity_search_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The first miss wins. If btnBack and btnCancel are found but emptyViewFamily is not, id
      // stays at the emptyViewFamily id and the twelve lookups after it never run.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.emptyViewFamily;
      TextView emptyViewFamily = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewFamily == null) {
        break missingId;
      }

      id = R.id.emptyViewFriend;
      TextView emptyViewFriend = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewFriend == null) {
        break missingId;
      }

      id = R.id.flFamily;
      FrameLayout flFamily = ViewBindings.findChildViewById(rootView, id);
      if (flFamily == null) {
        break missingId;
      }

      id = R.id.flFriend;
      FrameLayout flFriend = ViewBindings.findChildViewById(rootView, id);
      if (flFriend == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rcFamily;
      RecyclerView rcFamily = ViewBindings.findChildViewById(rootView, id);
      if (rcFamily == null) {
        break missingId;
      }

      id = R.id.rcFriend;
      RecyclerView rcFriend = ViewBindings.findChildViewById(rootView, id);
      if (rcFriend == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The lookup's generic result is checked against the imported SearchView class when it is
      // assigned, so if the layout's view with this id is some other type, this line throws
      // ClassCastException rather than returning null.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvAddFamily;
      TextView tvAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFamily == null) {
        break missingId;
      }

      id = R.id.tvAddFriend;
      TextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Control reaches this return only after all fifteen lookups succeed, so an instance is
      // never built with some views missing.
      return new SearchAddBinding((LinearLayout) rootView, btnBack, btnCancel, emptyViewFamily,
          emptyViewFriend, flFamily, flFriend, flTop, llTwo, rcFamily, rcFriend, searchView,
          tvAddFamily, tvAddFriend, tvId, tvTitle);
    }
    // getResourceName returns the full package:id/name form. For the example above, the message
    // reads "Missing required view with ID: " followed by the package, then :id/emptyViewFamily.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
