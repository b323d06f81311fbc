/*
 * Holds 444 named int constants whose values run without a gap from 0x7f0a0fa4 to 0x7f0a115f, each
 * one higher than the field before it. The fields are listed in character-code order of their
 * names, and that position alone sets each value. No method here reads or changes any of them; the
 * class only supplies the numbers. Every field is a static final int set from a literal, so each
 * is a compile-time constant that Java copies into the code that uses it, rather than reading it
 * from this class at run time.
 */
package com.brisavex.loveparty;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed and gives out
 * no instances; users reach each value by qualified static access. It holds only constants, so
 * there is no shared mutable state and no setup or call order to respect before use.
 */
public final class R$id {
  /**
   * This is the first and lowest value. (0x7f0a115f - 0x7f0a0fa4) + 1 = 0x1bb + 1 = 444, which
   * matches the number of fields, so the run has no holes and no repeats.
   */
  public static final int tvTextAll = 0x7f0a0fa4;

  /**
   * The high byte 0x7f is below 0x80, so every value here is a positive int. For example,
   * 0x7f0a0fa5 = 0x7f0a0000 + 0xfa5 = 2131361792 + 4005 = 2131365797. Sign-sensitive code such as
   * shifts or comparisons therefore sees no negative ids.
   */
  public static final int tvTextNumber = 0x7f0a0fa5;

  public static final int tvTextShort = 0x7f0a0fa6;

  public static final int tvThankful = 0x7f0a0fa7;

  public static final int tvThirdLevel = 0x7f0a0fa8;

  public static final int tvThirdName = 0x7f0a0fa9;

  public static final int tvThirdNum = 0x7f0a0faa;

  public static final int tvThirdPillar = 0x7f0a0fab;

  public static final int tvThirdValue = 0x7f0a0fac;

  public static final int tvThrowOut = 0x7f0a0fad;

  public static final int tvTicket = 0x7f0a0fae;

  public static final int tvTicketNo = 0x7f0a0faf;

  public static final int tvTicketNum = 0x7f0a0fb0;

  public static final int tvTicketSeat = 0x7f0a0fb1;

  /**
   * The names tvTime, tvTime1, tvTime2 and then tvTimeLeft get 0x0fb2 through 0x0fb5 in the low
   * half. A name that is a prefix of another sorts first. Digits ('1' is 0x31) also sort before
   * uppercase letters ('L' is 0x4c).
   */
  public static final int tvTime = 0x7f0a0fb2;

  public static final int tvTime1 = 0x7f0a0fb3;

  public static final int tvTime2 = 0x7f0a0fb4;

  public static final int tvTimeLeft = 0x7f0a0fb5;

  public static final int tvTimeRight = 0x7f0a0fb6;

  public static final int tvTimeTip = 0x7f0a0fb7;

  public static final int tvTimeTitle = 0x7f0a0fb8;

  public static final int tvTimeValue = 0x7f0a0fb9;

  public static final int tvTimes = 0x7f0a0fba;

  /**
   * tvTip1Guji1 comes before tvTipAddButton because '1' is 0x31 and 'A' is 0x41. Adding a name
   * anywhere in the run would move every later value up by one. That matters wherever such a
   * number has been kept as a raw int instead of through these fields.
   */
  public static final int tvTip = 0x7f0a0fbb;

  public static final int tvTip1Guji1 = 0x7f0a0fbc;

  public static final int tvTip1Guji2 = 0x7f0a0fbd;

  public static final int tvTipAddButton = 0x7f0a0fbe;

  public static final int tvTipAddText = 0x7f0a0fbf;

  public static final int tvTipGuji1 = 0x7f0a0fc0;

  public static final int tvTipGuji2 = 0x7f0a0fc1;

  public static final int tvTipGuji3 = 0x7f0a0fc2;

  public static final int tvTipGuji4Content = 0x7f0a0fc3;

  public static final int tvTipGuji4Title = 0x7f0a0fc4;

  public static final int tvTipLabel = 0x7f0a0fc5;

  public static final int tvTipResult = 0x7f0a0fc6;

  public static final int tvTipResultButton = 0x7f0a0fc7;

