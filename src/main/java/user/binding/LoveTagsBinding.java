/*
 * Holds typed references to the views of a tag panel under a FrameLayout root, with four
 * FlowLayouts, their titles and an empty-state image and text. There is no inflate method, so
 * callers must pass bind a view tree that is already inflated. bind checks each required
 * descendant in a fixed order and throws at the first missing one, naming its resource. Otherwise
 * it builds an instance that only stores the references, and getRoot returns the same root.
 */
package user.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.layout.MaxHeightLinearLayout;
import com.brisavex.user.R;
import com.nex3z.flowlayout.FlowLayout;

public final class LoveTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlowLayout flLiverTags;

  @NonNull
  public final FlowLayout flLoveTags;

  @NonNull
  public final FlowLayout flRealityTags;

  /**
   * Not a separate child: bind assigns the root itself here, so flTags and getRoot return one and
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flTags;

  @NonNull
  public final FlowLayout flWantTags;

  @NonNull
  public final ImageView ivTagEmpty;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The lookup is generic, so the view found under R.id.llTagList must really be a
   * MaxHeightLinearLayout. Otherwise the assignment in bind throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final MaxHeightLinearLayout llTagList;

  @NonNull
  public final TextView tvLiverTitle;

  @NonNull
  public final TextView tvLoveTitle;

  @NonNull
  public final TextView tvRealityTitle;

  @NonNull
  public final LinearLayout tvTagEdit;

  @NonNull
  public final TextView tvTagEmpty;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvWantTitle;

  private LoveTagsBinding(@NonNull FrameLayout rootView, @NonNull FlowLayout flLiverTags,
      @NonNull FlowLayout flLoveTags, @NonNull FlowLayout flRealityTags,
      @NonNull FrameLayout flTags, @NonNull FlowLayout flWantTags,
      @NonNull ImageView ivTagEmpty, @NonNull LinearLayout llContent,
      @NonNull MaxHeightLinearLayout llTagList, @NonNull TextView tvLiverTitle,
      @NonNull TextView tvLoveTitle, @NonNull TextView tvRealityTitle,
      @NonNull LinearLayout tvTagEdit, @NonNull TextView tvTagEmpty, @NonNull TextView tvTagTitle,
      @NonNull TextView tvWantTitle) {
    this.rootView = rootView;
    this.flLiverTags = flLiverTags;
    this.flLoveTags = flLoveTags;
    this.flRealityTags = flRealityTags;
    this.flTags = flTags;
    this.flWantTags = flWantTags;
    this.ivTagEmpty = ivTagEmpty;
    this.llContent = llContent;
    this.llTagList = llTagList;
    this.tvLiverTitle = tvLiverTitle;
    this.tvLoveTitle = tvLoveTitle;
    this.tvRealityTitle = tvRealityTitle;
    this.tvTagEdit = tvTagEdit;
    this.tvTagEmpty = tvTagEmpty;
    this.tvTagTitle = tvTagTitle;
    this.tvWantTitle = tvWantTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, and id always holds the id of the lookup in progress. If
    // flLiverTags and flLoveTags are found but flRealityTags is not, the break leaves id equal to
    // R.id.flRealityTags, and that is the name reported.
    missingId: {
      id = R.id.flLiverTags;
      FlowLayout flLiverTags = ViewBindings.findChildViewById(rootView, id);
      if (flLiverTags == null) {
        break missingId;
      }

      id = R.id.flLoveTags;
      FlowLayout flLoveTags = ViewBindings.findChildViewById(rootView, id);
      if (flLoveTags == null) {
        break missingId;
      }

      id = R.id.flRealityTags;
      FlowLayout flRealityTags = ViewBindings.findChildViewById(rootView, id);
      if (flRealityTags == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root is reused. If the root is not a
      // FrameLayout, this cast throws ClassCastException after only three lookups have run. At
      // that point id still holds R.id.flRealityTags, which is harmless because the next step
      // overwrites it.
      FrameLayout flTags = (FrameLayout) rootView;

      id = R.id.flWantTags;
      FlowLayout flWantTags = ViewBindings.findChildViewById(rootView, id);
      if (flWantTags == null) {
        break missingId;
      }

      id = R.id.ivTagEmpty;
      ImageView ivTagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivTagEmpty == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTagList;
      MaxHeightLinearLayout llTagList = ViewBindings.findChildViewById(rootView, id);
      if (llTagList == null) {
        break missingId;
      }

      id = R.id.tvLiverTitle;
      TextView tvLiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiverTitle == null) {
        break missingId;
      }

      id = R.id.tvLoveTitle;
      TextView tvLoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveTitle == null) {
        break missingId;
      }

      id = R.id.tvRealityTitle;
      TextView tvRealityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealityTitle == null) {
        break missingId;
      }

      id = R.id.tvTagEdit;
      LinearLayout tvTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEdit == null) {
        break missingId;
      }

      id = R.id.tvTagEmpty;
      TextView tvTagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEmpty == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tvWantTitle;
      TextView tvWantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWantTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, but the flTags cast earlier has already checked that
      // it is a FrameLayout, so this one cannot fail.
      return new LoveTagsBinding((FrameLayout) rootView, flLiverTags, flLoveTags, flRealityTags,
          flTags, flWantTags, ivTagEmpty, llContent, llTagList, tvLiverTitle, tvLoveTitle,
          tvRealityTitle, tvTagEdit, tvTagEmpty, tvTagTitle, tvWantTitle);
    }
    // Reached only through a break. getResourceName resolves the recorded id in rootView's
    // resources into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
