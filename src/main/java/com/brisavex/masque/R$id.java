/*
 * Holds the integer view ids that layouts and code use to find views and to key view tags; each
 * public static final int binds one id name to one fixed value. Most fields are compile-time
 * constants written inline and marked @IdRes, so javac copies their numbers into every caller. The
 * rest are blank finals that the static initializer at the end fills in, so callers read them from
 * this class at run time, and the first such read triggers class initialization. Values rise in
 * declaration order across both kinds of field, and nothing changes them once initialization is
 * done.
 */
package com.brisavex.masque;

import androidx.annotation.IdRes;

/**
 * Final, and its only constructor is private, so it can be neither subclassed nor instantiated;
 * every use goes through the static fields.
 */
public final class R$id {
  @IdRes
  public static final int ALT = 2131361792;

  /**
   * Java names are case-sensitive, so BL_TR (2131361793) and bl_tr (2131362053) are two separate
   * ids; using the wrong case finds a different view or none.
   */
  @IdRes
  public static final int BL_TR = 2131361793;

  @IdRes
  public static final int BOTTOM_END = 2131361794;

  @IdRes
  public static final int BOTTOM_START = 2131361795;

  @IdRes
  public static final int BOTTOM_TOP = 2131361796;

  @IdRes
  public static final int BROKEN = 2131361797;

  /**
   * BR_TL is 2131361798 while br_tl further down is 2131362066; the two are not interchangeable.
   */
  @IdRes
  public static final int BR_TL = 2131361798;

  @IdRes
  public static final int Backward = 2131361799;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131361800;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131361801;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131361802;

  /**
   * CIRCLE (2131361803), Circle (2131361806) and circle (2131362319) are three distinct ids that
   * differ only in letter case.
   */
  @IdRes
  public static final int CIRCLE = 2131361803;

  @IdRes
  public static final int CTRL = 2131361804;

  /**
   * ChasingDots is 2131361805 and chasingDots is 2131362299; the same split holds for CubeGrid and
   * cubeGrid, FadingCircle and fadingCircle, and the other capitalised names in this run that have
   * a lowercase twin.
   */
  @IdRes
  public static final int ChasingDots = 2131361805;

  @IdRes
  public static final int Circle = 2131361806;

  @IdRes
  public static final int Clear = 2131361807;

  /**
   * CubeGrid (2131361808) and cubeGrid (2131362377) name different ids.
   */
  @IdRes
  public static final int CubeGrid = 2131361808;

  @IdRes
  public static final int DoubleBounce = 2131361809;

  @IdRes
  public static final int FUNCTION = 2131361810;

  /**
   * FadingCircle (2131361811) and fadingCircle (2131362580) name different ids.
   */
  @IdRes
  public static final int FadingCircle = 2131361811;

  /**
   * FoldingCube (2131361812) and foldingCube (2131362787) name different ids.
   */
  @IdRes
  public static final int FoldingCube = 2131361812;

  @IdRes
  public static final int Forward = 2131361813;

  @IdRes
  public static final int Future = 2131361814;

  /**
   * LEFT_RIGHT is 2131361815; left_right is 2131363735.
   */
  @IdRes
  public static final int LEFT_RIGHT = 2131361815;

  @IdRes
  public static final int META = 2131361816;

  @IdRes
  public static final int MultiplePulse = 2131361817;

  @IdRes
  public static final int MultiplePulseRing = 2131361818;

  @IdRes
  public static final int NORMAL = 2131361819;

  @IdRes
  public static final int PuHuiTi = 2131361820;

  @IdRes
  public static final int Pulse = 2131361821;

  @IdRes
  public static final int PulseRing = 2131361822;

  @IdRes
  public static final int RECT = 2131361823;

  /**
   * RIGHT_LEFT is 2131361824; right_left is 2131364409.
   */
  @IdRes
  public static final int RIGHT_LEFT = 2131361824;

  @IdRes
  public static final int RotatingCircle = 2131361825;

  /**
   * RotatingPlane (2131361826) and rotatingPlane (2131364474) name different ids.
   */
  @IdRes
  public static final int RotatingPlane = 2131361826;

  @IdRes
  public static final int SHIFT = 2131361827;

  @IdRes
  public static final int SHRINK = 2131361828;

  @IdRes
  public static final int SYM = 2131361829;

  /**
   * TL_BR is 2131361830 and tl_br is 2131364800; likewise TR_BL (2131361834) and tr_bl
   * (2131364818).
   */
  @IdRes
  public static final int TL_BR = 2131361830;

  /**
   * TOP_BOTTOM is 2131361831 and top_bottom is 2131364809; BOTTOM_TOP (2131361796) and bottom_top
   * (2131362065) split the same way.
   */
  @IdRes
  public static final int TOP_BOTTOM = 2131361831;

  @IdRes
  public static final int TOP_END = 2131361832;

  @IdRes
  public static final int TOP_START = 2131361833;

  @IdRes
  public static final int TR_BL = 2131361834;

  /**
   * ThreeBounce (2131361835) and threeBounce (2131364772) name different ids.
   */
  @IdRes
  public static final int ThreeBounce = 2131361835;

  /**
   * WanderingCubes (2131361836) and wanderingCubes (2131366209) name different ids.
   */
  @IdRes
  public static final int WanderingCubes = 2131361836;

  /**
   * Wave is 2131361837 and wave is 2131366211; the two differ only in case.
   */
  @IdRes
  public static final int Wave = 2131361837;

  @IdRes
  public static final int aa_image = 2131361838;

  @IdRes
  public static final int aa_tip = 2131361839;

  @IdRes
  public static final int aaf_input = 2131361840;

  /**
   * The value jumps from aaf_input's 2131361840 to 2131361842 here, so the ids do not form an
   * unbroken run.
   */
  @IdRes
  public static final int accessibility_action_clickable_span = 2131361842;

  /**
   * The numbered ids follow the text order of their names, not numeric order, so an id cannot be
   * computed by offset: accessibility_custom_action_0 is 2131361843, and adding 2 gives
   * 2131361845, which is accessibility_custom_action_10, whereas accessibility_custom_action_2 is
   * 2131361855.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131361843;

  @IdRes
  public static final int accessibility_custom_action_1 = 2131361844;

  @IdRes
  public static final int accessibility_custom_action_10 = 2131361845;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131361846;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131361847;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131361848;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131361849;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131361850;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131361851;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131361852;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131361853;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131361854;

  /**
   * Because of that text ordering, action_2 (2131361855) comes after action_19 (2131361854)
   * instead of after action_1 (2131361844).
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131361855;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131361856;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131361857;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131361858;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131361859;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131361860;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131361861;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131361862;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131361863;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131361864;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131361865;

  /**
   * action_3 (2131361866) follows action_29 (2131361865) for the same reason; only the field name
   * reliably picks the right id.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131361866;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131361867;

  @IdRes
  public static final int accessibility_custom_action_31 = 2131361868;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131361869;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131361870;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131361871;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131361872;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131361873;

  @IdRes
  public static final int accessibility_custom_action_9 = 2131361874;

  /**
   * The next value after accessibility_custom_action_9's 2131361874 is 2131361879, another gap in
   * the sequence.
   */
  @IdRes
  public static final int action = 2131361879;

  @IdRes
  public static final int action_back = 2131361880;

  @IdRes
  public static final int action_bar = 2131361881;

  @IdRes
  public static final int action_bar_activity_content = 2131361882;

  @IdRes
  public static final int action_bar_container = 2131361883;

  @IdRes
  public static final int action_bar_root = 2131361884;

  @IdRes
  public static final int action_bar_spinner = 2131361885;

  @IdRes
  public static final int action_bar_subtitle = 2131361886;

  @IdRes
  public static final int action_bar_title = 2131361887;

  @IdRes
  public static final int action_container = 2131361888;

  @IdRes
  public static final int action_context_bar = 2131361889;

  @IdRes
  public static final int action_divider = 2131361890;

  @IdRes
  public static final int action_image = 2131361891;

  @IdRes
  public static final int action_menu_divider = 2131361892;

  @IdRes
  public static final int action_menu_presenter = 2131361893;

  @IdRes
  public static final int action_mode_bar = 2131361894;

  @IdRes
  public static final int action_mode_bar_stub = 2131361895;

  @IdRes
  public static final int action_mode_close_button = 2131361896;

  @IdRes
  public static final int action_save = 2131361897;

  @IdRes
  public static final int action_send = 2131361898;

  @IdRes
  public static final int action_text = 2131361899;

  @IdRes
  public static final int actions = 2131361900;

  @IdRes
  public static final int activity_chooser_view_content = 2131361901;

  @IdRes
  public static final int ad_frame_easy_photos = 2131361902;

  @IdRes
  public static final int add = 2131361903;

  public static final int ageArea;

  @IdRes
  public static final int album = 2131361962;

  @IdRes
  public static final int album_menu_camera_image = 2131361963;

  @IdRes
  public static final int album_menu_camera_video = 2131361964;

  @IdRes
  public static final int album_menu_finish = 2131361965;

  @IdRes
  public static final int alertTitle = 2131361966;

  @IdRes
  public static final int align = 2131361967;

  @IdRes
  public static final int all = 2131361968;

  @IdRes
  public static final int allsize_textview = 2131361969;

  @IdRes
  public static final int alphabet = 2131361970;

  @IdRes
  public static final int always = 2131361971;

  /**
   * Set to 2131361975 in the static block, between always (2131361971) and any (2131361983).
   */
  public static final int announceArea;

  @IdRes
  public static final int any = 2131361983;

  @IdRes
  public static final int ap_camera_panel = 2131361986;

  @IdRes
  public static final int ap_container = 2131361987;

  /**
   * Set to 2131361996 in the static block, just after ap_container (2131361987).
   */
  public static final int appBarLayout;

  /**
   * Set to 2131361998 in the static block, two above appBarLayout and below appsize_textview
   * (2131362001).
   */
  public static final int applyArea;

  @IdRes
  public static final int appsize_textview = 2131362001;

  @IdRes
  public static final int appv_icon = 2131362002;

  @IdRes
  public static final int appv_left_city = 2131362003;

  /**
   * Set to 2131362009 in the static block, between appv_left_city (2131362003) and areaVideo
   * (2131362012).
   */
  public static final int areaPicker;

  @IdRes
  public static final int areaVideo = 2131362012;

  @IdRes
  public static final int async = 2131362026;

  @IdRes
  public static final int auto = 2131362029;

  @IdRes
  public static final int avatar = 2131362031;

  @IdRes
  public static final int avatarView = 2131362032;

  @IdRes
  public static final int back = 2131362033;

  @IdRes
  public static final int back_btn = 2131362034;

  /**
   * Set to 2131362040 in the static block, between back_btn (2131362034) and beginning
   * (2131362044).
   */
  public static final int baseLikeView;

  @IdRes
  public static final int beginning = 2131362044;

  @IdRes
  public static final int bgImageView = 2131362045;

  @IdRes
  public static final int bg_imageView = 2131362046;

  @IdRes
  public static final int big = 2131362047;

  @IdRes
  public static final int bl_tr = 2131362053;

  @IdRes
  public static final int black = 2131362054;

  @IdRes
  public static final int blocking = 2131362055;

  @IdRes
  public static final int bodyContainer = 2131362058;

  @IdRes
  public static final int bombArea = 2131362059;

  @IdRes
  public static final int bottom = 2131362060;

  /**
   * Set to 2131362062 in the static block, between bottom (2131362060) and bottom_container
   * (2131362063).
   */
  public static final int bottomSheet;

  @IdRes
  public static final int bottom_container = 2131362063;

  @IdRes
  public static final int bottom_progress = 2131362064;

  @IdRes
  public static final int bottom_top = 2131362065;

  @IdRes
  public static final int br_tl = 2131362066;

  /**
   * Same text-order rule as the accessibility actions: btn1 is 2131362067, btn1 + 1 is 2131362068,
   * which is btn10, and btn2 is 2131362075, after btn16.
   */
  @IdRes
  public static final int btn1 = 2131362067;

  @IdRes
  public static final int btn10 = 2131362068;

  @IdRes
  public static final int btn11 = 2131362069;

  @IdRes
  public static final int btn12 = 2131362070;

  @IdRes
  public static final int btn13 = 2131362071;

  @IdRes
  public static final int btn14 = 2131362072;

  @IdRes
  public static final int btn15 = 2131362073;

  @IdRes
  public static final int btn16 = 2131362074;

  /**
   * btn2 (2131362075) follows btn16 (2131362074), so a loop that adds an offset to btn1 visits
   * btn10 to btn16 before btn2.
   */
  @IdRes
  public static final int btn2 = 2131362075;

  @IdRes
  public static final int btn3 = 2131362076;

  @IdRes
  public static final int btn4 = 2131362077;

  @IdRes
  public static final int btn5 = 2131362078;

  @IdRes
  public static final int btn6 = 2131362079;

  @IdRes
  public static final int btn7 = 2131362080;

  @IdRes
  public static final int btn8 = 2131362081;

  @IdRes
  public static final int btn9 = 2131362082;

  @IdRes
  public static final int btnActivate = 2131362085;

  @IdRes
  public static final int btnAdd = 2131362086;

  @IdRes
  public static final int btnAlbum = 2131362088;

  /**
   * Set to 2131362090 in the static block, between btnAlbum (2131362088) and btnAt (2131362091).
   */
  public static final int btnApply;

  @IdRes
  public static final int btnAt = 2131362091;

  @IdRes
  public static final int btnAudio = 2131362092;

  @IdRes
  public static final int btnBack = 2131362093;

  @IdRes
  public static final int btnBomb = 2131362095;

  @IdRes
  public static final int btnCancel = 2131362103;

  @IdRes
  public static final int btnClose = 2131362110;

  @IdRes
  public static final int btnCloseVideo = 2131362112;

  @IdRes
  public static final int btnDelete = 2131362119;

  @IdRes
  public static final int btnDialogOk = 2131362122;

  @IdRes
  public static final int btnEmoji = 2131362127;

  @IdRes
  public static final int btnEnsure = 2131362128;

  @IdRes
  public static final int btnGift = 2131362137;

  @IdRes
  public static final int btnHongbao = 2131362143;

  @IdRes
  public static final int btnItem = 2131362145;

  @IdRes
  public static final int btnKnow = 2131362147;

  @IdRes
  public static final int btnMagic = 2131362158;

  @IdRes
  public static final int btnMatchClose = 2131362161;

  @IdRes
  public static final int btnMore = 2131362168;

  @IdRes
  public static final int btnMusic = 2131362169;

  @IdRes
  public static final int btnMyFriend = 2131362171;

  @IdRes
  public static final int btnNext = 2131362172;

  /**
   * btnOK is 2131362173; tvOK (2131365482) and tvOk (2131365485) lower down are two further
   * distinct ids.
   */
  @IdRes
  public static final int btnOK = 2131362173;

  /**
   * Set to 2131362180 in the static block, between btnOK (2131362173) and btnPersonCard
   * (2131362181).
   */
  public static final int btnPass;

  @IdRes
  public static final int btnPersonCard = 2131362181;

  @IdRes
  public static final int btnPhoto = 2131362184;

  @IdRes
  public static final int btnPlay = 2131362186;

  @IdRes
  public static final int btnPlayDelete = 2131362187;

  @IdRes
  public static final int btnPlayInit = 2131362188;

  @IdRes
  public static final int btnPrevious = 2131362196;

  @IdRes
  public static final int btnRecording = 2131362205;

  @IdRes
  public static final int btnRecycle = 2131362206;

  /**
   * Set to 2131362207 in the static block, one above btnRecycle (2131362206).
   */
  public static final int btnReject;

  /**
   * Set to 2131362218 in the static block, below btnShare (2131362220).
   */
  public static final int btnSend;

  @IdRes
  public static final int btnShare = 2131362220;

  @IdRes
  public static final int btnSwitchBlack = 2131362227;

  @IdRes
  public static final int btnSwitchDisturb = 2131362228;

  @IdRes
  public static final int btnSwitchTop = 2131362231;

  @IdRes
  public static final int btnTitleBack = 2131362234;

  @IdRes
  public static final int btnTitleClose = 2131362235;

  @IdRes
  public static final int btnTruth = 2131362238;

  @IdRes
  public static final int btnUpload = 2131362241;

  @IdRes
  public static final int btnUpload2 = 2131362242;

  @IdRes
  public static final int btnView = 2131362244;

  @IdRes
  public static final int btnVipRenew = 2131362246;

  @IdRes
  public static final int btnVoice = 2131362248;

  @IdRes
  public static final int btnVoiceDone = 2131362249;

  @IdRes
  public static final int btnVoiceRecording = 2131362250;

  @IdRes
  public static final int btnVoiceRedo = 2131362251;

  @IdRes
  public static final int btnVoiceStart = 2131362252;

  @IdRes
  public static final int btnVolume = 2131362253;

  @IdRes
  public static final int btnWave = 2131362254;

  @IdRes
  public static final int buttonPanel = 2131362258;

  @IdRes
  public static final int camera_view = 2131362260;

  @IdRes
  public static final int cancel = 2131362261;

  @IdRes
  public static final int cancelSearch = 2131362262;

  @IdRes
  public static final int cancel_bg = 2131362263;

  @IdRes
  public static final int cancel_button = 2131362264;

  @IdRes
  public static final int cancel_imageview = 2131362265;

  @IdRes
  public static final int capture_layout = 2131362267;

  @IdRes
  public static final int cbCheck = 2131362282;

  @IdRes
  public static final int cellArrow = 2131362289;

