/*
 * Wraps a layout with a RecyclerView and a ViewPager under a FrameLayout root, giving typed access
 * to both. Only the three-argument inflate exists, so callers must state a parent and whether to
 * attach. It inflates detached, adds the root to parent when asked, and delegates to bind, which
 * throws if either child is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brisavex.base.R;

public final class EmojiPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvEmojiContainer;

  @NonNull
  public final ViewPager vpEmojiContainer;

  private EmojiPickerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvEmojiContainer, @NonNull ViewPager vpEmojiContainer) {
    this.rootView = rootView;
    this.rvEmojiContainer = rvEmojiContainer;
    this.vpEmojiContainer = vpEmojiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the return value is the new view rather than parent.
    // With attachToParent true, parent must be non-null for addView to run.
    View root = inflater.inflate(R.layout.view_base_emoji_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvEmojiContainer;
      RecyclerView rvEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiContainer == null) {
        break missingId;
      }

      id = R.id.vpEmojiContainer;
      ViewPager vpEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpEmojiContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException even after both
      // lookups succeed.
      return new EmojiPickerBinding((FrameLayout) rootView, rvEmojiContainer, vpEmojiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
