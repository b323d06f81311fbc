/*
 * Defines the analytics event ids and sends them to the statistics services. Each constant is
 * reported by its name, so renaming a constant changes the id the services receive, while
 * reordering constants does not. click() sends a plain hit to both the Tencent stat service and
 * Umeng, while calculate() sends attributes and a numeric value to Umeng alone. Both read the
 * application context from AppContextHolder and send nothing unless AppConfig.isTraceEnabled is
 * true.
 */
package com.brisavex.model

import com.brisavex.app.AppContextHolder
import com.tencent.stat.StatService
import com.umeng.analytics.MobclickAgent

/**
 * 友盟统计事件id
 */
enum class UmengEvent {

    /**
     * 首页
     */
    HomeCosparty, HomeMatch, HomeSound, HomeArtist, HomeMask,
    HomeTask, HomeRanking, HomeMoney, HomeSign,

    /**
     * 家族页
     */
    FamilyHomeCreate, FamilyHomeRanking, FamilyHomeSearch, FamilyHomeItem,     //首页
    FamilyPreviewEnter, FamilyApplyJoin, FamilyDetailCall,      //家族预览页进入家族、申请加入家族、呼叫人员（在家族内对某人点击呼叫）

    /**
     * 动态多处
     */
    TrendPublishInSquare, TrendPublishInPersonInfo, TrendPublishInFamily, TrendPublishInTopic,     //发布动态处进入

    /**
     * 相遇
     */
    MatchFreeGet, MatchReconnect, MatchFreeChat, MatchPayChat,  //免费抵达、重连、免费聊天、付费聊天

    /**
     * 超声卡
     */
    CreateExtendcardInMatch, CreateExtendcardInPersonInfo, CreateExtendCardComplete, ExtendCardReport, //相遇页制作超声卡的入口，别人资料页制作超声卡的入口，制作完成条数，举报条数

    /**
     * 送页
     */
    PersonSendStar1, PersonSendStar2, PersonSendStar3, PersonSendStar4, //名片页送花（1朵、2朵、3朵、4朵或以上）

    ImSendStar1, ImSendStar2, ImSendStar3, ImSendStar4, //消息页送花（1朵、2朵、3朵、4朵或以上）

    CospartySendStar1, CospartySendStar2, CospartySendStar3, CospartySendStar4, //派对内送花（1朵、2朵、3朵、4朵或以上）

    SoundSendStar1, SoundSendStar2, SoundSendStar3, SoundSendStar4, //声音送花（1朵、2朵、3朵、4朵或以上）

    MaskSendStar1, MaskSendStar2, MaskSendStar3, MaskSendStar4, //甩面具送花（1朵、2朵、3朵、4朵或以上

    /**
     * VIP
     */
    VipOpenMonth1, VipOpenMonth6, VipOpenMonth12, VipGiveMonth1, VipGiveMonth6, VipGiveMonth12,  //主动开通VIP（1个月、6个月、1年）     ，赠送VIP（1个月、6个月、1年）

    /**
     * 派对
     */
    CospartyWatch, CospartyBoySeat, CospartyGirlSeat, CospartyMaster,       //派对直接观看、派对内点击男嘉宾占座、派对内点击女嘉宾占座、派对内点击提升为榜一大哥

    CospartyInteractEmoji, CospartyReady, CospartyGuideStart,
    CospartyGuideEnd, CospartyEnterText, CospartyEnterVoice, CospartyBecomeMaster,
    CospartyActiveMaster, CospartyUpgradeMaster, CospartyMasterHome,        //派对内点击表情、点击 Ready 、派对引导提示购买喇叭点击购买、派对引导提示购买喇叭点击取消、点击发起文字派对、点击发起语音派对、榜一大哥点击发起派对、观众点击激活榜一大哥身份、观众点击升级榜一大哥身份、进入榜一大哥首页

    /**
     * 消息
     */
    MsgGujiBBTrend, MsgGujiBBH5,        //点击小助手最新动态、点击小助手推荐活动，进入 H5

    /**
     * 微信加好友
     */
    FriendCospartyHeart, FriendMatchHeart, FriendMaskTakeOff,    //派对点击 Q 号进入微信加好友、点击头像进入微信加好友
    FriendFamilyChatAndTrendAvatar, FriendTrendSquareAvatar, FriendSoundWareAvatar, FriendArtistAvatar, FriendPersonInfDetail, FriendApplyGlobal,
    FriendAgreeGlobal,

    /**
     * Pia  PIA入口统计一下点击次数，录音次数，跟进次数，举报次数
     */
    PiaPublishFromSquare, PiaPublishFromPerson, PiaRecordingAll, PiaRecordingGirl, PiaRecordingBoy, PiaRecordSend,
    PiaTrendFollow, PiaTrendFollowSend, PiaTrendMore, PiaTrendOriginPlay, PiaTrendOriginAct,

    /**
     * 声音卡  点击入口录音（延时），点击跟进，点击举报，发布声音卡
     */
    SongPublishFromSquare, SongPublishFromPerson, SongRecordingAll, SongRecordingGirl, SongRecordingBoy, SongRecordSend,
    SongTrendFollow, SongTrendFollowSend, SongTrendMore, SongTrendOriginPlay, SongTrendOriginAct,

    /**
     * 注册登录
     */
    UserRegister, //注册
    UserGetSmscode, //获取验证码
    UserInputCodeNext, //下一步
    UserStartPlanet, //进入星球
    UserWechatLogin, //微信
    UserQQLogin, //qq
    UserChooseMan, //选择男
    UserChooseWoman,//选择女
    /**
     * 页面流程
     */
    PageExtendCard, //推荐
    PageTrendSquare,//动态
    PageFamily, //家族
    PageMessage, //消息
    PagePersonDetail; //个人主页

    /**
     * Counts one occurrence under this constant's name with both services. The Tencent call gets
     * null as its key-value properties, so no attributes are attached there.
     */
    fun click() {
        if (AppConfig.isTraceEnabled) {
            StatService.trackCustomKVEvent(AppContextHolder.getContext(), this.name, null)
            MobclickAgent.onEvent(AppContextHolder.getContext(), this.name)
        }
    }


    /**
     * Reports to Umeng only and never to the Tencent service, so these events do not appear in
     * Tencent stats. The map goes as the event's attributes and duration as its numeric value; for
     * example, calculate(mapOf("type" to "a"), 30) records the value 30 under attribute type = a.
     */
    fun calculate(map: Map<String, String>, duration: Int) {
        if (AppConfig.isTraceEnabled) {
            MobclickAgent.onEventValue(AppContextHolder.getContext(), this.name, map, duration) // 使用label属性进行二级标签来区分
        }
    }
}
