/*
 * Defines the app's analytics event ids as enum constants and sends them to the Umeng
 * MobclickAgent SDK. Each constant reports itself under its own name() string, so the spelling of
 * the identifier is the event id that gets sent. mark() sends a plain occurrence of the event.
 * calculationMark() sends the same id together with a string attribute map and an integer value.
 * Both methods fetch the current context from AppContextHolder.ActivityStack and skip the call
 * when it is null. The enum has no fields and no shared state, so the methods can be called from
 * any constant in any order.
 */
package com.brisavex.loveparty.base;

import com.brisavex.app.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 数据打点事件定义
 */
public enum DataEvent {


    /**
     * 完成注册（性别+手机号）
     */
    REGISTER_PHONT,

    /**
     * The constants from FRIEND_ADD through REGISTER_LOGIN_HOME have no description, so their
     * names are all that explain them. Each is sent as exactly that string: FRIEND_ADD.mark()
     * posts the id "FRIEND_ADD". Keeping an identifier unchanged keeps new reports on the same id
     * as earlier ones.
     */
    FRIEND_ADD,

    /**
     * MESSAGE_ADD_FRIEND is a different id from FRIEND_ADD, PARTY_ADD_FRIEND and the other
     * *_ADD_FRIEND constants. The same kind of action is counted per screen only through the
     * constant the caller picks. The enum never merges them.
     */
    MESSAGE_ADD_FRIEND,

    /**
     * LOGIN_PHONE, LOGIN_WX and LOGIN_QQ split one login action by method into three ids. A report
     * on one never increments the others, so a total across methods has to be summed from the
     * three counts.
     */
    LOGIN_PHONE,

    /**
     * LOGIN_WX is not linked to ACC_MAIN_WECHAT or ACC_LOGIN_WECHAT, which are declared further
     * down. Marking any one of the three leaves the other two untouched, because each call sends
     * only its own name.
     */
    LOGIN_WX,

    /**
     * LOGIN_QQ, like every constant here, is a singleton with no payload beyond its name. Any
     * extra detail about the login has to go through the map argument of calculationMark().
     */
    LOGIN_QQ,

    /**
     * LOGIN_FORGET_PWD and ACC_LOGIN_FORGET_PWD differ only by prefix. Because name() is the id,
     * they are still reported as two unrelated events.
     */
    LOGIN_FORGET_PWD,

    /**
     * Registration gender is encoded as two separate ids, REGISTER_MALE and REGISTER_FEMALE,
     * rather than as one id with a gender attribute. With mark(), the choice of constant is the
     * only place the gender is recorded.
     */
    REGISTER_MALE,

    /**
     * Nothing in the enum stops both REGISTER_MALE and REGISTER_FEMALE from being marked for one
     * registration. Each call is independent, and each sends one event.
     */
    REGISTER_FEMALE,

    /**
     * REGISTER_TIME reads like a measured quantity, but mark() carries no number. A duration can
     * be sent with this id only through calculationMark(map, value), and its int value caps it at
     * Integer.MAX_VALUE.
     */
    REGISTER_TIME,

    /**
     * Any constant, including this one, may be sent through mark() or calculationMark(). The
     * method the caller uses decides whether an attribute map and a value travel with the id.
     */
    REGISTER_GET_PHONE_CODE,

    /**
     * REGISTER_SUBMIT and REGISTER_SUCC are counted apart. If a caller marks REGISTER_SUBMIT three
     * times and REGISTER_SUCC twice, the two ids show 3 and 2, with no link between them.
     */
    REGISTER_SUBMIT,

    REGISTER_SUCC,

    /**
     * REGISTER_LOGIN_INPUT_PHONE and REGISTER_LOGIN_HOME share the REGISTER_LOGIN_ prefix with
     * nothing else in the enum. They remain two plain ids.
     */
    REGISTER_LOGIN_INPUT_PHONE,

    /**
     * From CLICK_SHOP_ACTIVITY onward the constants carry Javadoc. That text is never sent: only
     * the identifier leaves the app, so editing a doc comment changes no reported data.
     */
    REGISTER_LOGIN_HOME,

    /**
     * 点击商城banner中的活动入口
     */
    CLICK_SHOP_ACTIVITY,

    /**
     * 首页弹窗点击参与PK赛
     */
    HOME_ALERT_TO_PK_ACTIVITY,


    /**
     * 注册 / 登录页-点击注册
     */
    ACC_MAIN_REGISTER,

    /**
     * 注册 / 登录页-点击登录
     */
    ACC_MAIN_LOGIN,

    /**
     * 注册 / 登录页 -点击微信登录
     */
    ACC_MAIN_WECHAT,

    /**
     * 注册 / 登录页-点击QQ登录
     */
    ACC_MAIN_QQ,

    /**
     *登录页-手机号 + 密码 输入验证码
     */
    ACC_LOGIN_ENABLE_CODE,

    /**
     *登录页-手机号 + 密码 点击登录按钮
     */
    ACC_LOGIN_CLICK_LOGIN,

    /**
     *登录页-手机号+验证码登录
     */
    ACC_LOGIN_SMSCODE,

    /**
     *登录页-忘记密码
     */
    ACC_LOGIN_FORGET_PWD,

    /**
     *登录页-微信
     */
    ACC_LOGIN_WECHAT,

    /**
     *登录页-QQ
     */
    ACC_LOGIN_QQ,


    /**
     * 输入手机号页-输入11位合格的手机号
     */
    ACC_INPUT_MOBILE_ENABLE_CODE,

    /**
     * 输入手机号页-点击获取验证码
     */
    ACC_INPUT_MOBILE_CLICK_CODE,

    /**
     * 输入手机验证码页-点击下一步按钮
     */
    ACC_INPUT_CODE_CLICK_NEXT,

    /**
     *  性别选择页面，点击男生
     */
    ACC_REGISTER_CHOOSE_MAN,

    /**
     *  性别选择页面，点击女生
     */
    ACC_REGISTER_CHOOSE_WOMAN,

    /**
     *  性别选择页面，点击下一步
     */
    ACC_REGISTER_SEX_NEXT,

    /**
     *  最爱标签页，点击加号创建标签
     */
    ACC_REGISTER_CHOOSE_TAG,

    /**
     * 点击首页tab
     */
    MAIN_TAB_HOME,

    /**
     * 点击消息tab
     */
    MAIN_TAB_MESSAGE,

    /**
     * 点击我的tab
     */
    MAIN_TAB_MINE,

    /**
     * 点击家族tab
     */
    MAIN_TAB_FAMILY,

    /**
     * 点击故事tab
     */
    MAIN_TAB_STORY,


    /**
     * 进入排行榜
     */
    RANKING_HOME,

    /**
     * 排行榜都能点击点击头像
     */
    RANKING_AVATAR,

    /**
     * 进入亲密值商城
     */
    SHOP_HOME,

    /**
     * 消费60砖石
     */
    SHOP_SPEND_60_DIAMOND,

    /**
     * 消费180砖石
     */
    SHOP_SPEND_180_DIAMOND,

    /**
     * 消费968砖石
     */
    SHOP_SPEND_968_DIAMOND,

    /**
     * 消费3880砖石
     */
    SHOP_SPEND_3880_DIAMOND,

    /**
     * 商城（充亲密值）1元档
     */
    SHOP_OFFER_1,


    /**
     * 商城（充亲密值）3元档
     */
    SHOP_OFFER_3,


    /**
     * 商城（充亲密值）8元档
     */
    SHOP_OFFER_8,


    /**
     * 商城（开通三种附加功能）58元档
     */
    SHOP_BANK_58,

    /**
     * 商城（开通三种附加功能）138元档
     */
    SHOP_BANK_138,

    /**
     * 商城（开通三种附加功能）258元档
     */
    SHOP_BANK_258,




