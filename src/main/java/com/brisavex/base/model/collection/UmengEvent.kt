package com.brisavex.base.model.collection

import com.brisavex.base.model.AppUrlConfig

/**
 * 友盟事件统计枚举
 */
enum class UmengEvent {
    //            发现页          ==================================
    /** 首页活动banner */
    HomeCosparty,

    /** 首页匹配入口 */
    HomeMatch,

    /** 首页音色商店入口 */
    HomeSound,

    /** 首页左上任务入口 */
    HomeTask,

    /** 首页排行榜入口 */
    HomeRanking,

    /** 首页财富中心入口 */
    HomeMoney,

    /** 首页签到入口 */
    HomeSign,

    /** 首页商城入口 */
    HomeShop,

    /** 首页开通家族 */
    HomeOpenFamily,

    /** 首页发言卡入口 */
    HomeSpeakCard,

    //            家族页          ==================================
    /** 创建家族 */
    FamilyHomeCreate,

    /** 家族排行榜 */
    FamilyHomeRanking,

    /** 家族搜索入口 */
    FamilyHomeSearch,

    /** 家族列表条目入口 */
    FamilyHomeItem,

    /** 家族预览入口 */
    FamilyPreviewEnter,

    /** 申请加入家族 */
    FamilyApplyJoin,

    /** 已经成为了家族成员-->兴趣部落Tab-->“召唤附近声音”><a id="custom1_summon_nearly_sound">召唤附近声音</a>。 */
    FamilyDetailCall,

    //            创作页          ==================================
    /** 创作页发布按钮 */
    TrendPublishInSquare,

    /** 个人信息页调用创作入口 */
    TrendPublishInPersonInfo,

    /** 家族聊天页调用创作入口 */
    TrendPublishInFamily,

    /** 话题页发起创作 (带话题标签) */
    TrendPublishInTopic,

    /** 话题条目点击 */
    TrendTopicItem,

    /** 话题banner条目点击 */
    TrendTopicBanner,

    //            创作页 - 广场        ==================================
    /** 广场按钮点击 */
    TrendSquare,

    /** 广场 - 我的性别-->男 */
    TrendSquareBoy,

    /** 广场 - 我的性别-->女 */
    TrendSquareGirl,

    /** 去发布（男生账号） */
    TrendSquarePublishBoy,

    /**去发布（女生账号） */
    TrendSquarePublishGirl,

    /**点赞（男生账号） */
    TrendSquareLikeBoy,

    /**点赞（女生账号） */
    TrendSquareLikeGirl,

    /**评论（男生账号） */
    TrendSquareCommentBoy,

    /**评论（女生账号） */
    TrendSquareCommentGirl,

    /**分享（男生账号） */
    TrendSquareShareBoy,

    /**分享（女生账号） */
    TrendSquareShareGirl,

    /** tab_content_square-->“XXX对你的动态感兴趣”>><a id="custom1_square_see_other_square">XXX</a>。 */
    TrendSquareOperate,

    //            7.约会分享          ==================================
    /** 免费领取 */
    MatchFreeGet,

    /** 更换配对 */
    MatchReconnect,


    /** 免费聊5分钟 */
    MatchFreeChat,

    /** 约聊 */
    MatchPayChat,


    /** 查看会员详情 */
    MatchViewMember,

    /** 首页-->约会-->点击空片领取按钮>TAB_EXTENDCARD >EVENT_CREADTE_EXTENDCARD */
    CreateExtendcardInMatch,

    /** 私聊-->点击空片进行创建按钮>TAB_EXTENDCARD >EVENT_CREADTE_EXTENDCARD */
    CreateExtendcardInPersonInfo,

    /** in_bottom_sheet-->完成名片操作提示框-->点击完成-->事件（event）> contewee_shenling_extind_complete填入点击按钮的文本>>MapDate=WARD_ID  value=点击按钮的文本 */
    CreateExtendCardComplete,

    /** info_tower_info-->名片举报入口>>MapDate=WARD_ID  value=名片ID */
    ExtendCardReport,

    /** 8.匹配名片-->点击"自少名片按钮" */
    MatchSelfExtendcard,

    /** 输入铃模式 */
    MatchPlayTowerVoice,

    /** 约聊-点击筛选按钮 */
    MatchFilter,

