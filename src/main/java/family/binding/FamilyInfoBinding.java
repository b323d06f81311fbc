/*
 * Wraps an existing view tree rooted at a RelativeLayout and exposes two image views, three row
 * containers and several text views as typed fields. There is no inflate method, so callers obtain
 * the view themselves and pass it to bind. bind resolves twelve children by id in a fixed order.
 * It either returns a fully populated binding or throws, naming the first missing id. nameText is
 * typed as a plain TextView, while the other text fields use SuperTextView, matching the types the
 * lookups request.
 */
package family.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.family.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * A view binding for a layout rooted at a {@link RelativeLayout}; it can only be bound to an
 * existing view.
 */
public final class FamilyInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind assigns it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView background;

  @NonNull
  public final RCImageView topImage;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final SuperTextView fullText;

  @NonNull
  public final SuperTextView joinText;

  @NonNull
  public final SuperTextView msgNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SuperTextView newsText;

  @NonNull
  public final SuperTextView recruitText;

  @NonNull
  public final SuperTextView typeText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no field is
   * ever null.
   */
  private FamilyInfoBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView background,
      @NonNull RCImageView topImage, @NonNull LinearLayout memberLayout,
      @NonNull LinearLayout msgLayout, @NonNull LinearLayout newsLayout,
      @NonNull SuperTextView fullText, @NonNull SuperTextView joinText,
      @NonNull SuperTextView msgNumText, @NonNull TextView nameText,
      @NonNull SuperTextView newsText, @NonNull SuperTextView recruitText,
      @NonNull SuperTextView typeText) {
    this.rootView = rootView;
    this.background = background;
    this.topImage = topImage;
    this.memberLayout = memberLayout;
    this.msgLayout = msgLayout;
    this.newsLayout = newsLayout;
    this.fullText = fullText;
    this.joinText = joinText;
    this.msgNumText = msgNumText;
    this.nameText = nameText;
    this.newsText = newsText;
    this.recruitText = recruitText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each null lookup jumps past the return to the throw. The constructor is reached only after
    // all twelve lookups succeed.
    missingId: {
      id = R.id.ivBg;
      // The generic lookup result is assigned as the declared field type. A view of an
      // incompatible class under this id therefore fails with ClassCastException here rather than
      // breaking out to the missing-view exception.
      RCImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivTopImg;
      RCImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.llMember;
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.llNews;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.tvFull;
      SuperTextView fullText = ViewBindings.findChildViewById(rootView, id);
      if (fullText == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      SuperTextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tvMsgNum;
      SuperTextView msgNumText = ViewBindings.findChildViewById(rootView, id);
      if (msgNumText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNews;
      SuperTextView newsText = ViewBindings.findChildViewById(rootView, id);
      if (newsText == null) {
        break missingId;
      }

      id = R.id.tvRecruit;
      SuperTextView recruitText = ViewBindings.findChildViewById(rootView, id);
      if (recruitText == null) {
        break missingId;
      }

      id = R.id.tvType;
      SuperTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // This cast throws ClassCastException when bind receives a root that is not a
      // RelativeLayout, after all child lookups have already run.
      return new FamilyInfoBinding((RelativeLayout) rootView, background, topImage, memberLayout,
          msgLayout, newsLayout, fullText, joinText, msgNumText, nameText, newsText, recruitText,
          typeText);
    }
    // Example: with llNews absent, ivBg through llMsg are found and the break leaves id at
    // R.id.llNews. The message then reports that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
