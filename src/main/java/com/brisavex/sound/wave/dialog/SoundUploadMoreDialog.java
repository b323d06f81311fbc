/*
 * Small menu opened from the music list that offers two ways to add music: uploading through
 * SoundUploadMusicDialog or picking files in LocalMusicActivity. setArguments supplies the host
 * activity, the list's track names and the list dialog, and must run before either option is
 * tapped; both options close this menu and the list dialog before opening the next screen.
 */
package com.brisavex.sound.wave.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.dialog.BaseMenuDialog;
import com.brisavex.base.activity.LocalMusicActivity;

import java.util.List;

public class SoundUploadMoreDialog extends BaseMenuDialog {
    BaseActivity context;
    List<String> musicNames;
    SoundMusicListDialog musicDialog;

    @BindView(R.id.mUpload)
    TextView mUpload;
    @BindView(R.id.mLocal)
    TextView mLocal;
    @BindView(R.id.mCancel)
    TextView mCancel;

    public SoundUploadMoreDialog(BaseActivity activity) {
        super(activity);
    }

    /**
     * Stores references only; nothing is copied until upLocalMusic runs.
     */
    public void setArguments(BaseActivity context, List<String> musicNames, SoundMusicListDialog musicDialog) {
        this.musicDialog = musicDialog;
        this.context = context;
        this.musicNames = musicNames;
    }

    @OnClick(R.id.mCancel)
    void onCancelClick(){
        dismiss();
    }

    @OnClick(R.id.mUpload)
    void upLoadMusic() {
        dismiss();
        if (musicDialog != null) {
            // Plain dismiss, so the list's receiver stays registered and its music keeps playing.
            musicDialog.dismiss();
        }
        new SoundUploadMusicDialog(context).show();//上传音乐
    }

    @OnClick(R.id.mLocal)
    void upLocalMusic() {
        dismiss();
        if (musicDialog != null) {
            musicDialog.dismiss();
        }
        // Copies the names into a new ArrayList for the activity; if setArguments was never
        // called, musicNames is null and this copy throws.
        LocalMusicActivity.Companion.start(context, new java.util.ArrayList<>(musicNames));//打开本地音乐列表
    }

    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sound_upload_more;
    }
}
