/*
 * Holds two view bindings for ranking screens that share most of their structure, both with a
 * SuperRelativeLayout root. The outer class wraps the ranking page layout and the nested class
 * wraps the ranking dialog layout. Each has inflate overloads that build its layout and pass the
 * root to its own bind. Each bind looks up every required child in a fixed order, throws with the
 * resource name of the first one missing, and hands the headerArea view to a separate binding's
 * bind so the field holds that binding. Both use ids such as appBarLayout and tabMain, but each
 * lookup searches only under the root it is given.
 */
package party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.RankingHeaderBinding;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.TitleView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperFrameLayout;
import com.brisavex.view.ss.SuperLinearLayout;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

/**
 * 排行榜页面
 */
public final class MaskRankBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to SuperRelativeLayout, so a root of another
     * class fails there.
     */
    @NonNull
    private final SuperRelativeLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SuperFrameLayout flRankArea;

    /**
     * Not a view but a child binding built from the view with id headerArea, giving typed access
     * to the views nested inside that header.
     */
    @NonNull
    public final TopThreeUsersBinding headerArea;

    @NonNull
    public final RCImageView ivMyAvatar;

    @NonNull
    public final ImageView ivRankingRotate;

    @NonNull
    public final SuperLinearLayout llSubTab;

    @NonNull
    public final RelativeLayout rlMyRank;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TabLayout tabMain;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvMyName;

    @NonNull
    public final TextView tvMyNo;

    @NonNull
    public final TextView tvMyValue;

    /**
     * One of three tab texts looked up separately from tabMain; bind requires each of them,
     * checked in the order day, total, week.
     */
    @NonNull
    public final SuperTextView tvTabDay;

    @NonNull
    public final SuperTextView tvTabTotal;

    @NonNull
    public final SuperTextView tvTabWeek;

    /**
     * Typed as a plain View, so any view class under id vEmpty satisfies the lookup; it is the
     * last id checked.
     */
    @NonNull
    public final View vEmpty;

    /**
     * Receives the children in the same order bind looks them up, with headerArea already
     * converted to its binding.
     */
    private MaskRankBinding(@NonNull SuperRelativeLayout root, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull SuperFrameLayout flRankArea, @NonNull TopThreeUsersBinding headerArea, @NonNull RCImageView ivMyAvatar, @NonNull ImageView ivRankingRotate, @NonNull SuperLinearLayout llSubTab, @NonNull RelativeLayout rlMyRank, @NonNull RecyclerView rvContent, @NonNull TabLayout tabMain, @NonNull TitleView titleView, @NonNull TextView tvMyName, @NonNull TextView tvMyNo, @NonNull TextView tvMyValue, @NonNull SuperTextView tvTabDay, @NonNull SuperTextView tvTabTotal, @NonNull SuperTextView tvTabWeek, @NonNull View vEmpty) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.flRankArea = flRankArea;
        this.headerArea = headerArea;
        this.ivMyAvatar = ivMyAvatar;
        this.ivRankingRotate = ivRankingRotate;
        this.llSubTab = llSubTab;
        this.rlMyRank = rlMyRank;
        this.rvContent = rvContent;
        this.tabMain = tabMain;
        this.titleView = titleView;
        this.tvMyName = tvMyName;
        this.tvMyNo = tvMyNo;
        this.tvMyValue = tvMyValue;
        this.tvTabDay = tvTabDay;
        this.tvTabTotal = tvTabTotal;
        this.tvTabWeek = tvTabWeek;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public SuperRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree detached and without parent-specific layout parameters; the caller must
        // attach getRoot() to show it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than parent,
        // which bind needs. When attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.mask_activity_mask_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaskRankBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it still holds the id that was not found.
        int id;
        // Every lookup breaks out of this block on null, so reaching the return means all eighteen
        // views were found. Example: with llSubTab missing, the first six are found, headerArea is
        // already bound, and the exception names llSubTab.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.flRankArea;
            SuperFrameLayout flRankArea = ViewBindings.findChildViewById(rootView, id);
            if (flRankArea == null) {
                break missingId;
            }

            id = R.id.headerArea;
            // Looked up as a plain View because only its presence matters here; typed access comes
            // from the child binding made next.
            View headerArea = ViewBindings.findChildViewById(rootView, id);
            if (headerArea == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the header's child binding is created even
            // when a later view of this layout turns out missing and the whole call throws.
            // Whatever TopThreeUsersBinding.bind does about its own children happens at this
            // point.
            TopThreeUsersBinding binding_headerArea = TopThreeUsersBinding.bind(headerArea);

            id = R.id.ivMyAvatar;
            RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankingRotate;
            ImageView ivRankingRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingRotate == null) {
                break missingId;
            }

            id = R.id.llSubTab;
            SuperLinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
            if (llSubTab == null) {
                break missingId;
            }

            id = R.id.rlMyRank;
            RelativeLayout rlMyRank = ViewBindings.findChildViewById(rootView, id);
            if (rlMyRank == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tabMain;
            TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
            if (tabMain == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvMyName;
            TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyName == null) {
                break missingId;
            }

            id = R.id.tvMyNo;
            TextView tvMyNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNo == null) {
                break missingId;
            }

            id = R.id.tvMyValue;
            TextView tvMyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMyValue == null) {
                break missingId;
            }

            id = R.id.tvTabDay;
            SuperTextView tvTabDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDay == null) {
                break missingId;
            }

            id = R.id.tvTabTotal;
            SuperTextView tvTabTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTotal == null) {
                break missingId;
            }

            id = R.id.tvTabWeek;
            SuperTextView tvTabWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTabWeek == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root of another class surfaces as
            // ClassCastException rather than as a missing-id message.
            return new MaskRankBinding((SuperRelativeLayout) rootView, appBarLayout, coordinatorLayout, flRankArea, binding_headerArea, ivMyAvatar, ivRankingRotate, llSubTab, rlMyRank, rvContent, tabMain, titleView, tvMyName, tvMyNo, tvMyValue, tvTabDay, tvTabTotal, tvTabWeek, vEmpty);
        }
        // Turns the id left by the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Holds direct references to the views of the mask_dialog_playing_ranking layout so callers avoid
     * repeated lookups. Instances come only from inflate or bind.
     * (The second binding that stood under this class's name: the playing room's ranking dialog.)
     */
    public static final class MaskDialogPlayingRankingBinding implements ViewBinding {
      /**
       * Shares its name with bind's parameter; getRoot returns it, and it is the view given to
       * bind, cast to SuperRelativeLayout.
       */
      @NonNull
      private final SuperRelativeLayout rootView;

      @NonNull
      public final AppBarLayout appBarLayout;

      @NonNull
      public final CoordinatorLayout coordinatorLayout;

      @NonNull
      public final SuperFrameLayout flRankArea;

      /**
       * A child binding from app.ui.binding2, a different type from the outer class's
       * TopThreeUsersBinding, although both are bound from a view with id headerArea.
       */
      @NonNull
      public final RankingHeaderBinding headerArea;

      @NonNull
      public final RCImageView ivMyAvatar;

      /**
       * ivQuestion, ivRuleClose, ruleArea, tvRuleTitle and viewFlipper exist only in this dialog
       * binding, which in turn has no titleView or vEmpty, unlike the outer class.
       */
      @NonNull
      public final ImageView ivQuestion;

      @NonNull
      public final ImageView ivRankingRotate;

      @NonNull
      public final ImageView ivRuleClose;

      @NonNull
      public final SuperLinearLayout llSubTab;

      @NonNull
      public final RelativeLayout rlMyRank;

      /**
       * Same type as the root, but looked up as a descendant with id ruleArea rather than being
       * the root itself.
       */
      @NonNull
      public final SuperRelativeLayout ruleArea;

      @NonNull
      public final RecyclerView rvContent;

      @NonNull
      public final TabLayout tabMain;

      @NonNull
      public final TextView tvMyName;

      @NonNull
      public final TextView tvMyNo;

      @NonNull
      public final TextView tvMyValue;

      @NonNull
      public final TextView tvRuleTitle;

      @NonNull
      public final SuperTextView tvTabDay;

      @NonNull
      public final SuperTextView tvTabTotal;

      @NonNull
      public final SuperTextView tvTabWeek;

      /**
       * Checked last in bind, so a message naming viewFlipper means the other twenty children were
       * all found.
       */
      @NonNull
      public final ViewFlipper viewFlipper;

      /**
       * Arguments arrive in bind's lookup order, with headerArea already turned into its
       * RankingHeaderBinding.
       */
      private MaskDialogPlayingRankingBinding(@NonNull SuperRelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
          @NonNull CoordinatorLayout coordinatorLayout, @NonNull SuperFrameLayout flRankArea,
          @NonNull RankingHeaderBinding headerArea, @NonNull RCImageView ivMyAvatar,
          @NonNull ImageView ivQuestion, @NonNull ImageView ivRankingRotate,
          @NonNull ImageView ivRuleClose, @NonNull SuperLinearLayout llSubTab,
          @NonNull RelativeLayout rlMyRank, @NonNull SuperRelativeLayout ruleArea,
          @NonNull RecyclerView rvContent, @NonNull TabLayout tabMain, @NonNull TextView tvMyName,
          @NonNull TextView tvMyNo, @NonNull TextView tvMyValue, @NonNull TextView tvRuleTitle,
          @NonNull SuperTextView tvTabDay, @NonNull SuperTextView tvTabTotal,
          @NonNull SuperTextView tvTabWeek, @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.flRankArea = flRankArea;
        this.headerArea = headerArea;
        this.ivMyAvatar = ivMyAvatar;
        this.ivQuestion = ivQuestion;
        this.ivRankingRotate = ivRankingRotate;
        this.ivRuleClose = ivRuleClose;
        this.llSubTab = llSubTab;
        this.rlMyRank = rlMyRank;
        this.ruleArea = ruleArea;
        this.rvContent = rvContent;
        this.tabMain = tabMain;
        this.tvMyName = tvMyName;
        this.tvMyNo = tvMyNo;
        this.tvMyValue = tvMyValue;
        this.tvRuleTitle = tvRuleTitle;
        this.tvTabDay = tvTabDay;
        this.tvTabTotal = tvTabTotal;
        this.tvTabWeek = tvTabWeek;
        this.viewFlipper = viewFlipper;
      }

      @Override
      @NonNull
      public SuperRelativeLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static MaskDialogPlayingRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // As in the outer class, no parent is given, so the root is left detached and its layout
        // attributes get no parent-specific parameters.
        return inflate(inflater, null, false);
      }

      @NonNull
      public static MaskDialogPlayingRankingBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the dialog layout, not the outer class's page layout. attachToRoot stays false
        // so the returned view is this layout's root, and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.mask_dialog_playing_ranking, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static MaskDialogPlayingRankingBinding bind(@NonNull View rootView) {
        int id;
        // Works like the outer bind: a null lookup breaks out with id naming the missing view.
        // Example: if ruleArea is absent, the ten lookups before it succeed, headerArea is already
        // bound, and the exception names ruleArea.
        missingId: {
          id = R.id.appBarLayout;
          AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
          if (appBarLayout == null) {
            break missingId;
          }

          id = R.id.coordinatorLayout;
          CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
          if (coordinatorLayout == null) {
            break missingId;
          }

          id = R.id.flRankArea;
          SuperFrameLayout flRankArea = ViewBindings.findChildViewById(rootView, id);
          if (flRankArea == null) {
            break missingId;
          }

          id = R.id.headerArea;
          View headerArea = ViewBindings.findChildViewById(rootView, id);
          if (headerArea == null) {
            break missingId;
          }
          // The header's child binding is created as soon as its view is found, ahead of the
          // remaining eighteen lookups.
          RankingHeaderBinding binding_headerArea = RankingHeaderBinding.bind(headerArea);

          id = R.id.ivMyAvatar;
          RCImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
          if (ivMyAvatar == null) {
            break missingId;
          }

          id = R.id.ivQuestion;
          ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
          if (ivQuestion == null) {
            break missingId;
          }

          id = R.id.ivRankingRotate;
          ImageView ivRankingRotate = ViewBindings.findChildViewById(rootView, id);
          if (ivRankingRotate == null) {
            break missingId;
          }

          id = R.id.ivRuleClose;
          ImageView ivRuleClose = ViewBindings.findChildViewById(rootView, id);
          if (ivRuleClose == null) {
            break missingId;
          }

          id = R.id.llSubTab;
          SuperLinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
          if (llSubTab == null) {
            break missingId;
          }

          id = R.id.rlMyRank;
          RelativeLayout rlMyRank = ViewBindings.findChildViewById(rootView, id);
          if (rlMyRank == null) {
            break missingId;
          }

          id = R.id.ruleArea;
          SuperRelativeLayout ruleArea = ViewBindings.findChildViewById(rootView, id);
          if (ruleArea == null) {
            break missingId;
          }

          id = R.id.rvContent;
          RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
          if (rvContent == null) {
            break missingId;
          }

          id = R.id.tabMain;
          TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
          if (tabMain == null) {
            break missingId;
          }

          id = R.id.tvMyName;
          TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
          if (tvMyName == null) {
            break missingId;
          }

          id = R.id.tvMyNo;
          TextView tvMyNo = ViewBindings.findChildViewById(rootView, id);
          if (tvMyNo == null) {
            break missingId;
          }

          id = R.id.tvMyValue;
          TextView tvMyValue = ViewBindings.findChildViewById(rootView, id);
          if (tvMyValue == null) {
            break missingId;
          }

          id = R.id.tvRuleTitle;
          TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvRuleTitle == null) {
            break missingId;
          }

          id = R.id.tvTabDay;
          SuperTextView tvTabDay = ViewBindings.findChildViewById(rootView, id);
          if (tvTabDay == null) {
            break missingId;
          }

          id = R.id.tvTabTotal;
          SuperTextView tvTabTotal = ViewBindings.findChildViewById(rootView, id);
          if (tvTabTotal == null) {
            break missingId;
          }

          id = R.id.tvTabWeek;
          SuperTextView tvTabWeek = ViewBindings.findChildViewById(rootView, id);
          if (tvTabWeek == null) {
            break missingId;
          }

          id = R.id.viewFlipper;
          ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
          if (viewFlipper == null) {
            break missingId;
          }

          // The cast runs only after all twenty-one lookups succeed; a root of another class
          // throws ClassCastException here.
          return new MaskDialogPlayingRankingBinding((SuperRelativeLayout) rootView, appBarLayout, coordinatorLayout,
              flRankArea, binding_headerArea, ivMyAvatar, ivQuestion, ivRankingRotate, ivRuleClose,
              llSubTab, rlMyRank, ruleArea, rvContent, tabMain, tvMyName, tvMyNo, tvMyValue,
              tvRuleTitle, tvTabDay, tvTabTotal, tvTabWeek, viewFlipper);
        }
        // Resolves the id left by the last attempted lookup into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
}
