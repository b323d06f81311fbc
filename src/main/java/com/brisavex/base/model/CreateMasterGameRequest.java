/*
 * Collects a new game's name, rules, sort order and item id for a given pair room and sends them
 * under a fixed insert action. Callers fill the fields through setters; createEnable checks them
 * and shows a toast for the first problem, while appendParam writes whatever is set without
 * checking.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.Map;

public class CreateMasterGameRequest extends Request {

    private String pairRoomId;
    private long itemId = 0L;
    /**
     * 游戏名称
     */
    private String gameName;
    /**
     * 排序
     */
    private int sortOrder;
    /**
     * 游戏介绍
     */
    private String gameDesc;

    public CreateMasterGameRequest(String pairRoomId) {
        super("GAME-INSERT");
        this.pairRoomId = pairRoomId;
    }

    @Override
    public void appendParam(Map<String, String> param) {
        // item_id and sort_order are always written; the three text fields are written only when
        // non-empty.
        param.put("item_id", Long.toString(itemId));

        if (!StringUtils.isEmpty(gameName)) {
            param.put("game_name", gameName);
        }

        if (!StringUtils.isEmpty(pairRoomId)) {
            param.put("pair_room_id", pairRoomId);
        }


        if (!StringUtils.isEmpty(gameDesc)) {
            param.put("game_desc", gameDesc);
        }

        param.put("sort_order", Integer.toString(sortOrder));
    }

    /**
     * @return 是否可以创建
     */
    public boolean createEnable() {
        // Checks run in order and stop at the first failure: name, rules, room id, then the
        // numeric fields. With a name but no rules, only the rules message shows and false is
        // returned.
        if (StringUtils.isEmpty(gameName)) {
            ToastUtils.show("游戏名称不能为空");
            return false;
        }
        if (StringUtils.isEmpty(gameDesc)) {
            ToastUtils.show("游戏规则不能为空");
            return false;
        }
        if (StringUtils.isEmpty(pairRoomId)) {
            ToastUtils.show("获取房间信息失败");
            return false;
        }
        // sortOrder defaults to 0, so setSortOrder with 1 or 2 is required; the default itemId of
        // 0 passes.
        if ((sortOrder != 1 && sortOrder != 2)
                || itemId < 0) {
            ToastUtils.show("游戏创建失败");
            return false;
        }

        return true;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getGameName() {
        return gameName;
    }

    public long getItemId() {
        return itemId;
    }

    public String getPairRoomId() {
        return pairRoomId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setPairRoomId(String pairRoomId) {
        this.pairRoomId = pairRoomId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
