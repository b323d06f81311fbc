/*
 * Gives a fixed set of names to int values, one public static final int field per name, with no
 * methods, no instance state and no logic. Each field is set from an int literal, so each is a
 * compile-time constant that other classes may copy into their own compiled code. Names are listed
 * in character-code order: uppercase letters sort before the underscore, and the underscore sorts
 * before lowercase letters. The values rise with every field from top to bottom, so no two fields
 * here share a value.
 */
package com.brisavex.main;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, which gives it
 * the implicit public no-argument one. Creating an instance adds nothing, because every member is
 * static and is read as R$id.name. The dollar sign is a legal character in a Java identifier, so
 * source code refers to the class by this exact name. Since each field is a constant expression,
 * it can also serve as a case label in a switch on an int.
 */
public final class R$id {
  /**
   * The first value is 2131363380, and the next field holds 2131363381. Because the values climb
   * the whole way down, a new field added in name order gets a value between those of its
   * neighbours only if a gap is left there. Callers that compiled against these constants keep the
   * old numbers until they are rebuilt, so changing an existing literal can leave two builds
   * disagreeing.
   */
  public static final int ivMatchTopic2 = 2131363380;
  public static final int ivMatchTopic3 = 2131363381;
  /**
   * The five avatar fields hold the consecutive values 2131363383 to 2131363387, so
   * ivMemberAvatar1 plus 4 equals ivMemberAvatar5 today. Nothing in the class ties them together,
   * though, since each is its own literal. Any loop that computes one of them from another by
   * adding an offset would depend on this layout staying unchanged.
   */
  public static final int ivMemberAvatar1 = 2131363383;
  public static final int ivMemberAvatar2 = 2131363384;
  public static final int ivMemberAvatar3 = 2131363385;
  public static final int ivMemberAvatar4 = 2131363386;
  public static final int ivMemberAvatar5 = 2131363387;
  /**
   * Neighbouring fields need not differ by one. ivMentor is 2131363388 and ivMentorEmpty is
   * 2131363391, a step of 3, so the values 2131363389 and 2131363390 belong to no field in this
   * class. Reading a field by name is the only reliable way to get its value.
   */
  public static final int ivMentor = 2131363388;
  public static final int ivMentorEmpty = 2131363391;
  public static final int ivMessage = 2131363392;
  public static final int ivMonth = 2131363396;
  public static final int ivMonthLimit = 2131363397;
  public static final int ivMore = 2131363398;
  /**
   * The ivMsg names sit together because they share a prefix and sort side by side. Their values
   * run consecutively from 2131363399 for ivMsgAudioAnimation to 2131363407 for ivMsgWarning, so
   * the sort order and the value order match within this block.
   */
  public static final int ivMsgAudioAnimation = 2131363399;
  public static final int ivMsgAudioIndicator = 2131363400;
  public static final int ivMsgAvatarLeft = 2131363401;
  public static final int ivMsgAvatarRight = 2131363402;
  public static final int ivMsgLevel = 2131363403;
  public static final int ivMsgRzLevel = 2131363404;
  public static final int ivMsgThumbnail = 2131363405;
  public static final int ivMsgUnread = 2131363406;
  public static final int ivMsgWarning = 2131363407;
  public static final int ivMulti = 2131363408;
  public static final int ivMusic = 2131363409;
  public static final int ivMusicAvatar = 2131363410;
  public static final int ivMusicPhoto = 2131363411;
  public static final int ivMusicStatus = 2131363412;
  public static final int ivMyAvatar = 2131363413;
  public static final int ivNew = 2131363414;
  public static final int ivNewSuit = 2131363415;
  public static final int ivNewTag = 2131363416;
  public static final int ivNext = 2131363417;
  public static final int ivNickEmpty = 2131363418;
  public static final int ivNoGuard = 2131363419;
  public static final int ivNoLove = 2131363420;
  public static final int ivNoMaster = 2131363421;
  public static final int ivNoVip = 2131363422;
  public static final int ivNotice = 2131363423;
  public static final int ivNoticePen = 2131363424;
  public static final int ivNotifyIcon = 2131363425;
  public static final int ivNumber = 2131363426;
  public static final int ivObserver = 2131363427;
  public static final int ivOnline = 2131363428;
  public static final int ivOperate = 2131363429;
  public static final int ivOther = 2131363430;
  public static final int ivOtherAvatar = 2131363431;
  /**
   * Here the values skip again. ivOtherAvatar holds 2131363431 and ivPaintScale holds 2131363434,
   * so the two are 3 apart.
   */
  public static final int ivPaintScale = 2131363434;
  public static final int ivPaletteImage = 2131363435;
  public static final int ivPanelAvatar = 2131363436;
  public static final int ivPanelFreedom = 2131363437;
  public static final int ivPartyBg = 2131363438;
  public static final int ivPartyClose = 2131363439;
  public static final int ivPartyFlag = 2131363440;
  public static final int ivPartyImg = 2131363441;
  public static final int ivPenOrEraser = 2131363442;
  public static final int ivPersonAvatar = 2131363443;
  public static final int ivPersonSex = 2131363444;
  public static final int ivPersonSignUnread = 2131363445;
  public static final int ivPhoto = 2131363446;
  public static final int ivPick = 2131363447;
  public static final int ivPintuImage = 2131363448;
  public static final int ivPlane = 2131363449;
  public static final int ivPlay = 2131363450;
  public static final int ivPlayAnimation = 2131363451;
  public static final int ivPlayStart = 2131363452;
  public static final int ivPlayWave = 2131363453;
  public static final int ivPlus = 2131363454;
  public static final int ivPray = 2131363455;
  public static final int ivPrayTitle = 2131363456;
  public static final int ivPrayUnread = 2131363457;
  public static final int ivPraying = 2131363458;
  public static final int ivPreview = 2131363459;
  public static final int ivPriceType = 2131363460;
  public static final int ivPrivilegeIcon = 2131363461;
  public static final int ivProductIcon = 2131363462;
  /**
   * ivQCode (2131363463) and ivQRCode (2131363464) are separate fields with different values even
   * though their names are close. Code that reads one of them will not match the other, so a
   * change has to use whichever name the matching code expects.
   */
  public static final int ivQCode = 2131363463;
  public static final int ivQRCode = 2131363464;
  public static final int ivQuestion = 2131363465;
  public static final int ivQuestionCheck = 2131363466;
  public static final int ivRank = 2131363467;
  public static final int ivRanking = 2131363468;
  public static final int ivRankingAvatar = 2131363469;
  public static final int ivRankingEmpty = 2131363470;
  public static final int ivRankingRotate = 2131363471;
  /**
   * The values run from ivReceive1 at 2131363472 through ivReceive5 at 2131363476, one apart. The
   * numbered suffix in each name is part of an independent constant, so the numbers follow the
   * suffixes only because the literals were written that way.
   */
  public static final int ivReceive1 = 2131363472;
  public static final int ivReceive2 = 2131363473;
  public static final int ivReceive3 = 2131363474;
  public static final int ivReceive4 = 2131363475;
  public static final int ivReceive5 = 2131363476;
  public static final int ivRecentChatDot = 2131363477;
  public static final int ivRecentChatTip = 2131363478;
  public static final int ivRecentReception = 2131363479;
  public static final int ivReception = 2131363480;
  public static final int ivRecommend = 2131363481;
  public static final int ivRecommendBg = 2131363482;
  public static final int ivRecorder = 2131363483;
  public static final int ivRectangle = 2131363484;
  public static final int ivReject = 2131363485;
  public static final int ivReply = 2131363486;
  public static final int ivReplyAvatar = 2131363487;
  public static final int ivReport = 2131363488;
  public static final int ivResult = 2131363489;
  public static final int ivRight = 2131363490;
  public static final int ivRightAvatar = 2131363491;
  public static final int ivRightCover = 2131363492;
  public static final int ivRightDot = 2131363493;
  /**
   * ivRightLock, ivRightLock1 and ivRightLock2 are three separate constants holding 2131363494,
   * 2131363495 and 2131363496. The unsuffixed name sorts first because it is a prefix of the other
   * two.
   */
  public static final int ivRightLock = 2131363494;
  public static final int ivRightLock1 = 2131363495;
  public static final int ivRightLock2 = 2131363496;
  public static final int ivRightShadow = 2131363497;
  public static final int ivRing = 2131363498;
  public static final int ivRingFirst = 2131363499;
  /**
   * ivRingFirst holds 2131363499 and ivRoomBack holds 2131363501, so the value 2131363500 is
   * skipped at this point.
   */
  public static final int ivRoomBack = 2131363501;
  public static final int ivRoomCover = 2131363502;
  public static final int ivRootBg = 2131363503;
  public static final int ivRule = 2131363504;
  public static final int ivRuleClose = 2131363505;
  public static final int ivScaleTip = 2131363506;
  public static final int ivScan = 2131363507;
  public static final int ivScore = 2131363508;
  public static final int ivScoreIcon = 2131363509;
  public static final int ivScoreStatus = 2131363510;
  public static final int ivSearch = 2131363511;
  public static final int ivSearchAvatar = 2131363512;
  public static final int ivSeatIndex = 2131363513;
  public static final int ivSeatStatus = 2131363514;
  public static final int ivSecondAvatar = 2131363515;
  public static final int ivSecondGift = 2131363516;
  public static final int ivSecondParty = 2131363517;
  public static final int ivSecondSplitLine = 2131363518;
  public static final int ivSee = 2131363519;
  public static final int ivSelectedBorder = 2131363520;
  public static final int ivSelf = 2131363521;
  public static final int ivSessionState = 2131363523;
  public static final int ivSet = 2131363524;
  public static final int ivSetting = 2131363525;
  public static final int ivSettingUnread = 2131363526;
  public static final int ivSex = 2131363527;
  public static final int ivSexIcon = 2131363528;
  public static final int ivShadow = 2131363529;
  public static final int ivShare = 2131363530;
  public static final int ivShareIcon = 2131363531;
  public static final int ivShine = 2131363532;
  public static final int ivShot = 2131363534;
  public static final int ivShrink = 2131363535;
  public static final int ivSign = 2131363536;
  public static final int ivSignEmpty = 2131363537;
  public static final int ivSignTips = 2131363538;
  public static final int ivSize = 2131363539;
  public static final int ivSliverRecharge = 2131363540;
  public static final int ivSong = 2131363541;
  public static final int ivSongRefrainFlag = 2131363542;
  public static final int ivSound = 2131363543;
  public static final int ivSplitLine = 2131363544;
  public static final int ivStar = 2131363546;
  public static final int ivStarAvatar = 2131363547;
  public static final int ivStarMicro = 2131363548;
  public static final int ivStarName = 2131363549;
  public static final int ivStick = 2131363551;
  public static final int ivSticker = 2131363552;
  public static final int ivStickerImage = 2131363553;
  public static final int ivSuit = 2131363555;
  public static final int ivSuitImage = 2131363556;
  public static final int ivSuitPhoto = 2131363557;
  public static final int ivSuitPreview = 2131363558;
  public static final int ivSuitTagBg = 2131363559;
  public static final int ivSuiteCustom = 2131363560;
  public static final int ivSuiteShop = 2131363561;
  public static final int ivSwitchDress = 2131363562;
  public static final int ivSwitchGift = 2131363563;
  public static final int ivSwitchLimit = 2131363564;
  public static final int ivSwitchMagic = 2131363565;
  public static final int ivTab = 2131363566;
  public static final int ivTabUnread = 2131363567;
  public static final int ivTable = 2131363568;
  public static final int ivTag = 2131363569;
  public static final int ivTagEmpty = 2131363570;
  public static final int ivTagSex = 2131363571;
  public static final int ivTagState = 2131363572;
  public static final int ivTagVipLevel = 2131363573;
  public static final int ivTargetAvatar = 2131363574;
  public static final int ivTaskBg = 2131363575;
  public static final int ivTeamAvatar = 2131363576;
  public static final int ivTextBack = 2131363577;
  public static final int ivThirdAvatar = 2131363578;
  public static final int ivThirdGift = 2131363579;
  public static final int ivThirdParty = 2131363580;
  public static final int ivThirdSplitLine = 2131363581;
  public static final int ivTip = 2131363582;
  public static final int ivTipCircle = 2131363583;
  public static final int ivTipGuji = 2131363584;
  /**
   * The ivTipGuji fields run consecutively from 2131363584 for the plain name through 2131363588
   * for ivTipGuji4. As with the other numbered runs, each value is a standalone literal.
   */
  public static final int ivTipGuji1 = 2131363585;
  public static final int ivTipGuji2 = 2131363586;
  public static final int ivTipGuji3 = 2131363587;
  public static final int ivTipGuji4 = 2131363588;
  public static final int ivTipHere = 2131363589;
  public static final int ivTitle = 2131363590;
  public static final int ivTitleBg = 2131363591;
  public static final int ivTop = 2131363592;
  public static final int ivTopBg = 2131363594;
  public static final int ivTopImg = 2131363595;
  public static final int ivTopic = 2131363596;
  public static final int ivTopicBg = 2131363597;
  /**
   * The name is used exactly as written. Renaming it changes the identifier every referencing
   * class compiles against, and the value 2131363598 stays the same either way.
   */
  public static final int ivTopicDalete = 2131363598;
  public static final int ivTopicIcon = 2131363599;
  public static final int ivTopicPhoto = 2131363600;
  public static final int ivTopicTip = 2131363601;
  public static final int ivTopicTop = 2131363602;
  public static final int ivTouchHeartArrow = 2131363603;
  public static final int ivTouchHeartFinger = 2131363604;
  public static final int ivTrendUnread = 2131363605;
  public static final int ivTriangle = 2131363606;
  public static final int ivUnclaimed = 2131363608;
  public static final int ivUnread = 2131363609;
  public static final int ivUnreadFamily = 2131363610;
  public static final int ivUnreadInteract = 2131363611;
  public static final int ivUnreadNotice = 2131363612;
  public static final int ivUser = 2131363613;
  public static final int ivUserAvatar = 2131363614;
  public static final int ivUserFirst = 2131363615;
  public static final int ivUserLevel = 2131363616;
  public static final int ivUserOther = 2131363617;
  public static final int ivUserPhoto = 2131363618;
  public static final int ivValueIcon = 2131363619;
  public static final int ivVideo = 2131363621;
  public static final int ivVipBanner = 2131363622;
  public static final int ivVipTag = 2131363623;
  public static final int ivVipTryOnTag = 2131363624;
  public static final int ivVirtualImageBg = 2131363625;
  public static final int ivVirtualImageBody = 2131363626;
  public static final int ivVisitor = 2131363627;
  public static final int ivVisitorAdd = 2131363628;
  public static final int ivVisitorAvatar = 2131363629;
  public static final int ivVoice = 2131363630;
  public static final int ivVoiceBg = 2131363631;
  public static final int ivWant = 2131363632;
  public static final int ivWard1Icon = 2131363633;
  public static final int ivWard2Icon = 2131363634;
  public static final int ivWaveAnim = 2131363635;
  public static final int ivWaveClose = 2131363636;
  public static final int ivWaveImg = 2131363637;
  public static final int ivWeek = 2131363638;
  public static final int ivWelcomeAvatar = 2131363639;
  /**
   * The names now switch to the underscore style. They come after every camelCase iv name because
   * the underscore has a higher character code than any uppercase letter. The values carry on
   * without a gap, with ivWelcomeAvatar at 2131363639 and iv_album_cover at 2131363640, so the
   * numbering follows the sorted names rather than the naming style.
   */
  public static final int iv_album_cover = 2131363640;
  public static final int iv_album_items = 2131363641;
  public static final int iv_back = 2131363642;
  public static final int iv_battery = 2131363643;
  public static final int iv_big_photo = 2131363644;
  public static final int iv_black = 2131363645;
  public static final int iv_blue = 2131363646;
  public static final int iv_clear = 2131363647;
  public static final int iv_corner = 2131363648;
  public static final int iv_cyan = 2131363649;
  public static final int iv_delete = 2131363650;
  public static final int iv_flip = 2131363651;
  public static final int iv_gray = 2131363652;
  public static final int iv_green = 2131363653;
  public static final int iv_icon = 2131363654;
  /**
   * Two long names that share the prefix iv_item_nine_photo_ sort next to each other, and they
   * hold 2131363655 and 2131363656.
   */
  public static final int iv_item_nine_photo_flag = 2131363655;
  public static final int iv_item_nine_photo_photo = 2131363656;
  public static final int iv_loading = 2131363657;
  public static final int iv_mirror = 2131363658;
  public static final int iv_orange = 2131363659;
  public static final int iv_padding = 2131363660;
  public static final int iv_photo = 2131363661;
  public static final int iv_play = 2131363662;
  public static final int iv_purple = 2131363663;
  public static final int iv_red = 2131363664;
  public static final int iv_refresh = 2131363665;
  public static final int iv_replace = 2131363666;
  public static final int iv_replay = 2131363667;
  public static final int iv_rotate = 2131363668;
  public static final int iv_second_menu = 2131363669;
  public static final int iv_selected = 2131363670;
  public static final int iv_selector = 2131363671;
  public static final int iv_white = 2131363672;
  public static final int iv_yellow = 2131363673;
  /**
   * jump holds 2131363674 and ktvContentAnimator holds 2131363676, so the values step by 2 across
   * this boundary between name groups.
   */
  public static final int jump = 2131363674;
  public static final int ktvContentAnimator = 2131363676;
  public static final int ktvRootAnimator = 2131363677;
  /**
   * The kv fields have uneven gaps. kvAccount is 2131363678 and kvBusiness is 2131363680, while
   * kvInfo1 and kvInfo2 are consecutive at 2131363688 and 2131363689. Counting positions in this
   * list therefore cannot stand in for reading a field's value.
   */
  public static final int kvAccount = 2131363678;
  public static final int kvBusiness = 2131363680;
  public static final int kvCamera = 2131363682;
  public static final int kvDevTool = 2131363685;
  public static final int kvDropFrame = 2131363686;
  public static final int kvFavor = 2131363687;
  public static final int kvInfo1 = 2131363688;
  public static final int kvInfo2 = 2131363689;
  public static final int kvInvite = 2131363690;
  public static final int kvLikeSign = 2131363691;
  public static final int kvMasterHome = 2131363692;
  public static final int kvMessage = 2131363694;
  public static final int kvMusic = 2131363695;
  public static final int kvMyUnion = 2131363696;
  public static final int kvPartVideo = 2131363697;
  public static final int kvPartyPhoto = 2131363699;
  public static final int kvPermissions = 2131363701;
  public static final int kvPersonPack = 2131363702;
  public static final int kvPersonRecharge = 2131363703;
  public static final int kvPersonRelation = 2131363704;
  public static final int kvPersonSetting = 2131363705;
  public static final int kvPersonVip = 2131363706;
  public static final int kvRecordAudio = 2131363708;
  public static final int kvService = 2131363709;
  public static final int kvStorage = 2131363710;
  public static final int kvTeenager = 2131363711;
  public static final int kvUpdate = 2131363713;
  public static final int kvUs = 2131363714;
  public static final int kvVersionBack = 2131363715;
  public static final int kvVibrator = 2131363716;
  public static final int kvVip = 2131363717;
  public static final int kvWithdraw = 2131363718;
  /**
   * These names have none of the short prefixes used above and sort purely by character code, so
   * labeled comes before largeLabel and last_click_time. The values go on rising, from 2131363719
   * to 2131363721.
   */
  public static final int labeled = 2131363719;
  public static final int largeLabel = 2131363720;
  public static final int last_click_time = 2131363721;
  public static final int layout_aspect_ratio = 2131363722;
  public static final int layout_rotate_wheel = 2131363723;
  public static final int layout_scale_wheel = 2131363724;
  /**
   * Character-code order puts left first, then the camelCase names leftArea, leftInfo and
   * leftPathView, and then the underscore names from left_avatar to left_time. This holds because
   * uppercase letters sort before the underscore.
   */
  public static final int left = 2131363725;
  public static final int leftArea = 2131363726;
  public static final int leftInfo = 2131363727;
  public static final int leftPathView = 2131363728;
  public static final int left_avatar = 2131363729;
  public static final int left_background = 2131363730;
  public static final int left_city = 2131363731;
  public static final int left_guide = 2131363732;
  public static final int left_name = 2131363733;
  public static final int left_relation_name = 2131363734;
  public static final int left_right = 2131363735;
  public static final int left_time = 2131363736;
  public static final int levelView = 2131363737;
  public static final int lightYearView = 2131363738;
  public static final int likeArea = 2131363739;
  public static final int likeView = 2131363740;
  /**
   * likeView holds 2131363740 and line holds 2131363743, so the two values in between are skipped.
   * The field line is a plain int named like a common word and carries nothing beyond its value.
   */
  public static final int line = 2131363743;
  public static final int line1 = 2131363744;
  public static final int line3 = 2131363745;
  public static final int lineBottom = 2131363746;
  public static final int listMode = 2131363747;
  public static final int listRoot = 2131363748;
  public static final int list_item = 2131363749;
  /**
   * These short names are kept as they stand, holding 2131363750 and 2131363751, immediately
   * before the long run of ll fields.
   */
  public static final int ll1 = 2131363750;
  public static final int ll2 = 2131363751;
  public static final int llAction = 2131363752;
  public static final int llAdd = 2131363753;
  public static final int llAddOrChat = 2131363754;
  public static final int llAgreeArea = 2131363755;
  public static final int llAlipay = 2131363756;
  public static final int llAmount = 2131363757;
  public static final int llAnimAvatar = 2131363758;
  public static final int llAnimContent = 2131363759;
  public static final int llAnimInfo = 2131363760;
  public static final int llAnimShadow = 2131363761;
  public static final int llAnswerArea = 2131363762;
  public static final int llApplyAfter = 2131363763;
  public static final int llApplyBefore = 2131363764;
  public static final int llArea = 2131363765;
  public static final int llAreaAward1 = 2131363766;
  public static final int llAreaAward2 = 2131363767;
  public static final int llAvatar = 2131363768;
  public static final int llAward = 2131363769;
  public static final int llAwardBottom = 2131363770;
  public static final int llBackground = 2131363771;
  public static final int llBackpack = 2131363772;
  public static final int llBan = 2131363773;
  public static final int llBaseChatRoot = 2131363774;
  public static final int llBaseName = 2131363775;
  public static final int llBaseTool = 2131363776;
  public static final int llBg = 2131363777;
  public static final int llBlack = 2131363778;
  public static final int llBombArea = 2131363779;
  public static final int llBombNum = 2131363780;
  public static final int llBottom = 2131363781;
  public static final int llButtonBottom = 2131363782;
  public static final int llButtonTop = 2131363783;
  public static final int llCancel = 2131363784;
  public static final int llCard = 2131363785;
  public static final int llCardContainer = 2131363786;
  public static final int llCatAim = 2131363787;
  public static final int llChat = 2131363788;
  public static final int llChatBubble = 2131363789;
  public static final int llChatGiftRoot = 2131363790;
  public static final int llChatNoticeRoot = 2131363791;
  public static final int llCheapGiftContent = 2131363792;
  public static final int llCheck = 2131363793;
  public static final int llChoice = 2131363794;
  public static final int llChoose = 2131363795;
  public static final int llChooseCoin = 2131363796;
  public static final int llChoosePerson = 2131363797;
  public static final int llChooseRing = 2131363798;
  public static final int llCloseArea = 2131363799;
  public static final int llCoinNumArea = 2131363800;
  public static final int llComment = 2131363801;
  public static final int llConfessionBg = 2131363803;
  public static final int llContent = 2131363804;
  public static final int llCopy = 2131363805;
  public static final int llCount = 2131363806;
  public static final int llCreate = 2131363807;
  public static final int llCreateNew = 2131363808;
  public static final int llCreateTag = 2131363809;
  public static final int llCurrent = 2131363810;
  public static final int llDeclareContent = 2131363811;
  public static final int llDescription = 2131363812;
  public static final int llDialogAward = 2131363813;
  public static final int llDialogExp = 2131363814;
  public static final int llDialogMore = 2131363815;
  public static final int llDialogWater = 2131363816;
  public static final int llDisturb = 2131363817;
  public static final int llDressArea = 2131363818;
  public static final int llEdit = 2131363819;
  public static final int llEmojiArea = 2131363820;
  public static final int llEmpty = 2131363821;
  public static final int llEra = 2131363822;
  public static final int llExitDismiss = 2131363823;
  public static final int llFamily = 2131363824;
  public static final int llFamilyCall = 2131363825;
  public static final int llFamilyGrade = 2131363826;
  public static final int llFamilyIdentity = 2131363827;
  public static final int llFamilyMessage = 2131363828;
  public static final int llFamilyVisitor = 2131363829;
  public static final int llFirst = 2131363830;
  public static final int llFirstContent = 2131363831;
  public static final int llFirstUser = 2131363832;
  public static final int llFlag = 2131363833;
  public static final int llForwardText = 2131363835;
  public static final int llFriendContent = 2131363836;
  public static final int llGameTopic = 2131363837;
  public static final int llGenderSwitchContainer = 2131363838;
  public static final int llGiftContent = 2131363839;
  public static final int llGiftRoot = 2131363840;
  public static final int llGiftsContainer = 2131363841;
  public static final int llGroup = 2131363842;
  public static final int llGuess = 2131363843;
  public static final int llGuestSeatStatus = 2131363844;
  public static final int llGuideArea = 2131363845;
  public static final int llHanhuaContent = 2131363846;
  public static final int llHasTaskDone = 2131363847;
  public static final int llHistory = 2131363848;
  public static final int llIcon = 2131363849;
  public static final int llId = 2131363850;
  public static final int llInfo = 2131363851;
  public static final int llIntroduce = 2131363852;
  public static final int llInviteArea = 2131363853;
  public static final int llItemAvatar = 2131363854;
  public static final int llItemBirthday = 2131363855;
  public static final int llItemCity = 2131363856;
  public static final int llItemContent = 2131363857;
  public static final int llItemFriendRoot = 2131363858;
  public static final int llItemNickname = 2131363859;
  public static final int llItemPrice = 2131363860;
  public static final int llItemRoot = 2131363861;
  public static final int llItemSex = 2131363862;
  public static final int llItemSign = 2131363863;
  public static final int llItemVoice = 2131363864;
  public static final int llJoin = 2131363865;
  public static final int llKtvController = 2131363866;
  public static final int llKtvOriginalSetting = 2131363867;
  public static final int llKtvSoundSetting = 2131363868;
  /**
   * Java identifiers are case-sensitive, so llLV here and llLv a few lines below are two distinct
   * fields. llLV holds 2131363869 and llLv holds 2131363872. Because uppercase V sorts before
   * lowercase e, llLV comes ahead of llLeftFlag and llLevel.
   */
  public static final int llLV = 2131363869;
  public static final int llLeftFlag = 2131363870;
  public static final int llLevel = 2131363871;
  public static final int llLv = 2131363872;
  public static final int llMainBottom = 2131363873;
  public static final int llManifesto = 2131363874;
  public static final int llMarket = 2131363875;
  public static final int llMaskHeaderLink = 2131363876;
  public static final int llMasterBg = 2131363877;
  public static final int llMasterEnergyRoot = 2131363878;
  public static final int llMasterInfo = 2131363879;
  public static final int llMasterTitle = 2131363880;
  public static final int llMatchAnswer = 2131363881;
  /**
   * The six answer fields, 1a through 3b, hold the consecutive values 2131363882 to 2131363887, so
   * their order matches the order of their suffixes.
   */
  public static final int llMatchAnswer1a = 2131363882;
  public static final int llMatchAnswer1b = 2131363883;
  public static final int llMatchAnswer2a = 2131363884;
  public static final int llMatchAnswer2b = 2131363885;
  public static final int llMatchAnswer3a = 2131363886;
  public static final int llMatchAnswer3b = 2131363887;
  public static final int llMatchContent = 2131363888;
  public static final int llMatchGuji = 2131363889;
  public static final int llMatchGujiNum = 2131363890;
  public static final int llMatchQuestion1 = 2131363891;
  /**
   * This is the last and highest value, 2131363892. It stays below Integer.MAX_VALUE (2147483647)
   * by 16119755, so every literal here is a valid positive int, and no field needs a cast or a
   * long to hold its value.
   */
  public static final int llMatchQuestion2 = 2131363892;
}
