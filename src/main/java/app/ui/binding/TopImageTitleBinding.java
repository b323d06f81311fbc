/*
 * Exposes the top image, title container and five text views of one layout as typed fields. bind,
 * the only factory, takes an already inflated root and finds each of the seven children by id. It
 * hands them to the private constructor, and the first child missing aborts with an exception that
 * names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class TopImageTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivTopImg;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final SuperTextView tvNewTag;

  @NonNull
  public final SuperTextView tvStatus;

  @NonNull
  public final SuperTextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private TopImageTitleBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivTopImg,
      @NonNull LinearLayout llTitle, @NonNull TextView tvHot, @NonNull SuperTextView tvNewTag,
      @NonNull SuperTextView tvStatus, @NonNull SuperTextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTopImg = ivTopImg;
    this.llTitle = llTitle;
    this.tvHot = tvHot;
    this.tvNewTag = tvNewTag;
    this.tvStatus = tvStatus;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // The error path reads the shared id variable. Each step sets it before searching, so after a
    // break it identifies the missing view, for instance R.id.tvHot when ivTopImg and llTitle
    // exist but tvHot does not.
    missingId: {
      id = R.id.ivTopImg;
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvNewTag;
      // tvNewTag, tvStatus and tvSubTitle are looked up as the custom text view type, so a plain
      // TextView under any of these ids causes a ClassCastException instead.
      SuperTextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      SuperTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SuperTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws after the lookups succeed.
      return new TopImageTitleBinding((RelativeLayout) rootView, ivTopImg, llTitle, tvHot,
          tvNewTag, tvStatus, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
