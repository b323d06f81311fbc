/*
 * Turns the chat screen layout into an object holding typed references to its required child
 * views, so screen code can use them without its own lookups. Callers either inflate the layout
 * through one of the inflate methods, which end in bind, or hand an already inflated root straight
 * to bind. bind finds every required child by id, stops at the first one absent, and only then
 * calls the private constructor, so a returned instance never holds a null view. Two of the
 * children are wrapped in nested bindings instead of being kept as plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.animation.SmasherView;
import com.brisavex.masque.R;
import com.brisavex.nim.view.ChatContentView;
import com.brisavex.nim.view.ChatInputView;

public final class ChattingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout announceArea;

  @NonNull
  public final ChatContentView chatView;

  @NonNull
  public final ChatInputView inputView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Holds the nested binding built over the llTaskLove child, not the child view itself, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final RingExpandBinding llTaskLove;

  @NonNull
  public final CpTaskBinding llTaskUndone;

  @NonNull
  public final SmasherView smasherView;

  @NonNull
  public final FrameLayout taskArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final View vEmpty;

  /**
   * Private so that bind is the only way to get an instance, which guarantees every lookup and
   * null check has run before any field is set.
   */
  private ChattingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout announceArea, @NonNull ChatContentView chatView,
      @NonNull ChatInputView inputView, @NonNull ImageView ivBackground,
      @NonNull RingExpandBinding llTaskLove, @NonNull CpTaskBinding llTaskUndone,
      @NonNull SmasherView smasherView, @NonNull FrameLayout taskArea,
      @NonNull TitleView titleView, @NonNull TextView tvAnnounce, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.announceArea = announceArea;
    this.chatView = chatView;
    this.inputView = inputView;
    this.ivBackground = ivBackground;
    this.llTaskLove = llTaskLove;
    this.llTaskUndone = llTaskUndone;
    this.smasherView = smasherView;
    this.taskArea = taskArea;
    this.titleView = titleView;
    this.tvAnnounce = tvAnnounce;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, with parent passed only so the root gets layout
   * params from it; attaching happens afterwards through addView, and only when attachToParent is
   * true.
   */
  @NonNull
  public static ChattingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.masque_activity_chatting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because the final step casts it, so any other root type
   * fails with ClassCastException after all lookups succeed. Lookups run in a fixed order and only
   * the first absent id is reported: if chatView and titleView are both missing, the message names
   * chatView alone.
   */
  @NonNull
  public static ChattingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.announceArea;
      LinearLayout announceArea = ViewBindings.findChildViewById(rootView, id);
      if (announceArea == null) {
        break missingId;
      }

      id = R.id.chatView;
      ChatContentView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.inputView;
      ChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llTaskLove;
      View llTaskLove = ViewBindings.findChildViewById(rootView, id);
      if (llTaskLove == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining ids
      // are checked, so its bind runs even when a later lookup then fails and the whole call
      // throws.
      RingExpandBinding binding_llTaskLove = RingExpandBinding.bind(llTaskLove);

      id = R.id.llTaskUndone;
      View llTaskUndone = ViewBindings.findChildViewById(rootView, id);
      if (llTaskUndone == null) {
        break missingId;
      }
      CpTaskBinding binding_llTaskUndone = CpTaskBinding.bind(llTaskUndone);

      id = R.id.smasherView;
      SmasherView smasherView = ViewBindings.findChildViewById(rootView, id);
      if (smasherView == null) {
        break missingId;
      }

      id = R.id.taskArea;
      FrameLayout taskArea = ViewBindings.findChildViewById(rootView, id);
      if (taskArea == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAnnounce;
      TextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new ChattingActivityBinding((RelativeLayout) rootView, announceArea, chatView,
          inputView, ivBackground, binding_llTaskLove, binding_llTaskUndone, smasherView, taskArea,
          titleView, tvAnnounce, vEmpty);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one not
    // found; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
