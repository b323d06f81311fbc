/*
 * Gives typed access to the views of the product publishing layout. These include the send and
 * back buttons, the content and price inputs, a sortable photo grid, a voice view with its
 * add-audio label, a horizontally scrolling type area, and rows for contact, game name, section,
 * time and price. The inflate overloads build the layout and pass its root to bind. bind checks
 * twenty-six children in a fixed order and either returns a binding that holds all of them or
 * throws for the first one it could not find, so no instance exists without every view present.
 */
package market.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout;
import com.brisavex.base.view.text.DeletableEditText;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.market.R;
import com.brisavex.trend.view.PublishToolbar;
import com.brisavex.view.ss.SuperTextView;

public final class PublishProductBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed only through getRoot, which returns it typed
   * as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView btnSend;

  @NonNull
  public final LinearLayout contactArea;

  @NonNull
  public final DeletableEditText etContent;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final FrameLayout flInputPrice;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout gameNameArea;

  @NonNull
  public final LinearLayout gameSectionArea;

  @NonNull
  public final LinearLayout gameTimeArea;

  @NonNull
  public final HorizontalScrollView hsvType;

  /**
   * Typed as ImageButton here, while the order list and product info bindings type their ivBack as
   * ImageView, so code shared between those screens cannot assume one class.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivGameArrow;

  @NonNull
  public final SortableNinePhotoLayout photoArea;

  @NonNull
  public final LinearLayout priceArea;

  @NonNull
  public final LinearLayout priceInputArea;

  @NonNull
  public final PublishToolbar publishToolbar;

  @NonNull
  public final TrendVoiceView soundPlayView;

  @NonNull
  public final TextView tvAddAudio;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSection;

  @NonNull
  public final TextView tvGameTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final SuperTextView tvPriceSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout typeArea;

  /**
   * Private and called only from bind after every lookup succeeds, so each public field is
   * non-null and fixed for the life of the binding.
   */
  private PublishProductBinding(@NonNull RelativeLayout rootView, @NonNull SuperTextView btnSend,
      @NonNull LinearLayout contactArea, @NonNull DeletableEditText etContent,
      @NonNull EditText etPrice, @NonNull FrameLayout flInputPrice, @NonNull FrameLayout flTop,
      @NonNull LinearLayout gameNameArea, @NonNull LinearLayout gameSectionArea,
      @NonNull LinearLayout gameTimeArea, @NonNull HorizontalScrollView hsvType,
      @NonNull ImageButton ivBack, @NonNull ImageView ivGameArrow,
      @NonNull SortableNinePhotoLayout photoArea, @NonNull LinearLayout priceArea,
      @NonNull LinearLayout priceInputArea, @NonNull PublishToolbar publishToolbar,
      @NonNull TrendVoiceView soundPlayView, @NonNull TextView tvAddAudio,
      @NonNull TextView tvContact, @NonNull TextView tvGameName, @NonNull TextView tvGameSection,
      @NonNull TextView tvGameTime, @NonNull TextView tvPrice, @NonNull SuperTextView tvPriceSure,
      @NonNull TextView tvTitle, @NonNull LinearLayout typeArea) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.contactArea = contactArea;
    this.etContent = etContent;
    this.etPrice = etPrice;
    this.flInputPrice = flInputPrice;
    this.flTop = flTop;
    this.gameNameArea = gameNameArea;
    this.gameSectionArea = gameSectionArea;
    this.gameTimeArea = gameTimeArea;
    this.hsvType = hsvType;
    this.ivBack = ivBack;
    this.ivGameArrow = ivGameArrow;
    this.photoArea = photoArea;
    this.priceArea = priceArea;
    this.priceInputArea = priceInputArea;
    this.publishToolbar = publishToolbar;
    this.soundPlayView = soundPlayView;
    this.tvAddAudio = tvAddAudio;
    this.tvContact = tvContact;
    this.tvGameName = tvGameName;
    this.tvGameSection = tvGameSection;
    this.tvGameTime = tvGameTime;
    this.tvPrice = tvPrice;
    this.tvPriceSure = tvPriceSure;
    this.tvTitle = tvTitle;
    this.typeArea = typeArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. parent only shapes the root's layout params,
    // and the explicit addView below does the attaching. With attachToParent true, a null parent
    // is not allowed, because addView is called on it.
    View root = inflater.inflate(R.layout.market_activity_publish_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before every lookup, so a break leaves it on the failed view. For example, if
    // tvGameName is absent, the nineteen lookups before it succeed and id is R.id.tvGameName at
    // the throw. When several views are missing, only the earliest in this order is reported: with
    // contactArea and typeArea both absent, the message names contactArea.
    missingId: {
      id = R.id.btnSend;
      SuperTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.contactArea;
      LinearLayout contactArea = ViewBindings.findChildViewById(rootView, id);
      if (contactArea == null) {
        break missingId;
      }

      id = R.id.etContent;
      DeletableEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPrice;
      // The generic lookup's result is cast to EditText on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-id path.
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.flInputPrice;
      FrameLayout flInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (flInputPrice == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.gameNameArea;
      LinearLayout gameNameArea = ViewBindings.findChildViewById(rootView, id);
      if (gameNameArea == null) {
        break missingId;
      }

      id = R.id.gameSectionArea;
      LinearLayout gameSectionArea = ViewBindings.findChildViewById(rootView, id);
      if (gameSectionArea == null) {
        break missingId;
      }

      id = R.id.gameTimeArea;
      LinearLayout gameTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (gameTimeArea == null) {
        break missingId;
      }

      id = R.id.hsvType;
      HorizontalScrollView hsvType = ViewBindings.findChildViewById(rootView, id);
      if (hsvType == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGameArrow;
      ImageView ivGameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGameArrow == null) {
        break missingId;
      }

      id = R.id.photoArea;
      SortableNinePhotoLayout photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }

      id = R.id.priceArea;
      LinearLayout priceArea = ViewBindings.findChildViewById(rootView, id);
      if (priceArea == null) {
        break missingId;
      }

      id = R.id.priceInputArea;
      LinearLayout priceInputArea = ViewBindings.findChildViewById(rootView, id);
      if (priceInputArea == null) {
        break missingId;
      }

      id = R.id.publishToolbar;
      PublishToolbar publishToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publishToolbar == null) {
        break missingId;
      }

      id = R.id.soundPlayView;
      TrendVoiceView soundPlayView = ViewBindings.findChildViewById(rootView, id);
      if (soundPlayView == null) {
        break missingId;
      }

      id = R.id.tvAddAudio;
      TextView tvAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAudio == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameSection;
      TextView tvGameSection = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSection == null) {
        break missingId;
      }

      id = R.id.tvGameTime;
      TextView tvGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceSure;
      SuperTextView tvPriceSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typeArea;
      LinearLayout typeArea = ViewBindings.findChildViewById(rootView, id);
      if (typeArea == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. Seven arguments are TextView and seven
      // are LinearLayout, so swapping two of the same type would still compile but would bind
      // views to the wrong fields; the order here must match the constructor's.
      return new PublishProductBinding((RelativeLayout) rootView, btnSend, contactArea, etContent,
          etPrice, flInputPrice, flTop, gameNameArea, gameSectionArea, gameTimeArea, hsvType,
          ivBack, ivGameArrow, photoArea, priceArea, priceInputArea, publishToolbar, soundPlayView,
          tvAddAudio, tvContact, tvGameName, tvGameSection, tvGameTime, tvPrice, tvPriceSure,
          tvTitle, typeArea);
    }
    // Turns the failed id into its resource name, so the message says which required view the
    // inflated layout does not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
