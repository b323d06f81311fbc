/*
 * Binds the views of the match_activity_creat_session layout to typed fields so a screen can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind; bind can also be called alone on an existing root. bind looks up all seventeen child
 * ids in a fixed alphabetical order and stops at the first one that is missing. Only if every
 * lookup succeeds does the private constructor run, so a built instance never holds a null view.
 */
package app.match.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.match.R;
import com.brisavex.match.view.SessionVoiceItemView;

public final class MatchActivityCreatSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor, so callers may read it
   * directly for the life of the binding.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SessionVoiceItemView customQuesVoice;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EditText etCustomQuesTitle;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final SessionVoiceItemView introduceVoice;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView tvCustomQuesAnnotation;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvIntroAnnotation;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vEmpty;

  private MatchActivityCreatSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView checkbox,
      @NonNull LinearLayout contentContainer, @NonNull SessionVoiceItemView customQuesVoice,
      @NonNull EmptyView emptyView, @NonNull EditText etCustomQuesTitle,
      @NonNull EditText etIntroduce, @NonNull FrameLayout flTitle,
      @NonNull SessionVoiceItemView introduceVoice, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSend,
      @NonNull TextView tvCustomQuesAnnotation, @NonNull TextView tvFinish,
      @NonNull TextView tvIntroAnnotation, @NonNull TextView tvNumber, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkbox = checkbox;
    this.contentContainer = contentContainer;
    this.customQuesVoice = customQuesVoice;
    this.emptyView = emptyView;
    this.etCustomQuesTitle = etCustomQuesTitle;
    this.etIntroduce = etIntroduce;
    this.flTitle = flTitle;
    this.introduceVoice = introduceVoice;
    this.ivBackground = ivBackground;
    this.llEmpty = llEmpty;
    this.llSend = llSend;
    this.tvCustomQuesAnnotation = tvCustomQuesAnnotation;
    this.tvFinish = tvFinish;
    this.tvIntroAnnotation = tvIntroAnnotation;
    this.tvNumber = tvNumber;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the RelativeLayout given to bind, not a new lookup; callers pass it to
    // setContentView or add it to a container.
    return rootView;
  }

  @NonNull
  public static MatchActivityCreatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which suits an activity that sets the returned root
    // as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchActivityCreatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here even when a parent is given; the parent only supplies
    // layout params, and attaching is done by hand below so bind sees the inflated root itself.
    View root = inflater.inflate(R.layout.match_activity_creat_session, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchActivityCreatSessionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.btnBack;
      // Searches the views under rootView; a null result means the layout lacks this id or it sits
      // outside the root's subtree.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.customQuesVoice;
      SessionVoiceItemView customQuesVoice = ViewBindings.findChildViewById(rootView, id);
      if (customQuesVoice == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etCustomQuesTitle;
      EditText etCustomQuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCustomQuesTitle == null) {
        break missingId;
      }

      id = R.id.etIntroduce;
      EditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.introduceVoice;
      SessionVoiceItemView introduceVoice = ViewBindings.findChildViewById(rootView, id);
      if (introduceVoice == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.tvCustomQuesAnnotation;
      TextView tvCustomQuesAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomQuesAnnotation == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvIntroAnnotation;
      TextView tvIntroAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroAnnotation == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new MatchActivityCreatSessionBinding((RelativeLayout) rootView, btnBack, checkbox,
          contentContainer, customQuesVoice, emptyView, etCustomQuesTitle, etIntroduce, flTitle,
          introduceVoice, ivBackground, llEmpty, llSend, tvCustomQuesAnnotation, tvFinish,
          tvIntroAnnotation, tvNumber, vEmpty);
    }
    // For example, if btnBack is found but checkbox is not, id still holds R.id.checkbox and this
    // returns its full name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; later ids are never checked once one
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