    /**
     * 进入派对
     */
    PARTY_ENTRY,

    /**
     * 在派对报名页点击报名按钮
     */
    PARTY_SIGN_UP,

    /**
     * 点击方案页（PartyTabFragment）人数较少的
     */
    CLICK_PARTY_MALE,

    /**
     * 点击方案页（PartyTabFragment）人数较多的
     */
    CLICK_PARTY_FEMALE,

    /**
     * 参与派对规则
     */

    PARTY_RULE,


    /**
     * 进入派对主持人申请查看列表
     */

    PARTY_MASTER_LIST,

    /**
     * 派对主持人申请时提交成功
     */

    PARTY_SIGN_UP_SUCCESS,


    /**
     * 派对主持人申请时提交失败
     */

    PARTY_SIGN_UP_FAIL,

    /**
     * 参与派对的女生进入待排麦页面
     */

    PARTY_BENCH,


    /**
     * 主持人详情展开面板
     */

    PARTY_MASTER_DESC_EXPAND,

    /**
     * 邀请CP进入房间
     */

    PARTY_ENTRY_CP_ROOM,

    /**
     * 去派对房听故事
     */

    PARTY_ENTRY_PARTY_ROOM,

    /**
     * 更换CP
     */

    PARTY_CHANGE_CP,

    /**
     * 参与派对的女生进入STAR待排麦页面
     */

    PARTY_BENCH_ENTRY,


    /**
     * 被CP踢成功
     */

    PARTY_ENTRY_FAIL_CP_LOSE,

    /**
     * 点击画板游戏入口
     */
    PARTY_PALETTE,

    /**
     * 点击拼图游戏
     */
    PARTY_PINTU,

    /**
     * 点击你说我猜游戏
     */
    PARTY_FINGER,

    /**
     * 点击骰子游戏
     */
    PARTY_DICE,

    /**
     * CP房间送礼物
     */
    CP_ROOM_SEND_GIFT,


    /**
     * CP室完成一个任务
     */
    CP_ROOM_COMPLETED_TASK,


    /**
     * 点击小号摘下面具
     */
    CP_ROOM_TAKE_OFF_MASK,

    /**
     * 发金币红包
     */
    CP_ROOM_SEND_JINBI_HONGBAO,

    /**
     * The room type is encoded in the identifier. PARTY_ROOM_SEND_GIFT, CP_ROOM_SEND_GIFT and
     * SOUND_WAVE_ROOM_SEND_GIFT are three different ids when sent through mark().
     */
    PARTY_ROOM_SEND_GIFT,
    /**
     * PARTY_ROOM_SEND_JINBI_HONGBAO shares its suffix with CP_ROOM_SEND_JINBI_HONGBAO. The enum
     * treats them as unrelated constants, and each call sends the whole identifier string.
     */
    PARTY_ROOM_SEND_JINBI_HONGBAO,
    /**
     * mark() cannot carry an amount for this id. To send a number with it, calculationMark() takes
     * that number as its int value, for example 100, alongside the id
     * "PARTY_ROOM_SEND_BOMB_HONGBAO".
     */
    PARTY_ROOM_SEND_BOMB_HONGBAO,

    /**
     * PARTY_ROOM_ENTRY_ARTIST shares a word with the ARTIST_ constants declared later. Its id
     * still starts with PARTY_ROOM_, so it is a separate event from ARTIST_ENTRY.
     */
    PARTY_ROOM_ENTRY_ARTIST,

    /**
     * 点击寻耳朵
     */
    PARTY_ROOM_MASTER_GAME,
    /**
     * 点击加入游戏
     */
    PARTY_ROOM_JOIN_MASTER_GAME,

    /**
     * 点击头像
     */
    PARTY_AVATAR,

    /**
     * 发送IM消息
     */
    PARTY_SEND_IM_MESSAGE_TOTAL,

    /**
     * 申请加好友
     */
    PARTY_ADD_FRIEND,

    /**
     * 申请加好友
     */
    PARTY_ADD_FRIEND_FOR_FAMILY_USER,

    /**
     * 报名派对（男士）
     */
    PARTY_APPLY_SUCC_FOR_MALE,

    /**
     * 报名派对（女士）
     */
    PARTY_APPLY_SUCC_FOR_FEMALE,

    /**
     *家族用户主持派对，派对报名自己且报名成功总次数
     */
    PARTY_APPLY_FOR_FAMILY_USER,

    /**
     *家族用户进入派对总次数
     */
    PARTY_ENTER_FOR_FAMILY_USER,

    /**
     * 派对tab列表点击
     */
    PARTY_LIST_CLICK,

    /**
     * 派对tab点击报名人数较少列表项(男士)
     */
    PARTY_ENTER_PARTY_MAN,

    /**
     * 派对tab点击报名人数较多列表项（女士）
     */
    PARTY_ENTER_PARTY_WOMAN,

    /**
     * 派对tab列表点击(参与过派对的男士点击派对详情)
     */
    PARTY_ENTER_PARTY_MSG_MAN,

    /**
     * 派对tab列表点击(参与过派对的女士点击派对详情)
     */
    PARTY_ENTER_PARTY_MSG_WOMAN,

    /**
     * tab派对点击留言板
     */
    PARTY_MSG_BOARD_CLICK,
    /**
     * 点击TAB派对 -》 明星tab 点击明星头像
     */
    PARTY_STAR_AVATAR_CLICK,
    /**
     * 点击TAB派对 -》 明星tab 点击开启群聊
     */
    PARTY_GROUP_CHAT_CLICK,
    /**
     * 点击TAB派对 -》 明星tab 点击什么是粉团入口
     */
    PARTY_GROUP_LIST_CLICK,
    /**
     * 点击TAB派对 -》 明星tab 开通女神
     */
    PARTY_LOVE_CLICK,

    /**
     * 进入派对
     */
    ARTIST_ENTRY,

    /**
     * 打开【坚持】文案按钮
     */
    ARTIST_BEGIN_GAME,

    /**
     * 多人匹对返回的时候点击创建房间
     */
    ARTIST_CREATE_ROOM,

    /**
     * 多人匹对返回的时候点击加入房间
     */
    ARTIST_JOIN_ROOM,

    /**
     * 点击规则说明
     */
    ARTIST_RULE,

    /**
     * 点击跳过看新手引导
     */
    ARTIST_SKIP_GUIDE,

    /**
     * 点击头像
     */
    ARTIST_AVATAR,

    /**
     * 添加好友
     */
    ARTIST_ADD_FRIEND_TOTAL,

    /**
     * 发送IM消息
     */
    ARTIST_SEND_IM_MESSAGE_TOTAL,

    /**
     * 分享次数
     */
    ARTIST_SHARE_NUM,

    /**
     * 添加好友
     */
    ARTIST_ADD_FRIEND_FOR_FAMILY_USER,

    /**
     * 匹配阶段点击左边头像
     */
    ARTIST_CLICK_MAN,

    /**
     * 匹配阶段点击右边头像
     */
    ARTIST_CLICK_WOMAN,

    /**
     * 点击邀请作战入口
     */
    ARTIST_INVITE_CLICK,

    /**
     * 点击我的tab，资料编辑
     */
    MINE_ENTRY_PERSONAL_INFO,

    /**
     * 点击我的tab，我的故事
     */
    MINE_ENTRY_STORY,

    /**
     * 点击我的tab，我的评论
     */
    MINE_ENTRY_STORY_COMMENT,

    /**
     * 点击我的tab，清理消息
     */
    MINE_CLEAR_MESSAGE,

    /**
     * 点击我的tab，关于我们
     */
    MINE_ABOUT_ME,

    /**
     * 退出登录打点
     */
    MINE_LOGOUT,