  @IdRes
  public static final int cellRoot = 2131362290;

  @IdRes
  public static final int cellTitle = 2131362291;

  @IdRes
  public static final int center = 2131362292;

  /**
   * Set to 2131362293 in the static block, between center (2131362292) and center_container
   * (2131362294).
   */
  public static final int centerSpace;

  @IdRes
  public static final int center_container = 2131362294;

  @IdRes
  public static final int center_horizontal = 2131362295;

  @IdRes
  public static final int center_vertical = 2131362296;

  @IdRes
  public static final int changeColor = 2131362298;

  /**
   * Lowercase twin of ChasingDots; this one is 2131362299.
   */
  @IdRes
  public static final int chasingDots = 2131362299;

  @IdRes
  public static final int chatPlan = 2131362301;

  @IdRes
  public static final int chatTipArea = 2131362303;

  /**
   * Set to 2131362304 in the static block, between chatTipArea (2131362303) and checkbox
   * (2131362305).
   */
  public static final int chatView;

  @IdRes
  public static final int checkbox = 2131362305;

  @IdRes
  public static final int checked = 2131362306;

  @IdRes
  public static final int checkmore = 2131362307;

  @IdRes
  public static final int chip = 2131362308;

  @IdRes
  public static final int chip_group = 2131362309;

  @IdRes
  public static final int chooseMemberArea = 2131362311;

  @IdRes
  public static final int chronometer = 2131362313;

  /**
   * Lowercase circle, 2131362319, distinct from CIRCLE and Circle above.
   */
  @IdRes
  public static final int circle = 2131362319;

  @IdRes
  public static final int circleProgressbar = 2131362321;

  @IdRes
  public static final int circular_bubble = 2131362322;

  /**
   * Set to 2131362323 in the static block, between circular_bubble (2131362322) and clear_text
   * (2131362332).
   */
  public static final int cityArea;

  @IdRes
  public static final int clear_text = 2131362332;

  @IdRes
  public static final int clip_horizontal = 2131362336;

  @IdRes
  public static final int clip_vertical = 2131362337;

  @IdRes
  public static final int close_btn = 2131362343;

  @IdRes
  public static final int cloudMapView = 2131362344;

  @IdRes
  public static final int collapseActionView = 2131362345;

  @IdRes
  public static final int color = 2131362347;

  @IdRes
  public static final int comboClickView = 2131362349;

  @IdRes
  public static final int compatible = 2131362352;

  @IdRes
  public static final int complete_container = 2131362353;

  @IdRes
  public static final int confirm_button = 2131362355;

  @IdRes
  public static final int container = 2131362357;

  @IdRes
  public static final int content = 2131362358;

  @IdRes
  public static final int contentPanel = 2131362361;

  @IdRes
  public static final int content_layout = 2131362363;

  @IdRes
  public static final int content_textview = 2131362364;

  @IdRes
  public static final int controls_shadow = 2131362365;

  @IdRes
  public static final int controls_wrapper = 2131362366;

  @IdRes
  public static final int coordinator = 2131362367;

  @IdRes
  public static final int cover = 2131362369;

  @IdRes
  public static final int ctvCheckToday = 2131362374;

  @IdRes
  public static final int cubeGrid = 2131362377;

  @IdRes
  public static final int curr_time = 2131362378;

  @IdRes
  public static final int custom = 2131362379;

  @IdRes
  public static final int customCamera = 2131362381;

  @IdRes
  public static final int customLayoutId = 2131362382;

  @IdRes
  public static final int customPanel = 2131362383;

  @IdRes
  public static final int cut = 2131362388;

  @IdRes
  public static final int dash = 2131362389;

  @IdRes
  public static final int datePicker = 2131362390;

  @IdRes
  public static final int date_picker_actions = 2131362391;

  /**
   * Set to 2131362393 in the static block, between date_picker_actions (2131362391) and
   * decor_content_parent (2131362397).
   */
  public static final int dayRestArea;

  @IdRes
  public static final int decor_content_parent = 2131362397;

  @IdRes
  public static final int default_activity_button = 2131362398;

  @IdRes
  public static final int degree_seek_bar = 2131362399;

  @IdRes
  public static final int design_bottom_sheet = 2131362400;

  @IdRes
  public static final int design_menu_item_action_area = 2131362401;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131362402;

  @IdRes
  public static final int design_menu_item_text = 2131362403;

  @IdRes
  public static final int design_navigation_view = 2131362404;

  @IdRes
  public static final int dialogRoot = 2131362408;

  @IdRes
  public static final int dialogTitle = 2131362409;

  @IdRes
  public static final int dialog_avatar = 2131362410;

  @IdRes
  public static final int dialog_bomb_open = 2131362412;

  @IdRes
  public static final int dialog_button = 2131362413;

  @IdRes
  public static final int dialog_cancel = 2131362414;

  @IdRes
  public static final int dialog_close = 2131362415;

  @IdRes
  public static final int dialog_content = 2131362416;

  @IdRes
  public static final int dialog_content_container = 2131362417;

  @IdRes
  public static final int dialog_del = 2131362418;

  @IdRes
  public static final int dialog_diamond = 2131362419;

  @IdRes
  public static final int dialog_diamond_area = 2131362420;

  @IdRes
  public static final int dialog_friend = 2131362426;

  @IdRes
  public static final int dialog_jinbi = 2131362428;

  @IdRes
  public static final int dialog_jinbi_area = 2131362429;

  @IdRes
  public static final int dialog_limit_jinbi = 2131362433;

  @IdRes
  public static final int dialog_limit_jinbi_area = 2131362434;

  @IdRes
  public static final int dialog_loading = 2131362435;

  @IdRes
  public static final int dialog_look_detail = 2131362436;

  @IdRes
  public static final int dialog_medal_icon = 2131362437;

  @IdRes
  public static final int dialog_name = 2131362438;

  @IdRes
  public static final int dialog_ok = 2131362440;

  @IdRes
  public static final int dialog_open = 2131362441;

  @IdRes
  public static final int dialog_qq = 2131362445;

  @IdRes
  public static final int dialog_qzone = 2131362446;

  @IdRes
  public static final int dialog_select = 2131362447;

  @IdRes
  public static final int dialog_shop = 2131362448;

  @IdRes
  public static final int dialog_status = 2131362451;

  @IdRes
  public static final int dialog_tip = 2131362460;

  @IdRes
  public static final int dialog_title = 2131362461;

  @IdRes
  public static final int dialog_wx = 2131362464;

  @IdRes
  public static final int dialog_wxc = 2131362465;

  @IdRes
  public static final int diamondArea = 2131362467;

  @IdRes
  public static final int diamondSpace = 2131362468;

  @IdRes
  public static final int disableHome = 2131362471;

  @IdRes
  public static final int divider = 2131362474;

  @IdRes
  public static final int down = 2131362475;

  @IdRes
  public static final int download_info_progress = 2131362476;

  @IdRes
  public static final int drop = 2131362482;

  @IdRes
  public static final int dropdown_menu = 2131362483;

  @IdRes
  public static final int droppingView = 2131362484;

  @IdRes
  public static final int edit_imageView = 2131362486;

  @IdRes
  public static final int edit_query = 2131362487;

  @IdRes
  public static final int emojiPickerView = 2131362488;

  @IdRes
  public static final int emojiScrollView = 2131362489;

  @IdRes
  public static final int emojiTabView = 2131362490;

  @IdRes
  public static final int emojiView = 2131362491;

  @IdRes
  public static final int emojiViewFlipper = 2131362492;

  @IdRes
  public static final int emojiViewPager = 2131362493;

  /**
   * Set to 2131362494 in the static block, one below emptyView2 (2131362495).
   */
  public static final int emptyView;

  @IdRes
  public static final int emptyView2 = 2131362495;

  @IdRes
  public static final int emptyView3 = 2131362496;

  @IdRes
  public static final int emptyViewFamily = 2131362497;

  @IdRes
  public static final int emptyViewFriend = 2131362498;

  @IdRes
  public static final int enable_service_text = 2131362499;

  @IdRes
  public static final int end = 2131362500;

  @IdRes
  public static final int enterAlways = 2131362502;

  @IdRes
  public static final int enterAlwaysCollapsed = 2131362503;

  @IdRes
  public static final int entryArea = 2131362505;

  @IdRes
  public static final int et = 2131362507;

  @IdRes
  public static final int etAmount = 2131362508;

  @IdRes
  public static final int etAnnounce = 2131362509;

  /**
   * Set to 2131362514 in the static block, between etAnnounce (2131362509) and etInput
   * (2131362524).
   */
  public static final int etContent;

  @IdRes
  public static final int etInput = 2131362524;

  @IdRes
  public static final int etMember = 2131362529;

  @IdRes
  public static final int etName = 2131362532;

  @IdRes
  public static final int etNote = 2131362533;

  @IdRes
  public static final int etNumber = 2131362536;

  @IdRes
  public static final int etPacketSize = 2131362538;

  @IdRes
  public static final int etSearch = 2131362551;

  @IdRes
  public static final int exitUntilCollapsed = 2131362564;

  /**
   * Set to 2131362565 in the static block, between exitUntilCollapsed (2131362564) and expandList
   * (2131362566).
   */
  public static final int expandArea;

  @IdRes
  public static final int expandList = 2131362566;

  @IdRes
  public static final int expand_activities_button = 2131362567;

  @IdRes
  public static final int expand_collapse = 2131362568;

  @IdRes
  public static final int expandable_meng = 2131362569;

  @IdRes
  public static final int expandable_text = 2131362570;

  @IdRes
  public static final int expanded_menu = 2131362571;

  @IdRes
  public static final int expend_relation_area = 2131362572;

  @IdRes
  public static final int expend_relation_btn = 2131362573;

  @IdRes
  public static final int expend_relation_content_area = 2131362574;

  @IdRes
  public static final int fab = 2131362575;

  @IdRes
  public static final int fab_camera = 2131362576;

  @IdRes
  public static final int face_btn = 2131362577;

  @IdRes
  public static final int fade = 2131362579;

  @IdRes
  public static final int fadingCircle = 2131362580;

  @IdRes
  public static final int familyArea = 2131362582;

  @IdRes
  public static final int familyLvView = 2131362584;

  @IdRes
  public static final int fill = 2131362604;

  @IdRes
  public static final int fillCenter = 2131362605;

  @IdRes
  public static final int fillEnd = 2131362606;

  @IdRes
  public static final int fillStart = 2131362607;

  @IdRes
  public static final int fill_horizontal = 2131362608;

  @IdRes
  public static final int fill_vertical = 2131362609;

  @IdRes
  public static final int filled = 2131362610;

  @IdRes
  public static final int filter_chip = 2131362611;

  @IdRes
  public static final int first = 2131362612;

  @IdRes
  public static final int fitCenter = 2131362614;

  @IdRes
  public static final int fitEnd = 2131362615;

  @IdRes
  public static final int fitStart = 2131362616;

  @IdRes
  public static final int five = 2131362618;

  @IdRes
  public static final int fixed = 2131362619;

  @IdRes
  public static final int flBanner = 2131362630;

  @IdRes
  public static final int flConfession = 2131362646;

  @IdRes
  public static final int flContent = 2131362647;

  @IdRes
  public static final int flCustomOperate = 2131362651;

  @IdRes
  public static final int flCustomOperate2 = 2131362652;

  @IdRes
  public static final int flCustomViewRoot = 2131362653;

  @IdRes
  public static final int flDiscount = 2131362656;

  @IdRes
  public static final int flEmoticonItemRoot = 2131362658;

  @IdRes
  public static final int flEmpty = 2131362659;

  @IdRes
  public static final int flExtendCardArea = 2131362662;

  @IdRes
  public static final int flFamily = 2131362663;

  @IdRes
  public static final int flFloatContent = 2131362665;

  @IdRes
  public static final int flFloatRoot = 2131362666;

  @IdRes
  public static final int flForwardVideo = 2131362667;

  @IdRes
  public static final int flFriend = 2131362668;

  @IdRes
  public static final int flHead = 2131362674;

  @IdRes
  public static final int flImSearch = 2131362679;

  @IdRes
  public static final int flInfo = 2131362680;

  @IdRes
  public static final int flItemTeam = 2131362683;

  @IdRes
  public static final int flLink = 2131362691;

  @IdRes
  public static final int flMoreDelete = 2131362705;

  @IdRes
  public static final int flMoreEdit = 2131362706;

  @IdRes
  public static final int flMoreFavor = 2131362707;

  @IdRes
  public static final int flMoreFirst = 2131362708;

  @IdRes
  public static final int flMoreReport = 2131362709;

  @IdRes
  public static final int flMoreService = 2131362710;

  @IdRes
  public static final int flMoreShare = 2131362711;

  @IdRes
  public static final int flMoreTop = 2131362712;

  @IdRes
  public static final int flMsgAudioContainer = 2131362713;

  @IdRes
  public static final int flMsgContent = 2131362714;

  @IdRes
  public static final int flNoMsgTip = 2131362716;

  @IdRes
  public static final int flOperate = 2131362719;

  @IdRes
  public static final int flOperate1 = 2131362720;

  @IdRes
  public static final int flOperate2 = 2131362721;

  @IdRes
  public static final int flOperate3 = 2131362722;

  @IdRes
  public static final int flOperate4 = 2131362723;

  @IdRes
  public static final int flPerfect = 2131362726;

  @IdRes
  public static final int flRecentCommonRoot = 2131362741;

  @IdRes
  public static final int flRecentFamilyRoot = 2131362742;

  @IdRes
  public static final int flRecentFriendRoot = 2131362743;

  @IdRes
  public static final int flRecentMasqueRoot = 2131362744;

  @IdRes
  public static final int flRecentMatchRoot = 2131362745;

  @IdRes
  public static final int flRecentNotifyRoot = 2131362746;

  @IdRes
  public static final int flRelation = 2131362748;

  @IdRes
  public static final int flReport = 2131362751;

  @IdRes
  public static final int flRoot = 2131362754;

  @IdRes
  public static final int flRoot2 = 2131362755;

  @IdRes
  public static final int flRoot3 = 2131362756;

  @IdRes
  public static final int flSearch = 2131362757;

  @IdRes
  public static final int flShareViewRoot = 2131362760;

  @IdRes
  public static final int flStickerRoot = 2131362762;

  /**
   * Set to 2131362773 in the static block, between flStickerRoot (2131362762) and flVolume
   * (2131362777).
   */
  public static final int flTop;

  @IdRes
  public static final int flVolume = 2131362777;

  @IdRes
  public static final int fl_camera = 2131362779;

  @IdRes
  public static final int fl_fragment = 2131362780;

  @IdRes
  public static final int flash_btn = 2131362781;

  @IdRes
  public static final int floatGiftArea = 2131362783;

  @IdRes
  public static final int floatRootView = 2131362784;

  @IdRes
  public static final int foldingCube = 2131362787;

  @IdRes
  public static final int forever = 2131362788;

  @IdRes
  public static final int forwardViewAnim = 2131362790;

  @IdRes
  public static final int fouce_view = 2131362791;

  @IdRes
  public static final int four = 2131362792;

  @IdRes
  public static final int fp_action = 2131362793;

  @IdRes
  public static final int fp_del = 2131362794;

  @IdRes
  public static final int fp_eraser = 2131362795;

  @IdRes
  public static final int fp_fab = 2131362796;

  @IdRes
  public static final int fp_name = 2131362797;

  @IdRes
  public static final int fp_paint = 2131362798;

  @IdRes
  public static final int fp_palette = 2131362799;

  @IdRes
  public static final int fp_recyclerview = 2131362800;

  @IdRes
  public static final int fp_redo = 2131362801;

  @IdRes
  public static final int fp_undo = 2131362802;

  @IdRes
  public static final int fragment_container_view_tag = 2131362805;

  @IdRes
  public static final int fragment_preview = 2131362806;

  @IdRes
  public static final int frame_image = 2131362807;

  @IdRes
  public static final int frame_progress = 2131362808;

  @IdRes
  public static final int friendCardArea = 2131362810;

  @IdRes
  public static final int friendTagView = 2131362811;

  @IdRes
  public static final int front = 2131362812;

  @IdRes
  public static final int fullRootView = 2131362815;

  @IdRes
  public static final int full_background_layout = 2131362816;

  @IdRes
  public static final int full_guide = 2131362817;

  @IdRes
  public static final int full_image = 2131362818;

  @IdRes
  public static final int full_left_background = 2131362819;

  @IdRes
  public static final int full_right_background = 2131362820;

  @IdRes
  public static final int fullscreen = 2131362821;

  @IdRes
  public static final int ghost_view = 2131362827;

  @IdRes
  public static final int ghost_view_holder = 2131362828;

  @IdRes
  public static final int giftViewAnimator = 2131362831;

  @IdRes
  public static final int giftViewFlipper = 2131362832;

  @IdRes
  public static final int glMoreAction = 2131362836;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131362837;

  @IdRes
  public static final int globalAnimRootView = 2131362838;

  @IdRes
  public static final int goldArea = 2131362839;

  @IdRes
  public static final int goldSpace = 2131362840;

  @IdRes
  public static final int gone = 2131362841;

  @IdRes
  public static final int grid_btn = 2131362843;

  @IdRes
  public static final int gridline_view = 2131362844;

  @IdRes
  public static final int group_divider = 2131362845;

  @IdRes
  public static final int guideline = 2131362847;

  @IdRes
  public static final int guideline2 = 2131362848;

  @IdRes
  public static final int guideline3 = 2131362849;

