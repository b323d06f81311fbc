/*
 * Holds typed references to every required view of the family_activity_creates_end layout. These
 * include the agree checkbox and its texts, the avatar, the background images, the progress row,
 * the tag view and the title bar. Callers either use one of the inflate overloads or pass an
 * existing tree to bind; both paths end in bind, which resolves the children in a fixed order and
 * only then calls the private constructor. The first id that cannot be found aborts the whole
 * binding with a NullPointerException carrying that id's resource name, so no partly filled
 * instance is returned.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.family.R;
import com.brisavex.family.view.tagview.FamilyTagView;

public final class FamilyCreatesEndBinding implements ViewBinding {
  /**
   * Returned by getRoot. The constructor receives this same root object again as llRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnChoosePic;

  @NonNull
  public final CheckBox ckAgree;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View ivBgShadow;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Not looked up by id: bind assigns the root itself here, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final FamilyTagView tagview;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView tvPrecent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View vEmpty;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private FamilyCreatesEndBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnChoosePic, @NonNull CheckBox ckAgree, @NonNull RCImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull View ivBgShadow, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llProgress, @NonNull RelativeLayout llRoot,
      @NonNull ProgressBar pbProgressbar, @NonNull FamilyTagView tagview,
      @NonNull TitleView titleView, @NonNull TextView tvAgree, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull ImageView tvPrecent, @NonNull TextView tvProgress,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnChoosePic = btnChoosePic;
    this.ckAgree = ckAgree;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBgShadow = ivBgShadow;
    this.ll1 = ll1;
    this.llProgress = llProgress;
    this.llRoot = llRoot;
    this.pbProgressbar = pbProgressbar;
    this.tagview = tagview;
    this.titleView = titleView;
    this.tvAgree = tvAgree;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPrecent = tvPrecent;
    this.tvProgress = tvProgress;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCreatesEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCreatesEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so that bind receives the layout root itself.
    // Attaching is done below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.family_activity_creates_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCreatesEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first absent
    // child. For example, if btnAgree exists but btnChoosePic does not, id is R.id.btnChoosePic
    // and no later view is searched.
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnChoosePic;
      TextView btnChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePic == null) {
        break missingId;
      }

      id = R.id.ckAgree;
      CheckBox ckAgree = ViewBindings.findChildViewById(rootView, id);
      if (ckAgree == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgShadow;
      View ivBgShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgShadow == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // The cast comes after the llProgress lookup, so a missing earlier child is reported before
      // a root of the wrong type would raise ClassCastException.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.pbProgressbar;
      ProgressBar pbProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbar == null) {
        break missingId;
      }

      id = R.id.tagview;
      FamilyTagView tagview = ViewBindings.findChildViewById(rootView, id);
      if (tagview == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrecent;
      ImageView tvPrecent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The first argument and llRoot are the same root object, once as the binding's root and
      // once as a public field.
      return new FamilyCreatesEndBinding((RelativeLayout) rootView, btnAgree, btnChoosePic, ckAgree,
          ivAvatar, ivBg, ivBgShadow, ll1, llProgress, llRoot, pbProgressbar, tagview, titleView,
          tvAgree, tvInfo, tvName, tvPrecent, tvProgress, vEmpty);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
