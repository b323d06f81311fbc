/*
 * Shows a grid of image paths inside a RecyclerView. In edit mode a blank string at the end of the
 * adapter's list stands for the add button, and most logic checks for it. The constructor applies
 * built-in defaults first, then XML attributes, then builds the grid, the drag helper and the
 * adapter; that order matters because initView and the adapter constructor read the span count,
 * spacing and edit flags. The public methods forward to PhotoAdapter, which owns the list, while
 * DragCallback swaps entries during long-press drags. PhotoDelegate receives the click,
 * custom-bind and move callbacks, and onMeasure grows the height to fit every row.
 */
package com.brisavex.base.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.SpacingItemDecoration;
import app.provider.ItemClickProvider;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerAdapter;

/**
 * 可排序、可删除图片、可添加图片的九宫格图片控件
 *
 * 内部使用{@link PhotoAdapter}作为RecyclerView的Adapter
 * 使用{@link DragCallback}辅助RecyclerView为拖动图片排序进行移位动画
 */
public class SortableNinePhotoLayout extends RecyclerView {
    /**
     * May stay null; every callback site checks it before calling, so events are dropped silently
     * when no delegate is set.
     */
    private PhotoDelegate delegate;
    private PhotoAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private GridLayoutManager layoutManager;

    /**
     *  是否处于编辑模式
     */
    private boolean editable;
    /**
     *  是否需要添加按钮，只有处于编辑模式plusEnable才有效
     */
    private boolean plusEnable;
    /**
     *  是否可拖动排序，只有处于编辑模式sortable才有效
     */
    private boolean sortable;
    /**
     *  删除按钮的图片资源id
     */
    private int deleteDrawableResId;
    /**
     *  要显示的图片的总数，集合中图片数量小于该该属性值，并且处于editable状态并且plusEnable为true，那么会显示添加图片按钮
     */
    private int maxItemCount;
    
    /**
     * Number of grid columns. The GridLayoutManager reads it once at initView, and onMeasure reads
     * it on each pass; setItemSpanCount updates both.
     */
    private int itemSpanCount;
    
    /**
     * Zero means onMeasure computes it from the available width on the first pass. Once it is
     * nonzero it is never recomputed, so a later width or span change keeps the old cell width.
     */
    private int itemWidth;
    
    /**
     * Cell height is itemWidth times this factor, used both in onMeasure and when sizing each cell
     * in convert.
     */
    private float itemHeightScale;

    /**
     *  每一个图片的圆角大小
     */
    private int itemCornerRadius;
    /**
     *  图片之间的间距
     */
    private int itemWhiteSpacing;
    /**
     *  加号按钮的图片资源id
     */
    private int plusDrawableResId;

    /**
     * Shown by the image loader while a photo or the plus drawable loads.
     */
    private int placeholderDrawableResId;
    
    /**
     * Marks the inflated custom cell view so recycled holders reuse it instead of inflating again,
     * and so the drag callbacks can tell custom cells from built-in ones.
     */
    private final String customLayoutTag = "item_custom_layout";
    
    /**
     * When greater than zero, each cell inflates this layout, hides the built-in image views and
     * hands binding to delegate.onCustomLayoutBind.
     */
    private int itemLayoutResId;
    
    /**
     *  是否是视频
     */
    private boolean isVideo;

    /**
     * Uses 0 for defStyleAttr, so only the attributes given in XML or a style apply.
     */
    public SortableNinePhotoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortableNinePhotoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults must come before readAttributes because each attribute read falls back to the
        // current field value. initView must come last because it uses itemSpanCount,
        // itemWhiteSpacing, editable and plusEnable.
        initDefaults();

        readAttributes(context, attrs);
        
