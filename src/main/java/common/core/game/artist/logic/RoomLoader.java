package common.core.game.artist.logic;

import com.brisavex.base.model.ArtistRoomEntity;
import com.brisavex.base.model.IdRequest;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.net.ApiClient;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.model.ResponseCallback;
import com.google.gson.Gson;

/**
 * Loads the game room (ARTIST-DETAIL with the room's artist id) and keeps the last one loaded.
 * While the guide runs there is no room on the server: the room the game holds is handed back.
 */
public class RoomLoader {

    public interface RoomLoadCallback {
        void onLoaded(ArtistRoomEntity room);
    }

    private static final RoomLoader INSTANCE = new RoomLoader();

    private ArtistRoomEntity room;

    public static RoomLoader getInstance() {
        return INSTANCE;
    }

    private RoomLoader() {
    }

    /** The room last loaded; null before the first load. */
    public ArtistRoomEntity getRoom() {
        return room;
    }

    /**
     * Loads the room for the round at index; refresh asks the server again even while a room of
     * the same number is held.
     */
    public void load(int index, long roomId, boolean refresh, RoomLoadCallback callback) {
        if (!refresh && room != null && room.getArtistId() == roomId) {
            callback.onLoaded(room);
            return;
        }
        loadRoom(roomId, callback);
    }

    public void loadRoom(long roomId, final RoomLoadCallback callback) {
        if (ArtistGameManager.getInstance().isInGame()) {
            ArtistRoomEntity held = ArtistGameManager.getInstance().getRoom();
            room = held != null ? held : new Gson().fromJson("{}", ArtistRoomEntity.class);
            callback.onLoaded(room);
            return;
        }
        IdRequest request = new IdRequest(IdRequest.ACTION_ARTIST_DETAIL);
        request.setArtistId(roomId);
        ApiClient.getInstance().request(request, new ResponseCallback<CommonResponse<ArtistRoomEntity>>() {
            @Override
            public void onSuccess(CommonResponse<ArtistRoomEntity> response) {
                if (response.getData() == null) {
                    return;
                }
                room = response.getData();
                callback.onLoaded(room);
            }
        });
    }
}
