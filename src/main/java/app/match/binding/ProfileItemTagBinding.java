/*
 * Binds the profile tag item layout, whose root is a FrameLayout, to twelve child views: four
 * FlowLayouts, six TextViews, a LinearLayout and a MaxHeightLinearLayout. inflate builds the
 * layout and hands its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind checks the twelve ids in a fixed order and throws a NullPointerException naming the first
 * missing one. A binding is therefore either fully populated or never created, and callers then
 * read its public final fields directly.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.layout.MaxHeightLinearLayout;
import com.brisavex.match.R;
import com.nex3z.flowlayout.FlowLayout;

public final class ProfileItemTagBinding implements ViewBinding {
@NonNull
private final FrameLayout root;

@NonNull
public final TextView emptyText;

@NonNull
public final FlowLayout liverTags;

@NonNull
public final TextView liverTitle;

@NonNull
public final FlowLayout loveTags;

@NonNull
public final TextView loveTitle;

@NonNull
public final FlowLayout realityTags;

@NonNull
public final TextView realityTitle;

@NonNull
public final FlowLayout wantTags;

@NonNull
public final TextView wantTitle;

@NonNull
public final LinearLayout content;

@NonNull
public final TextView tagTitle;

@NonNull
public final MaxHeightLinearLayout tagList;

/**
 * Parameters are grouped by view type rather than following the field declarations. Six TextViews
 * and four FlowLayouts share types, so bind must pass them in exactly this order; a swapped
 * argument would still compile but would mix up titles or tag groups.
 */
private ProfileItemTagBinding(@NonNull FrameLayout root, @NonNull FlowLayout liverTags,
    @NonNull FlowLayout loveTags, @NonNull FlowLayout realityTags, @NonNull FlowLayout wantTags,
    @NonNull LinearLayout content, @NonNull MaxHeightLinearLayout tagList,
    @NonNull TextView emptyText, @NonNull TextView liverTitle, @NonNull TextView loveTitle,
    @NonNull TextView realityTitle, @NonNull TextView tagTitle, @NonNull TextView wantTitle) {
  this.root = root;
  this.liverTags = liverTags;
  this.loveTags = loveTags;
  this.realityTags = realityTags;
  this.wantTags = wantTags;
  this.content = content;
  this.tagList = tagList;
  this.emptyText = emptyText;
  this.liverTitle = liverTitle;
  this.loveTitle = loveTitle;
  this.realityTitle = realityTitle;
  this.tagTitle = tagTitle;
  this.wantTitle = wantTitle;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return root;
}

@NonNull
public static ProfileItemTagBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root gets no layout params from a container and is attached
  // nowhere.
  return inflate(inflater, null, false);
}

@NonNull
public static ProfileItemTagBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Giving the parent while passing false for attach lets the inflater build layout params from
  // the parent but keeps the view detached. The call therefore returns the layout's own root, not
  // the parent, which is what bind needs.
  View root = inflater.inflate(R.layout.match_profile_item_tag, parent, false);
  // A true attachToParent needs a non-null parent, or addView throws; the one-argument overload
  // always passes null and false.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ProfileItemTagBinding bind(@NonNull View rootView) {
  // When a view is missing, id still holds the id that was looked up last.
  int id;
  // The first missing id ends the block with id left on it. For example, a layout lacking both
  // llContent and tvEmpty reports only llContent, because llContent is looked up before tvEmpty.
  missingId: {
    id = R.id.flLiverTags;
    FlowLayout liverTags = ViewBindings.findChildViewById(rootView, id);
    if (liverTags == null) {
      break missingId;
    }

    id = R.id.flLoveTags;
    FlowLayout loveTags = ViewBindings.findChildViewById(rootView, id);
    if (loveTags == null) {
      break missingId;
    }

    id = R.id.flRealityTags;
    FlowLayout realityTags = ViewBindings.findChildViewById(rootView, id);
    if (realityTags == null) {
      break missingId;
    }

    id = R.id.flWantTags;
    FlowLayout wantTags = ViewBindings.findChildViewById(rootView, id);
    if (wantTags == null) {
      break missingId;
    }

    id = R.id.llContent;
    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      break missingId;
    }

    id = R.id.llTagList;
    MaxHeightLinearLayout tagList = ViewBindings.findChildViewById(rootView, id);
    if (tagList == null) {
      break missingId;
    }

    id = R.id.tvEmpty;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
      break missingId;
    }

    id = R.id.tvLiverTitle;
    TextView liverTitle = ViewBindings.findChildViewById(rootView, id);
    if (liverTitle == null) {
      break missingId;
    }

    id = R.id.tvLoveTitle;
    TextView loveTitle = ViewBindings.findChildViewById(rootView, id);
    if (loveTitle == null) {
      break missingId;
    }

    id = R.id.tvRealityTitle;
    TextView realityTitle = ViewBindings.findChildViewById(rootView, id);
    if (realityTitle == null) {
      break missingId;
    }

    id = R.id.tvTagTitle;
    TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
    if (tagTitle == null) {
      break missingId;
    }

    id = R.id.tvWantTitle;
    TextView wantTitle = ViewBindings.findChildViewById(rootView, id);
    if (wantTitle == null) {
      break missingId;
    }

    // The cast needs rootView itself to be a FrameLayout; any other root throws ClassCastException
    // even after all twelve lookups succeed.
    return new ProfileItemTagBinding((FrameLayout) rootView, liverTags, loveTags, realityTags,
        wantTags, content, tagList, emptyText, liverTitle, loveTitle, realityTitle, tagTitle,
        wantTitle);
  }
  // This point is reached only through a break, so the resource name is resolved only on the
  // failure path.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
