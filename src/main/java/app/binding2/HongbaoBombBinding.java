/*
 * Gives typed access to a FrameLayout root and twelve views beneath it, among them an avatar,
 * several image, text and mask views, and two layout areas. bind is the single factory. It looks
 * up every child by ID and passes all twelve to the private constructor only if each lookup
 * succeeds. Otherwise it throws a NullPointerException carrying the resource name of the first
 * view it could not find. getRoot then returns the same FrameLayout that bind received.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

public final class HongbaoBombBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view handed to bind, after the cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final RCImageView bombState;

  @NonNull
  public final FrameLayout bombArea;

  @NonNull
  public final SuperTextView bombContent;

  @NonNull
  public final TextView bombTitle;

  @NonNull
  public final ImageView hongbaoCircle;

  @NonNull
  public final TextView hongbaoAction;

  @NonNull
  public final TextView hongbaoContent;

  @NonNull
  public final SuperView hongbaoMask;

  @NonNull
  public final ImageView hongbaoTop;

  @NonNull
  public final RelativeLayout normalArea;

  @NonNull
  public final SuperView bombMask;

  /**
   * Called only from bind after every lookup has returned a view, so every public field is
   * non-null for the life of the object.
   */
  private HongbaoBombBinding(@NonNull FrameLayout rootView, @NonNull RCImageView avatar,
      @NonNull RCImageView bombState, @NonNull FrameLayout bombArea,
      @NonNull SuperTextView bombContent, @NonNull TextView bombTitle,
      @NonNull ImageView hongbaoCircle, @NonNull TextView hongbaoAction,
      @NonNull TextView hongbaoContent, @NonNull SuperView hongbaoMask,
      @NonNull ImageView hongbaoTop, @NonNull RelativeLayout normalArea,
      @NonNull SuperView bombMask) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bombState = bombState;
    this.bombArea = bombArea;
    this.bombContent = bombContent;
    this.bombTitle = bombTitle;
    this.hongbaoCircle = hongbaoCircle;
    this.hongbaoAction = hongbaoAction;
    this.hongbaoContent = hongbaoContent;
    this.hongbaoMask = hongbaoMask;
    this.hongbaoTop = hongbaoTop;
    this.normalArea = normalArea;
    this.bombMask = bombMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoBombBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sorted by ID name, from ivAvatar to vHongbaoMask, not in field or constructor
    // order. Each one assigns id first, so a break out of this block leaves id set to the view
    // that was missing, and later lookups are skipped.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivBombState;
      RCImageView bombState = ViewBindings.findChildViewById(rootView, id);
      if (bombState == null) {
        break missingId;
      }

      id = R.id.ivHongbaoCircle;
      ImageView hongbaoCircle = ViewBindings.findChildViewById(rootView, id);
      if (hongbaoCircle == null) {
        break missingId;
      }

      id = R.id.ivHongbaoTop;
      ImageView hongbaoTop = ViewBindings.findChildViewById(rootView, id);
      if (hongbaoTop == null) {
        break missingId;
      }

      id = R.id.llBombArea;
      FrameLayout bombArea = ViewBindings.findChildViewById(rootView, id);
      if (bombArea == null) {
        break missingId;
      }

      id = R.id.llNormalArea;
      RelativeLayout normalArea = ViewBindings.findChildViewById(rootView, id);
      if (normalArea == null) {
        break missingId;
      }

      id = R.id.tvBombContent;
      SuperTextView bombContent = ViewBindings.findChildViewById(rootView, id);
      if (bombContent == null) {
        break missingId;
      }

      id = R.id.tvBombTitle;
      TextView bombTitle = ViewBindings.findChildViewById(rootView, id);
      if (bombTitle == null) {
        break missingId;
      }

      id = R.id.tvHongbaoAction;
      TextView hongbaoAction = ViewBindings.findChildViewById(rootView, id);
      if (hongbaoAction == null) {
        break missingId;
      }

      id = R.id.tvHongbaoContent;
      TextView hongbaoContent = ViewBindings.findChildViewById(rootView, id);
      if (hongbaoContent == null) {
        break missingId;
      }

      id = R.id.vBombMask;
      SuperView bombMask = ViewBindings.findChildViewById(rootView, id);
      if (bombMask == null) {
        break missingId;
      }

      id = R.id.vHongbaoMask;
      SuperView hongbaoMask = ViewBindings.findChildViewById(rootView, id);
      if (hongbaoMask == null) {
        break missingId;
      }

      // Arguments are positional and several share a type: two RCImageView, two ImageView, three
      // TextView and two SuperView. A swapped pair would still compile, so each argument must line
      // up with its constructor parameter; for example, hongbaoMask comes before hongbaoTop and
      // bombMask comes last.
      return new HongbaoBombBinding((FrameLayout) rootView, avatar, bombState, bombArea,
          bombContent, bombTitle, hongbaoCircle, hongbaoAction, hongbaoContent, hongbaoMask,
          hongbaoTop, normalArea, bombMask);
    }
    // Reached only by a break. If every view but vBombMask was found, id was last set to
    // vBombMask, and that view's full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
