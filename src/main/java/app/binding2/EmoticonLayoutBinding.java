/*
 * Binds the nim_view_emoticon_layout tree, whose root is a LinearLayout, to typed fields for a
 * horizontal scroll view, a tab container, a view flipper, a view pager, a delete image and a send
 * text. inflate creates the tree and passes its root to bind. bind looks up the six children in a
 * fixed order and either constructs the binding or throws with the name of the first missing id.
 * Only the three-argument inflate exists here, so a caller always supplies a parent (or null) and
 * the attach flag.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.nim.R;

public final class EmoticonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView emojiScrollView;

  @NonNull
  public final LinearLayout emojiTabView;

  @NonNull
  public final ImageView emojiDelete;

  @NonNull
  public final TextView emojiSend;

  @NonNull
  public final ViewFlipper emojiViewFlipper;

  @NonNull
  public final ViewPager emojiViewPager;

  private EmoticonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView emojiScrollView, @NonNull LinearLayout emojiTabView,
      @NonNull ViewFlipper emojiViewFlipper, @NonNull ViewPager emojiViewPager,
      @NonNull ImageView emojiDelete, @NonNull TextView emojiSend) {
    this.rootView = rootView;
    this.emojiScrollView = emojiScrollView;
    this.emojiTabView = emojiTabView;
    this.emojiViewFlipper = emojiViewFlipper;
    this.emojiViewPager = emojiViewPager;
    this.emojiDelete = emojiDelete;
    this.emojiSend = emojiSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException; a non-null
    // parent otherwise only supplies LayoutParams during inflation.
    View root = inflater.inflate(R.layout.nim_view_emoticon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is reassigned before every lookup, so a break leaves it equal to the id whose view was
    // not found among rootView's descendants, e.g. R.id.emojiViewPager when the scroll view, tab
    // view and flipper exist but the pager does not.
    missingId: {
      id = R.id.emojiScrollView;
      HorizontalScrollView emojiScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emojiScrollView == null) {
        break missingId;
      }

      id = R.id.emojiTabView;
      LinearLayout emojiTabView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTabView == null) {
        break missingId;
      }

      id = R.id.emojiViewFlipper;
      ViewFlipper emojiViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewFlipper == null) {
        break missingId;
      }

      id = R.id.emojiViewPager;
      ViewPager emojiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewPager == null) {
        break missingId;
      }

      id = R.id.ivEmojiDelete;
      ImageView emojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (emojiDelete == null) {
        break missingId;
      }

      id = R.id.tvEmojiSend;
      TextView emojiSend = ViewBindings.findChildViewById(rootView, id);
      if (emojiSend == null) {
        break missingId;
      }

      // The constructor's parameter order differs from the field declaration order and arguments
      // are matched by position, so any change here must follow the constructor signature.
      return new EmoticonLayoutBinding((LinearLayout) rootView, emojiScrollView, emojiTabView,
          emojiViewFlipper, emojiViewPager, emojiDelete, emojiSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
