/*
 * Exposes typed references to the views of one layout with a LinearLayout root. Inflate builds the
 * tree, and bind looks up nineteen child ids in a fixed order before calling the private
 * constructor. If an id is not found, bind throws with the resource name of the first missing one.
 * contentRoot is never looked up: it is the root view itself, so contentRoot and getRoot refer to
 * one object. Every field is final and is set once from the tree given to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.base.view.sky.MeteorSkyLayout;
import com.brisavex.nim.R;
import com.brisavex.nim.view.CloudMapView;

public final class RelationalCloudMapBinding implements ViewBinding {
  /**
   * The root view passed to bind; contentRoot holds the same object.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Filled in bind by casting the root view, not by an id lookup, so it is always identical to
   * rootLayout.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final CloudMapView cloudMapView;

  @NonNull
  public final FrameLayout expendRelationArea;

  @NonNull
  public final Button expendRelationBtn;

  @NonNull
  public final LinearLayout expendRelationContentArea;

  @NonNull
  public final CircleImageView leftAvatar;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView leftRelationName;

  @NonNull
  public final CircleImageView mineAvatar;

  @NonNull
  public final Button modifyRelationBtn;

  @NonNull
  public final ImageView narcmFetterImageView;

  @NonNull
  public final CircleImageView rightAvatar;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView rightRelationName;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  @NonNull
  public final TextView tvCheckAuthority;

  @NonNull
  public final TextView tvEditRelation;

  /**
   * Declared as an ImageView, so the view with this id must be an ImageView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final ImageView tvHelp;

  @NonNull
  public final View vEmpty;

  /**
   * Only bind calls this constructor, and only after all nineteen lookups have returned views.
   */
  private RelationalCloudMapBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton btnBack,
      @NonNull LinearLayout contentRoot, @NonNull CloudMapView cloudMapView,
      @NonNull FrameLayout expendRelationArea, @NonNull Button expendRelationBtn,
      @NonNull LinearLayout expendRelationContentArea, @NonNull CircleImageView leftAvatar,
      @NonNull TextView leftName, @NonNull TextView leftRelationName,
      @NonNull CircleImageView mineAvatar, @NonNull Button modifyRelationBtn,
      @NonNull ImageView narcmFetterImageView, @NonNull CircleImageView rightAvatar,
      @NonNull TextView rightName, @NonNull TextView rightRelationName,
      @NonNull MeteorSkyLayout skyLayout, @NonNull TextView tvCheckAuthority,
      @NonNull TextView tvEditRelation, @NonNull ImageView tvHelp, @NonNull View vEmpty) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.contentRoot = contentRoot;
    this.cloudMapView = cloudMapView;
    this.expendRelationArea = expendRelationArea;
    this.expendRelationBtn = expendRelationBtn;
    this.expendRelationContentArea = expendRelationContentArea;
    this.leftAvatar = leftAvatar;
    this.leftName = leftName;
    this.leftRelationName = leftRelationName;
    this.mineAvatar = mineAvatar;
    this.modifyRelationBtn = modifyRelationBtn;
    this.narcmFetterImageView = narcmFetterImageView;
    this.rightAvatar = rightAvatar;
    this.rightName = rightName;
    this.rightRelationName = rightRelationName;
    this.skyLayout = skyLayout;
    this.tvCheckAuthority = tvCheckAuthority;
    this.tvEditRelation = tvEditRelation;
    this.tvHelp = tvHelp;
    this.vEmpty = vEmpty;
  }

  /**
   * Narrows the return type to LinearLayout, so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RelationalCloudMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationalCloudMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. The view is attached only
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_activity_relational_cloud_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationalCloudMapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The generic lookup casts to the declared type, so a view of the wrong class fails with
      // ClassCastException instead of reaching the null check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cloudMapView;
      CloudMapView cloudMapView = ViewBindings.findChildViewById(rootView, id);
      if (cloudMapView == null) {
        break missingId;
      }

      // These ids are written in underscore form while the fields are camelCase. Each field is
      // tied to its id only by the assignment here, so a renamed id must be changed in this
      // method.
      id = R.id.expend_relation_area;
      FrameLayout expendRelationArea = ViewBindings.findChildViewById(rootView, id);
      if (expendRelationArea == null) {
        break missingId;
      }

      id = R.id.expend_relation_btn;
      Button expendRelationBtn = ViewBindings.findChildViewById(rootView, id);
      if (expendRelationBtn == null) {
        break missingId;
      }

      id = R.id.expend_relation_content_area;
      LinearLayout expendRelationContentArea = ViewBindings.findChildViewById(rootView, id);
      if (expendRelationContentArea == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      CircleImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_name;
      TextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.left_relation_name;
      TextView leftRelationName = ViewBindings.findChildViewById(rootView, id);
      if (leftRelationName == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a LinearLayout, ClassCastException is
      // thrown here, before mine_avatar and the later ids are checked.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.mine_avatar;
      CircleImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.modify_relation_btn;
      Button modifyRelationBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyRelationBtn == null) {
        break missingId;
      }

      id = R.id.narcm_fetter_imageview;
      ImageView narcmFetterImageView = ViewBindings.findChildViewById(rootView, id);
      if (narcmFetterImageView == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      CircleImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_name;
      TextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.right_relation_name;
      TextView rightRelationName = ViewBindings.findChildViewById(rootView, id);
      if (rightRelationName == null) {
        break missingId;
      }

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.tvCheckAuthority;
      TextView tvCheckAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAuthority == null) {
        break missingId;
      }

      id = R.id.tvEditRelation;
      TextView tvEditRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRelation == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      ImageView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Typed as a plain View, so any view class with this id is accepted.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // This cast repeats the one that set contentRoot, so it cannot fail once this line is
      // reached.
      return new RelationalCloudMapBinding((LinearLayout) rootView, btnBack, contentRoot,
          cloudMapView, expendRelationArea, expendRelationBtn, expendRelationContentArea, leftAvatar,
          leftName, leftRelationName, mineAvatar, modifyRelationBtn, narcmFetterImageView,
          rightAvatar, rightName, rightRelationName, skyLayout, tvCheckAuthority, tvEditRelation,
          tvHelp, vEmpty);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
