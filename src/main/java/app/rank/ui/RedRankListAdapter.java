/*
 * Binds ranking items for a RecyclerView, where each item holds up to three ranked members shown
 * as separate rows, each with a nickname, a month-day date, an icon-prefixed score and an avatar.
 * Three layouts take turns by adapter position: getItemViewType picks a type code, and
 * onCreateViewHolder inflates the layout for that code. convert shows as many rows as the item has
 * entries, then fills each row and sets its click listener, but only while the owning fragment
 * reports itself active. The isSpiritMode flag, fixed at construction, picks the score and label
 * every row shows, and tapping a row opens the profile of that row's member by uid.
 */
package app.rank.ui;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCRelativeLayout;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.user.PersonInfoActivity;
import com.brisavex.user.R;
import com.brisavex.base.model.RedRankEntity;
import com.brisavex.loveparty.entity.RedRankListEntity;
import com.brisavex.user.rank.RedRankingFragment;

import java.util.List;

import ui.drawable.CenteredImageSpan;

import recycler.BaseRecyclerAdapter;

public class RedRankListAdapter extends BaseRecyclerAdapter<RedRankListEntity, BaseViewHolder> {

    /**
     * Host fragment: convert checks that it is still active and uses its activity to build the
     * star image, and the click handlers start the profile screen from its context.
     */
    RedRankingFragment rankingFragment;
    /**
     * Fixed for the adapter's lifetime: true reads getSpirit with the 送出 label, false reads
     * getPopular with the 收到 label.
     */
    private boolean isSpiritMode;   //这里是人气模式，还是知己模式

    public RedRankListAdapter(RedRankingFragment rankingFragment, RecyclerView recyclerView, List<RedRankListEntity> dataList, boolean isSpiritMode) {
        super(recyclerView, dataList);
        this.rankingFragment = rankingFragment;
        this.isSpiritMode = isSpiritMode;
    }

    /**
     * Type codes returned by getItemViewType and matched again in onCreateViewHolder to choose a
     * layout, so both methods must use the same three values.
     */
    private int layoutTypeMain = 0;
    private int layoutTypeOne = 1;
    private int layoutTypeTwo = 2;

    @Override
    public int getItemViewType(int position) {
        // Odd positions always use layout one, and even positions alternate between main and two.
        // Positions 0 to 7 therefore map to main, one, two, one, main, one, two, one, and the
        // pattern repeats every four.
        if (position % 2 != 0) {
            return layoutTypeOne;
        } else {
            if (position / 2 % 2 == 0) {
                return layoutTypeMain;
            } else {
                return layoutTypeTwo;
            }
        }
    }