  @IdRes
  public static final int guji = 2131362850;

  @IdRes
  public static final int gujiView = 2131362851;

  @IdRes
  public static final int half_image = 2131362854;

  @IdRes
  public static final int half_left_image = 2131362855;

  @IdRes
  public static final int half_right_image = 2131362856;

  @IdRes
  public static final int hearArea = 2131362879;

  @IdRes
  public static final int hms_message_text = 2131362881;

  @IdRes
  public static final int hms_progress_bar = 2131362882;

  @IdRes
  public static final int hms_progress_text = 2131362883;

  @IdRes
  public static final int home = 2131362884;

  @IdRes
  public static final int homeAsUp = 2131362885;

  @IdRes
  public static final int horizontal = 2131362887;

  /**
   * Set to 2131362889 in the static block, after horizontal (2131362887).
   */
  public static final int hourRestArea;

  /**
   * Set to 2131362892 in the static block, below ibDelete (2131362895).
   */
  public static final int hsvTask;

  @IdRes
  public static final int ibDelete = 2131362895;

  /**
   * Set to 2131362897 in the static block, between ibDelete (2131362895) and icon (2131362898).
   */
  public static final int icContainer;

  @IdRes
  public static final int icon = 2131362898;

  @IdRes
  public static final int icon_group = 2131362900;

  @IdRes
  public static final int ifRoom = 2131362902;

  @IdRes
  public static final int ihdh_avatar = 2131362920;

  @IdRes
  public static final int ihdh_content = 2131362921;

  @IdRes
  public static final int ihdh_jinbi = 2131362922;

  @IdRes
  public static final int ihdh_name = 2131362923;

  @IdRes
  public static final int ihdh_receive_status = 2131362924;

  @IdRes
  public static final int iknow = 2131362925;

  @IdRes
  public static final int image = 2131362931;

  @IdRes
  public static final int image_close = 2131362932;

  @IdRes
  public static final int image_flash = 2131362933;

  @IdRes
  public static final int image_photo = 2131362934;

  @IdRes
  public static final int image_switch = 2131362935;

  @IdRes
  public static final int image_view_crop = 2131362936;

  @IdRes
  public static final int image_view_logo = 2131362937;

  @IdRes
  public static final int image_view_state_aspect_ratio = 2131362938;

  @IdRes
  public static final int image_view_state_rotate = 2131362939;

  @IdRes
  public static final int image_view_state_scale = 2131362940;

  @IdRes
  public static final int img_btn_close = 2131362942;

  @IdRes
  public static final int indexMembers = 2131362943;

  @IdRes
  public static final int indexableLayout = 2131362944;

  @IdRes
  public static final int indicatorView = 2131362945;

  @IdRes
  public static final int indicator_arrow = 2131362946;

  @IdRes
  public static final int indicator_container = 2131362947;

  @IdRes
  public static final int info = 2131362948;

  /**
   * Set to 2131362961 in the static block, between info (2131362948) and input_clear (2131362963).
   */
  public static final int inputView;

  @IdRes
  public static final int input_clear = 2131362963;

  @IdRes
  public static final int input_et = 2131362964;

  @IdRes
  public static final int input_pwd_toggle = 2131362965;

  @IdRes
  public static final int input_tips = 2131362966;

  @IdRes
  public static final int invisible = 2131362969;

  @IdRes
  public static final int isb_progress = 2131362982;

  @IdRes
  public static final int italic = 2131362983;

  @IdRes
  public static final int item1 = 2131362984;

  @IdRes
  public static final int item1Avatar1 = 2131362985;

  @IdRes
  public static final int item1Avatar2 = 2131362986;

  @IdRes
  public static final int item1Photo = 2131362987;

  @IdRes
  public static final int item1Text = 2131362988;

  @IdRes
  public static final int item2 = 2131362989;

  @IdRes
  public static final int item2Avatar1 = 2131362990;

  @IdRes
  public static final int item2Avatar2 = 2131362991;

  @IdRes
  public static final int item3 = 2131362992;

  @IdRes
  public static final int item3Avatar1 = 2131362993;

  @IdRes
  public static final int item3Avatar2 = 2131362994;

  @IdRes
  public static final int item3Text = 2131362995;

  @IdRes
  public static final int itemMsgRootView = 2131363004;

  @IdRes
  public static final int itemRoot = 2131363007;

  @IdRes
  public static final int item_avatar = 2131363015;

  @IdRes
  public static final int item_bomb = 2131363018;

  @IdRes
  public static final int item_family_lv = 2131363023;

  @IdRes
  public static final int item_img = 2131363032;

  @IdRes
  public static final int item_jinbi = 2131363034;

  @IdRes
  public static final int item_name = 2131363038;

  @IdRes
  public static final int item_root = 2131363047;

  @IdRes
  public static final int item_title = 2131363058;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131363059;

  @IdRes
  public static final int ivAdd = 2131363065;

  /**
   * Set to 2131363068 in the static block, between ivAdd (2131363065) and ivAnimAvatarLeft
   * (2131363070).
   */
  public static final int ivAgree;

  @IdRes
  public static final int ivAnimAvatarLeft = 2131363070;

  @IdRes
  public static final int ivAnimAvatarRight = 2131363071;

  @IdRes
  public static final int ivAnimGift = 2131363072;

  @IdRes
  public static final int ivAnimation = 2131363074;

  @IdRes
  public static final int ivArrow = 2131363075;

  /**
   * Set to 2131363077 in the static block; with ivAvatar1 and ivAvatar2 it forms the run
   * 2131363077 to 2131363079.
   */
  public static final int ivAvatar;

  /**
   * Set to 2131363078 in the static block.
   */
  public static final int ivAvatar1;

  /**
   * Set to 2131363079 in the static block, below ivAvatarObject (2131363084).
   */
  public static final int ivAvatar2;

  @IdRes
  public static final int ivAvatarObject = 2131363084;

  @IdRes
  public static final int ivAvatarSend = 2131363085;

  @IdRes
  public static final int ivAwardIcon = 2131363087;

  /**
   * Set to 2131363089 in the static block, between ivAwardIcon (2131363087) and ivBackground.
   */
  public static final int ivBack;

  /**
   * Set to 2131363092 in the static block, below ivBanner (2131363098).
   */
  public static final int ivBackground;

  @IdRes
  public static final int ivBanner = 2131363098;

  /**
   * Set to 2131363103 in the static block, between ivBanner (2131363098) and ivBody (2131363111).
   */
  public static final int ivBg;

  @IdRes
  public static final int ivBody = 2131363111;

  @IdRes
  public static final int ivBomb = 2131363112;

  @IdRes
  public static final int ivBombState = 2131363114;

  /**
   * Set to 2131363117 in the static block, between ivBombState (2131363114) and ivCallTip.
   */
  public static final int ivBoyAvatar;

  /**
   * Set to 2131363123 in the static block, below ivCatAim (2131363134).
   */
  public static final int ivCallTip;

  @IdRes
  public static final int ivCatAim = 2131363134;

  @IdRes
  public static final int ivChat = 2131363136;

  @IdRes
  public static final int ivChatAnim = 2131363137;

  @IdRes
  public static final int ivChatIcon = 2131363141;

  @IdRes
  public static final int ivChatTipCircle = 2131363143;

  @IdRes
  public static final int ivChatTipContent = 2131363144;

  @IdRes
  public static final int ivChatTipIcon = 2131363145;

  /**
   * Set to 2131363150 in the static block, between ivChatTipIcon (2131363145) and ivClickArrow
   * (2131363157).
   */
  public static final int ivCheckResult;

  @IdRes
  public static final int ivClickArrow = 2131363157;

  @IdRes
  public static final int ivClickCountArrow = 2131363158;

  /**
   * Set to 2131363159 in the static block, between ivClickCountArrow (2131363158) and
   * ivCloseFriend (2131363161).
   */
  public static final int ivClose;

  @IdRes
  public static final int ivCloseFriend = 2131363161;

  @IdRes
  public static final int ivClosePerfect = 2131363164;

  /**
   * Set to 2131363177 in the static block, between ivClosePerfect (2131363164) and ivCustomOperate
   * (2131363180).
   */
  public static final int ivCpLove;

  @IdRes
  public static final int ivCustomOperate = 2131363180;

  @IdRes
  public static final int ivCustomOperate2 = 2131363181;

  @IdRes
  public static final int ivDecoration = 2131363183;

  @IdRes
  public static final int ivDiamondRecharge = 2131363189;

  @IdRes
  public static final int ivDiceGif = 2131363190;

  @IdRes
  public static final int ivDiscountBox = 2131363192;

  @IdRes
  public static final int ivDisturbing = 2131363195;

  @IdRes
  public static final int ivDisturbingUnread = 2131363196;

  @IdRes
  public static final int ivDressBg = 2131363202;

  @IdRes
  public static final int ivDressImage = 2131363204;

  @IdRes
  public static final int ivEmojiDelete = 2131363210;

  @IdRes
  public static final int ivEmojiIcon = 2131363211;

  @IdRes
  public static final int ivEmoticonItem = 2131363212;

  @IdRes
  public static final int ivEmpty = 2131363213;

  @IdRes
  public static final int ivEntryIcon = 2131363216;

  @IdRes
  public static final int ivExpand = 2131363222;

  @IdRes
  public static final int ivExpertIcon = 2131363223;

  @IdRes
  public static final int ivFamily = 2131363224;

  @IdRes
  public static final int ivFamilyAvatar = 2131363225;

  @IdRes
  public static final int ivFamilyBg = 2131363226;

  @IdRes
  public static final int ivFamilyBgShadow = 2131363227;

  @IdRes
  public static final int ivFamilyIdentity1 = 2131363228;

  @IdRes
  public static final int ivFamilyIdentity2 = 2131363229;

  @IdRes
  public static final int ivFamilyIdentity3 = 2131363230;

  @IdRes
  public static final int ivFingerImage = 2131363232;

  @IdRes
  public static final int ivFirstAvatar = 2131363235;

  @IdRes
  public static final int ivFirstCrown = 2131363236;

  @IdRes
  public static final int ivFirstParty = 2131363238;

  @IdRes
  public static final int ivFlag = 2131363241;

  @IdRes
  public static final int ivFloatGiftAvatar = 2131363242;

  @IdRes
  public static final int ivFloatGiftImg = 2131363243;

  @IdRes
  public static final int ivForbid = 2131363246;

  @IdRes
  public static final int ivForwardAvatar = 2131363247;

  @IdRes
  public static final int ivForwardPhoto = 2131363248;

  @IdRes
  public static final int ivForwardVideo = 2131363249;

  @IdRes
  public static final int ivFriendAvatar = 2131363250;

  @IdRes
  public static final int ivFriendCpAvatar = 2131363251;

  @IdRes
  public static final int ivFriendRelation = 2131363252;

  @IdRes
  public static final int ivGiftBag = 2131363256;

  @IdRes
  public static final int ivGiftIcon = 2131363257;

  @IdRes
  public static final int ivGiftNotice = 2131363258;

  /**
   * Set to 2131363262 in the static block, between ivGiftNotice (2131363258) and ivGlobalAvatar
   * (2131363265).
   */
  public static final int ivGirlAvatar;

  @IdRes
  public static final int ivGlobalAvatar = 2131363265;

  @IdRes
  public static final int ivGlobalAvatar2 = 2131363266;

  @IdRes
  public static final int ivGoldRecharge = 2131363267;

  @IdRes
  public static final int ivHandAvatarLeft = 2131363286;

  @IdRes
  public static final int ivHandAvatarRight = 2131363287;

  @IdRes
  public static final int ivHeader = 2131363298;

  @IdRes
  public static final int ivHighMaster = 2131363300;

  @IdRes
  public static final int ivHongbaoBomb = 2131363303;

  @IdRes
  public static final int ivHongbaoCircle = 2131363304;

  @IdRes
  public static final int ivHongbaoIcon = 2131363305;

  @IdRes
  public static final int ivHongbaoTop = 2131363306;

  @IdRes
  public static final int ivHotLevel = 2131363308;

  @IdRes
  public static final int ivIcon = 2131363309;

  @IdRes
  public static final int ivIconShare = 2131363310;

  @IdRes
  public static final int ivIndicate = 2131363313;

  @IdRes
  public static final int ivIndicator = 2131363314;

  @IdRes
  public static final int ivLeftDot = 2131363325;

  @IdRes
  public static final int ivBridaRex = 2131363343;

  @IdRes
  public static final int ivMagicEntry = 2131363344;

  @IdRes
  public static final int ivMarketCover = 2131363348;

  @IdRes
  public static final int ivMarketType = 2131363349;

  /**
   * The six ivMatchAnswer ids happen to be consecutive (2131363361 to 2131363366), but the
   * numbered btn and accessibility ids show that such runs follow name sorting, so code should
   * still name each field.
   */
  @IdRes
  public static final int ivMatchAnswer1a = 2131363361;

  @IdRes
  public static final int ivMatchAnswer1b = 2131363362;

  @IdRes
  public static final int ivMatchAnswer2a = 2131363363;

  @IdRes
  public static final int ivMatchAnswer2b = 2131363364;

  @IdRes
  public static final int ivMatchAnswer3a = 2131363365;

  @IdRes
  public static final int ivMatchAnswer3b = 2131363366;

  @IdRes
  public static final int ivMatchAvatar = 2131363367;

  @IdRes
  public static final int ivMatchBack = 2131363368;

  @IdRes
  public static final int ivMatchQuestion1 = 2131363373;

  @IdRes
  public static final int ivMatchQuestion2 = 2131363374;

  @IdRes
  public static final int ivMatchQuestion3 = 2131363375;

  @IdRes
  public static final int ivMatchSend = 2131363377;

  @IdRes
  public static final int ivMatchTopic1 = 2131363379;

  @IdRes
  public static final int ivMatchTopic2 = 2131363380;

  @IdRes
  public static final int ivMatchTopic3 = 2131363381;

  /**
   * Set to 2131363382 in the static block, one above ivMatchTopic3 (2131363381).
   */
  public static final int ivMatching;

  @IdRes
  public static final int ivMessage = 2131363392;

  @IdRes
  public static final int ivMonthLimit = 2131363397;

  /**
   * Set to 2131363398 in the static block, between ivMonthLimit (2131363397) and
   * ivMsgAudioAnimation (2131363399).
   */
  public static final int ivMore;

  @IdRes
  public static final int ivMsgAudioAnimation = 2131363399;

  @IdRes
  public static final int ivMsgAudioIndicator = 2131363400;

  @IdRes
  public static final int ivMsgAvatarLeft = 2131363401;

  @IdRes
  public static final int ivMsgAvatarRight = 2131363402;

  @IdRes
  public static final int ivMsgLevel = 2131363403;

  @IdRes
  public static final int ivMsgRzLevel = 2131363404;

  @IdRes
  public static final int ivMsgThumbnail = 2131363405;

  @IdRes
  public static final int ivMsgWarning = 2131363407;

  @IdRes
  public static final int ivNew = 2131363414;

  @IdRes
  public static final int ivNotifyIcon = 2131363425;

  @IdRes
  public static final int ivOperate = 2131363429;

  @IdRes
  public static final int ivOther = 2131363430;

  /**
   * Set to 2131363432 in the static block, between ivOther (2131363430) and ivPaletteImage
   * (2131363435).
   */
  public static final int ivOwnerAvatar;

  @IdRes
  public static final int ivPaletteImage = 2131363435;

  @IdRes
  public static final int ivPartyClose = 2131363439;

  @IdRes
  public static final int ivPartyImg = 2131363441;

  @IdRes
  public static final int ivPersonAvatar = 2131363443;

  /**
   * Set to 2131363446 in the static block, between ivPersonAvatar (2131363443) and ivPintuImage
   * (2131363448).
   */
  public static final int ivPhoto;

  @IdRes
  public static final int ivPintuImage = 2131363448;

  @IdRes
  public static final int ivPlay = 2131363450;

  @IdRes
  public static final int ivPlayStart = 2131363452;

  @IdRes
  public static final int ivPlayWave = 2131363453;

  @IdRes
  public static final int ivPriceType = 2131363460;

  @IdRes
  public static final int ivQCode = 2131363463;

  /**
   * Set to 2131363465 in the static block, between ivQCode (2131363463) and ivRecentReception
   * (2131363479).
   */
  public static final int ivQuestion;

  @IdRes
  public static final int ivRecentReception = 2131363479;

  @IdRes
  public static final int ivReception = 2131363480;

  @IdRes
  public static final int ivRectangle = 2131363484;

  @IdRes
  public static final int ivReport = 2131363488;

  @IdRes
  public static final int ivRightDot = 2131363493;

  @IdRes
  public static final int ivRing = 2131363498;

  /**
   * Set to 2131363500 in the static block, between ivRing (2131363498) and ivSearchAvatar
   * (2131363512).
   */
  public static final int ivRingPhoto;

  @IdRes
  public static final int ivSearchAvatar = 2131363512;

  @IdRes
  public static final int ivSecondAvatar = 2131363515;

  @IdRes
  public static final int ivSecondParty = 2131363517;

  @IdRes
  public static final int ivSelf = 2131363521;

  /**
   * Set to 2131363522 in the static block, between ivSelf (2131363521) and ivSex (2131363527).
   */
  public static final int ivService;

  @IdRes
  public static final int ivSex = 2131363527;

  @IdRes
  public static final int ivShine = 2131363532;

  @IdRes
  public static final int ivShot = 2131363534;

  @IdRes
  public static final int ivSliverRecharge = 2131363540;

