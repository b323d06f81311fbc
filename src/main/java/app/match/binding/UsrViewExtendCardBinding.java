/*
 * Maps the views of the usr_view_extend_card layout, rooted at a LinearLayout, onto typed fields.
 * The one inflate overload requires the caller to pass a parent and an attach flag, then hands the
 * inflated root to bind. bind finds twenty-one child views by id in alphabetical order and throws
 * on the first that is missing. The root itself fills two fields: rootView, which getRoot returns,
 * and rootView2, which is the same object cast again rather than found by lookup.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.user.DressPhotoView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.match.R;
import com.nex3z.flowlayout.FlowLayout;

public final class UsrViewExtendCardBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it refers to the same LinearLayout as the public
   * rootView2 field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null once constructed, because bind checks each lookup
   * before calling the constructor.
   */
  @NonNull
  public final ImageButton btnCardEdit2;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final ImageButton btnReport2;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView etvSoundTip;

  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final FlowLayout flCardMineTag;

  @NonNull
  public final ImageView ivDress;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlDress;

  /**
   * Not a child view: bind assigns the root itself here, so rootView2 == getRoot() for any
   * instance.
   */
  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TrendVoiceView svVoice;

  @NonNull
  public final TextView tvCardInfo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View v2;

  @NonNull
  public final DressPhotoView viDress;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private and only called by bind; with many View and TextView arguments in a row, a reordering
   * would compile but wire fields to the wrong views.
   */
  private UsrViewExtendCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCardEdit2, @NonNull TextView btnReport,
      @NonNull ImageButton btnReport2, @NonNull View divider, @NonNull View divider3,
      @NonNull TextView etvSoundTip, @NonNull FrameLayout flCard,
      @NonNull FlowLayout flCardMineTag, @NonNull ImageView ivDress,
      @NonNull RelativeLayout llContent, @NonNull LinearLayout llText,
      @NonNull RelativeLayout rlDress, @NonNull LinearLayout rootView2, @NonNull ScrollView scroll,
      @NonNull TrendVoiceView svVoice, @NonNull TextView tvCardInfo, @NonNull TextView tvNote,
      @NonNull TextView tvNumber, @NonNull View v2, @NonNull DressPhotoView viDress,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.btnCardEdit2 = btnCardEdit2;
    this.btnReport = btnReport;
    this.btnReport2 = btnReport2;
    this.divider = divider;
    this.divider3 = divider3;
    this.etvSoundTip = etvSoundTip;
    this.flCard = flCard;
    this.flCardMineTag = flCardMineTag;
    this.ivDress = ivDress;
    this.llContent = llContent;
    this.llText = llText;
    this.rlDress = rlDress;
    this.rootView2 = rootView2;
    this.scroll = scroll;
    this.svVoice = svVoice;
    this.tvCardInfo = tvCardInfo;
    this.tvNote = tvNote;
    this.tvNumber = tvNumber;
    this.v2 = v2;
    this.viDress = viDress;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the same object stored in rootView2.
    return rootView;
  }

  @NonNull
  public static UsrViewExtendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.usr_view_extend_card, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrViewExtendCardBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the exception below can name the first one that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.btnCardEdit2;
      // Searches only beneath the root, so a view that is missing from the inflated tree yields
      // null here.
      ImageButton btnCardEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCardEdit2 == null) {
        break missingId;
      }

      id = R.id.btnReport;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnReport2;
      ImageButton btnReport2 = ViewBindings.findChildViewById(rootView, id);
      if (btnReport2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.etvSoundTip;
      TextView etvSoundTip = ViewBindings.findChildViewById(rootView, id);
      if (etvSoundTip == null) {
        break missingId;
      }

      id = R.id.flCard;
      FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.flCardMineTag;
      FlowLayout flCardMineTag = ViewBindings.findChildViewById(rootView, id);
      if (flCardMineTag == null) {
        break missingId;
      }

      id = R.id.ivDress;
      ImageView ivDress = ViewBindings.findChildViewById(rootView, id);
      if (ivDress == null) {
        break missingId;
      }

      id = R.id.llContent;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.rlDress;
      RelativeLayout rlDress = ViewBindings.findChildViewById(rootView, id);
      if (rlDress == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for it; the cast runs before the scroll
      // lookup, so a root that is not a LinearLayout throws ClassCastException before the later
      // ids are checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.scroll;
      // Lookups resume after the root cast, keeping the alphabetical order; the id variable still
      // holds R.id.rlDress until this line updates it.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.svVoice;
      TrendVoiceView svVoice = ViewBindings.findChildViewById(rootView, id);
      if (svVoice == null) {
        break missingId;
      }

      id = R.id.tvCardInfo;
      TextView tvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfo == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.viDress;
      DressPhotoView viDress = ViewBindings.findChildViewById(rootView, id);
      if (viDress == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and rootView2 are passed as the same
      // object under two casts.
      return new UsrViewExtendCardBinding((LinearLayout) rootView, btnCardEdit2, btnReport,
          btnReport2, divider, divider3, etvSoundTip, flCard, flCardMineTag, ivDress, llContent, llText, rlDress,
          rootView2, scroll, svVoice, tvCardInfo, tvNote, tvNumber, v2, viDress, view, view2);
    }
    // For example, if tvNote is missing, id holds R.id.tvNote and this yields its full
    // package:id/tvNote style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; ids later in the order are not checked once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