  public static final int tvTipTrend = 0x7f0a0fc8;

  /**
   * tvTips follows tvTipTrend because uppercase 'T' (0x54) sorts before lowercase 's' (0x73). A
   * change of case alone can therefore move a name, and with it the value of every field after it.
   */
  public static final int tvTips = 0x7f0a0fc9;

  public static final int tvTipsClickCount = 0x7f0a0fca;

  public static final int tvTipsSend = 0x7f0a0fcb;

  public static final int tvTitle = 0x7f0a0fcc;

  public static final int tvTitle2 = 0x7f0a0fcd;

  public static final int tvTitleName = 0x7f0a0fce;

  public static final int tvTitleShare = 0x7f0a0fcf;

  public static final int tvTitleSize = 0x7f0a0fd0;

  public static final int tvTitleText = 0x7f0a0fd1;

  public static final int tvToastContent = 0x7f0a0fd2;

  /**
   * Because these are compile-time constants, they can be used as case labels in a switch. That is
   * not true of an int field computed at run time. Each label needs a distinct value, and this run
   * guarantees that.
   */
  public static final int tvTodayTitle = 0x7f0a0fd3;

  public static final int tvTopDate = 0x7f0a0fd4;

  public static final int tvTopDay = 0x7f0a0fd5;

  public static final int tvTopHour = 0x7f0a0fd6;

  public static final int tvTopMinute = 0x7f0a0fd7;

  public static final int tvTopSecond = 0x7f0a0fd8;

  public static final int tvTopic = 0x7f0a0fd9;

  public static final int tvTopicAct = 0x7f0a0fda;

  public static final int tvTopicBoy = 0x7f0a0fdb;

  public static final int tvTopicChat = 0x7f0a0fdc;

  public static final int tvTopicContent = 0x7f0a0fdd;

  public static final int tvTopicCount = 0x7f0a0fde;

  public static final int tvTopicCustom = 0x7f0a0fdf;

  public static final int tvTopicDesc = 0x7f0a0fe0;

  public static final int tvTopicDraw = 0x7f0a0fe1;

  public static final int tvTopicGirl = 0x7f0a0fe2;

  public static final int tvTopicInference = 0x7f0a0fe3;

  public static final int tvTopicKtv = 0x7f0a0fe4;

  public static final int tvTopicName = 0x7f0a0fe5;

  public static final int tvTopicRadio = 0x7f0a0fe6;

  public static final int tvTopicSolo = 0x7f0a0fe7;

  public static final int tvTopicTitle = 0x7f0a0fe8;

  public static final int tvTopicTruth = 0x7f0a0fe9;

  public static final int tvTopicType = 0x7f0a0fea;

  /**
   * A class compiled against tvTotal holds the literal 0x7f0a0feb in its own bytecode. Changing
   * the value here does not reach that class until it is compiled again. Values must therefore
   * move together with everything built against them.
   */
  public static final int tvTotal = 0x7f0a0feb;

  public static final int tvTotal1 = 0x7f0a0fec;

  public static final int tvTotal2 = 0x7f0a0fed;

  public static final int tvTotalPrice = 0x7f0a0fee;

  public static final int tvTotalTime = 0x7f0a0fef;

  public static final int tvTouchHeartCancel = 0x7f0a0ff0;

  public static final int tvTouchHeartTip = 0x7f0a0ff1;

  public static final int tvTrendComment = 0x7f0a0ff2;

  public static final int tvTrendEmpty1 = 0x7f0a0ff3;

  public static final int tvTrendEmpty2 = 0x7f0a0ff4;

  public static final int tvTrendTitle = 0x7f0a0ff5;

  public static final int tvTruthOrigin = 0x7f0a0ff6;

  public static final int tvTtp = 0x7f0a0ff7;

  public static final int tvType = 0x7f0a0ff8;

  public static final int tvTypeName = 0x7f0a0ff9;

  public static final int tvTypeTitle = 0x7f0a0ffa;

  public static final int tvUid = 0x7f0a0ffb;

