/*
 * Supplies rows for a VerticalBannerView: createView inflates one family_item_message row, and
 * bindView writes a TextHolder's text into that row's tv_01 TextView.
 */
package app.family.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisavex.family.R;
import com.brisavex.family.model.entity.TextHolder;
import com.brisavex.family.view.BannerAdapter;
import com.brisavex.family.view.VerticalBannerView;

import java.util.List;

public class MessageBannerAdapter extends BannerAdapter<TextHolder> {
    public MessageBannerAdapter(List<TextHolder> datas) {
        super(datas);
    }

    @Override
    public void bindView(View view, TextHolder data) {
        // A null row or holder leaves the row unchanged instead of throwing.
        if (view == null || data == null) {
            return;
        }
        TextView textView = view.findViewById(R.id.tv_01);
        textView.setText(data.getText());
    }

    @Override
    public View createView(VerticalBannerView parent) {
        // With a null parent, the row root's layout_ attributes are not applied when it is
        // inflated.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.family_item_message, null);
    }
}