    /**
     * 编辑个人资料页，送了一个男神
     */
    PERSONAL_INFO_SEND_STAR,
    /**
     * 点击送个礼物
     */
    PERSONAL_INFO_SEND_GIFT,
    /**
     * 个人资料页点击收到的男神
     */
    PERSONAL_INFO_GIFT_LIST,
    /**
     * 播放语音
     */
    PERSONAL_INFO_PLAY_AUDIO,
    /**
     * 点击工会
     */
    PERSONAL_INFO_CLICK_GUARD,
    /**
     * 点击举报
     */
    PERSONAL_INFO_REPORT,
    /**
     * 个人资料页点击魅力值,财富值查看更详细信息
     */
    PERSONAL_INFO_LV_TO_DETAIL,
    /**
     * 个人资料页点击好友图标
     */
    PERSONAL_INFO_RELATION_ICON,

    /**
     * 个人资料点击师傅卡片
     */
    PERSONAL_INFO_MASTER_CARD,


    /**
     * 个人资料页点击相册
     */
    PERSONAL_INFO_ALBUM,

    /**
     * 个人资料页点击加好友
     */
    PERSONAL_INFO_ADD_FRIEND,

    /**
     * 申请加好友
     */
    PERSONAL_INFO_ADD_FRIEND_FOR_FAMILY_USER,


    /**
     * 点击我的家族
     */
    PERSONAL_CLICK_MY_FAMILY,

    /**
     * 点击我的tab中的off
     */
    PERSONAL_SETTING_OFF_MAN,

    /**
     * 点击我的tab中的off
     */
    PERSONAL_SETTING_OFF_WOMAN,

    /**
     * 点击我的tab守护
     */

    PERSONAL_GUARD_CLICK,

    /**
     * 个人资料页进去了非自己的主页面，没有点击任何按钮点1级礼物
     */
    PERSON_GIFT_ONE,

    /**
     * 个人资料页进去了非自己的主页面，没有点击任何按钮点2级礼物
     */
    PERSON_GIFT_TWO,

    /**
     * 个人资料页进去了非自己的主页面，没有点击任何按钮点3级礼物
     */
    PERSON_GIFT_THREE,

    /**
     * 个人资料页进去了非自己的主页面，没有点击任何按钮点4级礼物
     */
    PERSON_GIFT_FOUR,

    /**
     * 个人资料页进去了非自己的主页面，没有点击任何按钮点5级礼物
     */
    PERSON_GIFT_FIVE,

    /**
     * 个人资料页滑到底部之后，进入PK素好（banner）-跳转PK直播
     */
    PERSON_PK_BANNER,

    /**
     * 个人资料页面的问号的提示框
     */
    PERSON_QUESETION,

    /**
     * 编辑资料页，点击编辑姓名
     */
    EDIT_PERSONAL_INFO_NAME,
    /**
     * 编辑资料页，点击编辑性别
     */
    EDIT_PERSONAL_INFO_GENDER,

    /**
     * 编辑资料页，点击编辑语音
     */
    EDIT_PERSONAL_INFO_AUDIO,

    /**
     * 编辑资料页，点击编辑签名
     */
    EDIT_PERSONAL_INFO_DESC,

    /**
     * 编辑资料页，点击编辑生日
     */
    EDIT_PERSONAL_INFO_BIRTHDAY,

    /**
     * 编辑资料页，点击编辑地址
     */
    EDIT_PERSONAL_INFO_ADDR,

    /**
     * 编辑资料页，点击编辑学校
     */
    EDIT_PERSONAL_INFO_SCHOOL,

    /**
     * 编辑资料页，点击编辑工作
     */
    EDIT_PERSONAL_INFO_JOB,

    /**
     * 编辑资料页，点击编辑标签
     */
    EDIT_PERSONAL_INFO_TAG,

    /**
     * 魅力tab，通过左右滑动查看更多星分榜打点
     */
    STAR_HOME_RED_RANK,

    /**
     * 财富tab，通过左右滑动查看更多富豪榜打点
     */
    STAR_HOME_MONEY,



    /**
     * 在今日推荐页面点击左头像，当前页只统计1次
     */
    SOUND_WAVE_CLICK_MAN,

    /**
     * 在今日推荐页面点击右头像，当前页只统计1次
     */
    SOUND_WAVE_CLICK_WOMAN,

    /**
     * 今日推荐页面点击打招呼
     */
    SOUND_WAVE_CREATE_MAN,

    /**
     * 今日推荐页面点击打招呼
     */
    SOUND_WAVE_CREATE_WOMAN,

    /**
     * 音波开黑页面点击，加好友
     */
    SOUND_AVATAR_CLICK_ADD,

    /**
     * 点击STAR IM页面对方头像
     */
    SOUND_IM_CLICK_AVATAR,


    /**
     * 音波点击房间弹窗的头像
     */
    SOUND_ROOM_DIALOG_CLICK_AVATAR,

    /**
     * 点击音波开黑，列表点击进入房间
     */
    SOUND_WAVE_ROOM_ENTRY,

    /**
     * 点击创建房间或者重新进房(匹配成功多次进来后的重进开黑)
     */
    SOUND_WAVE_ROOM_CREATE_OR_REJOIN,

    /**
     * 房间内点击排行榜
     */
    SOUND_WAVE_ROOM_RANKING,

    /**
     * 房间内点击送礼物
     */
    SOUND_WAVE_ROOM_SEND_GIFT,

    /**
     * 房间内点击xx头像
     */
    SOUND_WAVE_ROOM_AVATAR,

    /**
     * 房间内点击举报
     */
    SOUND_WAVE_ROOM_REPORT,

    /**
     * 房间内平均停留时间
     */
    SOUND_WAVE_ROOM_STAY_TIME,

    /**
     * 房间内点赞
     */
    SOUND_WAVE_ROOM_MUSIC,

    /**
     * 房间内mike入口
     */
    SOUND_WAVE_ROOM_MIKE,

    /**
     * 搜索
     */
    SOUND_WAVE_SEARCH,

    /**
     * 音波首页列表滑到第二页
     */
    SOUND_WAVE_HOME_LIST_2_PAGE,

    /**
     * 音波首页列表滑到第四页
     */
    SOUND_WAVE_HOME_LIST_4_PAGE,

    /**
     * 点击音波开黑，列表点击进入房间(订单开场)
     */
    SOUND_WAVE_ENTRY_ROOM,

    /**
     * 音波开黑，列表点击创建房间
     */
    SOUND_WAVE_CREATE_ROOM,

    /**
     * 音波开黑，申请加好友
     */
    SOUND_WAVE_ADD_FRIEND,

    /**
     * 音波开黑，发送IM
     */
    SOUND_WAVE_SEND_IM_MESSAGE_TOTAL,

    /**
     * 音波开黑,分享
     */
    SOUND_WAVE_SHARE_NUM,

    /**
     * 音波开黑，申请加好友
     */
    SOUND_WAVE_ADD_FRIEND_FOR_FAMILY_USER,

    /**
     * 点击申请加入
     */
    FAMILY_APPLY_CLICK,

    /**
     * 点击预览关注
     */
    FAMILY_PREVIEW_ATTENTION_CLICK,

    /**
     * 点击红点冒泡
     */
    FAMILY_NEW_RED_CLICK,

