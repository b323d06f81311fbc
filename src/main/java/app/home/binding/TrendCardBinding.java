/*
 * Holds typed references to the views of a card layout, so callers can reach each child without
 * their own id lookups. The only way to build one is the static bind method. It takes a root that
 * is already inflated, finds twelve required descendants by id in a fixed order, and passes them
 * with the root to the private constructor. If a lookup fails, bind stops at that view and throws
 * a NullPointerException naming its resource, so a returned binding always has every field set.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.main.R;
import com.nex3z.flowlayout.FlowLayout;

public final class TrendCardBinding implements ViewBinding {
  /**
   * Root of the card, typed as FrameLayout because bind casts the view it receives; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView blurView;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final TrendVoiceView card5VoiceView;

  @NonNull
  public final LinearLayout cardTrendArea;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final FlowLayout flCard5Tag;

  @NonNull
  public final TextView tvCard5Text1;

  @NonNull
  public final TextView tvCard5Text2;

  @NonNull
  public final View vCard5Shadow1;

  @NonNull
  public final View vCard5Shadow2;

  @NonNull
  public final View vCard5Shadow3;

  @NonNull
  public final LinearLayout vipArea;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private TrendCardBinding(@NonNull FrameLayout rootView, @NonNull RCImageView blurView,
      @NonNull TextView btnVip, @NonNull TrendVoiceView card5VoiceView,
      @NonNull LinearLayout cardTrendArea, @NonNull RelativeLayout contentArea,
      @NonNull FlowLayout flCard5Tag, @NonNull TextView tvCard5Text1,
      @NonNull TextView tvCard5Text2, @NonNull View vCard5Shadow1, @NonNull View vCard5Shadow2,
      @NonNull View vCard5Shadow3, @NonNull LinearLayout vipArea) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnVip = btnVip;
    this.card5VoiceView = card5VoiceView;
    this.cardTrendArea = cardTrendArea;
    this.contentArea = contentArea;
    this.flCard5Tag = flCard5Tag;
    this.tvCard5Text1 = tvCard5Text1;
    this.tvCard5Text2 = tvCard5Text2;
    this.vCard5Shadow1 = vCard5Shadow1;
    this.vCard5Shadow2 = vCard5Shadow2;
    this.vCard5Shadow3 = vCard5Shadow3;
    this.vipArea = vipArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, not one of its descendants.
    return rootView;
  }

  @NonNull
  public static TrendCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a jump past the constructor call. Only a
    // complete set of views reaches the return, and when the block is left, id still holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.blurView;
      // ViewBindings.findChildViewById looks among rootView's children and their descendants for a
      // view with this id, returning null when there is none.
      RCImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnVip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.card5VoiceView;
      TrendVoiceView card5VoiceView = ViewBindings.findChildViewById(rootView, id);
      if (card5VoiceView == null) {
        break missingId;
      }

      id = R.id.cardTrendArea;
      LinearLayout cardTrendArea = ViewBindings.findChildViewById(rootView, id);
      if (cardTrendArea == null) {
        break missingId;
      }

      id = R.id.contentArea;
      RelativeLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.flCard5Tag;
      FlowLayout flCard5Tag = ViewBindings.findChildViewById(rootView, id);
      if (flCard5Tag == null) {
        break missingId;
      }

      id = R.id.tvCard5Text1;
      TextView tvCard5Text1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCard5Text1 == null) {
        break missingId;
      }

      id = R.id.tvCard5Text2;
      TextView tvCard5Text2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCard5Text2 == null) {
        break missingId;
      }

      id = R.id.vCard5Shadow1;
      View vCard5Shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (vCard5Shadow1 == null) {
        break missingId;
      }

      id = R.id.vCard5Shadow2;
      View vCard5Shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (vCard5Shadow2 == null) {
        break missingId;
      }

      id = R.id.vCard5Shadow3;
      View vCard5Shadow3 = ViewBindings.findChildViewById(rootView, id);
      if (vCard5Shadow3 == null) {
        break missingId;
      }

      id = R.id.vipArea;
      LinearLayout vipArea = ViewBindings.findChildViewById(rootView, id);
      if (vipArea == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type fails here with a
      // ClassCastException even when all twelve views were found.
      return new TrendCardBinding((FrameLayout) rootView, blurView, btnVip, card5VoiceView,
          cardTrendArea, contentArea, flCard5Tag, tvCard5Text1, tvCard5Text2, vCard5Shadow1,
          vCard5Shadow2, vCard5Shadow3, vipArea);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry name. Lookups stop at the first gap, so if btnVip and vipArea are both
    // missing, only btnVip is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