  /**
   * tvUnBuyDresses (0x0ffc), tvUnReceive (0x0ffd) and tvUnionBoy (0x0ffe) sort as 'B' 0x42 < 'R'
   * 0x52 < 'i' 0x69. The sort is case-sensitive, not alphabetical by letter alone.
   */
  public static final int tvUnBuyDresses = 0x7f0a0ffc;

  public static final int tvUnReceive = 0x7f0a0ffd;

  public static final int tvUnionBoy = 0x7f0a0ffe;

  public static final int tvUnionGirl = 0x7f0a0fff;

  /**
   * Here the low half goes from 0x0fff (tvUnionGirl) to 0x1000. This is plain +1 arithmetic. It is
   * the only step in the run where the 0x1000 place changes. The low half peaks at 0x115f, which
   * is well below 0xffff, so every field keeps the same upper half, 0x7f0a.
   */
  public static final int tvUnitPrice = 0x7f0a1000;

  public static final int tvUnlock = 0x7f0a1001;

  public static final int tvUnread = 0x7f0a1002;

  public static final int tvUnreadAtt = 0x7f0a1003;

  public static final int tvUnreadCount = 0x7f0a1004;

  public static final int tvUpLoad = 0x7f0a1005;

  public static final int tvUserId = 0x7f0a1006;

  public static final int tvUserName = 0x7f0a1007;

  public static final int tvUserNameTip = 0x7f0a1008;

  public static final int tvValidTime = 0x7f0a1009;

  /**
   * tvValue (0x100a) comes before tvValueToVipGrowUp (0x100b) because a shorter name that is a
   * prefix of a longer one sorts first.
   */
  public static final int tvValue = 0x7f0a100a;

  public static final int tvValueToVipGrowUp = 0x7f0a100b;

  public static final int tvVerify = 0x7f0a100c;

  public static final int tvVideo = 0x7f0a100d;

  public static final int tvVideoTime = 0x7f0a100e;

  public static final int tvVip = 0x7f0a100f;

  public static final int tvVipBackup = 0x7f0a1010;

  public static final int tvVipFrom = 0x7f0a1011;

  public static final int tvVipLevel = 0x7f0a1012;

  public static final int tvVipLevelTitle = 0x7f0a1013;

  public static final int tvVipOutDate = 0x7f0a1014;

  public static final int tvVipState = 0x7f0a1015;

  public static final int tvVipSuitTip = 0x7f0a1016;

  public static final int tvVipTag = 0x7f0a1017;

  public static final int tvVipTip = 0x7f0a1018;

  public static final int tvVipTo = 0x7f0a1019;

  public static final int tvVipUpload = 0x7f0a101a;

  public static final int tvVisitor = 0x7f0a101b;

  public static final int tvVisitorChat = 0x7f0a101c;

  public static final int tvVisitorCount = 0x7f0a101d;

  public static final int tvVisitorTitle = 0x7f0a101e;

  public static final int tvVisitorUnread = 0x7f0a101f;

  public static final int tvVisitorUnread2 = 0x7f0a1020;

  public static final int tvVoice = 0x7f0a1021;

  public static final int tvVoiceEmpty1 = 0x7f0a1022;

  public static final int tvVoiceEmpty2 = 0x7f0a1023;

  public static final int tvVoiceOrigin = 0x7f0a1024;

  public static final int tvVoiceTime = 0x7f0a1025;

  public static final int tvVoiceTip = 0x7f0a1026;

  public static final int tvVote = 0x7f0a1027;

  public static final int tvVoucherCount = 0x7f0a1028;

  public static final int tvWaitAccept = 0x7f0a1029;

  public static final int tvWant = 0x7f0a102a;

  public static final int tvWantCount = 0x7f0a102b;

  public static final int tvWantNum = 0x7f0a102c;

  public static final int tvWantTitle = 0x7f0a102d;

  public static final int tvWaterRank = 0x7f0a102e;

  public static final int tvWaterTitle = 0x7f0a102f;

  public static final int tvWaterValue = 0x7f0a1030;

  public static final int tvWaveTitle = 0x7f0a1031;

  /**
   * tvWeXin (0x1032) and tvWeXin2 (0x1033) sort ahead of tvWealth (0x1034) because 'X' is 0x58 and
   * 'a' is 0x61.
   */
  public static final int tvWeXin = 0x7f0a1032;

