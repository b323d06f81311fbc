/*
 * Holds typed references to the views of the trend_activity_publish_end layout, whose root must be
 * a LinearLayout. Both inflate methods inflate that layout and pass the root to bind. bind looks
 * up seventeen child views by id and builds an instance only when every one of them is found.
 * Otherwise it throws a NullPointerException that names the first missing id. The views are
 * exposed as public final fields, set once in the private constructor, and getRoot returns the
 * root.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.trend.R;
import com.nex3z.flowlayout.FlowLayout;

public final class PublishEndBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other type fails with a ClassCastException once all lookups
   * have succeeded.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FlowLayout flCheckedTags;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RecyclerView rcTags;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckedCount;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvNameRange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which passes a view here only after its lookup
   * returned non-null; every field is therefore set to a view that was found in the tree.
   */
  private PublishEndBinding(@NonNull LinearLayout root, @NonNull ImageButton btnBack,
      @NonNull TextView btnSend, @NonNull EditText etInput, @NonNull FlowLayout flCheckedTags,
      @NonNull FrameLayout flTop, @NonNull LinearLayout llChoose, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llTags, @NonNull RecyclerView rcTags, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvCheckedCount, @NonNull TextView tvCreate,
      @NonNull TextView tvCustom, @NonNull TextView tvNameRange, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.flCheckedTags = flCheckedTags;
    this.flTop = flTop;
    this.llChoose = llChoose;
    this.llCreate = llCreate;
    this.llTags = llTags;
    this.rcTags = rcTags;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvCheckedCount = tvCheckedCount;
    this.tvCreate = tvCreate;
    this.tvCustom = tvCustom;
    this.tvNameRange = tvNameRange;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout file's parameters for the root are not turned into
   * layout parameters.
   */
  @NonNull
  public static PublishEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters for the
   * root, and attachment happens afterwards through addView. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static PublishEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trend_activity_publish_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static PublishEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id holds the id
    // of the view that failed. The checks run in the order below: if btnBack and etInput are both
    // absent, the message names btnBack, because the search stops at the first miss.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flCheckedTags;
      // findChildViewById returns whatever view carries the id. If that view is not a FlowLayout,
      // the assignment throws a ClassCastException here rather than reporting a missing view.
      FlowLayout flCheckedTags = ViewBindings.findChildViewById(rootView, id);
      if (flCheckedTags == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rcTags;
      RecyclerView rcTags = ViewBindings.findChildViewById(rootView, id);
      if (rcTags == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCheckedCount;
      TextView tvCheckedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedCount == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvNameRange;
      TextView tvNameRange = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null.
      return new PublishEndBinding((LinearLayout) rootView, btnBack, btnSend, etInput,
          flCheckedTags, flTop, llChoose, llCreate, llTags, rcTags, tabLayout, tvCancel,
          tvCheckedCount, tvCreate, tvCustom, tvNameRange, tvTitle, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
