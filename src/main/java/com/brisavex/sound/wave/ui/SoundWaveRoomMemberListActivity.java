/*
 * Lists the members of the current chat room, loads them through MemberListPresenter and handles
 * taps according to the mode passed in the intValue extra. onCreate reads the room id from
 * SoundWaveRoomManager and the mode, then builds the toolbar and list and starts loading: page by
 * page for most modes, all at once for mode 2. addMembers and showLoadMembersError take in the
 * loading results, and the adapter's load-more callback asks the presenter for the next page. In
 * modes 1 and 2 a tap ends the activity with a result. In mode 3 a tap opens a profile, a friend
 * request or the member dialog.
 */
package com.brisavex.sound.wave.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.base.AccountIdUtils;
import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.SpaceItemDecoration;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.nim.ApplyFriendActivity;
import com.brisavex.sound.wave.adapter.SoundWaveRoomMemberListAdapter;
import com.brisavex.sound.wave.dialog.SoundWaveMemberMoreDialog;
import com.brisavex.user.PersonInfoActivity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;
import app.common.wave.core.member.MemberListPresenter;
import app.common.wave.core.room.SoundWaveRoomManager;

import java.util.ArrayList;
import java.util.List;

public class SoundWaveRoomMemberListActivity extends SoundWaveBaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private MemberListPresenter presenter;

  private SoundWaveRoomMemberListAdapter adapter;

  private List<ChatRoomMember> members = new ArrayList<>();

  /**
   * Read once in onCreate; an empty id stops setup.
   */
  private String chatRoomId;

  /**
   * 1 抱麦模式，点击成员后返回其 uid
   * 2 点击成员后返回其账号、昵称和头像
   * 3 点击成员可查看资料、加好友或进行更多操作
   */
  private int mode;

  private SoundWaveMemberMoreDialog memberMoreDialog;

  private void initRecyclerView() {

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mRecyclerView.addItemDecoration(
        new SpaceItemDecoration(0, ResourceHelper.getInstance().dp2px(1.0F), true));

    adapter = new SoundWaveRoomMemberListAdapter(this, mRecyclerView, members);
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.addOnItemTouchListener(new ItemChildClickListener<SoundWaveRoomMemberListAdapter>() {
      @Override
      public void onItemChildClick(SoundWaveRoomMemberListAdapter adapter, View view, int position) {

        // The account string is turned into a numeric uid, which every mode below uses.
        ChatRoomMember member = adapter.getItem(position);
          long uid = AccountIdUtils.toUid(member.getAccount());
          // With the default mode 0, used when no intValue extra is given, none of the branches
          // match and taps do nothing.
          if (mode == 1) {
            // A member who is already seated, or who is the room master, cannot be picked; each
            // case shows a toast and keeps the activity open.
            if (SoundWaveRoomManager.getInstance().findSeat(uid) != null) {
              ToastUtils.show("TA已经在麦位上了");
              return;
            }

            if (SoundWaveRoomManager.getInstance().isMaster(uid)) {
              ToastUtils.show("不能抱麦主");
              return;
            }

            Intent intent = new Intent();
            intent.putExtra("longValue", uid);
            // The caller gets the uid under longValue with result code 2108. Mode 2 instead
            // returns the account, nickname and avatar under stringValue, stringValue2 and
            // stringValue3 with code 2109.
            setResult(2108, intent);
            finish();
          } else if (mode == 2) {
            Intent intent = new Intent();
            intent.putExtra("stringValue", member.getAccount());
            intent.putExtra("stringValue2", member.getNick());
            intent.putExtra("stringValue3", member.getAvatar());
            setResult(2109, intent);
            finish();
          } else if (mode == 3) {
            // Mode 3 dispatches on which child view was tapped: the avatar opens the profile, the
            // add-friend label opens a friend request, and any other child opens the member dialog
            // with the row position so a kick can remove that row.
            if (view.getId() == R.id.iv_avatar) {
              DataEvent.SOUND_WAVE_ROOM_AVATAR.mark();
              PersonInfoActivity.Companion.startByUid(SoundWaveRoomMemberListActivity.this, uid, 5);
            } else if (view.getId() == R.id.tv_add_friend) {
              ApplyFriendActivity.start(SoundWaveRoomMemberListActivity.this, uid);
            } else {
              showMemberMore(uid, position);
            }
          }

      }
    });

    adapter.setOnLoadMoreListener(new BaseRecyclerAdapter2.OnLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // presenter is assigned later in onCreate, after this listener has been set up.
        presenter.loadMembers();
      }
    });
  }

  /**
   * True only for mode 3.
   */
  public boolean isMemberSelectMode() {
    return mode == 3;
  }

  public void showLoadMembersError() {
    ToastUtils.show("获取成员列表出错");

    // Ends the pending load-more state, then turns load-more off so the adapter stops asking for
    // further pages.
    adapter.loadMoreComplete();
    adapter.setEnableLoadMore(false);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_sound_wave_room_member_list);

    ButterKnife.bind(this);

    chatRoomId = SoundWaveRoomManager.getInstance().getRoomId();
    mode = getIntent().getIntExtra("intValue", 0);

    // With no room id the activity shows the failure state and returns before the toolbar, list
    // and presenter are set up, so adapter and presenter stay null.
    if (StringUtils.isEmpty(chatRoomId)) {
      showLoadDataFail();
      return;
    }

    setBlack21222cStatusBar();

    ToolbarHelper toolbarHelper = setToolbar(mToolbar);

    toolbarHelper.enableBack();
    toolbarHelper.apply();

    initRecyclerView();

    showLoading();

    presenter = new MemberListPresenter(this, chatRoomId);

    // Mode 2 loads the full member list in one call; every other mode loads page by page and
    // requests later pages through load-more.
    if (mode != 2) {
      presenter.loadMembers();
    } else {
      presenter.loadAllMembers();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (memberMoreDialog != null) {
      memberMoreDialog.dismiss();
    }
  }

  /**
   * Starts with request code 200; the caller's onActivityResult receives result 2108 or 2109,
   * depending on the mode.
   */
  public static void start(BaseActivity activity, int mode) {
    Intent intent = new Intent(activity, SoundWaveRoomMemberListActivity.class);
    intent.putExtra("intValue", mode);
    activity.startActivityForResult(intent, 200);
  }

  private void updateOnlineCount(int count) {
    // For a count of 12 the title reads 12人在线.
    getToolbarBuilder().setTitle(String.format("%d人在线", count));
  }

  /**
   * Appends the page, enables load-more only if hasMore is true, ends the pending load-more, then
   * sets the title from the adapter's item count, so the count covers every page loaded so far.
   */
  public void addMembers(List<ChatRoomMember> members, boolean hasMore) {
    adapter.addData(members);
    adapter.setEnableLoadMore(hasMore);
    adapter.loadMoreComplete();
    updateOnlineCount(adapter.getItemCount());
  }

  private void showMemberMore(long uid, int pos) {
    if (memberMoreDialog == null) {
      memberMoreDialog = new SoundWaveMemberMoreDialog(this);
    }
    memberMoreDialog.setupMember(uid, pos, new SoundWaveMemberMoreDialog.OnMemberKickListener() {

      @Override
      public void onKicked(int pos) {
        // The range check skips a kick whose position is no longer in the list, for example
        // position 5 when only 5 rows remain.
        if (pos >= 0 && pos < adapter.getItemCount()) {
          adapter.removeAt(pos);
        }
      }
    });
    memberMoreDialog.show();
  }
}
