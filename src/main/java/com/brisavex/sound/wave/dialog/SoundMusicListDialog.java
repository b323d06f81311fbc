/*
 * Shows the user's music list in a dialog where tracks can be played, paused, downloaded, chosen
 * and removed, with a bottom bar kept in step with the shared MusicPlayerManager singleton. The
 * constructor builds the list and restores the bar from the player. show() registers the
 * "musicInfo" receiver, restores the volume bar and asks MusicProxy for the list, passing itself
 * along. setMusicList de-duplicates the tracks and rebuilds the name, path and entity lists that
 * the row clicks, the receiver and the upload menu read. playMode decides whether volume changes
 * also go to SoundPlayerManager or MaskProxy, and whether closing stops playback.
 */
package com.brisavex.sound.wave.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.FileCache;
import com.brisavex.base.model.SoundMusicListEntity;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.base.view.recycler.listener.ItemLongClickListener;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.dialog.BaseMenuDialog;
import com.brisavex.mask.proxy.MaskProxy;
import com.brisavex.sound.wave.adapter.SoundMusicListAdapter;
import com.xw.repo.BubbleSeekBar;

import com.brisavex.base.dialog.ConfirmDialog;
import common.core.sound.music.player.MusicDownloader;
import common.core.sound.music.player.MusicPlayerManager;
import common.core.sound.music.chat.SoundPlayerManager;
import common.core.sound.music.proxy.MusicProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoundMusicListDialog extends BaseMenuDialog {
    private SoundMusicListAdapter adapter;
    private BaseActivity context;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTotalSize)
    TextView mTotalSize;
    @BindView(R.id.mControl)
    LinearLayout mControl;
    @BindView(R.id.mSound)
    LinearLayout mSound;
    @BindView(R.id.mControlSound)
    BubbleSeekBar mControlSound;
    @BindView(R.id.mPause)
    ImageView mPause;
    @BindView(R.id.mMusicName)
    TextView mMusicName;
    @BindView(R.id.mMusicSinger)
    TextView mMusicSinger;
    @BindView(R.id.mMusicSize)
    TextView mMusicSize;
    @BindView(R.id.mMidTxt)
    TextView mMidTxt;
    @BindView(R.id.mBottomRoot)
    LinearLayout mBottomRoot;
    /**
     * Compared with 1, 2 and 3 below: modes 2 and 3 also forward volume to another manager, and
     * only mode 1 stops playback in closeDialog.
     */
    private int playMode;//1惊喜房2私聊3派对
    private ConfirmDialog confirmDialog;
    private MusicProxy musicProxy;
    private MusicPlayerManager musicPlayer;
    /**
     * Names of every row after de-duplication; replaced by a new list on each non-empty
     * setMusicList, so a menu holding an older reference keeps the older names.
     */
    private List<String> musicNames = new ArrayList<>();
    /**
     * Local mp3 paths for rows whose file existed when setMusicList ran; handed to the player as
     * its playlist when a row starts a track.
     */
    private ArrayList<String> musicPaths = new ArrayList<>();
    /**
     * Names whose mp3 exists locally; grows on each successful download and is pushed to the
     * player with setLocalMusicNames.
     */
    private ArrayList<String> existingNames = new ArrayList<>();
    /**
     * Rows that the receiver searches by name to fill the bottom bar for the track the player
     * reports.
     */
    private ArrayList<SoundMusicListEntity> musicEntities = new ArrayList<>();
    private List<SoundMusicListEntity> musicList = new ArrayList<>();
    private SoundMusicListEntity selectedEntity;//记录播放选中的实体类
    /**
     * Non-null exactly while registered; the register and unregister helpers use it as their
     * guard.
     */
    private MusicInfoReceiver musicInfoReceiver;

    public SoundMusicListDialog(BaseActivity activity, int playMode) {
        super(activity);
        this.context = activity;
        this.playMode = playMode;
        // initPlayer writes to bound views, so it relies on super(activity) having bound them
        // already.
        initPlayer();//初始化播放器
    }

    //回显音乐进度条
    private void restorePlayProgress() {
        musicProxy.requestMusicList(1, this);
        // Seek bar positions are volume × 500, the inverse of the progress / 500 in changeSound;
        // e.g. a player volume of 0.4 shows as 200.
        int soundProgress = (int) (musicPlayer.getVolume() * 500.0f);
        mControlSound.setProgress(soundProgress);
    }

    //更新共有多少首音乐
    private void updateTotalSize() {
        // Shows the row count out of 100, e.g. "37/100首"; before the adapter exists it shows 0.
        mTotalSize.setText(String.format("%d/100首", adapter != null ? adapter.getItemCount() : 0));
    }

    @OnClick(R.id.mChangeSound)
    void changeSound() {
        mControl.setVisibility(View.GONE);
        mSound.setVisibility(View.VISIBLE);
        // The listener is set again each time the volume row opens; only the value at finger lift
        // is applied, not the values passed while dragging.
        mControlSound.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                musicPlayer.setVolume(progress / 500.0f);
                // Mode 1 changes only the shared player; modes 2 and 3 also send the same fraction
                // to their own manager.
                if (playMode == 2) {
                    SoundPlayerManager.getInstance().setMusicVolume(progress / 500.0f);
                } else if (playMode == 3) {
                    MaskProxy.INSTANCE.setMusicVolume(progress / 500.0f);
                }
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
            }
        });
    }

    @OnClick(R.id.mPause)
    void clickPlay() {
        // Play state 1 is treated as playing and 2 as paused; any other state, or a player whose
        // track name is empty, leaves the button doing nothing.
        if (musicPlayer.getPlayState() == 1 && !musicPlayer.getMusicName().equals("")) {
            musicPlayer.setPaused(true, playMode);
            // ic_play_open is shown while paused and ic_play_off while playing, the same pairing
            // the row icons use in the child-click handler.
            mPause.setBackgroundResource(R.drawable.ic_play_open);
            musicPlayer.setPlayState(2);
            adapter.notifyDataSetChanged();
        } else if (musicPlayer.getPlayState() == 2 && !musicPlayer.getMusicName().equals("")) {
            musicPlayer.setPaused(false, playMode);
            mPause.setBackgroundResource(R.drawable.ic_play_off);
            musicPlayer.setPlayState(1);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.mWindow)
    void clickWindow() {
        dismiss();
    }

    /**
     * Unlike dismiss(), this unregisters the receiver and, in mode 1 only, stops the shared
     * player; in modes 2 and 3 the music keeps playing after the list closes.
     */
    public void closeDialog() {
        if (musicPlayer != null && playMode == 1) {
            musicPlayer.stop(playMode);
        }
        unregisterMusicInfoReceiver();
        super.dismiss();
    }

    @OnClick(R.id.mUp)
    void controlSize() {
        mControl.setVisibility(View.VISIBLE);
        mSound.setVisibility(View.GONE);
    }

    @OnClick(R.id.mReplay)
    void replayMusic() {
        // Restarts the current track at the player's present volume.
        musicPlayer.replay(musicPlayer.getVolume(), playMode);
    }

    /**
     * 上传音乐
     */
    @OnClick(R.id.mMoreMusic)
    void showMoreMusic() {
        SoundUploadMoreDialog uploadMoreDialog = new SoundUploadMoreDialog(context);
        // Passes the current musicNames reference; the menu copies it only when it opens the
        // local-music screen.
        uploadMoreDialog.setArguments(context, musicNames, this);
        uploadMoreDialog.show();
    }

    private void bindRecyclerListeners() {
        //绑定长按点击事件
        mRecyclerView.addOnItemTouchListener(new ItemLongClickListener<SoundMusicListAdapter>() {
            @Override
            public void onItemLongClick(SoundMusicListAdapter adapter, View view, final int position) {
                // The position is captured now and passed on unchanged to the delete request once
                // the user confirms.
                final SoundMusicListEntity bean = adapter.getData().get(position);
                confirmRemove(bean, position);
            }
        });
        //对子条目的控件设置点击事件
        mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<SoundMusicListAdapter>() {
            @Override
            public void onItemChildClick(SoundMusicListAdapter adapter, View view, final int position) {
                final SoundMusicListEntity entity = adapter.getData().get(position);
                final MusicDownloader downloader = MusicDownloader.getInstance();
                // The target file is <music dir>/<name>.mp3, e.g. a row named "Rain" maps to
                // Rain.mp3 there; it is built on every child click even when the branch does not
                // use it.
                final File file = new File(FileCache.getInstance().getMusicDir(), String.format("%s.mp3", entity.getName()));
                switch (view.getId()) {
                    case R.id.tv_music_choice://选择按钮点击
                        // Choosing records the row and closes through closeDialog, so in mode 1
                        // this also stops playback.
                        SoundMusicListDialog.this.adapter.setCurrentChoice(position);
                        SoundMusicListEntity selectedBean = SoundMusicListDialog.this.adapter.getData().get(position);
                        selectedEntity = selectedBean;
                        closeDialog();
                        break;

                    case R.id.mPlayState://播放按钮点击
                        // btnState drives each row: 1 means downloaded and not playing, 2 playing,
                        // 3 not yet downloaded; the branches move it 3→1 on download, 1→2 on play,
                        // 2→1 on pause.
                        if (entity.getBtnState() == 1) {//点击播放
                            // If this same track is the one paused, resume it instead of
                            // restarting it from the file.
                            if (musicPlayer.getPlayState() == 2 && musicPlayer.getMusicName().equals(entity.getName())) {
                                musicPlayer.setPaused(false, playMode);
                                entity.setBtnState(2);
                                mPause.setBackgroundResource(R.drawable.ic_play_off);
                                view.findViewById(R.id.iv_play_local_music).setBackgroundResource(R.drawable.ic_play_off);
                                musicPlayer.setPlayState(1);
                            } else {
                                // Otherwise starts the file fresh and records its name, since
                                // showMusicInfo sets only singer and size on the player.
                                musicPlayer.play(file.getPath(), musicPlayer.getVolume(), musicPaths, playMode);
                                musicPlayer.setMusicName(entity.getName());
                                musicPlayer.setPlayState(1);
                                entity.setBtnState(2);
                                showMusicInfo(entity);
                                mPause.setBackgroundResource(R.drawable.ic_play_off);
                                view.findViewById(R.id.iv_play_local_music).setBackgroundResource(R.drawable.ic_play_off);
                            }
                        } else if (entity.getBtnState() == 2) {//点击暂停
                            // Pausing acts only when this row is the player's current track;
                            // otherwise the click changes nothing except the refresh below.
                            if (musicPlayer.getMusicName().equals(entity.getName())) {
                                musicPlayer.setPaused(true, playMode);
                                entity.setBtnState(1);
                                musicPlayer.setPlayState(2);
                                mPause.setBackgroundResource(R.drawable.ic_play_open);
                                view.findViewById(R.id.iv_play_local_music).setBackgroundResource(R.drawable.ic_play_open);

                            }
                        } else if (entity.getBtnState() == 3) {//点击下载
                            entity.setProgress(45);
                            SoundMusicListDialog.this.adapter.notifyItemChanged(position);
                            downloader.download(entity.getAddress(), file.getPath(), new MusicDownloader.DownloadCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    // On failure nothing is reset, so the row stays in state 3 and
                                    // tapping it again starts a new download.
                                    if (success) {
                                        entity.setBtnState(1);
                                        existingNames.add(entity.getName());
                                        musicPlayer.setLocalMusicNames(existingNames);
                                        SoundMusicListDialog.this.adapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                        break;
                }
                // Runs after every child click, including the choice click that has already closed
                // the dialog.
                SoundMusicListDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecyclerView() {
        //填充RV数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts over the current musicList field; setMusicList later clears and
        // refills it.
        adapter = new SoundMusicListAdapter(mRecyclerView, musicList);
        adapter.setDialogs(this, playMode);
        mRecyclerView.setAdapter(adapter);
        bindRecyclerListeners();
    }

    private void initPlayer() {//初始化播放器               初始化返回上一次的音乐信息
        // The receiver is registered here and again on show, and unregistered when the dialog is closed
        // (closeDialog, also at the host's destroy); while only dismissed it follows the next tracks.
        registerMusicInfoReceiver();
        musicProxy = new MusicProxy(context);
        mMidTxt.setText("");
        musicPlayer = MusicPlayerManager.getInstance();
        // The player is a getInstance singleton, so a new dialog restores the bottom bar from it
        // when a track is already in state 1.
        if (musicPlayer.getPlayState() == 1) {
            mMusicName.setText(musicPlayer.getMusicName());
            mMusicSinger.setText(musicPlayer.getSinger());
            mMusicSize.setText(musicPlayer.getSize() + "MB");
            mPause.setBackgroundResource(R.drawable.ic_play_off);
            mMidTxt.setText("-");
        }
        setupRecyclerView();
    }

    private void registerMusicInfoReceiver() {
        // The null guard makes the repeated calls from initPlayer and show register only once.
        if (musicInfoReceiver == null) {
            musicInfoReceiver = new MusicInfoReceiver();
            LocalBroadcastManager.getInstance(ResourceHelper.getInstance().getContext()).registerReceiver(musicInfoReceiver, new IntentFilter("musicInfo"));
        }
    }

    private void unregisterMusicInfoReceiver() {
        if (musicInfoReceiver != null) {
            LocalBroadcastManager.getInstance(ResourceHelper.getInstance().getContext()).unregisterReceiver(musicInfoReceiver);
            // Cleared so that the next show registers a fresh receiver.
            musicInfoReceiver = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sound_music_list_dialog;
    }

    @Override
    public void show() {
        registerMusicInfoReceiver();
        restorePlayProgress();
        super.show();
    }

    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private class MusicInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The track is identified by its file name with ".mp3" removed, e.g. a path ending in
            // "/Rain.mp3" gives "Rain", which is matched against row names.
            if ("musicInfo".equals(intent.getAction())) {
                String musicPath = intent.getStringExtra("musicPath");
                String musicName = new File(musicPath).getName().replace(".mp3", "");
                // Names are unique after setMusicList's de-duplication, so at most one row
                // matches; if none matches, the broadcast changes nothing.
                for (SoundMusicListEntity item : musicEntities) {
                    if (musicName.equals(item.getName())) {
                        mMusicName.setText(item.getName());
                        mMusicSinger.setText(item.getSinger());
                        mMusicSize.setText(item.getSize() + "MB");
                        musicPlayer.setMusicName(item.getName());
                        musicPlayer.setSinger(item.getSinger());
                        musicPlayer.setSize(item.getSize());
                        // Marks the player as playing so the pause button and the rows treat this
                        // track as current.
                        musicPlayer.setPlayState(1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void removeMusic(final int position) {
        // Out-of-range positions, such as an index taken before the list shrank, return without
        // any change.
        if (musicList == null || position < 0 || position >= musicList.size()) {
            return;
        }

        SoundMusicListEntity entity = adapter.getItem(position);
        File file = new File(FileCache.getInstance().getMusicDir(), String.format("%s.mp3", entity.getName()));
        // deleteOnExit only schedules removal for when the VM exits; the file stays on disk for
        // now.
        file.deleteOnExit();

        adapter.removeAt(position);
        adapter.notifyDataSetChanged();
        updateTotalSize();
    }

    private void confirmRemove(final SoundMusicListEntity entity, final int position) {
        // Built once and reused for every later removal prompt.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确定将歌曲从列表中移除", null);
        }
        confirmDialog.showWithListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onOkClick() {
                // Stops the shared player first when the row being removed is the playing one
                // (btnState 2).
                if (entity.getBtnState() == 2) {
                    musicPlayer.stop(playMode);
                }
                musicProxy.deleteMusic(entity.getMusicId(), position, SoundMusicListDialog.this);
            }
        });
    }

    public void showMusicInfo(SoundMusicListEntity entity) {
        // Reveals the bottom bar and copies singer and size into the player; the caller sets the
        // player's track name itself.
        mBottomRoot.setVisibility(View.VISIBLE);
        mMusicName.setText(entity.getName());
        mMusicSinger.setText(entity.getSinger());
        mMusicSize.setText(entity.getSize() + "MB");
        mMidTxt.setText("——");
        musicPlayer.setSinger(entity.getSinger());
        musicPlayer.setSize(entity.getSize());
    }

    public void setMusicList(List<SoundMusicListEntity> musicList) {
        // An empty list leaves the current data and rows untouched and only refreshes the count.
        if (musicList.size() > 0) {
            //去除musicList重复项
            for (int i = 0; i < musicList.size() - 1; i++) {
                for (int j = musicList.size() - 1; j > i; j--) {
                    if (musicList.get(j).getName().equals(musicList.get(i).getName())) {
                        musicList.remove(j);
                    }
                }
            }
            // New lists rather than cleared ones, so anything holding the old lists keeps their
            // contents.
            musicNames = new ArrayList<>();
            musicPaths = new ArrayList<>();
            musicEntities = new ArrayList<>();
            existingNames = new ArrayList<>();
            for (SoundMusicListEntity item : musicList) {
                musicNames.add(item.getName());
                musicEntities.add(item);
            }
            for (String item : musicNames) {
                // Only files already present make it into the playlist and the local-name set.
                File file = new File(FileCache.getInstance().getMusicDir().getPath() + "/" + item + ".mp3");
                if (file.exists()) {
                    musicPaths.add(file.getPath());
                    existingNames.add(item);
                }
            }
            musicPlayer.setLocalMusicNames(existingNames);
            // The adapter is emptied and refilled, and the field now points at the caller's
            // de-duplicated list.
            adapter.clearData();
            this.musicList = musicList;
            adapter.addData(musicList);
        }
        updateTotalSize();
    }
}
