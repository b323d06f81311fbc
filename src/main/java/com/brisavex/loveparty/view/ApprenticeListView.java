/*
 * Shows up to ten apprentice head slots in a fixed layout, fills them from a member list and marks
 * one as selected. Callers first call bindMentor, which stores the mentor activity and level and
 * sets the level-lock text on slots six to ten. Then setApprentices binds members to slots in
 * order, offers a recommend head in the next free slot and highlights the member whose uid
 * matches. relationType, stored by setApprentices, is shared with the click listeners made in
 * bindHead and with resetHeads, and both use it to decide the selected look. Clicks select a slot
 * and are passed on to the callback set with setCallBack.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.R2;
import com.brisavex.loveparty.netimpl.PartyStatusManager;

import java.util.List;

/**
 * 徒弟列表View
 */
public class ApprenticeListView extends RelativeLayout {

    @BindView(R2.id.headView01)
    RelationHeaderView headView01;
    @BindView(R2.id.headView02)
    RelationHeaderView headView02;
    @BindView(R2.id.headView03)
    RelationHeaderView headView03;
    @BindView(R2.id.headView04)
    RelationHeaderView headView04;
    @BindView(R2.id.headView05)
    RelationHeaderView headView05;
    @BindView(R2.id.headView06)
    RelationHeaderView headView06;
    @BindView(R2.id.headView07)
    RelationHeaderView headView07;
    @BindView(R2.id.headView08)
    RelationHeaderView headView08;
    @BindView(R2.id.headView09)
    RelationHeaderView headView09;
    @BindView(R2.id.headView10)
    RelationHeaderView headView10;
    //人际关系类型
    private int relationType;
    /**
     * Set only by bindMentor and 0 until then, so slots six to ten never get a recommend head
     * before bindMentor runs.
     */
    private int level;
    /**
     * Optional; when null, head clicks still change the selected slot but are reported to no one.
     */
    private PartyStatusManager.ApprenticeCallback callBack;
    /**
     * Passed to each recommend head; it is null until bindMentor has been called.
     */
    private BaseActivity mentor;

