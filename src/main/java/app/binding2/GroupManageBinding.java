/*
 * Holds typed references to the four child views of the nim_activity_group_manage layout, whose
 * root must be a LinearLayout. The inflate overloads build the tree and pass it to bind, which
 * looks up recyclerview, titleView, tv1 and tv2 in that order. It throws a NullPointerException
 * naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.recyclerview.SlideRecyclerView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class GroupManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  /**
   * Field names differ from the ids: firstText is bound to tv1, secondText to tv2 and recyclerView
   * to the lowercase recyclerview, so only the lookups in bind tie each field to the layout.
   */
  @NonNull
  public final SuperTextView firstText;

  @NonNull
  public final SuperTextView secondText;

  private GroupManageBinding(@NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView recyclerView, @NonNull TitleView titleView,
      @NonNull SuperTextView firstText, @NonNull SuperTextView secondText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static GroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back and can be bound.
    View root = inflater.inflate(R.layout.nim_activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.recyclerview;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv1;
      SuperTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      SuperTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new GroupManageBinding((LinearLayout) rootView, recyclerView, titleView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
