/*
 * Binds each apprentice row of a mentor-relationship list. The nickname is always set, and the
 * avatar is loaded only when the row has a member and the host activity offers Glide requests.
 * Both views are registered as clickable children on every bind.
 */
package com.brisavex.loveparty.ui.relation.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.AppFragment;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;

import java.util.List;

/**
 * Rows of a mentor-relationship page: each apprentice's avatar and name; both are clickable
 * children, so a tap reaches the page's ItemChildClickListener.
 */
public class MentorListAdapter extends BaseRecyclerAdapter2<MentorDetailEntity.PersonInfo, BaseViewHolder> {

    /**
     * Used only to reach the hosting activity's Glide requests for avatar loading.
     */
    private final AppFragment fragment;

    public MentorListAdapter(AppFragment fragment, RecyclerView recyclerView, List<MentorDetailEntity.PersonInfo> data) {
        super(recyclerView, R.layout.item_faction_mentor, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MentorDetailEntity.PersonInfo item, int position, boolean isScrolling) {
        UserInfoEntity member = item.getMember();
        // A row without a member shows an empty name rather than failing on null.
        helper.setText(R.id.mName, member == null ? "" : member.getNickName());
        ImageView avatar = helper.getView(R.id.mAvatar);
        // The load runs only when the member, the activity and its Glide requests are all
        // non-null; otherwise the avatar view is left as it is.
        if (member != null && fragment.getAppActivity() != null && fragment.getAppActivity().getGlideRequests() != null) {
            fragment.getAppActivity().getGlideRequests().load(member.getPhoto()).into(avatar);
        }
        helper.addOnClickListener(R.id.mAvatar, R.id.mName);
    }
}
