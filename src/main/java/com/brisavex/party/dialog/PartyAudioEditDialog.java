/*
 * A menu dialog that shows role lines one at a time while the user records audio, then hands the
 * recording to a listener and closes. showRoles shows the dialog, stores the roles, resets to the
 * first line and installs the recording callback. currentIndex tracks the line on screen and moves
 * only among 0, 1 and 2, so at most the first three roles can be reached; the back and forward
 * icons are selected to show which directions are open.
 */
package com.brisavex.party.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.loveparty.dialog.BaseMenuDialog;
import com.brisavex.loveparty.view.audioinput.AudioInputView;
import com.brisavex.party.model.entity.RoleAttache;

import java.io.File;
import java.util.List;

public class PartyAudioEditDialog extends BaseMenuDialog {

    @BindView(R.id.partyAudioRoleView)
    AudioInputView mRoleAudioView;
    @BindView(R.id.partyAudioRoleLines)
    TextView mRoleLines;
    @BindView(R.id.partyAudioBackIcon)
    ImageView mBackBtn;
    @BindView(R.id.partyAudioIntoIcon)
    ImageView mIntoBtn;

    /**
     * Set only by showRoles with a non-empty list and read by the navigation handlers.
     */
    private List<RoleAttache> roles;
    private int currentIndex;

    public PartyAudioEditDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.party_dialog_audio_edit;
    }

    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Expects a non-empty list. Resets both icons, then marks forward as selected and clickable
     * when a second line exists; with one role both stay unselected.
     */
    private void refreshLines() {
        mRoleLines.setText(roles.get(0).getText());
        mBackBtn.setSelected(false);
        mIntoBtn.setSelected(false);
        if (roles.size() > 1){
            mIntoBtn.setSelected(true);
            mIntoBtn.setClickable(true);
        }
    }

    @OnClick(R.id.partyAudioLinesBack)
    void linesBack() {
        // Steps back one line: going from 1 to 0 disables the back icon, going from 2 to 1 keeps
        // it active. At index 0 nothing changes.
        switch (currentIndex) {
            case 1:
                if (roles.size() > 0) {
                    mRoleLines.setText(roles.get(0).getText());
                    currentIndex = 0;
                    mBackBtn.setSelected(false);
                    mBackBtn.setClickable(false);
                }

                break;
            case 2:
                if (roles.size() > 1) {
                    mRoleLines.setText(roles.get(1).getText());
                    mBackBtn.setSelected(true);
                    mBackBtn.setClickable(true);
                    currentIndex = 1;
                }

                break;
        }
    }

    @OnClick(R.id.partyAudioLinesInto)
    void linesInto() {
        // Steps forward: going from 0 to 1 needs at least two roles and enables back, going from 1
        // to 2 needs at least three. At index 2 nothing happens.
        switch (currentIndex) {
            case 0:
                if (roles != null && roles.size() > 1) {
                    mRoleLines.setText(roles.get(1).getText());
                    mBackBtn.setSelected(true);
                    mBackBtn.setClickable(true);
                    currentIndex = 1;
                }
                break;
            case 1:
                if (roles.size() > 2) {
                    mRoleLines.setText(roles.get(2).getText());
                    currentIndex = 2;
                }
                break;
        }
    }

    public void showRoles(List<RoleAttache> roles
            , final RecordFinishedListener listener) {
        // The dialog is shown before the list is checked, so a null or empty list still shows it,
        // with no lines and no recording callback.
        super.show();
        if (roles == null || roles.size() == 0) {
            return;
        }
        this.roles = roles;
        currentIndex = 0;
        refreshLines();
        // Each recording is forwarded with its duration, and the dialog then closes even when the
        // listener is null.
        mRoleAudioView.setCallback(new AudioInputView.AudioInputCallback() {
            @Override
            public void onRecordResult(File filePath, int time) {
                if (listener != null) {
                    listener.onRecordFinished(filePath, time);
                }
                PartyAudioEditDialog.this.dismiss();
            }
        });

    }

    public interface RecordFinishedListener {
        void onRecordFinished(File file, int time);
    }
}
