/*
 * Binds recommended-mentor cards from each MentorEntity's user: avatar, an optional family badge
 * with a colored border, a status flag and the nickname. A click listener is registered on the
 * card root.
 */
package app.relation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.user.MentorEntity;
import com.brisavex.base.util.ViewStyleUtils;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.relation.R;

import java.util.List;

import app.ui.BaseActivity;
import recycler.BaseRecyclerAdapter;

public class RecommendAdapter extends BaseRecyclerAdapter<MentorEntity, BaseViewHolder> {
    private BaseActivity listener;

    public RecommendAdapter(BaseActivity listener, RecyclerView recyclerView, List<MentorEntity> list) {
        super(recyclerView, R.layout.view_recommend_list, list);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MentorEntity data, int layoutPosition, boolean isScrolling) {
        CircleImageView headView = holder.getView(R.id.recommendHead);
        RCImageView familyView = holder.getView(R.id.recommendFamily);
        ImageView flag = holder.getView(R.id.recommendFlag);
        // Nothing in the card is filled unless both a listener and a user are present. The
        // card-root click is registered either way.
        if (listener != null && data.getUser() != null) {
            AppHelper.INSTANCE.loadAvatar(data.getUser().getPhoto(), headView, false);

            // Only users with a family get the badge, and its image and border color both come
            // from the user's family fields.
            if (data.getUser().getHasFamily()) {
                AppHelper.INSTANCE.loadAvatar(data.getUser().getFamilyPhoto(), familyView, false);
                // parseColorSafe turns the user's family color string into the border color.
                familyView.setStrokeColor(ViewStyleUtils.INSTANCE.parseColorSafe(data.getUser().getFamilyColor()));
                familyView.setVisibility(View.VISIBLE);
            } else {
                familyView.setVisibility(View.GONE);
            }
            // The hot flag wins over userType 2, and the selected state is what tells these two
            // visible cases apart; any other user hides the flag. Example: hotFlag 1 with userType
            // 2 shows a selected flag.
            if (data.getUser().getHotFlag() == 1){
                flag.setSelected(true);
                flag.setVisibility(View.VISIBLE);
            } else if (data.getUser().getUserType() == 2) {
                flag.setSelected(false);
                flag.setVisibility(View.VISIBLE);
            } else {
                flag.setVisibility(View.GONE);
            }
            holder.setText(R.id.recommendName, data.getUser().getNickName());
        }
        holder.addOnClickListener(R.id.viewRoot);
    }
}
