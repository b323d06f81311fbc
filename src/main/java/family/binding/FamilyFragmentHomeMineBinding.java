/*
 * Wraps the view tree of family_fragment_home_mine, whose root is a GujiRefreshLayout, and exposes
 * each required child as a public final field. Both inflate overloads end in bind, which resolves
 * the children one after another under the root and only then casts the root and calls the private
 * constructor. Any absent child stops the sequence and becomes a NullPointerException naming that
 * child's resource id. Callers keep the returned instance, read the fields directly and place
 * getRoot in the view hierarchy.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.family.R;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

public final class FamilyFragmentHomeMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as GujiRefreshLayout.
   */
  @NonNull
  private final GujiRefreshLayout rootLayout;

  @NonNull
  public final HorizontalScrollView hsvHistory;

  @NonNull
  public final RCImageView ivFamilyAvatar;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llNoFamily;

  @NonNull
  public final RelativeLayout rlMineContent;

  @NonNull
  public final SuperRelativeLayout srlMineContent;

  @NonNull
  public final TextView tvCallCount;

  @NonNull
  public final TextView tvCallTitle;

  @NonNull
  public final TextView tvConRank;

  @NonNull
  public final TextView tvConTitle;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final SuperTextView tvFamilyActive;

  @NonNull
  public final TextView tvFamilyInfo;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final SuperTextView tvFamilyStar;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvMineJoinTime;

  @NonNull
  public final TextView tvMineJoinTitle;

  @NonNull
  public final SuperTextView tvMineRole;

  @NonNull
  public final TextView tvMineRoleTitle;

  @NonNull
  public final TextView tvMineTitle;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvVisitorCount;

  @NonNull
  public final TextView tvVisitorTitle;

  @NonNull
  public final TextView tvWaterRank;

  @NonNull
  public final TextView tvWaterTitle;

  /**
   * Declared as plain View, so a view of any class carrying the vLine id satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once to a
   * non-null view and, being final, never changes.
   */
  private FamilyFragmentHomeMineBinding(@NonNull GujiRefreshLayout rootLayout,
      @NonNull HorizontalScrollView hsvHistory, @NonNull RCImageView ivFamilyAvatar,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llNoFamily,
      @NonNull RelativeLayout rlMineContent, @NonNull SuperRelativeLayout srlMineContent,
      @NonNull TextView tvCallCount, @NonNull TextView tvCallTitle, @NonNull TextView tvConRank,
      @NonNull TextView tvConTitle, @NonNull TextView tvContribution, @NonNull TextView tvCreate,
      @NonNull TextView tvEnter, @NonNull SuperTextView tvFamilyActive,
      @NonNull TextView tvFamilyInfo, @NonNull TextView tvFamilyName,
      @NonNull SuperTextView tvFamilyStar, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvJoin, @NonNull TextView tvMineJoinTime,
      @NonNull TextView tvMineJoinTitle, @NonNull SuperTextView tvMineRole,
      @NonNull TextView tvMineRoleTitle, @NonNull TextView tvMineTitle, @NonNull TextView tvRankNum,
      @NonNull TextView tvRankTitle, @NonNull TextView tvVisitorCount,
      @NonNull TextView tvVisitorTitle, @NonNull TextView tvWaterRank,
      @NonNull TextView tvWaterTitle, @NonNull View vLine) {
    this.rootLayout = rootLayout;
    this.hsvHistory = hsvHistory;
    this.ivFamilyAvatar = ivFamilyAvatar;
    this.llHistory = llHistory;
    this.llNoFamily = llNoFamily;
    this.rlMineContent = rlMineContent;
    this.srlMineContent = srlMineContent;
    this.tvCallCount = tvCallCount;
    this.tvCallTitle = tvCallTitle;
    this.tvConRank = tvConRank;
    this.tvConTitle = tvConTitle;
    this.tvContribution = tvContribution;
    this.tvCreate = tvCreate;
    this.tvEnter = tvEnter;
    this.tvFamilyActive = tvFamilyActive;
    this.tvFamilyInfo = tvFamilyInfo;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyStar = tvFamilyStar;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvJoin = tvJoin;
    this.tvMineJoinTime = tvMineJoinTime;
    this.tvMineJoinTitle = tvMineJoinTitle;
    this.tvMineRole = tvMineRole;
    this.tvMineRoleTitle = tvMineRoleTitle;
    this.tvMineTitle = tvMineTitle;
    this.tvRankNum = tvRankNum;
    this.tvRankTitle = tvRankTitle;
    this.tvVisitorCount = tvVisitorCount;
    this.tvVisitorTitle = tvVisitorTitle;
    this.tvWaterRank = tvWaterRank;
    this.tvWaterTitle = tvWaterTitle;
    this.vLine = vLine;
  }

  /**
   * Narrows the ViewBinding return type so callers get the refresh layout without casting.
   */
  @Override
  @NonNull
  public GujiRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FamilyFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, and the parent only shapes the
    // root's layout params. When attachToParent is true, the root is added to parent on the next
    // lines, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.family_fragment_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Takes a root that is already inflated, so it also serves views inflated elsewhere. It neither
   * inflates nor attaches anything.
   */
  @NonNull
  public static FamilyFragmentHomeMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the
    // exception. Leaving the block normally cannot happen, because it ends in a return.
    missingId: {
      id = R.id.hsvHistory;
      // Assigning the generic result to a typed local inserts a cast, so a child with this id but
      // a different class throws ClassCastException instead of the missing-view error.
      HorizontalScrollView hsvHistory = ViewBindings.findChildViewById(rootView, id);
      if (hsvHistory == null) {
        break missingId;
      }

      id = R.id.ivFamilyAvatar;
      RCImageView ivFamilyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAvatar == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llNoFamily;
      LinearLayout llNoFamily = ViewBindings.findChildViewById(rootView, id);
      if (llNoFamily == null) {
        break missingId;
      }

      id = R.id.rlMineContent;
      RelativeLayout rlMineContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMineContent == null) {
        break missingId;
      }

      id = R.id.srlMineContent;
      // The order of these checks decides the message. If both srlMineContent and tvCallCount are
      // absent, only srlMineContent is reported.
      SuperRelativeLayout srlMineContent = ViewBindings.findChildViewById(rootView, id);
      if (srlMineContent == null) {
        break missingId;
      }

      id = R.id.tvCallCount;
      TextView tvCallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCount == null) {
        break missingId;
      }

      id = R.id.tvCallTitle;
      TextView tvCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTitle == null) {
        break missingId;
      }

      id = R.id.tvConRank;
      TextView tvConRank = ViewBindings.findChildViewById(rootView, id);
      if (tvConRank == null) {
        break missingId;
      }

      id = R.id.tvConTitle;
      TextView tvConTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConTitle == null) {
        break missingId;
      }

      id = R.id.tvContribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvFamilyActive;
      // The same cast rule holds for SuperTextView fields: a child with this id that is not a
      // SuperTextView fails on assignment.
      SuperTextView tvFamilyActive = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyActive == null) {
        break missingId;
      }

      id = R.id.tvFamilyInfo;
      TextView tvFamilyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyInfo == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvFamilyStar;
      SuperTextView tvFamilyStar = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyStar == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvMineJoinTime;
      TextView tvMineJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMineJoinTime == null) {
        break missingId;
      }

      id = R.id.tvMineJoinTitle;
      TextView tvMineJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineJoinTitle == null) {
        break missingId;
      }

      id = R.id.tvMineRole;
      SuperTextView tvMineRole = ViewBindings.findChildViewById(rootView, id);
      if (tvMineRole == null) {
        break missingId;
      }

      id = R.id.tvMineRoleTitle;
      TextView tvMineRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineRoleTitle == null) {
        break missingId;
      }

      id = R.id.tvMineTitle;
      TextView tvMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTitle == null) {
        break missingId;
      }

      id = R.id.tvRankNum;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tvRankTitle;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.tvVisitorTitle;
      TextView tvVisitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTitle == null) {
        break missingId;
      }

      id = R.id.tvWaterRank;
      TextView tvWaterRank = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterRank == null) {
        break missingId;
      }

      id = R.id.tvWaterTitle;
      TextView tvWaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Typed as View, this check fails only when no view with the vLine id is found.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a
      // GujiRefreshLayout therefore throws ClassCastException only when all children are present;
      // with a child missing, the NullPointerException below comes first.
      return new FamilyFragmentHomeMineBinding((GujiRefreshLayout) rootView, hsvHistory,
          ivFamilyAvatar, llHistory, llNoFamily, rlMineContent, srlMineContent, tvCallCount,
          tvCallTitle, tvConRank, tvConTitle, tvContribution, tvCreate, tvEnter, tvFamilyActive,
          tvFamilyInfo, tvFamilyName, tvFamilyStar, tvHistoryTitle, tvJoin, tvMineJoinTime,
          tvMineJoinTitle, tvMineRole, tvMineRoleTitle, tvMineTitle, tvRankNum, tvRankTitle,
          tvVisitorCount, tvVisitorTitle, tvWaterRank, tvWaterTitle, vLine);
    }
    // For example, if tvJoin is the first absent child, id still holds R.id.tvJoin and
    // getResourceName returns its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout child surfaces as a NullPointerException whose message ends with that
    // resource name, so the failing id can be read straight from the crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
