/*
 * Binds the create-room layout and holds a typed, final reference to its RelativeLayout root and
 * to nineteen named child views. Both inflate overloads inflate union_activity_create_room and
 * then call bind. bind looks up every view by id in a fixed order. It either builds the binding or
 * throws on the first id it cannot find. Callers read the public fields once bind returns, and no
 * field changes after the constructor sets it.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;

/**
 * Implements ViewBinding so shared code can get the inflated root through getRoot. Instances come
 * only from bind, through the private constructor.
 */
public final class CreateRoomBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final CheckBox cbPush;

  @NonNull
  public final LinearLayout coverArea;

  @NonNull
  public final EditText etNotice;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivNoticePen;

  @NonNull
  public final FrameLayout llNotice;

  @NonNull
  public final LinearLayout noticeArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvNoticeTip;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPhotoTip;

  @NonNull
  public final TextView tvUnionBoy;

  @NonNull
  public final TextView tvUnionGirl;

  @NonNull
  public final LinearLayout unionTypeArea;

  /**
   * Private so that every instance passes through bind, which has already null-checked each
   * argument. The constructor only stores the references.
   */
  private CreateRoomBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomArea,
      @NonNull CheckBox cbPush, @NonNull LinearLayout coverArea, @NonNull EditText etNotice,
      @NonNull EditText etRoomName, @NonNull FrameLayout flCover, @NonNull ImageView ivChange,
      @NonNull RCImageView ivCover, @NonNull ImageView ivNoticePen, @NonNull FrameLayout llNotice,
      @NonNull LinearLayout noticeArea, @NonNull TitleView titleView, @NonNull TextView tvNameTip,
      @NonNull TextView tvNoticeTip, @NonNull TextView tvOpen, @NonNull TextView tvPhotoTip,
      @NonNull TextView tvUnionBoy, @NonNull TextView tvUnionGirl,
      @NonNull LinearLayout unionTypeArea) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.cbPush = cbPush;
    this.coverArea = coverArea;
    this.etNotice = etNotice;
    this.etRoomName = etRoomName;
    this.flCover = flCover;
    this.ivChange = ivChange;
    this.ivCover = ivCover;
    this.ivNoticePen = ivNoticePen;
    this.llNotice = llNotice;
    this.noticeArea = noticeArea;
    this.titleView = titleView;
    this.tvNameTip = tvNameTip;
    this.tvNoticeTip = tvNoticeTip;
    this.tvOpen = tvOpen;
    this.tvPhotoTip = tvPhotoTip;
    this.tvUnionBoy = tvUnionBoy;
    this.tvUnionGirl = tvUnionGirl;
    this.unionTypeArea = unionTypeArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root has no layout params from a container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static CreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so it can build layout params that match the parent.
    // Attachment is always false here, and the addView step below does the attaching instead.
    View root = inflater.inflate(R.layout.union_activity_create_room, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, or the cast at the end throws
   * ClassCastException. Lookups search rootView's subtree.
   */
  @NonNull
  public static CreateRoomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id that failed. For
      // example, if bottomArea is found but cbPush is not, id equals R.id.cbPush at the throw.
      id = R.id.bottomArea;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.cbPush;
      CheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.coverArea;
      LinearLayout coverArea = ViewBindings.findChildViewById(rootView, id);
      if (coverArea == null) {
        break missingId;
      }

      id = R.id.etNotice;
      EditText etNotice = ViewBindings.findChildViewById(rootView, id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.etRoomName;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.flCover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The generic lookup is cast to RCImageView on assignment, so a view with this id but a
      // different class throws ClassCastException instead of breaking out.
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivNoticePen;
      ImageView ivNoticePen = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticePen == null) {
        break missingId;
      }

      id = R.id.llNotice;
      FrameLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.noticeArea;
      LinearLayout noticeArea = ViewBindings.findChildViewById(rootView, id);
      if (noticeArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tvNoticeTip;
      TextView tvNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTip == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPhotoTip;
      TextView tvPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTip == null) {
        break missingId;
      }

      id = R.id.tvUnionBoy;
      TextView tvUnionBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionBoy == null) {
        break missingId;
      }

      id = R.id.tvUnionGirl;
      TextView tvUnionGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionGirl == null) {
        break missingId;
      }

      id = R.id.unionTypeArea;
      LinearLayout unionTypeArea = ViewBindings.findChildViewById(rootView, id);
      if (unionTypeArea == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null.
      return new CreateRoomBinding((RelativeLayout) rootView, bottomArea, cbPush, coverArea,
          etNotice, etRoomName, flCover, ivChange, ivCover, ivNoticePen, llNotice, noticeArea,
          titleView, tvNameTip, tvNoticeTip, tvOpen, tvPhotoTip, tvUnionBoy, tvUnionGirl,
          unionTypeArea);
    }
    // Runs only after a break. It turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
