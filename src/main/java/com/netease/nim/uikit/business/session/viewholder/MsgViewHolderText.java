/*
 * Renders a text chat message and turns taps on it into actions chosen by an integer type kept in
 * the message's extensions. At bind time, type 4 fills mContainer with a card showing a name and
 * avatar. Every other type shows the content in bodyTextView, colored by imBg and with the "点击入场"
 * tip highlighted. setShow keeps one of the two views visible and hides the other. A tap on a
 * received one-to-one message that has a remote extension reaches managerType, which opens screens
 * or dialogs, shows toasts, or, for types 1 and 2, fetches the party list before calling back into
 * the adapter.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PartyEntity;
import recycler.BaseRecyclerAdapter;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.dialog.WalletDialog;
import com.brisavex.loveparty.netimpl.ExpiryChecker;
import com.brisavex.loveparty.netimpl.PartyStatusManager;
import com.brisavex.main.MainActivity;
import com.brisavex.loveparty.ui.mine.BackpackActivity;
import com.brisavex.loveparty.ui.mine.EditPersonalInfoActivity;
import com.brisavex.loveparty.ui.relation.RelationRecommendActivity;
import com.brisavex.loveparty.ui.shop.ShopActivity;
import com.brisavex.party.manager.HostDutyManager;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.party.ui.evaluate.MasterEvaluateActivity;
import com.brisavex.user.PersonInfoActivity;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import core.common.util.GsonHolder;
import common.base.util.LogUtil;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 文本消息ViewHolder
 */
public class MsgViewHolderText extends MsgViewHolderBase {

  /**
   * Joins a text and a suffix with a blank line and an eight-space indent, ending in " >". With
   * "Hi" and "Go" the result is "Hi\n\n        Go >", 16 characters long.
   */
  private static final String SUFFIX_FORMAT = "%s\n\n        %s >";

  private static final String NAME_FORMAT = "星主:%s";

  /**
   * The highlight in initNormal covers a fixed 4 characters from the tip's start, which is exactly
   * this tip's length, so changing the tip needs that count to change too.
   */
  private static final String ENTER_TIP = "点击入场";

  /**
   * Shared by the text view and the container, so a tap on either ends in onItemClick.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onItemClick();
    }
  };
  /**
   * Colors are resolved once when the holder is built: babyBlue marks highlighted spans, and pink,
   * blue and black are the body text colors chosen by imBg.
   */
  private int babyBlue = ResourceHelper.getInstance().getColor(2131099867);
  private int black = ResourceHelper.getInstance().getColor(2131099709);
  private int blue = ResourceHelper.getInstance().getColor(2131099756);
  private int pink = ResourceHelper.getInstance().getColor(2131099805);

  private FrameLayout mRoot;
  protected TextView bodyTextView;
  private LinearLayout mContainer;

  /**
   * Created on the first type 23 tap and reused for later taps through this holder.
   */
  private WalletDialog walletDialog;

  public MsgViewHolderText(BaseRecyclerAdapter adapter) {
    super(adapter);
  }

  @Override
  protected void inflateContentView() {
    mRoot = findViewById(2131298395);
    bodyTextView = findViewById(2131298380);
    mContainer = findViewById(2131298394);
  }

  @Override
  protected void bindContentView() {
    int type = getType();
    // Both branches set every listener, since a recycled holder may last have shown the other kind
    // of message. The evaluation card takes taps on the container only, while other types take
    // taps and long presses on the text.
    if (type == 4) {
      initEvaluate();
      bodyTextView.setOnLongClickListener(null);
      bodyTextView.setOnClickListener(null);
      mContainer.setOnClickListener(this.clickListener);
    } else {
      initNormal(type);
      mContainer.removeAllViews();
      bodyTextView.setOnLongClickListener(longClickListener);
      bodyTextView.setOnClickListener(clickListener);
      mContainer.setOnClickListener(null);
    }
  }