    public ApprenticeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_apprentice, this);
        // ButterKnife.bind fills the ten headView fields from the layout inflated just above, so
        // the inflate must come first.
        ButterKnife.bind(this);
    }

    public void setCallBack(PartyStatusManager.ApprenticeCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 绑定师傅
     */
    public void bindMentor(BaseActivity mentor, int level) {
        this.mentor = mentor;
        // Example: level 65 clears the limit on slots six and seven and leaves "Lv 70", "Lv 80"
        // and "Lv 90" on slots eight to ten. Because the checks use <, a level of exactly 50
        // already unlocks slot six.
        this.level = level;
        // The first five slots have no level lock, so their limit text is always cleared.
        headView01.setLimitContent(null);
        headView02.setLimitContent(null);
        headView03.setLimitContent(null);
        headView04.setLimitContent(null);
        headView05.setLimitContent(null);
        // A slot whose level is reached has its limit text cleared.
        if (level < 50) {
            headView06.setLimitContent("Lv 50");
        } else {
            headView06.setLimitContent(null);
        }
        if (level < 60) {
            headView07.setLimitContent("Lv 60");
        } else {
            headView07.setLimitContent(null);
        }
        if (level < 70) {
            headView08.setLimitContent("Lv 70");
        } else {
            headView08.setLimitContent(null);
        }
        if (level < 80) {
            headView09.setLimitContent("Lv 80");
        } else {
            headView09.setLimitContent(null);
        }
        if (level < 90) {
            headView10.setLimitContent("Lv 90");
        } else {
            headView10.setLimitContent(null);
        }
    }

    /**
     * 设置徒弟数据
     */
    public void setApprentices(List<MentorDetailEntity.PersonInfo> members, int relationType, long memberId) {
        // Stored before any slot is bound because bindHead and resetHeads read the field rather
        // than the parameter.
        this.relationType = relationType;
        // With n members, slots one to n show them in order and slot n+1 gets a recommend head.
        // From n = 5 on, that head appears only if level reaches the lock of that slot: for
        // example, 6 members and level 55 leave slot seven empty because it needs 60. A list of
        // ten has no free slot, and a size above ten matches no case, so this switch binds
        // nothing.
        switch (members.size()) {
            case 0:
                headView01.setRecommendHead(relationType, mentor);
                break;
            case 1:
                bindHead(headView01, members.get(0));
                headView02.setRecommendHead(relationType, mentor);
                break;
            case 2:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                headView03.setRecommendHead(relationType, mentor);
                break;
            case 3:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                headView04.setRecommendHead(relationType, mentor);
                break;
            case 4:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                headView05.setRecommendHead(relationType, mentor);
                break;
            case 5:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                bindHead(headView05, members.get(4));
                if (level >= 50) {
                    headView06.setRecommendHead(relationType, mentor);
                }
                break;
            case 6:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                bindHead(headView05, members.get(4));
                bindHead(headView06, members.get(5));
                if (level >= 60) {
                    headView07.setRecommendHead(relationType, mentor);
                }
                break;
            case 7:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                bindHead(headView05, members.get(4));
                bindHead(headView06, members.get(5));
                bindHead(headView07, members.get(6));
                if (level >= 70) {
                    headView08.setRecommendHead(relationType, mentor);
                }
                break;
            case 8:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                bindHead(headView05, members.get(4));
                bindHead(headView06, members.get(5));
                bindHead(headView07, members.get(6));
                bindHead(headView08, members.get(7));
                if (level >= 80) {
                    headView09.setRecommendHead(relationType, mentor);
                }
                break;
            case 9:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                bindHead(headView05, members.get(4));
                bindHead(headView06, members.get(5));
                bindHead(headView07, members.get(6));
                bindHead(headView08, members.get(7));
                bindHead(headView09, members.get(8));
                if (level >= 90) {
                    headView10.setRecommendHead(relationType, mentor);
                }
                break;
            case 10:
                bindHead(headView01, members.get(0));
                bindHead(headView02, members.get(1));
                bindHead(headView03, members.get(2));
                bindHead(headView04, members.get(3));
                bindHead(headView05, members.get(4));
                bindHead(headView06, members.get(5));
                bindHead(headView07, members.get(6));
                bindHead(headView08, members.get(7));
                bindHead(headView09, members.get(8));
                bindHead(headView10, members.get(9));
                break;
        }
        //处理选中状态
        if (relationType == 2 || relationType == 3) {
            // Stays -1 when no member has uid memberId; then no case below matches and no slot is
            // marked.
            int index = -1;
            for (int i = 0; i < members.size(); i++) {
                // If the list holds the same uid twice, the first match wins.
                if (members.get(i).getUid() == memberId) {
                    index = i;
                    break;
                }
            }
            // Index i maps to slot i+1, the same slot the member was bound to above.
            switch (index) {
                case 0:
                    resetHeads(headView01);
                    break;
                case 1:
                    resetHeads(headView02);
                    break;
                case 2:
                    resetHeads(headView03);
                    break;
                case 3:
                    resetHeads(headView04);
                    break;
                case 4:
                    resetHeads(headView05);
                    break;
                case 5:
                    resetHeads(headView06);
                    break;
                case 6:
                    resetHeads(headView07);
                    break;
                case 7:
                    resetHeads(headView08);
                    break;
                case 8:
                    resetHeads(headView09);
                    break;
                case 9:
                    resetHeads(headView10);
                    break;
            }
        }
    }


    /**
     * 绑定用户
     */
    private void bindHead(final RelationHeaderView headView, MentorDetailEntity.PersonInfo member) {
        // The listener captures headView, so a click marks the clicked slot itself, whatever
        // member it holds.
        headView.bindMember(relationType, member, new PartyStatusManager.HeadClickListener() {
            @Override
            public void onHeadClick(MentorDetailEntity.PersonInfo info) {
                // The slot is marked before the callback runs, so the new selection is already on
                // screen when the callback is told.
                resetHeads(headView);
                if (callBack != null) {
                    callBack.onApprenticeClick(info);
                }
            }
        });
    }

    /**
     * 重置head View状态
     */
    private void resetHeads(RelationHeaderView view) {
        // The border color changes only for relation types 2 and 3; other types get only the
        // top-visibility change.
        if (relationType == 2 || relationType == 3) {
            view.setHeadBorderColor();
        }
        // Every slot's top is shown first and then only the chosen slot's top is hidden, so after
        // each call one slot stands out, whichever was chosen before.
        headView01.setHeadTopVisible(true);
        headView02.setHeadTopVisible(true);
        headView03.setHeadTopVisible(true);
        headView04.setHeadTopVisible(true);
        headView05.setHeadTopVisible(true);
        headView06.setHeadTopVisible(true);
        headView07.setHeadTopVisible(true);
        headView08.setHeadTopVisible(true);
        headView09.setHeadTopVisible(true);
        headView10.setHeadTopVisible(true);
        view.setHeadTopVisible(false);
    }
}
