/*
 * Binds a layout whose root FrameLayout is itself the home container. No child lookup happens, so
 * bind cannot fail on a missing id, only on a null or wrongly typed root.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisavex.party.R;

public final class PartyHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeLayout;

  private PartyHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout homeLayout) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyHomeBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException with the message rootView
    // before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // homeLayout and rootView refer to the same view. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout homeLayout = (FrameLayout) rootView;

    return new PartyHomeBinding((FrameLayout) rootView, homeLayout);
  }
}
