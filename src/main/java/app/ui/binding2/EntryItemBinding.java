/*
 * Holds direct references to the seventeen child views of an entry item layout rooted at a
 * RelativeLayout, so a caller can fill icons, names, price, tags, expiry and click count without
 * repeated lookups. Only bind is offered, so the caller must pass a view already inflated from the
 * matching layout. bind resolves each child by id in a fixed order. It either returns a fully
 * populated binding or throws on the first id it cannot find. All fields are final, so a binding
 * does not change after construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

public final class EntryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout entryArea;

  @NonNull
  public final RCImageView ivEntryIcon;

  @NonNull
  public final RCImageView ivGiftIcon;

  @NonNull
  public final RCImageView ivPriceType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPriceArea;

  @NonNull
  public final LinearLayout llTagArea;

  @NonNull
  public final SuperTextView tvClickCount;

  @NonNull
  public final SuperTextView tvEntryInfo;

  @NonNull
  public final SuperTextView tvEntryName;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvFirstTag;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvPriceNum;

  @NonNull
  public final TextView tvSecondTag;

  @NonNull
  public final SuperView vClickStroke;

  /**
   * The constructor is private, so bindings come only from bind, which passes non-null views. The
   * call in bind must list arguments in exactly this parameter order: several neighbours share a
   * type, so a swap would still compile and bind the wrong view.
   */
  private EntryItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout entryArea,
      @NonNull RCImageView ivEntryIcon, @NonNull RCImageView ivGiftIcon,
      @NonNull RCImageView ivPriceType, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPriceArea, @NonNull LinearLayout llTagArea,
      @NonNull SuperTextView tvClickCount, @NonNull SuperTextView tvEntryInfo,
      @NonNull SuperTextView tvEntryName, @NonNull TextView tvExpireTime,
      @NonNull TextView tvFirstTag, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum,
      @NonNull TextView tvPriceNum, @NonNull TextView tvSecondTag,
      @NonNull SuperView vClickStroke) {
    this.rootView = rootView;
    this.entryArea = entryArea;
    this.ivEntryIcon = ivEntryIcon;
    this.ivGiftIcon = ivGiftIcon;
    this.ivPriceType = ivPriceType;
    this.llContent = llContent;
    this.llPriceArea = llPriceArea;
    this.llTagArea = llTagArea;
    this.tvClickCount = tvClickCount;
    this.tvEntryInfo = tvEntryInfo;
    this.tvEntryName = tvEntryName;
    this.tvExpireTime = tvExpireTime;
    this.tvFirstTag = tvFirstTag;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvPriceNum = tvPriceNum;
    this.tvSecondTag = tvSecondTag;
    this.vClickStroke = vClickStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.entryArea;
      // findChildViewById looks through the descendants of rootView rather than rootView itself,
      // so children nested inside llContent or other containers are found at any depth.
      LinearLayout entryArea = ViewBindings.findChildViewById(rootView, id);
      if (entryArea == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id. When several views are missing, the error names
      // the earliest one in this sequence. For example, a layout lacking both tvGiftName and
      // tvSecondTag reports tvGiftName.
      id = R.id.ivEntryIcon;
      RCImageView ivEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryIcon == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      RCImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivPriceType;
      RCImageView ivPriceType = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceType == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llPriceArea;
      LinearLayout llPriceArea = ViewBindings.findChildViewById(rootView, id);
      if (llPriceArea == null) {
        break missingId;
      }

      id = R.id.llTagArea;
      LinearLayout llTagArea = ViewBindings.findChildViewById(rootView, id);
      if (llTagArea == null) {
        break missingId;
      }

      id = R.id.tvClickCount;
      SuperTextView tvClickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClickCount == null) {
        break missingId;
      }

      id = R.id.tvEntryInfo;
      SuperTextView tvEntryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryInfo == null) {
        break missingId;
      }

      id = R.id.tvEntryName;
      SuperTextView tvEntryName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryName == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvFirstTag;
      TextView tvFirstTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTag == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tvPriceNum;
      TextView tvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNum == null) {
        break missingId;
      }

      id = R.id.tvSecondTag;
      TextView tvSecondTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTag == null) {
        break missingId;
      }

      id = R.id.vClickStroke;
      SuperView vClickStroke = ViewBindings.findChildViewById(rootView, id);
      if (vClickStroke == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. A layout whose root is another type passes every
      // lookup and then fails here with ClassCastException.
      return new EntryItemBinding((RelativeLayout) rootView, entryArea, ivEntryIcon, ivGiftIcon,
          ivPriceType, llContent, llPriceArea, llTagArea, tvClickCount, tvEntryInfo, tvEntryName,
          tvExpireTime, tvFirstTag, tvGiftName, tvGiftNum, tvPriceNum, tvSecondTag, vClickStroke);
    }
    // This line is reached only through a break, so id holds the first unresolved lookup.
    // getResourceName turns it into the package:id/name form, for example ending in
    // id/tvExpireTime. It throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
