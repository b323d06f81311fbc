/*
 * Calls MusicPlayer's music API singleton and feeds the results into a SoundMusicListDialog.
 * Fetching hands the dialog a fresh list. Removing deletes one row of the dialog once the server
 * has agreed.
 */
package common.core.sound.music.proxy;

import android.content.Context;

import com.brisavex.base.components.MusicPlayer;
import com.brisavex.base.model.ApiCallback;
import com.brisavex.base.model.SoundMusicListEntity;
import com.brisavex.base.model.entity.BaseResult;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.sound.wave.dialog.SoundMusicListDialog;

import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's music list on the server (获取音乐, 移除音乐) for the room's music dialog.
 */
public class MusicProxy {

    private final Context context;

    public MusicProxy(Context context) {
        this.context = context;
    }

    public void requestMusicList(int page, final SoundMusicListDialog dialog) {
        MusicPlayer.MusicApi.INSTANCE.post("/service/music/music-retrieve.htm", null, new ApiCallback<PageResult<SoundMusicListEntity>>() {
            @Override
            public void onResult(PageResult<SoundMusicListEntity> result) {
                List<SoundMusicListEntity> list = result.getContent();
                // A missing list becomes an empty one, so the dialog always gets a list it owns.
                dialog.setMusicList(list == null ? new ArrayList<SoundMusicListEntity>() : new ArrayList<>(list));
            }
        });
    }

    public void deleteMusic(int musicId, final int position, final SoundMusicListDialog dialog) {
        MusicPlayer.MusicApi.INSTANCE.removeMusic(musicId, new ApiCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                // The row at position is removed only on success; on failure the list stays as it
                // was and the error's message is shown as a toast.
                dialog.removeMusic(position);
            }

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }
}
