package recycler;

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

/**
 * A list of several row kinds. Each kind (view type) is registered with its layout and the
 * ItemConverter class that binds it; the item's type and key say which kind and which converter
 * instance binds it. A converter is made once per type and key, through its first constructor,
 * which takes this adapter.
 *
 * Subclasses give the type through getItemViewType(item) (or getItemType / getSectionType) and
 * may give the key through getItemKey(item) (or getItemTag / getGroupKey / getSectionKey); the
 * key defaults to the type.
 */
public abstract class BaseSectionAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    private final SparseArray<Integer> layoutResIds = new SparseArray<>();
    private final SparseArray<Class<? extends ItemConverter>> converterClasses = new SparseArray<>();
    private final Map<Integer, Map<String, ItemConverter>> converters = new HashMap<>();

    public BaseSectionAdapter(RecyclerView rv, List<T> data) {
        super(rv, 0, data);
    }

    /** Registers a row kind: its layout and the converter class that binds it. */
    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends ItemConverter> converter) {
        layoutResIds.put(type, layoutResId);
        converterClasses.put(type, converter);
        // Registering a type again replaces its class and drops its converters.
        converters.put(type, new HashMap<String, ItemConverter>());
    }

    protected void registerItemType(int type, @LayoutRes int layoutResId, Class<? extends ItemConverter> converter) {
        addItemType(type, layoutResId, converter);
    }

    protected void registerType(int type, @LayoutRes int layoutResId, Class<? extends ItemConverter> converter) {
        addItemType(type, layoutResId, converter);
    }

    /** The item's row kind. */
    protected int getItemViewType(T item) {
        return getSectionType(item);
    }

    protected int getSectionType(T item) {
        return getItemType(item);
    }

    protected int getItemType(T item) {
        return 0;
    }

    /** Which converter of the row kind binds the item; by default one per kind. */
    protected String getItemKey(T item) {
        return getItemTag(item);
    }

    protected String getItemTag(T item) {
        return getGroupKey(item);
    }

    protected String getGroupKey(T item) {
        return getSectionKey(item);
    }

    protected String getSectionKey(T item) {
        return String.valueOf(getItemViewType(item));
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemViewType(mData.get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Integer layoutResId = layoutResIds.get(viewType);
        if (layoutResId == null) {
            throw new IllegalStateException("No layout registered for item type " + viewType);
        }
        return createItemViewHolder(parent, layoutResId);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(K helper, T item, int position, boolean isScrolling) {
        ItemConverter converter = getConverter(helper.getItemViewType(), getItemKey(item));
        if (converter != null) {
            converter.convert(helper, item, position, isScrolling);
        }
    }

    private ItemConverter getConverter(int type, String key) {
        Map<String, ItemConverter> byKey = converters.get(type);
        if (byKey == null) {
            return null;
        }
        ItemConverter converter = byKey.get(key);
        if (converter == null) {
            try {
                Constructor<?> constructor = converterClasses.get(type).getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                converter = (ItemConverter) constructor.newInstance(this);
                byKey.put(key, converter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return converter;
    }

    @Override
    protected void onItemRemoved(T item) {
        super.onItemRemoved(item);
        // A key added again gets a new converter.
        Map<String, ItemConverter> byKey = converters.get(getItemViewType(item));
        if (byKey != null) {
            byKey.remove(getItemKey(item));
        }
    }
}
