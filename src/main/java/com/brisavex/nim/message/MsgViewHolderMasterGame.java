/*
 * Shows a master game message as a status badge plus the game name with a gray prefix, and routes
 * taps to the game console or the member list. Taps are checked against MasterGameManager's
 * current game: only an active game whose id equals the attachment's id goes further. After that,
 * the master's online state and the viewer's owner or member role choose the screen.
 */
package com.brisavex.nim.message;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseRecyclerAdapter;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.ui.mastergame.MasterGameConsoleActivity;
import com.brisavex.loveparty.ui.mastergame.MasterGameMemberListActivity;
import com.brisavex.loveparty.ui.mastergame.manager.MasterGameManager;
import com.brisavex.nim.message.attachment.MasterGameAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * 星主游戏
 */
public class MsgViewHolderMasterGame extends MsgViewHolderBase {
    private static final String GAME_NAME_FORMAT = "星主游戏：%s";
    private ImageView mStatus;
    private TextView mName;
    /**
     * Resolved once in the constructor and reused on every bind for the prefix span.
     */
    private int gray;

    public MsgViewHolderMasterGame(BaseRecyclerAdapter adapter) {
        super(adapter);
        gray = ResourceHelper.getInstance().getColor(R.color.gray);
    }

    /**
     * Opens the console with type 2 and the current session id as the room id; an empty session id
     * opens nothing.
     */
    private void toDetail() {
        MasterGameConsoleActivity.Box box = new MasterGameConsoleActivity.Box();
        box.type = 2;
        box.roomId = getMsgAdapter().getSessionId();
        if (!StringUtils.isEmpty(box.roomId)) {
            MasterGameConsoleActivity.start(context, box);
        }
    }

    /**
     * Used when the master is offline: owners get the console, members get the member list, and
     * anyone else gets nothing.
     */
    private void toDetailForNormal() {
        if (MasterGameManager.getInstance().isOwner()) {
            toDetail();
        } else if (MasterGameManager.getInstance().isMember()) {
            MasterGameMemberListActivity.start(context);
        }
    }

    @Override
    protected void bindContentView() {
        MasterGameAttachment attachment = (MasterGameAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        int status = attachment.getGameStatus();
        // Statuses 0, 1 and 90 each pick a badge; any other value leaves the background set by an
        // earlier bind.
        switch (status) {
            case 0:
                mStatus.setBackgroundResource(2131231219);
                break;
            case 1:
                mStatus.setBackgroundResource(2131231217);
                break;
            case 90:
                mStatus.setBackgroundResource(2131231218);
                break;
            default:
                break;

        }

        SpannableString spannableString = new SpannableString(String.format(GAME_NAME_FORMAT, attachment.getGameName()));
        // The text before %s is five characters, four plus a full-width colon, so the range 0 to 5
        // grays exactly that prefix and leaves the game name in the default color.
        spannableString.setSpan(new ForegroundColorSpan(gray), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mName.setText(spannableString);
    }

    @Override
    protected void inflateContentView() {
        mStatus = view.findViewById(R.id.status);
        mName = view.findViewById(R.id.name);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();

        MasterGameAttachment attachment = (MasterGameAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // An inactive game and a different game id both show the same ended toast and stop here.
        if (!MasterGameManager.getInstance().isGameActive()) {
            ToastUtils.showToast("该游戏已经结束了");
            return;
        }
        if (attachment.getGameId() != MasterGameManager.getInstance().getGameId()) {
            ToastUtils.showToast("该游戏已经结束了");
            return;
        }
        if (MasterGameManager.getInstance().isMasterOnline()) {
            toDetail();
        } else {
            toDetailForNormal();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_master_game;
    }
}
