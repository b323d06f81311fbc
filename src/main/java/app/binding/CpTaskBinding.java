/*
 * Holds typed references to the children of a SuperFrameLayout root, so callers reach each view
 * through a final field instead of repeating id lookups. The static bind method is the only way to
 * build an instance. It looks up thirteen child ids beneath the given root in a fixed order. If
 * all are found, it passes them to the private constructor; otherwise it throws, naming the first
 * id it could not find. getRoot hands back the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.masque.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperTextView;

/**
 * There is no inflate method here, so callers must pass bind a view that has already been inflated
 * and whose root is a SuperFrameLayout.
 */
public final class CpTaskBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * SuperFrameLayout.
   */
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final HorizontalScrollView taskScrollView;

  @NonNull
  public final RCImageView boyAvatarImage;

  @NonNull
  public final ImageView callTipImage;

  @NonNull
  public final ImageView cpLoveImage;

  @NonNull
  public final RCImageView girlAvatarImage;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final RelativeLayout boyAvatarLayout;

  @NonNull
  public final RelativeLayout girlAvatarLayout;

  @NonNull
  public final TextView addBoyText;

  @NonNull
  public final TextView addGirlText;

  @NonNull
  public final SuperTextView expandText;

  @NonNull
  public final TextView taskInfoText;

  @NonNull
  public final SuperTextView taskOperateText;

  /**
   * Does no lookup or null check of its own, so the non-null promise on every field rests entirely
   * on bind having found each view.
   */
  private CpTaskBinding(@NonNull SuperFrameLayout rootView,
      @NonNull HorizontalScrollView taskScrollView, @NonNull RCImageView boyAvatarImage,
      @NonNull ImageView callTipImage, @NonNull ImageView cpLoveImage,
      @NonNull RCImageView girlAvatarImage, @NonNull LinearLayout taskLayout,
      @NonNull RelativeLayout boyAvatarLayout, @NonNull RelativeLayout girlAvatarLayout,
      @NonNull TextView addBoyText, @NonNull TextView addGirlText,
      @NonNull SuperTextView expandText, @NonNull TextView taskInfoText,
      @NonNull SuperTextView taskOperateText) {
    this.rootView = rootView;
    this.taskScrollView = taskScrollView;
    this.boyAvatarImage = boyAvatarImage;
    this.callTipImage = callTipImage;
    this.cpLoveImage = cpLoveImage;
    this.girlAvatarImage = girlAvatarImage;
    this.taskLayout = taskLayout;
    this.boyAvatarLayout = boyAvatarLayout;
    this.girlAvatarLayout = girlAvatarLayout;
    this.addBoyText = addBoyText;
    this.addGirlText = addGirlText;
    this.expandText = expandText;
    this.taskInfoText = taskInfoText;
    this.taskOperateText = taskOperateText;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a SuperFrameLayout, because the success path casts it. Since
   * the cast comes last, a root of another type passes every lookup and only then fails with
   * ClassCastException.
   */
  @NonNull
  public static CpTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id before searching, so at a break the variable holds exactly the id
    // that failed. For example, if hsvTask is found but ivBoyAvatar is not, control leaves with
    // R.id.ivBoyAvatar, and the remaining eleven ids are never searched.
    missingId: {
      id = R.id.hsvTask;
      HorizontalScrollView taskScrollView = ViewBindings.findChildViewById(rootView, id);
      if (taskScrollView == null) {
        break missingId;
      }

      id = R.id.ivBoyAvatar;
      RCImageView boyAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (boyAvatarImage == null) {
        break missingId;
      }

      id = R.id.ivCallTip;
      ImageView callTipImage = ViewBindings.findChildViewById(rootView, id);
      if (callTipImage == null) {
        break missingId;
      }

      id = R.id.ivCpLove;
      ImageView cpLoveImage = ViewBindings.findChildViewById(rootView, id);
      if (cpLoveImage == null) {
        break missingId;
      }

      id = R.id.ivGirlAvatar;
      RCImageView girlAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (girlAvatarImage == null) {
        break missingId;
      }

      id = R.id.llTask;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.rlBoyAvatar;
      RelativeLayout boyAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (boyAvatarLayout == null) {
        break missingId;
      }

      id = R.id.rlGirlAvatar;
      RelativeLayout girlAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlAvatarLayout == null) {
        break missingId;
      }

      id = R.id.tvCpAddBoy;
      TextView addBoyText = ViewBindings.findChildViewById(rootView, id);
      if (addBoyText == null) {
        break missingId;
      }

      id = R.id.tvCpAddGirl;
      TextView addGirlText = ViewBindings.findChildViewById(rootView, id);
      if (addGirlText == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      SuperTextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.tvTaskInfo;
      TextView taskInfoText = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoText == null) {
        break missingId;
      }

      id = R.id.tvTaskOperate;
      SuperTextView taskOperateText = ViewBindings.findChildViewById(rootView, id);
      if (taskOperateText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what makes the
      // constructor's @NonNull fields hold.
      return new CpTaskBinding((SuperFrameLayout) rootView, taskScrollView, boyAvatarImage,
          callTipImage, cpLoveImage, girlAvatarImage, taskLayout, boyAvatarLayout, girlAvatarLayout,
          addBoyText, addGirlText, expandText, taskInfoText, taskOperateText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return contract; the message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
