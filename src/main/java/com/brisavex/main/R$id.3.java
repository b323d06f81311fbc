/*
 * Defines integer identifiers in the style of Android's R.id class, for other code to pass
 * wherever a view id is expected; it has no logic and no mutable state. Every member is a static
 * final int with a constant value, so no call order applies. The fields fall into two runs, each
 * sorted by name in plain character order with values rising as the names rise. The two runs
 * overlap numerically, so a value's neighbours in number can sit far apart in the file.
 */
package com.brisavex.main;

/**
 * Every field is a compile-time constant, so the Java compiler copies the number into each class
 * that reads it. Changing a value here has no effect on already compiled callers until they are
 * compiled again, and a mismatch would make them look up the old number.
 */
public final class R$id {
    /**
     * Values follow Android's packed resource id layout: 2131362056 is 0x7F0A0108, which is top
     * byte 0x7F, next byte 0x0A and low 16 bits 0x0108. Every value in this class lies from
     * 0x7F0A0108 up to 0x7F0A115F (2131366239), so all of them share the top two bytes and differ
     * only in the low 16 bits.
     */
    public static final int blurView = 2131362056;
    /**
     * btnClose, ivClose (2131363159), tvClose (2131364965) and ivClosePerfect (2131363164) are
     * four separate numbers. Passing the wrong one to a view lookup yields a different view, or
     * null on Android when no view in that hierarchy carries the id.
     */
    public static final int btnClose = 2131362110;
    public static final int btnFamily = 2131362133;
    public static final int btnFloatWelfare = 2131362134;
    public static final int btnGet = 2131362135;
    public static final int btnLove = 2131362157;
    public static final int btnMasque = 2131362159;
    public static final int btnPaperPlane = 2131362178;
    public static final int btnParty = 2131362179;
    public static final int btnRank = 2131362202;
    public static final int btnTrendEdit = 2131362237;
    public static final int btnVip = 2131362245;
    public static final int bubbleView = 2131362257;
    /**
     * Names sort by character code: digits come before uppercase letters, then underscore, then
     * lowercase. So card5VoiceView (2131362268) comes just before cardArea1 (2131362269), because
     * '5' is below 'A'.
     */
    public static final int card5VoiceView = 2131362268;
    public static final int cardArea1 = 2131362269;
    /**
     * The sort is by character, not by number, so cardArea10 (2131362270) falls between cardArea1
     * (2131362269) and cardArea2 (2131362271).
     */
    public static final int cardArea10 = 2131362270;
    public static final int cardArea2 = 2131362271;
    public static final int cardArea5 = 2131362272;
    /**
     * cardArea5Copy is its own id, 2131362273, one above cardArea5's 2131362272. Code that handles
     * both areas needs both constants.
     */
    public static final int cardArea5Copy = 2131362273;
    public static final int cardArea8 = 2131362274;
    public static final int cardArea8Copy = 2131362275;
    public static final int cardArea9 = 2131362276;
    public static final int cardMainArea = 2131362277;
    public static final int cardTrendArea = 2131362278;
    public static final int contentArea = 2131362359;
    public static final int dialogCancel = 2131362406;
    public static final int dialogEnsure = 2131362407;
    public static final int entranceArea = 2131362504;
    public static final int flAdvertising = 2131362623;
    public static final int flCard5Tag = 2131362638;
    public static final int flHomeArea = 2131362677;
    public static final int flMainContainer = 2131362696;
    public static final int flMatchBtnArea = 2131362701;
    public static final int flMatchMine = 2131362702;
    public static final int flPerfect = 2131362726;
    public static final int flTitle = 2131362771;
    public static final int ivAdvertising = 2131363067;
    public static final int ivAvatar = 2131363077;
    public static final int ivBall = 2131363094;
    public static final int ivBallDash = 2131363096;
    public static final int ivBg = 2131363103;
    public static final int ivBgAnniversary = 2131363105;
    /**
     * ivBubble1 to ivBubble3 happen to be consecutive (2131363120 to 2131363122), as are ivCard3
     * to ivCard8 (2131363124 to 2131363129). Nothing in this class promises that spacing, so refer
     * to each field by name rather than adding an offset to the first.
     */
    public static final int ivBubble1 = 2131363120;
    public static final int ivBubble2 = 2131363121;
    public static final int ivBubble3 = 2131363122;
    public static final int ivCard3 = 2131363124;
    public static final int ivCard4 = 2131363125;
    public static final int ivCard5 = 2131363126;
    public static final int ivCard6 = 2131363127;
    public static final int ivCard7 = 2131363128;
    public static final int ivCard8 = 2131363129;
    public static final int ivCard9Heart = 2131363130;
    public static final int ivCardBg = 2131363131;
    public static final int ivCardDress = 2131363132;
    public static final int ivCardDressCopy = 2131363133;
    public static final int ivClose = 2131363159;
    public static final int ivClosePerfect = 2131363164;
    public static final int ivContent = 2131363174;
    public static final int ivDressImg = 2131363205;
    public static final int ivHead = 2131363297;
    public static final int ivMatchClose = 2131363369;
    public static final int ivMatchGuJiEye = 2131363370;
    public static final int ivMatchGuJiHand = 2131363371;
    public static final int ivMatchLike = 2131363372;
    public static final int ivMatchScene = 2131363376;
    public static final int ivMatchSetting = 2131363378;
    public static final int ivMyAvatar = 2131363413;
    public static final int ivNotice = 2131363423;
    public static final int ivOnline = 2131363428;
    public static final int ivPhoto = 2131363446;
    public static final int ivRecommend = 2131363481;
    public static final int ivTabUnread = 2131363567;
    public static final int ivTipGuji1 = 2131363585;
    public static final int ivTipGuji2 = 2131363586;
    public static final int ivTipGuji3 = 2131363587;
    public static final int ivTipGuji4 = 2131363588;
    public static final int ivVideo = 2131363620;
    public static final int llContent = 2131363804;
    public static final int llMainBottom = 2131363873;
    public static final int llMarket = 2131363875;
    public static final int llMatchGuji = 2131363889;
    public static final int llMatchGujiNum = 2131363890;
    public static final int llPhoto = 2131363934;
    public static final int llProgress = 2131363942;
    public static final int llSlogen = 2131363997;
    public static final int loveArea = 2131364062;
    /**
     * The tab groups come as a base, Icon and Unread triple. mainTabParty is the only tab name
     * here without an Unread constant: its values run 2131364108 and 2131364109, then mainTabTrend
     * starts at 2131364110. Code that walks the tabs expecting an Unread id for each must treat
     * that one apart.
     */
    public static final int mainTabHome = 2131364099;
    public static final int mainTabHomeIcon = 2131364100;
    public static final int mainTabHomeUnread = 2131364101;
    public static final int mainTabMine = 2131364102;
    public static final int mainTabMineIcon = 2131364103;
    public static final int mainTabMineUnread = 2131364104;
    public static final int mainTabMsg = 2131364105;
    public static final int mainTabMsgIcon = 2131364106;
    public static final int mainTabMsgUnread = 2131364107;
    public static final int mainTabParty = 2131364108;
    public static final int mainTabPartyIcon = 2131364109;
    public static final int mainTabTrend = 2131364110;
    public static final int mainTabTrendIcon = 2131364111;
    public static final int mainTabTrendUnread = 2131364112;
    public static final int oneYearAnniversary = 2131364232;
    public static final int planetView = 2131364280;
    public static final int progressBar = 2131364297;
    public static final int rlNotice = 2131364445;
    public static final int rlTitle = 2131364457;
    public static final int slMatchClose = 2131364619;
    public static final int slMatchLike = 2131364620;
    public static final int tagData1 = 2131364709;
    public static final int tagData2 = 2131364710;
    public static final int tipArea1 = 2131364776;
    public static final int tipArea2 = 2131364777;
    public static final int tipArea3 = 2131364778;
    public static final int tipArea4 = 2131364779;
    public static final int tipMatchStub = 2131364782;
    public static final int tipViewStub = 2131364785;
    public static final int trendTabLayout = 2131364825;
    public static final int trendViewPager = 2131364826;
    public static final int tvAdvertisingCountDown = 2131364852;
    public static final int tvCancel = 2131364923;
    public static final int tvCard5Text1 = 2131364925;
    public static final int tvCard5Text2 = 2131364926;
    public static final int tvCard8Text1 = 2131364927;
    public static final int tvCardCurveTip = 2131364928;
    public static final int tvCardTip = 2131364930;
    public static final int tvClose = 2131364965;
    public static final int tvContent = 2131364985;
    public static final int tvCountDown = 2131364992;
    public static final int tvDialogEnsure = 2131365036;
    public static final int tvDialogEnter = 2131365037;
    public static final int tvLoveUnread = 2131365297;
    public static final int tvMatchNumber = 2131365355;
    public static final int tvMatchTitle = 2131365359;
    public static final int tvName = 2131365430;
    public static final int tvOK = 2131365482;
    public static final int tvPerfect = 2131365510;
    public static final int tvPrivacy = 2131365542;
    public static final int tvProgress = 2131365549;
    public static final int tvProtocol = 2131365554;
    public static final int tvTabTitle = 2131365765;
    public static final int tvText = 2131365795;
    public static final int tvThankful = 2131365799;
    public static final int tvTipGuji1 = 2131365824;
    public static final int tvTipGuji2 = 2131365825;
    public static final int tvTipGuji3 = 2131365826;
    public static final int tvTipGuji4Content = 2131365827;
    public static final int tvTipGuji4Title = 2131365828;
    /**
     * tvTitle (2131365836), tv_title (2131365974) and tvtitle (2131365976) are three distinct ids.
     * A slip between these spellings still compiles but addresses a different view.
     */
    public static final int tvTitle = 2131365836;
    public static final int tvValidTime = 2131365897;
    public static final int tvVoice = 2131365921;
    public static final int userExpertView = 2131365997;
    /**
     * vBall belongs to the first run yet sits numerically inside the second: vBackgroundTrans is
     * 2131366009 and vBaseExtendCard is 2131366011, both further down the file.
     */
    public static final int vBall = 2131366010;
    public static final int vCard = 2131366020;
    public static final int vCard10Shadow1 = 2131366021;
    public static final int vCard10Shadow2 = 2131366022;
    public static final int vCard1Shadow1 = 2131366023;
    public static final int vCard1Shadow2 = 2131366024;
    public static final int vCard2Shadow1 = 2131366025;
    public static final int vCard2Shadow2 = 2131366026;
    public static final int vCard2Shadow3 = 2131366027;
    public static final int vCard5Shadow1 = 2131366028;
    public static final int vCard5Shadow2 = 2131366029;
    public static final int vCard5Shadow3 = 2131366030;
    public static final int vCard8Sex = 2131366031;
    public static final int vCard8SexShadow = 2131366032;
    public static final int vCard8Shadow1 = 2131366033;
    public static final int vEmpty = 2131366040;
    public static final int vProgressLeft = 2131366063;
    public static final int vProgressRight = 2131366065;
    public static final int vTrendEmpty = 2131366089;
    public static final int vUnread = 2131366090;
    public static final int vWhite = 2131366094;
    /**
     * viewAnimRoot (2131366119) lies between the second run's viewAnimInfo (2131366118) and
     * viewAnimator (2131366120). 'I' sorts below 'R', and 'R' sorts below the lowercase 'a' of
     * viewAnimator.
     */
    public static final int viewAnimRoot = 2131366119;
    /**
     * vipArea closes the first run at 2131366154; vipGrowContainer, further down, continues at
     * 2131366155.
     */
    public static final int vipArea = 2131366154;
    /**
     * The second run starts here at 2131365973, below values already listed above such as
     * userExpertView (2131365997). To find which name holds a number, search for the number rather
     * than scanning nearby lines.
     */
    public static final int tv_text_sticker = 2131365973;
    public static final int tv_title = 2131365974;
    public static final int tv_type = 2131365975;
    /**
     * tvtitle follows tv_type because underscore (0x5F) sorts below lowercase 't' (0x74). The same
     * rule puts tv_text_sticker before tv_title.
     */
    public static final int tvtitle = 2131365976;
    public static final int two = 2131365977;
    /**
     * type_16_9 (2131365979) precedes type_4_3 (2131365980) because the comparison stops at the
     * first differing character, '1' against '4'.
     */
    public static final int type_16_9 = 2131365979;
    public static final int type_4_3 = 2131365980;
    public static final int type_center_crop = 2131365981;
    public static final int type_default = 2131365982;
    public static final int type_match_parent = 2131365983;
    public static final int type_original = 2131365984;
    public static final int typewriting = 2131365985;
    public static final int ucrop = 2131365986;
    public static final int ucrop_frame = 2131365987;
    public static final int ucrop_photobox = 2131365988;
    /**
     * unRevokeArea comes before unchecked because uppercase 'R' (0x52) is below lowercase 'c'
     * (0x63).
     */
    public static final int unRevokeArea = 2131365989;
    public static final int unchecked = 2131365990;
    public static final int uniform = 2131365991;
    public static final int unionTypeArea = 2131365992;
    public static final int unlabeled = 2131365993;
    public static final int up = 2131365994;
    public static final int upgradeArea = 2131365995;
    public static final int useLogo = 2131365996;
    /**
     * userExpertView from the first run (2131365997) fills the value between useLogo (2131365996)
     * and userProxyContainer (2131365998).
     */
    public static final int userProxyContainer = 2131365998;
    public static final int userTagView = 2131365999;
    public static final int userTagViews = 2131366000;
    public static final int userVoiceView = 2131366001;
    /**
     * Underscore and camelCase names sit side by side, as in user_body_tag next to userTagView.
     * Java resolves the field only by its exact spelling, so the style of each name must be kept
     * when referring to it.
     */
    public static final int user_body_tag = 2131366002;
    public static final int user_circle_tag = 2131366003;
    public static final int v1 = 2131366004;
    public static final int v2 = 2131366005;
    public static final int v3 = 2131366006;
    public static final int vAvatarLeftShadow = 2131366007;
    public static final int vAvatarRightShadow = 2131366008;
    public static final int vBackgroundTrans = 2131366009;
    public static final int vBaseExtendCard = 2131366011;
    public static final int vBaseLoveTask = 2131366012;
    public static final int vBg = 2131366013;
    public static final int vBgFirst = 2131366014;
    public static final int vBgGet = 2131366015;
    public static final int vBgNormal = 2131366016;
    public static final int vBombMask = 2131366017;
    public static final int vBottom = 2131366018;
    public static final int vCancel = 2131366019;
    public static final int vChatInputShadow = 2131366034;
    public static final int vCheckShadow = 2131366035;
    public static final int vClickStroke = 2131366036;
    public static final int vControl = 2131366037;
    public static final int vDress = 2131366038;
    public static final int vEdit = 2131366039;
    public static final int vFirst = 2131366041;
    public static final int vGlide = 2131366042;
    public static final int vHasGet = 2131366043;
    public static final int vHead = 2131366044;
    public static final int vHolderView = 2131366046;
    public static final int vHongbaoMask = 2131366047;
    public static final int vIndicator = 2131366048;
    public static final int vIndicator2 = 2131366049;
    public static final int vInfoBanner = 2131366050;
    public static final int vKeyboard = 2131366051;
    public static final int vKtvRight = 2131366052;
    public static final int vLeft = 2131366053;
    public static final int vLine = 2131366054;
    public static final int vLineH5 = 2131366055;
    public static final int vMsgEmpty = 2131366056;
    public static final int vMsgLine = 2131366057;
    public static final int vNoContent = 2131366058;
    public static final int vPartyEmpty = 2131366059;
    public static final int vPersonEmpty = 2131366060;
    public static final int vPrayCenter = 2131366061;
    public static final int vPrayShadow = 2131366062;
    public static final int vProgressMask = 2131366064;
    public static final int vRelationsLevel = 2131366066;
    public static final int vRight = 2131366067;
    public static final int vSelected = 2131366068;
    public static final int vShadow = 2131366070;
    public static final int vShadowLeft = 2131366072;
    public static final int vShadowRight = 2131366073;
    public static final int vSheetShadow = 2131366074;
    public static final int vSongRefrain = 2131366075;
    public static final int vSpace = 2131366076;
    public static final int vSplit = 2131366077;
    public static final int vSplitKick = 2131366078;
    public static final int vSplitManger = 2131366079;
    public static final int vSplitMute = 2131366080;
    public static final int vSuiteSelected = 2131366084;
    public static final int vTagSexEmpty = 2131366085;
    public static final int vTip = 2131366086;
    public static final int vTop = 2131366087;
    public static final int vTopicShadow = 2131366088;
    public static final int vVideo = 2131366091;
    /**
     * v_selector (2131366095) comes right after the first run's vWhite (2131366094), because
     * uppercase 'W' sorts below underscore. vVideo (2131366091) sits just below both.
     */
    public static final int v_selector = 2131366095;
    public static final int valueArea = 2131366096;
    public static final int verifycodeview = 2131366097;
    public static final int version_layout = 2131366098;
    public static final int version_textview = 2131366099;
    public static final int vertical = 2131366100;
    public static final int vertical_dash = 2131366101;
    public static final int vfBpdContainer = 2131366102;
    public static final int vfContainer = 2131366103;
    public static final int vfHbContainer = 2131366104;
    public static final int vfManagersContainer = 2131366105;
    public static final int vfPriceArea = 2131366106;
    public static final int vfSongs = 2131366107;
    public static final int vfTagContainer = 2131366108;
    public static final int viDress = 2131366109;
    public static final int video = 2131366110;
    public static final int videoLayout = 2131366111;
    public static final int videoView = 2131366112;
    public static final int video_preview = 2131366113;
    public static final int view = 2131366114;
    public static final int view2 = 2131366115;
    public static final int viewAnimBottom = 2131366116;
    public static final int viewAnimContent = 2131366117;
    public static final int viewAnimInfo = 2131366118;
    public static final int viewAnimator = 2131366120;
    public static final int viewFlipper = 2131366121;
    /**
     * viewPager (2131366122) and viewpager (2131366153) differ only in case, yet carry unrelated
     * numbers.
     */
    public static final int viewPager = 2131366122;
    public static final int viewRoot = 2131366123;
    public static final int viewShadow = 2131366124;
    public static final int viewStubForCP = 2131366125;
    public static final int viewStubForInteract = 2131366126;
    public static final int viewStubForMeeting = 2131366127;
    public static final int viewStubForUnion = 2131366128;
    public static final int viewStubPersonInfo = 2131366129;
    public static final int viewTipBackground = 2131366130;
    public static final int view_bubble = 2131366131;
    public static final int view_bubble_area = 2131366132;
    public static final int view_key = 2131366133;
    public static final int view_name = 2131366141;
    public static final int view_offset_helper = 2131366142;
    public static final int view_overlay = 2131366143;
    public static final int view_range = 2131366144;
    public static final int view_speed = 2131366145;
    public static final int view_submit = 2131366146;
    /**
     * If any of these view_tree_* values are used as keys for View.setTag(int, Object), Android
     * accepts them only because they are application resource ids; a key whose top byte is below 2
     * is rejected. Here every key's top byte is 0x7F.
     */
    public static final int view_tree_lifecycle_owner = 2131366147;
    public static final int view_tree_saved_state_registry_owner = 2131366148;
    public static final int view_tree_view_model_store_owner = 2131366149;
    public static final int view_unread = 2131366150;
    public static final int viewpager = 2131366153;
    public static final int vipGrowContainer = 2131366155;
    public static final int vipLevelContainer = 2131366156;
    public static final int vipPriceContainer = 2131366157;
    public static final int vipProgress = 2131366158;
    public static final int virtualImagePreview = 2131366159;
    public static final int visible = 2131366160;
    public static final int visible_removing_fragment_view_tag = 2131366161;
    public static final int visitorArea = 2131366162;
    public static final int vkcNameUnread = 2131366163;
    public static final int vkc_arrow = 2131366164;
    public static final int vkc_check = 2131366165;
    public static final int vkc_icon = 2131366166;
    public static final int vkc_name = 2131366167;
    public static final int vkc_name_tag = 2131366168;
    public static final int vkc_subname = 2131366169;
    public static final int vkc_tip = 2131366170;
    public static final int vkc_unread = 2131366171;
    public static final int vkc_value = 2131366172;
    public static final int vlMemberChat = 2131366173;
    public static final int vlVisitorChat = 2131366174;
    public static final int voice = 2131366175;
    public static final int voiceBg1 = 2131366177;
    public static final int voiceBg2 = 2131366178;
    public static final int voiceDrawView = 2131366179;
    public static final int voiceLine = 2131366180;
    public static final int voiceLineLeft = 2131366181;
    public static final int voiceLineRight = 2131366182;
    public static final int voiceSettingRoot = 2131366183;
    public static final int voiceSoundView = 2131366184;
    public static final int voiceView = 2131366185;
    /**
     * voiceViewAimator (2131366186) and voiceViewAnimator (2131366187) are separate constants one
     * character apart. Keep each spelling exactly as it stands.
     */
    public static final int voiceViewAimator = 2131366186;
    public static final int voiceViewAnimator = 2131366187;
    public static final int voteCancel = 2131366188;
    public static final int voteConfirm = 2131366189;
    public static final int voteDeadLine = 2131366190;
    public static final int voteItemOne = 2131366191;
    public static final int voteItemTwo = 2131366192;
    public static final int voteList = 2131366193;
    public static final int voteListView = 2131366194;
    public static final int voteNum = 2131366195;
    public static final int voteRoot = 2131366196;
    public static final int voteType = 2131366197;
    public static final int vpBanner = 2131366198;
    public static final int vpContent = 2131366199;
    public static final int vpCpShow = 2131366200;
    public static final int vpEmojiContainer = 2131366201;
    public static final int vpFamily = 2131366202;
    public static final int vpPickSong = 2131366203;
    public static final int vpPraySuits = 2131366204;
    public static final int vpProducts = 2131366205;
    public static final int vpShopProducts = 2131366206;
    public static final int vpSongs = 2131366207;
    public static final int vpTaskMain = 2131366208;
    public static final int wanderingCubes = 2131366209;
    public static final int wantArea = 2131366210;
    public static final int wave = 2131366211;
    public static final int waveShadowArea = 2131366212;
    public static final int wb_input_finish = 2131366213;
    /**
     * webView (2131366214) and web_view (2131366215) are also distinct ids, so the name chosen
     * decides which view is found.
     */
    public static final int webView = 2131366214;
    public static final int web_view = 2131366215;
    public static final int wechatArea = 2131366216;
    public static final int welcomeArea = 2131366217;
    public static final int wheelDayPicker = 2131366218;
    public static final int wheelMonthPicker = 2131366219;
    public static final int wheelPicker = 2131366220;
    public static final int wheelTimePicker = 2131366221;
    /**
     * The wheel_date_picker fields pair each part with a _tv partner holding the next value: day
     * is 2131366222 and day_tv is 2131366223. The same pattern holds for month and year.
     */
    public static final int wheel_date_picker_day = 2131366222;
    public static final int wheel_date_picker_day_tv = 2131366223;
    public static final int wheel_date_picker_month = 2131366224;
    public static final int wheel_date_picker_month_tv = 2131366225;
    public static final int wheel_date_picker_year = 2131366226;
    public static final int wheel_date_picker_year_tv = 2131366227;
    public static final int white = 2131366228;
    public static final int withText = 2131366229;
    public static final int worm = 2131366230;
    public static final int wrap = 2131366231;
    /**
     * Names that read like attribute words, such as wrap_content, visible, vertical and white, are
     * plain int ids of the same kind as the rest. The class attaches nothing to them beyond the
     * number.
     */
    public static final int wrap_content = 2131366232;
    public static final int wrapper_controls = 2131366233;
    public static final int wrapper_reset_rotate = 2131366234;
    public static final int wrapper_rotate_by_angle = 2131366235;
    public static final int wrapper_states = 2131366236;
    public static final int yellow = 2131366237;
    public static final int yesterdayArea = 2131366238;
    /**
     * zero holds 2131366239, the largest value in the class and the last of the second run, not
     * the integer 0.
     */
    public static final int zero = 2131366239;

    /**
     * Together with the final class modifier, this private constructor means the class can be
     * neither instantiated nor subclassed from outside. Its fields are read only through static
     * access.
     */
    private R$id() {
    }
}
