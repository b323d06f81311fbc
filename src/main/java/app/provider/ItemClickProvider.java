package app.provider;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.Set;

/**
 * Turns taps on a RecyclerView's rows into item clicks. Added with addOnItemTouchListener; a tap
 * on a child view that the row's BaseViewHolder marked with addOnClickListener (or
 * addOnLongClickListener for long presses) is reported as a child click instead.
 * Subclasses override the callbacks they need.
 */
public abstract class ItemClickProvider<A extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public void onItemClick(A adapter, View view, int position) {
    }

    public void onItemChildClick(A adapter, View view, int position) {
    }

    public void onLongClick(A adapter, View view, int position) {
    }

    public void onItemChildLongClick(A adapter, View view, int position) {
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
            int position = holder.getAdapterPosition();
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
            onItemClick(adapter, itemView, position);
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
            int position = holder.getAdapterPosition();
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
            onLongClick(adapter, itemView, position);
        }
    }
}
