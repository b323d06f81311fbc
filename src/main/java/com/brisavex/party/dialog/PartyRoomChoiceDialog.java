/*
 * Offers two creation choices, text and voice, and forwards the tapped one to a ChoiceListener,
 * while the close icon only dismisses the dialog.
 */
package com.brisavex.party.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.loveparty.dialog.BaseMenuDialog;

/**
 * Description:语聊房创建选择
 */
public class PartyRoomChoiceDialog extends BaseMenuDialog {

  @Override public int getLayoutId() {
    return R.layout.party_choice_create_layout;
  }

  /**
   * Null until setListener is called. The create buttons do nothing while it is null, and they
   * never dismiss the dialog themselves.
   */
  private ChoiceListener listener;

  public interface ChoiceListener {
    void onTextCreate();

    void onVoiceCreate();
  }

  public PartyRoomChoiceDialog(Context context) {
    super(context);
  }

  @Override public void bindView(View view) {
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.iv_party_choice_close) void closeDialog(){
    dismiss();
  }

  @OnClick(R.id.tv_party_choice_text) void createText() {
    if (listener != null) {
      listener.onTextCreate();
    }
  }

  @OnClick(R.id.tv_party_choice_voice) void createVoice() {
    if (listener != null) {
      listener.onVoiceCreate();
    }
  }

  /**
   * Shows the dialog before storing the listener, so one call both opens the menu and registers
   * who receives the choice.
   */
  public void setListener(ChoiceListener listener) {
    super.show();
    this.listener = listener;
  }
}
