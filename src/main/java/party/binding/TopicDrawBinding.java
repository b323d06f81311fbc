/*
 * Wraps the drawing-round screen layout in a holder of twenty-nine public child references plus
 * the private root. inflate builds the layout and hands its root to bind. bind resolves every
 * required child by id in a fixed order and fails at the first absent one, naming it; otherwise it
 * calls the private constructor. Two entries, drawer and questioner, are not plain views but
 * nested holders, made by passing the found included view to GuestSeatBinding.bind. All references
 * are final and set once, so a holder stays tied to the one view tree it was built from, and a new
 * inflation needs a new holder.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.party.R;
import com.brisavex.party.view.CountdownProgressBar;

public final class TopicDrawBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout answerContainer;

  @NonNull
  public final FrameLayout colorPanArea;

  @NonNull
  public final FrameLayout drawContainer;

  @NonNull
  public final CountdownProgressBar drawProgress;

  /**
   * Nested holder for the included seat whose id is drawer; callers reach that seat's own views
   * through it, not through fields on this class.
   */
  @NonNull
  public final GuestSeatBinding drawer;

  @NonNull
  public final FrameLayout eraserArea;

  @NonNull
  public final FrameLayout flMemberContainer;

  @NonNull
  public final CircleImageView ivColorTip;

  @NonNull
  public final ImageView ivDrawAnimation;

  @NonNull
  public final RCImageView ivDrawer;

  @NonNull
  public final ImageView ivEraserScale;

  @NonNull
  public final ImageView ivPaintScale;

  @NonNull
  public final ImageView ivPenOrEraser;

  @NonNull
  public final LinearLayout operateArea;

  @NonNull
  public final FrameLayout paintArea;

  @NonNull
  public final FrameLayout penOrEraserContainer;

  /**
   * Same kind of nested holder as drawer, bound from the include with id questioner. Because both
   * seats share GuestSeatBinding, code written against one seat's fields works unchanged on the
   * other.
   */
  @NonNull
  public final GuestSeatBinding questioner;

  @NonNull
  public final FrameLayout revokeArea;

  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final RecyclerView settingRecyclerView;

  @NonNull
  public final LinearLayout stepContainer;

  @NonNull
  public final FrameLayout tipsContainer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerOrTips;

  @NonNull
  public final TextView tvDrawOrigin;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final FrameLayout unRevokeArea;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling it. The parameter order must match the argument list at the end of bind, since many
   * arguments share a type and a swap would still compile.
   */
  private TopicDrawBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout answerContainer,
      @NonNull FrameLayout colorPanArea, @NonNull FrameLayout drawContainer,
      @NonNull CountdownProgressBar drawProgress, @NonNull GuestSeatBinding drawer,
      @NonNull FrameLayout eraserArea, @NonNull FrameLayout flMemberContainer,
      @NonNull CircleImageView ivColorTip, @NonNull ImageView ivDrawAnimation,
      @NonNull RCImageView ivDrawer, @NonNull ImageView ivEraserScale,
      @NonNull ImageView ivPaintScale, @NonNull ImageView ivPenOrEraser,
      @NonNull LinearLayout operateArea, @NonNull FrameLayout paintArea,
      @NonNull FrameLayout penOrEraserContainer, @NonNull GuestSeatBinding questioner,
      @NonNull FrameLayout revokeArea, @NonNull LinearLayout settingContainer,
      @NonNull RecyclerView settingRecyclerView, @NonNull LinearLayout stepContainer,
      @NonNull FrameLayout tipsContainer, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerOrTips, @NonNull TextView tvDrawOrigin, @NonNull TextView tvReport,
      @NonNull TextView tvStep, @NonNull TextView tvTips, @NonNull FrameLayout unRevokeArea) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.colorPanArea = colorPanArea;
    this.drawContainer = drawContainer;
    this.drawProgress = drawProgress;
    this.drawer = drawer;
    this.eraserArea = eraserArea;
    this.flMemberContainer = flMemberContainer;
    this.ivColorTip = ivColorTip;
    this.ivDrawAnimation = ivDrawAnimation;
    this.ivDrawer = ivDrawer;
    this.ivEraserScale = ivEraserScale;
    this.ivPaintScale = ivPaintScale;
    this.ivPenOrEraser = ivPenOrEraser;
    this.operateArea = operateArea;
    this.paintArea = paintArea;
    this.penOrEraserContainer = penOrEraserContainer;
    this.questioner = questioner;
    this.revokeArea = revokeArea;
    this.settingContainer = settingContainer;
    this.settingRecyclerView = settingRecyclerView;
    this.stepContainer = stepContainer;
    this.tipsContainer = tipsContainer;
    this.tvAnswer = tvAnswer;
    this.tvAnswerOrTips = tvAnswerOrTips;
    this.tvDrawOrigin = tvDrawOrigin;
    this.tvReport = tvReport;
    this.tvStep = tvStep;
    this.tvTips = tvTips;
    this.unRevokeArea = unRevokeArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView on it directly.
   */
  @NonNull
  public static TopicDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root instead of the
    // parent, which is what bind needs. parent is still passed so the root receives layout params
    // that suit that parent type.
    View root = inflater.inflate(R.layout.party_fragment_topic_draw, parent, false);
    // Attaching by hand after inflation gives the same tree as attaching during inflation, while
    // root keeps pointing at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout containing all ids below, whether it came from
   * inflate or was inflated elsewhere. Lookups search the descendants of rootView, not rootView
   * itself.
   */
  @NonNull
  public static TopicDrawBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Lookups run in the order listed, and the first null breaks out of this block straight to the
    // throw, skipping the rest. With colorPanArea and tvTips both absent, only colorPanArea is
    // reported; views already found are simply dropped.
    missingId: {
      id = R.id.answerContainer;
      FrameLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.colorPanArea;
      FrameLayout colorPanArea = ViewBindings.findChildViewById(rootView, id);
      if (colorPanArea == null) {
        break missingId;
      }

      id = R.id.drawContainer;
      FrameLayout drawContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawContainer == null) {
        break missingId;
      }

      id = R.id.drawProgress;
      CountdownProgressBar drawProgress = ViewBindings.findChildViewById(rootView, id);
      if (drawProgress == null) {
        break missingId;
      }

      id = R.id.drawer;
      // Fetched as plain View because it is the root of an included layout. This method checks
      // only that the include's root exists; its inner children are left to GuestSeatBinding.bind.
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever the nested bind does on a malformed include
      // happens before eraserArea and the later ids are checked.
      GuestSeatBinding binding_drawer = GuestSeatBinding.bind(drawer);

      id = R.id.eraserArea;
      FrameLayout eraserArea = ViewBindings.findChildViewById(rootView, id);
      if (eraserArea == null) {
        break missingId;
      }

      id = R.id.flMemberContainer;
      FrameLayout flMemberContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMemberContainer == null) {
        break missingId;
      }

      id = R.id.ivColorTip;
      CircleImageView ivColorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTip == null) {
        break missingId;
      }

      id = R.id.ivDrawAnimation;
      ImageView ivDrawAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawAnimation == null) {
        break missingId;
      }

      id = R.id.ivDrawer;
      RCImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.ivEraserScale;
      ImageView ivEraserScale = ViewBindings.findChildViewById(rootView, id);
      if (ivEraserScale == null) {
        break missingId;
      }

      id = R.id.ivPaintScale;
      ImageView ivPaintScale = ViewBindings.findChildViewById(rootView, id);
      if (ivPaintScale == null) {
        break missingId;
      }

      id = R.id.ivPenOrEraser;
      ImageView ivPenOrEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivPenOrEraser == null) {
        break missingId;
      }

      id = R.id.operateArea;
      LinearLayout operateArea = ViewBindings.findChildViewById(rootView, id);
      if (operateArea == null) {
        break missingId;
      }

      id = R.id.paintArea;
      FrameLayout paintArea = ViewBindings.findChildViewById(rootView, id);
      if (paintArea == null) {
        break missingId;
      }

      id = R.id.penOrEraserContainer;
      FrameLayout penOrEraserContainer = ViewBindings.findChildViewById(rootView, id);
      if (penOrEraserContainer == null) {
        break missingId;
      }

      id = R.id.questioner;
      // Same pattern as drawer: only the include's root is checked here, then its children are
      // bound by the nested holder on the next line.
      View questioner = ViewBindings.findChildViewById(rootView, id);
      if (questioner == null) {
        break missingId;
      }
      GuestSeatBinding binding_questioner = GuestSeatBinding.bind(questioner);

      id = R.id.revokeArea;
      FrameLayout revokeArea = ViewBindings.findChildViewById(rootView, id);
      if (revokeArea == null) {
        break missingId;
      }

      id = R.id.settingContainer;
      LinearLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.settingRecyclerView;
      RecyclerView settingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingRecyclerView == null) {
        break missingId;
      }

      id = R.id.stepContainer;
      LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      FrameLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerOrTips;
      TextView tvAnswerOrTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerOrTips == null) {
        break missingId;
      }

      id = R.id.tvDrawOrigin;
      TextView tvDrawOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawOrigin == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.unRevokeArea;
      FrameLayout unRevokeArea = ViewBindings.findChildViewById(rootView, id);
      if (unRevokeArea == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A ViewGroup root of a type other than FrameLayout
      // passes every check above and then throws ClassCastException here.
      return new TopicDrawBinding((FrameLayout) rootView, answerContainer, colorPanArea,
          drawContainer, drawProgress, binding_drawer, eraserArea, flMemberContainer, ivColorTip,
          ivDrawAnimation, ivDrawer, ivEraserScale, ivPaintScale, ivPenOrEraser, operateArea,
          paintArea, penOrEraserContainer, binding_questioner, revokeArea, settingContainer,
          settingRecyclerView, stepContainer, tipsContainer, tvAnswer, tvAnswerOrTips, tvDrawOrigin,
          tvReport, tvStep, tvTips, unRevokeArea);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message
    // identifies the exact view. The failure is raised as NullPointerException, which is the type
    // a caller has to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
