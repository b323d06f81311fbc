/*
 * Binds a LinearLayout-rooted layout to seven typed child views, using the same inflate, bind and
 * private-constructor path as the other bindings here. inflate builds and optionally attaches the
 * tree. bind resolves each id in order and builds the instance only when all seven are present.
 * Otherwise it throws with the name of the first missing id, so callers never see a partly filled
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.loveparty.view.SearchView;
import com.brisavex.nim.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RCImageView ivSearchAvatar;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvSearchRoom;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * Arguments follow the lookup order in bind. The two TextView parameters sit next to each other,
   * so swapping tvSearchRoom and tvSearchTitle would compile but bind the fields to the wrong
   * views.
   */
  private SearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull RCImageView ivSearchAvatar, @NonNull LinearLayout llSearchResult,
      @NonNull RecyclerView rvContent, @NonNull SearchView searchView,
      @NonNull TextView tvSearchRoom, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivSearchAvatar = ivSearchAvatar;
    this.llSearchResult = llSearchResult;
    this.rvContent = rvContent;
    this.searchView = searchView;
    this.tvSearchRoom = tvSearchRoom;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent layout params and leaves it detached; the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.nim_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The btnCancel id is also looked up as a TextView by SearchAddBinding. Each binding's
      // declared type must match its own layout, and here the view must be a Button or the
      // assignment throws ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivSearchAvatar;
      // Like every lookup here, a null result only records the id and leaves the block. Nothing is
      // thrown until after the labeled block, where id still holds this value.
      RCImageView ivSearchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAvatar == null) {
        break missingId;
      }

      id = R.id.llSearchResult;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvSearchRoom;
      TextView tvSearchRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRoom == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; this is reached only when all seven
      // children were found.
      return new SearchBinding((LinearLayout) rootView, btnCancel, ivSearchAvatar, llSearchResult,
          rvContent, searchView, tvSearchRoom, tvSearchTitle);
    }
    // If only tvSearchTitle is absent, all six earlier lookups succeed and id ends at the
    // tvSearchTitle id, so the message ends in :id/tvSearchTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