    /**
     * Fills one item in this order: row visibility, then text, score span and avatar for each
     * entry present, then click listeners. A row is filled only when its index exists and both its
     * entry and member are non-null; otherwise the views keep whatever an earlier bind put into
     * the recycled holder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, RedRankListEntity info, int position, boolean isScrolling) {

        RCRelativeLayout iriv_item_root = holder.getView(R.id.iriv_item_root);
        RCRelativeLayout iriv_item_root01 = holder.getView(R.id.iriv_item_root_01);
        RCRelativeLayout iriv_item_root02 = holder.getView(R.id.iriv_item_root_02);

        ImageView iriv_backicon_1 = holder.getView(R.id.iriv_backicon_1);
        ImageView iriv_backicon_2 = holder.getView(R.id.iriv_backicon_2);
        ImageView iriv_backicon_3 = holder.getView(R.id.iriv_backicon_3);

        // Only sizes 1, 2 and 3 change visibility. An empty list, or one with more than three
        // entries, leaves the three rows as the recycled holder last had them.
        if (info.getRankEntityList().size() == 1) {
            //只显示第一行
            iriv_item_root.setVisibility(View.VISIBLE);
            iriv_item_root01.setVisibility(View.GONE);
            iriv_item_root02.setVisibility(View.GONE);
        } else if (info.getRankEntityList().size() == 2) {
            //再加一行第二行
            iriv_item_root.setVisibility(View.VISIBLE);
            iriv_item_root01.setVisibility(View.VISIBLE);
            iriv_item_root02.setVisibility(View.GONE);

        } else if (info.getRankEntityList().size() == 3) {
            //再加一行第三行
            iriv_item_root.setVisibility(View.VISIBLE);
            iriv_item_root01.setVisibility(View.VISIBLE);
            iriv_item_root02.setVisibility(View.VISIBLE);
        }

        //判断界面是否处于可操作状态
        if (null != rankingFragment && rankingFragment.isFragmentActive()) {
            //第一列数据
            if (info.getRankEntityList().size() > 0 && info.getRankEntityList() != null && info.getRankEntityList().get(0) != null && info.getRankEntityList().get(0).getMember() != null) {
                holder.setText(R.id.iriv_name_1, info.getRankEntityList().get(0).getMember().getNickName());
                // formatDate expects a yyyy-MM-dd style string; its own comment covers shorter
                // input.
                holder.setText(R.id.iriv_data_1, formatDate(info.getRankEntityList().get(0).getDate()));
                //当前是人气模式还是知己模式
                int popularity_num = isSpiritMode ? info.getRankEntityList().get(0).getSpirit() : info.getRankEntityList().get(0).getPopular();
                // 在第3到第5位贴图
                SpannableString starCountText = new SpannableString(isSpiritMode ? ("送出：$$ " + popularity_num) : ("收到：$$ " + popularity_num));
                // The label has a three-character prefix followed by a two-character $$
                // placeholder at indexes 3 and 4. For example, a score of 12 outside spirit mode
                // gives 收到：$$ 12, and the span below draws the star icon in place of $$.
                CenteredImageSpan d = new CenteredImageSpan(rankingFragment.getBaseActivity(), R.mipmap.usr_ic_star_yellow_mid);
                // The exclusive end of 5 covers indexes 3 and 4 only, so changing the prefix
                // length means moving both bounds.
                starCountText.setSpan(d, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tvStarCount1, starCountText);
                // The avatar load is skipped when the fragment has no activity attached.
                if (rankingFragment != null && rankingFragment.getBaseActivity() != null) {
                    //设置第一列头像
                    AppHelper.INSTANCE.loadAvatar(info.getRankEntityList().get(0).getMember().getPhoto(), iriv_backicon_1, false);
                }
            }
            //第二列数据
            if (info.getRankEntityList().size() > 1 && info.getRankEntityList() != null && info.getRankEntityList().get(1) != null && info.getRankEntityList().get(1).getMember() != null) {
                // The second row repeats the first row's steps with entry 1 and the _2 view ids.
                holder.setText(R.id.iriv_name_2, info.getRankEntityList().get(1).getMember().getNickName());
                holder.setText(R.id.iriv_data_2, formatDate(info.getRankEntityList().get(1).getDate()));

                //当前是人气模式还是知己模式
                int popularity_num = isSpiritMode ? info.getRankEntityList().get(1).getSpirit() : info.getRankEntityList().get(1).getPopular();
                // 在第3到第5位贴图
                SpannableString starCountText = new SpannableString(isSpiritMode ? ("送出：$$ " + popularity_num) : ("收到：$$ " + popularity_num));
                CenteredImageSpan d = new CenteredImageSpan(rankingFragment.getBaseActivity(), R.mipmap.usr_ic_star_yellow_mid); // 需要处理的本地资源图片
                starCountText.setSpan(d, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tvStarCount2, starCountText);
                if (rankingFragment != null && rankingFragment.getBaseActivity() != null) {
                    //设置第二列头像
                    AppHelper.INSTANCE.loadAvatar(info.getRankEntityList().get(1).getMember().getPhoto(), iriv_backicon_2, false);
                }
            }
            //第三列数据
            if (info.getRankEntityList().size() > 2 && info.getRankEntityList() != null && info.getRankEntityList().get(2) != null && info.getRankEntityList().get(2).getMember() != null) {
                // The third row repeats the same steps with entry 2 and the _3 view ids.
                holder.setText(R.id.iriv_name_3, info.getRankEntityList().get(2).getMember().getNickName());
                holder.setText(R.id.iriv_data_3, formatDate(info.getRankEntityList().get(2).getDate()));

                //当前是人气模式还是知己模式
                int popularity_num = isSpiritMode ? info.getRankEntityList().get(2).getSpirit() : info.getRankEntityList().get(2).getPopular();
                // 在第3到第5位贴图
                SpannableString starCountText = new SpannableString(isSpiritMode ? ("送出：$$ " + popularity_num) : ("收到：$$ " + popularity_num));
                CenteredImageSpan d = new CenteredImageSpan(rankingFragment.getBaseActivity(), R.mipmap.usr_ic_star_yellow_mid); // 需要处理的本地资源图片
                starCountText.setSpan(d, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tvStarCount3, starCountText);
                if (rankingFragment != null && rankingFragment.getBaseActivity() != null) {
                    //设置第三列头像
                    AppHelper.INSTANCE.loadAvatar(info.getRankEntityList().get(2).getMember().getPhoto(), iriv_backicon_3, false);
                }
            }

            // Each lambda captures this bind's item. Each handler reads its entry by a fixed
            // index, so it relies on a row being visible only when the item holds that entry.
            iriv_item_root.setOnClickListener(v -> onFirstItemClick(info, v));
            iriv_item_root01.setOnClickListener(v -> onSecondItemClick(info, v));
            iriv_item_root02.setOnClickListener(v -> onThirdItemClick(info, v));

        }

    }

    /**
     * Opens the profile of entry 0's member by uid; a null member makes the tap do nothing.
     */
    private void onFirstItemClick(RedRankListEntity info, View v) {
        RedRankEntity.Member member = info.getRankEntityList().get(0).getMember();
        if (null != member) {
            PersonInfoActivity.Companion.startByUid(rankingFragment.getContext(), member.getUid(), -1);
        }
    }

