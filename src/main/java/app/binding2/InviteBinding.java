/*
 * Holds typed references to the eleven child views of the nim_activity_invite layout, whose root
 * must be a LinearLayout. inflate builds the tree from that layout and hands it to bind, which
 * finds each id in turn and only then calls the private constructor, so every public field is set
 * on a returned instance. bind can also be used on a tree that was inflated elsewhere. The first
 * id missing in lookup order ends bind with a NullPointerException carrying that id's resource
 * name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class InviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Bound to the id ivPersonAvatar, not personAvatar; the lookup in bind is the only link between
   * the two names.
   */
  @NonNull
  public final RCImageView personAvatar;

  @NonNull
  public final RelativeLayout personCardArea;

  @NonNull
  public final RecyclerView rvPasserby;

  @NonNull
  public final EditText search;

  /**
   * Bound to the lowercase id tablayout, just as viewPager is bound to viewpager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPersonTitle;

  @NonNull
  public final TextView tvPersonUid;

  @NonNull
  public final ViewPager viewPager;

  private InviteBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull RCImageView personAvatar, @NonNull RelativeLayout personCardArea,
      @NonNull RecyclerView rvPasserby, @NonNull EditText search, @NonNull TabLayout tabLayout,
      @NonNull TitleView titleView, @NonNull TextView tvPersonName,
      @NonNull TextView tvPersonTitle, @NonNull TextView tvPersonUid, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.personAvatar = personAvatar;
    this.personCardArea = personCardArea;
    this.rvPasserby = rvPasserby;
    this.search = search;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tvPersonName = tvPersonName;
    this.tvPersonTitle = tvPersonTitle;
    this.tvPersonUid = tvPersonUid;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater cannot build layout parameters for the root from a
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root is returned rather than the
    // parent; a non-null parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.nim_activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the failed id, skipping the
    // constructor.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivPersonAvatar;
      // The result is cast to RCImageView, so a view of another class under this id fails with
      // ClassCastException instead of reaching the missing-id path.
      RCImageView personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = R.id.personCardArea;
      RelativeLayout personCardArea = ViewBindings.findChildViewById(rootView, id);
      if (personCardArea == null) {
        break missingId;
      }

      id = R.id.rvPasserby;
      RecyclerView rvPasserby = ViewBindings.findChildViewById(rootView, id);
      if (rvPasserby == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tvPersonTitle;
      TextView tvPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonTitle == null) {
        break missingId;
      }

      id = R.id.tvPersonUid;
      TextView tvPersonUid = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonUid == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new InviteBinding((LinearLayout) rootView, emptyView, personAvatar, personCardArea,
          rvPasserby, search, tabLayout, titleView, tvPersonName, tvPersonTitle, tvPersonUid,
          viewPager);
    }
    // Turns the numeric id into its full resource name in package:type/entry form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