  @IdRes
  public static final int ivStar = 2131363546;

  /**
   * Set to 2131363550 in the static block, between ivStar (2131363546) and ivSticker (2131363552).
   */
  public static final int ivStatus;

  @IdRes
  public static final int ivSticker = 2131363552;

  @IdRes
  public static final int ivStickerImage = 2131363553;

  @IdRes
  public static final int ivSwitchDress = 2131363562;

  @IdRes
  public static final int ivSwitchGift = 2131363563;

  @IdRes
  public static final int ivSwitchLimit = 2131363564;

  @IdRes
  public static final int ivSwitchMagic = 2131363565;

  @IdRes
  public static final int ivTabUnread = 2131363567;

  @IdRes
  public static final int ivTagSex = 2131363571;

  @IdRes
  public static final int ivTagVipLevel = 2131363573;

  @IdRes
  public static final int ivTargetAvatar = 2131363574;

  @IdRes
  public static final int ivTeamAvatar = 2131363576;

  @IdRes
  public static final int ivTextBack = 2131363577;

  @IdRes
  public static final int ivThirdAvatar = 2131363578;

  @IdRes
  public static final int ivThirdParty = 2131363580;

  @IdRes
  public static final int ivTip = 2131363582;

  @IdRes
  public static final int ivTipGuji1 = 2131363585;

  /**
   * Set to 2131363595 in the static block, between ivTipGuji1 (2131363585) and ivTrendUnread
   * (2131363605).
   */
  public static final int ivTopImg;

  @IdRes
  public static final int ivTrendUnread = 2131363605;

  @IdRes
  public static final int ivUnreadFamily = 2131363610;

  @IdRes
  public static final int ivUnreadInteract = 2131363611;

  @IdRes
  public static final int ivUnreadNotice = 2131363612;

  /**
   * Set to 2131363614 in the static block, between ivUnreadNotice (2131363612) and ivVideo
   * (2131363620).
   */
  public static final int ivUserAvatar;

  @IdRes
  public static final int ivVideo = 2131363620;

  /**
   * Set to 2131363621 in the static block, one above ivVideo and one below ivVipBanner
   * (2131363622).
   */
  public static final int ivVideoFlag;

  @IdRes
  public static final int ivVipBanner = 2131363622;

  @IdRes
  public static final int ivWaveAnim = 2131363635;

  @IdRes
  public static final int ivWaveClose = 2131363636;

  @IdRes
  public static final int ivWaveImg = 2131363637;

  @IdRes
  public static final int iv_album_cover = 2131363640;

  @IdRes
  public static final int iv_album_items = 2131363641;

  @IdRes
  public static final int iv_back = 2131363642;

  @IdRes
  public static final int iv_battery = 2131363643;

  @IdRes
  public static final int iv_big_photo = 2131363644;

  @IdRes
  public static final int iv_black = 2131363645;

  @IdRes
  public static final int iv_blue = 2131363646;

  @IdRes
  public static final int iv_clear = 2131363647;

  @IdRes
  public static final int iv_corner = 2131363648;

  @IdRes
  public static final int iv_cyan = 2131363649;

  @IdRes
  public static final int iv_delete = 2131363650;

  @IdRes
  public static final int iv_flip = 2131363651;

  @IdRes
  public static final int iv_gray = 2131363652;

  @IdRes
  public static final int iv_green = 2131363653;

  @IdRes
  public static final int iv_icon = 2131363654;

  @IdRes
  public static final int iv_item_nine_photo_flag = 2131363655;

  @IdRes
  public static final int iv_item_nine_photo_photo = 2131363656;

  @IdRes
  public static final int iv_loading = 2131363657;

  @IdRes
  public static final int iv_mirror = 2131363658;

  @IdRes
  public static final int iv_orange = 2131363659;

  @IdRes
  public static final int iv_padding = 2131363660;

  @IdRes
  public static final int iv_photo = 2131363661;

  @IdRes
  public static final int iv_play = 2131363662;

  @IdRes
  public static final int iv_purple = 2131363663;

  @IdRes
  public static final int iv_red = 2131363664;

  @IdRes
  public static final int iv_refresh = 2131363665;

  @IdRes
  public static final int iv_replace = 2131363666;

  @IdRes
  public static final int iv_replay = 2131363667;

  @IdRes
  public static final int iv_rotate = 2131363668;

  @IdRes
  public static final int iv_second_menu = 2131363669;

  @IdRes
  public static final int iv_selected = 2131363670;

  @IdRes
  public static final int iv_selector = 2131363671;

  @IdRes
  public static final int iv_white = 2131363672;

  @IdRes
  public static final int iv_yellow = 2131363673;

  @IdRes
  public static final int kvDropFrame = 2131363686;

  @IdRes
  public static final int kvVibrator = 2131363716;

  @IdRes
  public static final int labeled = 2131363719;

  @IdRes
  public static final int largeLabel = 2131363720;

  @IdRes
  public static final int last_click_time = 2131363721;

  @IdRes
  public static final int layout_aspect_ratio = 2131363722;

  @IdRes
  public static final int layout_rotate_wheel = 2131363723;

  @IdRes
  public static final int layout_scale_wheel = 2131363724;

  @IdRes
  public static final int left = 2131363725;

  @IdRes
  public static final int left_avatar = 2131363729;

  @IdRes
  public static final int left_background = 2131363730;

  @IdRes
  public static final int left_city = 2131363731;

  @IdRes
  public static final int left_guide = 2131363732;

  @IdRes
  public static final int left_name = 2131363733;

  @IdRes
  public static final int left_relation_name = 2131363734;

  @IdRes
  public static final int left_right = 2131363735;

  @IdRes
  public static final int left_time = 2131363736;

  @IdRes
  public static final int lightYearView = 2131363738;

  @IdRes
  public static final int line = 2131363743;

  @IdRes
  public static final int line1 = 2131363744;

  @IdRes
  public static final int line3 = 2131363745;

  @IdRes
  public static final int lineBottom = 2131363746;

  @IdRes
  public static final int listMode = 2131363747;

  @IdRes
  public static final int list_item = 2131363749;

  @IdRes
  public static final int ll1 = 2131363750;

  @IdRes
  public static final int ll2 = 2131363751;

  @IdRes
  public static final int llAction = 2131363752;

  @IdRes
  public static final int llAdd = 2131363753;

  @IdRes
  public static final int llAgreeArea = 2131363755;

  @IdRes
  public static final int llAmount = 2131363757;

  @IdRes
  public static final int llAnimAvatar = 2131363758;

  @IdRes
  public static final int llAnimContent = 2131363759;

  @IdRes
  public static final int llAnimInfo = 2131363760;

  @IdRes
  public static final int llAnimShadow = 2131363761;

  @IdRes
  public static final int llBackground = 2131363771;

  @IdRes
  public static final int llBan = 2131363773;

  @IdRes
  public static final int llBlack = 2131363778;

  @IdRes
  public static final int llBombArea = 2131363779;

  @IdRes
  public static final int llBombNum = 2131363780;

  @IdRes
  public static final int llBottom = 2131363781;

  @IdRes
  public static final int llCancel = 2131363784;

  @IdRes
  public static final int llCatAim = 2131363787;

  @IdRes
  public static final int llChoice = 2131363794;

  @IdRes
  public static final int llChooseCoin = 2131363796;

  @IdRes
  public static final int llChooseRing = 2131363798;

  @IdRes
  public static final int llCoinNumArea = 2131363800;

  @IdRes
  public static final int llContent = 2131363804;

  @IdRes
  public static final int llDescription = 2131363812;

  @IdRes
  public static final int llDialogAward = 2131363813;

  @IdRes
  public static final int llDialogExp = 2131363814;

  @IdRes
  public static final int llDialogWater = 2131363816;

  @IdRes
  public static final int llDisturb = 2131363817;

  @IdRes
  public static final int llEmojiArea = 2131363820;

  @IdRes
  public static final int llEmpty = 2131363821;

  /**
   * Set to 2131363823 in the static block, between llEmpty (2131363821) and llFamily (2131363824).
   */
  public static final int llExitDismiss;

  @IdRes
  public static final int llFamily = 2131363824;

  @IdRes
  public static final int llFamilyGrade = 2131363826;

  @IdRes
  public static final int llFamilyIdentity = 2131363827;

  @IdRes
  public static final int llFamilyMessage = 2131363828;

  @IdRes
  public static final int llFirstContent = 2131363831;

  @IdRes
  public static final int llForwardText = 2131363835;

  @IdRes
  public static final int llFriendContent = 2131363836;

  @IdRes
  public static final int llGiftContent = 2131363839;

  @IdRes
  public static final int llGiftRoot = 2131363840;

  @IdRes
  public static final int llGroup = 2131363842;

  @IdRes
  public static final int llId = 2131363850;

  @IdRes
  public static final int llInfo = 2131363851;

  @IdRes
  public static final int llInviteArea = 2131363853;

  @IdRes
  public static final int llItemContent = 2131363857;

  @IdRes
  public static final int llItemFriendRoot = 2131363858;

  @IdRes
  public static final int llJoin = 2131363865;

  @IdRes
  public static final int llLevel = 2131363871;

  @IdRes
  public static final int llMatchAnswer = 2131363881;

  @IdRes
  public static final int llMatchAnswer1a = 2131363882;

  @IdRes
  public static final int llMatchAnswer1b = 2131363883;

  @IdRes
  public static final int llMatchAnswer2a = 2131363884;

  @IdRes
  public static final int llMatchAnswer2b = 2131363885;

  @IdRes
  public static final int llMatchAnswer3a = 2131363886;

  @IdRes
  public static final int llMatchAnswer3b = 2131363887;

  @IdRes
  public static final int llMatchContent = 2131363888;

  @IdRes
  public static final int llMatchQuestion1 = 2131363891;

  @IdRes
  public static final int llMatchQuestion2 = 2131363892;

  @IdRes
  public static final int llMatchQuestion3 = 2131363893;

  @IdRes
  public static final int llMemberForChoose = 2131363898;

  @IdRes
  public static final int llMemberForRoom = 2131363899;

  @IdRes
  public static final int llMessage = 2131363901;

  @IdRes
  public static final int llMsgContentRoot = 2131363903;

  @IdRes
  public static final int llMsgTextRoot = 2131363904;

  @IdRes
  public static final int llMsgThumbProgress = 2131363905;

  @IdRes
  public static final int llMsgTitle = 2131363906;

  @IdRes
  public static final int llMusicTop = 2131363908;

  @IdRes
  public static final int llName = 2131363911;

  @IdRes
  public static final int llNamingTitle = 2131363912;

  @IdRes
  public static final int llNew = 2131363913;

  @IdRes
  public static final int llNickname = 2131363915;

  @IdRes
  public static final int llNormalArea = 2131363918;

  @IdRes
  public static final int llNotificationContainer = 2131363920;

  /**
   * Set to 2131363922 in the static block, between llNotificationContainer (2131363920) and
   * llOperate (2131363925).
   */
  public static final int llNumber;

  @IdRes
  public static final int llOperate = 2131363925;

  @IdRes
  public static final int llOrder = 2131363928;

  @IdRes
  public static final int llPaletteRoot = 2131363930;

  @IdRes
  public static final int llPartyRoot = 2131363931;

  @IdRes
  public static final int llPeople = 2131363932;

  @IdRes
  public static final int llPhoto = 2131363934;

  @IdRes
  public static final int llPintuRoot = 2131363936;

  @IdRes
  public static final int llPlayContent = 2131363937;

  @IdRes
  public static final int llPoster = 2131363939;

  @IdRes
  public static final int llPriceArea = 2131363940;

  @IdRes
  public static final int llPublishToolbar = 2131363946;

  @IdRes
  public static final int llQuestion = 2131363951;

  @IdRes
  public static final int llReceiveArea = 2131363958;

  @IdRes
  public static final int llReport = 2131363967;

  @IdRes
  public static final int llRoot = 2131363973;

  @IdRes
  public static final int llRootView = 2131363975;

  @IdRes
  public static final int llSearch = 2131363977;

  @IdRes
  public static final int llSearch1 = 2131363978;

  @IdRes
  public static final int llSearch2 = 2131363979;

  @IdRes
  public static final int llSearchResult = 2131363980;

  @IdRes
  public static final int llSecondContent = 2131363982;

  @IdRes
  public static final int llSend = 2131363985;

  @IdRes
  public static final int llSetGroup = 2131363986;

  @IdRes
  public static final int llShareExtend = 2131363994;

  @IdRes
  public static final int llSocial = 2131363998;

  @IdRes
  public static final int llStart = 2131364001;

  @IdRes
  public static final int llTagArea = 2131364008;

  @IdRes
  public static final int llTagSexAndAge = 2131364010;

  /**
   * Set to 2131364012 in the static block; llTask, llTaskLove and llTaskUndone take 2131364012,
   * 2131364013 and 2131364015.
   */
  public static final int llTask;

  /**
   * Set to 2131364013 in the static block.
   */
  public static final int llTaskLove;

  /**
   * Set to 2131364015 in the static block, one below llTeamAnnounce (2131364016).
   */
  public static final int llTaskUndone;

  @IdRes
  public static final int llTeamAnnounce = 2131364016;

  @IdRes
  public static final int llThirdContent = 2131364019;

  @IdRes
  public static final int llTime = 2131364021;

  @IdRes
  public static final int llTipAddFriend = 2131364023;

  @IdRes
  public static final int llTipContainer = 2131364024;

  @IdRes
  public static final int llTipLoveTask = 2131364025;

  @IdRes
  public static final int llTipResult = 2131364026;

  @IdRes
  public static final int llTipTrend = 2131364027;

  @IdRes
  public static final int llTitle = 2131364028;

  @IdRes
  public static final int llTop = 2131364032;

  @IdRes
  public static final int llTopTip = 2131364034;

  @IdRes
  public static final int llTransfer = 2131364037;

  @IdRes
  public static final int llTwo = 2131364040;

  @IdRes
  public static final int llVipRenewArea = 2131364045;

  @IdRes
  public static final int llVisitor = 2131364046;

  @IdRes
  public static final int llVoiceTip = 2131364048;

  @IdRes
  public static final int llWaveRoot = 2131364050;

  @IdRes
  public static final int llWaveStatus = 2131364051;

  @IdRes
  public static final int ll_color = 2131364053;

  @IdRes
  public static final int ll_menu = 2131364054;

  @IdRes
  public static final int load_more_load_end_view = 2131364055;

  @IdRes
  public static final int load_more_load_fail_view = 2131364056;

  @IdRes
  public static final int load_more_loading_view = 2131364057;

  @IdRes
  public static final int loading = 2131364058;

  @IdRes
  public static final int loadingView = 2131364059;

  @IdRes
  public static final int loading_progress = 2131364060;

  @IdRes
  public static final int lock = 2131364061;

  @IdRes
  public static final int luckyGiftGuideArea = 2131364066;

  @IdRes
  public static final int mVideo = 2131364084;

  @IdRes
  public static final int m_back_line = 2131364086;

  @IdRes
  public static final int m_bar_root_view = 2131364087;

  @IdRes
  public static final int m_bottom_bar = 2131364088;

  @IdRes
  public static final int m_bottom_layout = 2131364089;

  @IdRes
  public static final int m_root_view = 2131364090;

  @IdRes
  public static final int m_second_level_menu = 2131364091;

  @IdRes
  public static final int m_seek_bar = 2131364092;

  @IdRes
  public static final int m_selector = 2131364093;

  @IdRes
  public static final int m_selector_root = 2131364094;

  @IdRes
  public static final int m_tool_bar = 2131364095;

  @IdRes
  public static final int m_tool_bar_bottom_line = 2131364096;

  @IdRes
  public static final int m_top_bar = 2131364097;

  @IdRes
  public static final int m_top_bar_layout = 2131364098;

  @IdRes
  public static final int marketDealRootView = 2131364117;

  @IdRes
  public static final int marketHeaderArea = 2131364118;

  @IdRes
  public static final int marketOrderArea = 2131364119;

  @IdRes
  public static final int mask_imageview = 2131364123;

  @IdRes
  public static final int masked = 2131364124;

  @IdRes
  public static final int matchTagView = 2131364139;

  @IdRes
  public static final int memberArea = 2131364140;

  @IdRes
  public static final int menu_crop = 2131364142;

  @IdRes
  public static final int menu_icon = 2131364143;

  @IdRes
  public static final int menu_loader = 2131364144;

  @IdRes
  public static final int message = 2131364145;

  @IdRes
  public static final int middle = 2131364147;

  @IdRes
  public static final int mine_avatar = 2131364150;

  @IdRes
  public static final int mini = 2131364151;

  @IdRes
  public static final int mixed = 2131364153;

  @IdRes
  public static final int mjButton = 2131364154;

  @IdRes
  public static final int modify_relation_btn = 2131364155;

  @IdRes
  public static final int monospace = 2131364156;

  @IdRes
  public static final int month_grid = 2131364157;

  @IdRes
  public static final int month_navigation_bar = 2131364158;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131364159;

  @IdRes
  public static final int month_navigation_next = 2131364160;

  @IdRes
  public static final int month_navigation_previous = 2131364161;

  @IdRes
  public static final int month_title = 2131364162;

  @IdRes
  public static final int msgArea = 2131364163;

  @IdRes
  public static final int msgProgressBar = 2131364164;

  @IdRes
  public static final int msgProgressText = 2131364165;

  @IdRes
  public static final int msgTab = 2131364166;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131364167;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131364168;

