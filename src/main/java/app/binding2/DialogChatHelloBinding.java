/*
 * Wraps the chat-hello dialog layout, whose root is a FrameLayout holding five required children.
 * A caller either inflates a fresh tree or binds a view it already has. Both inflate overloads end
 * in bind, so a layout without any of the five ids fails the same way: a NullPointerException
 * naming the first missing one. getRoot returns the root view passed to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.pager.FixedViewPager;
import com.brisavex.nim.R;

public final class DialogChatHelloBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Switch sCheck;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  private DialogChatHelloBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llContent, @NonNull Switch sCheck, @NonNull TabLayout tabLayout,
      @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llContent = llContent;
    this.sCheck = sCheck;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent. The inflater then has no container to create layout
   * params from, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogChatHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to create fitting layout params. Asking the
    // inflater to attach would make it return the parent rather than the new root, and bind needs
    // the root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.nim_dialog_chat_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatHelloBinding bind(@NonNull View rootView) {
    // id of the first required view that is missing
    int id;
    // The order of lookups decides which id is reported. For example, if sCheck and viewPager are
    // both absent, only sCheck appears in the message, because its check comes first.
    missingId: {
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, R.id.llCancel);
      if (llCancel == null) {
        id = R.id.llCancel;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        id = R.id.llContent;
        break missingId;
      }

      Switch sCheck = ViewBindings.findChildViewById(rootView, R.id.sCheck);
      if (sCheck == null) {
        id = R.id.sCheck;
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }

      // The cast requires a FrameLayout root. Another root type throws ClassCastException here,
      // even though every child was found.
      return new DialogChatHelloBinding((FrameLayout) rootView, llCancel, llContent, sCheck,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