    /**
     * 家族动态向上滑3个故事
     */
    FAMILY_CIRCLE_SWIPE_THREE,
    /**
     * 家族动态向上滑5个故事
     */
    FAMILY_CIRCLE_SWIPE_FIVE,
    /**
     * 家族动态向上滑10个故事
     */
    FAMILY_CIRCLE_SWIPE_TEN,
    /**
     * 点击家族动态tab——头像
     */
    FAMILY_CIRCLE_AVATAR_CLICK,
    /**
     * 点击家族动态tab——点赞按钮
     */
    FAMILY_CIRCLE_AVATAR_PRAISE,
    /**
     * 点击家族动态tab——评论按钮
     */
    FAMILY_CIRCLE_AVATAR_COMMENT,
    /**
     * 点击家族动态tab——分享按钮
     */
    FAMILY_CIRCLE_AVATAR_SHARE,
    /**
     * 家族动态里的故事举报（其中自己是族长，举报别人，自己是族员，自己举报族长）
     */
    FAMILY_CIRCLE_REPORT,
    /**
     * 删除自己的故事
     */
    FAMILY_CIRCLE_DELETE,
    /**
     * 点击故事卡片，进入故事详情
     */
    FAMILY_CIRCLE_DETAIL_CLICK,
    /**
     * 我的家族滑动tab
     */
    FAMILY_MY_FAMILY_SWIPE,

    /**
     *  进入我的家族到弹出新态卡片的耗时
     */
    FAMILY_DELAY_TIME,

    /**
     * 家族广场里点击推荐
     */
    FAMILY_RECOMMEND_CLICK,

    /**
     * 家族广场里点击创建
     */
    FAMILY_CREATE_CLICK,

    /**
     * 家族广场里点击搜索
     */
    FAMILY_SEARCH_CLICK,

    /**
     * 家族广场里点击排行榜
     */
    FAMILY_RANK_CLICK,

    /**
     * 家族广场里滑动tab
     */
    FAMILY_RECOMMEND_SWIPE,

    /**
     * 越过两屏点击新态发布
     */
    FAMILY_CIRCLE_PUBLISH_CLICK,

    /**
     * 新态卡片点击取消按钮
     */
    FAMILY_RED_CLICK,

    /**
     * 家族查看新态tab停留时长
     */
    FAMILY_TAB_STAY_TIME,

    /**
     * 家族查看新态点击族员
     */
    FAMILY_LOOK_MEMBER,

    /**
     * 家族查看新态点击签到
     */
    FAMILY_LIST_SIGN,

    /**
     * 家族查看新态点击聊天室
     */
    FAMILY_LIST_CHATROOM,

    /**
     * 家族查看新态点击发布
     */
    FAMILY_LIST_PUBLISH,

    /**
     * 家族查看新态点击新态大卡片
     */
    FAMILY_DETAIL_CLICK,

    /**
     * 家族查看新态点击设置
     */
    FAMILY_DETAIL_SETTING,

    /**
     * 家族查看新态点击套房入口
     */
    FAMILY_JOIN_JUMP_CLICK,

    /**
     * 表白墙点击全部表白
     */
    FAMILY_JOIN_SEND_ALL_STAR,

    /**
     * 家族查看新态成员加好友
     */
    FAMILY_MEMBER_ADD_FRIEND,

    /**
     * 家族查看新态关注点击加好友
     */
    FAMILY_ATTENTION_ADD_FRIEND,

    /**
     * 家族查看新态进关注标签页
     */
    FAMILY_DETAIL_ATTENTION_CLICK,

    /**
     * 家族动态——去添加家族卡片
     */
    FAMILY_CIRCLE_ADD_FAMILY_CLICK,

    /**
     * 家族动态——点击新态故事卡片内的头像
     */
    FAMILY_CIRCLE_DETAIL_AVATAR_CLICK,

    /**
     * 新态详情页点击评论
     */
    FAMILY_CIRCLE_DETAIL_COMMENT_CLICK,

    /**
     * 家族查看-设置-管理员的设置tab
     */
    FAMILY_SETTING_MANAGER,

    /**
     * 家族查看-设置-管理员的编辑tab
     */
    FAMILY_SETTING_EDIT,

    /**
     * 家族查看-设置-管理员的设置-自动通过
     */
    FAMILY_SETTING_AUTO,

    /**
     * 家族创建页进入第四步
     */
    FAMILY_CREATE_FOUR,

    /**
     * 家族创建页停留时长
     */
    FAMILY_CREATE_STAY_TIME,

    /**
     * 查看家族主页，发布页，点击+
     */
    FAMILY_SQUARE_ADD_CLICK,

    /**
     * 家族广场点击申请加入（自荐卡片）
     */
    FAMILY_INTRODUCE_APPLY,

    /**
     * 族员点击故事
     */
    FAMILY_CIRCLE_CLICK,

    /**
     * 族员点击男神
     */
    FAMILY_MAN_CLICK,

    /**
     * 族员点击女神
     */
    FAMILY_WOMAN_CLICK,

    /**
     * 点击首页我的家族
     */
    FAMILY_HAS_FAMILY_CLICK,

    /**
     * 点击首页去加入家族
     */
    FAMILY_NO_FAMILY_CLICK,

    /**
     * 取消预览关注
     */
    FAMILY_REMOVE_ATTENTION,

    /**
     * 同意入族
     */
    FAMILY_OK_APPLY,

    /**
     * 弹框信息被展示次数
     */
    FAMILY_DISPLAY_CLICK,

    /**
     * 点击退出
     */
    FAMILY_EXIT_CLICK,

    /**
     * 新态广场申请关注
     */
    FAMILY_CIRCLE_ADD_FRIEND,

    /**
     * 新鲜广场家族故事-点赞
     */
    FAMILY_CIRCLE_PRAISE,

    /**
     * 新鲜广场家族故事 - 评论
     */
    FAMILY_CIRCLE_COMMENT,

    /**
     * 新鲜广场家族故事 - 分享
     */
    FAMILY_CIRCLE_SHARE,

    /**
     * 新鲜广场家族故事 -更多-举报
     */
    FAMILY_CIRCLE_MORE_REPORT,

    /**
     * 新鲜广场家族故事 -更多-删除
     */
    FAMILY_CIRCLE_MORE_DEL,

    /**
     * 新鲜广场家族故事 进入故事详情
     */
    FAMILY_CIRCLE_DETAIL,

    /**
     * 新鲜广场家族，全服 - 发布
     */
    FAMILY_SQUARE_NEW_CLICK,

    /**
     * 新鲜广场家族，家族 - 发布
     */
    FAMILY_SQUARE_HAS_CLICK,

    /**
     * 新鲜广场家族，我 - 发布
     */
    FAMILY_SQUARE_NO_CLICK,

    /**
     * 打开新鲜广场
     */
    FAMILY_SQUARE_CLICK,

    /**
     * 没有家族去创建或去注册
     */
    FAMILY_CIRCLE_0_CLICK,

    /**
     * 新鲜家族广场，banner点击广告
     */
    FAMILY_SQUARE_BANNER_CLICK,

    /**
     * 新鲜家族广场，点击PK时间
     */
    FAMILY_SQUARE_TIME_CLICK,

    /**
     * 新鲜家族广场，点击PK热门
     */
    FAMILY_SQUARE_HOT_CLICK,

    /**
     * 新鲜家族广场，点击PK挑战
     */
    FAMILY_SQUARE_CARD_PICK,

    /**
     * PK列表页，列表滑动超过5页
     */
    FAMILY_PK_LIST_OVER_FIVE_PAGE,

    /**
     * PK列表页，列表滑动超过10页
     */
    FAMILY_PK_LIST_OVER_TEN_PAGE,

    /**
     * 故事卡片显示
     */
    FAMILY_PK_SHOW_DETAIL_PAGE,

    /**
     * 故事卡片点击挑战
     */
    FAMILY_PK_CLICK_PICK,

    /**
     * 故事卡片点击发布PK
     */
    FAMILY_PK_CLICK_ADD,

    /**
     * 故事卡片点击参与PK
     */
    FAMILY_PK_CLICK_JOIN,

    /**
     * PK详情页点击奖励
     */
    FAMILY_DETAIL_AWARD,

    /**
     * PK详情banner点击
     */
    FAMILY_DETAIL_BANNER,