  @IdRes
  public static final int mtrl_calendar_frame = 2131364169;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131364170;

  @IdRes
  public static final int mtrl_calendar_months = 2131364171;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131364172;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131364173;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131364174;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131364175;

  @IdRes
  public static final int mtrl_child_content_container = 2131364176;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131364177;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131364178;

  @IdRes
  public static final int mtrl_picker_header = 2131364179;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131364180;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131364181;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131364182;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131364183;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131364184;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131364185;

  @IdRes
  public static final int mtrl_picker_title_text = 2131364186;

  @IdRes
  public static final int multiply = 2131364187;

  @IdRes
  public static final int naars_accapt_btn = 2131364191;

  @IdRes
  public static final int naars_avatar = 2131364192;

  @IdRes
  public static final int naars_exchange_text = 2131364193;

  @IdRes
  public static final int naars_name = 2131364194;

  @IdRes
  public static final int naars_receive_op_container = 2131364195;

  @IdRes
  public static final int naars_reject_btn = 2131364196;

  @IdRes
  public static final int naars_relation_to_him_text = 2131364197;

  @IdRes
  public static final int naars_relation_to_him_title = 2131364198;

  @IdRes
  public static final int naars_relation_to_you_text = 2131364199;

  @IdRes
  public static final int naars_relation_to_you_title = 2131364200;

  @IdRes
  public static final int naars_send_btn = 2131364201;

  @IdRes
  public static final int name_layout = 2131364202;

  @IdRes
  public static final int name_textview = 2131364203;

  @IdRes
  public static final int narcm_fetter_imageview = 2131364204;

  @IdRes
  public static final int navigation_header_container = 2131364205;

  @IdRes
  public static final int net_warning_layout = 2131364206;

  @IdRes
  public static final int never = 2131364207;

  @IdRes
  public static final int next = 2131364208;

  @IdRes
  public static final int nicm_avatar = 2131364209;

  @IdRes
  public static final int nicm_item_root = 2131364210;

  @IdRes
  public static final int nicm_name_textview = 2131364211;

  @IdRes
  public static final int none = 2131364213;

  @IdRes
  public static final int normal = 2131364214;

  @IdRes
  public static final int noticeArea = 2131364215;

  @IdRes
  public static final int notification_background = 2131364216;

  @IdRes
  public static final int notification_main_column = 2131364217;

  @IdRes
  public static final int notification_main_column_container = 2131364218;

  @IdRes
  public static final int notifySettingArea = 2131364219;

  @IdRes
  public static final int notifyViewAnim = 2131364220;

  @IdRes
  public static final int number = 2131364222;

  @IdRes
  public static final int numberPassword = 2131364223;

  @IdRes
  public static final int numberPicker = 2131364224;

  @IdRes
  public static final int nvcm_circle_0 = 2131364225;

  @IdRes
  public static final int nvcm_circle_1 = 2131364226;

  @IdRes
  public static final int nvcm_circle_2 = 2131364227;

  @IdRes
  public static final int off = 2131364228;

  @IdRes
  public static final int on = 2131364230;

  @IdRes
  public static final int one = 2131364231;

  /**
   * Set to 2131364234 in the static block, between one (2131364231) and option_guide_layout
   * (2131364239).
   */
  public static final int operateArea;

  @IdRes
  public static final int option_guide_layout = 2131364239;

  @IdRes
  public static final int option_preview_layout = 2131364240;

  @IdRes
  public static final int outline = 2131364245;

  @IdRes
  public static final int oval = 2131364246;

  @IdRes
  public static final int packed = 2131364247;

  @IdRes
  public static final int parallax = 2131364253;

  @IdRes
  public static final int parent = 2131364254;

  @IdRes
  public static final int parentPanel = 2131364255;

  @IdRes
  public static final int parent_matrix = 2131364256;

  @IdRes
  public static final int partyShadowArea = 2131364257;

  @IdRes
  public static final int password_toggle = 2131364259;

  @IdRes
  public static final int percent = 2131364265;

  @IdRes
  public static final int performance = 2131364266;

  @IdRes
  public static final int personCardArea = 2131364268;

  @IdRes
  public static final int personIvAvatar = 2131364269;

  @IdRes
  public static final int personIvDecorate = 2131364270;

  @IdRes
  public static final int personIvJail = 2131364271;

  @IdRes
  public static final int personIvSVGA = 2131364272;

  @IdRes
  public static final int personWaveAnim = 2131364273;

  /**
   * Set to 2131364274 in the static block, between personWaveAnim (2131364273) and photoView
   * (2131364275).
   */
  public static final int photoArea;

  @IdRes
  public static final int photoView = 2131364275;

  @IdRes
  public static final int pin = 2131364277;

  @IdRes
  public static final int player_view = 2131364281;

  @IdRes
  public static final int pressed = 2131364283;

  @IdRes
  public static final int preview = 2131364284;

  @IdRes
  public static final int preview_full_layout = 2131364285;

  @IdRes
  public static final int preview_half_layout = 2131364286;

  @IdRes
  public static final int pro_percent = 2131364294;

  @IdRes
  public static final int progress = 2131364296;

  @IdRes
  public static final int progressHand = 2131364298;

  @IdRes
  public static final int progress_bar = 2131364300;

  @IdRes
  public static final int progress_circular = 2131364301;

  @IdRes
  public static final int progress_frame = 2131364302;

  @IdRes
  public static final int progress_horizontal = 2131364303;

  @IdRes
  public static final int progressbar = 2131364304;

  @IdRes
  public static final int propaganda = 2131364305;

  @IdRes
  public static final int propaganda_content = 2131364307;

  /**
   * Set to 2131364309 in the static block, above propaganda_content (2131364307).
   */
  public static final int protocolArea;

  /**
   * Set to 2131364311 in the static block, below push_big_bigtext_defaultView (2131364313).
   */
  public static final int publishToolbar;

  @IdRes
  public static final int push_big_bigtext_defaultView = 2131364313;

  @IdRes
  public static final int push_big_bigview_defaultView = 2131364314;

  @IdRes
  public static final int push_big_defaultView = 2131364315;

  @IdRes
  public static final int push_big_notification = 2131364316;

  @IdRes
  public static final int push_big_notification_content = 2131364317;

  @IdRes
  public static final int push_big_notification_date = 2131364318;

  @IdRes
  public static final int push_big_notification_icon = 2131364319;

  @IdRes
  public static final int push_big_notification_icon2 = 2131364320;

  @IdRes
  public static final int push_big_notification_title = 2131364321;

  @IdRes
  public static final int push_big_pic_default_Content = 2131364322;

  @IdRes
  public static final int push_big_text_notification_area = 2131364323;

  @IdRes
  public static final int push_pure_bigview_banner = 2131364324;

  @IdRes
  public static final int push_pure_bigview_expanded = 2131364325;

  @IdRes
  public static final int puzzle = 2131364326;

  @IdRes
  public static final int puzzle_view = 2131364327;

  @IdRes
  public static final int qqArea = 2131364328;

  @IdRes
  public static final int radio = 2131364335;

  /**
   * Set to 2131364336 in the static block, between radio (2131364335) and rcAvatar (2131364343).
   */
  public static final int ratingBar;

  @IdRes
  public static final int rcAvatar = 2131364343;

  @IdRes
  public static final int rcChat = 2131364346;

  @IdRes
  public static final int rcChoose = 2131364347;

  @IdRes
  public static final int rcFamily = 2131364351;

  @IdRes
  public static final int rcFriend = 2131364352;

  @IdRes
  public static final int recordingView = 2131364380;

  @IdRes
  public static final int rect = 2131364381;

  @IdRes
  public static final int rectangle = 2131364382;

  /**
   * recyclerview, recyclerview2 and recyclerview3 are 2131364384 to 2131364386; these names and
   * their case must match the layout exactly.
   */
  @IdRes
  public static final int recyclerview = 2131364384;

  @IdRes
  public static final int recyclerview2 = 2131364385;

  @IdRes
  public static final int recyclerview3 = 2131364386;

  @IdRes
  public static final int redEye = 2131364387;

  @IdRes
  public static final int relationView = 2131364392;

  /**
   * Set to 2131364396 in the static block, between relationView (2131364392) and right
   * (2131364400).
   */
  public static final int restTimeArea;

  @IdRes
  public static final int right = 2131364400;

  @IdRes
  public static final int right_avatar = 2131364404;

  @IdRes
  public static final int right_background = 2131364405;

  @IdRes
  public static final int right_city = 2131364406;

  @IdRes
  public static final int right_guide = 2131364407;

  @IdRes
  public static final int right_icon = 2131364408;

  @IdRes
  public static final int right_left = 2131364409;

  @IdRes
  public static final int right_name = 2131364410;

  @IdRes
  public static final int right_relation_name = 2131364411;

  @IdRes
  public static final int right_side = 2131364412;

  @IdRes
  public static final int right_time = 2131364413;

  @IdRes
  public static final int ripple = 2131364414;

  /**
   * Set to 2131364420 in the static block, between ripple (2131364414) and rlContent (2131364421).
   */
  public static final int rlBoyAvatar;

  @IdRes
  public static final int rlContent = 2131364421;

  @IdRes
  public static final int rlFamilyArea = 2131364424;

  @IdRes
  public static final int rlFriendCp = 2131364432;

  /**
   * Set to 2131364433 in the static block, between rlFriendCp (2131364432) and rlH5 (2131364434).
   */
  public static final int rlGirlAvatar;

  @IdRes
  public static final int rlH5 = 2131364434;

  @IdRes
  public static final int rlHongbaoMask = 2131364435;

  @IdRes
  public static final int rlInput = 2131364436;

  @IdRes
  public static final int rlLevel = 2131364438;

  /**
   * Set to 2131364440 in the static block, between rlLevel (2131364438) and rlShareArea
   * (2131364453).
   */
  public static final int rlMember;

  @IdRes
  public static final int rlShareArea = 2131364453;

  @IdRes
  public static final int rlStickerArea = 2131364454;

  /**
   * Set to 2131364457 in the static block, between rlStickerArea (2131364454) and rl_close
   * (2131364462).
   */
  public static final int rlTitle;

  @IdRes
  public static final int rl_close = 2131364462;

  @IdRes
  public static final int rl_permissions_view = 2131364463;

  @IdRes
  public static final int roomMemberArea = 2131364465;

  @IdRes
  public static final int rootView = 2131364471;

  @IdRes
  public static final int root_view_album_items = 2131364472;

  @IdRes
  public static final int rotate_scroll_wheel = 2131364473;

  @IdRes
  public static final int rotatingPlane = 2131364474;

  @IdRes
  public static final int round = 2131364475;

  @IdRes
  public static final int rounded = 2131364476;

  @IdRes
  public static final int rounded_rectangle = 2131364477;

  @IdRes
  public static final int rvCheckMember = 2131364482;

  /**
   * Set to 2131364483 in the static block, one above rvCheckMember (2131364482).
   */
  public static final int rvContent;

  /**
   * Set to 2131364488 in the static block, below rvDialogList (2131364491).
   */
  public static final int rvCpStory;

  @IdRes
  public static final int rvDialogList = 2131364491;

  @IdRes
  public static final int rvEmojiContainer = 2131364494;

  @IdRes
  public static final int rvFamily = 2131364495;

  @IdRes
  public static final int rvGift = 2131364496;

  @IdRes
  public static final int rvMatchMessage = 2131364501;

  @IdRes
  public static final int rvMember = 2131364502;

  @IdRes
  public static final int rvMessage = 2131364503;

  @IdRes
  public static final int rvMusic = 2131364504;

  @IdRes
  public static final int rvOthers = 2131364507;

  @IdRes
  public static final int rvPasserby = 2131364509;

  @IdRes
  public static final int rvRecent = 2131364519;

  @IdRes
  public static final int rvRelationList = 2131364521;

  @IdRes
  public static final int rvSearch = 2131364524;

  @IdRes
  public static final int rv_album_items = 2131364535;

  @IdRes
  public static final int rv_photos = 2131364536;

  @IdRes
  public static final int rv_preview_selected_photos = 2131364537;

  @IdRes
  public static final int rv_puzzle_template = 2131364538;

  @IdRes
  public static final int sCheck = 2131364539;

  @IdRes
  public static final int sans = 2131364544;

  @IdRes
  public static final int save_non_transition_alpha = 2131364546;

  @IdRes
  public static final int save_overlay_view = 2131364547;

  @IdRes
  public static final int scale = 2131364558;

  @IdRes
  public static final int scale_down = 2131364560;

  @IdRes
  public static final int scale_scroll_wheel = 2131364561;

  @IdRes
  public static final int screen = 2131364562;

  @IdRes
  public static final int scroll = 2131364563;

  @IdRes
  public static final int scrollIndicatorDown = 2131364564;

  @IdRes
  public static final int scrollIndicatorUp = 2131364565;

  @IdRes
  public static final int scrollView = 2131364566;

  @IdRes
  public static final int scroll_layout = 2131364567;

  @IdRes
  public static final int scrollable = 2131364568;

  @IdRes
  public static final int search = 2131364570;

  @IdRes
  public static final int searchList = 2131364571;

  @IdRes
  public static final int searchRoot = 2131364572;

  /**
   * Set to 2131364573 in the static block, between searchRoot (2131364572) and search_badge
   * (2131364574).
   */
  public static final int searchView;

  @IdRes
  public static final int search_badge = 2131364574;

  @IdRes
  public static final int search_bar = 2131364575;

  @IdRes
  public static final int search_button = 2131364576;

  @IdRes
  public static final int search_close_btn = 2131364577;

  @IdRes
  public static final int search_edit_frame = 2131364578;

  @IdRes
  public static final int search_go_btn = 2131364579;

  @IdRes
  public static final int search_mag_icon = 2131364580;

  @IdRes
  public static final int search_plate = 2131364581;

  @IdRes
  public static final int search_src_text = 2131364582;

  @IdRes
  public static final int search_voice_btn = 2131364583;

  @IdRes
  public static final int second = 2131364586;

  @IdRes
  public static final int seekBar = 2131364589;

  @IdRes
  public static final int select_dialog_listview = 2131364591;

  @IdRes
  public static final int selected = 2131364592;

  @IdRes
  public static final int serif = 2131364594;

  /**
   * Set to 2131364598 in the static block, between serif (2131364594) and shader (2131364601).
   */
  public static final int sexArea;

  @IdRes
  public static final int shader = 2131364601;

  @IdRes
  public static final int sharePropagandaView = 2131364602;

  @IdRes
  public static final int shortcut = 2131364603;

  @IdRes
  public static final int showCustom = 2131364604;

  @IdRes
  public static final int showHome = 2131364605;

  @IdRes
  public static final int showTitle = 2131364608;

  @IdRes
  public static final int size_layout = 2131364612;

  @IdRes
  public static final int skyLayout = 2131364614;

  @IdRes
  public static final int slNumber = 2131364621;

  @IdRes
  public static final int slide = 2131364623;

  @IdRes
  public static final int sliverArea = 2131364624;

  @IdRes
  public static final int small = 2131364625;

  @IdRes
  public static final int smallLabel = 2131364626;

  /**
   * Set to 2131364627 in the static block, between smallLabel (2131364626) and snSend
   * (2131364628).
   */
  public static final int smasherView;

  @IdRes
  public static final int snSend = 2131364628;

  @IdRes
  public static final int snackbar_action = 2131364629;

  @IdRes
  public static final int snackbar_text = 2131364630;

  @IdRes
  public static final int snap = 2131364631;

  @IdRes
  public static final int softinput_edittext = 2131364633;

  /**
   * Set to 2131364635 in the static block, between softinput_edittext (2131364633) and
   * source_avatar (2131364636).
   */
  public static final int soundPlayView;

  @IdRes
  public static final int source_avatar = 2131364636;

  @IdRes
  public static final int source_name = 2131364637;

  @IdRes
  public static final int source_tag = 2131364638;

  @IdRes
  public static final int spacer = 2131364640;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131364641;

  @IdRes
  public static final int split_action_bar = 2131364642;

  @IdRes
  public static final int spread = 2131364643;

  @IdRes
  public static final int spread_inside = 2131364644;

  @IdRes
  public static final int square = 2131364645;

  @IdRes
  public static final int src_atop = 2131364647;

  @IdRes
  public static final int src_in = 2131364648;

  @IdRes
  public static final int src_over = 2131364649;

  @IdRes
  public static final int start = 2131364654;

  @IdRes
  public static final int start_play = 2131364657;

  @IdRes
  public static final int state_aspect_ratio = 2131364658;

  @IdRes
  public static final int state_rotate = 2131364659;

  @IdRes
  public static final int state_scale = 2131364660;

  @IdRes
  public static final int status_btn = 2131364661;

  @IdRes
  public static final int statusbarutil_fake_status_bar_view = 2131364662;

  @IdRes
  public static final int statusbarutil_translucent_view = 2131364663;

  @IdRes
  public static final int sticky_content = 2131364666;

  @IdRes
  public static final int sticky_header = 2131364667;

  @IdRes
  public static final int sticky_layout = 2131364668;

  @IdRes
  public static final int stop_fullscreen = 2131364669;

  @IdRes
  public static final int stretch = 2131364670;

  @IdRes
  public static final int stroke = 2131364671;

  @IdRes
  public static final int submenuarrow = 2131364672;

  @IdRes
  public static final int submit_area = 2131364673;

  @IdRes
  public static final int superLayoutNotify = 2131364676;

  /**
   * swBan is an inline constant, while its neighbours swMessage and swTop are blank finals set in
   * the static block.
   */
  @IdRes
  public static final int swBan = 2131364680;

