package com.brisavex.party.adapter.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.party.R2;

import butterknife.BindView;

/**
 * Fields are filled by the ViewBinding class below, whose lookups must stay in step with these R2
 * ids.
 */
public class MasterPartyEntryItemViewHolder {

    @BindView(R2.id.ll_root)
    LinearLayout mRoot;
    @BindView(R2.id.avatar)
    ImageView mAvatar;
    @BindView(R2.id.nickname)
    TextView mName;
    @BindView(R2.id.time)
    TextView mTime;
    @BindView(R2.id.content)
    TextView mContent;
    @BindView(R2.id.follow_count)
    TextView mUnread;
}
