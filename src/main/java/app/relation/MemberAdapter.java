/*
 * Binds member rows (avatar, nickname, ID line) at a fixed avatar size and registers clicks on the
 * avatar and the whole row.
 */
package app.relation;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.user.MentorEntity;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.relation.FactionRelationItemFragment;
import com.brisavex.relation.R;

import java.util.List;

import recycler.BaseRecyclerAdapter;

public class MemberAdapter extends BaseRecyclerAdapter<MentorEntity.PersonInfo, BaseViewHolder> {
    private FactionRelationItemFragment fragment;
    private int avatarSize;

    public MemberAdapter(FactionRelationItemFragment fragment, RecyclerView recyclerView, List<MentorEntity.PersonInfo> list) {
        super(recyclerView, R.layout.usr_view_relation_member, list);
        this.fragment = fragment;
        // 40dp is converted to pixels once and reused for every bound row.
        avatarSize = AppHelper.INSTANCE.dp2px(40f);
    }

    @Override
    protected void convert(BaseViewHolder holder, MentorEntity.PersonInfo data, int layoutPosition, boolean isRefresh) {
        UserInfoEntity member = data.getMember();
        ImageView imageView = holder.getView(R.id.view_member_avatar);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Set on every bind, so each avatar gets the same size whatever the layout declares.
        params.width = params.height = avatarSize;

        // A null member clears both the avatar and the name, so a recycled holder does not keep
        // the previous row's values.
        if (member != null) {
            AppHelper.INSTANCE.loadAvatar(member.getPhoto(), imageView, false);
        } else {
            imageView.setImageDrawable(null);
        }
        if (member != null) {
            holder.setText(R.id.view_member_name, member.getNickName());
        } else {
            holder.setText(R.id.view_member_name, "");
        }
        holder.setVisible(R.id.view_member_name, true);

        // The ID comes from the PersonInfo itself, so it is shown even when member is null.
        holder.setText(R.id.view_member_id, String.format("唔哩ID:%d", data.getUid()));
        holder.setVisible(R.id.view_member_id, true);

        holder.addOnClickListener(R.id.view_member_avatar);
        holder.addOnClickListener(R.id.view_member);
    }
}