    /** 首页-关闭约会tab页 */
    MatchClose,

    //            8赠送星星          ==================================
    /** 个人信息详情页赠送星星数量 */
    PersonSendStar1,

    /**
     * The numbered suffixes continue the "赠送星星数量" entry above, so 1 to 4 are the four steps of the
     * same person-page gift; keep the four together when adding a step.
     */
    PersonSendStar2,
    PersonSendStar3,
    PersonSendStar4,

    /** 聊天窗口赠送星星数量 */
    ImSendStar1,

    /**
     * Same 1 to 4 step series as the person-page events, here for the chat window.
     */
    ImSendStar2,
    ImSendStar3,
    ImSendStar4,

    /** 联机大厅赠送星星数量 */
    CospartySendStar1,

    /**
     * Same 1 to 4 step series, here for the lobby.
     */
    CospartySendStar2,
    CospartySendStar3,
    CospartySendStar4,

    /** 音色详情页赠送星星数量 */
    SoundSendStar1,

    /**
     * Same 1 to 4 step series, here for the sound detail page.
     */
    SoundSendStar2,
    SoundSendStar3,
    SoundSendStar4,

    /** 探星赠送星星数量 */
    MaskSendStar1,

    /**
     * Same 1 to 4 step series, here for the mask flow.
     */
    MaskSendStar2,
    MaskSendStar3,
    MaskSendStar4,


    //            会员VIP          ==================================
    /** xzq_vip_month 开通会员人数 - 月 */
    VipOpenMonth1,

    /**
     * The suffix is the month count of the plan: 1, 6 and 12 months, matching the "月" in the entry
     * above.
     */
    VipOpenMonth6,
    VipOpenMonth12,


    /** xzq_vip_month_paysuccess 赠送会员人数 - 月 */
    VipGiveMonth1,
    /**
     * Gift variants of the same 1, 6 and 12 month plans; the suffix again counts months.
     */
    VipGiveMonth6,
    VipGiveMonth12,

    //            4.当贝公园          ==================================
    /** 联机房间列表点击 */
    CospartyRoomItem,

    /** 快速开始点击 */
    CospartyQuickStart,

    /** 查看当贝公理> 游戏玩法> 创建房间> 我要做主持 */
    CospartyOpenRoom,

    /** 我要做看客 */
    CospartyWatch,

    /** 进入当贝公园，点击男方参与->选择自定义题型，我要做主持提交*/
    CospartyBoySeat,
    /** 进入当贝公园， 点击女方参与，选择自定义题型，我要做主持提交*/
    CospartyGirlSeat,

    /** 问答名字 */
    CospartyMaster,
    /** 问答互动表情 */
    CospartyInteractEmoji,
    /** 小白保存,口令保存 */
    CospartyReady,
    /** 新手引导开始 */
    CospartyGuideStart,
    /** 新手引导结束 */
    CospartyGuideEnd,


    /** 提交成为主持人申请 */
    CospartyBecomeMaster,
    /** 激活魔术主持人 */
    CospartyActiveMaster,
    /** 升级优秀魔法主持人 */
    CospartyUpgradeMaster,
    /** 当贝公园，点击我是主持分享 */
    CospartyMasterHome,
    /** 当贝公园，点击男方结束分享，女方结束分享 */
    CospartyPlayerOver,
    /** 喜欢Ta按钮>进入当贝公园，点击全部结束，点击我的题库（保存对话按钮） */
    CospartyAllOver,
    /** 当贝公园邀请下次点击xxxxx，点击关闭游戏邀请提交 */
    CospartyInviteClose,

    //            三角色          ==================================
    /**
     * 玩法引导页顶部浮层 - 点击创建角色
     */
    CosRoleAdd,

    /**
     * 玩法引导页顶部浮层 - 点击创建任务
     */
    CosTaskUpload,

    /**
     * 玩法引导页点击查看角色库
     */
    CosRoleLib,

    /**
     * 房间选择其他角色
     */
    CosRoleChooseOthers,

    /**
     * x选择页面>点击创建角色
     */
    CosRoleCreate,

    /**
     * 三角色房间选择真心话>选择真心话
     */
    CosChooseTruth,

    /**
     * 选择大冒险>点击抽一个大冒险
     */
    CosChooseAct,