    /**
     * PK素好列表点击头像
     */
    FAMILY_PK_RANK_CLICK_ITEM,

    /**
     * 【PK详情页】点击评论区加好友
     */
    FAMILY_PK_DETAIL_ADD_FRIEND,

    /**
     * 【PK详情页】底部点击辣飘飘
     */
    FAMILY_PK_DETAIL_SHARE_LAPIAO,

    /**
     * 【PK详情页】底部点击分享
     */
    FAMILY_PK_DETAIL_SHARE_FENXIANG,

    /**
     * 【PK详情页】底部点击挑战FL
     */
    FAMILY_PK_DETAIL_PICK,

    /**
     * PK素好详情页，卡片送明星！
     */
    FAMILY_PRAISE_DETAIL,

    /**
     * PK素好详情页，卡片送明星！
     */
    FAMILY_STORY_SEND_STAR,

    /**
     * PK素好详情页，点击Ding赞
     */
    FAMILY_STORY_DING,

    /**
     * PK素好详情页，点击Ding赞列表头像跳转个人资料页
     */
    FAMILY_STORY_DING_AVATAR,

    /**
     * PK素好详情页，点击分享
     */
    FAMILY_STORY_SHARE,

    /**
     * PK素好详情页，点击动态分享
     */
    FAMILY_SHARE_CIRCLE,

    /**
     * PK素好详情页，点击Ding赞列表跳详情页
     */
    FAMILY_PICK_DETAIL,

    /**
     * PK素好详情页，点击评论
     */
    FAMILY_STORY_COMMENT,

    /**
     * PK素好详情页，点击更多 -> 选赏
     */
    FAMILY_MARKET_XUANSHANG,

    /**
     * PK素好详情页，点击更多 -> 互购
     */
    FAMILY_MARKET_BUY,

    /**
     * 点击守护
     */
    FAMILY_CLICK_GUARD,

    /**
     * PK素好详情页，@个人主页列表卡片显示
     */
    FAMILY_PERSON_MENTION,

    /**
     * PK素好详情页，@个人主页列表卡片显示
     */
    FAMILY_PERSON_MENTION01,

    /**
     * PK素好列表页 - 发送新鲜广场，点击我的故事卡片
     */
    FAMILY_STORY_PUBLISH,

    /**
     * PK素好列表页 - 发送新鲜广场，点击我的PK卡片
     */
    FAMILY_PK_PUBLISH,

    /**
     * PK素好列表页，点赞
     */
    FAMILY_PKICK_PRAISE,

    /**
     * 个人主页发送明星
     */
    FAMILY_PERSON_STAR,

    /**
     * 个人主页发送礼物
     */
    FAMILY_PERSON_GIFT,

    /**
     * 新鲜广场发布PK素好后自己者辣飘飘
     */
    FAMILY_HAS_LAPIAO,

    /**
     * 新鲜广场发布PK素好后自己者分享
     */
    FAMILY_HAS_SHARE,

    /**
     * 新鲜广场发布PK素好后自己者评论
     */
    FAMILY_HAS_COMMENT,

    /**
     * 新鲜广场发布PK素好后自己者@人拜师
     */
    FAMILY_HAS_MENTION_BAISHI,

    /**
     * 新鲜广场发布PK素好后自己者私聊拜师
     */
    FAMILY_HAS_MSG_BAISHI,

    /**
     * 新鲜广场发布PK素好后自己者私聊授徒
     */
    FAMILY_HAS_MSG_SHOUTU,

    /**
     * 新鲜广场发布PK素好后自己者人气值个人送礼物
     */
    FAMILY_HAS_PERSON_SEND_GIFT,

    /**
     * 新鲜广场发布PK素好后自己者人气值主播送礼物
     */
    FAMILY_HAS_MASTER_ROOM_SEND_GIFT,

    /**
     * 新鲜广场发布PK素好后自己者人气值大房主播送礼物
     */
    FAMILY_HAS_MASTER_BIG_ROOM_SEND_GIFT,
    /**
     * 新鲜广场发布家族PK素好后者@人拜师
     */
    FAMILY_DETAIL_FAMILY_PK_COMMENT,
    /**
     *  新鲜广场@人拜师卡片点击 (自己的用户页面，点击拜师 or 拒绝)
     */
    FAMILY_DETAIL_PK_COMMENT,
    /**
     * FAMILY_MENTION_SHOUTU sits between FAMILY_DETAIL_PK_COMMENT and FAMILY_PK_SHARE. ordinal()
     * is never read in this code, so inserting, moving or deleting a constant here does not change
     * what any other constant sends.
     */
    FAMILY_MENTION_SHOUTU,

    /**
     * PK F女神分享
     */
    FAMILY_PK_SHARE,


    /**
     * 挑战fn发故事页面挑战按钮
     */
    FAMILY_PK_PICK,

    /**
     * 辣飘飘
     */
    FMAILY_PK_LAPIAO,
    /**
     * 下拉刷新
     */
    FAMILY_SWIPE_REFRESH,

    /**
     * 上拉刷新
     */
    FAMILY_UP_REFRESH,

    /**
     * 点击首页素好广场
     */
    FAMILY_CLICK_TAB,
    /**
     * 从首页第一tab跳转第三tab打点
     */
    FAMILY_STAY_THIRD,
    /**
     * 停留时间
     */
    FAMILY_CHANGE_TAB_THIRD,

    /**
     * 从首页第一tab跳转第三tab打点
     */
    FAMILY_TAB_FAMILY_CLICK,
    /**
     * 从首页第一tab跳转第三tab打点
     */
    FAMILY_STAY_FAMILY_THIRD,
    /**
     * 停留时间
     */
    FAMILY_CHANGE_TAB_THIRD_FAMILY,
    /**
     * 退出时间
     */
    FAMILY_CLOSE_APP,
    /**
     * 退出时间
     */
    FAMILY_CLOSE_APP_FAMILY,
    /**
     * 下拉刷新
     */
    FAMILY_SWIPE_REFRESH_FAMILY,
    /**
     * The _FAMILY variants repeat earlier ids as separate events. FAMILY_UP_REFRESH.mark() and
     * FAMILY_UP_REFRESH_FAMILY.mark() send different strings, so their counts stay apart.
     */
    FAMILY_UP_REFRESH_FAMILY,
    /**
     * HOME_SIGN begins a run of HOME_ constants, although HOME_ALERT_TO_PK_ACTIVITY is declared
     * near the top. Where a constant sits in the source has no effect on what it reports.
     */
    HOME_SIGN,
    /**
     * 点击看自己的排位
     */
    HOME_UNKNOW_STAR,

    /**
     * 领取钻石
     */
    HOME_RECEIVE_DIAMOND,
    /**
     * 点击主页家族模块中，创建我的家族
     */
    FAMILY_CREATE,
    /**
     * 点击家族，家族详情页点击排行榜
     */
    FAMILY_RANKING,
    /**
     * 点击族员，点击家族成员中的头像
     */
    FAMILY_AVATAR,
    /**
     * 点击申请入族
     */
    FAMILY_APPLY,
    /**
     * 点此家族，进入家族详情
     */
    FAMILY_DETAIL,
    /**
     * 点击聊天
     */
    FAMILY_CHAT,
    /**
     * 点击评论
     */
    FAMILY_COMMENT,
    /**
     * 点击点赞
     */
    FAMILY_LIKE,
    /**
     * 点击搜索
     */
    FAMILY_SEARCH,

    /**
     * 加好友成功点击文字聊天，
     */
    FAMILY_ADD_FRIEND_SUCC,

    /**
     * 加好友
     */
    FAMILY_APPLY_ADD_FRIEND,