  public static final int tvWeXin2 = 0x7f0a1033;

  public static final int tvWealth = 0x7f0a1034;

  public static final int tvWechat = 0x7f0a1035;

  public static final int tvWeekCard = 0x7f0a1036;

  public static final int tvWeekDay = 0x7f0a1037;

  public static final int tvWeekTask = 0x7f0a1038;

  public static final int tvWord = 0x7f0a1039;

  public static final int tvWork = 0x7f0a103a;

  public static final int tvWriting = 0x7f0a103b;

  public static final int tvYearVip = 0x7f0a103c;

  /**
   * tv_01 (0x103d) follows tvYearVip (0x103c) because '_' (0x5f) sorts after every uppercase
   * letter but before any lowercase one. The underscore names after "tv" therefore sit between the
   * camel-case group and tvtitle.
   */
  public static final int tv_01 = 0x7f0a103d;

  public static final int tv_album_items = 0x7f0a103e;

  public static final int tv_album_name = 0x7f0a103f;

  public static final int tv_album_photos_count = 0x7f0a1040;

  public static final int tv_back = 0x7f0a1041;

  public static final int tv_clear = 0x7f0a1042;

  public static final int tv_done = 0x7f0a1043;

  public static final int tv_edit = 0x7f0a1044;

  public static final int tv_label = 0x7f0a1045;

  public static final int tv_message = 0x7f0a1046;

  public static final int tv_number = 0x7f0a1047;

  public static final int tv_original = 0x7f0a1048;

  public static final int tv_percent = 0x7f0a1049;

  public static final int tv_permission = 0x7f0a104a;

  public static final int tv_preview = 0x7f0a104b;

  public static final int tv_progress_message = 0x7f0a104c;

  public static final int tv_prompt = 0x7f0a104d;

  public static final int tv_puzzle = 0x7f0a104e;

  public static final int tv_sample = 0x7f0a104f;

  public static final int tv_selector = 0x7f0a1050;

  public static final int tv_status = 0x7f0a1051;

  public static final int tv_tag_item_contain = 0x7f0a1052;

  public static final int tv_tag_item_delete = 0x7f0a1053;

  public static final int tv_template = 0x7f0a1054;

  public static final int tv_text_sticker = 0x7f0a1055;

  public static final int tv_title = 0x7f0a1056;

  public static final int tv_type = 0x7f0a1057;

  /**
   * tvtitle sorts after tv_type because '_' 0x5f < 't' 0x74. Its value, 0x7f0a1058, differs from
   * tvTitle (0x7f0a0fcc) and tv_title (0x7f0a1056). A comparison against one spelling never
   * matches the others.
   */
  public static final int tvtitle = 0x7f0a1058;

  public static final int two = 0x7f0a1059;

  public static final int typeArea = 0x7f0a105a;

  /**
   * type_16_9 (0x105b) comes before type_4_3 (0x105c) because names compare one character at a
   * time, with '1' 0x31 < '4' 0x34. The digits are not compared as the numbers 16 and 4.
   */
  public static final int type_16_9 = 0x7f0a105b;

  public static final int type_4_3 = 0x7f0a105c;

  public static final int type_center_crop = 0x7f0a105d;

  public static final int type_default = 0x7f0a105e;

  public static final int type_match_parent = 0x7f0a105f;

  public static final int type_original = 0x7f0a1060;

  public static final int typewriting = 0x7f0a1061;

  public static final int ucrop = 0x7f0a1062;

  public static final int ucrop_frame = 0x7f0a1063;

  public static final int ucrop_photobox = 0x7f0a1064;

  public static final int unRevokeArea = 0x7f0a1065;

  public static final int unchecked = 0x7f0a1066;

  public static final int uniform = 0x7f0a1067;

  public static final int unionTypeArea = 0x7f0a1068;

  public static final int unlabeled = 0x7f0a1069;

  public static final int up = 0x7f0a106a;

  public static final int upgradeArea = 0x7f0a106b;

  public static final int useLogo = 0x7f0a106c;

  public static final int userExpertView = 0x7f0a106d;