    /**
     * 三角色房间选择选择点歌>点击掷骰，掷骰完成后的页面会跳转。
     */
    CosChooseSong,

    /**
     * 三角色房间选择你画我猜>点击掷骰
     */
    CosChooseDraw,

    /**
     * 三角色房间小剧场状态顶部赠送礼物金额排行榜
     */
    CosSendGift,

    /**
     * 小剧场状态撩一撩ta
     */
    CosOtherTease,

    /**
     * 小剧场顶部，赠送他人礼物
     */
    CosOtherSendGift,

    //            5消息          ==================================
    /**
     * bb-打开bb动态
     */
    MsgGujiBBTrend,

    /**
     * bb-进入bb h5动态
     */
    MsgGujiBBH5,

    /**
     * 点击好友模块---喜欢总记录--弹窗--进入信提示》点击返回按钮
     */
    FriendCospartyHeart,

    /**
     * 点击好友模块---喜欢总记录--弹窗--进入信提示》=点击查看（按钮上女生性别）
     */
    FriendCospartyGirlHeart,

    /**
     * 点击好友模块---喜欢总记录--弹窗--进入信提示》=点击查看（按钮上男生性别）
     */
    FriendCospartyAllHeart,

    /**
     * 点击好友模块---喜欢总记录--弹窗--进入信提示》点击返回按钮
     */
    FriendMatchHeart,

    /**
     * 点击好友模块---消息页面--我的星球点击--移除当前人档案的保险箱
     */
    FriendMaskTakeOff,

    /**
     * 群内，对方的头像
     */
    FriendFamilyChatAndTrendAvatar,

    /**
     * 发现页动态点击头像
     */
    FriendTrendSquareAvatar,

    /**
     * 音色详情，拥有者头像
     */
    FriendSoundWareAvatar,

    /**
     * 音色详情，记录人头像
     */
    FriendArtistAvatar,

    /**
     * 个人信息详情页
     */
    FriendPersonInfDetail,

    /**
     * 消息tabTab展开时保险箱前面加号>搜索更多当贝用户>点击邀请
     */
    FriendApplyGlobal,

    /**
     * 全球交友通知栏>点击同意邀请
     */
    FriendAgreeGlobal,

    //            3.1音色          ==================================
    /** 音色固定值赋值 */
    // ================================录音方案 ==================================
    PiaPublishFromSquare,      // 从广场页面点击(我来发布)进入补录音色页面
    /**
     * The Pia entries below mirror the Song entries one to one (publish, record filter, send,
     * follow, more, origin), so a new step added here usually needs its Song twin too.
     */
    PiaPublishFromPerson,      // 从个人页面点击(上传音色)进入补录音色页面
    PiaRecordingAll,           // 补录页中选择:全部
    PiaRecordingGirl,          // 补录页中选择:女声
    PiaRecordingBoy,           // 补录页中选择:男声
    PiaRecordSend,             // 确定上传补录音色
    PiaTrendFollow,            // 我来跟唱
    PiaTrendFollowSend,        // 提交跟唱
    PiaTrendMore,              // 更多
    PiaTrendOriginPlay,       // 为你播放
    PiaTrendOriginAct,       // 保持
    // ================================翻唱方案 ==================================
    SongPublishFromSquare,      // 从广场页面点击(我来发布)进入补录翻唱页面
    /**
     * Twin of the Pia series above, in the same order, for the cover-song flow.
     */
    SongPublishFromPerson,      // 从个人页面点击(上传翻唱)进入补录翻唱页面
    SongRecordingAll,           // 补录页中选择:全部
    SongRecordingGirl,          // 补录页中选择:女声
    SongRecordingBoy,           // 补录页中选择:男声
    SongRecordSend,             // 确定上传补录翻唱音色
    SongTrendFollow,            // 我来跟唱
    SongTrendFollowSend,        // 提交跟唱
    SongTrendMore,              // 更多
    SongTrendOriginPlay,       // 为你播放
    SongTrendOriginAct,        // 保持

    //            一.账号          ==================================
    /** 点击注册注册协议 */
    UserRegister,

    /** 点击获取验证码 */
    UserGetSmscode,

    /** 点击手机号码登录下一步 */
    UserInputCodeNext,

    /** 点击开启星球之旅 */
    UserStartPlanet,

