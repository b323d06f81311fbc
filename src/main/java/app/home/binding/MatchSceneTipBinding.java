/*
 * Wraps an already inflated view whose root is a FrameLayout and holds typed references to five of
 * its children: two ImageViews, a RelativeLayout and two TypeTextViews. bind resolves them by id
 * in field order and either returns a fully populated binding or throws naming the first missing
 * id; there is no inflate, so the caller must supply the inflated tree.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.text.TypeTextView;
import com.brisavex.main.R;

public final class MatchSceneTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivMatchScene;

  @NonNull
  public final ImageView ivTipGuji4;

  @NonNull
  public final RelativeLayout tipArea4;

  @NonNull
  public final TypeTextView tvTipGuji4Content;

  @NonNull
  public final TypeTextView tvTipGuji4Title;

  private MatchSceneTipBinding(@NonNull FrameLayout root, @NonNull ImageView ivMatchScene,
      @NonNull ImageView ivTipGuji4, @NonNull RelativeLayout tipArea4,
      @NonNull TypeTextView tvTipGuji4Content, @NonNull TypeTextView tvTipGuji4Title) {
    this.root = root;
    this.ivMatchScene = ivMatchScene;
    this.ivTipGuji4 = ivTipGuji4;
    this.tipArea4 = tipArea4;
    this.tvTipGuji4Content = tvTipGuji4Content;
    this.tvTipGuji4Title = tvTipGuji4Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MatchSceneTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out here with id still set to that child, so the code after the block
    // knows which one failed; if ivMatchScene is present but ivTipGuji4 is not, the error names
    // ivTipGuji4 and the remaining three are not searched.
    missingId: {
      id = R.id.ivMatchScene;
      ImageView ivMatchScene = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchScene == null) {
        break missingId;
      }

      id = R.id.ivTipGuji4;
      ImageView ivTipGuji4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTipGuji4 == null) {
        break missingId;
      }

      id = R.id.tipArea4;
      RelativeLayout tipArea4 = ViewBindings.findChildViewById(rootView, id);
      if (tipArea4 == null) {
        break missingId;
      }

      id = R.id.tvTipGuji4Content;
      TypeTextView tvTipGuji4Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGuji4Content == null) {
        break missingId;
      }

      id = R.id.tvTipGuji4Title;
      TypeTextView tvTipGuji4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGuji4Title == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new MatchSceneTipBinding((FrameLayout) rootView, ivMatchScene, ivTipGuji4, tipArea4,
          tvTipGuji4Content, tvTipGuji4Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
