/*
 * Binds each invited-friend row with the invited user's avatar, nickname, numeric ID and invite
 * time, and opens that user's profile when the row is tapped.
 */
package app.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.user.InviteFriendListActivity;
import com.brisavex.user.PersonInfoActivity;
import com.brisavex.user.R;
import com.brisavex.base.model.InviteFriendEntity;

import java.util.List;

import recycler.BaseRecyclerAdapter;

public class InviteFriendAdapter extends BaseRecyclerAdapter<InviteFriendEntity, BaseViewHolder> {

    /**
     * Context used to start the profile screen from a row tap.
     */
    private InviteFriendListActivity activity;

    public InviteFriendAdapter(InviteFriendListActivity activity, RecyclerView recyclerView, List<InviteFriendEntity> data) {
        super(recyclerView, R.layout.item_invited_friend_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviteFriendEntity item, int position, boolean isScrolling) {
        // The nested user supplies avatar and nickname, while the ID line and the profile lookup
        // use the entry's own uid.
        UserInfoEntity nf = item.getUser();
        ImageView imageView = helper.getView(com.brisavex.user.R.id.item_avatar);
        AppHelper.INSTANCE.loadAvatar(nf.getPhoto(), imageView, false);
        helper.setText(com.brisavex.user.R.id.item_name, nf.getNickName());
        // %d needs an integer type; a uid of 123 shows as ID:123.
        helper.setText(com.brisavex.user.R.id.item_id, String.format("ID:%d", item.getUid()));
        helper.setText(com.brisavex.user.R.id.item_time, item.getInviteTime());

        // A new listener is set on every bind, so a recycled row opens the profile of the item it
        // now shows.
        helper.setOnClickListener(com.brisavex.user.R.id.item_root, view -> openPersonInfo(item, view));
    }

    private void openPersonInfo(InviteFriendEntity data, View view) {
        // Starts the profile screen from the invite list activity, identified by uid.
        PersonInfoActivity.Companion.startByUid(activity, data.getUid(), -1);
    }
}
