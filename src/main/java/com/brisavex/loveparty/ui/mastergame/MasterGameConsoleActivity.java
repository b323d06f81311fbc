/*
 * start puts a Box into the intent. onCreate reads it back, closes with a toast when it is
 * missing, titles the screen by the Box's type and builds a MasterGameConsoleStatusProxy over this
 * activity. For type 1 the proxy is bound at once. For any other type, the room's game is first
 * loaded through MasterGameManager and the proxy is bound when the answer arrives. The same
 * callback serves the stop request from the full action button, so stopping a game also rebinds
 * the views.
 */
package com.brisavex.loveparty.ui.mastergame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.BaseActivity;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.base.model.MasterGameRequest;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;
import com.brisavex.loveparty.ui.mastergame.proxy.MasterGameConsoleStatusProxy;

/**
 * 星主游戏控制台: opened for a chat room with a launch Box telling why (1 create a game,
 * 2 enter the room's game). MasterGameConsoleStatusProxy fills the views; the full action button
 * does what the proxy's status names.
 */
public class MasterGameConsoleActivity extends BaseActivity {

    private static final String KEY_BOX = "box";

    /**
     * 控制台的启动原因
     */
    public static class Box implements Serializable {
        /** 1 创建游戏, 2 进入游戏 */
        public int type;
        public String roomId;
    }

    public static void start(Context context, Box box) {
        Intent intent = new Intent(context, MasterGameConsoleActivity.class);
        intent.putExtra(KEY_BOX, box);
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start into, so Android requires
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Box box;
    private MasterGameConsoleStatusProxy proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_game_console);
        box = (Box) getIntent().getSerializableExtra(KEY_BOX);
        if (box == null) {
            showLoadDataFail();
            // Returning here leaves proxy null and skips every click listener below.
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title);
        // Any type other than 1, not only 2, gets the game title.
        title.setText(box.type == 1 ? "创建游戏" : "星主游戏");
        proxy = new MasterGameConsoleStatusProxy(this);
        findViewById(R.id.tv_master_game_action_full).setOnClickListener(v -> onActionFull());
        if (box.type == 1) {
            proxy.bindData(box, null);
        } else {
            MasterGameManager.getInstance().loadGame(box.roomId, callback);
        }
    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate, so this callback
     * exists by the time loadGame or requestStop receives it.
     */
    private final MasterGameManager.MasterGameCallback callback = new MasterGameManager.MasterGameCallback() {
        @Override
        public void onSuccess(MasterGameEntity masterGameEntity) {
            // The answer can arrive after the user has left, so the views are bound only while the
            // activity is alive.
            if (isActivityAlive()) {
                proxy.bindData(box, null);
            }
        }
    };

    /** Status 2: the owner ends the running game. */
    private void onActionFull() {
        // Statuses other than 2 make the button do nothing. The stop request uses the manager's
        // current game id, which is 0 when no game is held, together with the Box's room.
        if (proxy.getStatus() == 2) {
            MasterGameManager.getInstance().requestStop(new MasterGameRequest(MasterGameRequest.GAME_STOP,
                    MasterGameManager.getInstance().getGameId(), box.roomId), callback);
        }
    }

    public Box getBox() {
        return box;
    }

    /** The game could not be read: tells the user and closes the console. */
    public void showLoadDataFail() {
        showToast("加载数据失败");
        finish();
    }
}