    /** 微信登录按钮点击 */
    UserWechatLogin,

    /** QQ登录按钮点击 */
    UserQQLogin,

    /** 选择男生登录 */
    UserChooseMan,

    /** 选择女生登录 */
    UserChooseWoman,

    /** 手机号码登录页登录注册**/
    UserRegistSMSCode,

    /** 验证码登录页登录注册 **/
    UserLoginSMSCode,

    /** 个人信息页面一键注册 **/
    UserQuickLogin,


    //            13谁开通了名片功能 ==================================
    UserOpenVisitors,   // 点击开通谁查看了名片
    UserSelfTrendTop,   // 点击进入自己的动态页置顶按钮

    //            10.开启页面 ==================================
    PageExtendCard,    // 点击底部开启tab名片
    PageTrendSquare,   // 点击底部开启tab广场
    PageFamily,        // 开启页面家族顶部切换按钮（小群聊）
    PageMessage,       // 开启页面消息顶部切换按钮
    PagePersonDetail,  // 开启页面消息列表，点击保险箱回调，打开联系人名片按钮


    //            11打开群聊天 ==================================
    NimFamilyTab,                  // 点击顶部打开家族按钮
    NimFriendTab,                  // 点击顶部打开好友按钮
    NimP2pHongbao,                 // 在私聊中点击发红包按钮
    NimTeamHongbao,                // 在群聊中点击发红包按钮
    NimRecentOpenFamily,           // 聊天-->最近-->打开申请加入/开通家族
    NimOpenExtendcard,             // 聊天-->最近-->消息列表-->点击名片

    //            我开通了恋爱空间功能 ==================================
    RelationCloudMap,             //云地图
    RelationAttestation,          //恋爱证明
    RelationConfession,           //表白墙
    RelationConfessionSend,
    RelationConfessionAccept,  //接受表白

    //            发动态 ==================================
    CalloutCardButton,        //点击心情动态横条按钮
    CalloutCardPublish,       //点击发布心情动态按钮
    LoveSpaceSendGift,        // 恋爱空间动态赠送礼物

    //            17.装扮 ==================================
    DressupButton,                 // 发现页上点装扮按钮
    DressupBuy,                    // 单品购买按钮
    DressupSave,                   // 单品保存按钮
    DressupSaveAvatar,             // 点击保存微信头像
    DressSuiteButton,              // 进入预览页（右上角-装扮按钮）》》
    DressSuitePayButton,           // 购买按钮 >wechatBefore

    /**
     * These four VIP events sit apart from the month-numbered VipOpen/VipGive series and carry no
     * plan length in their name.
     */
    VipPageEnter,
    VipOpenSuccess,
    VipGiveSuccess,
    VipRenewSuccess,

    //            19.积分 ==================================
    ScorePageOpen,      // 访问进入积分页面
    ScoreFinishTask,    // 完成任务
    ScoreOpenVip,       // 开通vip
    ScoreImproveLevel,  // 提升激情等级

    //            20.声波 ==================================
    WaveEnterRoom,          // 进入房间
    WaveUpMike,             // 点击上麦
    WaveSendFlower,         // 赠送小花花
    WaveFlowerRank,         // 小花花排行榜
    WaveMusicDialog,        // 音乐弹窗
    WaveMusicUpload,        // 已为上传翻唱音色>去装扮

    PersonEmail,            // 邮箱设置
    PersonIdCard,           // 实名认证身份证上传

    TaskListItem,           // 二级任务列表页-任务条目点击（完成&去设置）
    FriendAttention,        // 关注

    CosRoomShare,            // 房间分享

    DressShop,               // 装扮商城
    DressShopBug,            // 装扮商城-单品购买
    DressShopGive,           // 装扮商城-点击赠送
    DressShare,              // 装扮单品分享
    DressClean,              // 去蜡的弹窗分享