  private void attachTextSuffix(String text, String suffix) {
    SpannableString spannableString = new SpannableString(String.format(SUFFIX_FORMAT, text, suffix));
    // The color starts after the text and its two newlines; for "Hi" and "Go" it covers positions
    // 4 to 16, which is the indent, the suffix and the arrow.
    spannableString.setSpan(new ForegroundColorSpan(babyBlue), text.length() + 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    bodyTextView.setText(spannableString);
  }

  private void initNormal(int type) {
    // Text color is reset on every bind from imBg: 12 gives pink, 13 and 14 give blue, and any
    // other value gives black.
    switch (imBg) {
      case 12:
        bodyTextView.setTextColor(pink);
        break;
      case 13:
      case 14:
        bodyTextView.setTextColor(blue);
        break;
      default:
        bodyTextView.setTextColor(black);
    }

    attachNormalBackground(mRoot);
    String displayText = getDisplayText();
    if (StringUtils.isEmpty(displayText)) {
      // Empty content clears the old text of a recycled holder, shows the text view and returns
      // early.
      bodyTextView.setText("");
      setShow(true);
      return;
    }
    // Type 4 never reaches here because bindContentView sends it to initEvaluate, so in practice
    // only types 1 and 2 get the highlight. Only the first occurrence is colored: in "Ready, 点击入场
    // now", indexOf returns 7 and the span covers 7 to 11.
    if (isMessageForEnter(type) && displayText.contains(ENTER_TIP)) {
      int start = displayText.indexOf(ENTER_TIP);
      SpannableString spannableString = new SpannableString(displayText);
      spannableString.setSpan(new ForegroundColorSpan(babyBlue), start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      bodyTextView.setText(spannableString);
    } else {
      // Text without the tip, or of other types, is set through MoonUtil with bottom-aligned image
      // spans instead of as a plain string.
      MoonUtil.identifyFaceExpression(context, bodyTextView, displayText,
          ImageSpan.ALIGN_BOTTOM);
    }
    // LinkMovementMethod lets clickable spans in the body text react to touches.
    bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    setShow(true);
  }

  private void initEvaluate() {
    // Resource 0 removes the bubble background that attachNormalBackground may have set on this
    // recycled root.
    mRoot.setBackgroundResource(0);
    // The remote extension must be present here and hold nickName and photo as strings; a value of
    // another type fails the cast.
    Map<String, Object> remoteExtension = message.getRemoteExtension();
    String nickname = (String) remoteExtension.get("nickName");
    String photo = (String) remoteExtension.get("photo");

    // Inflates into the container on every bind after clearing any card left from a recycled item.
    mContainer.removeAllViews();
    // With a non-null root, inflate attaches the layout to mContainer and returns mContainer
    // itself, so the lookups below search the container.
    View root = View.inflate(context, 2131493246, mContainer);
    ImageView avatar = root.findViewById(2131297813);
    TextView textView = root.findViewById(2131297870);
    // A missing nickName is formatted as "null" after the prefix.
    textView.setText(String.format(NAME_FORMAT, nickname));
    ImageLoader request = CollectionUtils.ActivityChecker.with(context);
    // When no loader is returned, the avatar only gets the placeholder as its background and no
    // image load starts.
    if (request != null) {
      ImageRequest<Drawable> builder = request.load(photo);
      builder.placeholder(2131231321);
      builder.circleCrop();
      builder.into(avatar);
    } else {
      avatar.setBackgroundResource(2131231321);
    }

    setShow(false);
  }

  /**
   * 显示文本内容或自定义容器
   */
  private void setShow(boolean show) {
    bodyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
  }

  protected String getDisplayText() {
    // Null or empty content becomes "", so the display text is never null.
    return StringUtils.isEmpty(message.getContent()) ? "" : message.getContent();
  }

  @Override
  protected int getContentResId() {
    return 2131493425;
  }

  @Override
  protected void onItemClick() {
    super.onItemClick();
    Map remoteExtension = message.getRemoteExtension();
    int type = this.getType();
    // getType yields -1 when no extension holds a type, so such messages do nothing beyond the
    // base click handling.
    if (type >= 0) {
      // Only received one-to-one messages with a remote extension are acted on; sent messages and
      // team messages stop here.
      if (this.isReceivedMessage() && remoteExtension != null &&
          message.getSessionType() == SessionTypeEnum.P2P) {
        LogUtil.log("MsgViewHolderText remoteExtension = " + GsonHolder
            .getGson().toJson(remoteExtension));
        managerType(type, remoteExtension);
      }
    }
  }

  private boolean isMessageForEnter(int type) {
    return type == 1 || type == 2 || type == 4;
  }

  private void managerType(int type, Map<String, Object> remote) {
    int uid = 0;
    // uid stays 0 when the key is missing or its value is not an Integer, since the failed cast is
    // caught and ignored.
    try {
      if (remote.containsKey("uid")) {
        uid = (int) (remote.get("uid"));
      }
      if (remote.containsKey("familyId")) {
        long familyId = (long) remote.get("familyId");
      }
    } catch (Exception e) {
    }
    switch (type) {
      case 24:
//        跳转到个人信息
        PersonInfoActivity.PersonInfoLauncher2.start(context, uid);
        break;
      case 28:
//        跳转商城
        ShopActivity.start(context, 3);
        break;
      case 22:
//        跳转到背包
        BackpackActivity.start(context);
        break;
      //跳转余额
      case 23:
        if (walletDialog == null) {
          walletDialog = new WalletDialog(context);
        }
        walletDialog.show();
        break;
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
        // 跳转到修改信息
        EditPersonalInfoActivity.start(context, UserConfig.getInstance().getUserInfo());
        break;
      case 201:
//               当前群聊
        if (!FamilyManager.getInstance().hasFamily()) {
          ToastUtils.show("你当前没有加入家族");
          return;
        }
        BaseMessageActivity.Box box = new BaseMessageActivity.Box();
        if (FamilyManager.getInstance().hasFamily()) {
          box.sessionId = FamilyManager.getInstance().getFamily().getRoomId();
        }
        box.tag = 1003L;
        TeamMessageActivity.startActivity(context, box);
        break;
      //加入家族
      case 27:
        // Case 27 is the reverse check: it opens main tab 2 only when the user has no family yet.
        if (FamilyManager.getInstance().hasFamily()) {
          ToastUtils.show("你已经有家族");
          return;
        }
        MainActivity.launchTab(context, 2);
        break;
      case 26:
//               进入家族群聊
        if (!FamilyManager.getInstance().hasFamily()) {
          ToastUtils.show("你当前没有加入家族");
          return;
        }
        BaseMessageActivity.Box tmpBox = new BaseMessageActivity.Box();
        if (FamilyManager.getInstance().hasFamily()) {
          tmpBox.sessionId = FamilyManager.getInstance().getFamily().getRoomId();
        }
        tmpBox.tag = 1003L;
        TeamMessageActivity.startActivity(context, tmpBox);
        break;
      case 121:
//               进入舞会房间
        if (!PartyManager.getInstance().isPartyOngoing()) {
          ToastUtils.show("该舞会已经结束");
          return;
        }
        if (PartyManager.getInstance().canEnterRoom()) {
          BaseMessageActivity.Box help = new BaseMessageActivity.Box();
          help.sessionId = PartyManager.getInstance().getRoomId();
          help.tag = 1002L;
          TeamMessageActivity.startActivity(context, help);
        } else {
          ToastUtils.show("进入舞会房间失败");
        }
        break;
      case 21:
        // Case 21 is ignored while the user is in a party or matching. Otherwise it opens the
        // recommendation screen with argument 1, like 7108 and 7111, while 7109, 7110 and 7114
        // pass 0.
        if (PartyStatusManager.getInstance().isInParty() || PartyStatusManager.getInstance().isMatching()) {
          return;
        }
        RelationRecommendActivity.start(context, 1);
        break;
      case 7108:
      case 7111:
        RelationRecommendActivity.start(context, 1);
        break;

      case 7109:
      case 7110:
      case 7114:
        RelationRecommendActivity.start(context, 0);
        break;

      case 7112:
      case 7113:
        PartyStatusManager.getInstance().enter(context);
        break;

      case 4:
        checkEvaluate(remote);
        break;
      case 1:
      case 2:
        PartyEntity std = PartyManager.getInstance().getCurrentParty();
        // && binds tighter than ||, so this reads: in a party, or a current party for which
        // isPartyingV1 holds and isMineUnEntered holds. In the first case std may be null.
        if (PartyManager.getInstance().isInParty() || std != null && std.isPartyingV1() && std.isMineUnEntered()) {
          checkParty(type, remote, std);
        }
        break;
    }
  }

  private void checkEvaluate(Map<String, Object> remote) {
    String content = (String) remote.get("msg");
    // masqueId and uid must be Integers; a missing key unboxes null and throws
    // NullPointerException, which nothing here catches.
    int masqueId = (int) remote.get("masqueId");
    String nickName = (String) remote.get("nickName");
    String photo = (String) remote.get("photo");
    int uid = (int) remote.get("uid");
    String date = (String) remote.get("date");

    // An expired date removes this message from the adapter after the toast. Otherwise the fields
    // and the message uuid go to the adapter, which starts the evaluation screen.
    if (ExpiryChecker.getInstance().isExpired(date)) {
      ToastUtils.show("已经过期了");
      getMsgAdapter().delMessage(this.message);
    } else {
      MasterEvaluateActivity.Box box = new MasterEvaluateActivity.Box();
      box.msg = content;
      box.masqueId = masqueId;
      box.nickname = nickName;
      box.photo = photo;
      box.uid = uid;
      box.date = date;
      box.uuid = message.getUuid();
      getMsgAdapter().startMasterEvaluateActivity(box);
    }
  }

  private void checkParty(final int type, Map<String, Object> remote, PartyEntity std) {
    String content = (String) remote.get("msg");
    int masqueId = (int) remote.get("masqueId");
    String roomId = (String) remote.get("pair_room_id");
    // A current party with another masqueId ends the tap silently; with std null, the request goes
    // ahead.
    if (std != null && std.getMasqueId() != masqueId) {
      return;
    }
    requestParty(type, content, masqueId, roomId);
  }

  private void requestParty(final int type, final String content, final long masqueId, final String roomId) {
    // The callback runs later with the party list. It acts only when an entry with this masqueId
    // exists and isActivityPeriod is true, and does nothing for a matching party outside that
    // period.
    HostDutyManager.getInstance().requestPartyList(new HostDutyManager.PartyListCallback() {
      @Override
      public void onGet(List<PartyEntity> list) {
        if (list == null || list.size() == 0) {
          ToastUtils.show("舞会好像还没开始");
        } else {
          PartyEntity std = null;
          for (PartyEntity partyEntity : list) {
            if (partyEntity.getMasqueId() == masqueId) {
              std = partyEntity;
              break;
            }
          }
          if (std == null) {
            ToastUtils.show("没有找到可参与的舞会");
          } else if (std.isActivityPeriod()) {
            // Type 1 goes to onChangeCpInvite and type 2 to onPartyStart, each only if the adapter
            // has a callback set.
            switch (type) {
              case 1:
                if (getMsgAdapter().getCallback() != null) {
                  getMsgAdapter().getCallback().onChangeCpInvite(masqueId, roomId, content);
                }
                break;
              case 2:
                if (getMsgAdapter().getCallback() != null) {
                  getMsgAdapter().getCallback().onPartyStart(masqueId, roomId, content);
                }
                break;
              default:
                ToastUtils.show("不识别的消息类型");
                break;
            }
          }
        }
      }
    });
  }

  private int getType() {
    Map remote = message.getRemoteExtension();
    Map local = message.getLocalExtension();
    // The local extension wins: local type 4 with remote type 2 yields 4. Values must be Integers,
    // since the cast fails for other number types.
    if (local != null && local.containsKey("type")) {
      return (int) local.get("type");
    }
    if (remote != null && remote.containsKey("type")) {
      return (int) remote.get("type");
    }
    return -1;
  }
}