  /**
   * Set to 2131364682 in the static block, two above swBan (2131364680).
   */
  public static final int swMessage;

  /**
   * Set to 2131364684 in the static block, one below swap (2131364685).
   */
  public static final int swTop;

  @IdRes
  public static final int swap = 2131364685;

  @IdRes
  public static final int swipeRefresh = 2131364686;

  @IdRes
  public static final int swipeRefresh2 = 2131364687;

  @IdRes
  public static final int swipeRefresh3 = 2131364688;

  @IdRes
  public static final int swtJoin = 2131364692;

  @IdRes
  public static final int swtVisitor = 2131364693;

  @IdRes
  public static final int sys_time = 2131364694;

  /**
   * Set to 2131364699 in the static block; tablayout in all lower case is a different id,
   * 2131364707.
   */
  public static final int tabLayout;

  @IdRes
  public static final int tabMain = 2131364700;

  @IdRes
  public static final int tabMode = 2131364701;

  /**
   * Differs from tabLayout only in case and has its own value, 2131364707.
   */
  @IdRes
  public static final int tablayout = 2131364707;

  @IdRes
  public static final int tagData = 2131364708;

  @IdRes
  public static final int tagData1 = 2131364709;

  @IdRes
  public static final int tagData2 = 2131364710;

  @IdRes
  public static final int tagViewAtt = 2131364711;

  @IdRes
  public static final int tag_accessibility_actions = 2131364712;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131364713;

  @IdRes
  public static final int tag_accessibility_heading = 2131364714;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131364715;

  @IdRes
  public static final int tag_id = 2131364716;

  @IdRes
  public static final int tag_identify = 2131364717;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131364718;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131364719;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131364720;

  @IdRes
  public static final int tag_parentIdentify = 2131364721;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131364722;

  @IdRes
  public static final int tag_state_description = 2131364723;

  @IdRes
  public static final int tag_transition_group = 2131364724;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131364725;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131364726;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131364727;

  @IdRes
  public static final int take_full_pic_icon = 2131364731;

  @IdRes
  public static final int take_left_pic_icon = 2131364732;

  @IdRes
  public static final int take_picture = 2131364733;

  @IdRes
  public static final int take_picture_layout = 2131364734;

  @IdRes
  public static final int take_picture_left = 2131364735;

  @IdRes
  public static final int take_picture_right = 2131364736;

  @IdRes
  public static final int take_right_pic_icon = 2131364737;

  @IdRes
  public static final int target_avatar = 2131364738;

  @IdRes
  public static final int target_name = 2131364739;

  @IdRes
  public static final int target_tag = 2131364740;

  /**
   * Set to 2131364741 in the static block, between target_tag (2131364740) and template_list
   * (2131364742).
   */
  public static final int taskArea;

  @IdRes
  public static final int template_list = 2131364742;

  @IdRes
  public static final int template_name = 2131364743;

  @IdRes
  public static final int template_thumb = 2131364744;

  @IdRes
  public static final int test_checkbox_android_button_tint = 2131364745;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131364746;

  @IdRes
  public static final int text = 2131364747;

  @IdRes
  public static final int text2 = 2131364748;

  @IdRes
  public static final int textPassword = 2131364750;

  @IdRes
  public static final int textSpacerNoButtons = 2131364751;

  @IdRes
  public static final int textSpacerNoTitle = 2131364752;

  @IdRes
  public static final int textViewAlreadyRead = 2131364754;

  @IdRes
  public static final int text_input_end_icon = 2131364755;

  @IdRes
  public static final int text_input_start_icon = 2131364756;

  @IdRes
  public static final int text_view_crop = 2131364757;

  @IdRes
  public static final int text_view_rotate = 2131364758;

  @IdRes
  public static final int text_view_scale = 2131364759;

  @IdRes
  public static final int textinput_counter = 2131364760;

  @IdRes
  public static final int textinput_error = 2131364761;

  @IdRes
  public static final int textinput_helper_text = 2131364762;

  @IdRes
  public static final int texture_view = 2131364763;

  @IdRes
  public static final int thinWorm = 2131364764;

  @IdRes
  public static final int third = 2131364765;

  @IdRes
  public static final int third_app_dl_progress_text = 2131364768;

  @IdRes
  public static final int third_app_dl_progressbar = 2131364769;

  @IdRes
  public static final int third_app_warn_text = 2131364770;

  @IdRes
  public static final int three = 2131364771;

  @IdRes
  public static final int threeBounce = 2131364772;

  @IdRes
  public static final int thumb = 2131364773;

  @IdRes
  public static final int time = 2131364774;

  /**
   * Set to 2131364775 in the static block, one below tipArea1 (2131364776), which is an inline
   * constant.
   */
  public static final int tipArea;

  @IdRes
  public static final int tipArea1 = 2131364776;

  @IdRes
  public static final int tipViewStub = 2131364785;

  @IdRes
  public static final int tip_dialog_rl = 2131364786;

  @IdRes
  public static final int title = 2131364789;

  @IdRes
  public static final int titleDividerNoCustom = 2131364790;

  /**
   * Set to 2131364794 in the static block, between titleDividerNoCustom (2131364790) and
   * title_container (2131364795).
   */
  public static final int titleView;

  @IdRes
  public static final int title_container = 2131364795;

  @IdRes
  public static final int title_template = 2131364796;

  @IdRes
  public static final int tl_br = 2131364800;

  @IdRes
  public static final int tmAvatar = 2131364801;

  @IdRes
  public static final int toolbar = 2131364803;

  @IdRes
  public static final int toolbar_title = 2131364805;

  @IdRes
  public static final int top = 2131364806;

  @IdRes
  public static final int topPanel = 2131364807;

  /**
   * Set to 2131364808 in the static block, between topPanel (2131364807) and top_bottom
   * (2131364809).
   */
  public static final int topSpace;

  @IdRes
  public static final int top_bottom = 2131364809;

  @IdRes
  public static final int torch = 2131364811;

  @IdRes
  public static final int total_time = 2131364812;

  @IdRes
  public static final int touch_outside = 2131364816;

  @IdRes
  public static final int tr_bl = 2131364818;

  @IdRes
  public static final int transition_current_scene = 2131364819;

  @IdRes
  public static final int transition_layout_save = 2131364820;

  @IdRes
  public static final int transition_position = 2131364821;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131364822;

  @IdRes
  public static final int transition_transform = 2131364823;

  @IdRes
  public static final int trendVoiceView = 2131364827;

  @IdRes
  public static final int tu_preview = 2131364828;

  @IdRes
  public static final int tv1 = 2131364829;

  @IdRes
  public static final int tv2 = 2131364831;

  @IdRes
  public static final int tvAction = 2131364839;

  @IdRes
  public static final int tvAdd = 2131364844;

  /**
   * Set to 2131364845 in the static block, between tvAdd (2131364844) and tvAddEmoji (2131364846).
   */
  public static final int tvAddAudio;

  @IdRes
  public static final int tvAddEmoji = 2131364846;

  @IdRes
  public static final int tvAddFamily = 2131364847;

  /**
   * Set to 2131364848 in the static block, between tvAddFamily (2131364847) and tvAddFriend
   * (2131364849).
   */
  public static final int tvAddFlag;

  @IdRes
  public static final int tvAddFriend = 2131364849;

  /**
   * Set to 2131364853 in the static block, below tvAlis (2131364855).
   */
  public static final int tvAge;

  @IdRes
  public static final int tvAlis = 2131364855;

  /**
   * Set to 2131364859 in the static block, between tvAlis (2131364855) and tvAmount (2131364860).
   */
  public static final int tvAllTask;

  @IdRes
  public static final int tvAmount = 2131364860;

  @IdRes
  public static final int tvAnimNumber = 2131364861;

  @IdRes
  public static final int tvAnimText = 2131364862;

  /**
   * Set to 2131364865 in the static block, between tvAnimText (2131364862) and tvAnnounceTip
   * (2131364866).
   */
  public static final int tvAnnounce;

  @IdRes
  public static final int tvAnnounceTip = 2131364866;

  @IdRes
  public static final int tvAnswer = 2131364867;

  @IdRes
  public static final int tvAnswerTitle = 2131364869;

  /**
   * Set to 2131364870 in the static block, between tvAnswerTitle (2131364869) and tvAwardCoin
   * (2131364886).
   */
  public static final int tvApply;

  @IdRes
  public static final int tvAwardCoin = 2131364886;

  @IdRes
  public static final int tvAwardContent = 2131364887;

  @IdRes
  public static final int tvBackground = 2131364893;

  /**
   * Set to 2131364902 in the static block, above tvBackground (2131364893).
   */
  public static final int tvBaseLikeCount;

  /**
   * Set to 2131364903 in the static block, below tvBlack (2131364908).
   */
  public static final int tvBaseMaster;

  @IdRes
  public static final int tvBlack = 2131364908;

  @IdRes
  public static final int tvBombContent = 2131364909;

  @IdRes
  public static final int tvBombDetail = 2131364910;

  @IdRes
  public static final int tvBombNumber = 2131364911;

  @IdRes
  public static final int tvBombTitle = 2131364912;

  /**
   * Set to 2131364916 in the static block, between tvBombTitle (2131364912) and tvBuy
   * (2131364918).
   */
  public static final int tvBoyName;

  @IdRes
  public static final int tvBuy = 2131364918;

  /**
   * Set to 2131364920 in the static block, below tvCancel (2131364923).
   */
  public static final int tvBuyRing;

  @IdRes
  public static final int tvCancel = 2131364923;

  @IdRes
  public static final int tvChat = 2131364934;

  @IdRes
  public static final int tvChatSubTitle = 2131364940;

  @IdRes
  public static final int tvChatTitle = 2131364944;

  @IdRes
  public static final int tvCheckAuthority = 2131364948;

  @IdRes
  public static final int tvCheckNumber = 2131364952;

  /**
   * Set to 2131364954 in the static block, between tvCheckNumber (2131364952) and tvChoose
   * (2131364955).
   */
  public static final int tvChecking;

  @IdRes
  public static final int tvChoose = 2131364955;

  @IdRes
  public static final int tvChooseTip = 2131364958;

  /**
   * Set to 2131364961 in the static block, between tvChooseTip (2131364958) and tvClickCount
   * (2131364964).
   */
  public static final int tvCity;

  @IdRes
  public static final int tvClickCount = 2131364964;

  @IdRes
  public static final int tvCloseNotification = 2131364967;

  @IdRes
  public static final int tvCoinNum = 2131364973;

  @IdRes
  public static final int tvCommonLove = 2131364977;

  @IdRes
  public static final int tvCommonNothing = 2131364978;

  @IdRes
  public static final int tvCommonWant = 2131364979;

  @IdRes
  public static final int tvContact = 2131364984;

  /**
   * Set to 2131364985 in the static block, between tvContact (2131364984) and tvCopy (2131364989).
   */
  public static final int tvContent;

  @IdRes
  public static final int tvCopy = 2131364989;

  @IdRes
  public static final int tvCount = 2131364991;

  @IdRes
  public static final int tvCountHint = 2131364993;

  /**
   * Set to 2131364998 in the static block; tvCpAddBoy, tvCpAddGirl and tvCpManage take 2131364998,
   * 2131364999 and 2131365000.
   */
  public static final int tvCpAddBoy;

  /**
   * Set to 2131364999 in the static block.
   */
  public static final int tvCpAddGirl;

  /**
   * Set to 2131365000 in the static block, below tvCustom (2131365005).
   */
  public static final int tvCpManage;

  @IdRes
  public static final int tvCustom = 2131365005;

  @IdRes
  public static final int tvCustomOperate = 2131365007;

  @IdRes
  public static final int tvCustomOperate2 = 2131365008;

  @IdRes
  public static final int tvCustomOperate3 = 2131365009;

  @IdRes
  public static final int tvCustomOperate4 = 2131365010;

  @IdRes
  public static final int tvCustomOperate5 = 2131365011;

  @IdRes
  public static final int tvCustomOperate6 = 2131365012;

  /**
   * Set to 2131365018 in the static block, above tvCustomOperate6 (2131365012).
   */
  public static final int tvDayFlag;

  /**
   * Set to 2131365019 in the static block, below tvDel (2131365025).
   */
  public static final int tvDayRest;

  @IdRes
  public static final int tvDel = 2131365025;

  @IdRes
  public static final int tvDelFriend = 2131365026;

  @IdRes
  public static final int tvDelete = 2131365027;

  /**
   * Set to 2131365030 in the static block, between tvDelete (2131365027) and tvDetail
   * (2131365032).
   */
  public static final int tvDesc;

  @IdRes
  public static final int tvDetail = 2131365032;

  @IdRes
  public static final int tvDialogCancel = 2131365034;

  @IdRes
  public static final int tvDialogContent = 2131365035;

  @IdRes
  public static final int tvDialogEnsure = 2131365036;

  @IdRes
  public static final int tvDialogExp = 2131365038;

  @IdRes
  public static final int tvDialogTitle = 2131365042;

  @IdRes
  public static final int tvDialogWater = 2131365043;

  @IdRes
  public static final int tvDialogueSize = 2131365044;

  @IdRes
  public static final int tvDiamondAmount = 2131365046;

  @IdRes
  public static final int tvDiamondNum = 2131365048;

  @IdRes
  public static final int tvDiamondShow = 2131365049;

  /**
   * Set to 2131365052 in the static block, between tvDiamondShow (2131365049) and tvDownload
   * (2131365057).
   */
  public static final int tvDiscountPrice;

  @IdRes
  public static final int tvDownload = 2131365057;

  @IdRes
  public static final int tvDuration = 2131365063;

  @IdRes
  public static final int tvEdit = 2131365066;

  @IdRes
  public static final int tvEditRelation = 2131365067;

  @IdRes
  public static final int tvEmoji = 2131365069;

  @IdRes
  public static final int tvEmojiName = 2131365070;

  @IdRes
  public static final int tvEmojiSend = 2131365071;

  @IdRes
  public static final int tvEmpty = 2131365072;

  /**
   * Set to 2131365073 in the static block, one above tvEmpty (2131365072).
   */
  public static final int tvEndTip;

  /**
   * Set to 2131365075 in the static block, below tvEnterSpace (2131365077).
   */
  public static final int tvEnsure;

  @IdRes
  public static final int tvEnterSpace = 2131365077;

  @IdRes
  public static final int tvEntryInfo = 2131365078;

  @IdRes
  public static final int tvEntryName = 2131365079;

  /**
   * Set to 2131365085 in the static block, between tvEntryName (2131365079) and tvExpertName
   * (2131365088).
   */
  public static final int tvExpand;

  @IdRes
  public static final int tvExpertName = 2131365088;

  @IdRes
  public static final int tvExpireTime = 2131365089;

  @IdRes
  public static final int tvExportImage = 2131365090;

  @IdRes
  public static final int tvFMember1 = 2131365091;

  @IdRes
  public static final int tvFMember2 = 2131365092;

  @IdRes
  public static final int tvFamily = 2131365093;

  @IdRes
  public static final int tvFamilyContent = 2131365097;

  @IdRes
  public static final int tvFamilyName = 2131365101;

  @IdRes
  public static final int tvFamilyTag = 2131365103;

  @IdRes
  public static final int tvFamilyTime = 2131365104;

  @IdRes
  public static final int tvFamilyTitle = 2131365105;

  @IdRes
  public static final int tvFamilyUnread = 2131365106;

  @IdRes
  public static final int tvFirstName = 2131365122;

  @IdRes
  public static final int tvFirstNum = 2131365123;

  @IdRes
  public static final int tvFirstPillar = 2131365124;

  @IdRes
  public static final int tvFirstTag = 2131365125;

  /**
   * Set to 2131365127 in the static block, between tvFirstTag (2131365125) and tvFloatGiftContent
   * (2131365128).
   */
  public static final int tvFlag;

  @IdRes
  public static final int tvFloatGiftContent = 2131365128;

  @IdRes
  public static final int tvFloatGiftNum = 2131365129;

  @IdRes
  public static final int tvForward = 2131365135;

  @IdRes
  public static final int tvForwardName = 2131365136;

  /**
   * Set to 2131365138 in the static block, above tvForwardName (2131365136).
   */
  public static final int tvFreeRingTip;

  /**
   * Set to 2131365139 in the static block, one below tvFriend (2131365140).
   */
  public static final int tvFreeRingTip2;

  @IdRes
  public static final int tvFriend = 2131365140;

  @IdRes
  public static final int tvFriendContent = 2131365143;

  @IdRes
  public static final int tvFriendName = 2131365144;

  @IdRes
  public static final int tvFriendTime = 2131365145;

  @IdRes
  public static final int tvFriendUnread = 2131365146;

  @IdRes
  public static final int tvFriendYear = 2131365147;

  @IdRes
  public static final int tvFromParty = 2131365148;

  @IdRes
  public static final int tvGiftName = 2131365161;

  @IdRes
  public static final int tvGiftNotice = 2131365162;

  @IdRes
  public static final int tvGiftNum = 2131365163;

  @IdRes
  public static final int tvGiftSend = 2131365165;

  @IdRes
  public static final int tvGiftTip = 2131365166;

  @IdRes
  public static final int tvGiftValue = 2131365167;

  /**
   * Set to 2131365169 in the static block, between tvGiftValue (2131365167) and tvGlobalText
   * (2131365171).
   */
  public static final int tvGirlName;

  @IdRes
  public static final int tvGlobalText = 2131365171;