    FamilyDetailEnterGuest,  //进入游客模式
    FamilyAddFriendFromAit,  // 【开通家族】咻聊群聊(ait加好友）
    FamilyMasterCloseGuest,  // 【开通家族】家族群主关闭游客模式
    NimFamilyEntrance,       // 开通家族聊天顶部家族入口
    NimFamilyGuestChat,      // 加入指定家族后发群消息（游客模式）
    NimFamilyInnerChat,      // 加入指定家族后发群消息（群聊模式）
    DressBuyFund,            // 装扮商城个人装扮详情-装扮清库存
    DressRandom,             // 装扮商城个人装扮详情-装扮试试运气
    ShopDirectSign,          // 装扮直达页签到
    ShopDirectTask,          // 装扮直达页日常任务
    ShopDirectDressFund,     // 装扮直达页清库存
    WebShare,                // webview分享（HotTopic中用）
    PartyCloseWhenRunning,   // 关闭正在进行游戏的当贝公园（下次游戏）
    PartyCloseWhenReadying,  // 关闭正在组局的当贝公园(下次游戏）

    DressSuitOnePress,       // 装扮套装一键装扮
    DressCustomSuitOnePress, // 我的套装装扮
    DressCustomSuitBuy,      // 创建套装购买按钮
    DressCustomSuitAdd,      // 开始装扮超级套装
    DressCustomSuitDelete,   // 删除超级套装
    DressCustomSuitBugSuccess,//创建超级套装购买成功
    DressCustomSuitSpaceBuy, //超级套装购买成功开启分享空间按钮
    NimExtendCardToEdit,     // 点击名片去编辑

    UserDetailGift520,       // 个人名片页赠送礼物-爱心
    UserDetailGiftMeteor,    // 个人名片页赠送礼物-流星
    UserDetailGiftRocket,    // 个人名片页赠送礼物-火箭
    UserDetailGiftGuard,     // 个人名片页赠送礼物-蓝钻守护

    NimChatGift520,          // 聊天窗口赠送礼物-爱心
    NimChatGiftMeteor,       // 聊天窗口赠送礼物-流星
    NimChatGiftRocket,       // 聊天窗口赠送礼物-火箭
    NimChatGiftGuard,        // 聊天窗口赠送礼物-蓝钻守护

    PartyGift520,             // 当贝公园赠送礼物-爱心
    PartyGiftMeteor,          // 当贝公园赠送礼物-流星
    PartyGiftRocket,          // 当贝公园赠送礼物-火箭
    PartyGiftGuard,           // 当贝公园赠送礼物-蓝钻守护

    WaveGift520,              // 声波赠送礼物-爱心
    WaveGiftMeteor,           // 声波赠送礼物-流星
    WaveGiftRocket,           // 声波赠送礼物-火箭
    WaveGiftGuard,            // 声波赠送礼物-蓝钻守护

    SplashAdvertising,        // 广告-启动页
    BannerAdvertising,        // 广告-banner
    GUJIAdvertising,          // 广告
    TrendTopicForSquare,      // 点击广场发布动态页右上角话题
    MatchOpenFromMenu,        // ah_select_match_send 左滑配对
    MatchSendPageSlip,
    PersonalSendPageSlip,     //赠送星星（右滑赠送）
    MatchCreateExtendCard,    // 约会创建名片
    MatchCreateExtendCardWithTower, //添加感谢信
    MatchReceivedSomeone,     // 对我表示好感（不包含配对提醒）（发现动态）
    MatchSendLove,            // 我对Ta表示好感
    MatchAddTowerFromAvatar,  // 点击聊天对方头像点击加世界栏位
    /**
     * The number is the progress point clicked, in percent: 20, 40, 60, 80 and 100 are the five
     * stages of the same task.
     */
    TaskReach20,              // 五星任务>日时间保险箱（点击20%）
    TaskReach40,              // 五星任务>日时间保险箱（点击40%）
    TaskReach60,              // 五星任务>日时间保险箱（点击60%）
    TaskReach80,              // 五星任务>日时间保险箱（点击80%）
    TaskReach100,             // 五星任务>日时间保险箱（点击100%）
    /**
     * This event is sent with a page tag from MatchConstant.page_tag so the target page can be
     * told apart.
     */
    TaskGoto,                 // 五星任务>点击去看看进入到相关页面  MatchConstant.page_tag : 页面tag（详见MatchConstant中定义）

    UserClosePartyTrend,      // 关闭当贝公园邀请

    NimOpenNotifyFromDialog, // 打开小红点 (1优化从弹窗中点击打开，2小红点与内容区分开)
    NimGlobalGiftDetail,
    NimGlobalLoveDetail,

