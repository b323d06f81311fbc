/*
 * Binds the dress_activity_fetch_dress layout: inflate creates the tree and passes it to bind,
 * which finds seven required children by id and only then builds the object through the private
 * constructor. The first id not found ends the search and is named in a NullPointerException. The
 * root must be a RelativeLayout, because bind casts it once every lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.fund.R;

public final class FetchDressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DressPhotoView dressPhotoView;

  @NonNull
  public final RCImageView ivBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvFetchSuit;

  @NonNull
  public final TextView tvSwitchSuit;

  @NonNull
  public final View vEmpty;

  private FetchDressBinding(@NonNull RelativeLayout rootView, @NonNull DressPhotoView dressPhotoView,
      @NonNull RCImageView ivBg, @NonNull LinearLayout llBottom, @NonNull TitleView titleView,
      @NonNull TextView tvFetchSuit, @NonNull TextView tvSwitchSuit, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.dressPhotoView = dressPhotoView;
    this.ivBg = ivBg;
    this.llBottom = llBottom;
    this.titleView = titleView;
    this.tvFetchSuit = tvFetchSuit;
    this.tvSwitchSuit = tvSwitchSuit;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchDressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are dropped, and the caller must attach the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the new root. parent only supplies
    // LayoutParams for the root, and attaching is left to the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dress_activity_fetch_dress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchDressBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, from dressPhotoView to vEmpty. If titleView and
      // vEmpty are both missing, the break at titleView leaves id at R.id.titleView, and that name
      // alone appears in the error.
      id = R.id.dressPhotoView;
      DressPhotoView dressPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (dressPhotoView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RCImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvFetchSuit;
      TextView tvFetchSuit = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchSuit == null) {
        break missingId;
      }

      id = R.id.tvSwitchSuit;
      TextView tvSwitchSuit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSuit == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so every @NonNull field of the new object
      // holds a real view.
      return new FetchDressBinding((RelativeLayout) rootView, dressPhotoView, ivBg, llBottom,
          titleView, tvFetchSuit, tvSwitchSuit, vEmpty);
    }
    // The full resource name, of the form package:id/tvFetchSuit, is looked up only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
