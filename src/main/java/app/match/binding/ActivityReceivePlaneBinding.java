/*
 * Binds the views of the match_activity_receive_plane layout to typed final fields, so callers can
 * reach them without looking each one up. The inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up twenty required children by id, casts the root to
 * RelativeLayout and hands everything to the private constructor. An instance is made only when
 * every lookup succeeds; otherwise bind throws and names the first id it could not find. No field
 * changes after construction, so one instance stays tied to the one tree it was built from.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.match.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class ActivityReceivePlaneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flLink;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RCImageView ivMaster;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CircleImageView ivOther;

  @NonNull
  public final ImageView ivPlane;

  @NonNull
  public final CircleImageView ivSelf;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SuperLinearLayout slComment;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final View vEmpty;

  /**
   * Private, so bind is the only way to get an instance, and it has already rejected any null
   * view; the constructor only stores what it is given.
   */
  private ActivityReceivePlaneBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout flFirst, @NonNull FrameLayout flLink, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull RCImageView ivMaster, @NonNull ImageView ivMore,
      @NonNull CircleImageView ivOther, @NonNull ImageView ivPlane, @NonNull CircleImageView ivSelf,
      @NonNull ImageView ivSet, @NonNull RecyclerView rvContent,
      @NonNull SuperLinearLayout slComment, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvNickname, @NonNull TextView tvSend,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flFirst = flFirst;
    this.flLink = flLink;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivMaster = ivMaster;
    this.ivMore = ivMore;
    this.ivOther = ivOther;
    this.ivPlane = ivPlane;
    this.ivSelf = ivSelf;
    this.ivSet = ivSet;
    this.rvContent = rvContent;
    this.slComment = slComment;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvNickname = tvNickname;
    this.tvSend = tvSend;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivePlaneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivePlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted, so the parent only
    // supplies layout parameters for the root. This also keeps the returned view the inflated root
    // rather than the parent, which bind needs; the attach is then done by hand below.
    View root = inflater.inflate(R.layout.match_activity_receive_plane, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivePlaneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in a fixed order and the first null one ends the block. For example, if both
    // etInput and ivBack were absent, id would still hold etInput's id when the block is left, so
    // only that view is reported.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout flFirst = ViewBindings.findChildViewById(rootView, id);
      if (flFirst == null) {
        break missingId;
      }

      id = R.id.flLink;
      FrameLayout flLink = ViewBindings.findChildViewById(rootView, id);
      if (flLink == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      RCImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOther;
      CircleImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivPlane;
      ImageView ivPlane = ViewBindings.findChildViewById(rootView, id);
      if (ivPlane == null) {
        break missingId;
      }

      id = R.id.ivSelf;
      CircleImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.ivSet;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.slComment;
      SuperLinearLayout slComment = ViewBindings.findChildViewById(rootView, id);
      if (slComment == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast assumes the layout's top element
      // is a RelativeLayout; any other root type fails here with a ClassCastException rather than
      // the missing-view error.
      return new ActivityReceivePlaneBinding((RelativeLayout) rootView, etInput, flFirst, flLink,
          flTitle, ivBack, ivMaster, ivMore, ivOther, ivPlane, ivSelf, ivSet, rvContent, slComment,
          tvContent1, tvContent2, tvNickname, tvSend, tvTime1, tvTime2, vEmpty);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view was absent. For the fl1 lookup the name ends in id/fl1, not flFirst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