    SignNormalSuccess,       // 日常签到成功：信息流+装扮-推荐
    SignRemedySuccess,       // 补签成功：信息流+装扮-推荐
    /**
     * MapDate[duration] holds the time position of the slider when it is flipped, not a length.
     */
    MatchReplayDuration,     // 点击回放翻转滑块时，MapDate[duration] 记录滑块所在的时间戳

    MainTabParty,            // 添加页面参与房间埋点
    NimNotifyOpenPage,       // 小红点进入页面
    NimInteractTab,          // 消息列表中派生页面(推荐,好友置顶等):Tab标签
    NimNotifyTab,            // 消息列表中派生页面(推荐,好友置顶等):带小红点的Tab标签


    TaskSignEveryday,        // 日常签到，会信息流同等级收益
    TaskSendStar,            // 配对发送星星
    TaskOpenExtendThreeTimes,// 首页3次开启名片
    TaskPublishNote,         // 声波七日内动态发布
    TaskJoinParty,           // 当贝公园参与游戏
    TaskTrendInteract,       // 发现页-互动>友联-互动点击

    TaskPartyVoice,          //在当贝公园第一次发送语音
    TaskPublishTrend,        //发布动态
    TaskChatOverTen,         //聊天超过十轮
    TaskFamilyCall,          //说话水滴1s增长
    TaskWaveSendFlower,      //赠送1次小红花（24小时）
    NimOpenPushDialog,
    NimChatSendEmoticon,
    /**
     * Sent with WEB_URL carrying the topic H5 link.
     */
    TopicHistory,            //话题历史记录点击 ： 传参 ： WEB_URL（话题H5链接）
    TopicH5Enter,            //点击进入H5 话题创建者或参与者

    PartyHome,               //待办入口点击机率
    PartyEnterText,          //文字进入游戏
    PartyEnterVoice,         //语音进入游戏
    PartySwitchRoom,         //切换房间，全屏屏、半屏屏

    IMOpenChatPage,          //进入聊天页
    IMFirstSendMsg,          //进入聊天页且发消息

    //            声波 第二期声波房间玩法 ==================================
    MaskEnterAdvance,          //声波分享预约导师跳转突破1层完成 MaskID -> MapDate[ward_id]
    MaskOpenAdvancePage,       //声波分享预约导师跳转突破1层完成
    MaskApplySeat,             //选择自定义题型-->我要做聆听者
    MaskEnterWatcher,          //进入后我是听众
    MaskPlayerJoinEnd,         //选择自定义题型-->我和本次Ta已结束参与
    MaskWatcherJoinEnd,        //作为听众完成发送弹幕
    MaskBoyUpSeat,             //选择自定义题型-->我要做当事男生-->点击选择游戏之后
    MaskGirlUpSeat,            //选择自定义题型-->我要做当事女生-->点击选择游戏之后
    /**
     * One event covers both hosts and guests; MapDate[isHost] and MapDate[isUp] split them.
     */
    MaskUpSeat,                //上麦统计 MapDate[isHost] : 是否主持人 , MapDate[isUp] : 是否上麦
    MaskClickMasterAvatar,     //进入房间以后我是当事人-->点击主持人头像
    MaskCreateRoom,            //点击创建房间
    MaskGirlSendHeart,         //选择自定义题型-->女生发给Ta，作为听众点击期待结果
    MaskAllSendHeart,          //完成参与，点击喜欢Ta
    MaskAllGiveUp,             //本次结束-->提交
    MaskChooseTruth,           //选择KTV，点击选择真心话
    MaskChooseAct,             //选择你演我猜，点击选择大冒险
    MaskChooseSong,            //选择真心话大冒险，点击选择点歌
    MaskChooseDraw,            //选择点歌，点击选择你画我猜
    MaskSendGift,              //游戏页面点击助力礼物
    MaskSendEmoji,             //点击表情图标
    MaskSendGiftByAvatar,      //点击头像，进入名片页，赠送星星
    MaskShareRoom,             //赠送星星以后5s，点击分享按钮
    MaskCloseRunningRoom,      //关闭正在进行游戏的当贝公园（下次游戏）
    MaskCloseReadingRoom,      //关闭正在进行的当贝公园游戏(本次结束)
    MaskClickExtendCard,       //根据头像点击名片的（XXX）
    MaskOpenAlbumPage,         //选择自定义进入相册页面
    MaskOpenVideoPage,         //选择自定义弹窗进入录制录像
    MaskSwitchRoom,            //声波房间省

