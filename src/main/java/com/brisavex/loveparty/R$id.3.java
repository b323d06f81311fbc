/*
 * Maps names to fixed int constants, one public static final int per name, with no methods, no
 * mutable state and no call order to respect. The ints are meant to be passed where Android
 * expects a view id, such as findViewById, or compared with View.getId(). Every value shares the
 * high 16 bits 0x7f0a and differs only in the low 16 bits, which rise by one from the first field
 * to the last. The field order and the ids follow the character codes of the names.
 */
package com.brisavex.loveparty;

/**
 * Holds only static final int fields initialised with literals, so each is a compile-time
 * constant. javac copies such a value into every class that reads it, and a reader compiled
 * against one value keeps that value until it is recompiled. Such constants can also serve as case
 * labels in a switch over View.getId().
 */
public final class R$id {
  /**
   * Values rise by exactly one per field in sorted name order. For example, flBridaRex is
   * 0x7f0a0387 and flMainContainer is 0x7f0a0388. No two fields share a value, so an id returned
   * by View.getId() maps back to exactly one name here.
   */
  public static final int flBridaRex = 0x7f0a0387;
  /**
   * The entry index is the low 16 bits: 0x7f0a0388 & 0xFFFF is 0x0388, or 904, one more than
   * flBridaRex's 903. Subtracting 0x0387 from the low 16 bits therefore gives a zero-based
   * position in this list, here 1. Shifting any value right by 16 gives 0x7f0a for every field.
   */
  public static final int flMainContainer = 0x7f0a0388;
  public static final int flMaster = 0x7f0a0389;
  public static final int flMasterApply = 0x7f0a038a;
  public static final int flMasterNotice = 0x7f0a038b;
  public static final int flMasterVoice = 0x7f0a038c;
  public static final int flMatchBtnArea = 0x7f0a038d;
  public static final int flMatchMine = 0x7f0a038e;
  public static final int flMemberContainer = 0x7f0a038f;
  public static final int flMore = 0x7f0a0390;
  public static final int flMoreDelete = 0x7f0a0391;
  public static final int flMoreEdit = 0x7f0a0392;
  public static final int flMoreFavor = 0x7f0a0393;
  public static final int flMoreFirst = 0x7f0a0394;
  public static final int flMoreReport = 0x7f0a0395;
  public static final int flMoreService = 0x7f0a0396;
  public static final int flMoreShare = 0x7f0a0397;
  public static final int flMoreTop = 0x7f0a0398;
  public static final int flMsgAudioContainer = 0x7f0a0399;
  public static final int flMsgContent = 0x7f0a039a;
  public static final int flMySeatContainer = 0x7f0a039b;
  public static final int flNoMsgTip = 0x7f0a039c;
  public static final int flOne = 0x7f0a039d;
  public static final int flOpen = 0x7f0a039e;
  public static final int flOperate = 0x7f0a039f;
  /**
   * flOperate1 comes directly after flOperate because a name that is a prefix of another sorts
   * first. flOperate is 0x7f0a039f and flOperate1 is 0x7f0a03a0, so the low byte carries from 0x9f
   * to 0xa0 with no gap. flOperate2 to flOperate4 then follow one apart, up to 0x7f0a03a3.
   */
  public static final int flOperate1 = 0x7f0a03a0;
  public static final int flOperate2 = 0x7f0a03a1;
  public static final int flOperate3 = 0x7f0a03a2;
  public static final int flOperate4 = 0x7f0a03a3;
  public static final int flOriginalPriceArea = 0x7f0a03a4;
  public static final int flPanelFreedom = 0x7f0a03a5;
  public static final int flPerfect = 0x7f0a03a6;
  public static final int flPrayEntrance = 0x7f0a03a7;
  public static final int flPrayTenGifts = 0x7f0a03a8;
  public static final int flProgress = 0x7f0a03a9;
  public static final int flProgressContainer = 0x7f0a03aa;
  public static final int flQuestionPage = 0x7f0a03ab;
  /**
   * flRank, flRankArea, flRankLove and flRanking take 0x7f0a03ac to 0x7f0a03af in that order. The
   * bare prefix comes first, and 'A' (0x41) and 'L' (0x4c) sort below 'i' (0x69). Uppercase
   * letters therefore place camel-case extensions ahead of lowercase continuations of the same
   * stem.
   */
  public static final int flRank = 0x7f0a03ac;
  public static final int flRankArea = 0x7f0a03ad;
  public static final int flRankLove = 0x7f0a03ae;
  public static final int flRanking = 0x7f0a03af;
  public static final int flRankingFirst = 0x7f0a03b0;
  public static final int flRankingSecond = 0x7f0a03b1;
  public static final int flRankingThird = 0x7f0a03b2;
  public static final int flRealityTags = 0x7f0a03b3;
  public static final int flRecentChat = 0x7f0a03b4;
  public static final int flRecentCommonRoot = 0x7f0a03b5;
  public static final int flRecentFamilyRoot = 0x7f0a03b6;
  public static final int flRecentFriendRoot = 0x7f0a03b7;
  public static final int flRecentMasqueRoot = 0x7f0a03b8;
  public static final int flRecentMatchRoot = 0x7f0a03b9;
  public static final int flRecentNotifyRoot = 0x7f0a03ba;
  public static final int flRecentPage = 0x7f0a03bb;
  public static final int flRelation = 0x7f0a03bc;
  public static final int flReply = 0x7f0a03bd;
  public static final int flReplyInput = 0x7f0a03be;
  public static final int flReport = 0x7f0a03bf;
  public static final int flRight = 0x7f0a03c0;
  public static final int flRoomCreate = 0x7f0a03c1;
  /**
   * flRoot, flRoot2 and flRoot3 are 0x7f0a03c2, 0x7f0a03c3 and 0x7f0a03c4. The unsuffixed name
   * comes first by the prefix rule, then the digits in order, because single digits compare the
   * same as their numeric values.
   */
  public static final int flRoot = 0x7f0a03c2;
  public static final int flRoot2 = 0x7f0a03c3;
  public static final int flRoot3 = 0x7f0a03c4;
  public static final int flSearch = 0x7f0a03c5;
  public static final int flSelf = 0x7f0a03c6;
  public static final int flSessionState = 0x7f0a03c7;
  public static final int flShareViewRoot = 0x7f0a03c8;
  public static final int flStepText = 0x7f0a03c9;
  public static final int flStickerRoot = 0x7f0a03ca;
  public static final int flSuitTag = 0x7f0a03cb;
  public static final int flTagContainer = 0x7f0a03cc;
  public static final int flTagState = 0x7f0a03cd;
  public static final int flTags = 0x7f0a03ce;
  public static final int flTask = 0x7f0a03cf;
  public static final int flTaskEnd = 0x7f0a03d0;
  public static final int flTaskLove = 0x7f0a03d1;
  public static final int flTicketContent = 0x7f0a03d2;
  public static final int flTitle = 0x7f0a03d3;
  public static final int flTitleContainer = 0x7f0a03d4;
  public static final int flTop = 0x7f0a03d5;
  public static final int flTouchHeartCancel = 0x7f0a03d6;
  public static final int flVideo = 0x7f0a03d7;
  public static final int flVisitor = 0x7f0a03d8;
  public static final int flVolume = 0x7f0a03d9;
  public static final int flWantTags = 0x7f0a03da;
  /**
   * The ordering uses character codes and does not ignore case: 'W' is 0x57, '_' is 0x5f and 'a'
   * is 0x61. So flWantTags (0x7f0a03da) precedes fl_camera (0x7f0a03db), which precedes flash_btn
   * (0x7f0a03dd), even though the lowercase letter in flash comes alphabetically before the
   * uppercase W.
   */
  public static final int fl_camera = 0x7f0a03db;
  public static final int fl_fragment = 0x7f0a03dc;
  public static final int flash_btn = 0x7f0a03dd;
  public static final int flipCardPrayOne = 0x7f0a03de;
  public static final int floatGiftArea = 0x7f0a03df;
  public static final int floatRootView = 0x7f0a03e0;
  public static final int flowLayout = 0x7f0a03e1;
  public static final int flyingBarrageView = 0x7f0a03e2;
  public static final int foldingCube = 0x7f0a03e3;
  public static final int forever = 0x7f0a03e4;
  public static final int forgetPwdArea = 0x7f0a03e5;
  public static final int forwardViewAnim = 0x7f0a03e6;
  public static final int fouce_view = 0x7f0a03e7;
  public static final int four = 0x7f0a03e8;
  public static final int fp_action = 0x7f0a03e9;
  public static final int fp_del = 0x7f0a03ea;
  public static final int fp_eraser = 0x7f0a03eb;
  public static final int fp_fab = 0x7f0a03ec;
  public static final int fp_name = 0x7f0a03ed;
  public static final int fp_paint = 0x7f0a03ee;
  public static final int fp_palette = 0x7f0a03ef;
  public static final int fp_recyclerview = 0x7f0a03f0;
  public static final int fp_redo = 0x7f0a03f1;
  public static final int fp_undo = 0x7f0a03f2;
  public static final int fpig_recyclerview = 0x7f0a03f3;
  public static final int fpig_viewflipper = 0x7f0a03f4;
  public static final int fragment_container_view_tag = 0x7f0a03f5;
  public static final int fragment_preview = 0x7f0a03f6;
  public static final int frame_image = 0x7f0a03f7;
  public static final int frame_progress = 0x7f0a03f8;
  public static final int freeRingArea = 0x7f0a03f9;
  public static final int friendCardArea = 0x7f0a03fa;
  public static final int friendTagView = 0x7f0a03fb;
  public static final int front = 0x7f0a03fc;
  public static final int frrhi_recyclerview = 0x7f0a03fd;
  public static final int frrhi_viewflipper = 0x7f0a03fe;
  public static final int fullRootView = 0x7f0a03ff;
  /**
   * The low 16 bits cross a byte boundary here: fullRootView is 0x03ff and this field is 0x0400.
   * Only the third byte changes, so arithmetic on the low 16 bits stays continuous. For this
   * field, 0x0400 - 0x0387 gives 0x79, or 121, as its zero-based position.
   */
  public static final int full_background_layout = 0x7f0a0400;
  public static final int full_guide = 0x7f0a0401;
  public static final int full_image = 0x7f0a0402;
  public static final int full_left_background = 0x7f0a0403;
  public static final int full_right_background = 0x7f0a0404;
  /**
   * fullscreen follows full_right_background because the fifth characters are '_' (0x5f) and 's'
   * (0x73). Every underscore-continued full_ name therefore lands before it, at 0x7f0a0400 to
   * 0x7f0a0404, and fullscreen takes 0x7f0a0405.
   */
  public static final int fullscreen = 0x7f0a0405;
  public static final int fvScreenRecorder = 0x7f0a0406;
  public static final int gameAccArea = 0x7f0a0407;
  public static final int gameNameArea = 0x7f0a0408;
  public static final int gameSectionArea = 0x7f0a0409;
  public static final int gameTimeArea = 0x7f0a040a;
  public static final int ghost_view = 0x7f0a040b;
  public static final int ghost_view_holder = 0x7f0a040c;
  public static final int giftPackageArea = 0x7f0a040d;
  public static final int giftPhotoArea = 0x7f0a040e;
  public static final int giftViewAnimator = 0x7f0a040f;
  public static final int giftViewFlipper = 0x7f0a0410;
  public static final int givAction = 0x7f0a0411;
  public static final int glAction = 0x7f0a0412;
  public static final int glHeartMove = 0x7f0a0413;
  public static final int glMoreAction = 0x7f0a0414;
  public static final int glide_custom_view_target_tag = 0x7f0a0415;
  public static final int globalAnimRootView = 0x7f0a0416;
  public static final int goldArea = 0x7f0a0417;
  public static final int goldSpace = 0x7f0a0418;
  /**
   * Names such as gone, horizontal, invisible and italic are plain ids in this class, numbered and
   * ordered like every other field. Here gone is 0x7f0a0419, between goldSpace and
   * grabProgressbar. Nothing in this class gives them any other meaning.
   */
  public static final int gone = 0x7f0a0419;
  public static final int grabProgressbar = 0x7f0a041a;
  public static final int grid_btn = 0x7f0a041b;
  public static final int gridline_view = 0x7f0a041c;
  public static final int group_divider = 0x7f0a041d;
  public static final int groups = 0x7f0a041e;
  public static final int guideline = 0x7f0a041f;
  public static final int guideline2 = 0x7f0a0420;
  public static final int guideline3 = 0x7f0a0421;
  public static final int guji = 0x7f0a0422;
  public static final int gujiView = 0x7f0a0423;
  public static final int gvGuests = 0x7f0a0424;
  public static final int gvGuestsChat = 0x7f0a0425;
  public static final int half_image = 0x7f0a0426;
  public static final int half_left_image = 0x7f0a0427;
  public static final int half_right_image = 0x7f0a0428;
  public static final int handoutArea = 0x7f0a0429;
  public static final int hasContent = 0x7f0a042a;
  public static final int hasContentRoot = 0x7f0a042b;
  public static final int hasPurchasedIcon = 0x7f0a042c;
  public static final int headChoice = 0x7f0a042d;
  public static final int headImg = 0x7f0a042e;
  public static final int headTop = 0x7f0a042f;
  /**
   * The zero-padded suffixes make character order match numeric order, so headView01 to headView10
   * run from 0x7f0a0430 to 0x7f0a0439. Each one equals 0x7f0a042f plus its number. For example,
   * headView05 is 0x7f0a0434 and headView10 is 0x7f0a0439.
   */
  public static final int headView01 = 0x7f0a0430;
  public static final int headView02 = 0x7f0a0431;
  public static final int headView03 = 0x7f0a0432;
  public static final int headView04 = 0x7f0a0433;
  public static final int headView05 = 0x7f0a0434;
  public static final int headView06 = 0x7f0a0435;
  public static final int headView07 = 0x7f0a0436;
  public static final int headView08 = 0x7f0a0437;
  public static final int headView09 = 0x7f0a0438;
  public static final int headView10 = 0x7f0a0439;
  public static final int headerArea = 0x7f0a043a;
  public static final int headerImage = 0x7f0a043b;
  public static final int headerView = 0x7f0a043c;
  public static final int header_detail = 0x7f0a043d;
  public static final int header_title = 0x7f0a043e;
  public static final int hearArea = 0x7f0a043f;
  public static final int hideable = 0x7f0a0440;
  public static final int hms_message_text = 0x7f0a0441;
  public static final int hms_progress_bar = 0x7f0a0442;
  public static final int hms_progress_text = 0x7f0a0443;
  public static final int home = 0x7f0a0444;
  public static final int homeAsUp = 0x7f0a0445;
  public static final int homeRootView = 0x7f0a0446;
  public static final int horizontal = 0x7f0a0447;
  public static final int hourPicker = 0x7f0a0448;
  public static final int hourRestArea = 0x7f0a0449;
  public static final int hsvHistory = 0x7f0a044a;
  public static final int hsvPhoto = 0x7f0a044b;
  public static final int hsvTask = 0x7f0a044c;
  public static final int hsvType = 0x7f0a044d;
  /**
   * The top byte 0x7f is below 0x80, so the sign bit is clear in every value and each id is a
   * positive int. For example, ibClose is 0x7f0a044e, which is 2131362894 in decimal. No id here
   * equals -1, the value View.NO_ID uses for a view without an id.
   */
  public static final int ibClose = 0x7f0a044e;
  public static final int ibDelete = 0x7f0a044f;
  public static final int ibSendVip = 0x7f0a0450;
  public static final int icContainer = 0x7f0a0451;
  /**
   * icon, iconImageView and icon_group are 0x7f0a0452, 0x7f0a0453 and 0x7f0a0454. The bare prefix
   * sorts first, and 'I' (0x49) is below '_' (0x5f). A camel-case name and an underscore name with
   * the same stem therefore never interleave.
   */
  public static final int icon = 0x7f0a0452;
  public static final int iconImageView = 0x7f0a0453;
  public static final int icon_group = 0x7f0a0454;
  public static final int idArea = 0x7f0a0455;
  public static final int ifRoom = 0x7f0a0456;
  /**
   * ifRoom (0x7f0a0456) precedes ifdcv_card_bg (0x7f0a0457) because 'R' (0x52) is below 'd' (0x64)
   * at the third character. The nine ifdcv_ names then fill 0x7f0a0457 to 0x7f0a045f in order.
   */
  public static final int ifdcv_card_bg = 0x7f0a0457;
  public static final int ifdcv_item_active_value = 0x7f0a0458;
  public static final int ifdcv_item_card = 0x7f0a0459;
  public static final int ifdcv_item_chatroom = 0x7f0a045a;
  public static final int ifdcv_item_desc = 0x7f0a045b;
  public static final int ifdcv_item_id_note = 0x7f0a045c;
  public static final int ifdcv_item_name = 0x7f0a045d;
  public static final int ifdcv_item_roundRectView = 0x7f0a045e;
  public static final int ifdcv_item_star_container = 0x7f0a045f;
  public static final int ifl_avatar = 0x7f0a0460;
  public static final int ifl_bg = 0x7f0a0461;
  public static final int ifl_familyId = 0x7f0a0462;
  public static final int ifl_familyNum = 0x7f0a0463;
  public static final int ifl_item_active_value = 0x7f0a0464;
  public static final int ifl_item_content = 0x7f0a0465;
  public static final int ifl_item_name = 0x7f0a0466;
  public static final int ifl_property = 0x7f0a0467;
  public static final int ihdh_avatar = 0x7f0a0468;
  public static final int ihdh_content = 0x7f0a0469;
  public static final int ihdh_jinbi = 0x7f0a046a;
  public static final int ihdh_name = 0x7f0a046b;
  public static final int ihdh_receive_status = 0x7f0a046c;
  public static final int iknow = 0x7f0a046d;
  public static final int illi_location_info_01 = 0x7f0a046e;
  public static final int illi_location_info_02 = 0x7f0a046f;
  public static final int illi_location_root = 0x7f0a0470;
  public static final int illi_location_show = 0x7f0a0471;
  public static final int imAvatar = 0x7f0a0472;
  public static final int image = 0x7f0a0473;
  public static final int image_close = 0x7f0a0474;
  public static final int image_flash = 0x7f0a0475;
  public static final int image_photo = 0x7f0a0476;
  public static final int image_switch = 0x7f0a0477;
  public static final int image_view_crop = 0x7f0a0478;
  public static final int image_view_logo = 0x7f0a0479;
  public static final int image_view_state_aspect_ratio = 0x7f0a047a;
  public static final int image_view_state_rotate = 0x7f0a047b;
  public static final int image_view_state_scale = 0x7f0a047c;
  public static final int imgBtnBack = 0x7f0a047d;
  public static final int img_btn_close = 0x7f0a047e;
  public static final int indexMembers = 0x7f0a047f;
  public static final int indexableLayout = 0x7f0a0480;
  public static final int indicatorView = 0x7f0a0481;
  public static final int indicator_arrow = 0x7f0a0482;
  public static final int indicator_container = 0x7f0a0483;
  public static final int info = 0x7f0a0484;
  public static final int infoArea = 0x7f0a0485;
  public static final int infoGender = 0x7f0a0486;
  public static final int infoHead = 0x7f0a0487;
  public static final int infoLv = 0x7f0a0488;
  public static final int infoName = 0x7f0a0489;
  public static final int infoRoot = 0x7f0a048a;
  public static final int inputArea = 0x7f0a048b;
  public static final int inputAudioArea = 0x7f0a048c;
  public static final int inputImageArea = 0x7f0a048d;
  public static final int inputIvImage = 0x7f0a048e;
  public static final int inputPassword = 0x7f0a048f;
  public static final int inputPassword2 = 0x7f0a0490;
  public static final int inputView = 0x7f0a0491;
  public static final int inputVoiceView = 0x7f0a0492;
  public static final int input_clear = 0x7f0a0493;
  public static final int input_et = 0x7f0a0494;
  public static final int input_pwd_toggle = 0x7f0a0495;
  public static final int input_tips = 0x7f0a0496;
  public static final int input_tips_container = 0x7f0a0497;
  public static final int introduceVoice = 0x7f0a0498;
  public static final int invisible = 0x7f0a0499;
  /**
   * Grouping is by the text before the digit, not by the digit. iriv_backicon_1 to _3 occupy
   * 0x7f0a049a to 0x7f0a049c, then iriv_data_1 to _3 follow at 0x7f0a049d to 0x7f0a049f. Because
   * of this, equal suffixes across groups are always three apart here.
   */
  public static final int iriv_backicon_1 = 0x7f0a049a;
  public static final int iriv_backicon_2 = 0x7f0a049b;
  public static final int iriv_backicon_3 = 0x7f0a049c;
  public static final int iriv_data_1 = 0x7f0a049d;
  public static final int iriv_data_2 = 0x7f0a049e;
  public static final int iriv_data_3 = 0x7f0a049f;
  public static final int iriv_item_root = 0x7f0a04a0;
  public static final int iriv_item_root_01 = 0x7f0a04a1;
  public static final int iriv_item_root_02 = 0x7f0a04a2;
  public static final int iriv_name_1 = 0x7f0a04a3;
  public static final int iriv_name_2 = 0x7f0a04a4;
  public static final int iriv_name_3 = 0x7f0a04a5;
  public static final int isb_progress = 0x7f0a04a6;
  public static final int italic = 0x7f0a04a7;
  /**
   * Digits sort before letters ('1' is 0x31, 'A' is 0x41). So item1 and the four names extending
   * it take 0x7f0a04a8 to 0x7f0a04ac before item2 at 0x7f0a04ad. Only two names extend item2, so
   * item3 comes three values later at 0x7f0a04b0.
   */
  public static final int item1 = 0x7f0a04a8;
  public static final int item1Avatar1 = 0x7f0a04a9;
  public static final int item1Avatar2 = 0x7f0a04aa;
  public static final int item1Photo = 0x7f0a04ab;
  public static final int item1Text = 0x7f0a04ac;
  public static final int item2 = 0x7f0a04ad;
  public static final int item2Avatar1 = 0x7f0a04ae;
  public static final int item2Avatar2 = 0x7f0a04af;
  public static final int item3 = 0x7f0a04b0;
  public static final int item3Avatar1 = 0x7f0a04b1;
  public static final int item3Avatar2 = 0x7f0a04b2;
  public static final int item3Text = 0x7f0a04b3;
  public static final int itemActiveValue = 0x7f0a04b4;
  public static final int itemAdd = 0x7f0a04b5;
  public static final int itemAvatar = 0x7f0a04b6;
  public static final int itemBtn = 0x7f0a04b7;
  public static final int itemConfirm = 0x7f0a04b8;
  public static final int itemContent = 0x7f0a04b9;
  public static final int itemCount = 0x7f0a04ba;
  public static final int itemInput = 0x7f0a04bb;
  public static final int itemMsgRootView = 0x7f0a04bc;
  public static final int itemName = 0x7f0a04bd;
  public static final int itemRemove = 0x7f0a04be;
  public static final int itemRoot = 0x7f0a04bf;
  public static final int itemRootView = 0x7f0a04c0;
  public static final int itemStarContainer = 0x7f0a04c1;
  public static final int itemTxt = 0x7f0a04c2;
  public static final int itemView = 0x7f0a04c3;
  /**
   * itemView (0x7f0a04c3) sorts before item_action (0x7f0a04c4) because 'V' (0x56) is below '_'
   * (0x5f). Same-stem names end up in separate runs: itemName is 0x7f0a04bd while item_name is
   * 0x7f0a04de, 33 apart.
   */
  public static final int item_action = 0x7f0a04c4;
  public static final int item_action_icon = 0x7f0a04c5;
  public static final int item_active_value = 0x7f0a04c6;
  public static final int item_avatar = 0x7f0a04c7;
  public static final int item_avatar_decorate = 0x7f0a04c8;
  public static final int item_bg = 0x7f0a04c9;
  public static final int item_bomb = 0x7f0a04ca;
  public static final int item_content = 0x7f0a04cb;
  public static final int item_content2 = 0x7f0a04cc;
  public static final int item_count = 0x7f0a04cd;
  public static final int item_expired = 0x7f0a04ce;
  public static final int item_family_lv = 0x7f0a04cf;
  public static final int item_first_pay_tag = 0x7f0a04d0;
  public static final int item_gender = 0x7f0a04d1;
  public static final int item_gift_icon = 0x7f0a04d2;
  public static final int item_gift_name = 0x7f0a04d3;
  public static final int item_icon = 0x7f0a04d4;
  public static final int item_icon_area = 0x7f0a04d5;
  public static final int item_id = 0x7f0a04d6;
  public static final int item_image = 0x7f0a04d7;
  public static final int item_img = 0x7f0a04d8;
  public static final int item_index = 0x7f0a04d9;
  public static final int item_jinbi = 0x7f0a04da;
  public static final int item_light = 0x7f0a04db;
  public static final int item_lv = 0x7f0a04dc;
  public static final int item_mask = 0x7f0a04dd;
  public static final int item_name = 0x7f0a04de;
  public static final int item_no_1 = 0x7f0a04df;
  public static final int item_no_2 = 0x7f0a04e0;
  public static final int item_no_area = 0x7f0a04e1;
  public static final int item_num = 0x7f0a04e2;
  public static final int item_option_container = 0x7f0a04e3;
  public static final int item_price = 0x7f0a04e4;
  public static final int item_price_area = 0x7f0a04e5;
  public static final int item_price_icon = 0x7f0a04e6;
  public static final int item_root = 0x7f0a04e7;
  /**
   * item_star_1 to item_star_5 are 0x7f0a04e8 to 0x7f0a04ec, so each is 0x7f0a04e7 plus its digit.
   * item_star_container follows at 0x7f0a04ed because '5' (0x35) sorts below 'c' (0x63).
   */
  public static final int item_star_1 = 0x7f0a04e8;
  public static final int item_star_2 = 0x7f0a04e9;
  public static final int item_star_3 = 0x7f0a04ea;
  public static final int item_star_4 = 0x7f0a04eb;
  public static final int item_star_5 = 0x7f0a04ec;
  public static final int item_star_container = 0x7f0a04ed;
  public static final int item_status = 0x7f0a04ee;
  public static final int item_subname = 0x7f0a04ef;
  public static final int item_tag = 0x7f0a04f0;
  public static final int item_time = 0x7f0a04f1;
  public static final int item_title = 0x7f0a04f2;
  public static final int item_touch_helper_previous_elevation = 0x7f0a04f3;
  public static final int item_value = 0x7f0a04f4;
  public static final int item_value_area = 0x7f0a04f5;
  public static final int item_value_icon = 0x7f0a04f6;
  /**
   * iv1 comes after item_value_icon because 'e' (0x65) is below 'v' (0x76) at the third character.
   * It comes before ivAccountState because '1' (0x31) is below 'A' (0x41).
   */
  public static final int iv1 = 0x7f0a04f7;
  public static final int ivAccountState = 0x7f0a04f8;
  public static final int ivAdd = 0x7f0a04f9;
  public static final int ivAddNum = 0x7f0a04fa;
  public static final int ivAdvertising = 0x7f0a04fb;
  public static final int ivAgree = 0x7f0a04fc;
  public static final int ivAlert = 0x7f0a04fd;
  public static final int ivAnimAvatarLeft = 0x7f0a04fe;
  public static final int ivAnimAvatarRight = 0x7f0a04ff;
  public static final int ivAnimGift = 0x7f0a0500;
  public static final int ivAnimIcon = 0x7f0a0501;
  public static final int ivAnimation = 0x7f0a0502;
  public static final int ivArrow = 0x7f0a0503;
  public static final int ivAudioDelete = 0x7f0a0504;
  public static final int ivAvatar = 0x7f0a0505;
  public static final int ivAvatar1 = 0x7f0a0506;
  public static final int ivAvatar2 = 0x7f0a0507;
  public static final int ivAvatarAtt = 0x7f0a0508;
  public static final int ivAvatarEmpty = 0x7f0a0509;
  public static final int ivAvatarFirst1 = 0x7f0a050a;
  public static final int ivAvatarFirst2 = 0x7f0a050b;
  public static final int ivAvatarObject = 0x7f0a050c;
  public static final int ivAvatarSend = 0x7f0a050d;
  public static final int ivAward = 0x7f0a050e;
  public static final int ivAwardIcon = 0x7f0a050f;
  public static final int ivAwardNum = 0x7f0a0510;
  public static final int ivBack = 0x7f0a0511;
  public static final int ivBackBlack = 0x7f0a0512;
  public static final int ivBackSelf = 0x7f0a0513;
  public static final int ivBackground = 0x7f0a0514;
  public static final int ivBackupClaim = 0x7f0a0515;
  public static final int ivBall = 0x7f0a0516;
  public static final int ivBallBuy = 0x7f0a0517;
  public static final int ivBallDash = 0x7f0a0518;
  public static final int ivBallNormal = 0x7f0a0519;
  public static final int ivBanner = 0x7f0a051a;
  public static final int ivBannerPhoto = 0x7f0a051b;
  public static final int ivBaseAvatar = 0x7f0a051c;
  public static final int ivBaseMore = 0x7f0a051d;
  public static final int ivBaseSex = 0x7f0a051e;
  public static final int ivBg = 0x7f0a051f;
  public static final int ivBg2 = 0x7f0a0520;
  public static final int ivBgAnniversary = 0x7f0a0521;
  public static final int ivBgAtt = 0x7f0a0522;
  public static final int ivBgShadow = 0x7f0a0523;
  public static final int ivBgTime = 0x7f0a0524;
  public static final int ivBigIcon = 0x7f0a0525;
  public static final int ivBless = 0x7f0a0526;
  public static final int ivBody = 0x7f0a0527;
  public static final int ivBomb = 0x7f0a0528;
  public static final int ivBombFlag = 0x7f0a0529;
  public static final int ivBombState = 0x7f0a052a;
  public static final int ivBottom = 0x7f0a052b;
  public static final int ivBoy = 0x7f0a052c;
  public static final int ivBoyAvatar = 0x7f0a052d;
  public static final int ivBoyRoom = 0x7f0a052e;
  public static final int ivBoyRoomBg = 0x7f0a052f;
  public static final int ivBubble1 = 0x7f0a0530;
  public static final int ivBubble2 = 0x7f0a0531;
  public static final int ivBubble3 = 0x7f0a0532;
  public static final int ivCallTip = 0x7f0a0533;
  /**
   * ivCard3 through ivCard8 are consecutive from 0x7f0a0534 to 0x7f0a0539, so each equals
   * 0x7f0a0531 plus its digit; for example, ivCard6 is 0x7f0a0537. The value below this run is
   * ivCallTip, and the value above it is ivCard9Heart, a separate name.
   */
  public static final int ivCard3 = 0x7f0a0534;
  public static final int ivCard4 = 0x7f0a0535;
  public static final int ivCard5 = 0x7f0a0536;
  public static final int ivCard6 = 0x7f0a0537;
  public static final int ivCard7 = 0x7f0a0538;
  public static final int ivCard8 = 0x7f0a0539;
  public static final int ivCard9Heart = 0x7f0a053a;
  public static final int ivCardBg = 0x7f0a053b;
  public static final int ivCardDress = 0x7f0a053c;
  public static final int ivCardDressCopy = 0x7f0a053d;
  public static final int ivCatAim = 0x7f0a053e;
  public static final int ivChange = 0x7f0a053f;
  public static final int ivChat = 0x7f0a0540;
  public static final int ivChatAnim = 0x7f0a0541;
  public static final int ivChatAvatar = 0x7f0a0542;
  public static final int ivChatGift = 0x7f0a0543;
  public static final int ivChatHide = 0x7f0a0544;
  public static final int ivChatIcon = 0x7f0a0545;
  public static final int ivChatPhoto = 0x7f0a0546;
  public static final int ivChatTipCircle = 0x7f0a0547;
  public static final int ivChatTipContent = 0x7f0a0548;
  public static final int ivChatTipIcon = 0x7f0a0549;
  public static final int ivChatTriangle = 0x7f0a054a;
  public static final int ivCheapFromAvatar = 0x7f0a054b;
  /**
   * This is the last field and the highest value. Its entry is 0x054c, or 1356, and 1356 - 903 + 1
   * gives 454 fields from flBridaRex to here with no value skipped. The low 16 bits of any id here
   * therefore fall between 0x0387 and 0x054c inclusive.
   */
  public static final int ivCheapGift = 0x7f0a054c;
}