  @IdRes
  public static final int tvGoldAmount = 2131365175;

  @IdRes
  public static final int tvGoldNum = 2131365178;

  @IdRes
  public static final int tvGroupName = 2131365181;

  @IdRes
  public static final int tvGuJi = 2131365182;

  @IdRes
  public static final int tvGuJiUnread = 2131365183;

  @IdRes
  public static final int tvHandContent1 = 2131365194;

  @IdRes
  public static final int tvHandContent2 = 2131365195;

  @IdRes
  public static final int tvHello = 2131365205;

  @IdRes
  public static final int tvHelp = 2131365206;

  @IdRes
  public static final int tvHide = 2131365207;

  @IdRes
  public static final int tvHongbaoAction = 2131365212;

  @IdRes
  public static final int tvHongbaoContent = 2131365213;

  @IdRes
  public static final int tvHot = 2131365214;

  /**
   * Set to 2131365216 in the static block; tvHourFlag, tvHourRest and tvHourRest2 take 2131365216
   * to 2131365218.
   */
  public static final int tvHourFlag;

  /**
   * Set to 2131365217 in the static block.
   */
  public static final int tvHourRest;

  /**
   * Set to 2131365218 in the static block, below tvID (2131365220).
   */
  public static final int tvHourRest2;

  /**
   * tvID (2131365220) and tvId (2131365223) differ only in case and are separate ids.
   */
  @IdRes
  public static final int tvID = 2131365220;

  @IdRes
  public static final int tvId = 2131365223;

  @IdRes
  public static final int tvIdTip = 2131365227;

  /**
   * Set to 2131365229 in the static block, between tvIdTip (2131365227) and tvInfoRange
   * (2131365231).
   */
  public static final int tvInfo;

  @IdRes
  public static final int tvInfoRange = 2131365231;

  @IdRes
  public static final int tvInfoShare = 2131365232;

  @IdRes
  public static final int tvInteract = 2131365234;

  @IdRes
  public static final int tvInvite = 2131365238;

  /**
   * Set to 2131365239 in the static block, one above tvInvite (2131365238).
   */
  public static final int tvInvite1;

  /**
   * Set to 2131365240 in the static block, one below tvInviteFriend (2131365241).
   */
  public static final int tvInvite2;

  @IdRes
  public static final int tvInviteFriend = 2131365241;

  @IdRes
  public static final int tvInviteMsg = 2131365242;

  @IdRes
  public static final int tvInvitePasserby = 2131365243;

  @IdRes
  public static final int tvItemName = 2131365247;

  @IdRes
  public static final int tvJoin = 2131365251;

  @IdRes
  public static final int tvLevel = 2131365270;

  @IdRes
  public static final int tvLevelTip = 2131365273;

  @IdRes
  public static final int tvLibrary = 2131365274;

  @IdRes
  public static final int tvLimit = 2131365278;

  @IdRes
  public static final int tvLoading = 2131365284;

  @IdRes
  public static final int tvLoveContent = 2131365291;

  @IdRes
  public static final int tvLoveGo = 2131365293;

  /**
   * Set to 2131365310 in the static block, between tvLoveGo (2131365293) and tvManage
   * (2131365313).
   */
  public static final int tvMakeLove;

  @IdRes
  public static final int tvManage = 2131365313;

  @IdRes
  public static final int tvMarketBuy = 2131365321;

  @IdRes
  public static final int tvMarketOperate = 2131365322;

  @IdRes
  public static final int tvMarketOrder = 2131365323;

  @IdRes
  public static final int tvMarketPrice = 2131365324;

  @IdRes
  public static final int tvMarketTel = 2131365325;

  @IdRes
  public static final int tvMarketType = 2131365326;

  @IdRes
  public static final int tvMaskFlag = 2131365328;

  @IdRes
  public static final int tvMatch = 2131365342;

  @IdRes
  public static final int tvMatchAnswer1a = 2131365343;

  @IdRes
  public static final int tvMatchAnswer1b = 2131365344;

  @IdRes
  public static final int tvMatchAnswer2a = 2131365345;

  @IdRes
  public static final int tvMatchAnswer2b = 2131365346;

  @IdRes
  public static final int tvMatchAnswer3a = 2131365347;

  @IdRes
  public static final int tvMatchAnswer3b = 2131365348;

  @IdRes
  public static final int tvMatchContent = 2131365349;

  @IdRes
  public static final int tvMatchGift = 2131365352;

  @IdRes
  public static final int tvMatchLink = 2131365353;

  @IdRes
  public static final int tvMatchMore = 2131365354;

  @IdRes
  public static final int tvMatchQuestion1 = 2131365356;

  @IdRes
  public static final int tvMatchQuestion2 = 2131365357;

  @IdRes
  public static final int tvMatchQuestion3 = 2131365358;

  @IdRes
  public static final int tvMatchTitle = 2131365359;

  @IdRes
  public static final int tvMatchTitle1 = 2131365360;

  @IdRes
  public static final int tvMatchTitle2 = 2131365361;

  @IdRes
  public static final int tvMatchTitle3 = 2131365362;

  @IdRes
  public static final int tvMatchUnread = 2131365363;

  /**
   * Set to 2131365368 in the static block, between tvMatchUnread (2131365363) and tvMemberTitle
   * (2131365371).
   */
  public static final int tvMemberCount;

  @IdRes
  public static final int tvMemberTitle = 2131365371;

  @IdRes
  public static final int tvMiddle = 2131365376;

  @IdRes
  public static final int tvMineActiveLevel = 2131365377;

  @IdRes
  public static final int tvMineFamilyLevel = 2131365378;

  @IdRes
  public static final int tvMinute1 = 2131365385;

  @IdRes
  public static final int tvMinute2 = 2131365386;

  /**
   * Set to 2131365387 in the static block; tvMinuteFlag, tvMinuteRest and tvMinuteRest2 take
   * 2131365387 to 2131365389.
   */
  public static final int tvMinuteFlag;

  /**
   * Set to 2131365388 in the static block.
   */
  public static final int tvMinuteRest;

  /**
   * Set to 2131365389 in the static block, below tvMoment (2131365391).
   */
  public static final int tvMinuteRest2;

  @IdRes
  public static final int tvMoment = 2131365391;

  @IdRes
  public static final int tvMore = 2131365395;

  @IdRes
  public static final int tvMoreCancel = 2131365396;

  @IdRes
  public static final int tvMoreFavor = 2131365397;

  @IdRes
  public static final int tvMoreFirst = 2131365398;

  /**
   * Set to 2131365399 in the static block, between tvMoreFirst (2131365398) and tvMoreTop
   * (2131365401).
   */
  public static final int tvMoreMember;

  @IdRes
  public static final int tvMoreTop = 2131365401;

  @IdRes
  public static final int tvMoveFront = 2131365402;

  @IdRes
  public static final int tvMsgAudioDuration = 2131365403;

  @IdRes
  public static final int tvMsgDetail = 2131365404;

  @IdRes
  public static final int tvMsgNickname = 2131365405;

  @IdRes
  public static final int tvMsgReadFlag = 2131365407;

  @IdRes
  public static final int tvMsgText = 2131365408;

  @IdRes
  public static final int tvMsgTime = 2131365409;

  @IdRes
  public static final int tvMsgTip = 2131365410;

  @IdRes
  public static final int tvMusicInfo = 2131365412;

  @IdRes
  public static final int tvMusicName = 2131365413;

  @IdRes
  public static final int tvMusicTitle = 2131365414;

  @IdRes
  public static final int tvMute = 2131365415;

  /**
   * Set to 2131365430 in the static block, between tvMute (2131365415) and tvNameTip (2131365438).
   */
  public static final int tvName;

  @IdRes
  public static final int tvNameTip = 2131365438;

  @IdRes
  public static final int tvNewTip = 2131365445;

  /**
   * tvNickName (2131365450) is an inline constant, and tvNickname with a lowercase n, two lines
   * down, is a separate blank final.
   */
  @IdRes
  public static final int tvNickName = 2131365450;

  /**
   * Set to 2131365451 in the static block, one above tvNickName, which differs only in case.
   */
  public static final int tvNickname;

  @IdRes
  public static final int tvNotice = 2131365467;

  @IdRes
  public static final int tvNotificationLabel = 2131365473;

  @IdRes
  public static final int tvNotify = 2131365474;

  @IdRes
  public static final int tvNotifyTitle = 2131365475;

  @IdRes
  public static final int tvNotifyUnread = 2131365476;

  @IdRes
  public static final int tvNumber = 2131365478;

  /**
   * tvOK (2131365482) and tvOk (2131365485) differ only in case and are separate ids.
   */
  @IdRes
  public static final int tvOK = 2131365482;

  @IdRes
  public static final int tvObjectName = 2131365483;

  @IdRes
  public static final int tvOk = 2131365485;

  /**
   * Set to 2131365489 in the static block, between tvOk (2131365485) and tvOperate1 (2131365490).
   */
  public static final int tvOperate;

  @IdRes
  public static final int tvOperate1 = 2131365490;

  @IdRes
  public static final int tvOperate2 = 2131365491;

  @IdRes
  public static final int tvOperate3 = 2131365492;

  @IdRes
  public static final int tvOperate4 = 2131365493;

  @IdRes
  public static final int tvOrder = 2131365495;

  @IdRes
  public static final int tvOrderCount = 2131365496;

  /**
   * Set to 2131365500 in the static block, above tvOrderCount (2131365496).
   */
  public static final int tvOriginPrice;

  /**
   * Set to 2131365502 in the static block, below tvPaletteHint (2131365503).
   */
  public static final int tvOwnerName;

  @IdRes
  public static final int tvPaletteHint = 2131365503;

  @IdRes
  public static final int tvPaletteTitle = 2131365504;

  @IdRes
  public static final int tvPeopleNumber = 2131365509;

  @IdRes
  public static final int tvPerfect = 2131365510;

  @IdRes
  public static final int tvPersonName = 2131365514;

  @IdRes
  public static final int tvPersonTitle = 2131365518;

  @IdRes
  public static final int tvPersonUid = 2131365519;

  @IdRes
  public static final int tvPintuText = 2131365526;

  @IdRes
  public static final int tvPintuWait = 2131365527;

  @IdRes
  public static final int tvPlayLength = 2131365530;

  @IdRes
  public static final int tvPoster = 2131365531;

  @IdRes
  public static final int tvPrice = 2131365535;

  @IdRes
  public static final int tvPriceName = 2131365538;

  @IdRes
  public static final int tvPriceNum = 2131365539;

  /**
   * Set to 2131365542 in the static block, above tvPriceNum (2131365539).
   */
  public static final int tvPrivacy;

  /**
   * Set to 2131365543 in the static block, below tvProgressHandLable (2131365550).
   */
  public static final int tvPrivacy1;

  @IdRes
  public static final int tvProgressHandLable = 2131365550;

  @IdRes
  public static final int tvQQ = 2131365560;

  @IdRes
  public static final int tvQuestion = 2131365562;

  @IdRes
  public static final int tvQuestionTitle = 2131365563;

  @IdRes
  public static final int tvQzone = 2131365565;

  @IdRes
  public static final int tvReceived = 2131365583;

  @IdRes
  public static final int tvReceivedDetail = 2131365584;

  @IdRes
  public static final int tvReceivedTip = 2131365585;

  @IdRes
  public static final int tvRecentName = 2131365586;

  @IdRes
  public static final int tvRecharge = 2131365590;

  @IdRes
  public static final int tvRecommend = 2131365591;

  @IdRes
  public static final int tvReject = 2131365597;

  @IdRes
  public static final int tvRelationDesc = 2131365598;

  @IdRes
  public static final int tvRelationTitle = 2131365599;

  @IdRes
  public static final int tvRelease = 2131365600;

  @IdRes
  public static final int tvRemove = 2131365603;

  @IdRes
  public static final int tvRename = 2131365604;

  @IdRes
  public static final int tvReply = 2131365605;

  /**
   * Set to 2131365610 in the static block, between tvReply (2131365605) and tvRevoke (2131365616).
   */
  public static final int tvReport;

  @IdRes
  public static final int tvRevoke = 2131365616;

  @IdRes
  public static final int tvRingDescribe = 2131365626;

  /**
   * Set to 2131365627 in the static block, between tvRingDescribe (2131365626) and tvRingName
   * (2131365628).
   */
  public static final int tvRingInfo;

  @IdRes
  public static final int tvRingName = 2131365628;

  @IdRes
  public static final int tvSearch = 2131365655;

  @IdRes
  public static final int tvSearch2 = 2131365656;

  @IdRes
  public static final int tvSearchRoom = 2131365657;

  @IdRes
  public static final int tvSearchTitle = 2131365658;

  @IdRes
  public static final int tvSecond1 = 2131365662;

  @IdRes
  public static final int tvSecond2 = 2131365663;

  /**
   * Set to 2131365664 in the static block, between tvSecond2 (2131365663) and tvSecondName
   * (2131365666).
   */
  public static final int tvSecondFlag;

  @IdRes
  public static final int tvSecondName = 2131365666;

  @IdRes
  public static final int tvSecondNum = 2131365667;

  @IdRes
  public static final int tvSecondPillar = 2131365668;

  /**
   * Set to 2131365669 in the static block, above tvSecondPillar (2131365668).
   */
  public static final int tvSecondRest;

  /**
   * Set to 2131365670 in the static block, below tvSecondTag (2131365671).
   */
  public static final int tvSecondRest2;

  @IdRes
  public static final int tvSecondTag = 2131365671;

  @IdRes
  public static final int tvSelectNo = 2131365674;

  @IdRes
  public static final int tvSend = 2131365680;

  @IdRes
  public static final int tvSendAccept = 2131365681;

  @IdRes
  public static final int tvSendAll = 2131365682;

  @IdRes
  public static final int tvSendName = 2131365684;

  @IdRes
  public static final int tvService = 2131365685;

  @IdRes
  public static final int tvSetNote = 2131365688;

  @IdRes
  public static final int tvSetNotification = 2131365689;

  /**
   * Set to 2131365693 in the static block, above tvSetNotification (2131365689).
   */
  public static final int tvSex;

  /**
   * Set to 2131365694 in the static block, below tvSheetTitle (2131365699).
   */
  public static final int tvSexAndAge;

  @IdRes
  public static final int tvSheetTitle = 2131365699;

  @IdRes
  public static final int tvShiMen = 2131365700;

  @IdRes
  public static final int tvShowAll = 2131365701;

  @IdRes
  public static final int tvSliverNum = 2131365715;

  @IdRes
  public static final int tvStarNum = 2131365728;

  @IdRes
  public static final int tvStartTime1 = 2131365732;

  @IdRes
  public static final int tvStartTime2 = 2131365733;

  @IdRes
  public static final int tvStartTime3 = 2131365734;

  @IdRes
  public static final int tvStartTime4 = 2131365735;

  @IdRes
  public static final int tvStartTime5 = 2131365736;

  @IdRes
  public static final int tvStartTime6 = 2131365737;

  /**
   * Set to 2131365741 in the static block, above tvStartTime6 (2131365737).
   */
  public static final int tvStatusDesc;

  /**
   * Set to 2131365742 in the static block, below tvStranger (2131365749).
   */
  public static final int tvStatusTitle;

  @IdRes
  public static final int tvStranger = 2131365749;

  @IdRes
  public static final int tvSubTitle = 2131365752;

  @IdRes
  public static final int tvSure = 2131365759;

  @IdRes
  public static final int tvSwitch = 2131365760;

  /**
   * Set to 2131365765 in the static block, between tvSwitch (2131365760) and tvTagAge
   * (2131365769).
   */
  public static final int tvTabTitle;

  @IdRes
  public static final int tvTagAge = 2131365769;

  @IdRes
  public static final int tvTagLevel = 2131365775;

  @IdRes
  public static final int tvTagName = 2131365776;

  @IdRes
  public static final int tvTargetName = 2131365779;

  /**
   * Set to 2131365781 in the static block, above tvTargetName (2131365779); the five tvTask fields
   * run from 2131365781 to 2131365789.
   */
  public static final int tvTaskDesc;

  /**
   * Set to 2131365784 in the static block.
   */
  public static final int tvTaskInfo;

  /**
   * Set to 2131365786 in the static block.
   */
  public static final int tvTaskName;

  /**
   * Set to 2131365787 in the static block.
   */
  public static final int tvTaskOperate;

  /**
   * Set to 2131365789 in the static block, below tvTeam (2131365791).
   */
  public static final int tvTaskUnread;

  @IdRes
  public static final int tvTeam = 2131365791;

  @IdRes
  public static final int tvTeamAnnounce = 2131365792;

  @IdRes
  public static final int tvTeamChange = 2131365793;

  @IdRes
  public static final int tvTeamOrder = 2131365794;

  @IdRes
  public static final int tvTextAll = 2131365796;

  @IdRes
  public static final int tvTextShort = 2131365798;

  @IdRes
  public static final int tvThankful = 2131365799;

  @IdRes
  public static final int tvThirdName = 2131365801;

  @IdRes
  public static final int tvThirdNum = 2131365802;

  @IdRes
  public static final int tvThirdPillar = 2131365803;

  /**
   * Set to 2131365810 in the static block, above tvThirdPillar (2131365803).
   */
  public static final int tvTime;

  /**
   * Set to 2131365815 in the static block, below tvTip (2131365819).
   */
  public static final int tvTimeTip;

  @IdRes
  public static final int tvTip = 2131365819;

  @IdRes
  public static final int tvTip1Guji1 = 2131365820;

