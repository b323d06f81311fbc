/*
 * Lays out square image tiles in wrapping rows, three tile widths to a screen, for two uses.
 * showAttachments appends remote attachment images, and a tap on one reports its index and the
 * list of URLs to the click listener. addPhotos inserts local photos with a delete button, while
 * updateAddButton keeps an add tile as the last child as long as the child count stays within
 * maxCount. Deleting a photo runs that check again and tells the delete listener, which also
 * receives taps on the add tile. The add tile is found as any child that is a LinearLayout, so
 * image tiles must not be one.
 */
package com.brisavex.market.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.market.entity.MarketEntity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;

import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeletableNinesImageView extends FlexboxLayout {
  /**
   * Compared in updateAddButton with the current children, the add tile included, plus the
   * incoming photos.
   */
  private int maxCount = 3;
  private int itemWidth;
  private LayoutParams itemParams;
  private OnDeleteListener deleteListener;
  private OnImageClickListener clickListener;

  public DeletableNinesImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFlexWrap(1); // 自动换行
    setJustifyContent(0); // 从起始端排列
    setShowDivider(SHOW_DIVIDER_MIDDLE);
    setDividerDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.divider_nines_image));
    // Screen width less 40 dp, split three ways: on a 1080 px screen at density 3 this is (1080 -
    // 120) / 3 = 320 px per side. One LayoutParams object is shared by every tile.
    itemWidth = (ResourceHelper.getInstance().getScreenWidth() - ResourceHelper.getInstance().dpToPx(40.0F)) / 3;
    itemParams = new LayoutParams(itemWidth, itemWidth);
  }

  private boolean hasAddButton() {
    for (int i = getChildCount() - 1; i >= 0; i--) {
      View child = getChildAt(i);
      if (child instanceof LinearLayout) {
        return true;
      }
    }
    return false;
  }

  private void removeAddButton() {
    for (int i = getChildCount() - 1; i >= 0; i--) {
      View child = getChildAt(i);
      if (child instanceof LinearLayout) {
        removeView(child);
        break;
      }
    }
  }

  public void setListener(OnDeleteListener listener) {
    this.deleteListener = listener;
  }

  public void setListener2(OnImageClickListener listener) {
    this.clickListener = listener;
  }

  /**
   * Tiles are appended after any children already present; nothing is cleared first, and the view
   * is made visible even for an empty list.
   */
  public void showAttachments(List<MarketEntity.RewardTask.AttachEntity> lists, ImageLoader glideRequests) {
    int count = lists.size();
    for (int i = 0; i < count; i++) {
      View addItem = createImageItem(lists.get(i).getAttach(), glideRequests, false);
      // These tiles get no delete button, so only the click listener applies to them.
      bindClickAction(i, addItem, lists);
      addView(addItem, getChildCount(), itemParams);
    }
    setVisibility(View.VISIBLE);
  }

  public void addPhotos(List<PhotoInfo> fullPlanPath, ImageLoader glideRequests) {
    int count = fullPlanPath.size();
    // Must run before the photos are inserted, because it judges the child count as it stands
    // before them.
    boolean canAppend = updateAddButton(count);
    for (int i = 0; i < count; i++) {
      PhotoInfo photoInfo = fullPlanPath.get(i);
      View addItem = createImageItem(photoInfo.getAbsolutePath(), glideRequests, true);
      // When the add tile is kept it is the last child, so each photo goes just before it;
      // otherwise photos go at the end.
      addView(addItem, getChildCount() - (canAppend ? 1 : 0), itemParams);
    }
    setVisibility(View.VISIBLE);
  }

  private View createAddButton() {
    View view = View.inflate(getContext(), R.layout.add_image_view, null);
    // Taps on the add tile go to the delete listener's onAddClick; with no listener set they do
    // nothing.
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (deleteListener != null) {
          deleteListener.onAddClick();
        }
      }
    });
    return view;
  }

  private void bindClickAction(final int position , View childAt, List<MarketEntity.RewardTask.AttachEntity> lists) {
    List<String> resUrlList = new ArrayList<>();
    // Entries with empty attach paths are left out of the array, so the click position is
    // counted among the kept entries only.
    String[] resUrlArray = new String[0];
    int arrayPosition = 0;

    // With attaches "a", empty, "b" and position 2, the array becomes [a, b] and arrayPosition
    // ends at 1, which points at "b".
    for (int i = 0; i < lists.size(); i++) {
      if (!StringUtils.isEmpty(lists.get(i).getAttach())) {
        MarketEntity.RewardTask.AttachEntity entity = lists.get(i);
        resUrlList.add(entity.getAttach());
        if (i < position) {
          arrayPosition++;
        }
      }
    }

    // If every attach is empty, the zero-length array is passed to the listener instead.
    if (resUrlList.size() > 0) {
      String[] arr = new String[resUrlList.size()];
      resUrlArray = resUrlList.toArray(arr);
    }

    String[] finalResUrlArray = resUrlArray;
    final int finalPosition = arrayPosition;
    childAt.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // 回调图片点击事件

        if (clickListener != null) {
          clickListener.onImageClick(finalPosition, finalResUrlArray);
        }
      }
    });
  }

  /**
   * 更新加号按钮
   * 总数超过maxCount 或者一次添加maxCount张时， 移除加号按钮
   * 否则在没有加号按钮时， 添加加号按钮
   *
   * @return 是否保留加号按钮
   */
  private boolean updateAddButton(int count) {
    // With maxCount 3: one photo plus the add tile (2 children) plus one new photo gives 3, which
    // is not over, so the add tile stays. Two photos plus the add tile (3) plus one more gives 4,
    // so it is removed. A batch of exactly three removes it whatever the current count.
    if (getChildCount() + count > maxCount || count == maxCount) {
      removeAddButton();
      return false;
    } else {
      // append add button when has no more than  {@link maxCount} and has no add button
      if (!hasAddButton()) {
        // Added without an index, so it lands after the existing tiles.
        addView(createAddButton(), itemParams);
      }
      return true;
    }
  }

  private View createImageItem(final String path, ImageLoader glideRequests, boolean canDelete) {
    View view = View.inflate(getContext(), R.layout.photo_item_plan_collect, null);
    ImageView image_view = view.findViewById(R.id.image_view);
    ImageView delete_btn = view.findViewById(R.id.delete_btn);
    // With no ImageLoader, a grey placeholder is shown and nothing is loaded.
    if (glideRequests != null) {
      // The same path string serves for remote attachment URLs and for local absolute file paths.
      ImageRequest<Drawable> request = glideRequests.load(path);
      request.centerCrop();
      request.into(image_view);
    } else {
      image_view.setImageDrawable(new ColorDrawable(Color.GRAY));
    }

    if (canDelete) {
      delete_btn.setVisibility(View.VISIBLE);

      delete_btn.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tile is removed first so that updateAddButton(0) counts only the remaining
          // children and can bring the add tile back. For example, after a batch of three photos,
          // deleting one leaves 2 children and the add tile is appended.
          removeView(view);
          updateAddButton(0);
          if (deleteListener != null) {
            // The listener gets the same string the tile was loaded from.
            deleteListener.onDelete(path);
          }
        }
      });
    }

    return view;
  }

  public interface OnDeleteListener {
    void onDelete(String path);

    void onAddClick();
  }

  public interface OnImageClickListener {
    void onImageClick(int position, String[] imgUrlList);
  }

  /**
   * Removes the add tile until a later delete or addPhotos call puts it back.
   */
  public void clearAddButton() {
    removeAddButton();
  }
}
