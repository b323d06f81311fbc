package app.provider;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch listener in the shape some screens use: {@link #onChildLongClick} for a tap on one of
 * the row's click children (unless overridden the same as {@link #onItemClick} with that child),
 * {@link #onItemClick} for a tap elsewhere on the row, {@link #onClick} for a long press on one of
 * the row's long-click children and {@link #onChildTouch} when a finger first lands on a row.
 * The music lists, for one, switch on the tapped child in onChildLongClick and delete on a long
 * press in onClick.
 *
 * @param <A> the adapter type of the list
 */
public abstract class ChildClickProvider<A extends RecyclerView.Adapter> extends ItemClickProvider<A> {

    /** A tap on a click child of the row. */
    public void onChildLongClick(A adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    /** A long press on a long-click child of the row. */
    @Override
    public void onClick(A adapter, View view, int position) {
    }

    /** The first touch on a row. */
    public void onChildTouch(A adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(A adapter, View view, int position) {
        onChildLongClick(adapter, view, position);
    }

    @Override
    public void onItemChildLongClick(A adapter, View view, int position) {
        onClick(adapter, view, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View itemView = rv.findChildViewUnder(e.getX(), e.getY());
            if (itemView != null) {
                int position = dataPosition(rv, rv.getChildViewHolder(itemView));
                if (position != RecyclerView.NO_POSITION) {
                    onChildTouch((A) rv.getAdapter(), itemView, position);
                }
            }
        }
        return super.onInterceptTouchEvent(rv, e);
    }
}
