package app.provider;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.Set;

import recyclerview.adapter.HeaderFooterRecyclerAdapter;

/**
 * Turns taps on a RecyclerView's rows into callbacks, as the app's listeners read them. Added with
 * addOnItemTouchListener.
 * <ul>
 * <li>A tap on a child view that the row's BaseViewHolder marked with addOnClickListener goes to
 * {@link #onItemChildClick} with that child; unless overridden it is the same as {@link #onClick},
 * and that as {@link #onItemClick}: most listeners switch on the tapped child's id or tag in
 * onItemClick (or onClick).</li>
 * <li>A tap anywhere else on the row goes to {@link #onLongClick} with the row (the listeners that
 * tell a row tap from a child tap, like the nine-photo layout, take the row tap there); unless
 * overridden it is the same as {@link #onItemClick}.</li>
 * <li>A long press on a child marked with addOnLongClickListener goes to
 * {@link #onItemChildLongClick}, one elsewhere on the row to {@link #onItemLongClick}.</li>
 * </ul>
 * The position handed over is the one the listeners read with getItem: on a
 * HeaderFooterRecyclerAdapter the data index (the adapter position less the header rows), and taps
 * on its header, footer and empty rows are not reported.
 * Subclasses override the callbacks they need.
 */
public abstract class ItemClickProvider<A extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public void onItemClick(A adapter, View view, int position) {
    }

    public void onClick(A adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    public void onItemChildClick(A adapter, View view, int position) {
        onClick(adapter, view, position);
    }

    public void onLongClick(A adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    public void onItemChildLongClick(A adapter, View view, int position) {
    }

    public void onItemLongClick(A adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** The row's position as the listeners read it (see above), or NO_POSITION. */
    static int dataPosition(RecyclerView rv, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !(rv.getAdapter() instanceof HeaderFooterRecyclerAdapter)) {
            return position;
        }
        HeaderFooterRecyclerAdapter<?, ?> adapter = (HeaderFooterRecyclerAdapter<?, ?>) rv.getAdapter();
        position -= adapter.getHeaderCount();
        return position >= 0 && position < adapter.getDataSize() ? position : RecyclerView.NO_POSITION;
    }

    private static View findChild(View itemView, Set<Integer> ids, MotionEvent e) {
        Rect rect = new Rect();
        for (Integer id : ids) {
            View child = itemView.findViewById(id);
            if (child == null || child.getVisibility() != View.VISIBLE || !child.isEnabled()) {
                continue;
            }
            child.getGlobalVisibleRect(rect);
            if (rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                return child;
            }
        }
        return null;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            RecyclerView rv = recyclerView;
            View itemView = rv.findChildViewUnder(e.getX(), e.getY());
            if (itemView == null) {
                return false;
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(itemView);
            int position = dataPosition(rv, holder);
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            A adapter = (A) rv.getAdapter();
            if (holder instanceof BaseViewHolder) {
                View child = findChild(itemView, ((BaseViewHolder) holder).getChildClickViewIds(), e);
                if (child != null) {
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
            onLongClick(adapter, itemView, position);
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLongPress(MotionEvent e) {
            RecyclerView rv = recyclerView;
            View itemView = rv.findChildViewUnder(e.getX(), e.getY());
            if (itemView == null) {
                return;
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(itemView);
            int position = dataPosition(rv, holder);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            A adapter = (A) rv.getAdapter();
            if (holder instanceof BaseViewHolder) {
                View child = findChild(itemView, ((BaseViewHolder) holder).getLongClickViewIds(), e);
                if (child != null) {
                    onItemChildLongClick(adapter, child, position);
                    return;
                }
            }
            onItemLongClick(adapter, itemView, position);
        }
    }
}
