package shared.core.feature.artist.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.crazy.artist.R;
import com.bumptech.glide.Glide;

import java.util.List;

import shared.core.feature.artist.helper.MemberState;

/**
 * The settlement list: one row a member (avatar, name, amount). The rows share the settlement
 * screen's list; a member whose amount changes redraws its own row.
 */
public class MemberAdapter extends BaseRecyclerAdapter2<MemberState, BaseViewHolder> {

    public MemberAdapter(RecyclerView recyclerView, List<MemberState> list) {
        super(recyclerView, R.layout.item_artist_settlement_member, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MemberState item, final int position, boolean selected) {
        UserInfoEntity user = item.getUser();
        holder.setText(R.id.tv_name, user == null ? "" : user.getNickName());
        // Until the amount is announced the row shows the coins without the currency sign.
        holder.setText(R.id.tv_amount, item.getAmountText() != null ? item.getAmountText() : String.valueOf(item.getAmount()));
        ImageView avatar = holder.getView(R.id.iv_avatar);
        if (user != null) {
            Glide.with(avatar).load(user.getPhoto()).into(avatar);
        } else {
            Glide.with(avatar).clear(avatar);
            avatar.setImageDrawable(null);
        }
        item.setChangeListener(new Runnable() {
            @Override
            public void run() {
                int index = getData().indexOf(item);
                if (index >= 0) {
                    notifyItemChanged(index + getHeaderCount());
                }
            }
        });
    }
}