    /**
     * FAMILY_EACH_OTHER_SEND_STAR and the two constants below it have no description. Like the
     * undocumented block near the top, each is reported only under its own identifier.
     */
    FAMILY_EACH_OTHER_SEND_STAR,
    /**
     * FAMILY_SIGN and HOME_SIGN both end in _SIGN but are distinct ids. Marking one records
     * nothing under the other.
     */
    FAMILY_SIGN,
    /**
     * FAMILY_SEND_IM_MESSAGE_TOTAL is one of several *_SEND_IM_MESSAGE_TOTAL ids, alongside the
     * PARTY_, ARTIST_, SOUND_WAVE_ and PLANET_MATCH_ ones. Each counts separately, so a grand
     * total must combine them.
     */
    FAMILY_SEND_IM_MESSAGE_TOTAL,
    /**
     * 创建家族（使用家族创建卡）
     */
    FAMILY_CREATE_BY_CARD,

    /**
     * 口令加入家族（弹窗出现）
     */
    SIGN_CARD_OPEN_2,
    /**
     * 口令加入家族（进入口令入族页中，可能在输入口令也可能不在）
     */
    SIGN_CARD_OPEN_3,

    /**
     * 用口令加入家族收到家族创建卡
     */
    SIGN_RECEIVE_FAMILY_CREATE_CARD,

    /**
     * 小爱查看师徒列表
     */
    RELATION_APPRENTICE,

    /**
     * 查看招募列表
     */
    RELATION_RECRUIT,

    /**
     * 从个人资料入口拜师
     */
    RELATION_APPRENTICE_FROM_PERSONAL_INFO,

    /**
     * 查看已出徒和结束师徒关系次数
     */
    RELATION_FINISH_ALL_NUM,

    /**
     * 家族成员出徒成功
     */
    RELATION_FAMILY_FINISH,

    /**
     * 选择出徒成功
     */
    RELATION_CHOICE_FINISH,

    /**
     * 家族成员结束师徒关系成功
     */
    RELATION_FAMILY_APPRENTICE,

    /**
     * 选择结束师徒关系成功
     */
    RELATION_CHOICE_APPRENTICE,

    /**
     * 进入人气值（打开主播聊天界面）
     */
    RELATION_OPEN_IM,

    /**
     * 踢出离开弹窗，主播选择同意，供状态数据
     */
    RELATION_APPRENTICE_LEAVE,

    /**
     *档案室里，主播踢出素好成功数据
     */
    RELATION_MASTER_FILE_KICK,

    /**
     *发送拜师消息
     */
    RELATION_SEND_APPRENTICE,

    /**
     *发送别名拜师消息
     */
    RELATION_SEND_RECRUIT,

    /**
     * 进入人气值（通过拜师消息进入）
     */
    MESSAGE_APPRENTICE,


    /**
     * 进入人气值（通过招徒消息进入）
     */
    MESSAGE_RECRUIT,

    /**
     *进入p2p页面30s总数量
     */
    MESSAGE_P2P_COUNT_30,

    /**
     *进入p2p页面20s总数量
     */
    MESSAGE_P2P_COUNT_20,

    /**
     *进入p2p页面50s总数量
     */
    MESSAGE_P2P_COUNT_50,

    /**
     *进入p2p页面40s总数量
     */
    MESSAGE_P2P_COUNT_40,

    /**
     *进入p2p页面10s总数量
     */
    MESSAGE_P2P_COUNT_10,

    /**
     * IM推荐好友点击总数量
     */
    MESSAGE_RECOMMEND_FRIEND,

    /**
     *进入p2p页面30s总数量
     */
    MESSAGE_P2P_COUNT_30_FOR_FAMILY_USER,

    /**
     *进入p2p页面20s总数量
     */
    MESSAGE_P2P_COUNT_20_FOR_FAMILY_USER,

    /**
     *进入p2p页面50s总数量
     */
    MESSAGE_P2P_COUNT_50_FOR_FAMILY_USER,

    /**
     *进入p2p页面40s总数量
     */
    MESSAGE_P2P_COUNT_40_FOR_FAMILY_USER,

    /**
     *进入p2p页面10s总数量
     */
     MESSAGE_P2P_COUNT_10_FOR_FAMILY_USER,

    /**
     * 点击发出拜师好友
     */
    TREND_CLICK_STAR_MAN,

    /**
     * 点击发出拜师好友
     */
    TREND_CLICK_STAR_WOMAN,

    /**
     * 下一步
     */
    TREND_CREATE_NEXT,

    /**
     * 完成，点击发布
     */
    TREND_CREATE_NEXT_PUBLISH,

    /**
     * 点击接收的星分
     */
    MESSAGE_GIFT_CLICK,

    /**
     * 点击接收星分
     */
    MESSAGE_RED_PACKAGE_CLICK,
    /**
     * 新鲜广场点击，新鲜广场tab
     */
    TREND_TAB,

    /**
     * 新鲜广场故事上下滑动一次
     */
    TREND_UP_DOWN,

    /**
     * 新鲜广场故事下滑三次，滑到底部
     */
    TREND_DOWN_3,

    /**
     * 新鲜广场故事下滑六次，滑到底部
     */
    TREND_DOWN_6,

    /**
     * 新鲜广场故事下滑十次，滑到底部
     */
    TREND_DOWN_10,

    /**
     * 在家族广场点击派发辣飘飘按钮
     */
    TREND_SEND_STAR,

    /**
     * 往左右方向滑动测试三次，点击头像滑动左右故事
     */
    TREND_LEFT_RIGHT_1,

    /**
     * 往左右方向滑动测试三次，点击头像滑动左右故事
     */
    TREND_LEFT_RIGHT_5,

    /**
     * 往左右方向滑动测试三次，点击头像滑动左右故事
     */
    TREND_LEFT_RIGHT_10,

    /**
     * 往左右方向滑动测试三次，点击头像滑动左右故事
     */
    TREND_LEFT_RIGHT_30,
    /**
     * 在家族广场，评论总数量
     */
    TREND_COMMENT,

    /**
     * 查看星分5次
     */
    TREND_SEND_STAR_5,

    /**
     * 查看星分10次
     */
    TREND_SEND_STAR_10,

    /**
     * 查看星分15
     */
    TREND_SEND_STAR_15,

    /**
     * 在家族广场，保存故事图
     */
    TREND_SAVE_IMAGE,

    /**
     * 进入新态编辑页面
     */
    TREND_CREATE,

    /**
     * 未加入家族创建：自己点击编辑，没有家族拜师，就去创建故事
     */
    TREND_CREATE_NO_FAMILY,

    /**
     * 点击编辑，有家族拜师，又去创建故事
     */
    TREND_CREATE_HAS_FAMILY,

    /**
     * 进入新态编辑页面以父自己的编辑新态
     */
    TREND_FAMILY_LOOK_NO_FAMILY,

    /**
     * 点击编辑，有家族拜师，又去创建故事
     */
    TREND_FAMILY_LOOK_HAS_FAMILY,

    /**
     * 发布tab停留两秒钟
     */
    TREND_STAY_TIME_2,

    /**
     * 尝试发布故事时，只使用了3个字以内的故事(故事内容小于3个字)
     */
    TREND_PUBLIC_LESS_3,

    /**
     * 尝试发布故事时，只使用了3个字以内的故事(故事内容大于3个字)
     */
    TREND_PUBLIC_MORE_3,

    /**
     * 查看新态广场，送比自己辣飘飘多的故事
     */
    TREND_SEND_STAR_FOR_MY_FAMILY,

    /**
     * 我的家族——分享族房
     */
    TREND_SHARE_FAMILY_ROOM,

    /**
     * 点击发现，话题详情
     */
    TREND_CREATE_TIME,

    /**
     * 查看动态——查看其他人详情
     */
    TREND_OPEN_OTHER_PERSONAL_INFO,

