/*
 * Sends one of two guide actions, picked by the caller from the constants, with the game version
 * attached as "game_version".
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * @ClassName GameVersionRequest
 * @Description 游戏版本号
 */
public class GameVersionRequest extends Request {
    /** 查询是否已经完成新手教程 */
    public static final String CHECK_COMPLETED_ARTIST_GUIDE = "USER-GUIDE-RETRIEVE";
    /** 新手教程*/
    public static final String COMPLETED_ARTIST_GUIDE = "USER-GUIDE-INSERT";

    //游戏版本号
    private String gameVersion = "20171209";

    /**
     * The action should be CHECK_COMPLETED_ARTIST_GUIDE or COMPLETED_ARTIST_GUIDE; the version
     * keeps its default because nothing in this class changes it.
     */
    public GameVersionRequest(String action) {
        this.action = action;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // A null or empty version leaves the parameter out.
        if (!StringUtils.isEmpty(gameVersion)) {
            params.put("game_version", gameVersion);
        }
    }
}