  public static final int userProxyContainer = 0x7f0a106e;

  public static final int userTagView = 0x7f0a106f;

  public static final int userTagViews = 0x7f0a1070;

  public static final int userVoiceView = 0x7f0a1071;

  public static final int user_body_tag = 0x7f0a1072;

  public static final int user_circle_tag = 0x7f0a1073;

  /**
   * v1, v2 and v3 (0x1074 to 0x1076) come before vAvatarLeftShadow (0x1077) because the digits
   * 0x31 to 0x33 sort below uppercase 'A' 0x41.
   */
  public static final int v1 = 0x7f0a1074;

  public static final int v2 = 0x7f0a1075;

  public static final int v3 = 0x7f0a1076;

  public static final int vAvatarLeftShadow = 0x7f0a1077;

  public static final int vAvatarRightShadow = 0x7f0a1078;

  public static final int vBackgroundTrans = 0x7f0a1079;

  public static final int vBall = 0x7f0a107a;

  public static final int vBaseExtendCard = 0x7f0a107b;

  public static final int vBaseLoveTask = 0x7f0a107c;

  public static final int vBg = 0x7f0a107d;

  public static final int vBgFirst = 0x7f0a107e;

  public static final int vBgGet = 0x7f0a107f;

  public static final int vBgNormal = 0x7f0a1080;

  public static final int vBombMask = 0x7f0a1081;

  public static final int vBottom = 0x7f0a1082;

  public static final int vCancel = 0x7f0a1083;

  public static final int vCard = 0x7f0a1084;

  /**
   * vCard10Shadow1 (0x7f0a1085) sorts ahead of vCard1Shadow1 (0x7f0a1087). After the shared
   * "vCard1", '0' (0x30) comes before 'S' (0x53). Numbers inside names do not order their values
   * numerically.
   */
  public static final int vCard10Shadow1 = 0x7f0a1085;

  public static final int vCard10Shadow2 = 0x7f0a1086;

  public static final int vCard1Shadow1 = 0x7f0a1087;

  public static final int vCard1Shadow2 = 0x7f0a1088;

  public static final int vCard2Shadow1 = 0x7f0a1089;

  public static final int vCard2Shadow2 = 0x7f0a108a;

  public static final int vCard2Shadow3 = 0x7f0a108b;

  public static final int vCard5Shadow1 = 0x7f0a108c;

  public static final int vCard5Shadow2 = 0x7f0a108d;

  public static final int vCard5Shadow3 = 0x7f0a108e;

  /**
   * vCard8Sex (0x108f) and vCard8SexShadow (0x1090) come before vCard8Shadow1 (0x1091). The prefix
   * sorts first, and then "Sex" < "Sha" because 'e' 0x65 < 'h' 0x68.
   */
  public static final int vCard8Sex = 0x7f0a108f;

  public static final int vCard8SexShadow = 0x7f0a1090;

  public static final int vCard8Shadow1 = 0x7f0a1091;

  public static final int vChatInputShadow = 0x7f0a1092;

  public static final int vCheckShadow = 0x7f0a1093;

  public static final int vClickStroke = 0x7f0a1094;

  public static final int vControl = 0x7f0a1095;

  public static final int vDress = 0x7f0a1096;

  public static final int vEdit = 0x7f0a1097;

  public static final int vEmpty = 0x7f0a1098;

  public static final int vFirst = 0x7f0a1099;

  public static final int vGlide = 0x7f0a109a;

  public static final int vHasGet = 0x7f0a109b;

  public static final int vHead = 0x7f0a109c;

  public static final int vHeadLine = 0x7f0a109d;

  public static final int vHolderView = 0x7f0a109e;

  public static final int vHongbaoMask = 0x7f0a109f;

  public static final int vIndicator = 0x7f0a10a0;

  public static final int vIndicator2 = 0x7f0a10a1;

  public static final int vInfoBanner = 0x7f0a10a2;

  public static final int vKeyboard = 0x7f0a10a3;

  public static final int vKtvRight = 0x7f0a10a4;

  public static final int vLeft = 0x7f0a10a5;

  public static final int vLine = 0x7f0a10a6;

