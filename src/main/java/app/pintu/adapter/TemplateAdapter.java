/*
 * Binds template entries to list cells: each cell shows the thumbnail drawable resolved from the
 * entry's thumb and is marked selected when its position equals the stored selection. The title is
 * shown only for entries whose bTemplate flag is false. Changing the selection rebinds every cell,
 * so both the old and the new selected cell redraw.
 */
package app.pintu.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.components.DrawableResolver;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.nim.R;
import com.brisavex.nim.pintu.util.PiTuTemplate;
import com.brisavex.nim.pintu.view.PinImageView;

import java.util.List;

import recycler.BaseRecyclerAdapter;

/**
 * @Description 模板 adapter
 */
public class TemplateAdapter extends BaseRecyclerAdapter<PiTuTemplate.Template, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, PiTuTemplate.Template item, int position, boolean isScrolling) {
        PinImageView thumb = (PinImageView) holder.getView(R.id.template_thumb);
        int backgroundId = DrawableResolver.getBackgroundId(getItem(position).thumb);

        // The no-template entry resolves to no drawable (0), which decodes to no bitmap: its cell shows its title alone.
        thumb.setImageBitmap(backgroundId == 0 ? null : AppHelper.INSTANCE.decodeBitmapRes(backgroundId));
        thumb.setSelected(selectedPosition == position);
        holder.setText(R.id.template_name, item.title);
        holder.setVisible(R.id.template_name, !item.bTemplate);
    }

    /**
     * Starts at 0 by Java default, so the first entry shows as selected until setSelectedPosition
     * is called.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public TemplateAdapter(RecyclerView rv, List<PiTuTemplate.Template> list) {
        super(rv, R.layout.nim_pintu_item_template, list);
    }
}