        initView();
    }

    private void initDefaults() {
        plusEnable = true;
        sortable = true;
        editable = true;
        deleteDrawableResId = R.mipmap.ic_close_transparent_small;
        maxItemCount = 9;
        itemSpanCount = 3;
        itemWidth = 0;
        itemCornerRadius = 0;
        itemHeightScale = 1f;
        plusDrawableResId = R.mipmap.ic_add_album;
        // Converts 4dp to pixels for the current screen density.
        itemWhiteSpacing = AppHelper.INSTANCE.dp2px(4f);
        placeholderDrawableResId = R.mipmap.ic_default_avatar_empty;
    }

    /**
     *  初始化视图
     */
    private void initView() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Drag sorting is driven by long press through DragCallback; the helper must be attached
        // to this view to receive touches.
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        itemTouchHelper.attachToRecyclerView(this);

        layoutManager = new GridLayoutManager(getContext(), itemSpanCount);
        setLayoutManager(layoutManager);
        // The same spacing is passed for both gaps, and onMeasure uses that value again when it
        // adds the gaps between rows and columns.
        addItemDecoration(new SpacingItemDecoration(itemWhiteSpacing, itemWhiteSpacing, false));

        // Built after the attributes are read, because the constructor seeds the add-button entry
        // from editable and plusEnable as they are at this moment.
        adapter = new PhotoAdapter(this);
        setAdapter(adapter);

        // onItemClick is forwarded to the delegate's onDeleteClick, and onLongClick to onAddClick
        // or onPhotoClick. The item comes from the adapter field and the list from the callback's
        // adapter argument.
        addOnItemTouchListener(new ItemClickProvider<PhotoAdapter>() {

            @Override
            public void onItemClick(PhotoAdapter adapter1, View view, int position) {
                if(delegate != null) {
                    delegate.onDeleteClick(SortableNinePhotoLayout.this, view, position, adapter.getItem(position), adapter1.getPhotos());
                }
            }

            @Override
            public void onLongClick(PhotoAdapter adapter1, View view, int position) {
                // The add-button slot goes to onAddClick. Any other cell reaches onPhotoClick only
                // while its scale is at most 1, meaning not enlarged by onSelectedChanged during a
                // drag.
                if (adapter.isAddButton(position) && delegate != null) {
                    delegate.onAddClick(SortableNinePhotoLayout.this, view, position, adapter1.getPhotos());
                } else if(delegate != null && view.getScaleX() <= 1.0f){
                    delegate.onPhotoClick(SortableNinePhotoLayout.this, view, position, adapter.getItem(position), adapter1.getPhotos());
                }
            }
        });
    }

    /**
     *  测量，高度匹配内容
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 330, no padding, 3 columns, 12px spacing gives itemWidth = (330 - 0 - 0 -
        // 2 * 12) / 3 = 102.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if(itemWidth == 0) {
            itemWidth = (widthSize - getPaddingLeft() - getPaddingRight() - (itemSpanCount - 1) * itemWhiteSpacing) / itemSpanCount;
        }
        // Columns in effect for the row count; with fewer items than columns the count itself is
        // used, which still yields one row.
        int sizeRow1 = itemSpanCount;
        int itemCount = adapter.getItemCount();
        if(itemCount > 0 && itemCount < itemSpanCount) {
            sizeRow1 = itemCount;
        }
        int allHeight = 0;
        if(itemCount > 0) {
            // Ceiling division. With 5 entries and 3 columns, rows = (5 - 1) / 3 + 1 = 2, and the
            // height is 102 * 1.0 * 2 + 12 * 1 = 216. No entries gives height 0.
            int rows = (itemCount - 1) / sizeRow1 + 1;
            allHeight = (int) (itemWidth * itemHeightScale * rows) + itemWhiteSpacing * (rows - 1);
        }

        // Width is taken from the spec as is. The height never drops below the content height,
        // even when the parent's spec offers less.
        setMeasuredDimension(widthSize, Math.max(ViewGroup.resolveSize(allHeight, heightMeasureSpec), allHeight));
    }

    /**
     * Maps one styleable index onto its field and ignores unknown indexes. The corner radius and
     * item layout fall back to 0, not to the current field value.
     */
    private void applyAttribute(int attrs, TypedArray typedArray) {
        if(attrs == R.styleable.SortableNinePhotoLayout_snpl_plusEnable) {
            plusEnable = typedArray.getBoolean(attrs, plusEnable);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_sortable) {
            sortable = typedArray.getBoolean(attrs, sortable);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_deleteDrawable) {
            deleteDrawableResId = typedArray.getResourceId(attrs, deleteDrawableResId);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_maxItemCount) {
            maxItemCount = typedArray.getInteger(attrs, maxItemCount);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_itemSpanCount) {
            itemSpanCount = typedArray.getInteger(attrs, itemSpanCount);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_plusDrawable) {
            plusDrawableResId = typedArray.getResourceId(attrs, plusDrawableResId);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_itemCornerRadius) {
            itemCornerRadius = typedArray.getDimensionPixelSize(attrs, 0);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_itemWhiteSpacing) {
            itemWhiteSpacing = typedArray.getDimensionPixelSize(attrs, itemWhiteSpacing);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_placeholderDrawable) {
            placeholderDrawableResId = typedArray.getResourceId(attrs, placeholderDrawableResId);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_editable) {
            editable = typedArray.getBoolean(attrs, editable);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_itemWidth) {
            itemWidth = typedArray.getDimensionPixelSize(attrs, itemWidth);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_itemHeightScale) {
            itemHeightScale = typedArray.getFloat(attrs, itemHeightScale);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_isVideo) {
            isVideo = typedArray.getBoolean(attrs, isVideo);
        } else if(attrs == R.styleable.SortableNinePhotoLayout_snpl_itemLayoutRes) {
            itemLayoutResId = typedArray.getResourceId(attrs, 0);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Loops only over the attributes that are actually set, so fields absent from XML keep
        // their defaults; the TypedArray is recycled afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortableNinePhotoLayout);
        int N = typedArray.getIndexCount();
        for(int i = 0 ; i < N ; i++){
            int attr = typedArray.getIndex(i);
            applyAttribute(attr, typedArray);
        }
        typedArray.recycle();
    }

    /**
     *  设置PhotoLayout回调代理
     *
     * PhotoLayout委托设置
     * @param delegate
     */
    public void setDelegate(PhotoDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 删除按钮的资源id
     * @param deleteDrawableResId
     */
    public void setDeleteDrawableResId(@DrawableRes int deleteDrawableResId) {
        // No refresh is triggered. Setters of this kind take effect when cells are next bound or,
        // for maxItemCount, on the next add, remove or setData.
        this.deleteDrawableResId = deleteDrawableResId;
    }

    /**
     * 设置每个图片的圆角大小
     * @param itemCornerRadius
     */
    public void setItemCornerRadius(int itemCornerRadius) {
        this.itemCornerRadius = itemCornerRadius;
    }

    /**
     * 设置要显示的图片的总数
     * @param maxItemCount
     */
    public void setMaxItemCount(int maxItemCount) {
        // Changing the limit does not add or remove the trailing blank entry now; the add and
        // remove paths check it later.
        this.maxItemCount = maxItemCount;
    }

    /**
     * 加号按钮的图片资源id
     * @param plusDrawableResId
     */
    public void setPlusDrawableResId(@DrawableRes int plusDrawableResId) {
        this.plusDrawableResId = plusDrawableResId;
    }

    /**
     * 是否需要添加按钮，只有处于编辑模式plusEnable才有效
     * @param plusEnable
     */
    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        // Only rebinds cells. The trailing blank entry is neither inserted nor removed here, so
        // whether a button appears depends on the list already ending in a blank entry.
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否可拖动排序，只有处于编辑模式sortable才有效
     * @param sortable
     */
    public void setSortable(boolean sortable) {
        // Read by DragCallback.isLongPressDragEnabled when a drag is about to start, so no refresh
        // is needed.
        this.sortable = sortable;
    }

    /**
     *  设置图片集合
     * @param photos
     */
    public void setData(ArrayList<String> photos){
        // With an add button, photos already shown are kept in place and those missing from the
        // new list are removed. Matching paths are also removed from the caller's list, so only
        // new paths get appended behind the kept ones. Without an add button, the list is replaced
        // wholesale and the add button is appended again when there is room for it.
        if(adapter.hasAddButton()) {
            // A copy is needed because getPhotos may return a subList view of the adapter's list,
            // which removeItem would change while the loop is still running.
            List<String> current = new ArrayList<>(adapter.getPhotos());
            if(current != null && current.size() > 0) {
                // Example: shown [a, b] plus button, new list [b, c]. Entry b is dropped from the
                // new list and a is removed from the adapter. addPhotos([c]) then inserts c before
                // the blank entry, giving [b, c, ""].
                for(int i = current.size() - 1; i >= 0; i--) {
                    String currentPic = current.get(i);
                    if(photos.contains(currentPic)) {
                        photos.remove(currentPic);
                    } else {
                        adapter.removeItem(currentPic);
                    }
                }
            }

            // addPhotos strips blank entries from the list and adds nothing if the batch would
            // exceed maxItemCount.
            adapter.addPhotos(photos);
        } else {
            adapter.setNewData(photos);
            // Example: with maxItemCount 9, eight photos get a trailing "" button, while nine
            // photos get none.
            if (editable && plusEnable && adapter.getItems().size() < maxItemCount && !adapter.hasAddButton()) {
                adapter.appendItem("");
            }
        }
    }

    /**
     *  图片是否可编辑
     * @param isEditable
     */
    public void setEditable(boolean isEditable) {
        this.editable = isEditable;
        // Rebinds cells. Because hasAddButton and isAddButton also test editable, a trailing blank
        // entry stops counting as the button while editing is off.
        adapter.notifyDataSetChanged();
    }

    public void setItemSpanCount(int itemSpanCount) {
        this.itemSpanCount = itemSpanCount;
        // Only the column count changes; itemWidth keeps any value already computed by onMeasure.
        layoutManager.setSpanCount(itemSpanCount);
    }

    /**
     *  获取当前添加过的图片的集合
     * @return 当前添加过的图片的集合
     */
    public List<String> getData(){
        // With an add button this is a subList view of the adapter's items minus the trailing
        // blank entry, or a fresh empty list when only the blank exists.
        return adapter.getPhotos();
    }

    /**
     *  获取显示的图片的总数
     * @return 显示的图片的总数
     */
    public int getItemCount(){
        // Excludes the add button, so [a, b, ""] reports 2.
        return adapter.getPhotoCount();
    }

    /**
     * 删除指定位置的图片
     * @param position
     */
    public void removePhoto(int position){
        // Also restores the add button when the removal frees a slot.
        adapter.removePhoto(position);
    }

    /**
     * 显示的图片的总数
     * @return
     */
    public int getMaxItemCount(){
        return maxItemCount;
    }

    /**
     * 添加一个包含图片路径的集合
     * @param data
     */
    public void addData(ArrayList<String> data){
        // A null list is ignored. The given list loses its blank entries in place, and the batch
        // is dropped when it does not fit.
        if (data != null) {
            adapter.addPhotos(data);
        }

    }

    /**
     * 九宫格图片的适配器，编辑模式下末尾可带一个添加按钮
     */
    private class PhotoAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {

        /**
         * Starts with just the blank add-button entry when editing and plus are enabled.
         */
        public PhotoAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_sortable_nine_photo, null);
            if(editable && plusEnable) {
                getItems().add("");
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int position, boolean isTree) {
            // Recycled holders already carry the tagged custom view, so it is inflated only once
            // per holder.
            View customView =  helper.itemView.findViewWithTag(customLayoutTag);
            if(itemLayoutResId > 0 && customView == null) {
                // The view is inflated without attaching, then added at index 0 so it is drawn
                // beneath the holder's other children, such as the delete flag.
                customView = LayoutInflater.from(SortableNinePhotoLayout.this.getContext()).inflate(itemLayoutResId, (ViewGroup) helper.itemView, false);
                customView.setTag(customLayoutTag);
                ((ViewGroup)helper.itemView).addView(customView, 0);
            }
            RCImageView imageView = helper.getView(R.id.iv_item_nine_photo_photo);
            ImageView iv_flag = helper.getView(R.id.iv_item_nine_photo_flag);
            ImageView ivVideo = helper.getView(R.id.ivVideo);
            // Built-in cell: sizes the photo view to itemWidth by itemWidth times the scale and
            // applies the corner radius when it is positive.
            if(customView == null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                params.width = itemWidth;
                params.height = (int) (itemWidth * itemHeightScale);
                imageView.setLayoutParams(params);

                if(itemHeightScale == 1.0f) {
                    imageView.setRoundAsCircle(false);
                }

                if(itemCornerRadius > 0) {
                    imageView.setRadius(itemCornerRadius);
                }
            } else {
                // A custom cell hides the built-in photo and video views and takes over the cell
                // size instead.
                imageView.setVisibility(View.GONE);
                ivVideo.setVisibility(GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) customView.getLayoutParams();
                params.width = itemWidth;
                params.height = (int) (itemWidth * itemHeightScale);
                customView.setLayoutParams(params);
            }
            // The add button never shows a delete flag. A custom cell is bound through the
            // delegate with isAddButton true, while a built-in cell loads the plus drawable.
            if (isAddButton(position)) {
                iv_flag.setVisibility(View.GONE);
                if (customView != null && delegate != null) {
                    delegate.onCustomLayoutBind(customView, position, item, true);
                } else if(customView == null && AppHelper.getCurrentLoader() != null) {
                    AppHelper.getCurrentLoader()
                            .load(plusDrawableResId)
                            .placeholder(placeholderDrawableResId)
                            .centerCrop()
                            .override(itemWidth, (int) (itemWidth * itemHeightScale))
                            .into(imageView);
                }
            } else {
                // The delete flag appears on photos only while in edit mode.
                if (editable) {
                    iv_flag.setVisibility(View.VISIBLE);
                    iv_flag.setImageResource(deleteDrawableResId);
                } else {
                    iv_flag.setVisibility(View.GONE);
                }
                
                if(customView != null) {
                    if (delegate != null) {
                        delegate.onCustomLayoutBind(customView, position, item, false);
                    }
                } else {
                    // The video badge is all or nothing: every photo shows it when isVideo is set.
                    if(isVideo) {
                        ivVideo.setVisibility(View.VISIBLE);
                    } else {
                        ivVideo.setVisibility(View.GONE);
                    }
                    // With no current loader, the photo view is left without an image.
                    if(AppHelper.getCurrentLoader() != null) {
                        AppHelper.getCurrentLoader()
                                .load(item)
                                .placeholder(placeholderDrawableResId)
                                .centerCrop()
                                .override(itemWidth, (int) (itemWidth * itemHeightScale))
                                .into(imageView);
                    }
                }
            }
            // Registered on every cell, including the add button whose flag is hidden.
            helper.addOnClickListener(R.id.iv_item_nine_photo_flag);
        }

        /**
         * 获取图片的数量
         * @return
         */
        public int getPhotoCount() {
            if (hasAddButton()) {
                return getItems().size() - 1;
            } else {
                return getItems().size();
            }
        }

        /**
         * 获取当前所有图片
         * @return
         */
        public List<String> getPhotos() {
            if (hasAddButton()) {
                // A list holding only the blank entry means no photos, so a new empty list is
                // returned.
                if (getItems().size() < 2) {
                    return new ArrayList<>();
                } else {
                    return getItems().subList(0, getItems().size() - 1);
                }
            } else {
                return getItems();
            }
        }

        /**
         * 是否是添加按钮
         * @param position
         * @return
         */
        public boolean isAddButton(int position) {
            int size = getItems().size();
            // True only in edit mode with plus enabled, at the last position, when that entry is
            // blank.
            return editable && plusEnable && (position == size - 1 && StringUtil.INSTANCE.isBlank((getItem(size - 1))));
        }

        /**
         * 移除图片
         * @param position
         */
        public void removePhoto(int position) {
            // Example: max 9 with nine photos and no button; removing one leaves eight, so a blank
            // entry is appended as the button.
            removeAt(position);
            if (editable && plusEnable && getItems().size() < maxItemCount && !hasAddButton()) {
                appendItem("");
            }
        }

        /**
         *  是否有添加图片按钮
         * @return
         */
        private boolean hasAddButton() {
            // Same rule as isAddButton, applied to the last entry; an empty list has no button.
            return editable && plusEnable && (getItems().size() > 0 && StringUtil.INSTANCE.isBlank((getItem(getItems().size() - 1))));
        }

        public void addPhotos(List<String> items) {
            // Blank entries are removed back to front so the remaining indexes stay valid. This
            // changes the caller's list.
            for(int i = items.size() - 1; i >= 0; i--) {
                if(StringUtil.INSTANCE.isBlank(items.get(i))) {
                    items.remove(i);
                }
            }
            if(items.size() > 0) {
                int originSize = getItems().size();
                int targetSize = items.size();
                // Example: items [a, b, ""], max 3, adding [c] gives originSize 2 and a total of
                // 3, which reaches the max. The blank entry at index 2 is removed and c is
                // appended, so the button disappears. Under the max, the new items go before the
                // blank entry. Over the max, nothing is added.
                if(hasAddButton()) {
                    originSize -= 1;
                    int totalSize = originSize + targetSize;
                    if(totalSize == maxItemCount) {
                        getItems().remove(originSize);
                        getItems().addAll(items);
                        notifyDataSetChanged();
                    } else if(totalSize < maxItemCount) {
                        insertItems(getItems().size() - 1, items);
                        // Rebinds the blank entry, which is now at the end again after the insert.
                        notifyItemChanged(getItems().size() - 1);
                    }
                } else {
                    // Without a button, the batch is appended only if the whole batch fits;
                    // otherwise none of it is added.
                    if(originSize + targetSize <= maxItemCount) {
                        appendItems(items);
                    }
                }
            }
        }
    }

    /**
     * 使用{@link DragCallback}辅助RecyclerView为拖动图片排序进行移位动画
     */
    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging requires edit mode, sortable and more than one entry, where the blank
            // add-button entry also counts.
            return editable && sortable && adapter.getItems().size() > 1;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            // The add button gets no drag directions, so it cannot be picked up.
            if (adapter.isAddButton(viewHolder.getAdapterPosition())) {
                dragFlags = 0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // A drop onto the add button or onto a cell of another view type is refused, which
            // keeps the blank entry last.
            if (source.getItemViewType() != target.getItemViewType() || adapter.isAddButton(target.getAdapterPosition())) {
                return false;
            }

            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // The two entries are swapped rather than the range shifted. Moving from 0 to 2 in [a,
            // b, c] gives [c, b, a].
            String path1 = adapter.getItems().get(toPosition);
            String path2 = adapter.getItems().get(fromPosition);
            adapter.getItems().set(toPosition, path2);
            adapter.getItems().set(fromPosition, path1);

            adapter.notifyItemMoved(fromPosition, toPosition);
            // Rebinds every cell between the two positions. From 2 to 0, that is a start of 0 and
            // a count of 3.
            adapter.notifyItemRangeChanged(Math.min(toPosition, fromPosition), Math.abs(toPosition - fromPosition) + 1);

            if(delegate != null) {
                // The delegate gets the full item list, which still ends with the blank entry when
                // the add button is shown.
                delegate.onPhotoMoved(SortableNinePhotoLayout.this, fromPosition, toPosition, adapter.getItems());
            }

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, the cell is enlarged to 1.2 and dimmed. The enlarged scale is
            // what makes onLongClick skip the photo click.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);
                View customView =  viewHolder.itemView.findViewWithTag(customLayoutTag);
                if(customView != null) {
                    customView.setAlpha(0.7f);
                } else {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                    ImageView imageView = baseViewHolder.getView(R.id.iv_item_nine_photo_photo);
                    imageView.setColorFilter(getResources().getColor(R.color.transparent_4D));
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Scale, alpha and color filter are reset because holders are recycled and would
            // otherwise keep the drag look.
            viewHolder.itemView.setScaleX(1);
            viewHolder.itemView.setScaleY(1);
            View customView =  viewHolder.itemView.findViewWithTag(customLayoutTag);
            if(customView != null) {
                customView.setAlpha(1.0f);
            } else {
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                ImageView imageView = baseViewHolder.getView(R.id.iv_item_nine_photo_photo);
                imageView.setColorFilter(null);
            }
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Adds nothing beyond the default drawing of the dragged cell.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 回调
     */
    public static abstract class PhotoDelegate {
        /**
         * 点击图片的事件
         * @param sortableNinePhotoLayout
         * @param view
         * @param position
         * @param model
         * @param models
         */
        public abstract void onPhotoClick(SortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                          List<String> models);

        /**
         * 点击删除按钮
         * @param sortableNinePhotoLayout
         * @param view
         * @param position
         * @param model
         * @param models
         */
        public void onDeleteClick(SortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models) {

        }

        /**
         * 点击添加按钮
         * @param sortableNinePhotoLayout
         * @param view
         * @param position
         * @param models
         */
        public void onAddClick(SortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<String> models) {

        }

        /**
         * 绑定自定义布局
         * @param customView
         * @param position
         * @param model
         * @param isAddButton
         */
        public void onCustomLayoutBind(View customView, int position, String model, boolean isAddButton) {
            
        }

        /**
         *  拖拽移动图片后的回调
         * @param sortableNinePhotoLayout
         * @param fromPosition
         * @param toPosition
         * @param models
         */
        public void onPhotoMoved(SortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,  int toPosition, List<String> models) {

        }
    }
}