  public static final int vLineH5 = 0x7f0a10a7;

  public static final int vMsgEmpty = 0x7f0a10a8;

  public static final int vMsgLine = 0x7f0a10a9;

  public static final int vNoContent = 0x7f0a10aa;

  public static final int vPartyEmpty = 0x7f0a10ab;

  public static final int vPersonEmpty = 0x7f0a10ac;

  public static final int vPrayCenter = 0x7f0a10ad;

  public static final int vPrayShadow = 0x7f0a10ae;

  public static final int vProgressLeft = 0x7f0a10af;

  public static final int vProgressMask = 0x7f0a10b0;

  public static final int vProgressRight = 0x7f0a10b1;

  public static final int vRelationsLevel = 0x7f0a10b2;

  public static final int vRight = 0x7f0a10b3;

  public static final int vSelected = 0x7f0a10b4;

  public static final int vSettingBg = 0x7f0a10b5;

  public static final int vShadow = 0x7f0a10b6;

  public static final int vShadowBottom = 0x7f0a10b7;

  public static final int vShadowLeft = 0x7f0a10b8;

  public static final int vShadowRight = 0x7f0a10b9;

  public static final int vSheetShadow = 0x7f0a10ba;

  public static final int vSongRefrain = 0x7f0a10bb;

  public static final int vSpace = 0x7f0a10bc;

  public static final int vSplit = 0x7f0a10bd;

  public static final int vSplitKick = 0x7f0a10be;

  public static final int vSplitManger = 0x7f0a10bf;

  public static final int vSplitMute = 0x7f0a10c0;

  public static final int vStep1 = 0x7f0a10c1;

  public static final int vStep2 = 0x7f0a10c2;

  public static final int vStep3 = 0x7f0a10c3;

  public static final int vSuiteSelected = 0x7f0a10c4;

  public static final int vTagSexEmpty = 0x7f0a10c5;

  public static final int vTip = 0x7f0a10c6;

  public static final int vTop = 0x7f0a10c7;

  public static final int vTopicShadow = 0x7f0a10c8;

  public static final int vTrendEmpty = 0x7f0a10c9;

  public static final int vUnread = 0x7f0a10ca;

  public static final int vVideo = 0x7f0a10cb;

  public static final int vWave1 = 0x7f0a10cc;

  public static final int vWave2 = 0x7f0a10cd;

  public static final int vWhite = 0x7f0a10ce;

  /**
   * v_selector (0x10cf) lands between vWhite (0x10ce) and valueArea (0x10d0) because '_' sorts
   * after 'W' and before 'a'.
   */
  public static final int v_selector = 0x7f0a10cf;

  public static final int valueArea = 0x7f0a10d0;

  public static final int verifycodeview = 0x7f0a10d1;

  public static final int version_layout = 0x7f0a10d2;

  public static final int version_textview = 0x7f0a10d3;

  public static final int vertical = 0x7f0a10d4;

  public static final int vertical_dash = 0x7f0a10d5;

  /**
   * vfBpdContainer (0x10d6) follows vertical_dash (0x10d5) on the second character, where 'e' 0x65
   * < 'f' 0x66. Later characters play no part in that order.
   */
  public static final int vfBpdContainer = 0x7f0a10d6;

  public static final int vfContainer = 0x7f0a10d7;

  public static final int vfHbContainer = 0x7f0a10d8;

  public static final int vfManagersContainer = 0x7f0a10d9;

  public static final int vfPriceArea = 0x7f0a10da;

  public static final int vfSongs = 0x7f0a10db;

  public static final int vfTagContainer = 0x7f0a10dc;

  public static final int viDress = 0x7f0a10dd;

  public static final int video = 0x7f0a10de;

  public static final int videoLayout = 0x7f0a10df;

  public static final int videoView = 0x7f0a10e0;

  public static final int video_preview = 0x7f0a10e1;

  /**
   * view (0x10e2), view2 (0x10e3) and then viewAnimBottom (0x10e4) follow the same rules: the
   * prefix comes first, and the digit comes before uppercase.
   */
  public static final int view = 0x7f0a10e2;

  public static final int view2 = 0x7f0a10e3;

