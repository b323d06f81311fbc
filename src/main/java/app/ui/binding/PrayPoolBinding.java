/*
 * Binds the twelve required child views of a screen layout rooted in a RelativeLayout. They are a
 * back button, a header frame, a preview image, three lists with their three titles, a preview
 * text, a rule text and a plain view. inflate creates the layout from its resource, and bind
 * resolves each child by ID in a fixed order, throwing on the first one missing. getRoot exposes
 * the RelativeLayout root that contains them all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class PrayPoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView suitPreview;

  /**
   * The three lists and their titles are matched only by their own IDs; nothing here links a list
   * to its title, so the caller decides any pairing.
   */
  @NonNull
  public final RecyclerView delicateList;

  @NonNull
  public final RecyclerView gorgeousList;

  @NonNull
  public final RecyclerView normalList;

  @NonNull
  public final SuperTextView delicatePreview;

  @NonNull
  public final TextView delicateTitle;

  @NonNull
  public final TextView gorgeousTitle;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final TextView ruleContent;

  /**
   * Typed as plain View, so any view class under vEmpty passes; bind checks only that the view is
   * present.
   */
  @NonNull
  public final View emptyMarker;

  /**
   * Private so that every instance comes from bind, with all twelve arguments already checked
   * non-null.
   */
  private PrayPoolBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull FrameLayout headerLayout, @NonNull ImageView suitPreview,
      @NonNull RecyclerView delicateList, @NonNull RecyclerView gorgeousList,
      @NonNull RecyclerView normalList, @NonNull SuperTextView delicatePreview,
      @NonNull TextView delicateTitle, @NonNull TextView gorgeousTitle,
      @NonNull TextView normalTitle, @NonNull TextView ruleContent, @NonNull View emptyMarker) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.suitPreview = suitPreview;
    this.delicateList = delicateList;
    this.gorgeousList = gorgeousList;
    this.normalList = normalList;
    this.delicatePreview = delicatePreview;
    this.delicateTitle = delicateTitle;
    this.gorgeousTitle = gorgeousTitle;
    this.normalTitle = normalTitle;
    this.ruleContent = ruleContent;
    this.emptyMarker = emptyMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can supply layout parameters; the view is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dress_activity_pray_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayPoolBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // Lookups run in the order written and the first null ends the block. If btnBack and vEmpty
      // are both missing, only btnBack is named, and vEmpty shows up only once btnBack exists.
      id = R.id.btnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivSuitPreview;
      ImageView suitPreview = ViewBindings.findChildViewById(rootView, id);
      if (suitPreview == null) {
        break missingId;
      }

      id = R.id.rvDelicate;
      RecyclerView delicateList = ViewBindings.findChildViewById(rootView, id);
      if (delicateList == null) {
        break missingId;
      }

      id = R.id.rvGorgeous;
      RecyclerView gorgeousList = ViewBindings.findChildViewById(rootView, id);
      if (gorgeousList == null) {
        break missingId;
      }

      id = R.id.rvNormal;
      RecyclerView normalList = ViewBindings.findChildViewById(rootView, id);
      if (normalList == null) {
        break missingId;
      }

      id = R.id.tvDelicatePreview;
      // Assigned to SuperTextView, so the view under tvDelicatePreview must be that class; a plain
      // TextView there fails with ClassCastException on assignment.
      SuperTextView delicatePreview = ViewBindings.findChildViewById(rootView, id);
      if (delicatePreview == null) {
        break missingId;
      }

      id = R.id.tvDelicateTitle;
      TextView delicateTitle = ViewBindings.findChildViewById(rootView, id);
      if (delicateTitle == null) {
        break missingId;
      }

      id = R.id.tvGorgeousTitle;
      TextView gorgeousTitle = ViewBindings.findChildViewById(rootView, id);
      if (gorgeousTitle == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.tvRuleContent;
      TextView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View emptyMarker = ViewBindings.findChildViewById(rootView, id);
      if (emptyMarker == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all twelve children are found, so a wrong
      // root class fails here rather than with the missing-view message.
      return new PrayPoolBinding((RelativeLayout) rootView, backButton, headerLayout, suitPreview,
          delicateList, gorgeousList, normalList, delicatePreview, delicateTitle, gorgeousTitle,
          normalTitle, ruleContent, emptyMarker);
    }
    // getResourceName converts the ID of the failed lookup into its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
