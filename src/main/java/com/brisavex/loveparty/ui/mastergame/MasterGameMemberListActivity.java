/*
 * Lists the players of the game MasterGameManager currently holds, one plain TextView row per
 * member, in the order the manager returns them. Nothing is fetched here, so the list shows
 * whatever the last loaded game carried.
 */
package com.brisavex.loveparty.ui.mastergame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ui.BaseActivity;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;

/**
 * 星主游戏的玩家列表, for members of the current game.
 */
public class MasterGameMemberListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MasterGameMemberListActivity.class);
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_game_member_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.ll_master_game_members);
        List<MasterGameEntity.MemberEntity> members = MasterGameManager.getInstance().getMembers();
        if (members == null) {
            return;
        }
        // When no game is loaded the manager hands back an empty list, so the layout simply stays
        // empty.
        for (MasterGameEntity.MemberEntity member : members) {
            TextView row = new TextView(this);
            // The nickname is shown when the member's profile is present. Otherwise the uid is
            // shown as plain digits, for example "10086".
            row.setText(member.getMember() != null ? member.getMember().getNickName() : String.valueOf(member.getUid()));
            // These padding values are raw pixels, not dp, so the rows look tighter on denser
            // screens.
            row.setPadding(0, 16, 0, 16);
            list.addView(row);
        }
    }
}