    /**
     *点击查看无家族，弹框加好友聊天
     */
    TREND_ADD_FRIEND,
    /**
     * 点击个人主页工具栏的，分享-微信
     */
    TREND_SHARE_WX_SELF,
    /**
     * 点击个人主页工具栏的，分享-qq
     */
    TREND_SHARE_QQ_SELF,

    /**
     * 分享到微信的次数
     */
    TREND_SHARE_WX,
    /**
     * 分享到朋友圈的次数
     */
    TREND_SHARE_WXC,
    /**
     * 分享到QQ的次数
     */
    TREND_SHARE_QQ,


    /**
     * 点击分享或者转发到第三方，带图片一起的
     */
    TREND_CONTAIN_IMAGE,


    /**
     * 新态广场点击分享
     */
    TREND_SHARE,

    /**
     * 新态广场点击分享，带店铺信息
     */
    TREND_CONTAIN_LOCATION,
    /**
     * 点击发布动态入口
     */
    TREND_ENTRY_DETAIL,

    /**
     * 录制语音
     */
    TREND_PUBLIC_RECORD,


    /**
     * 我的故事-选择音乐
     */
    TREND_PUBLIC_MUSIC,

    /**
     * 使用聊天图片完成发布
     */
    TREND_PUBLIC_ADD_GIF,

    /**
     * 匹配成功后进入IM聊天界面男生
     */
    PLANET_MATCH_MATCH_SUCC_1_MAN,

    /**
     * 匹配成功后进入IM聊天界面女生
     */
    PLANET_MATCH_MATCH_SUCC_1_WOMAN,

    /**
     * 匹配成功后进入IM聊天界面停留时间
     */
    PLANET_MATCH_STAY_TIME,

    /**
     * 打开排行榜播放音乐
     */
    TREND_PLAY_MUSIC,

    /**
     * 编辑过程中GIF输入
     */
    TREND_PUBLIC_CONTAIN_SOUND,

    /**
     * 关闭播放音乐
     */
    TREND_CLOSE_BACKGROUND_MUSIC,

    /**
     * 添加新态指甲
     */
    TREND_ADD_NAIL,

    /**
     * 移除新态指甲
     */
    TREND_REMOVE_NAIL,


    /**
     * 点击新态指甲的头像（进入资料片页）
     */
    TREND_NAIL_AVATAR,
    /**
     * 我的-》 打开匹配界面
     */
    PLANET_MATCH_OPEN,
    /**
     * 匹配入口
     */
    PLANET_MATCH_IN_IM,
    /**
     * 历史匹配随机曝光3个人
     */
    PLANET_MATCH_RANDOM_3,
    /**
     * 历史匹配随机曝光7个人
     */
    PLANET_MATCH_RANDOM_7,

    /**
     * 历史匹配随机曝光15人
     */
    PLANET_MATCH_RANDOM_15,

    /**
     * 历史匹配成功1次
     */
    PLANET_MATCH_MATCH_SUCC_1,

    /**
     * 历史匹配成功5次
     */
    PLANET_MATCH_MATCH_SUCC_5,
    /**
     * 历史匹配成功10次
     */
    PLANET_MATCH_MATCH_SUCC_10,
    /**
     * 历史匹配成功20次
     */
    PLANET_MATCH_MATCH_SUCC_20,

    /**
     * 历史匹配成功50次
     */
    PLANET_MATCH_MATCH_SUCC_50,

    /**
     * 历史匹配喜欢变朋友60人
     */
    PLANET_MATCH_SEND_LIKE_BECOME_FRIEND_60,

    /**
     * 历史匹配喜欢变朋友150人
     */
    PLANET_MATCH_SEND_LIKE_BECOME_FRIEND_150,

    /**
     * 历史匹配喜欢变朋友300人
     */
    PLANET_MATCH_SEND_LIKE_BECOME_FRIEND_300,
    /**
     * 今日匹配失败入口
     */
    PLANET_MATCH_FAIL,

    /**
     *今日匹配对方发送男生发送喜欢给自己
     */
    PLANET_MATCH_SEND_LIKE_FROM_MALE,

    /**
     *今日匹配对方发送女生发送喜欢给自己
     */
    PLANET_MATCH_SEND_LIKE_FROM_FEMALE,

    /**
     *今日匹配最后一个24小时发送男生发送喜欢给自己
     */
    PLANET_MATCH_SEND_LIKE_LAST_MALE,

    /**
     *今日匹配最后一个24小时发送女生发送喜欢给自己
     */
    PLANET_MATCH_SEND_LIKE_LAST_FEMALE,

    /**
     *今日匹配点喜欢时间为7-12点的人
     */
    PLANET_MATCH_SEND_LIKE_7_12,

    /**
     *今日匹配点喜欢时间为13-17点的人
     */
    PLANET_MATCH_SEND_LIKE_13_17,

    /**
     *今日匹配点喜欢时间为18-24点的人
     */
    PLANET_MATCH_SEND_LIKE_18_24,

    /**
     *今日匹配点喜欢时间为0-6点的人
     */
    PLANET_MATCH_SEND_LIKE_1_6,

    /**
     *今日匹配打开时间为0-6点的人
     */
    PLANET_MATCH_OPEN_1_6,

    /**
     *今日匹配打开时间为7-12点的人
     */
    PLANET_MATCH_OPEN_7_12,

    /**
     *今日匹配打开时间为13-18点的人
     */
    PLANET_MATCH_OPEN_13_18,

    /**
     *今日匹配打开时间为19-24点的人
     */
    PLANET_MATCH_OPEN_19_24,
    /**
     * 今日匹配，IM/会话列表/回收站
     */
    PLANET_MATCH_IM_RECYCLING_CLICK,
    /**
     * 今日匹配，IM/会话列表/进入聊天
     */
    PLANET_MATCH_LIAO,
    /**
     * 最后一个24小时点赞
     */
    PLANET_MATCH_SEND_LIKE_LAST_30,
    /**
     * 在今日匹配IM点击对方头像
     */
    PLANET_MATCH_IM_OTHER_AVATAR,
    /**
     * 给一个男神男生发送喜欢给对方
     */
    PLANET_MATCH_SEND_LIKE,
    /**
     * 在今日匹配界面发送IM消息，统计所有IM消息
     */
    PLANET_MATCH_SEND_IM_MESSAGE_TOTAL,
    /**
     * 今日匹配喜欢我(女生被喜欢)
     */
    PLANET_MATCH_SHOW_FOR_FEMALE,
    /**
     * 今日匹配被我喜欢的(男生喜欢的)
     */
    PLANET_MATCH_SHOW_FOR_MALE,

    /**
     * 向男神发送喜欢次数
     */
    PLANET_MATCH_SEND_LIKE_FOR_FAMILY_USER,

    /**
     * Tab消息左边的人联系1
     */
    TAB_MSG_CLICK_MAN,
    /**
     * Tab消息右边的人联系2
     */
    TAB_MSG_CLICK_WOMAN,

    /**
     * 进入商城
     */
    MARKET_ENTER_STAR,

    /**
     * 家族故事详情页进入商城
     */
    MARKET_FAMILY_ENTER_STAR,
    /**
     * 点击某项办公室任务
     */
    MARKET_CLICK_OFFICE_TASK,
    /**
     * 点击看更多悬赏详情
     */
    MARKET_CLICK_REWARD_DETAIL,
    /**
     * 点击看更多卖场详情
     */
    MARKET_CLICK_SALE_DETAIL,
    /**
     * 在红包卖场，第一页滑动列表超过5次
     */
    MARKET_SWIPE_DOWN_FIVE,
    /**
     * 在红包卖场，第一页滑动列表超过10次
     */
    MARKET_SWIPE_DOWN_TEN,
    /**
     * 点击下拉列表item
     */
    MARKET_CLICK_PULL_DOWN,

    /**
     * 同时领取2个奖励
     */
    MARKET_SAME_TASK_TWO,

