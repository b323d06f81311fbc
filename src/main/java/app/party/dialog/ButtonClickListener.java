/*
 * Click listener that captures a button, a list, a position and three views at construction. On
 * each click it forwards them, together with the clicked view, to
 * ScoreDialogs.MasterSettingScoreDialog.onScoreIncrement.
 */
package app.party.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gcssloop.widget.RCImageView;

import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    public final RCImageView avatarView;
    public final Button button;
    public final RCImageView coverView;
    public final TextView nameView;
    public final List items;
    public final int position;

    public ButtonClickListener(Button btn, List list, int i, RCImageView rCImageView, RCImageView rCImageView2, TextView textView) {
        button = btn;
        items = list;
        position = i;
        avatarView = rCImageView;
        coverView = rCImageView2;
        nameView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Passes the stored values unchanged; the list is kept by reference, so changes made to it
        // elsewhere are seen here.
        ScoreDialogs.MasterSettingScoreDialog.onScoreIncrement(button, items, position, avatarView, coverView, nameView, view);
    }
}