    private void onSecondItemClick(RedRankListEntity info, View v) {
        RedRankEntity.Member member = info.getRankEntityList().get(1).getMember();
        if (null != member) {
            PersonInfoActivity.Companion.startByUid(rankingFragment.getContext(), member.getUid(), -1);
        }
    }

    private void onThirdItemClick(RedRankListEntity info, View v) {
        RedRankEntity.Member member = info.getRankEntityList().get(2).getMember();
        if (null != member) {
            PersonInfoActivity.Companion.startByUid(rankingFragment.getContext(), member.getUid(), -1);
        }
    }

    /**
     * Turns a yyyy-MM-dd style string into month and day with Chinese unit characters.
     * substring(5) drops the first five characters, so yyyy-MM-dd becomes MM-dd, split gives [MM,
     * dd], and the result is MM月dd日. Input with no dash after the fifth character returns an empty
     * string, and input shorter than five characters makes substring throw.
     */
    private String formatDate(String dateString) {
        String monthDay = dateString.substring(5);
        String[] date = monthDay.split("-");
        if (date.length > 1) {
            return date[0] + "月" + date[1] + "日";
        }
        return "";
    }

    /**
     * Inflates the layout matching the view type, using the application context rather than the
     * parent's context.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = null;
        if (viewType == layoutTypeMain) {
            rootView = LayoutInflater.from(AppHelper.getApplication()).inflate(R.layout.item_red_ranking_list, parent, false);
        } else if (viewType == layoutTypeOne) {
            rootView = LayoutInflater.from(AppHelper.getApplication()).inflate(R.layout.item_red_ranking_list_01, parent, false);
        } else if (viewType == layoutTypeTwo) {
            rootView = LayoutInflater.from(AppHelper.getApplication()).inflate(R.layout.item_red_ranking_list_02, parent, false);
        }
        return new BaseViewHolder(rootView);
    }
}
