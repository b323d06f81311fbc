/*
 * Binds the team member screen layout, whose LinearLayout root holds a title bar, a search view
 * and a RecyclerView. The inflate overloads build that tree from the layout resource and pass it
 * to bind. bind looks up the three children by ID in order and throws, naming the first one that
 * is missing; otherwise it returns an immutable binding whose root is reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.loveparty.view.SearchView;
import com.brisavex.masque.R;

/**
 * 团队成员
 */
public final class TeamMemberActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TitleView titleView;

  private TeamMemberActivityBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvContent,
      @NonNull SearchView searchView, @NonNull TitleView titleView) {
    this.root = root;
    this.rvContent = rvContent;
    this.searchView = searchView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent and no attach; the caller decides where the returned root is placed.
   */
  @NonNull
  public static TeamMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is then called on
   * it.
   */
  @NonNull
  public static TeamMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent;
    // attaching, if asked for, happens in the addView call below.
    View root = inflater.inflate(R.layout.masque_activity_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id still set to the failed ID, skipping the return.
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // SearchView here is the class imported above, not the platform widget of the same name, and
      // the found view must be an instance of it for the cast to succeed.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other class.
      return new TeamMemberActivityBinding((LinearLayout) rootView, rvContent, searchView,
          titleView);
    }
    // Names the first missing view: rvContent is reported before searchView or titleView when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
