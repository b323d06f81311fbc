/*
 * Converter for a spacer row in the master comment list that binds no data to its holder.
 */
package com.brisavex.party.adapter.viewholder;

import com.brisavex.base.model.MasterCommentEntity;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.party.adapter.MasterCommentAdapter;

public
class MasterCommentSpacingViewHolder extends ItemConverter<MasterCommentAdapter, BaseViewHolder, MasterCommentEntity> {
    public MasterCommentSpacingViewHolder(MasterCommentAdapter adapter) {
        super(adapter);
    }

    /**
     * The entity, position and bottom-line flag are all ignored, and no child click listener is
     * registered, so the row shows only what its layout holds.
     */
    @Override
    public void convert(BaseViewHolder holder, MasterCommentEntity data, int pos, boolean displayBottomLine) {

    }
}
