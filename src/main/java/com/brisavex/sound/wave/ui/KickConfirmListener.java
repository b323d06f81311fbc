/*
 * Confirms a kick from the member dialog: pressing OK asks the presenter to manage the listener's
 * member at its seat with code 3.
 */
package com.brisavex.sound.wave.ui;

import com.brisavex.base.dialog.ConfirmDialog;

class KickConfirmListener extends ConfirmDialog.ConfirmListener {
    final MikePersonalListener listener;

    KickConfirmListener(MikePersonalListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOkClick() {
        listener.fragment.presenter.manageMember(listener.seatIndex, listener.member.getUid(), 3);
    }
}