    /**
     * The suffix is the number of notes given: 20, 199, 999 and 9999.
     */
    MaskGift20,                //赠送20音符
    MaskGift199,               //赠送199音符
    MaskGift999,               //赠送999音符
    MaskGift9999,              //赠送9999音符
    /**
     * These four share the gift names used by the UserDetail, NimChat, Party and Wave gift series,
     * here sent from inside the party room.
     */
    MaskGift520,               //当贝公园内赠送interact礼物--爱心，作为当事人/导演
    MaskGiftMeteor,            //当贝公园内赠送interact礼物--流星，作为当事人/导演
    MaskGiftRocket,            //当贝公园内赠送interact礼物---火箭，作为当事人/导演
    MaskGiftGuard,             //当贝公园内赠送interact礼物---蓝钻守护，作为当事人/导演

    MaskFreeTruth,             //文本匹配选择返回选择免费真心话
    /**
     * MapDate[value] marks the cancel during the seat-apply stage when acting as director.
     */
    MaskCancelApply,           //取消连麦，MapDate[value] : 在上麦申请阶段，我作为导演
    MaskHandEnterRoom,         //用户在房间中手动进入房间

    HomeMatchUse,              //"CP配对总开关开启、关闭"
    HomeMatchLove,             //"CP配对聊天页赠送星星"
    HomeMatchClose,            //"CP配对左滑/右滑打开CP配对页面"
    HomeMatchPersonTrend,      //"CP配对我的详情、动态进入聊天，点击赠送礼物"
    HomeMatchPreview,          //"CP配对-预览中发布，我的设置发布"
    MatchSceneSetting,         //"CP配对设置中心-场景化"
    MatchSceneComplete,        //"CP配对设置中心-完成"
    MatchPersonDress,          //"CP配对设置中心-个人装扮"
    MatchSceneCompleteWithVoice,        //"CP配对中心-完成-添加铃声"
    HomeMatchVip,               //"CP配对-开通-续费会员"

    // 不关联sourceId的事件
    MatchPreviewTrend,         //"CP配对预览页-进入动态"
    /**
     * This group, starting at MatchPreviewTrend, is sent without a sourceId, unlike the HomeMatch
     * group above it.
     */
    MatchPreviewStartAnswer,   //"CP配对预览页-进入场景化对话答完"
    MatchPreviewSendGift,      //"CP配对预览页-赠送礼物"
    MatchPreviewSwitch,        //"CP配对预览页-点击换一个Ta"
    MatchPreviewStartCustom,   //"CP配对预览-进入场景化对话自定义"
    MatchPreviewBack,          //"CP配对预览页-点击退出预览页"
    HomeMatchRefresh,          //"CP配对-刷新"
    MatchPreviewSend,          //"CP配对举报-点击发送"
    MatchChatPerfect,          //"CP配对个人名片-点击完善信息"
    MatchChatReply,            //"CP配对-回TA"

    //            til的点击埋点 ==================================
    IMRecentVisitor,        //进入最近访客页面

    //            我的二级页面点击 ==================================
    MineSign,   //进入签到
    MineTask,   //进入任务中心
    MineRanking,//进入排行榜
    MineShop,   //进入商城
    MineDress,  //进入装扮
    MineDetail,         //模块上方名片
    MineEdit,           //模块下方编辑按钮
    MinePerfectBase,    //基础资料编辑按钮
    MinePerfectDress,   //装扮编辑按钮
    MinePerfectExtendCard,  //我的名片亲密度完成度tag按钮
    MinePerfectBtn,         //亲密度完度 去完善按钮
    MineTrendList,          //点击动态列表


