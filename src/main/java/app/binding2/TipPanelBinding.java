/*
 * Gives typed access to a FrameLayout root and thirteen views beneath it: five LinearLayout groups
 * and eight text views, for adding a friend, a task, a result, a trend, a label and a container.
 * bind looks each one up by ID and constructs the binding only when all thirteen exist. The first
 * lookup that fails ends the search and raises a NullPointerException naming that view's resource.
 * getRoot returns the FrameLayout passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

/**
 * Every public field is final and non-null once bind returns, so callers may use them without
 * checks.
 */
public final class TipPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addFriendLayout;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView addText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout loveTaskLayout;

  @NonNull
  public final TextView loveContent;

  @NonNull
  public final TextView loveGo;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView resultButton;

  @NonNull
  public final TextView trend;

  @NonNull
  public final LinearLayout trendLayout;

  /**
   * Private, with fourteen positional parameters, most of them TextView or LinearLayout. Any
   * argument moved to the wrong slot would compile and silently bind the wrong view to a field.
   */
  private TipPanelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addFriendLayout,
      @NonNull TextView addButton, @NonNull TextView addText,
      @NonNull LinearLayout containerLayout, @NonNull TextView label,
      @NonNull LinearLayout loveTaskLayout, @NonNull TextView loveContent,
      @NonNull TextView loveGo, @NonNull LinearLayout resultLayout,
      @NonNull TextView result, @NonNull TextView resultButton,
      @NonNull TextView trend, @NonNull LinearLayout trendLayout) {
    this.rootView = rootView;
    this.addFriendLayout = addFriendLayout;
    this.addButton = addButton;
    this.addText = addText;
    this.containerLayout = containerLayout;
    this.label = label;
    this.loveTaskLayout = loveTaskLayout;
    this.loveContent = loveContent;
    this.loveGo = loveGo;
    this.resultLayout = resultLayout;
    this.result = result;
    this.resultButton = resultButton;
    this.trend = trend;
    this.trendLayout = trendLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run grouped by ID prefix: the five ll layouts first, then the eight tv text views.
    // Each assigns id before searching, so a break leaves id on the missing view and skips the
    // rest.
    missingId: {
      id = R.id.llTipAddFriend;
      LinearLayout addFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.llTipContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.llTipLoveTask;
      LinearLayout loveTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (loveTaskLayout == null) {
        break missingId;
      }

      id = R.id.llTipResult;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.llTipTrend;
      LinearLayout trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.tvLoveContent;
      TextView loveContent = ViewBindings.findChildViewById(rootView, id);
      if (loveContent == null) {
        break missingId;
      }

      id = R.id.tvLoveGo;
      TextView loveGo = ViewBindings.findChildViewById(rootView, id);
      if (loveGo == null) {
        break missingId;
      }

      id = R.id.tvTipAddButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.tvTipAddText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // tvTipLabel and the other tv lookups run only after every layout group has been found, so a
      // missing layout is always reported ahead of a missing text view.
      id = R.id.tvTipLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvTipResult;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.tvTipResultButton;
      TextView resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = R.id.tvTipTrend;
      TextView trend = ViewBindings.findChildViewById(rootView, id);
      if (trend == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order. For example, addButton and addText
      // come straight after addFriendLayout, and trend precedes trendLayout at the end.
      return new TipPanelBinding((FrameLayout) rootView, addFriendLayout, addButton, addText,
          containerLayout, label, loveTaskLayout, loveContent, loveGo, resultLayout, result,
          resultButton, trend, trendLayout);
    }
    // Converts the numeric id to its resource name for the message; with all but tvTipTrend
    // present, id was last set to tvTipTrend and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
