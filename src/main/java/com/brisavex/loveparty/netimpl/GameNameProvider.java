package com.brisavex.loveparty.netimpl;

import com.brisavex.base.model.MasterGameNameEntity;
import com.brisavex.base.model.base.PageResponse;
import com.brisavex.base.model.base.Request;
import com.brisavex.base.net.ApiClient;
import com.brisavex.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of skill-game names (技能游戏名称列表, action ITEM-RETRIEVE) the game-name picker
 * shows. getGameNames hands out the live list; while it is empty a fetch is started, and the
 * answer fills the same list.
 */
public class GameNameProvider {

    private static final GameNameProvider INSTANCE = new GameNameProvider();

    private final List<MasterGameNameEntity> gameNames = new ArrayList<>();
    private boolean loading;

    public static GameNameProvider getInstance() {
        return INSTANCE;
    }

    public List<MasterGameNameEntity> getGameNames() {
        if (gameNames.isEmpty()) {
            load();
        }
        return gameNames;
    }

    private void load() {
        if (loading) return;
        loading = true;
        ApiClient.getInstance().query(new Request.DefaultRequest(Request.ACTION_MASTER_GAME_NAME_LIST),
                new ResponseCallback<PageResponse<MasterGameNameEntity>>() {
                    @Override
                    public void onSuccess(PageResponse<MasterGameNameEntity> result) {
                        loading = false;
                        if (result.getData() != null && result.getData().getResults() != null) {
                            gameNames.clear();
                            gameNames.addAll(result.getData().getResults());
                        }
                    }

                    @Override
                    public void onFail(int code, Throwable e) {
                        loading = false;
                    }
                });
    }
}
