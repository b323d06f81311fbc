/* Stand-in for the IndexableRecyclerView library (not served here): a list grouped under index letters (from the pinyin of each row's name), with a letter bar at the side that jumps to a group and shows its letter in an overlay. */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexableLayout extends FrameLayout {
    /** Groups by index letter, keeping the given order inside a group. */
    public static final int MODE_FAST = 0;
    /** Groups by index letter and sorts each group by the whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Keeps the given order; a title goes wherever the letter changes. */
    public static final int MODE_NONE = 2;

    private static final int TYPE_TITLE = 0, TYPE_CONTENT = 1;

    private static final class Row {
        final String title;
        final IndexableEntity entity;
        final int originalPosition;
        final String pinyin;

        Row(String title, IndexableEntity entity, int originalPosition, String pinyin) {
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.pinyin = pinyin;
        }
    }

    private final RecyclerView recycler;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final List<Row> rows = new ArrayList<>();
    private final List<String> letters = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private final Runnable rebuild = this::rebuild;
    private IndexableAdapter<?> adapter;
    private int compareMode = MODE_FAST;
    private boolean overlayEnabled;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(rowAdapter);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterObserver(rebuild);
        this.adapter = adapter;
        if (adapter != null) adapter.registerObserver(rebuild);
        rebuild();
    }

    public IndexableAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the touched letter in a round overlay of this colour while the letter bar is touched. */
    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        overlay.setBackground(bg);
        overlayEnabled = true;
    }

    /** Indexes the adapter's rows: pinyin of each name, told back to the entity, then grouped under letters A-Z and "#". */
    private void rebuild() {
        // The stub indexes and sorts the rows on the calling thread each time the adapter changes.
        // The library does this work on a background thread and shows the result afterwards.
        rows.clear();
        letters.clear();
        List<Row> entries = new ArrayList<>();
        List<? extends IndexableEntity> data = adapter == null ? Collections.<IndexableEntity>emptyList() : adapter.items();
        for (int i = 0; i < data.size(); i++) {
            IndexableEntity entity = data.get(i);
            if (entity == null) continue;
            String pinyin = PinyinUtil.getPingYin(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyin);
            entries.add(new Row(PinyinUtil.indexLetter(pinyin), entity, i, pinyin));
        }
        if (compareMode != MODE_NONE) {
            Collections.sort(entries, (a, b) -> {
                int byLetter = letterOrder(a.title) - letterOrder(b.title);
                return byLetter != 0 || compareMode != MODE_ALL_LETTERS ? byLetter : a.pinyin.compareTo(b.pinyin);
            });
        }
        String last = null;
        for (Row entry : entries) {
            if (!entry.title.equals(last)) {
                rows.add(new Row(entry.title, null, -1, null));
                if (!letters.contains(entry.title)) letters.add(entry.title);
                last = entry.title;
            }
            rows.add(entry);
        }
        rowAdapter.notifyDataSetChanged();
        indexBar.invalidate();
    }

    private static int letterOrder(String letter) {
        return "#".equals(letter) ? 26 : letter.charAt(0) - 'A';
    }

    private void jumpTo(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).entity == null && rows.get(i).title.equals(letter)) {
                RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                else recycler.scrollToPosition(i);
                return;
            }
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            final IndexableAdapter rawAdapter = adapter;
            if (row.entity == null) {
                rawAdapter.onBindTitleViewHolder(holder, row.title);
                return;
            }
            rawAdapter.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                if (rawAdapter.clickListener != null) rawAdapter.clickListener.onItemClick(v, row.originalPosition, holder.getLayoutPosition(), row.entity);
            });
            holder.itemView.setOnLongClickListener(v -> rawAdapter.longClickListener != null
                    && rawAdapter.longClickListener.onItemLongClick(v, row.originalPosition, holder.getLayoutPosition(), row.entity));
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }

    /** The column of index letters; touching a letter jumps to its group. */
    private final class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xFF666666);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        private float rowHeight() {
            return letters.isEmpty() ? 0 : Math.min(getHeight() / (float) letters.size(), paint.getTextSize() * 1.6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float letterHeight = rowHeight();
            float top = (getHeight() - letterHeight * letters.size()) / 2f;
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int i = 0; i < letters.size(); i++) {
                float cy = top + letterHeight * i + letterHeight / 2f;
                canvas.drawText(letters.get(i), getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            float letterHeight = rowHeight();
            float top = (getHeight() - letterHeight * letters.size()) / 2f;
            int index = Math.max(0, Math.min(letters.size() - 1, (int) ((event.getY() - top) / letterHeight)));
            String letter = letters.get(index);
            jumpTo(letter);
            if (overlayEnabled) {
                overlay.setText(letter);
                overlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
