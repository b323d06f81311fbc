/*
 * Shows a reply to a comment: the entity's content fills the content view behind a fixed reply
 * label, and the row root is registered for clicks.
 */
package com.brisavex.party.adapter.viewholder;

import com.brisavex.base.model.MasterCommentEntity;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.party.R;
import com.brisavex.party.adapter.MasterCommentAdapter;

public class MasterCommentReplyViewHolder extends ItemConverter<MasterCommentAdapter, BaseViewHolder, MasterCommentEntity> {

    /**
     * The single %s takes the comment content, and the rest of the text is shown as written.
     */
    private static final String CONTENT_FORMAT = "星主回复：%s";

    public MasterCommentReplyViewHolder(MasterCommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, MasterCommentEntity element, int pos, boolean displayBottomLine) {
        holder.setText(R.id.content, String.format(CONTENT_FORMAT, element.getContent()));
        holder.addOnClickListener(R.id.ll_root);
    }
}
