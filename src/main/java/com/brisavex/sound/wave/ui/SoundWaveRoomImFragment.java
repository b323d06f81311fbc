/*
 * Shows the room's chat messages in a list and sends text the user types. Once the view is
 * created, the views are bound, the list and its adapter are built, a listener on the shared
 * ChatRoomMessageManager is registered and history loading starts. That order matters because the
 * listener and onMessagesLoaded both write to the adapter. onActivityResult sends the text of a
 * result with code 2021. The listener stays registered until onDestroy and drops messages while no
 * view exists, and the member dialog is created on first use and then reused.
 */
package com.brisavex.sound.wave.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.InputActivity;
import com.brisavex.sound.wave.adapter.SoundWaveRoomImAdapter;
import com.brisavex.sound.wave.dialog.SoundWaveMemberMoreDialog;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;
import app.common.wave.core.message.ChatRoomMessageManager;

import java.util.ArrayList;
import java.util.List;

public class SoundWaveRoomImFragment extends BaseSoundWaveRoomImFragment {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.tv_input)
  TextView mInput;

  /**
   * Handed to the adapter when it is created; new messages go in through the adapter, not through
   * this list.
   */
  private List<ChatRoomMessage> messages = new ArrayList<>();

  private SoundWaveRoomImAdapter adapter;

  private SoundWaveMemberMoreDialog memberMoreDialog;

  private ResultCallback<ChatRoomMessage> messageListener;

  /**
   * 追加一条新消息并滚动到底部
   */
  private void isCurrentRoomMessage(ChatRoomMessage message){
    // Reached only from the message listener after its getView check, so the adapter created in
    // initRecyclerView exists here.
    adapter.appendData(message);
    doScrollToBottom();
  }

  private void initRecyclerView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppActivity()));
    adapter = new SoundWaveRoomImAdapter(this, mRecyclerView, messages);
    mRecyclerView.setAdapter(adapter);
  }
  /**
   * 注册消息接收监听器
   */
  private void registerMessageListener() {
    // Every message the manager delivers while the view exists is appended and scrolled to. This
    // needs the adapter, so it is registered after initRecyclerView.
    if (messageListener != null) {
      // Keeps a second onViewCreated from registering another listener, which could append each
      // message twice.
      return;
    }
    messageListener = new ResultCallback<ChatRoomMessage>() {
      @Override
      public void onResult(ChatRoomMessage msg) {
        // The listener outlives the view because it is removed only in onDestroy; messages that
        // arrive while no view exists are dropped, not queued.
        if (getView() != null) {
          isCurrentRoomMessage(msg);
        }
      }
    };
    ChatRoomMessageManager.getInstance().addMessageListener(messageListener);
  }

  public static SoundWaveRoomImFragment newInstance() {
    return new SoundWaveRoomImFragment();
  }


  public void doScrollToBottom() {
    // The position comes from the adapter, so the scroll target is whatever the adapter counts as
    // its last data row.
    mRecyclerView.scrollToPosition(adapter.getBottomDataPosition());
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other result codes are ignored, and the text is read from the stringValue extra.
    if (resultCode == 2021) {
      String content = data.getStringExtra("stringValue");
      // Empty text shows a toast and sends nothing.
      if (StringUtils.isEmpty(content)) {
        ToastUtils.show("发送内容不能为空");
        return;
      }
      ChatRoomMessageManager.getInstance().sendTextMessage(content);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    setOnPageStartEnd(false);
    return inflater.inflate(R.layout.fragment_sound_wave_room_im, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The listener is removed in onDestroy, not when the view is destroyed, which is why the
    // listener itself checks getView.
    if (messageListener != null) {
      ChatRoomMessageManager.getInstance().removeMessageListener(messageListener);
    }

    if (memberMoreDialog != null) {
      memberMoreDialog.dismiss();
    }
  }

  @OnClick(R.id.tv_input)
  void onInputClick() {
    InputActivity.startSayInput(getAppActivity());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding must come first because initRecyclerView uses mRecyclerView, and the adapter must
    // exist before the listener can deliver a message to it.
    ButterKnife.bind(this, view);

    initRecyclerView();

    registerMessageListener();

    loadHistoryMessages();
  }


  @Override
  public void onMessagesLoaded(List<ChatRoomMessage> messages) {
    adapter.appendData(messages);
    doScrollToBottom();
  }

  @Override
  public void onMessageReceived(ChatRoomMessage message) {
    // Unlike the live listener, this path passes the message to updateMessage instead of appending
    // it, and does not scroll.
    adapter.updateMessage(message);
  }

  public void showMemberMore(long uid) {
    if (memberMoreDialog == null) {
      memberMoreDialog = new SoundWaveMemberMoreDialog(getAppActivity());
    }
    // Position -1 and an empty kick listener mean a kick leaves this fragment's list untouched;
    // the same dialog instance is set up again on each call.
    memberMoreDialog.setupMember(uid, -1, new SoundWaveMemberMoreDialog.OnMemberKickListener() {

      @Override
      public void onKicked(int pos) {

      }
    });
    memberMoreDialog.show();
    DataEvent.SOUND_WAVE_ROOM_AVATAR.mark();
  }
}