    //=============================我的模块explode(爆炸)点击埋点====================
    MaskChooseKtv,             //选择KTV
    MaskChooseCustom,           //选择自定义
    MaskCPRoom,                 //CP约聊界面点击专属声波房间
    InteractChatRoom,         //互动闲聊房点击
    InteractKTVRoom,          //互动KTV房点击
    InteractDrawRoom,         //互动你画我猜房点击
    InteractActRoom,          //互动我演你猜房点击
    InteractGiftButton,           //互动房间内点击赠送礼物
    InteractApplySeat,         //互动房间内点击添加我为心动嘉宾
    InteractApplySuccess,      //互动添加心动嘉宾申请成功
    InteractRoomShare,         //互动房间分享
    InteractRoomPage,             //进入任意人群房间主页面
    InteractChooseType,         //互动房间选择任意人群房间点击

    MaskScoreOpen,              //声波房间界面，在房间中点击评分
    MaskGuessOpen,              //声波房间界面，在房间中点击心意猜猜猜
    InteractScoreOpen,        //任意人群房间界面，在房间中点击评分
    InteractGuessOpen,        //任意人群房间界面，在房间中点击心意猜猜猜

    MaskChatAttention,         //声波房间内点击关注
    MaskChatShare,             //声波房间内点击分享

    //            seinode话题训练营点击ID ==================================
    RealNameCertification,     //实名认证，点击提交
    DressSaveFirstSuit,        //loading页面第一套装扮
    MatchReceiveNew,           //第六节，选择新的配对对象按钮
    MatchReplyMyself,          //第九节，点击同意按钮
    HomeSendBarrage,           //在首页发弹幕

    //            随机匹配相关点击ID ==================================
    InteractSecretRoomPage,             //进入密语房间列表页面
    InteractSecretApplySeat,            //点击密语房间列表页面心动嘉宾确认按钮
    InteractSecretApplySuccess,         //密语房间列表页点击心动嘉宾申请提交成功

    TrendSquareMatchFloat,          //发现-信息流-预约匹配人群点进聊天页面按钮
    TrendSquarePartyFloat,          //小群聊-好友右滑查看局->点进聊天页面按钮
    IMMatchFloat,                   //消息-预约匹配房间列表->聊天按钮
    IMPartyFloat,                   //消息-局房间列表->聊天按钮

    IMSoulAskSend,                  //消息对话相关提问提醒点击发送弹窗
    IMSoulReceive,                  //收到xx用户对我感兴趣

    HomeBusiness,             //（埋点、数据对接）
    BusinessMagic,             //自定义题型开启
    BusinessDress,             //创建问答店服务所需资料板栗币
    BusinessMagicVs,           //我回答Ta猜
    BusinessGiftExchange,
    PersonalGift,
    LoveGift,
    IMP2pGift,
    /**
     * The message scene and bag type are tagged on this event.
     */
    IMTeamGift,               //smLanguage="_clk_00"> 标记礼物消息场景和包裹类型
    /**
     * MapDate[result] carries the callback result when the QR code step fails.
     */
    PartyItem,                //start_session，包含MapDate[result] Ycallback二维码失败返回
    MineEraEntry,

    ProfileCompleteNotice,       // 资料完善度提醒入口
    IMChatNoticeAnim,            // 首次进去开始动画
    TrendDimensionPage,          // 动态维度页面点击事件
    TrendExtendPage,             // 动态延展页面点击事件
    TrendEmotionPage,            // 动态情绪页面点击事件
    TrendMusicPage,              // 动态音乐页面点击事件
    TrendDailyPage,              // 动态日日页面点击事件
    TrendRecommend,              // 首页（信息流）底部推荐内容点击事件
    GiftFloatMagic,              // 通话浮层礼物魔法
    GiftFloatPackage,            // 通话浮层打开包裹
    GiftFloatPray,               // 通话浮层打开祝盲盒
    MineRecharge,            // 我的-临时装备中心按钮点击
    NimRecentBanner,             // 最近会话banner
    VipFromWingman,              // vip购买 来自于：首页-delete(删除)，消息-delete，配对-delete，自己的主页-delete
    ;

    /**
     *  友盟统计埋点
     */
    @JvmOverloads
    fun click(param: MutableMap<String, String>? = null) {
        // The map is only looked at in test mode and when one was passed; with no map, or outside
        // test mode, the call does nothing.
        if (AppUrlConfig.isTestMode() && param != null) {
            param.isEmpty()
        }
    }
     /**
      * Both arguments go unused here; only the test-mode check runs.
      */
     fun calculate(map: Map<String, String>, value: Int) {
        AppUrlConfig.isTestMode()
    }

}