    /**
     * 同时领取5个奖励
     */
    MARKET_SAME_TASK_FIVE,

    /**
     * 同时领取10个奖励
     */
    MARKET_SAME_TASK_TEN,
    /**
     * [参与办公室任务] （家族故事详情页面）点击发布
     */
    MARKET_FAMILY_PUBLISH_TASK,

    /**
     * 发布红包卖场 点击发布
     */
    MARKET_CLICK_PUBLISH_BUTTON,
    /**
     * 悬赏页面点击发布
     */
    MARKET_CLICK_PUBLISH_REWARD,
    /**
     * 卖场页面点击发布
     */
    MARKET_CLICK_PUBLISH_SALE,

    /**
     * [参与办公室任务] （家族故事详情页面）卖场页面点击发布
     */
    MARKET_FAMILY_PUBLISH_SALE,

    /**
     * 编辑-悬赏/互购 上传语音
     */
    MARKET_EDIT_REWARD_UPLOAD_VOICE,
    /**
     * 编辑悬赏物品页面上传照片
     */
    MARKET_EDIT_REWARD_UPLOAD_PIC,
    /**
     * 悬赏物品编辑页面上点击发布，成功发布红包悬赏
     */
    MARKET_PUBLISH_REWARD_SUCCESS,
    /**
     * 编辑互购物品页面上传语音
     */
    MARKET_EDIT_SALE_UPLOAD_VOICE,
    /**
     * 编辑互购物品页面上传照片
     */
    MARKET_EDIT_SALE_UPLOAD_PIC,
    /**
     * 展示后点击发送红包卖场
     */
    MARKET_PUBLISH_SALE_SUCCESS,
    /**
     * 点击头像查看TA的账号
     */
    MARKET_CLICK_AVATAR_INFO,
    /**
     * 点击查收
     */
    MARKET_CLICK_GET_REWARD,
    /**
     * 点击查收
     */
    MARKET_CLICK_RED_SALE,
    /**
     * 分享给好友
     */
    MARKET_SHARE_REWARD_FRIEND,
    /**
     * 分享到第三方
     */
    MARKET_SHARE_REWARD_THIRD,
    /**
     * 点击举报
     */
    MARKET_REPORT_REWARD,
    /**
     * 点击删除
     */
    MARKET_DELETE_REWARD,
    /**
     * 点击查看详情（IM消息卡片内）
     */
    MARKET_LOOK_REWARD_DETAIL_IM,
    /**
     * 售卖成功后分享到IM聊天里
     */
    MARKET_SHARE_SALE_SUCCESS_IM,
    /**
     * 售卖成功后分享到第三方
     */
    MARKET_SHARE_SALE_SUCCESS_THIRD,
    /**
     * 售卖成功后点击举报
     */
    MARKET_REPORT_SALE,
    /**
     * 售卖成功后点击删除
     */
    MARKET_DELETE_SALE,
    /**
     * [办公室任务] 完成领取奖励
     */
    MARKET_DONE_OFFICE_TASK_REWARD,
    /**
     * [办公室任务] 完成领取奖励
     */
    MARKET_FAMILY_DONE_OFFICE_TASK_REWARD,
    /**
     * 匹配与对方发生10次对话
     */
    MARKET_P2P_CHAT_NUM_10,
    /**
     * 匹配与对方发生30次对话
     */
    MARKET_P2P_CHAT_NUM_30,
    /**
     * 匹配与对方发生50次对话
     */
    MARKET_P2P_CHAT_NUM_50,
    /**
     * 参与悬赏0-50
     */
    MARKET_REWARD_NUM_0_50,
    /**
     * 参与悬赏51-200
     */
    MARKET_REWARD_NUM_51_200,
    /**
     * 参与悬赏201-500
     */
    MARKET_REWARD_NUM_201_500,
    /**
     * 参与悬赏501-1000
     */
    MARKET_REWARD_NUM_501_1000,
    /**
     * 参与售卖0-50
     */
    MARKET_SALE_NUM_0_50,
    /**
     * 参与售卖51-200
     */
    MARKET_SALE_NUM_51_200,
    /**
     * 参与售卖201-500
     */
    MARKET_SALE_NUM_201_500,
    /**
     * 参与售卖501-1000
     */
    MARKET_SALE_NUM_501_1000,
    /**
     * 点击查看详情（IM消息卡片内）
     */
    MARKET_LOOK_SALE_DETAIL_IM,

    /**
     * [办公室任务] 点击参与任务
     */
    MARKET_FAMILY_PUBLISH_REWARD,
    /**
     * 点击头像（进入资料片页）
     */
    MARKET_STAR_CLICK_MAN,
    /**
     * 点击头像（进入资料片页）
     */
    MARKET_STAR_CLICK_WOMAN,

    /**
     * 点击悬赏列表任务(进入详情弹窗框)
     */
    MARKET_TASK_LIST_CLICK,

    /**
     * [明星合住入口] 首页合住明星入口（有明星合租时，统计点击次数）
     */
    HOME_STAR_HAS_OPT,

    /**
     * [明星合住入口] 首页合住明星入口（无明星合租时，统计点击次数）
     */
    HOME_STAR_NO_OPT,

    /**
     * [明星合住入口] 去恋党新态广场的打开cp卡片
     */
    HOME_STAR_COSPLAY_BOY,

    /**
     * [明星合住入口] 去恋党新态广场的打开cp卡片
     */
    HOME_STAR_COSPLAY_GIRL,

    /**
     *  [明星合住入口] 声明成为主播，点击跳转COSPLAY
     */
    COSPLAY_BECOME_MASTER_TASK,

    /**
     *  [明星合住入口] cosplay首页，接单部分，点击语音房
     */
    COSPLAY_JOIN_VOICE_ROOM,

    /**
     *  [明星合住入口] cosplay首页，接单部分，点击聊天房
     */
    COSPLAY_JOIN_TXT_ROOM,

    /**
     *  [明星合住入口] cosplay首页，接单部分，开启房间
     */
    COSPLAY_OPEN_ROOM,


    /**
     * This semicolon ends the constant list, and Java requires it because the enum declares
     * methods after the constants. The trailing comma before it is allowed by the language. Since
     * each id equals name(), DataEvent.valueOf("LOGIN_WX") maps a sent id back to its constant,
     * and an unknown string makes valueOf throw IllegalArgumentException.
     */
    ;


    /**
     * 通过 MobclickAgent 上报该事件，无上下文时不上报
     */
    public void mark() {
        // When getContext() returns null, the event is dropped. It is not queued or retried, and
        // the caller gets no return value or exception to detect the loss, so events fired with no
        // context available are never sent.
        if (AppContextHolder.ActivityStack.getContext() != null) {
            // name() is final in java.lang.Enum and returns the declared identifier, so overriding
            // toString() would not change the id. Renaming a constant changes the string sent from
            // then on.
            MobclickAgent.onEvent(AppContextHolder.ActivityStack.getContext(), this.name());
        }
    }

    /**
     * 计算型统计
     *
     * @param map   要统计的键值对
     * @param value 统计的数值
     */
    public void calculationMark(Map<String, String> map, int value) {
        // The same null-context rule as mark() applies here: with no context, neither the map nor
        // the value is sent, and the call returns silently.
        if (AppContextHolder.ActivityStack.getContext() != null) {
            // The map and value are passed to MobclickAgent.onEventValue as given, with no copying
            // or checks in this method. For example,
            // SOUND_WAVE_ROOM_STAY_TIME.calculationMark(attrs, 30) sends the id
            // "SOUND_WAVE_ROOM_STAY_TIME" with attrs and the number 30.
            MobclickAgent.onEventValue(AppContextHolder.ActivityStack.getContext(), this.name(), map, value);
        }
    }
}
