/*
 * Gives typed references to eight views of R.layout.usr_activity_medal, among them a FlowLayout,
 * an ImageButton and a Button, under a RelativeLayout root. The inflate overloads build the tree
 * and pass its root to bind. bind looks up the views in a fixed order, stops at the first missing
 * id with a NullPointerException naming it, and otherwise passes them with the cast root to the
 * private constructor, so every field of an instance holds a view.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 *
 * ViewBinding
 */
public final class MedalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOperate;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout handoutArea;

  @NonNull
  public final ImageView ivTable;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from R.id.vEmpty; the field is named differently from the XML id.
   */
  @NonNull
  public final View emptyView;

  /**
   * Reached only from bind after every lookup succeeded; tvCount and tvTitle are both TextViews,
   * so a swap of those arguments would compile unnoticed.
   */
  private MedalBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnOperate, @NonNull FlowLayout flowLayout,
      @NonNull LinearLayout handoutArea, @NonNull ImageView ivTable, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View emptyView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOperate = btnOperate;
    this.flowLayout = flowLayout;
    this.handoutArea = handoutArea;
    this.ivTable = ivTable;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only sets the root's LayoutParams and inflate returns
    // the layout root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.usr_activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing id throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static MedalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed; the successful path returns inside the
    // block, so the lines after it only report failures.
    missingId: {
      id = R.id.btnBack;
      // The generic result is cast to ImageButton on assignment, so another view class under
      // btnBack throws ClassCastException here rather than reaching the null check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOperate;
      Button btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.handoutArea;
      LinearLayout handoutArea = ViewBindings.findChildViewById(rootView, id);
      if (handoutArea == null) {
        break missingId;
      }

      id = R.id.ivTable;
      ImageView ivTable = ViewBindings.findChildViewById(rootView, id);
      if (ivTable == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check and throws ClassCastException for any other root
      // type.
      return new MedalBinding((RelativeLayout) rootView, btnBack, btnOperate, flowLayout,
          handoutArea, ivTable, tvCount, tvTitle, emptyView);
    }
    // The name comes back as package:type/entry, so a missing flowLayout gives a message ending in
    // id/flowLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
