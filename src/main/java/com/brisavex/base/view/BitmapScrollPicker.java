/*
 * Draws each bitmap of a scrolling picker into a target rectangle chosen by drawMode. It then
 * shrinks that rectangle by a scale that depends on how far the item has moved from its snap
 * point. onSizeChanged and setDrawMode set the cross-axis bounds of centerRect, and setFixedSize
 * sets those of fixedRect. drawItem then fills in the scroll-axis bounds for each item from its
 * position, scales the rectangle and draws the bitmap. All the rectangles are fields shared by
 * every draw, so drawItem depends on the cross-axis bounds having been set after the view was
 * measured.
 */
package com.brisavex.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.List;

public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {

  // 绘制模式: 1 = 填满, 3 = 固定尺寸, 其他 = 按中心区域等比缩放
  private int drawMode = 2;
  /**
   * The scale range that applyScale uses; when both are 1.0, items are drawn unscaled.
   */
  private float minScale = 1.0f, maxScale = 1.0f;
  private Rect fixedRect, centerRect, bitmapRect, drawRect;
  /**
   * -1 means no fixed size has been set yet; onSizeChanged then uses the whole view size in mode
   * 3.
   */
  private int fixedWidth = -1, fixedHeight = -1;
  private int viewWidth, viewHeight;

  public BitmapScrollPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    initRects(context);
  }

  /**
   * The rectangles are allocated once so that drawing creates no new objects on each frame.
   */
  private void initRects(Context context) {
    bitmapRect = new Rect();
    centerRect = new Rect();
    fixedRect = new Rect();
    drawRect = new Rect();
  }

  // 对绘制区域进行缩放操作
  private void applyScale(Rect rect, int snapPosition, int itemSize, float position) {
    // Shrinks rect evenly about its centre, taking px = (width - width*scale)/2 off each side.
    // Example: width 100 with minScale 0.6 gives px 20, leaving a width of 60.
    if (minScale == 1.0f && maxScale == 1.0f) {
      return;
    } else if (minScale == maxScale) {
      //恒定缩放
      float px = (rect.width() - rect.width() * minScale) / 2.0f;
      float py = (rect.height() - rect.height() * minScale) / 2.0f;
      rect.left += px;
      rect.right -= px;
      rect.top += py;
      rect.bottom -= py;
    } else {
      float px, py;
      // position is the moveLength passed in by drawItem. A neighbour moving away from the centre
      // keeps minScale. One moving toward the centre grows linearly with factor =
      // |position|/itemSize. Example: itemSize 100, position 50, min 0.6 and max 1.0 give a scale
      // of 0.8.
      if (snapPosition == -1 || snapPosition == 1) {
        //对于较小项进行缩放
        if (snapPosition == -1 && position < 0.0f || snapPosition == 1 && position > 0.0f) {
          px = (rect.width() - rect.width() * minScale) / 2.0f;
          py = (rect.height() - rect.height() * minScale) / 2.0f;
        } else {
          float factor = Math.abs(position) / itemSize;
          px = (rect.width() - (minScale + (maxScale - minScale) * factor) * rect.width()) / 2.0f;
          py = (rect.height() - (minScale + (maxScale - minScale) * factor) * rect.height()) / 2.0f;
        }
      } else if (snapPosition == 0) {
        //对于中心项进行缩放
        float factor = (itemSize - Math.abs(position)) / itemSize;
        px = (rect.width() - (minScale + (maxScale - minScale) * factor) * rect.width()) / 2.0f;
        py = (rect.height() - (minScale + (maxScale - minScale) * factor) * rect.height()) / 2.0f;
      } else {
        //对于较小项进行缩放
        px = (rect.width() - rect.width() * minScale) / 2.0f;
        py = (rect.height() - rect.height() * minScale) / 2.0f;
      }
      rect.left += px;
      rect.right -= px;
      rect.top += py;
      rect.bottom -= py;
    }
  }

  // 设置中心位置尺寸
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Uses the measured size rather than the w and h arguments.
    this.viewWidth = getMeasuredWidth();
    this.viewHeight = getMeasuredHeight();
    if (drawMode == 1) {
      if (isHorizontal()) {
        centerRect.top = 0;
        centerRect.bottom = viewHeight;
      } else {
        centerRect.left = 0;
        centerRect.right = viewWidth;
      }
    } else if (drawMode == 3) {
      // In fixed mode with no size set, the fixed rectangle covers the whole view.
      if (fixedWidth == -1) {
        fixedWidth = viewWidth;
        fixedHeight = viewHeight;
      }
      setFixedSize(fixedWidth, fixedHeight);
    } else {
      // In the default mode, the cross-axis extent is the smaller of the view's cross size and the
      // item size, centred. Example: horizontal, viewHeight 200, item width 120 gives top 40 and
      // bottom 160.
      int min = isHorizontal() ? Math.min(viewHeight, getItemWidth()) : Math.min(viewWidth, getItemHeight());
      if (isHorizontal()) {
        centerRect.top = viewHeight / 2 - min / 2;
        centerRect.bottom = viewHeight / 2 + min / 2;
      } else {
        centerRect.left = viewWidth / 2 - min / 2;
        centerRect.right = viewWidth / 2 + min / 2;
      }
    }
  }

  // 设置绘制模式
  public void setDrawMode(int drawMode) {
    // Mode 3 leaves the rectangles as they are, keeping whatever setFixedSize last set.
    int min = isHorizontal() ? Math.min(viewHeight, getItemWidth()) : Math.min(viewWidth, getItemHeight());
    this.drawMode = drawMode;
    if (drawMode == 1) {
      if (isHorizontal()) {
        centerRect.top = 0;
        centerRect.bottom = viewHeight;
      } else {
        centerRect.left = 0;
        centerRect.right = viewWidth;
      }
    } else if (drawMode != 3) {
      if (isHorizontal()) {
        centerRect.top = viewHeight / 2 - min / 2;
        centerRect.bottom = viewHeight / 2 + min / 2;
      } else {
        centerRect.left = viewWidth / 2 - min / 2;
        centerRect.right = viewWidth / 2 + min / 2;
      }
    }
    invalidate();
  }

  // 设置绘制尺寸(默认为中心居中)
  public void setFixedSize(int width, int height) {
    // Sets only the cross-axis bounds, centred; drawItem sets the scroll-axis bounds. Example:
    // viewHeight 200 and height 80 give top 60 and bottom 140.
    if (isHorizontal()) {
      fixedRect.top = (viewHeight - height) / 2;
      fixedRect.bottom = (viewHeight - height) / 2 + height;
    } else {
      fixedRect.left = (viewWidth - width) / 2;
      fixedRect.right = (viewWidth - width) / 2 + width;
    }
    this.fixedWidth = width;
    this.fixedHeight = height;
    invalidate();
  }

  @Override
  public void drawItem(Canvas canvas, List<Bitmap> items, int itemIndex, int snapPosition, float moveLength, float position) {
    int itemSize = getItemSize();
    Bitmap bitmap = items.get(itemIndex);
    // left and top stay 0, so the whole bitmap is the source.
    bitmapRect.right = bitmap.getWidth();
    bitmapRect.bottom = bitmap.getHeight();
    if (drawMode == 1) {
      if (isHorizontal()) {
        // In fill mode, the item fills its slot along the scroll axis, from position to position +
        // itemSize.
        centerRect.left = (int) (0 + position);
        centerRect.right = (int) (0 + position + itemSize - 0);
      } else {
        centerRect.top = (int) (0 + position);
        centerRect.bottom = (int) (0 + position + itemSize - 0);
      }
      drawRect.set(centerRect);
      // Scaling uses moveLength, not the item's drawing position.
      applyScale(drawRect, snapPosition, itemSize, moveLength);
      canvas.drawBitmap(bitmap, bitmapRect, drawRect, null);
    } else if (drawMode == 3) {
      int hPad, vPad;
      if (isHorizontal()) {
        // Centres the fixed size inside the slot. Example: itemSize 120, fixedWidth 80, position
        // 240 give left 260 and right 340.
        hPad = (int) position + (itemSize - fixedWidth) / 2;
        fixedRect.left = hPad;
        fixedRect.right = hPad + fixedWidth;
      } else {
        vPad = (int) position + (itemSize - fixedHeight) / 2;
        fixedRect.top = vPad;
        fixedRect.bottom = vPad + fixedHeight;
      }
      drawRect.set(fixedRect);
      applyScale(drawRect, snapPosition, itemSize, moveLength);
      canvas.drawBitmap(bitmap, bitmapRect, drawRect, null);
    } else {
      int pad;
      if (isHorizontal()) {
        // Scales the bitmap to fit the cross size, then pads the scroll axis so the aspect ratio
        // is kept. Example: height 100 and a 200x400 bitmap give ratio 0.25 and a width of 50;
        // with itemSize 120, pad is 35 and the span is position+35 to position+85.
        float ratio = centerRect.height() * 1.0f / bitmap.getHeight();
        pad = (int) ((itemSize - bitmap.getWidth() * ratio) / 2.0f);
        centerRect.left = (int) (0 + pad + position);
        centerRect.right = (int) (0 + position + itemSize - pad);
      } else {
        float ratio = centerRect.width() * 1.0f / bitmap.getWidth();
        pad = (int) ((itemSize - bitmap.getHeight() * ratio) / 2.0f);
        centerRect.top = (int) (0 + pad + position);
        centerRect.bottom = (int) (0 + position + itemSize - pad);
      }
      drawRect.set(centerRect);
      applyScale(drawRect, snapPosition, itemSize, moveLength);
      canvas.drawBitmap(bitmap, bitmapRect, drawRect, null);
    }
  }

  /**
   * Sets up the same rectangles as the two-argument constructor.
   */
  public BitmapScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initRects(context);
  }

}