  public static final int viewAnimBottom = 0x7f0a10e4;

  public static final int viewAnimContent = 0x7f0a10e5;

  public static final int viewAnimInfo = 0x7f0a10e6;

  public static final int viewAnimRoot = 0x7f0a10e7;

  public static final int viewAnimator = 0x7f0a10e8;

  public static final int viewFlipper = 0x7f0a10e9;

  public static final int viewPager = 0x7f0a10ea;

  public static final int viewRoot = 0x7f0a10eb;

  public static final int viewShadow = 0x7f0a10ec;

  public static final int viewStubForCP = 0x7f0a10ed;

  public static final int viewStubForInteract = 0x7f0a10ee;

  public static final int viewStubForMeeting = 0x7f0a10ef;

  public static final int viewStubForUnion = 0x7f0a10f0;

  public static final int viewStubPersonInfo = 0x7f0a10f1;

  public static final int viewTipBackground = 0x7f0a10f2;

  public static final int view_bubble = 0x7f0a10f3;

  public static final int view_bubble_area = 0x7f0a10f4;

  public static final int view_key = 0x7f0a10f5;

  public static final int view_member = 0x7f0a10f6;

  public static final int view_member_action = 0x7f0a10f7;

  public static final int view_member_avatar = 0x7f0a10f8;

  public static final int view_member_gender = 0x7f0a10f9;

  public static final int view_member_id = 0x7f0a10fa;

  public static final int view_member_lv = 0x7f0a10fb;

  public static final int view_member_name = 0x7f0a10fc;

  public static final int view_name = 0x7f0a10fd;

  public static final int view_offset_helper = 0x7f0a10fe;

  public static final int view_overlay = 0x7f0a10ff;

  public static final int view_range = 0x7f0a1100;

  public static final int view_speed = 0x7f0a1101;

  public static final int view_submit = 0x7f0a1102;

  public static final int view_tree_lifecycle_owner = 0x7f0a1103;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a1104;

  public static final int view_tree_view_model_store_owner = 0x7f0a1105;

  public static final int view_unread = 0x7f0a1106;

  public static final int view_value = 0x7f0a1107;

  public static final int view_year_icon = 0x7f0a1108;

  public static final int viewpager = 0x7f0a1109;

  public static final int vipArea = 0x7f0a110a;

  public static final int vipGrowContainer = 0x7f0a110b;

  public static final int vipLevelContainer = 0x7f0a110c;

  public static final int vipPriceContainer = 0x7f0a110d;

  public static final int vipProgress = 0x7f0a110e;

  public static final int virtualImagePreview = 0x7f0a110f;

  public static final int visible = 0x7f0a1110;

  public static final int visible_removing_fragment_view_tag = 0x7f0a1111;

  public static final int visitorArea = 0x7f0a1112;

  public static final int vkcNameUnread = 0x7f0a1113;

  public static final int vkc_arrow = 0x7f0a1114;

  public static final int vkc_check = 0x7f0a1115;

  public static final int vkc_icon = 0x7f0a1116;

  public static final int vkc_name = 0x7f0a1117;

  public static final int vkc_name_tag = 0x7f0a1118;

  public static final int vkc_subname = 0x7f0a1119;

  public static final int vkc_tip = 0x7f0a111a;

  public static final int vkc_unread = 0x7f0a111b;

  public static final int vkc_value = 0x7f0a111c;

  public static final int vlMemberChat = 0x7f0a111d;

  public static final int vlVisitorChat = 0x7f0a111e;

  public static final int voice = 0x7f0a111f;

  public static final int voiceArea = 0x7f0a1120;

  public static final int voiceBg1 = 0x7f0a1121;

  public static final int voiceBg2 = 0x7f0a1122;

  public static final int voiceDrawView = 0x7f0a1123;

  public static final int voiceLine = 0x7f0a1124;

  public static final int voiceLineLeft = 0x7f0a1125;

  public static final int voiceLineRight = 0x7f0a1126;

  public static final int voiceSettingRoot = 0x7f0a1127;

  public static final int voiceSoundView = 0x7f0a1128;

  public static final int voiceView = 0x7f0a1129;

