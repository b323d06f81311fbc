/*
 * Binds messages of several view types by handing each data row to an ItemConverter: addItemType
 * registers a layout resource and a converter class per view type, getItemType picks an item's
 * type, and createDefaultViewHolder inflates the registered layout. convert keeps converter
 * instances per type and item key, creating one by reflection on first use, and onItemRemoved
 * drops the instance for a removed item's key. Every type getItemType can return must be
 * registered before its rows are created or bound.
 */
package recyclerview.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MsgAdapterItem<T, K extends BaseViewHolder> extends HeaderFooterRecyclerAdapter<T, K> {

    @Override
    protected void convert(K helper, T item, int position, boolean animate) {
        String key = getItemKey(item);
        int viewType = helper.getItemViewType();
        // Default keys are the type as text, so all items of a type share one converter unless
        // getItemKey is overridden.
        ItemConverter itemConverter = viewHelpers.get(viewType).get(key);
        if (itemConverter == null) {
            try {
                Constructor<?> declaredConstructor = helperClasses.get(viewType).getDeclaredConstructors()[0];
                declaredConstructor.setAccessible(true);
                // The converter class needs a declared constructor taking this adapter as its only
                // argument; on any failure the stack trace is printed and the row stays unbound.
                itemConverter = (ItemConverter) declaredConstructor.newInstance(this);
                viewHelpers.get(viewType).put(key, itemConverter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (itemConverter != null) {
            itemConverter.convert(helper, item, position, animate);
        }
    }

    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends ItemConverter> helper) {
        if (layoutResIds == null) {
            layoutResIds = new SparseArray<>();
        }
        layoutResIds.put(type, layoutResId);
        if (helperClasses == null) {
            helperClasses = new SparseArray<>();
        }
        helperClasses.put(type, helper);
        if (viewHelpers == null) {
            viewHelpers = new HashMap<>();
        }
        // Registering a type again starts it with an empty converter cache.
        viewHelpers.put(type, new HashMap<>());
    }

    public MsgAdapterItem(RecyclerView rv, List<T> data) {
        super(rv, 0, data);
    }

    @Override
    protected void onItemRemoved(T item) {
        super.onItemRemoved(item);
        // With the default key this drops the converter shared by the whole type; the next bind
        // creates it anew.
        viewHelpers.get(getItemType(item)).remove(getItemKey(item));
    }

    /**
     * Which converter of the item's type binds it; by default getItemId, and one converter per
     * type when neither is given.
     */
    protected String getItemKey(T item) {
        return getItemId(item);
    }

    protected String getItemId(T item) {
        return String.valueOf(getItemType(item));
    }

    private SparseArray<Class<? extends ItemConverter>> helperClasses;
    private Map<Integer, Map<String, ItemConverter>> viewHelpers;

    /**
     * Similar to RecyclerView.Adapter: the item's view type (by default getItemViewType(item)).
     */
    protected int getItemType(T item) {
        return getItemViewType(item);
    }

    protected int getItemViewType(T item) {
        return 0;
    }

    /** The number of messages (data items). */
    public int getItemDataCount() {
        return getDataSize();
    }

    private SparseArray<Integer> layoutResIds;

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(mData.get(position));
    }

    private int getLayoutId(int viewType) {
        return layoutResIds.get(viewType);
    }

    @Override
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, getLayoutId(viewType));
    }
}