  @IdRes
  public static final int tvTip1Guji2 = 2131365821;

  @IdRes
  public static final int tvTipAddButton = 2131365822;

  @IdRes
  public static final int tvTipAddText = 2131365823;

  @IdRes
  public static final int tvTipLabel = 2131365829;

  @IdRes
  public static final int tvTipResult = 2131365830;

  @IdRes
  public static final int tvTipResultButton = 2131365831;

  @IdRes
  public static final int tvTipTrend = 2131365832;

  @IdRes
  public static final int tvTipsClickCount = 2131365834;

  @IdRes
  public static final int tvTipsSend = 2131365835;

  /**
   * Set to 2131365836 in the static block, between tvTipsSend (2131365835) and tvTitleName
   * (2131365838).
   */
  public static final int tvTitle;

  @IdRes
  public static final int tvTitleName = 2131365838;

  @IdRes
  public static final int tvTitleShare = 2131365839;

  @IdRes
  public static final int tvTitleText = 2131365841;

  @IdRes
  public static final int tvToastContent = 2131365842;

  @IdRes
  public static final int tvTypeName = 2131365881;

  @IdRes
  public static final int tvUnReceive = 2131365885;

  @IdRes
  public static final int tvUnread = 2131365890;

  @IdRes
  public static final int tvUnreadCount = 2131365892;

  /**
   * Set to 2131365895 in the static block, between tvUnreadCount (2131365892) and tvVipOutDate
   * (2131365908).
   */
  public static final int tvUserName;

  @IdRes
  public static final int tvVipOutDate = 2131365908;

  @IdRes
  public static final int tvVisitor = 2131365915;

  @IdRes
  public static final int tvVisitorUnread = 2131365919;

  @IdRes
  public static final int tvVoiceTime = 2131365925;

  @IdRes
  public static final int tvVoiceTip = 2131365926;

  @IdRes
  public static final int tvWaitAccept = 2131365929;

  @IdRes
  public static final int tvWaveTitle = 2131365937;

  @IdRes
  public static final int tvWechat = 2131365941;

  @IdRes
  public static final int tv_album_items = 2131365950;

  @IdRes
  public static final int tv_album_name = 2131365951;

  @IdRes
  public static final int tv_album_photos_count = 2131365952;

  @IdRes
  public static final int tv_back = 2131365953;

  @IdRes
  public static final int tv_clear = 2131365954;

  @IdRes
  public static final int tv_done = 2131365955;

  @IdRes
  public static final int tv_edit = 2131365956;

  @IdRes
  public static final int tv_label = 2131365957;

  @IdRes
  public static final int tv_message = 2131365958;

  @IdRes
  public static final int tv_number = 2131365959;

  @IdRes
  public static final int tv_original = 2131365960;

  @IdRes
  public static final int tv_percent = 2131365961;

  @IdRes
  public static final int tv_permission = 2131365962;

  @IdRes
  public static final int tv_preview = 2131365963;

  @IdRes
  public static final int tv_progress_message = 2131365964;

  @IdRes
  public static final int tv_prompt = 2131365965;

  @IdRes
  public static final int tv_puzzle = 2131365966;

  @IdRes
  public static final int tv_sample = 2131365967;

  @IdRes
  public static final int tv_selector = 2131365968;

  @IdRes
  public static final int tv_status = 2131365969;

  @IdRes
  public static final int tv_template = 2131365972;

  @IdRes
  public static final int tv_text_sticker = 2131365973;

  @IdRes
  public static final int tv_title = 2131365974;

  @IdRes
  public static final int tv_type = 2131365975;

  @IdRes
  public static final int two = 2131365977;

  @IdRes
  public static final int type_16_9 = 2131365979;

  @IdRes
  public static final int type_4_3 = 2131365980;

  @IdRes
  public static final int type_center_crop = 2131365981;

  @IdRes
  public static final int type_default = 2131365982;

  @IdRes
  public static final int type_match_parent = 2131365983;

  @IdRes
  public static final int type_original = 2131365984;

  @IdRes
  public static final int typewriting = 2131365985;

  @IdRes
  public static final int ucrop = 2131365986;

  @IdRes
  public static final int ucrop_frame = 2131365987;

  @IdRes
  public static final int ucrop_photobox = 2131365988;

  @IdRes
  public static final int unchecked = 2131365990;

  @IdRes
  public static final int uniform = 2131365991;

  @IdRes
  public static final int unlabeled = 2131365993;

  @IdRes
  public static final int up = 2131365994;

  @IdRes
  public static final int useLogo = 2131365996;

  @IdRes
  public static final int userTagView = 2131365999;

  @IdRes
  public static final int vAvatarLeftShadow = 2131366007;

  @IdRes
  public static final int vAvatarRightShadow = 2131366008;

  @IdRes
  public static final int vBackgroundTrans = 2131366009;

  @IdRes
  public static final int vBg = 2131366013;

  @IdRes
  public static final int vBombMask = 2131366017;

  @IdRes
  public static final int vCancel = 2131366019;

  @IdRes
  public static final int vCheckShadow = 2131366035;

  @IdRes
  public static final int vClickStroke = 2131366036;

  /**
   * Set to 2131366040 in the static block, between vClickStroke (2131366036) and vHead
   * (2131366044).
   */
  public static final int vEmpty;

  @IdRes
  public static final int vHead = 2131366044;

  @IdRes
  public static final int vHongbaoMask = 2131366047;

  @IdRes
  public static final int vIndicator = 2131366048;

  @IdRes
  public static final int vIndicator2 = 2131366049;

  @IdRes
  public static final int vKeyboard = 2131366051;

  /**
   * Set to 2131366053 in the static block, above vKeyboard (2131366051).
   */
  public static final int vLeft;

  /**
   * Set to 2131366054 in the static block, one below vLineH5 (2131366055).
   */
  public static final int vLine;

  @IdRes
  public static final int vLineH5 = 2131366055;

  @IdRes
  public static final int vMsgEmpty = 2131366056;

  @IdRes
  public static final int vMsgLine = 2131366057;

  @IdRes
  public static final int vRelationsLevel = 2131366066;

  /**
   * Set to 2131366067 in the static block, one above vRelationsLevel (2131366066).
   */
  public static final int vRight;

  /**
   * Set to 2131366070 in the static block.
   */
  public static final int vShadow;

  /**
   * Set to 2131366074 in the static block, below vTagSexEmpty (2131366085).
   */
  public static final int vSheetShadow;

  @IdRes
  public static final int vTagSexEmpty = 2131366085;

  /**
   * Set to 2131366092 in the static block; vWave1 and vWave2 are consecutive.
   */
  public static final int vWave1;

  /**
   * Set to 2131366093 in the static block, one below vWhite (2131366094).
   */
  public static final int vWave2;

  @IdRes
  public static final int vWhite = 2131366094;

  @IdRes
  public static final int v_selector = 2131366095;

  @IdRes
  public static final int version_layout = 2131366098;

  @IdRes
  public static final int version_textview = 2131366099;

  @IdRes
  public static final int vertical = 2131366100;

  @IdRes
  public static final int vertical_dash = 2131366101;

  @IdRes
  public static final int video = 2131366110;

  @IdRes
  public static final int videoView = 2131366112;

  @IdRes
  public static final int video_preview = 2131366113;

  /**
   * Set to 2131366119 in the static block, above video_preview (2131366113).
   */
  public static final int viewAnimRoot;

  /**
   * Set to 2131366121 in the static block, one below viewPager (2131366122).
   */
  public static final int viewFlipper;

  /**
   * viewPager (2131366122) and viewpager (2131366153) differ only in case and are separate ids.
   */
  @IdRes
  public static final int viewPager = 2131366122;

  @IdRes
  public static final int viewShadow = 2131366124;

  @IdRes
  public static final int viewStubPersonInfo = 2131366129;

  @IdRes
  public static final int view_offset_helper = 2131366142;

  @IdRes
  public static final int view_overlay = 2131366143;

  @IdRes
  public static final int view_tree_lifecycle_owner = 2131366147;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131366148;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131366149;

  @IdRes
  public static final int viewpager = 2131366153;

  @IdRes
  public static final int visible = 2131366160;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131366161;

  @IdRes
  public static final int vkcNameUnread = 2131366163;

  @IdRes
  public static final int vkc_arrow = 2131366164;

  @IdRes
  public static final int vkc_check = 2131366165;

  @IdRes
  public static final int vkc_icon = 2131366166;

  @IdRes
  public static final int vkc_name = 2131366167;

  @IdRes
  public static final int vkc_name_tag = 2131366168;

  @IdRes
  public static final int vkc_subname = 2131366169;

  @IdRes
  public static final int vkc_tip = 2131366170;

  @IdRes
  public static final int vkc_unread = 2131366171;

  @IdRes
  public static final int vkc_value = 2131366172;

  /**
   * Set to 2131366176 in the static block, between vkc_value (2131366172) and voiceBg1
   * (2131366177).
   */
  public static final int voiceArea;

  @IdRes
  public static final int voiceBg1 = 2131366177;

  @IdRes
  public static final int voiceBg2 = 2131366178;

  @IdRes
  public static final int voiceLineLeft = 2131366181;

  @IdRes
  public static final int voiceLineRight = 2131366182;

  @IdRes
  public static final int voiceSoundView = 2131366184;

  /**
   * voiceViewAimator (2131366186) and voiceViewAnimator (2131366187) differ by one letter and hold
   * different ids, so each layout and lookup must use the exact spelling.
   */
  @IdRes
  public static final int voiceViewAimator = 2131366186;

  @IdRes
  public static final int voiceViewAnimator = 2131366187;

  @IdRes
  public static final int vpEmojiContainer = 2131366201;

  @IdRes
  public static final int wanderingCubes = 2131366209;

  @IdRes
  public static final int wave = 2131366211;

  @IdRes
  public static final int waveShadowArea = 2131366212;

  @IdRes
  public static final int wb_input_finish = 2131366213;

  /**
   * webView (2131366214) and web_view (2131366215) are distinct ids despite the similar names.
   */
  @IdRes
  public static final int webView = 2131366214;

  @IdRes
  public static final int web_view = 2131366215;

  @IdRes
  public static final int wechatArea = 2131366216;

  @IdRes
  public static final int wheel_date_picker_day = 2131366222;

  @IdRes
  public static final int wheel_date_picker_day_tv = 2131366223;

  @IdRes
  public static final int wheel_date_picker_month = 2131366224;

  @IdRes
  public static final int wheel_date_picker_month_tv = 2131366225;

  @IdRes
  public static final int wheel_date_picker_year = 2131366226;

  @IdRes
  public static final int wheel_date_picker_year_tv = 2131366227;

  @IdRes
  public static final int white = 2131366228;

  @IdRes
  public static final int withText = 2131366229;

  @IdRes
  public static final int worm = 2131366230;

  @IdRes
  public static final int wrap = 2131366231;

  @IdRes
  public static final int wrap_content = 2131366232;

  @IdRes
  public static final int wrapper_controls = 2131366233;

  @IdRes
  public static final int wrapper_reset_rotate = 2131366234;

  @IdRes
  public static final int wrapper_rotate_by_angle = 2131366235;

  @IdRes
  public static final int wrapper_states = 2131366236;

  @IdRes
  public static final int yellow = 2131366237;

  @IdRes
  public static final int zero = 2131366239;

  static {
    // Runs once, when R$id is first initialized. Reading any blank final in this block triggers
    // that, but reading an inline constant does not, since its number is already compiled into the
    // caller. Java requires each blank final above to be assigned exactly once here, so dropping a
    // line or adding a declaration without one fails to compile. The values rise from 2131361951
    // here to 2131366176 on the last line, in declaration order.
    ageArea = 2131361951;
    announceArea = 2131361975;
    appBarLayout = 2131361996;
    applyArea = 2131361998;
    areaPicker = 2131362009;
    baseLikeView = 2131362040;
    bottomSheet = 2131362062;
    btnApply = 2131362090;
    btnPass = 2131362180;
    btnReject = 2131362207;
    btnSend = 2131362218;
    centerSpace = 2131362293;
    chatView = 2131362304;
    cityArea = 2131362323;
    dayRestArea = 2131362393;
    emptyView = 2131362494;
    etContent = 2131362514;
    expandArea = 2131362565;
    flTop = 2131362773;
    hourRestArea = 2131362889;
    hsvTask = 2131362892;
    icContainer = 2131362897;
    inputView = 2131362961;
    ivAgree = 2131363068;
    ivAvatar = 2131363077;
    // ivAvatar1 and ivAvatar2 take 2131363078 and 2131363079, right after ivAvatar's 2131363077.
    ivAvatar1 = 2131363078;
    ivAvatar2 = 2131363079;
    ivBack = 2131363089;
    ivBackground = 2131363092;
    ivBg = 2131363103;
    ivBoyAvatar = 2131363117;
    ivCallTip = 2131363123;
    ivCheckResult = 2131363150;
    ivClose = 2131363159;
    ivCpLove = 2131363177;
    ivGirlAvatar = 2131363262;
    ivMatching = 2131363382;
    ivMore = 2131363398;
    ivOwnerAvatar = 2131363432;
    ivPhoto = 2131363446;
    ivQuestion = 2131363465;
    ivRingPhoto = 2131363500;
    ivService = 2131363522;
    ivStatus = 2131363550;
    ivTopImg = 2131363595;
    ivUserAvatar = 2131363614;
    ivVideoFlag = 2131363621;
    llExitDismiss = 2131363823;
    llNumber = 2131363922;
    llTask = 2131364012;
    llTaskLove = 2131364013;
    llTaskUndone = 2131364015;
    operateArea = 2131364234;
    photoArea = 2131364274;
    protocolArea = 2131364309;
    publishToolbar = 2131364311;
    ratingBar = 2131364336;
    restTimeArea = 2131364396;
    rlBoyAvatar = 2131364420;
    rlGirlAvatar = 2131364433;
    rlMember = 2131364440;
    rlTitle = 2131364457;
    rvContent = 2131364483;
    rvCpStory = 2131364488;
    searchView = 2131364573;
    sexArea = 2131364598;
    smasherView = 2131364627;
    soundPlayView = 2131364635;
    swMessage = 2131364682;
    swTop = 2131364684;
    tabLayout = 2131364699;
    taskArea = 2131364741;
    tipArea = 2131364775;
    titleView = 2131364794;
    topSpace = 2131364808;
    tvAddAudio = 2131364845;
    tvAddFlag = 2131364848;
    tvAge = 2131364853;
    tvAllTask = 2131364859;
    tvAnnounce = 2131364865;
    tvApply = 2131364870;
    tvBaseLikeCount = 2131364902;
    tvBaseMaster = 2131364903;
    tvBoyName = 2131364916;
    tvBuyRing = 2131364920;
    tvChecking = 2131364954;
    tvCity = 2131364961;
    tvContent = 2131364985;
    tvCpAddBoy = 2131364998;
    tvCpAddGirl = 2131364999;
    tvCpManage = 2131365000;
    tvDayFlag = 2131365018;
    tvDayRest = 2131365019;
    tvDesc = 2131365030;
    tvDiscountPrice = 2131365052;
    tvEndTip = 2131365073;
    tvEnsure = 2131365075;
    tvExpand = 2131365085;
    tvFlag = 2131365127;
    tvFreeRingTip = 2131365138;
    tvFreeRingTip2 = 2131365139;
    tvGirlName = 2131365169;
    tvHourFlag = 2131365216;
    tvHourRest = 2131365217;
    tvHourRest2 = 2131365218;
    tvInfo = 2131365229;
    tvInvite1 = 2131365239;
    tvInvite2 = 2131365240;
    tvMakeLove = 2131365310;
    tvMemberCount = 2131365368;
    tvMinuteFlag = 2131365387;
    tvMinuteRest = 2131365388;
    tvMinuteRest2 = 2131365389;
    tvMoreMember = 2131365399;
    tvName = 2131365430;
    // tvNickname gets 2131365451, one more than the inline tvNickName (2131365450).
    tvNickname = 2131365451;
    tvOperate = 2131365489;
    tvOriginPrice = 2131365500;
    tvOwnerName = 2131365502;
    tvPrivacy = 2131365542;
    tvPrivacy1 = 2131365543;
    tvReport = 2131365610;
    tvRingInfo = 2131365627;
    tvSecondFlag = 2131365664;
    tvSecondRest = 2131365669;
    tvSecondRest2 = 2131365670;
    tvSex = 2131365693;
    tvSexAndAge = 2131365694;
    tvStatusDesc = 2131365741;
    tvStatusTitle = 2131365742;
    tvTabTitle = 2131365765;
    tvTaskDesc = 2131365781;
    tvTaskInfo = 2131365784;
    tvTaskName = 2131365786;
    tvTaskOperate = 2131365787;
    tvTaskUnread = 2131365789;
    tvTime = 2131365810;
    tvTimeTip = 2131365815;
    tvTitle = 2131365836;
    tvUserName = 2131365895;
    vEmpty = 2131366040;
    vLeft = 2131366053;
    vLine = 2131366054;
    vRight = 2131366067;
    vShadow = 2131366070;
    vSheetShadow = 2131366074;
    vWave1 = 2131366092;
    vWave2 = 2131366093;
    viewAnimRoot = 2131366119;
    viewFlipper = 2131366121;
    // Last assignment and the largest value in this block; a new blank final needs both a
    // declaration above and its own line here.
    voiceArea = 2131366176;
  }

  /**
   * Private and empty, so no instance is ever created; the class only supplies static values.
   */
  private R$id() {}
}
