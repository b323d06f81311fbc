/*
 * Binds the views of layout trend_activity_publish_tag to typed fields, so callers reach each view
 * without repeated lookups. Callers either use one of the inflate overloads, which both end in
 * bind, or pass an already inflated tree straight to bind. bind resolves sixteen child views by id
 * and builds the binding only when every one is present. Otherwise it throws, so no field of a
 * returned binding is null. All fields are final and set once by the private constructor, so the
 * references never change afterwards.
 */
package app.trend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.loveparty.view.SearchView;
import com.brisavex.trend.R;

/**
 * Implements ViewBinding so generic code can get the inflated root through getRoot() without
 * knowing the concrete layout.
 */
public final class PublishTagBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its FrameLayout type depends on the cast bind
   * makes after all lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final SearchView etInput;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ScrollView llChoose;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llCreateTag;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSend;

  /**
   * These three lists are bound with no adapter or layout manager set here, so they show nothing
   * until callers attach those.
   */
  @NonNull
  public final RecyclerView rcTags;

  @NonNull
  public final RecyclerView rcTagsHistory;

  @NonNull
  public final RecyclerView rcTagsRecommend;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance. It stores the references unchecked,
   * because bind has already rejected nulls.
   */
  private PublishTagBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView checkbox, @NonNull SearchView etInput, @NonNull FrameLayout flTop,
      @NonNull ScrollView llChoose, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llCreateTag, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSend, @NonNull RecyclerView rcTags,
      @NonNull RecyclerView rcTagsHistory, @NonNull RecyclerView rcTagsRecommend,
      @NonNull TextView tvCancel, @NonNull TextView tvCreate, @NonNull TextView tvNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkbox = checkbox;
    this.etInput = etInput;
    this.flTop = flTop;
    this.llChoose = llChoose;
    this.llCreate = llCreate;
    this.llCreateTag = llCreateTag;
    this.llEmpty = llEmpty;
    this.llSend = llSend;
    this.rcTags = rcTags;
    this.rcTagsHistory = rcTagsHistory;
    this.rcTagsRecommend = rcTagsRecommend;
    this.tvCancel = tvCancel;
    this.tvCreate = tvCreate;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams until the
   * caller adds the root to a container.
   */
  @NonNull
  public static PublishTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies LayoutParams, and the inflater
    // returns the layout root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.trend_activity_publish_tag, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTagBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that failed. A full
    // pass returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etInput;
      SearchView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.llChoose;
      ScrollView llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llCreateTag;
      LinearLayout llCreateTag = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTag == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.rcTags;
      RecyclerView rcTags = ViewBindings.findChildViewById(rootView, id);
      if (rcTags == null) {
        break missingId;
      }

      id = R.id.rcTagsHistory;
      RecyclerView rcTagsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcTagsHistory == null) {
        break missingId;
      }

      id = R.id.rcTagsRecommend;
      RecyclerView rcTagsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcTagsRecommend == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a FrameLayout therefore
      // fails with ClassCastException, not with the missing-view error.
      return new PublishTagBinding((FrameLayout) rootView, btnBack, checkbox, etInput, flTop,
          llChoose, llCreate, llCreateTag, llEmpty, llSend, rcTags, rcTagsHistory, rcTagsRecommend,
          tvCancel, tvCreate, tvNumber, tvTitle);
    }
    // If the layout lacks both btnBack and tvTitle, the sequence stops at btnBack, so the message
    // names the entry ending in id/btnBack and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
