package recycler;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

import recyclerview.adapter.HeaderFooterRecyclerAdapter;

public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends HeaderFooterRecyclerAdapter<T, K> {

    public BaseRecyclerAdapter(RecyclerView rv, @LayoutRes int layoutResId, List<T> data) {
        super(rv, layoutResId, data);
    }

    public BaseRecyclerAdapter(RecyclerView rv, List<T> data) {
        this(rv, 0, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, layoutResId);
    }
}
