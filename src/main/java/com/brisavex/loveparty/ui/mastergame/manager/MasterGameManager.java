package com.brisavex.loveparty.ui.mastergame.manager;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.BaseApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.base.model.MasterGameRequest;
import com.brisavex.base.model.entity.Result;
import com.brisavex.party.manager.PartyManager;

import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The host's game (星主游戏) of the party room being shown: the game as the server last returned it
 * (loaded per room with GAME-DETAIL), its phase (0 sign-up, 1 playing, 90 over), its players and the
 * host's moves (next player, restart, stop). Whoever set the callback hears each change.
 */
public class MasterGameManager {

    /** Hears a finished request ([onSuccess]) or any change of the game ([onGameChanged]). */
    public abstract static class MasterGameCallback {
        public void onSuccess(MasterGameEntity masterGameEntity) {
        }

        public void onGameChanged(MasterGameEntity masterGameEntity) {
        }
    }

    private static final MasterGameManager instance = new MasterGameManager();

    public static MasterGameManager getInstance() {
        return instance;
    }

    private final BaseApi api = new BaseApi();
    private MasterGameEntity game;
    private String roomId;
    private boolean loaded;
    private MasterGameCallback callback;

    private MasterGameManager() {
    }

    public void setCallback(MasterGameCallback callback) {
        this.callback = callback;
    }

    // <editor-fold defaultState="collapsed" desc="请求">
    /** Loads the game of the room [sessionId]. */
    public void loadGame(String sessionId, MasterGameCallback listener) {
        roomId = sessionId;
        post(new MasterGameRequest(MasterGameRequest.GAME_DETAIL, 0, sessionId), listener);
    }

    public void requestNextMemberStart(MasterGameRequest request, MasterGameCallback listener) {
        post(request, listener);
    }

    public void requestRestart(MasterGameRequest request, MasterGameCallback listener) {
        post(request, listener);
    }

    public void requestStop(MasterGameRequest request, MasterGameCallback listener) {
        post(request, listener);
    }

    /** Sends [request] to the game service ("GAME-STOP" to /service/game/game-stop.htm) and keeps the game it returns. */
    private void post(MasterGameRequest request, final MasterGameCallback listener) {
        Map<String, String> params = new HashMap<>();
        request.appendParam(params);
        params.put("action", request.action);
        String url = "/service/game/" + request.action.toLowerCase(Locale.ROOT) + ".htm";
        api.post(url, params, new BaseResultObserver<Result<MasterGameEntity>>(null, true) {
            @Override
            public void onResult2(Result<MasterGameEntity> result) {
                if (result.getData() != null) {
                    game = result.getData();
                }
                loaded = true;
                if (listener != null) {
                    listener.onSuccess(game);
                }
                if (callback != null) {
                    callback.onGameChanged(game);
                }
            }
        });
    }

    /** Forgets the game as the room closes. */
    public void release() {
        game = null;
        roomId = null;
        loaded = false;
        callback = null;
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="游戏">
    public boolean isLoaded() {
        return loaded;
    }

    public long getGameId() {
        return game == null ? 0 : game.getGameId();
    }

    /** The room the game runs in, which the server takes as the game's key. */
    public String getGameKey() {
        if (game != null && !StringUtils.isEmpty(game.getPairRoomId())) {
            return game.getPairRoomId();
        }
        return roomId;
    }

    public String getGameName() {
        return game == null ? "" : game.getGameName();
    }

    public String getGameDesc() {
        return game == null ? "" : game.getGameDesc();
    }

    public String getSortText() {
        return game == null ? "" : game.getSort();
    }

    public UserInfoEntity getOwner() {
        return game == null ? null : game.getOwner();
    }

    /** The players; never null. */
    public List<MasterGameEntity.MemberEntity> getMembers() {
        if (game == null || game.getMembers() == null) {
            return new ArrayList<>();
        }
        return game.getMembers();
    }

    public MasterGameEntity.MemberEntity getCurrentMember() {
        return game == null ? null : game.getCurrent();
    }

    public boolean hasNextMember() {
        return game != null && game.hasNextMember();
    }

    /** Whether the user runs the game. */
    public boolean isOwner() {
        return game != null && !game.noGame() && game.getOwnUid() == UserConfig.getInstance().getUid();
    }

    /** Whether the user has signed up for the game. */
    public boolean isJoined() {
        return game != null && game.isJoined();
    }

    public boolean isMember() {
        return isJoined();
    }

    /** Whether the user hosts the party, whose host runs its games. */
    public boolean isMasterOnline() {
        return PartyManager.getInstance().isMaster();
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="阶段">
    /** Sign-up is open. */
    public boolean isWaiting() {
        return game != null && game.isApplyStatus();
    }

    public boolean isWaitingToStart() {
        return isWaiting();
    }

    public boolean isGameQueuing() {
        return isWaiting();
    }

    /** Signing up, and someone has signed up, so the host can start. */
    public boolean isReadyToStart() {
        return isWaiting() && !getMembers().isEmpty();
    }

    public boolean isPlaying() {
        return game != null && game.isStartStatus();
    }

    public boolean isInProgress() {
        return isPlaying();
    }

    public boolean isGameStarted() {
        return isPlaying();
    }

    public boolean isEnded() {
        return game != null && game.isOverStatus();
    }

    public boolean isFinished() {
        return isEnded();
    }

    /** No game runs: none was loaded, the room has none, or it is over. */
    public boolean isGameOver() {
        return game == null || game.noGame() || game.isOverStatus();
    }

    /** A game is signing up or being played. */
    public boolean isGameActive() {
        return !isGameOver();
    }
    // </editor-fold>
}