  /**
   * voiceViewAimator (0x112a) and voiceViewAnimator (0x112b) differ by one letter but hold
   * distinct values, so code using one never matches the other. The 'i' 0x69 < 'n' 0x6e order puts
   * this one first.
   */
  public static final int voiceViewAimator = 0x7f0a112a;

  public static final int voiceViewAnimator = 0x7f0a112b;

  public static final int voteCancel = 0x7f0a112c;

  public static final int voteConfirm = 0x7f0a112d;

  public static final int voteDeadLine = 0x7f0a112e;

  public static final int voteItemOne = 0x7f0a112f;

  public static final int voteItemTwo = 0x7f0a1130;

  public static final int voteList = 0x7f0a1131;

  public static final int voteListView = 0x7f0a1132;

  public static final int voteNum = 0x7f0a1133;

  public static final int voteRoot = 0x7f0a1134;

  public static final int voteType = 0x7f0a1135;

  public static final int vpBanner = 0x7f0a1136;

  public static final int vpContent = 0x7f0a1137;

  public static final int vpCpShow = 0x7f0a1138;

  public static final int vpEmojiContainer = 0x7f0a1139;

  public static final int vpFamily = 0x7f0a113a;

  public static final int vpPickSong = 0x7f0a113b;

  public static final int vpPraySuits = 0x7f0a113c;

  public static final int vpProducts = 0x7f0a113d;

  public static final int vpShopProducts = 0x7f0a113e;

  public static final int vpSongs = 0x7f0a113f;

  public static final int vpTaskMain = 0x7f0a1140;

  public static final int wanderingCubes = 0x7f0a1141;

  public static final int wantArea = 0x7f0a1142;

  public static final int wave = 0x7f0a1143;

  public static final int waveShadowArea = 0x7f0a1144;

  public static final int wb_input_finish = 0x7f0a1145;

  /**
   * webView (0x1146) and web_view (0x1147) are separate constants that sort as 'V' 0x56 < '_'
   * 0x5f. Swapping one name for the other changes the number compared.
   */
  public static final int webView = 0x7f0a1146;

  public static final int web_view = 0x7f0a1147;

  public static final int wechatArea = 0x7f0a1148;

  public static final int welcomeArea = 0x7f0a1149;

  public static final int wheelDayPicker = 0x7f0a114a;

  public static final int wheelMonthPicker = 0x7f0a114b;

  public static final int wheelPicker = 0x7f0a114c;

  public static final int wheelTimePicker = 0x7f0a114d;

  /**
   * wheel_date_picker_day (0x114e) comes before wheel_date_picker_day_tv (0x114f) because a name
   * that is a prefix of another sorts first. The same holds for the month and year pairs that
   * follow.
   */
  public static final int wheel_date_picker_day = 0x7f0a114e;

  public static final int wheel_date_picker_day_tv = 0x7f0a114f;

  public static final int wheel_date_picker_month = 0x7f0a1150;

  public static final int wheel_date_picker_month_tv = 0x7f0a1151;

  public static final int wheel_date_picker_year = 0x7f0a1152;

  public static final int wheel_date_picker_year_tv = 0x7f0a1153;

  public static final int white = 0x7f0a1154;

  public static final int withText = 0x7f0a1155;

  public static final int worm = 0x7f0a1156;

  public static final int wrap = 0x7f0a1157;

  public static final int wrap_content = 0x7f0a1158;

  public static final int wrapper_controls = 0x7f0a1159;

  public static final int wrapper_reset_rotate = 0x7f0a115a;

  public static final int wrapper_rotate_by_angle = 0x7f0a115b;

  public static final int wrapper_states = 0x7f0a115c;

  public static final int yellow = 0x7f0a115d;

  public static final int yesterdayArea = 0x7f0a115e;

  /**
   * This is the last and highest value, 0x7f0a115f, because 'z' (0x7a) sorts after every other
   * first character used here. A field placed after it in the same order would take 0x7f0a1160.
   */
  public static final int zero = 0x7f0a115f;

  /**
   * No code in the class calls this constructor, and being private it cannot be called from other
   * classes by ordinary code. The class is used only through its static fields.
   */
  private R$id() {}
}
