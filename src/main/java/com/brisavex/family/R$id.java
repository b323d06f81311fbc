/*
 * Defines a flat table of public static final int constants that bind each name to its own int,
 * with no methods, no mutable state and no order of calls to keep. Every value is a compile-time
 * constant, so other code can use these names as switch case labels or annotation values, and
 * reading one does not initialize this class. The values largely follow the character order of the
 * names: upper case first, then underscore, then lower case. The values also leave gaps, so
 * comparing two of them by size or difference shows little beyond which name sorts first.
 */
package com.brisavex.family;

/**
 * Marked final, so no subclass can add fields under this type, and paired with the private
 * constructor below so no instance is ever made. Every member is static and is read as R$id.name
 * without an object. There is no static initializer block, only constant fields, so loading the
 * class does nothing beyond making these names available.
 */
public final class R$id {
  /**
   * Smallest value in the table, 2131361792, so subtracting it maps every constant here into a
   * small range. zero, the largest, gives 2131366239 − 2131361792 = 4447, so an int array of 4448
   * slots indexed by value − ALT has a slot for each constant. This is a constant variable, so its
   * value is copied into each class compiled against it. After a number here changes, those
   * classes keep the old number until they are compiled again.
   */
  public static final int ALT = 2131361792;
  
  /**
   * Distinct from bl_tr (2131362053) further down. Java names are case-sensitive, so the two
   * spellings are separate constants 260 apart, and a reference in the wrong case still compiles
   * but yields the other value. Stored in a float, 2131361793 rounds to the same number as ALT:
   * near 2^31 a float holds only multiples of 128, so 2131361793 becomes 2131361792. Keep these
   * values in int, long or double.
   */
  public static final int BL_TR = 2131361793;
  
  /**
   * BOTTOM_END (2131361794) comes before BOTTOM_START (2131361795) only because 'E' sorts before
   * 'S'. The numbers follow the spelling of the names, not any link between what the names refer
   * to.
   */
  public static final int BOTTOM_END = 2131361794;
  
  public static final int BOTTOM_START = 2131361795;
  
  /**
   * Adding two of these ints overflows. BOTTOM_TOP + BOTTOM_TOP = 4262723592, which is above
   * Integer.MAX_VALUE (2147483647) and wraps to 4262723592 − 4294967296 = −32243704. To key on a
   * pair of these values, pack them into a long as ((long) a << 32) | (b & 0xFFFFFFFFL) rather
   * than summing them.
   */
  public static final int BOTTOM_TOP = 2131361796;
  
  /**
   * BROKEN (2131361797) sorts before BR_TL (2131361798) because 'O' has a lower character code
   * than '_'. That is the character order the values follow through the table.
   */
  public static final int BROKEN = 2131361797;
  
  public static final int BR_TL = 2131361798;
  
  /**
   * The first mixed-case name. Its second character, 'a', is lower case, and each lower-case
   * letter has a higher character code than each upper-case letter and the underscore. So Backward
   * follows all the fully upper-case B names and takes 2131361799.
   */
  public static final int Backward = 2131361799;
  
  /**
   * The three BaseQuickAdapter_ constants hold the adjacent values 2131361800, 2131361801 and
   * 2131361802. Nothing links them beyond those adjacent numbers, so reaching the second by adding
   * 1 to the first depends on this table as written; refer to each by its name.
   */
  public static final int BaseQuickAdapter_dragging_support = 2131361800;
  
  public static final int BaseQuickAdapter_swiping_support = 2131361801;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131361802;
  
  /**
   * CIRCLE (2131361803), Circle (2131361806) and circle (2131362319) are three separate constants
   * whose names differ only in case. One switch can list all three as case labels because their
   * values differ. A lookup by name through reflection must match case exactly:
   * R$id.class.getField("circle").getInt(null) returns 2131362319, and a spelling with no field
   * throws NoSuchFieldException.
   */
  public static final int CIRCLE = 2131361803;
  
  public static final int CTRL = 2131361804;
  
  /**
   * ChasingDots (2131361805) and chasingDots (2131362299) differ only in the case of the first
   * letter and are 494 apart. The upper-case spelling takes a low value because names that start
   * with a capital occupy the block from 2131361792 to 2131361837.
   */
  public static final int ChasingDots = 2131361805;
  
  public static final int Circle = 2131361806;
  
  public static final int Clear = 2131361807;
  
  /**
   * CubeGrid holds 2131361808 and cubeGrid further down holds 2131362377. As with the other upper-
   * and lower-case twins here, the two are never interchangeable in an equality test.
   */
  public static final int CubeGrid = 2131361808;
  
  public static final int DoubleBounce = 2131361809;
  
  public static final int FUNCTION = 2131361810;
  
  public static final int FadingCircle = 2131361811;
  
  public static final int FoldingCube = 2131361812;
  
  public static final int Forward = 2131361813;
  
  public static final int Future = 2131361814;
  
  public static final int LEFT_RIGHT = 2131361815;
  
  public static final int META = 2131361816;
  
  public static final int MultiplePulse = 2131361817;
  
  public static final int MultiplePulseRing = 2131361818;
  
  /**
   * NORMAL (2131361819) and normal (2131364214) are 2395 apart. A comparison against one never
   * matches the other, even though the names read alike.
   */
  public static final int NORMAL = 2131361819;
  
  public static final int PuHuiTi = 2131361820;
  
  public static final int Pulse = 2131361821;
  
  public static final int PulseRing = 2131361822;
  
  /**
   * RECT holds 2131361823. The lower-case rect (2131364381) and rectangle (2131364382) are further
   * down and sit side by side, because a name that is a prefix of another sorts first.
   */
  public static final int RECT = 2131361823;
  
  public static final int RIGHT_LEFT = 2131361824;
  
  public static final int RotatingCircle = 2131361825;
  
  public static final int RotatingPlane = 2131361826;
  
  public static final int SHIFT = 2131361827;
  
  public static final int SHRINK = 2131361828;
  
  public static final int SYM = 2131361829;
  
  public static final int TL_BR = 2131361830;
  
  public static final int TOP_BOTTOM = 2131361831;
  
  public static final int TOP_END = 2131361832;
  
  public static final int TOP_START = 2131361833;
  
  public static final int TR_BL = 2131361834;
  
  public static final int ThreeBounce = 2131361835;
  
  public static final int WanderingCubes = 2131361836;
  
  /**
   * Wave holds 2131361837, the largest value among names that begin with a capital letter. The
   * lower-case wave near the end holds 2131366211, 4374 higher.
   */
  public static final int Wave = 2131361837;
  
  /**
   * The first name that starts with a lower-case letter, at 2131361838, one above Wave. From here
   * on, lower-case initial names fill the rest of the values up to 2131366239.
   */
  public static final int aa_image = 2131361838;
  
  public static final int aa_tip = 2131361839;
  
  /**
   * aaf_input (2131361840) and the next constant (2131361842) are 2 apart. The values here are not
   * contiguous, so a constant cannot be reached from its neighbour by counting steps.
   */
  public static final int aaf_input = 2131361840;
  
  public static final int accessibility_action_clickable_span = 2131361842;
  
  /**
   * Numbers in these names sort as text. _0 is 2131361843, _1 is 2131361844, and _10 follows at
   * 2131361845, so _0 + 2 gives _10's value, not _2's (2131361855). Choose the field by its name,
   * not by adding an index to _0.
   */
  public static final int accessibility_custom_action_0 = 2131361843;
  
  public static final int accessibility_custom_action_1 = 2131361844;
  
  public static final int accessibility_custom_action_10 = 2131361845;
  
  public static final int accessibility_custom_action_11 = 2131361846;
  
  public static final int accessibility_custom_action_12 = 2131361847;
  
  public static final int accessibility_custom_action_13 = 2131361848;
  
  public static final int accessibility_custom_action_14 = 2131361849;
  
  public static final int accessibility_custom_action_15 = 2131361850;
  
  public static final int accessibility_custom_action_16 = 2131361851;
  
  public static final int accessibility_custom_action_17 = 2131361852;
  
  public static final int accessibility_custom_action_18 = 2131361853;
  
  public static final int accessibility_custom_action_19 = 2131361854;
  
  /**
   * _2 (2131361855) follows _19 (2131361854) and precedes _20 (2131361856) in the same text order.
   * The constants _0 through _31 take the 32 values 2131361843 to 2131361874 with no gap between
   * them, but in that text order, not in numeric order.
   */
  public static final int accessibility_custom_action_2 = 2131361855;
  
  public static final int accessibility_custom_action_20 = 2131361856;
  
  public static final int accessibility_custom_action_21 = 2131361857;
  
  public static final int accessibility_custom_action_22 = 2131361858;
  
  public static final int accessibility_custom_action_23 = 2131361859;
  
  public static final int accessibility_custom_action_24 = 2131361860;
  
  public static final int accessibility_custom_action_25 = 2131361861;
  
  public static final int accessibility_custom_action_26 = 2131361862;
  
  public static final int accessibility_custom_action_27 = 2131361863;
  
  public static final int accessibility_custom_action_28 = 2131361864;
  
  public static final int accessibility_custom_action_29 = 2131361865;
  
  public static final int accessibility_custom_action_3 = 2131361866;
  
  public static final int accessibility_custom_action_30 = 2131361867;
  
  public static final int accessibility_custom_action_31 = 2131361868;
  
  public static final int accessibility_custom_action_4 = 2131361869;
  
  public static final int accessibility_custom_action_5 = 2131361870;
  
  public static final int accessibility_custom_action_6 = 2131361871;
  
  public static final int accessibility_custom_action_7 = 2131361872;
  
  public static final int accessibility_custom_action_8 = 2131361873;
  
  public static final int accessibility_custom_action_9 = 2131361874;
  
  /**
   * action holds 2131361879, 5 above accessibility_custom_action_9 (2131361874), another gap that
   * no code can read meaning into.
   */
  public static final int action = 2131361879;
  
  public static final int action_back = 2131361880;
  
  public static final int action_bar = 2131361881;
  
  public static final int action_bar_activity_content = 2131361882;
  
  public static final int action_bar_container = 2131361883;
  
  public static final int action_bar_root = 2131361884;
  
  public static final int action_bar_spinner = 2131361885;
  
  public static final int action_bar_subtitle = 2131361886;
  
  public static final int action_bar_title = 2131361887;
  
  public static final int action_container = 2131361888;
  
  public static final int action_context_bar = 2131361889;
  
  public static final int action_divider = 2131361890;
  
  public static final int action_image = 2131361891;
  
  public static final int action_menu_divider = 2131361892;
  
  public static final int action_menu_presenter = 2131361893;
  
  public static final int action_mode_bar = 2131361894;
  
  public static final int action_mode_bar_stub = 2131361895;
  
  public static final int action_mode_close_button = 2131361896;
  
  public static final int action_save = 2131361897;
  
  public static final int action_send = 2131361898;
  
  public static final int action_text = 2131361899;
  
  public static final int actions = 2131361900;
  
  public static final int activity_chooser_view_content = 2131361901;
  
  public static final int ad_frame_easy_photos = 2131361902;
  
  /**
   * add holds 2131361903 and the next constant, afc_asset_overview, holds 2131361919, a jump of
   * 16. The wider gaps carry no information a caller can use.
   */
  public static final int add = 2131361903;
  
  public static final int afc_asset_overview = 2131361919;
  
  public static final int afc_contribution_reserve_value = 2131361920;
  
  public static final int afc_count = 2131361921;
  
  public static final int afc_recyclerview = 2131361922;
  
  public static final int afc_reserve = 2131361923;
  
  public static final int afc_water_drop_value = 2131361924;
  
  public static final int afcr_search = 2131361925;
  
  public static final int afcr_tablayout = 2131361926;
  
  public static final int afcr_viewpager = 2131361927;
  
  public static final int afcvRecyclerView = 2131361928;
  
  public static final int afcvViewFlipper = 2131361929;
  
  public static final int afd_family_reserve_schedule = 2131361930;
  
  public static final int afd_growth_speed = 2131361931;
  
  public static final int afp_txt = 2131361932;
  
  public static final int afr_tablayout = 2131361933;
  
  public static final int afr_viewpager = 2131361934;
  
  public static final int afs_tablayout = 2131361935;
  
  public static final int afs_top = 2131361936;
  
  public static final int afs_viewflipper = 2131361937;
  
  public static final int afs_viewpager = 2131361938;
  
  /**
   * The twelve afu_ constants hold the adjacent values 2131361939 to 2131361950, ordered by the
   * text after the prefix. For example, afu_current_sign_value (2131361941) is followed by
   * afu_next_area (2131361942).
   */
  public static final int afu_current_max_person = 2131361939;
  
  public static final int afu_current_new_feature = 2131361940;
  
  public static final int afu_current_sign_value = 2131361941;
  
  public static final int afu_next_area = 2131361942;
  
  public static final int afu_next_max_person = 2131361943;
  
  public static final int afu_next_new_feature = 2131361944;
  
  public static final int afu_next_sign_value = 2131361945;
  
  public static final int afu_next_star_lv = 2131361946;
  
  public static final int afu_upgrade_active_lv_value = 2131361947;
  
  public static final int afu_upgrade_active_lv_value_result = 2131361948;
  
  public static final int afu_upgrade_provision_value = 2131361949;
  
  public static final int afu_upgrade_provision_value_result = 2131361950;
  
  /**
   * album takes 2131361962, 12 above afu_upgrade_provision_value_result (2131361950).
   */
  public static final int album = 2131361962;
  
  public static final int album_menu_camera_image = 2131361963;
  
  public static final int album_menu_camera_video = 2131361964;
  
  public static final int album_menu_finish = 2131361965;
  
  public static final int alertTitle = 2131361966;
  
  public static final int align = 2131361967;
  
  public static final int all = 2131361968;
  
  public static final int allsize_textview = 2131361969;
  
  public static final int alphabet = 2131361970;
  
  public static final int always = 2131361971;
  
  public static final int announceArea = 2131361975;
  
  public static final int any = 2131361983;
  
  public static final int ap_camera_panel = 2131361986;
  
  public static final int ap_container = 2131361987;
  
  public static final int appBarLayout = 2131361996;
  
  public static final int appsize_textview = 2131362001;
  
  public static final int appv_icon = 2131362002;
  
  public static final int appv_left_city = 2131362003;
  
  public static final int areaVideo = 2131362012;
  
  public static final int async = 2131362026;
  
  public static final int audioView = 2131362028;
  
  public static final int auto = 2131362029;
  
  public static final int avatar = 2131362031;
  
  public static final int avatarView = 2131362032;
  
  public static final int back = 2131362033;
  
  public static final int back_btn = 2131362034;
  
  public static final int bannerViewPager = 2131362036;
  
  public static final int beginning = 2131362044;
  
  public static final int bgImageView = 2131362045;
  
  /**
   * bgImageView (2131362045) and bg_imageView (2131362046) differ only by an underscore and a
   * letter's case. They are separate constants with separate values, so each reference resolves to
   * exactly the spelling it uses.
   */
  public static final int bg_imageView = 2131362046;
  
  /**
   * big holds 2131362047 and small holds 2131364625, so big is numerically the smaller. Sizes here
   * track the names' text, not what the words say.
   */
  public static final int big = 2131362047;
  
  public static final int bl_tr = 2131362053;
  
  public static final int black = 2131362054;
  
  public static final int blocking = 2131362055;
  
  public static final int bodyContainer = 2131362058;
  
  public static final int bombArea = 2131362059;
  
  public static final int bottom = 2131362060;
  
  public static final int bottom_container = 2131362063;
  
  public static final int bottom_progress = 2131362064;
  
  public static final int bottom_top = 2131362065;
  
  public static final int br_tl = 2131362066;
  
  /**
   * btn1 is 2131362067, and btn10 to btn16 take 2131362068 to 2131362074. btn2 to btn9 follow at
   * 2131362075 to 2131362082, so btn1 + 1 yields btn10, not btn2. The sixteen values are adjacent,
   * but in text order.
   */
  public static final int btn1 = 2131362067;
  
  public static final int btn10 = 2131362068;
  
  public static final int btn11 = 2131362069;
  
  public static final int btn12 = 2131362070;
  
  public static final int btn13 = 2131362071;
  
  public static final int btn14 = 2131362072;
  
  public static final int btn15 = 2131362073;
  
  public static final int btn16 = 2131362074;
  
  public static final int btn2 = 2131362075;
  
  public static final int btn3 = 2131362076;
  
  public static final int btn4 = 2131362077;
  
  public static final int btn5 = 2131362078;
  
  public static final int btn6 = 2131362079;
  
  public static final int btn7 = 2131362080;
  
  public static final int btn8 = 2131362081;
  
  public static final int btn9 = 2131362082;
  
  /**
   * btnActivate holds 2131362085, 3 above btn9 (2131362082). The digit names sort before the
   * letter names because '1' to '9' have lower character codes than 'A'.
   */
  public static final int btnActivate = 2131362085;
  
  public static final int btnAdd = 2131362086;
  
  public static final int btnAgree = 2131362087;
  
  public static final int btnAlbum = 2131362088;
  
  public static final int btnAt = 2131362091;
  
  public static final int btnAudio = 2131362092;
  
  public static final int btnBack = 2131362093;
  
  public static final int btnBomb = 2131362095;
  
  public static final int btnCall = 2131362102;
  
  public static final int btnCancel = 2131362103;
  
  public static final int btnChat = 2131362105;
  
  public static final int btnChoosePic = 2131362109;
  
  public static final int btnClose = 2131362110;
  
  public static final int btnCloseVideo = 2131362112;
  
  public static final int btnDelete = 2131362119;
  
  public static final int btnDialogOk = 2131362122;
  
  public static final int btnEdit = 2131362125;
  
  public static final int btnEmoji = 2131362127;
  
  public static final int btnEnsure = 2131362128;
  
  public static final int btnEnter = 2131362129;
  
  public static final int btnGift = 2131362137;
  
  public static final int btnHelp = 2131362142;
  
  public static final int btnHongbao = 2131362143;
  
  public static final int btnItem = 2131362145;
  
  public static final int btnJoin = 2131362146;
  
  public static final int btnKnow = 2131362147;
  
  public static final int btnMagic = 2131362158;
  
  public static final int btnMatchClose = 2131362161;
  
  public static final int btnMember = 2131362162;
  
  public static final int btnMore = 2131362168;
  
  public static final int btnMusic = 2131362169;
  
  public static final int btnMyFriend = 2131362171;
  
  public static final int btnNext = 2131362172;
  
  /**
   * btnOK (2131362173) follows btnNext (2131362172). Upper-case 'O' after 'N' decides the order;
   * the values say nothing about the two names' meaning.
   */
  public static final int btnOK = 2131362173;
  
  public static final int btnPersonCard = 2131362181;
  
  public static final int btnPhoto = 2131362184;
  
  public static final int btnPlay = 2131362186;
  
  public static final int btnPlayDelete = 2131362187;
  
  public static final int btnPlayInit = 2131362188;
  
  public static final int btnPreview = 2131362195;
  
  public static final int btnPrevious = 2131362196;
  
  public static final int btnPublish = 2131362197;
  
  public static final int btnRank = 2131362202;
  
  public static final int btnRecording = 2131362205;
  
  public static final int btnRecycle = 2131362206;
  
  public static final int btnSend = 2131362218;
  
  public static final int btnSetting = 2131362219;
  
  public static final int btnShare = 2131362220;
  
  public static final int btnShop = 2131362221;
  
  public static final int btnSwitch = 2131362226;
  
  public static final int btnSwitchBlack = 2131362227;
  
  public static final int btnSwitchDisturb = 2131362228;
  
  public static final int btnSwitchTop = 2131362231;
  
  public static final int btnTaskDone = 2131362233;
  
  public static final int btnTitleBack = 2131362234;
  
  public static final int btnTitleClose = 2131362235;
  
  public static final int btnTruth = 2131362238;
  
  public static final int btnUpgradeAward = 2131362240;
  
  public static final int btnUpload = 2131362241;
  
  public static final int btnUpload2 = 2131362242;
  
  public static final int btnVault = 2131362243;
  
  public static final int btnView = 2131362244;
  
  public static final int btnVipRenew = 2131362246;
  
  public static final int btnVoice = 2131362248;
  
  public static final int btnVoiceDone = 2131362249;
  
  public static final int btnVoiceRecording = 2131362250;
  
  public static final int btnVoiceRedo = 2131362251;
  
  public static final int btnVoiceStart = 2131362252;
  
  public static final int btnVolume = 2131362253;
  
  public static final int btnWave = 2131362254;
  
  public static final int btnWelcome = 2131362256;
  
  public static final int buttonPanel = 2131362258;
  
  public static final int camera_view = 2131362260;
  
  public static final int cancel = 2131362261;
  
  public static final int cancelSearch = 2131362262;
  
  public static final int cancel_bg = 2131362263;
  
  public static final int cancel_button = 2131362264;
  
  public static final int cancel_imageview = 2131362265;
  
  public static final int capture_layout = 2131362267;
  
  /**
   * cardView (2131362279) and cardview (2131362280) are adjacent values whose names differ only in
   * the case of one letter. Putting one where the other belongs compiles and runs, but compares
   * unequal.
   */
  public static final int cardView = 2131362279;
  
  public static final int cardview = 2131362280;
  
  public static final int cbCheck = 2131362282;
  
  public static final int cbRanking = 2131362287;
  
  public static final int cellArrow = 2131362289;
  
  public static final int cellRoot = 2131362290;
  
  public static final int cellTitle = 2131362291;
  
  /**
   * center (2131362292) sorts ahead of center_container, center_horizontal and center_vertical
   * (2131362294 to 2131362296), because a name that is a prefix of a longer one comes first.
   */
  public static final int center = 2131362292;
  
  public static final int center_container = 2131362294;
  
  public static final int center_horizontal = 2131362295;
  
  public static final int center_vertical = 2131362296;
  
  public static final int changeColor = 2131362298;
  
  public static final int chasingDots = 2131362299;
  
  public static final int chatPlan = 2131362301;
  
  public static final int chatTipArea = 2131362303;
  
  public static final int chatView = 2131362304;
  
  public static final int checkbox = 2131362305;
  
  /**
   * checked holds 2131362306 and unchecked holds 2131365990. The pair is 3684 apart, and neither
   * value can be derived from the other.
   */
  public static final int checked = 2131362306;
  
  public static final int checkmore = 2131362307;
  
  public static final int chip = 2131362308;
  
  public static final int chip_group = 2131362309;
  
  public static final int chooseMemberArea = 2131362311;
  
  public static final int chronometer = 2131362313;
  
  /**
   * circle at 2131362319 is the all-lower-case member of the CIRCLE, Circle and circle trio.
   * circleProgressbar (2131362321) and circular_bubble (2131362322) follow close behind.
   */
  public static final int circle = 2131362319;
  
  public static final int circleProgressbar = 2131362321;
  
  public static final int circular_bubble = 2131362322;
  
  public static final int ckAdd = 2131362324;
  
  public static final int ckAgree = 2131362325;
  
  public static final int clear_text = 2131362332;
  
  public static final int clip_horizontal = 2131362336;
  
  public static final int clip_vertical = 2131362337;
  
  public static final int close_btn = 2131362343;
  
  public static final int cloudMapView = 2131362344;
  
  public static final int collapseActionView = 2131362345;
  
  public static final int color = 2131362347;
  
  public static final int comboClickView = 2131362349;
  
  public static final int compatible = 2131362352;
  
  public static final int complete_container = 2131362353;
  
  public static final int confirm_button = 2131362355;
  
  /**
   * container (2131362357) and content (2131362358) are adjacent, and contentPanel, content_layout
   * and content_textview follow after one gap. Mixed case sorts before underscore extensions of
   * the same base name.
   */
  public static final int container = 2131362357;
  
  public static final int content = 2131362358;
  
  public static final int contentPanel = 2131362361;
  
  public static final int content_layout = 2131362363;
  
  public static final int content_textview = 2131362364;
  
  public static final int controls_shadow = 2131362365;
  
  public static final int controls_wrapper = 2131362366;
  
  public static final int coordinator = 2131362367;
  
  public static final int cover = 2131362369;
  
  public static final int ctvCheck = 2131362373;
  
  public static final int ctvCheckToday = 2131362374;
  
  public static final int ctvName = 2131362375;
  
  public static final int cubeGrid = 2131362377;
  
  public static final int curr_time = 2131362378;
  
  public static final int custom = 2131362379;
  
  public static final int customCamera = 2131362381;
  
  public static final int customLayoutId = 2131362382;
  
  public static final int customPanel = 2131362383;
  
  public static final int cut = 2131362388;
  
  public static final int dash = 2131362389;
  
  public static final int datePicker = 2131362390;
  
  public static final int date_picker_actions = 2131362391;
  
  public static final int decor_content_parent = 2131362397;
  
  public static final int default_activity_button = 2131362398;
  
  public static final int degree_seek_bar = 2131362399;
  
  public static final int design_bottom_sheet = 2131362400;
  
  public static final int design_menu_item_action_area = 2131362401;
  
  public static final int design_menu_item_action_area_stub = 2131362402;
  
  public static final int design_menu_item_text = 2131362403;
  
  public static final int design_navigation_view = 2131362404;
  
  public static final int dialogRoot = 2131362408;
  
  public static final int dialogTitle = 2131362409;
  
  public static final int dialog_avatar = 2131362410;
  
  public static final int dialog_avatar_decorate = 2131362411;
  
  public static final int dialog_bomb_open = 2131362412;
  
  public static final int dialog_button = 2131362413;
  
  public static final int dialog_cancel = 2131362414;
  
  public static final int dialog_close = 2131362415;
  
  public static final int dialog_content = 2131362416;
  
  public static final int dialog_content_container = 2131362417;
  
  public static final int dialog_del = 2131362418;
  
  public static final int dialog_diamond = 2131362419;
  
  public static final int dialog_diamond_area = 2131362420;
  
  public static final int dialog_exp = 2131362422;
  
  public static final int dialog_exp_content = 2131362423;
  
  public static final int dialog_family_max_count = 2131362424;
  
  public static final int dialog_family_sign_value = 2131362425;
  
  public static final int dialog_friend = 2131362426;
  
  public static final int dialog_icon = 2131362427;
  
  public static final int dialog_jinbi = 2131362428;
  
  public static final int dialog_jinbi_area = 2131362429;
  
  public static final int dialog_light = 2131362432;
  
  public static final int dialog_limit_jinbi = 2131362433;
  
  public static final int dialog_limit_jinbi_area = 2131362434;
  
  public static final int dialog_loading = 2131362435;
  
  public static final int dialog_look_detail = 2131362436;
  
  public static final int dialog_medal_icon = 2131362437;
  
  public static final int dialog_name = 2131362438;
  
  public static final int dialog_new_feature = 2131362439;
  
  public static final int dialog_ok = 2131362440;
  
  public static final int dialog_open = 2131362441;
  
  public static final int dialog_preparation_content = 2131362442;
  
  public static final int dialog_preparation_fund = 2131362443;
  
  public static final int dialog_product_area = 2131362444;
  
  public static final int dialog_qq = 2131362445;
  
  public static final int dialog_qzone = 2131362446;
  
  public static final int dialog_select = 2131362447;
  
  public static final int dialog_shop = 2131362448;
  
  public static final int dialog_star_level_container = 2131362449;
  
  public static final int dialog_star_level_name = 2131362450;
  
  public static final int dialog_status = 2131362451;
  
  public static final int dialog_subname = 2131362453;
  
  /**
   * dialog_time_1 (2131362454), dialog_time_1_waterdrop (2131362455) and dialog_time_2
   * (2131362456) interleave. Each base name is directly followed by its longer form, so
   * dialog_time_2 is dialog_time_1 + 2, not + 1.
   */
  public static final int dialog_time_1 = 2131362454;
  
  public static final int dialog_time_1_waterdrop = 2131362455;
  
  public static final int dialog_time_2 = 2131362456;
  
  public static final int dialog_time_2_waterdrop = 2131362457;
  
  public static final int dialog_time_3 = 2131362458;
  
  public static final int dialog_time_3_waterdrop = 2131362459;
  
  public static final int dialog_tip = 2131362460;
  
  public static final int dialog_title = 2131362461;
  
  public static final int dialog_waterdrop = 2131362462;
  
  public static final int dialog_waterdrop_content = 2131362463;
  
  public static final int dialog_wx = 2131362464;
  
  public static final int dialog_wxc = 2131362465;
  
  public static final int diamondArea = 2131362467;
  
  public static final int diamondSpace = 2131362468;
  
  public static final int disableHome = 2131362471;
  
  public static final int divider = 2131362474;
  
  /**
   * down holds 2131362475 and up holds 2131365994. The two words sit far apart in the character
   * order, so the numbers do too.
   */
  public static final int down = 2131362475;
  
  public static final int download_info_progress = 2131362476;
  
  public static final int drop = 2131362482;
  
  public static final int dropdown_menu = 2131362483;
  
  public static final int droppingView = 2131362484;
  
  public static final int edit_imageView = 2131362486;
  
  public static final int edit_query = 2131362487;
  
  public static final int emojiPickerView = 2131362488;
  
  public static final int emojiScrollView = 2131362489;
  
  public static final int emojiTabView = 2131362490;
  
  public static final int emojiView = 2131362491;
  
  public static final int emojiViewFlipper = 2131362492;
  
  public static final int emojiViewPager = 2131362493;
  
  /**
   * emptyView (2131362494), emptyView2, emptyView3, emptyViewFamily and emptyViewFriend hold the
   * five adjacent values up to 2131362498. '2' and '3' have lower character codes than 'F', so the
   * digit forms come first.
   */
  public static final int emptyView = 2131362494;
  
  public static final int emptyView2 = 2131362495;
  
  public static final int emptyView3 = 2131362496;
  
  public static final int emptyViewFamily = 2131362497;
  
  public static final int emptyViewFriend = 2131362498;
  
  public static final int enable_service_text = 2131362499;
  
  public static final int end = 2131362500;
  
  public static final int enterAlways = 2131362502;
  
  public static final int enterAlwaysCollapsed = 2131362503;
  
  public static final int entryArea = 2131362505;
  
  public static final int et = 2131362507;
  
  public static final int etAmount = 2131362508;
  
  public static final int etAnnounce = 2131362509;
  
  public static final int etAnnouncement = 2131362510;
  
  public static final int etContent = 2131362514;
  
  public static final int etFamilyExit = 2131362518;
  
  public static final int etInfo = 2131362523;
  
  public static final int etInput = 2131362524;
  
  public static final int etManifesto = 2131362528;
  
  public static final int etMember = 2131362529;
  
  public static final int etName = 2131362532;
  
  public static final int etNote = 2131362533;
  
  public static final int etNotice = 2131362534;
  
  public static final int etNumber = 2131362536;
  
  public static final int etPacketSize = 2131362538;
  
  public static final int etSearch = 2131362551;
  
  public static final int exitUntilCollapsed = 2131362564;
  
  public static final int expandList = 2131362566;
  
  public static final int expand_activities_button = 2131362567;
  
  public static final int expand_collapse = 2131362568;
  
  public static final int expandable_meng = 2131362569;
  
  public static final int expandable_text = 2131362570;
  
  public static final int expanded_menu = 2131362571;
  
  public static final int expend_relation_area = 2131362572;
  
  public static final int expend_relation_btn = 2131362573;
  
  public static final int expend_relation_content_area = 2131362574;
  
  public static final int fab = 2131362575;
  
  public static final int fab_camera = 2131362576;
  
  public static final int face_btn = 2131362577;
  
  public static final int fade = 2131362579;
  
  public static final int fadingCircle = 2131362580;
  
  public static final int familyArea = 2131362582;
  
  public static final int familyLvView = 2131362584;
  
  public static final int ffcri_recyclerview = 2131362588;
  
  public static final int ffcri_viewflipper = 2131362589;
  
  public static final int ffr_recyclerview = 2131362590;
  
  public static final int ffr_viewflipper = 2131362591;
  
  public static final int ffsi_recyclerview = 2131362600;
  
  public static final int ffsi_viewflipper = 2131362601;
  
  /**
   * fill (2131362604), then fillCenter, fillEnd and fillStart (2131362605 to 2131362607), then
   * fill_horizontal and fill_vertical (2131362608, 2131362609), then filled (2131362610). This
   * shows the underscore sorting after upper-case letters and before lower-case ones.
   */
  public static final int fill = 2131362604;
  
  public static final int fillCenter = 2131362605;
  
  public static final int fillEnd = 2131362606;
  
  public static final int fillStart = 2131362607;
  
  public static final int fill_horizontal = 2131362608;
  
  public static final int fill_vertical = 2131362609;
  
  public static final int filled = 2131362610;
  
  public static final int filter_chip = 2131362611;
  
  public static final int first = 2131362612;
  
  public static final int fitCenter = 2131362614;
  
  public static final int fitEnd = 2131362615;
  
  public static final int fitStart = 2131362616;
  
  /**
   * five holds 2131362618, four 2131362792, one 2131364231, three 2131364771, two 2131365977 and
   * zero 2131366239. These values follow the spelling of the names, not the numbers the words
   * name.
   */
  public static final int five = 2131362618;
  
  public static final int fixed = 2131362619;
  
  public static final int flAnim = 2131362624;
  
  public static final int flBanner = 2131362630;
  
  public static final int flConfession = 2131362646;
  
  public static final int flContent = 2131362647;
  
  public static final int flCurrent = 2131362650;
  
  public static final int flCustomOperate = 2131362651;
  
  public static final int flCustomOperate2 = 2131362652;
  
  public static final int flCustomViewRoot = 2131362653;
  
  public static final int flDiscount = 2131362656;
  
  public static final int flEmoticonItemRoot = 2131362658;
  
  public static final int flEmpty = 2131362659;
  
  public static final int flExtendCardArea = 2131362662;
  
  public static final int flFamily = 2131362663;
  
  public static final int flFloatContent = 2131362665;
  
  public static final int flFloatRoot = 2131362666;
  
  public static final int flForwardVideo = 2131362667;
  
  public static final int flFriend = 2131362668;
  
  public static final int flHead = 2131362674;
  
  public static final int flImSearch = 2131362679;
  
  public static final int flInfo = 2131362680;
  
  public static final int flItemTeam = 2131362683;
  
  public static final int flJoin = 2131362684;
  
  public static final int flLV = 2131362686;
  
  public static final int flLink = 2131362691;
  
  public static final int flMoreDelete = 2131362705;
  
  public static final int flMoreEdit = 2131362706;
  
  public static final int flMoreFavor = 2131362707;
  
  public static final int flMoreFirst = 2131362708;
  
  public static final int flMoreReport = 2131362709;
  
  public static final int flMoreService = 2131362710;
  
  public static final int flMoreShare = 2131362711;
  
  public static final int flMoreTop = 2131362712;
  
  public static final int flMsgAudioContainer = 2131362713;
  
  public static final int flMsgContent = 2131362714;
  
  public static final int flNoMsgTip = 2131362716;
  
  /**
   * flOperate (2131362719) and flOperate1 to flOperate4 (2131362720 to 2131362723) are adjacent.
   * Here a digit suffix lines up with the offset from the base name, but only because each suffix
   * is a single digit.
   */
  public static final int flOperate = 2131362719;
  
  public static final int flOperate1 = 2131362720;
  
  public static final int flOperate2 = 2131362721;
  
  public static final int flOperate3 = 2131362722;
  
  public static final int flOperate4 = 2131362723;
  
  public static final int flPerfect = 2131362726;
  
  public static final int flRecentCommonRoot = 2131362741;
  
  public static final int flRecentFamilyRoot = 2131362742;
  
  public static final int flRecentFriendRoot = 2131362743;
  
  public static final int flRecentMasqueRoot = 2131362744;
  
  public static final int flRecentMatchRoot = 2131362745;
  
  public static final int flRecentNotifyRoot = 2131362746;
  
  public static final int flRelation = 2131362748;
  
  public static final int flReport = 2131362751;
  
  public static final int flRoot = 2131362754;
  
  public static final int flRoot2 = 2131362755;
  
  public static final int flRoot3 = 2131362756;
  
  public static final int flSearch = 2131362757;
  
  public static final int flShareViewRoot = 2131362760;
  
  public static final int flStickerRoot = 2131362762;
  
  public static final int flTitle = 2131362771;
  
  public static final int flTop = 2131362773;
  
  public static final int flVisitor = 2131362776;
  
  public static final int flVolume = 2131362777;
  
  /**
   * fl_camera holds 2131362779, after flVolume (2131362777). All the fl names with a capital third
   * letter come before those with an underscore there.
   */
  public static final int fl_camera = 2131362779;
  
  public static final int fl_fragment = 2131362780;
  
  public static final int flash_btn = 2131362781;
  
  public static final int floatGiftArea = 2131362783;
  
  public static final int floatRootView = 2131362784;
  
  public static final int foldingCube = 2131362787;
  
  public static final int forever = 2131362788;
  
  public static final int forwardViewAnim = 2131362790;
  
  public static final int fouce_view = 2131362791;
  
  public static final int four = 2131362792;
  
  /**
   * The ten fp_ constants take the adjacent values 2131362793 to 2131362802, with fp_action first
   * and fp_undo last in text order.
   */
  public static final int fp_action = 2131362793;
  
  public static final int fp_del = 2131362794;
  
  public static final int fp_eraser = 2131362795;
  
  public static final int fp_fab = 2131362796;
  
  public static final int fp_name = 2131362797;
  
  public static final int fp_paint = 2131362798;
  
  public static final int fp_palette = 2131362799;
  
  public static final int fp_recyclerview = 2131362800;
  
  public static final int fp_redo = 2131362801;
  
  public static final int fp_undo = 2131362802;
  
  public static final int fragment_container_view_tag = 2131362805;
  
  public static final int fragment_preview = 2131362806;
  
  public static final int frame_image = 2131362807;
  
  public static final int frame_progress = 2131362808;
  
  public static final int friendCardArea = 2131362810;
  
  public static final int friendTagView = 2131362811;
  
  public static final int front = 2131362812;
  
  public static final int fullRootView = 2131362815;
  
  public static final int full_background_layout = 2131362816;
  
  public static final int full_guide = 2131362817;
  
  public static final int full_image = 2131362818;
  
  public static final int full_left_background = 2131362819;
  
  public static final int full_right_background = 2131362820;
  
  public static final int fullscreen = 2131362821;
  
  public static final int ghost_view = 2131362827;
  
  public static final int ghost_view_holder = 2131362828;
  
  public static final int giftViewAnimator = 2131362831;
  
  public static final int giftViewFlipper = 2131362832;
  
  public static final int glMoreAction = 2131362836;
  
  public static final int glide_custom_view_target_tag = 2131362837;
  
  public static final int globalAnimRootView = 2131362838;
  
  public static final int goldArea = 2131362839;
  
  public static final int goldSpace = 2131362840;
  
  /**
   * gone holds 2131362841, invisible 2131362969 and visible 2131366160. The three values are apart
   * and unordered by any meaning, so code should test each with equality rather than ranges.
   */
  public static final int gone = 2131362841;
  
  public static final int grid_btn = 2131362843;
  
  public static final int gridline_view = 2131362844;
  
  public static final int group_divider = 2131362845;
  
  public static final int guideline = 2131362847;
  
  public static final int guideline2 = 2131362848;
  
  public static final int guideline3 = 2131362849;
  
  public static final int guji = 2131362850;
  
  public static final int gujiView = 2131362851;
  
  public static final int half_image = 2131362854;
  
  public static final int half_left_image = 2131362855;
  
  public static final int half_right_image = 2131362856;
  
  public static final int hearArea = 2131362879;
  
  public static final int hms_message_text = 2131362881;
  
  public static final int hms_progress_bar = 2131362882;
  
  public static final int hms_progress_text = 2131362883;
  
  public static final int home = 2131362884;
  
  public static final int homeAsUp = 2131362885;
  
  public static final int horizontal = 2131362887;
  
  public static final int hsvHistory = 2131362890;
  
  public static final int hsvPhoto = 2131362891;
  
  public static final int ibDelete = 2131362895;
  
  public static final int icContainer = 2131362897;
  
  public static final int icon = 2131362898;
  
  public static final int icon_group = 2131362900;
  
  public static final int ifRoom = 2131362902;
  
  /**
   * The ifdcv_, ifl_ and ihdh_ constants form one unbroken run of 22 values, from 2131362903 to
   * 2131362924. Nine belong to the first prefix, eight to the second and five to the third.
   */
  public static final int ifdcv_card_bg = 2131362903;
  
  public static final int ifdcv_item_active_value = 2131362904;
  
  public static final int ifdcv_item_card = 2131362905;
  
  public static final int ifdcv_item_chatroom = 2131362906;
  
  public static final int ifdcv_item_desc = 2131362907;
  
  public static final int ifdcv_item_id_note = 2131362908;
  
  public static final int ifdcv_item_name = 2131362909;
  
  public static final int ifdcv_item_roundRectView = 2131362910;
  
  public static final int ifdcv_item_star_container = 2131362911;
  
  public static final int ifl_avatar = 2131362912;
  
  public static final int ifl_bg = 2131362913;
  
  public static final int ifl_familyId = 2131362914;
  
  public static final int ifl_familyNum = 2131362915;
  
  public static final int ifl_item_active_value = 2131362916;
  
  public static final int ifl_item_content = 2131362917;
  
  public static final int ifl_item_name = 2131362918;
  
  public static final int ifl_property = 2131362919;
  
  public static final int ihdh_avatar = 2131362920;
  
  public static final int ihdh_content = 2131362921;
  
  public static final int ihdh_jinbi = 2131362922;
  
  public static final int ihdh_name = 2131362923;
  
  public static final int ihdh_receive_status = 2131362924;
  
  /**
   * iknow takes 2131362925, immediately after the run that ends with ihdh_receive_status
   * (2131362924).
   */
  public static final int iknow = 2131362925;
  
  public static final int imAvatar = 2131362930;
  
  public static final int image = 2131362931;
  
  public static final int image_close = 2131362932;
  
  public static final int image_flash = 2131362933;
  
  public static final int image_photo = 2131362934;
  
  public static final int image_switch = 2131362935;
  
  public static final int image_view_crop = 2131362936;
  
  public static final int image_view_logo = 2131362937;
  
  public static final int image_view_state_aspect_ratio = 2131362938;
  
  public static final int image_view_state_rotate = 2131362939;
  
  public static final int image_view_state_scale = 2131362940;
  
  public static final int img_btn_close = 2131362942;
  
  public static final int indexMembers = 2131362943;
  
  public static final int indexableLayout = 2131362944;
  
  public static final int indicatorView = 2131362945;
  
  public static final int indicator_arrow = 2131362946;
  
  public static final int indicator_container = 2131362947;
  
  public static final int info = 2131362948;
  
  public static final int inputView = 2131362961;
  
  public static final int input_clear = 2131362963;
  
  public static final int input_et = 2131362964;
  
  public static final int input_pwd_toggle = 2131362965;
  
  public static final int input_tips = 2131362966;
  
  public static final int invisible = 2131362969;
  
  public static final int isb_progress = 2131362982;
  
  public static final int italic = 2131362983;
  
  /**
   * item1 (2131362984) precedes item1Avatar1, item1Avatar2, item1Photo and item1Text (2131362985
   * to 2131362988), and item2 comes next at 2131362989. So item2 − item1 is 5, not 1.
   */
  public static final int item1 = 2131362984;
  
  public static final int item1Avatar1 = 2131362985;
  
  public static final int item1Avatar2 = 2131362986;
  
  public static final int item1Photo = 2131362987;
  
  public static final int item1Text = 2131362988;
  
  public static final int item2 = 2131362989;
  
  public static final int item2Avatar1 = 2131362990;
  
  public static final int item2Avatar2 = 2131362991;
  
  public static final int item3 = 2131362992;
  
  public static final int item3Avatar1 = 2131362993;
  
  public static final int item3Avatar2 = 2131362994;
  
  public static final int item3Text = 2131362995;
  
  public static final int itemMsgRootView = 2131363004;
  
  public static final int itemRoot = 2131363007;
  
  public static final int item_action = 2131363012;
  
  public static final int item_action_icon = 2131363013;
  
  public static final int item_active_value = 2131363014;
  
  public static final int item_avatar = 2131363015;
  
  public static final int item_avatar_decorate = 2131363016;
  
  public static final int item_bg = 2131363017;
  
  public static final int item_bomb = 2131363018;
  
  public static final int item_content = 2131363019;
  
  public static final int item_count = 2131363021;
  
  public static final int item_family_lv = 2131363023;
  
  public static final int item_icon = 2131363028;
  
  public static final int item_image = 2131363031;
  
  public static final int item_img = 2131363032;
  
  public static final int item_index = 2131363033;
  
  public static final int item_jinbi = 2131363034;
  
  public static final int item_lv = 2131363036;
  
  public static final int item_mask = 2131363037;
  
  public static final int item_name = 2131363038;
  
  public static final int item_no_1 = 2131363039;
  
  public static final int item_no_2 = 2131363040;
  
  public static final int item_no_area = 2131363041;
  
  public static final int item_price = 2131363044;
  
  public static final int item_root = 2131363047;
  
  public static final int item_star_container = 2131363053;
  
  public static final int item_subname = 2131363055;
  
  public static final int item_title = 2131363058;
  
  /**
   * item_touch_helper_previous_elevation holds 2131363059. The item_ names with an underscore come
   * after item1 to item3 and the itemMsgRootView and itemRoot names with a capital letter.
   */
  public static final int item_touch_helper_previous_elevation = 2131363059;
  
  public static final int ivAdd = 2131363065;
  
  public static final int ivAgree = 2131363068;
  
  public static final int ivAnimAvatarLeft = 2131363070;
  
  public static final int ivAnimAvatarRight = 2131363071;
  
  public static final int ivAnimGift = 2131363072;
  
  public static final int ivAnimIcon = 2131363073;
  
  public static final int ivAnimation = 2131363074;
  
  public static final int ivArrow = 2131363075;
  
  public static final int ivAvatar = 2131363077;
  
  public static final int ivAvatarAtt = 2131363080;
  
  public static final int ivAvatarObject = 2131363084;
  
  public static final int ivAvatarSend = 2131363085;
  
  public static final int ivAwardIcon = 2131363087;
  
  public static final int ivBack = 2131363089;
  
  public static final int ivBackBlack = 2131363090;
  
  public static final int ivBackground = 2131363092;
  
  public static final int ivBanner = 2131363098;
  
  public static final int ivBg = 2131363103;
  
  public static final int ivBgAtt = 2131363106;
  
  public static final int ivBgShadow = 2131363107;
  
  public static final int ivBigIcon = 2131363109;
  
  public static final int ivBody = 2131363111;
  
  public static final int ivBomb = 2131363112;
  
  public static final int ivBombState = 2131363114;
  
  public static final int ivCatAim = 2131363134;
  
  public static final int ivChat = 2131363136;
  
  public static final int ivChatAnim = 2131363137;
  
  public static final int ivChatIcon = 2131363141;
  
  public static final int ivChatTipCircle = 2131363143;
  
  public static final int ivChatTipContent = 2131363144;
  
  public static final int ivChatTipIcon = 2131363145;
  
  public static final int ivClickArrow = 2131363157;
  
  public static final int ivClickCountArrow = 2131363158;
  
  public static final int ivClose = 2131363159;
  
  public static final int ivCloseFriend = 2131363161;
  
  public static final int ivClosePerfect = 2131363164;
  
  public static final int ivColor = 2131363171;
  
  public static final int ivCustomOperate = 2131363180;
  
  public static final int ivCustomOperate2 = 2131363181;
  
  public static final int ivDecoration = 2131363183;
  
  public static final int ivDiamondRecharge = 2131363189;
  
  public static final int ivDiceGif = 2131363190;
  
  public static final int ivDiscountBox = 2131363192;
  
  public static final int ivDisplay = 2131363194;
  
  public static final int ivDisturbing = 2131363195;
  
  public static final int ivDisturbingUnread = 2131363196;
  
  public static final int ivDressBg = 2131363202;
  
  public static final int ivDressImage = 2131363204;
  
  public static final int ivEmojiDelete = 2131363210;
  
  public static final int ivEmojiIcon = 2131363211;
  
  public static final int ivEmoticonItem = 2131363212;
  
  public static final int ivEmpty = 2131363213;
  
  public static final int ivEntryIcon = 2131363216;
  
  public static final int ivEssenceAtt = 2131363220;
  
  public static final int ivExpand = 2131363222;
  
  public static final int ivExpertIcon = 2131363223;
  
  public static final int ivFamily = 2131363224;
  
  public static final int ivFamilyAvatar = 2131363225;
  
  public static final int ivFamilyBg = 2131363226;
  
  public static final int ivFamilyBgShadow = 2131363227;
  
  public static final int ivFamilyIdentity1 = 2131363228;
  
  public static final int ivFamilyIdentity2 = 2131363229;
  
  public static final int ivFamilyIdentity3 = 2131363230;
  
  public static final int ivFingerImage = 2131363232;
  
  public static final int ivFirstAvatar = 2131363235;
  
  public static final int ivFirstCrown = 2131363236;
  
  public static final int ivFirstParty = 2131363238;
  
  public static final int ivFlag = 2131363241;
  
  public static final int ivFloatGiftAvatar = 2131363242;
  
  public static final int ivFloatGiftImg = 2131363243;
  
  public static final int ivForbid = 2131363246;
  
  public static final int ivForwardAvatar = 2131363247;
  
  public static final int ivForwardPhoto = 2131363248;
  
  public static final int ivForwardVideo = 2131363249;
  
  public static final int ivFriendAvatar = 2131363250;
  
  public static final int ivFriendCpAvatar = 2131363251;
  
  public static final int ivFriendRelation = 2131363252;
  
  public static final int ivGiftBag = 2131363256;
  
  public static final int ivGiftIcon = 2131363257;
  
  public static final int ivGiftNotice = 2131363258;
  
  public static final int ivGlobalAvatar = 2131363265;
  
  public static final int ivGlobalAvatar2 = 2131363266;
  
  public static final int ivGoldRecharge = 2131363267;
  
  public static final int ivHandAvatarLeft = 2131363286;
  
  public static final int ivHandAvatarRight = 2131363287;
  
  public static final int ivHeader = 2131363298;
  
  public static final int ivHighMaster = 2131363300;
  
  public static final int ivHolderAtt = 2131363302;
  
  public static final int ivHongbaoBomb = 2131363303;
  
  public static final int ivHongbaoCircle = 2131363304;
  
  public static final int ivHongbaoIcon = 2131363305;
  
  public static final int ivHongbaoTop = 2131363306;
  
  public static final int ivHotLevel = 2131363308;
  
  public static final int ivIcon = 2131363309;
  
  public static final int ivIconShare = 2131363310;
  
  public static final int ivIndicate = 2131363313;
  
  public static final int ivIndicator = 2131363314;
  
  public static final int ivLeftDot = 2131363325;
  
  /**
   * ivBridaRex holds 2131363343, between ivLeftDot (2131363325) and ivMagicEntry (2131363344). Its
   * value fits that slot even though its name does not sort there, so order by value and order by
   * name can differ.
   */
  public static final int ivBridaRex = 2131363343;
  
  public static final int ivMagicEntry = 2131363344;
  
  public static final int ivMarketCover = 2131363348;
  
  public static final int ivMarketType = 2131363349;
  
  public static final int ivMatchAnswer1a = 2131363361;
  
  public static final int ivMatchAnswer1b = 2131363362;
  
  public static final int ivMatchAnswer2a = 2131363363;
  
  public static final int ivMatchAnswer2b = 2131363364;
  
  public static final int ivMatchAnswer3a = 2131363365;
  
  public static final int ivMatchAnswer3b = 2131363366;
  
  public static final int ivMatchAvatar = 2131363367;
  
  public static final int ivMatchBack = 2131363368;
  
  public static final int ivMatchQuestion1 = 2131363373;
  
  public static final int ivMatchQuestion2 = 2131363374;
  
  public static final int ivMatchQuestion3 = 2131363375;
  
  public static final int ivMatchSend = 2131363377;
  
  public static final int ivMatchTopic1 = 2131363379;
  
  public static final int ivMatchTopic2 = 2131363380;
  
  public static final int ivMatchTopic3 = 2131363381;
  
  public static final int ivMemberAvatar1 = 2131363383;
  
  public static final int ivMemberAvatar2 = 2131363384;
  
  public static final int ivMessage = 2131363392;
  
  public static final int ivMonthLimit = 2131363397;
  
  public static final int ivMore = 2131363398;
  
  public static final int ivMsgAudioAnimation = 2131363399;
  
  public static final int ivMsgAudioIndicator = 2131363400;
  
  public static final int ivMsgAvatarLeft = 2131363401;
  
  public static final int ivMsgAvatarRight = 2131363402;
  
  public static final int ivMsgLevel = 2131363403;
  
  public static final int ivMsgRzLevel = 2131363404;
  
  public static final int ivMsgThumbnail = 2131363405;
  
  public static final int ivMsgWarning = 2131363407;
  
  public static final int ivNew = 2131363414;
  
  public static final int ivNotifyIcon = 2131363425;
  
  public static final int ivOperate = 2131363429;
  
  public static final int ivOther = 2131363430;
  
  public static final int ivPaletteImage = 2131363435;
  
  public static final int ivPartyClose = 2131363439;
  
  public static final int ivPartyImg = 2131363441;
  
  public static final int ivPersonAvatar = 2131363443;
  
  public static final int ivPhoto = 2131363446;
  
  public static final int ivPick = 2131363447;
  
  public static final int ivPintuImage = 2131363448;
  
  public static final int ivPlayStart = 2131363452;
  
  public static final int ivPlayWave = 2131363453;
  
  public static final int ivPriceType = 2131363460;
  
  public static final int ivQCode = 2131363463;
  
  public static final int ivRecentReception = 2131363479;
  
  public static final int ivReception = 2131363480;
  
  public static final int ivRectangle = 2131363484;
  
  public static final int ivReport = 2131363488;
  
  public static final int ivRight = 2131363490;
  
  public static final int ivRightDot = 2131363493;
  
  public static final int ivRing = 2131363498;
  
  public static final int ivSearchAvatar = 2131363512;
  
  public static final int ivSecondAvatar = 2131363515;
  
  public static final int ivSecondParty = 2131363517;
  
  public static final int ivSelf = 2131363521;
  
  public static final int ivSex = 2131363527;
  
  public static final int ivShine = 2131363532;
  
  public static final int ivShot = 2131363534;
  
  public static final int ivShrink = 2131363535;
  
  public static final int ivSliverRecharge = 2131363540;
  
  public static final int ivStar = 2131363546;
  
  public static final int ivSticker = 2131363552;
  
  public static final int ivStickerImage = 2131363553;
  
  public static final int ivSwitchDress = 2131363562;
  
  public static final int ivSwitchGift = 2131363563;
  
  public static final int ivSwitchLimit = 2131363564;
  
  public static final int ivSwitchMagic = 2131363565;
  
  public static final int ivTabUnread = 2131363567;
  
  public static final int ivTagSex = 2131363571;
  
  public static final int ivTagVipLevel = 2131363573;
  
  public static final int ivTargetAvatar = 2131363574;
  
  public static final int ivTaskBg = 2131363575;
  
  public static final int ivTeamAvatar = 2131363576;
  
  public static final int ivTextBack = 2131363577;
  
  public static final int ivThirdAvatar = 2131363578;
  
  public static final int ivThirdParty = 2131363580;
  
  public static final int ivTip = 2131363582;
  
  public static final int ivTipGuji1 = 2131363585;
  
  public static final int ivTopImg = 2131363595;
  
  public static final int ivTrendUnread = 2131363605;
  
  public static final int ivUnreadFamily = 2131363610;
  
  public static final int ivUnreadInteract = 2131363611;
  
  public static final int ivUnreadNotice = 2131363612;
  
  public static final int ivVideo = 2131363620;
  
  public static final int ivVipBanner = 2131363622;
  
  public static final int ivVoiceBg = 2131363631;
  
  public static final int ivWaveAnim = 2131363635;
  
  public static final int ivWaveClose = 2131363636;
  
  public static final int ivWaveImg = 2131363637;
  
  public static final int ivWelcomeAvatar = 2131363639;
  
  /**
   * iv_album_cover holds 2131363640, one above ivWelcomeAvatar (2131363639). Every name that
   * continues iv with a capital letter comes before those that continue with an underscore.
   */
  public static final int iv_album_cover = 2131363640;
  
  public static final int iv_album_items = 2131363641;
  
  public static final int iv_back = 2131363642;
  
  public static final int iv_battery = 2131363643;
  
  public static final int iv_big_photo = 2131363644;
  
  /**
   * iv_black (2131363645), iv_blue (2131363646) and the other single-word iv_ names up to
   * iv_yellow (2131363673) are spread out by spelling. Other iv_ names fill the spaces between
   * them.
   */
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
  
  /**
   * iv_second_menu (2131363669), iv_selected (2131363670) and iv_selector (2131363671) are
   * adjacent because they share a long common beginning.
   */
  public static final int iv_second_menu = 2131363669;
  
  public static final int iv_selected = 2131363670;
  
  public static final int iv_selector = 2131363671;
  
  public static final int iv_white = 2131363672;
  
  public static final int iv_yellow = 2131363673;
  
  public static final int kvDropFrame = 2131363686;
  
  public static final int kvVibrator = 2131363716;
  
  public static final int labeled = 2131363719;
  
  public static final int largeLabel = 2131363720;
  
  public static final int last_click_time = 2131363721;
  
  public static final int layout_aspect_ratio = 2131363722;
  
  public static final int layout_rotate_wheel = 2131363723;
  
  public static final int layout_scale_wheel = 2131363724;
  
  public static final int left = 2131363725;
  
  public static final int left_avatar = 2131363729;
  
  public static final int left_background = 2131363730;
  
  public static final int left_city = 2131363731;
  
  public static final int left_guide = 2131363732;
  
  public static final int left_name = 2131363733;
  
  public static final int left_relation_name = 2131363734;
  
  public static final int left_right = 2131363735;
  
  public static final int left_time = 2131363736;
  
  public static final int lightYearView = 2131363738;
  
  public static final int line = 2131363743;
  
  public static final int line1 = 2131363744;
  
  public static final int line3 = 2131363745;
  
  public static final int lineBottom = 2131363746;
  
  public static final int listMode = 2131363747;
  
  public static final int list_item = 2131363749;
  
  public static final int ll1 = 2131363750;
  
  public static final int ll2 = 2131363751;
  
  public static final int llAction = 2131363752;
  
  public static final int llAdd = 2131363753;
  
  public static final int llAgreeArea = 2131363755;
  
  public static final int llAmount = 2131363757;
  
  public static final int llAnimAvatar = 2131363758;
  
  public static final int llAnimContent = 2131363759;
  
  public static final int llAnimInfo = 2131363760;
  
  public static final int llAnimShadow = 2131363761;
  
  public static final int llBackground = 2131363771;
  
  public static final int llBan = 2131363773;
  
  public static final int llBlack = 2131363778;
  
  public static final int llBombArea = 2131363779;
  
  public static final int llBombNum = 2131363780;
  
  public static final int llBottom = 2131363781;
  
  public static final int llCancel = 2131363784;
  
  public static final int llCatAim = 2131363787;
  
  public static final int llChat = 2131363788;
  
  public static final int llChoice = 2131363794;
  
  public static final int llChooseCoin = 2131363796;
  
  public static final int llChooseRing = 2131363798;
  
  public static final int llCoinNumArea = 2131363800;
  
  public static final int llContent = 2131363804;
  
  public static final int llCreate = 2131363807;
  
  public static final int llCreateNew = 2131363808;
  
  public static final int llCurrent = 2131363810;
  
  public static final int llDescription = 2131363812;
  
  public static final int llDialogAward = 2131363813;
  
  public static final int llDialogExp = 2131363814;
  
  public static final int llDialogWater = 2131363816;
  
  public static final int llDisturb = 2131363817;
  
  public static final int llEdit = 2131363819;
  
  public static final int llEmojiArea = 2131363820;
  
  public static final int llEmpty = 2131363821;
  
  public static final int llExitDismiss = 2131363823;
  
  public static final int llFamily = 2131363824;
  
  public static final int llFamilyCall = 2131363825;
  
  public static final int llFamilyGrade = 2131363826;
  
  public static final int llFamilyIdentity = 2131363827;
  
  public static final int llFamilyMessage = 2131363828;
  
  public static final int llFamilyVisitor = 2131363829;
  
  public static final int llFirst = 2131363830;
  
  public static final int llFirstContent = 2131363831;
  
  public static final int llForwardText = 2131363835;
  
  public static final int llFriendContent = 2131363836;
  
  public static final int llGiftContent = 2131363839;
  
  public static final int llGiftRoot = 2131363840;
  
  public static final int llGroup = 2131363842;
  
  public static final int llHistory = 2131363848;
  
  public static final int llId = 2131363850;
  
  public static final int llInfo = 2131363851;
  
  public static final int llInviteArea = 2131363853;
  
  public static final int llItemContent = 2131363857;
  
  public static final int llItemFriendRoot = 2131363858;
  
  public static final int llJoin = 2131363865;
  
  /**
   * llLV holds 2131363869, llLevel 2131363871 and llLv 2131363872. 'V' sorts before 'e', which
   * sorts before 'v', so the two near-identical names llLV and llLv are split by llLevel.
   */
  public static final int llLV = 2131363869;
  
  public static final int llLevel = 2131363871;
  
  public static final int llLv = 2131363872;
  
  public static final int llManifesto = 2131363874;
  
  public static final int llMatchAnswer = 2131363881;
  
  public static final int llMatchAnswer1a = 2131363882;
  
  public static final int llMatchAnswer1b = 2131363883;
  
  public static final int llMatchAnswer2a = 2131363884;
  
  public static final int llMatchAnswer2b = 2131363885;
  
  public static final int llMatchAnswer3a = 2131363886;
  
  public static final int llMatchAnswer3b = 2131363887;
  
  public static final int llMatchContent = 2131363888;
  
  public static final int llMatchQuestion1 = 2131363891;
  
  public static final int llMatchQuestion2 = 2131363892;
  
  public static final int llMatchQuestion3 = 2131363893;
  
  public static final int llMember = 2131363896;
  
  public static final int llMemberChat = 2131363897;
  
  public static final int llMemberForChoose = 2131363898;
  
  public static final int llMemberForRoom = 2131363899;
  
  public static final int llMessage = 2131363901;
  
  public static final int llMsg = 2131363902;
  
  public static final int llMsgContentRoot = 2131363903;
  
  public static final int llMsgTextRoot = 2131363904;
  
  public static final int llMsgThumbProgress = 2131363905;
  
  public static final int llMsgTitle = 2131363906;
  
  public static final int llMusicTop = 2131363908;
  
  public static final int llName = 2131363911;
  
  public static final int llNamingTitle = 2131363912;
  
  public static final int llNew = 2131363913;
  
  public static final int llNews = 2131363914;
  
  public static final int llNickname = 2131363915;
  
  public static final int llNoFamily = 2131363916;
  
  public static final int llNormalArea = 2131363918;
  
  public static final int llNotificationContainer = 2131363920;
  
  public static final int llNumber = 2131363922;
  
  public static final int llOperate = 2131363925;
  
  public static final int llOrder = 2131363928;
  
  public static final int llPaletteRoot = 2131363930;
  
  public static final int llPartyRoot = 2131363931;
  
  public static final int llPeople = 2131363932;
  
  public static final int llPhoto = 2131363934;
  
  public static final int llPintuRoot = 2131363936;
  
  public static final int llPlayContent = 2131363937;
  
  public static final int llPoster = 2131363939;
  
  public static final int llPriceArea = 2131363940;
  
  public static final int llProgress = 2131363942;
  
  public static final int llPublishToolbar = 2131363946;
  
  public static final int llQuestion = 2131363951;
  
  public static final int llRank = 2131363954;
  
  public static final int llRankContent = 2131363955;
  
  public static final int llReceiveArea = 2131363958;
  
  public static final int llReport = 2131363967;
  
  public static final int llRoot = 2131363973;
  
  public static final int llRootView = 2131363975;
  
  public static final int llSearch = 2131363977;
  
  public static final int llSearch1 = 2131363978;
  
  public static final int llSearch2 = 2131363979;
  
  public static final int llSearchResult = 2131363980;
  
  public static final int llSecond = 2131363981;
  
  public static final int llSecondContent = 2131363982;
  
  public static final int llSend = 2131363985;
  
  public static final int llSetGroup = 2131363986;
  
  public static final int llShareExtend = 2131363994;
  
  public static final int llSocial = 2131363998;
  
  public static final int llStart = 2131364001;
  
  public static final int llTag = 2131364007;
  
  public static final int llTagArea = 2131364008;
  
  public static final int llTagSexAndAge = 2131364010;
  
  public static final int llTeamAnnounce = 2131364016;
  
  public static final int llThirdContent = 2131364019;
  
  public static final int llTime = 2131364021;
  
  public static final int llTipAddFriend = 2131364023;
  
  public static final int llTipContainer = 2131364024;
  
  public static final int llTipLoveTask = 2131364025;
  
  public static final int llTipResult = 2131364026;
  
  public static final int llTipTrend = 2131364027;
  
  public static final int llTitle = 2131364028;
  
  public static final int llTop = 2131364032;
  
  public static final int llTopTime = 2131364033;
  
  public static final int llTopTip = 2131364034;
  
  public static final int llTransfer = 2131364037;
  
  public static final int llTwo = 2131364040;
  
  public static final int llVipRenewArea = 2131364045;
  
  public static final int llVisitor = 2131364046;
  
  public static final int llVisitorChat = 2131364047;
  
  public static final int llVoiceTip = 2131364048;
  
  public static final int llWaveRoot = 2131364050;
  
  public static final int llWaveStatus = 2131364051;
  
  /**
   * ll_color holds 2131364053, after llWaveStatus (2131364051). The underscore follows every
   * upper-case continuation of the ll prefix.
   */
  public static final int ll_color = 2131364053;
  
  public static final int ll_menu = 2131364054;
  
  /**
   * The three load_more_ constants are adjacent, 2131364055 to 2131364057, with the end, fail and
   * loading views in text order.
   */
  public static final int load_more_load_end_view = 2131364055;
  
  public static final int load_more_load_fail_view = 2131364056;
  
  public static final int load_more_loading_view = 2131364057;
  
  public static final int loading = 2131364058;
  
  public static final int loadingView = 2131364059;
  
  public static final int loading_progress = 2131364060;
  
  public static final int lock = 2131364061;
  
  public static final int luckyGiftGuideArea = 2131364066;
  
  public static final int mVideo = 2131364084;
  
  public static final int m_back_line = 2131364086;
  
  public static final int m_bar_root_view = 2131364087;
  
  public static final int m_bottom_bar = 2131364088;
  
  public static final int m_bottom_layout = 2131364089;
  
  public static final int m_root_view = 2131364090;
  
  public static final int m_second_level_menu = 2131364091;
  
  public static final int m_seek_bar = 2131364092;
  
  public static final int m_selector = 2131364093;
  
  public static final int m_selector_root = 2131364094;
  
  public static final int m_tool_bar = 2131364095;
  
  public static final int m_tool_bar_bottom_line = 2131364096;
  
  public static final int m_top_bar = 2131364097;
  
  public static final int m_top_bar_layout = 2131364098;
  
  public static final int marketDealRootView = 2131364117;
  
  public static final int marketHeaderArea = 2131364118;
  
  public static final int marketOrderArea = 2131364119;
  
  public static final int mask_imageview = 2131364123;
  
  public static final int masked = 2131364124;
  
  public static final int matchTagView = 2131364139;
  
  public static final int memberArea = 2131364140;
  
  public static final int memberViewAtt = 2131364141;
  
  public static final int menu_crop = 2131364142;
  
  public static final int menu_icon = 2131364143;
  
  public static final int menu_loader = 2131364144;
  
  public static final int message = 2131364145;
  
  /**
   * mid (2131364146), middle (2131364147) and min (2131364149) show the prefix rule: mid, being a
   * prefix of middle, comes first, and min follows because 'n' sorts after 'd'.
   */
  public static final int mid = 2131364146;
  
  public static final int middle = 2131364147;
  
  public static final int min = 2131364149;
  
  public static final int mine_avatar = 2131364150;
  
  public static final int mini = 2131364151;
  
  public static final int mixed = 2131364153;
  
  public static final int mjButton = 2131364154;
  
  public static final int modify_relation_btn = 2131364155;
  
  public static final int monospace = 2131364156;
  
  public static final int month_grid = 2131364157;
  
  public static final int month_navigation_bar = 2131364158;
  
  public static final int month_navigation_fragment_toggle = 2131364159;
  
  public static final int month_navigation_next = 2131364160;
  
  public static final int month_navigation_previous = 2131364161;
  
  public static final int month_title = 2131364162;
  
  public static final int msgArea = 2131364163;
  
  public static final int msgProgressBar = 2131364164;
  
  public static final int msgProgressText = 2131364165;
  
  public static final int msgTab = 2131364166;
  
  /**
   * The twenty mtrl_ constants take the adjacent values 2131364167 to 2131364186, with the
   * calendar names before the card, child, internal and picker names.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131364167;
  
  public static final int mtrl_calendar_days_of_week = 2131364168;
  
  public static final int mtrl_calendar_frame = 2131364169;
  
  public static final int mtrl_calendar_main_pane = 2131364170;
  
  public static final int mtrl_calendar_months = 2131364171;
  
  public static final int mtrl_calendar_selection_frame = 2131364172;
  
  public static final int mtrl_calendar_text_input_frame = 2131364173;
  
  public static final int mtrl_calendar_year_selector_frame = 2131364174;
  
  public static final int mtrl_card_checked_layer_id = 2131364175;
  
  public static final int mtrl_child_content_container = 2131364176;
  
  public static final int mtrl_internal_children_alpha_tag = 2131364177;
  
  public static final int mtrl_picker_fullscreen = 2131364178;
  
  public static final int mtrl_picker_header = 2131364179;
  
  public static final int mtrl_picker_header_selection_text = 2131364180;
  
  public static final int mtrl_picker_header_title_and_selection = 2131364181;
  
  public static final int mtrl_picker_header_toggle = 2131364182;
  
  public static final int mtrl_picker_text_input_date = 2131364183;
  
  public static final int mtrl_picker_text_input_range_end = 2131364184;
  
  public static final int mtrl_picker_text_input_range_start = 2131364185;
  
  public static final int mtrl_picker_title_text = 2131364186;
  
  public static final int multiply = 2131364187;
  
  /**
   * The eleven naars_ constants take the adjacent values 2131364191 to 2131364201. Each is looked
   * up by its full name; the run's order comes only from spelling.
   */
  public static final int naars_accapt_btn = 2131364191;
  
  public static final int naars_avatar = 2131364192;
  
  public static final int naars_exchange_text = 2131364193;
  
  public static final int naars_name = 2131364194;
  
  public static final int naars_receive_op_container = 2131364195;
  
  public static final int naars_reject_btn = 2131364196;
  
  public static final int naars_relation_to_him_text = 2131364197;
  
  public static final int naars_relation_to_him_title = 2131364198;
  
  public static final int naars_relation_to_you_text = 2131364199;
  
  public static final int naars_relation_to_you_title = 2131364200;
  
  public static final int naars_send_btn = 2131364201;
  
  public static final int name_layout = 2131364202;
  
  public static final int name_textview = 2131364203;
  
  public static final int narcm_fetter_imageview = 2131364204;
  
  public static final int navigation_header_container = 2131364205;
  
  public static final int net_warning_layout = 2131364206;
  
  public static final int never = 2131364207;
  
  public static final int next = 2131364208;
  
  public static final int nicm_avatar = 2131364209;
  
  public static final int nicm_item_root = 2131364210;
  
  public static final int nicm_name_textview = 2131364211;
  
  public static final int none = 2131364213;
  
  public static final int normal = 2131364214;
  
  public static final int noticeArea = 2131364215;
  
  public static final int notification_background = 2131364216;
  
  public static final int notification_main_column = 2131364217;
  
  public static final int notification_main_column_container = 2131364218;
  
  public static final int notifySettingArea = 2131364219;
  
  public static final int notifyViewAnim = 2131364220;
  
  public static final int number = 2131364222;
  
  public static final int numberPassword = 2131364223;
  
  public static final int numberPicker = 2131364224;
  
  /**
   * nvcm_circle_0, nvcm_circle_1 and nvcm_circle_2 are 2131364225, 2131364226 and 2131364227. Here
   * the offset from _0 equals the suffix, but only because all three suffixes are single digits.
   */
  public static final int nvcm_circle_0 = 2131364225;
  
  public static final int nvcm_circle_1 = 2131364226;
  
  public static final int nvcm_circle_2 = 2131364227;
  
  /**
   * off holds 2131364228 and on holds 2131364230. Being close numbers says nothing about whether
   * they refer to opposite states.
   */
  public static final int off = 2131364228;
  
  public static final int on = 2131364230;
  
  public static final int one = 2131364231;
  
  public static final int operateArea = 2131364234;
  
  public static final int option_guide_layout = 2131364239;
  
  public static final int option_preview_layout = 2131364240;
  
  public static final int outline = 2131364245;
  
  public static final int oval = 2131364246;
  
  public static final int packed = 2131364247;
  
  public static final int parallax = 2131364253;
  
  public static final int parent = 2131364254;
  
  public static final int parentPanel = 2131364255;
  
  public static final int parent_matrix = 2131364256;
  
  public static final int partyShadowArea = 2131364257;
  
  public static final int password_toggle = 2131364259;
  
  public static final int pbProgressbar = 2131364262;
  
  public static final int percent = 2131364265;
  
  public static final int performance = 2131364266;
  
  public static final int personCardArea = 2131364268;
  
  public static final int personIvAvatar = 2131364269;
  
  public static final int personIvDecorate = 2131364270;
  
  public static final int personIvJail = 2131364271;
  
  public static final int personIvSVGA = 2131364272;
  
  public static final int personWaveAnim = 2131364273;
  
  public static final int photoView = 2131364275;
  
  public static final int pin = 2131364277;
  
  public static final int pkRoot = 2131364278;
  
  public static final int player_view = 2131364281;
  
  public static final int pressed = 2131364283;
  
  public static final int preview = 2131364284;
  
  public static final int preview_full_layout = 2131364285;
  
  public static final int preview_half_layout = 2131364286;
  
  public static final int pro_percent = 2131364294;
  
  public static final int progress = 2131364296;
  
  public static final int progressHand = 2131364298;
  
  public static final int progress_bar = 2131364300;
  
  public static final int progress_circular = 2131364301;
  
  public static final int progress_frame = 2131364302;
  
  public static final int progress_horizontal = 2131364303;
  
  public static final int progressbar = 2131364304;
  
  public static final int propaganda = 2131364305;
  
  public static final int propaganda_content = 2131364307;
  
  /**
   * The thirteen push_ constants take the adjacent values 2131364313 to 2131364325, all sorted by
   * the text after the shared prefix.
   */
  public static final int push_big_bigtext_defaultView = 2131364313;
  
  public static final int push_big_bigview_defaultView = 2131364314;
  
  public static final int push_big_defaultView = 2131364315;
  
  public static final int push_big_notification = 2131364316;
  
  public static final int push_big_notification_content = 2131364317;
  
  public static final int push_big_notification_date = 2131364318;
  
  public static final int push_big_notification_icon = 2131364319;
  
  public static final int push_big_notification_icon2 = 2131364320;
  
  public static final int push_big_notification_title = 2131364321;
  
  public static final int push_big_pic_default_Content = 2131364322;
  
  public static final int push_big_text_notification_area = 2131364323;
  
  public static final int push_pure_bigview_banner = 2131364324;
  
  public static final int push_pure_bigview_expanded = 2131364325;
  
  public static final int puzzle = 2131364326;
  
  public static final int puzzle_view = 2131364327;
  
  public static final int qqArea = 2131364328;
  
  public static final int radio = 2131364335;
  
  public static final int ratingBar = 2131364336;
  
  public static final int rcAvatar = 2131364343;
  
  public static final int rcChat = 2131364346;
  
  public static final int rcChoose = 2131364347;
  
  public static final int rcFamily = 2131364351;
  
  public static final int rcFriend = 2131364352;
  
  public static final int rcLevelTip = 2131364357;
  
  public static final int rcLv = 2131364359;
  
  public static final int rcMembers = 2131364360;
  
  public static final int rcTitles = 2131364369;
  
  public static final int recordingView = 2131364380;
  
  /**
   * rect (2131364381) and rectangle (2131364382) are adjacent and distinct from RECT (2131361823).
   * rounded_rectangle (2131364477) comes much later because it starts with "ro".
   */
  public static final int rect = 2131364381;
  
  public static final int rectangle = 2131364382;
  
  public static final int recyclerview = 2131364384;
  
  public static final int recyclerview2 = 2131364385;
  
  public static final int recyclerview3 = 2131364386;
  
  public static final int redEye = 2131364387;
  
  public static final int refreshLayout = 2131364388;
  
  public static final int relationView = 2131364392;
  
  public static final int reserveArea = 2131364394;
  
  public static final int reserveProgressBar = 2131364395;
  
  public static final int richEditor = 2131364399;
  
  public static final int right = 2131364400;
  
  public static final int right_avatar = 2131364404;
  
  public static final int right_background = 2131364405;
  
  public static final int right_city = 2131364406;
  
  public static final int right_guide = 2131364407;
  
  public static final int right_icon = 2131364408;
  
  public static final int right_left = 2131364409;
  
  public static final int right_name = 2131364410;
  
  public static final int right_relation_name = 2131364411;
  
  public static final int right_side = 2131364412;
  
  public static final int right_time = 2131364413;
  
  public static final int ripple = 2131364414;
  
  public static final int rlAttContent = 2131364417;
  
  public static final int rlAttRoot = 2131364418;
  
  public static final int rlContent = 2131364421;
  
  public static final int rlFamilyArea = 2131364424;
  
  public static final int rlFamilyFAQ = 2131364425;
  
  public static final int rlFamilyManager = 2131364426;
  
  public static final int rlFamilyReport = 2131364427;
  
  public static final int rlFamilyTransfer = 2131364428;
  
  public static final int rlFamilyUpdate = 2131364429;
  
  public static final int rlFamilyVisitor = 2131364430;
  
  public static final int rlFinish = 2131364431;
  
  public static final int rlFriendCp = 2131364432;
  
  public static final int rlH5 = 2131364434;
  
  public static final int rlHongbaoMask = 2131364435;
  
  public static final int rlInput = 2131364436;
  
  public static final int rlJoinFamily = 2131364437;
  
  public static final int rlLevel = 2131364438;
  
  public static final int rlMember = 2131364440;
  
  public static final int rlMineContent = 2131364441;
  
  public static final int rlRoot = 2131364450;
  
  public static final int rlShareArea = 2131364453;
  
  public static final int rlStickerArea = 2131364454;
  
  public static final int rl_close = 2131364462;
  
  public static final int rl_permissions_view = 2131364463;
  
  public static final int roomMemberArea = 2131364465;
  
  public static final int rootView = 2131364471;
  
  public static final int root_view_album_items = 2131364472;
  
  public static final int rotate_scroll_wheel = 2131364473;
  
  public static final int rotatingPlane = 2131364474;
  
  public static final int round = 2131364475;
  
  public static final int rounded = 2131364476;
  
  public static final int rounded_rectangle = 2131364477;
  
  public static final int rvCheckMember = 2131364482;
  
  public static final int rvContent = 2131364483;
  
  public static final int rvDialogList = 2131364491;
  
  public static final int rvEmojiContainer = 2131364494;
  
  public static final int rvFamily = 2131364495;
  
  public static final int rvGift = 2131364496;
  
  public static final int rvMatchMessage = 2131364501;
  
  public static final int rvMember = 2131364502;
  
  public static final int rvMessage = 2131364503;
  
  public static final int rvMusic = 2131364504;
  
  public static final int rvOthers = 2131364507;
  
  public static final int rvPasserby = 2131364509;
  
  public static final int rvRecent = 2131364519;
  
  public static final int rvRelationList = 2131364521;
  
  public static final int rvSearch = 2131364524;
  
  public static final int rv_album_items = 2131364535;
  
  public static final int rv_photos = 2131364536;
  
  public static final int rv_preview_selected_photos = 2131364537;
  
  public static final int rv_puzzle_template = 2131364538;
  
  public static final int sCheck = 2131364539;
  
  public static final int sans = 2131364544;
  
  public static final int save_non_transition_alpha = 2131364546;
  
  public static final int save_overlay_view = 2131364547;
  
  public static final int scale = 2131364558;
  
  public static final int scale_down = 2131364560;
  
  public static final int scale_scroll_wheel = 2131364561;
  
  public static final int screen = 2131364562;
  
  public static final int scroll = 2131364563;
  
  public static final int scrollIndicatorDown = 2131364564;
  
  public static final int scrollIndicatorUp = 2131364565;
  
  public static final int scrollView = 2131364566;
  
  public static final int scroll_layout = 2131364567;
  
  public static final int scrollable = 2131364568;
  
  public static final int search = 2131364570;
  
  public static final int searchList = 2131364571;
  
  public static final int searchRoot = 2131364572;
  
  public static final int searchView = 2131364573;
  
  public static final int search_badge = 2131364574;
  
  public static final int search_bar = 2131364575;
  
  public static final int search_button = 2131364576;
  
  public static final int search_close_btn = 2131364577;
  
  public static final int search_edit_frame = 2131364578;
  
  public static final int search_go_btn = 2131364579;
  
  public static final int search_mag_icon = 2131364580;
  
  public static final int search_plate = 2131364581;
  
  public static final int search_src_text = 2131364582;
  
  public static final int search_voice_btn = 2131364583;
  
  public static final int second = 2131364586;
  
  /**
   * seekBar (2131364589) and seekbar (2131364590) are adjacent and differ only in the case of one
   * letter. A switch may use both as labels because their values are not equal.
   */
  public static final int seekBar = 2131364589;
  
  public static final int seekbar = 2131364590;
  
  public static final int select_dialog_listview = 2131364591;
  
  public static final int selected = 2131364592;
  
  public static final int serif = 2131364594;
  
  public static final int shSearch = 2131364600;
  
  public static final int shader = 2131364601;
  
  public static final int sharePropagandaView = 2131364602;
  
  public static final int shortcut = 2131364603;
  
  public static final int showCustom = 2131364604;
  
  public static final int showHome = 2131364605;
  
  public static final int showTitle = 2131364608;
  
  public static final int siriWare = 2131364611;
  
  public static final int size_layout = 2131364612;
  
  public static final int skyLayout = 2131364614;
  
  public static final int slBgAtt = 2131364615;
  
  public static final int slNumber = 2131364621;
  
  public static final int slide = 2131364623;
  
  public static final int sliverArea = 2131364624;
  
  public static final int small = 2131364625;
  
  public static final int smallLabel = 2131364626;
  
  public static final int snSend = 2131364628;
  
  public static final int snackbar_action = 2131364629;
  
  public static final int snackbar_text = 2131364630;
  
  public static final int snap = 2131364631;
  
  public static final int softinput_edittext = 2131364633;
  
  public static final int source_avatar = 2131364636;
  
  public static final int source_name = 2131364637;
  
  public static final int source_tag = 2131364638;
  
  public static final int spacer = 2131364640;
  
  public static final int special_effects_controller_view_tag = 2131364641;
  
  public static final int split_action_bar = 2131364642;
  
  public static final int spread = 2131364643;
  
  public static final int spread_inside = 2131364644;
  
  public static final int square = 2131364645;
  
  public static final int src_atop = 2131364647;
  
  public static final int src_in = 2131364648;
  
  public static final int src_over = 2131364649;
  
  public static final int srlMineContent = 2131364650;
  
  public static final int stBan = 2131364651;
  
  public static final int start = 2131364654;
  
  public static final int start_play = 2131364657;
  
  public static final int state_aspect_ratio = 2131364658;
  
  public static final int state_rotate = 2131364659;
  
  public static final int state_scale = 2131364660;
  
  public static final int status_btn = 2131364661;
  
  public static final int statusbarutil_fake_status_bar_view = 2131364662;
  
  public static final int statusbarutil_translucent_view = 2131364663;
  
  public static final int sticky_content = 2131364666;
  
  public static final int sticky_header = 2131364667;
  
  public static final int sticky_layout = 2131364668;
  
  public static final int stop_fullscreen = 2131364669;
  
  public static final int stretch = 2131364670;
  
  public static final int stroke = 2131364671;
  
  public static final int submenuarrow = 2131364672;
  
  public static final int submit_area = 2131364673;
  
  public static final int superLayoutNotify = 2131364676;
  
  public static final int swBan = 2131364680;
  
  public static final int swMessage = 2131364682;
  
  public static final int swMute = 2131364683;
  
  public static final int swTop = 2131364684;
  
  public static final int swap = 2131364685;
  
  /**
   * swipeRefresh, swipeRefresh2 and swipeRefresh3 are 2131364686, 2131364687 and 2131364688. The
   * base name without a digit comes first, so swipeRefresh2 − swipeRefresh is 1.
   */
  public static final int swipeRefresh = 2131364686;
  
  public static final int swipeRefresh2 = 2131364687;
  
  public static final int swipeRefresh3 = 2131364688;
  
  public static final int swtJoin = 2131364692;
  
  public static final int swtVisitor = 2131364693;
  
  public static final int sys_time = 2131364694;
  
  public static final int tabLayout = 2131364699;
  
  public static final int tabMain = 2131364700;
  
  public static final int tabMode = 2131364701;
  
  public static final int tablayout = 2131364707;
  
  public static final int tagData = 2131364708;
  
  public static final int tagData1 = 2131364709;
  
  public static final int tagData2 = 2131364710;
  
  public static final int tagViewAtt = 2131364711;
  
  /**
   * The sixteen tag_ constants from tag_accessibility_actions to
   * tag_window_insets_animation_callback take the adjacent values 2131364712 to 2131364727. tag_id
   * (2131364716) falls in the middle by spelling.
   */
  public static final int tag_accessibility_actions = 2131364712;
  
  public static final int tag_accessibility_clickable_spans = 2131364713;
  
  public static final int tag_accessibility_heading = 2131364714;
  
  public static final int tag_accessibility_pane_title = 2131364715;
  
  public static final int tag_id = 2131364716;
  
  public static final int tag_identify = 2131364717;
  
  public static final int tag_on_apply_window_listener = 2131364718;
  
  public static final int tag_on_receive_content_listener = 2131364719;
  
  public static final int tag_on_receive_content_mime_types = 2131364720;
  
  public static final int tag_parentIdentify = 2131364721;
  
  public static final int tag_screen_reader_focusable = 2131364722;
  
  public static final int tag_state_description = 2131364723;
  
  public static final int tag_transition_group = 2131364724;
  
  public static final int tag_unhandled_key_event_manager = 2131364725;
  
  public static final int tag_unhandled_key_listeners = 2131364726;
  
  public static final int tag_window_insets_animation_callback = 2131364727;
  
  public static final int tagview = 2131364728;
  
  public static final int tagview1 = 2131364729;
  
  public static final int tagview2 = 2131364730;
  
  public static final int take_full_pic_icon = 2131364731;
  
  public static final int take_left_pic_icon = 2131364732;
  
  public static final int take_picture = 2131364733;
  
  public static final int take_picture_layout = 2131364734;
  
  public static final int take_picture_left = 2131364735;
  
  public static final int take_picture_right = 2131364736;
  
  public static final int take_right_pic_icon = 2131364737;
  
  public static final int target_avatar = 2131364738;
  
  public static final int target_name = 2131364739;
  
  public static final int target_tag = 2131364740;
  
  public static final int taskArea = 2131364741;
  
  public static final int template_list = 2131364742;
  
  public static final int template_name = 2131364743;
  
  public static final int template_thumb = 2131364744;
  
  public static final int test_checkbox_android_button_tint = 2131364745;
  
  public static final int test_checkbox_app_button_tint = 2131364746;
  
  public static final int text = 2131364747;
  
  public static final int text2 = 2131364748;
  
  public static final int textPassword = 2131364750;
  
  public static final int textSpacerNoButtons = 2131364751;
  
  public static final int textSpacerNoTitle = 2131364752;
  
  public static final int textViewAlreadyRead = 2131364754;
  
  public static final int text_input_end_icon = 2131364755;
  
  public static final int text_input_start_icon = 2131364756;
  
  public static final int text_view_crop = 2131364757;
  
  public static final int text_view_rotate = 2131364758;
  
  public static final int text_view_scale = 2131364759;
  
  public static final int textinput_counter = 2131364760;
  
  public static final int textinput_error = 2131364761;
  
  public static final int textinput_helper_text = 2131364762;
  
  public static final int texture_view = 2131364763;
  
  public static final int thinWorm = 2131364764;
  
  public static final int third = 2131364765;
  
  public static final int third_app_dl_progress_text = 2131364768;
  
  public static final int third_app_dl_progressbar = 2131364769;
  
  public static final int third_app_warn_text = 2131364770;
  
  /**
   * three holds 2131364771, between two other number words in value only by spelling. It is larger
   * than one (2131364231) and smaller than two (2131365977).
   */
  public static final int three = 2131364771;
  
  public static final int threeBounce = 2131364772;
  
  public static final int thumb = 2131364773;
  
  public static final int time = 2131364774;
  
  public static final int tipArea1 = 2131364776;
  
  public static final int tipViewStub = 2131364785;
  
  public static final int tip_dialog_rl = 2131364786;
  
  public static final int title = 2131364789;
  
  public static final int titleDividerNoCustom = 2131364790;
  
  public static final int titleView = 2131364794;
  
  public static final int title_container = 2131364795;
  
  public static final int title_template = 2131364796;
  
  /**
   * tl_br holds 2131364800, 2531970 below nothing in particular; it matches TL_BR (2131361830)
   * only in letters, and the two values differ by 2970.
   */
  public static final int tl_br = 2131364800;
  
  public static final int tmAvatar = 2131364801;
  
  public static final int toolbar = 2131364803;
  
  public static final int toolbarArea = 2131364804;
  
  public static final int toolbar_title = 2131364805;
  
  public static final int top = 2131364806;
  
  public static final int topPanel = 2131364807;
  
  public static final int top_bottom = 2131364809;
  
  public static final int torch = 2131364811;
  
  public static final int total_time = 2131364812;
  
  public static final int touch_outside = 2131364816;
  
  public static final int tr_bl = 2131364818;
  
  public static final int transition_current_scene = 2131364819;
  
  public static final int transition_layout_save = 2131364820;
  
  public static final int transition_position = 2131364821;
  
  public static final int transition_scene_layoutid_cache = 2131364822;
  
  public static final int transition_transform = 2131364823;
  
  public static final int trendVoiceView = 2131364827;
  
  public static final int tu_preview = 2131364828;
  
  /**
   * tv1, tv2 and tv3 hold 2131364829, 2131364831 and 2131364833, steps of 2. Even when names
   * differ by one digit, the values need not differ by one.
   */
  public static final int tv1 = 2131364829;
  
  public static final int tv2 = 2131364831;
  
  public static final int tv3 = 2131364833;
  
  public static final int tvAction = 2131364839;
  
  public static final int tvActiveLevel = 2131364842;
  
  public static final int tvAdd = 2131364844;
  
  public static final int tvAddEmoji = 2131364846;
  
  public static final int tvAddFamily = 2131364847;
  
  public static final int tvAddFriend = 2131364849;
  
  public static final int tvAgree = 2131364854;
  
  public static final int tvAlis = 2131364855;
  
  public static final int tvAmount = 2131364860;
  
  public static final int tvAnimNumber = 2131364861;
  
  public static final int tvAnimText = 2131364862;
  
  public static final int tvAnimTitle = 2131364863;
  
  public static final int tvAnnounce = 2131364865;
  
  public static final int tvAnnounceTip = 2131364866;
  
  public static final int tvAnswer = 2131364867;
  
  public static final int tvAnswerTitle = 2131364869;
  
  public static final int tvApply = 2131364870;
  
  public static final int tvAwardCoin = 2131364886;
  
  public static final int tvAwardContent = 2131364887;
  
  public static final int tvBackground = 2131364893;
  
  public static final int tvBg = 2131364907;
  
  public static final int tvBlack = 2131364908;
  
  public static final int tvBombContent = 2131364909;
  
  public static final int tvBombDetail = 2131364910;
  
  public static final int tvBombNumber = 2131364911;
  
  public static final int tvBombTitle = 2131364912;
  
  public static final int tvBuy = 2131364918;
  
  public static final int tvCallCount = 2131364921;
  
  public static final int tvCallTitle = 2131364922;
  
  public static final int tvCancel = 2131364923;
  
  public static final int tvCase = 2131364931;
  
  public static final int tvChat = 2131364934;
  
  public static final int tvChatSubTitle = 2131364940;
  
  public static final int tvChatTime = 2131364942;
  
  public static final int tvChatTitle = 2131364944;
  
  public static final int tvCheckAuthority = 2131364948;
  
  public static final int tvCheckNumber = 2131364952;
  
  public static final int tvChoose = 2131364955;
  
  public static final int tvChooseTip = 2131364958;
  
  public static final int tvClickCount = 2131364964;
  
  public static final int tvCloseNotification = 2131364967;
  
  public static final int tvCoinNum = 2131364973;
  
  public static final int tvCommonLove = 2131364977;
  
  public static final int tvCommonNothing = 2131364978;
  
  public static final int tvCommonWant = 2131364979;
  
  public static final int tvConRank = 2131364981;
  
  public static final int tvConTitle = 2131364982;
  
  public static final int tvContact = 2131364984;
  
  public static final int tvContent = 2131364985;
  
  public static final int tvContribution = 2131364988;
  
  public static final int tvCopy = 2131364989;
  
  public static final int tvCount = 2131364991;
  
  public static final int tvCountHint = 2131364993;
  
  public static final int tvCreate = 2131365002;
  
  public static final int tvCustom = 2131365005;
  
  public static final int tvCustomOperate = 2131365007;
  
  public static final int tvCustomOperate2 = 2131365008;
  
  public static final int tvCustomOperate3 = 2131365009;
  
  public static final int tvCustomOperate4 = 2131365010;
  
  public static final int tvCustomOperate5 = 2131365011;
  
  public static final int tvCustomOperate6 = 2131365012;
  
  public static final int tvDate = 2131365016;
  
  public static final int tvDay = 2131365017;
  
  public static final int tvDel = 2131365025;
  
  public static final int tvDelFriend = 2131365026;
  
  public static final int tvDelete = 2131365027;
  
  public static final int tvDetail = 2131365032;
  
  public static final int tvDialogCancel = 2131365034;
  
  public static final int tvDialogContent = 2131365035;
  
  public static final int tvDialogEnsure = 2131365036;
  
  public static final int tvDialogExp = 2131365038;
  
  public static final int tvDialogTitle = 2131365042;
  
  public static final int tvDialogWater = 2131365043;
  
  public static final int tvDialogueSize = 2131365044;
  
  public static final int tvDiamondAmount = 2131365046;
  
  public static final int tvDiamondNum = 2131365048;
  
  public static final int tvDiamondShow = 2131365049;
  
  public static final int tvDownload = 2131365057;
  
  public static final int tvDuration = 2131365063;
  
  public static final int tvEdit = 2131365066;
  
  public static final int tvEditRelation = 2131365067;
  
  public static final int tvEmoji = 2131365069;
  
  public static final int tvEmojiName = 2131365070;
  
  public static final int tvEmojiSend = 2131365071;
  
  public static final int tvEmpty = 2131365072;
  
  public static final int tvEnsure = 2131365075;
  
  public static final int tvEnter = 2131365076;
  
  public static final int tvEnterSpace = 2131365077;
  
  public static final int tvEntryInfo = 2131365078;
  
  public static final int tvEntryName = 2131365079;
  
  public static final int tvExpertName = 2131365088;
  
  public static final int tvExpireTime = 2131365089;
  
  public static final int tvExportImage = 2131365090;
  
  public static final int tvFMember1 = 2131365091;
  
  public static final int tvFMember2 = 2131365092;
  
  public static final int tvFamily = 2131365093;
  
  public static final int tvFamilyActive = 2131365094;
  
  public static final int tvFamilyAvatar = 2131365095;
  
  public static final int tvFamilyCalls = 2131365096;
  
  public static final int tvFamilyContent = 2131365097;
  
  public static final int tvFamilyId = 2131365098;
  
  public static final int tvFamilyInfo = 2131365099;
  
  public static final int tvFamilyLevel = 2131365100;
  
  public static final int tvFamilyName = 2131365101;
  
  public static final int tvFamilyStar = 2131365102;
  
  public static final int tvFamilyTag = 2131365103;
  
  public static final int tvFamilyTime = 2131365104;
  
  public static final int tvFamilyTitle = 2131365105;
  
  public static final int tvFamilyUnread = 2131365106;
  
  public static final int tvFamilyVisitors = 2131365107;
  
  public static final int tvFinish = 2131365118;
  
  public static final int tvFirstName = 2131365122;
  
  public static final int tvFirstNum = 2131365123;
  
  public static final int tvFirstPillar = 2131365124;
  
  public static final int tvFirstTag = 2131365125;
  
  public static final int tvFloatGiftContent = 2131365128;
  
  public static final int tvFloatGiftNum = 2131365129;
  
  public static final int tvForward = 2131365135;
  
  public static final int tvForwardName = 2131365136;
  
  public static final int tvFriend = 2131365140;
  
  public static final int tvFriendContent = 2131365143;
  
  public static final int tvFriendName = 2131365144;
  
  public static final int tvFriendTime = 2131365145;
  
  public static final int tvFriendUnread = 2131365146;
  
  public static final int tvFriendYear = 2131365147;
  
  public static final int tvFromParty = 2131365148;
  
  public static final int tvFull = 2131365149;
  
  public static final int tvGiftName = 2131365161;
  
  public static final int tvGiftNotice = 2131365162;
  
  public static final int tvGiftNum = 2131365163;
  
  public static final int tvGiftSend = 2131365165;
  
  public static final int tvGiftTip = 2131365166;
  
  public static final int tvGiftValue = 2131365167;
  
  public static final int tvGlobalText = 2131365171;
  
  public static final int tvGoldAmount = 2131365175;
  
  public static final int tvGoldNum = 2131365178;
  
  public static final int tvGroupName = 2131365181;
  
  public static final int tvGuJi = 2131365182;
  
  public static final int tvGuJiUnread = 2131365183;
  
  public static final int tvHandContent1 = 2131365194;
  
  public static final int tvHandContent2 = 2131365195;
  
  public static final int tvHello = 2131365205;
  
  public static final int tvHelp = 2131365206;
  
  public static final int tvHide = 2131365207;
  
  public static final int tvHistoryTitle = 2131365210;
  
  public static final int tvHongbaoAction = 2131365212;
  
  public static final int tvHongbaoContent = 2131365213;
  
  public static final int tvHot = 2131365214;
  
  public static final int tvHour = 2131365215;
  
  /**
   * tvID holds 2131365220, tvIcon 2131365222 and tvId 2131365223. 'D' sorts before 'c', which
   * sorts before 'd', so the case twins tvID and tvId are 3 apart.
   */
  public static final int tvID = 2131365220;
  
  public static final int tvIcon = 2131365222;
  
  public static final int tvId = 2131365223;
  
  public static final int tvIdTip = 2131365227;
  
  public static final int tvInfo = 2131365229;
  
  public static final int tvInfoRange = 2131365231;
  
  public static final int tvInfoShare = 2131365232;
  
  public static final int tvInteract = 2131365234;
  
  public static final int tvInvalid = 2131365237;
  
  public static final int tvInvite = 2131365238;
  
  public static final int tvInviteFriend = 2131365241;
  
  public static final int tvInviteMsg = 2131365242;
  
  public static final int tvInvitePasserby = 2131365243;
  
  public static final int tvItemName = 2131365247;
  
  public static final int tvJoin = 2131365251;
  
  public static final int tvLevel = 2131365270;
  
  public static final int tvLevelTip = 2131365273;
  
  public static final int tvLibrary = 2131365274;
  
  public static final int tvLimit = 2131365278;
  
  public static final int tvLoading = 2131365284;
  
  public static final int tvLoveContent = 2131365291;
  
  public static final int tvLoveGo = 2131365293;
  
  public static final int tvLv = 2131365305;
  
  public static final int tvLvTip = 2131365306;
  
  public static final int tvManage = 2131365313;
  
  public static final int tvManager = 2131365314;
  
  public static final int tvManifesto = 2131365316;
  
  /**
   * tvManifestoCase01 to tvManifestoCase03 take 2131365317 to 2131365319, and tvManifestoCount
   * follows at 2131365320. "Case" sorts before "Count" because 'a' comes before 'o'.
   */
  public static final int tvManifestoCase01 = 2131365317;
  
  public static final int tvManifestoCase02 = 2131365318;
  
  public static final int tvManifestoCase03 = 2131365319;
  
  public static final int tvManifestoCount = 2131365320;
  
  public static final int tvMarketBuy = 2131365321;
  
  public static final int tvMarketOperate = 2131365322;
  
  public static final int tvMarketOrder = 2131365323;
  
  public static final int tvMarketPrice = 2131365324;
  
  public static final int tvMarketTel = 2131365325;
  
  public static final int tvMarketType = 2131365326;
  
  public static final int tvMaskFlag = 2131365328;
  
  public static final int tvMatch = 2131365342;
  
  /**
   * tvMatchAnswer1a to tvMatchAnswer3b take the six adjacent values 2131365343 to 2131365348. In
   * this run the order matches the digit-then-letter suffixes, because each suffix has the same
   * length.
   */
  public static final int tvMatchAnswer1a = 2131365343;
  
  public static final int tvMatchAnswer1b = 2131365344;
  
  public static final int tvMatchAnswer2a = 2131365345;
  
  public static final int tvMatchAnswer2b = 2131365346;
  
  public static final int tvMatchAnswer3a = 2131365347;
  
  public static final int tvMatchAnswer3b = 2131365348;
  
  public static final int tvMatchContent = 2131365349;
  
  public static final int tvMatchGift = 2131365352;
  
  public static final int tvMatchLink = 2131365353;
  
  public static final int tvMatchMore = 2131365354;
  
  public static final int tvMatchQuestion1 = 2131365356;
  
  public static final int tvMatchQuestion2 = 2131365357;
  
  public static final int tvMatchQuestion3 = 2131365358;
  
  public static final int tvMatchTitle = 2131365359;
  
  public static final int tvMatchTitle1 = 2131365360;
  
  public static final int tvMatchTitle2 = 2131365361;
  
  public static final int tvMatchTitle3 = 2131365362;
  
  public static final int tvMatchUnread = 2131365363;
  
  public static final int tvMemberChat = 2131365367;
  
  public static final int tvMemberCount = 2131365368;
  
  public static final int tvMemberCountAtt = 2131365369;
  
  public static final int tvMemberTitle = 2131365371;
  
  public static final int tvMemberUnread = 2131365373;
  
  public static final int tvMiddle = 2131365376;
  
  public static final int tvMineActiveLevel = 2131365377;
  
  public static final int tvMineFamilyLevel = 2131365378;
  
  public static final int tvMineJoinTime = 2131365379;
  
  public static final int tvMineJoinTitle = 2131365380;
  
  public static final int tvMineRole = 2131365381;
  
  public static final int tvMineRoleTitle = 2131365382;
  
  public static final int tvMineTitle = 2131365383;
  
  public static final int tvMinute = 2131365384;
  
  public static final int tvMinute1 = 2131365385;
  
  public static final int tvMinute2 = 2131365386;
  
  public static final int tvMoment = 2131365391;
  
  public static final int tvMore = 2131365395;
  
  public static final int tvMoreCancel = 2131365396;
  
  public static final int tvMoreFavor = 2131365397;
  
  public static final int tvMoreFirst = 2131365398;
  
  public static final int tvMoreTop = 2131365401;
  
  public static final int tvMoveFront = 2131365402;
  
  public static final int tvMsgAudioDuration = 2131365403;
  
  public static final int tvMsgDetail = 2131365404;
  
  public static final int tvMsgNickname = 2131365405;
  
  public static final int tvMsgNum = 2131365406;
  
  public static final int tvMsgReadFlag = 2131365407;
  
  public static final int tvMsgText = 2131365408;
  
  public static final int tvMsgTime = 2131365409;
  
  public static final int tvMsgTip = 2131365410;
  
  public static final int tvMusicInfo = 2131365412;
  
  public static final int tvMusicName = 2131365413;
  
  public static final int tvMusicTitle = 2131365414;
  
  public static final int tvMute = 2131365415;
  
  public static final int tvName = 2131365430;
  
  public static final int tvNameAtt = 2131365433;
  
  public static final int tvNameCount = 2131365434;
  
  public static final int tvNameRange = 2131365437;
  
  public static final int tvNameTip = 2131365438;
  
  public static final int tvNew = 2131365440;
  
  public static final int tvNewTip = 2131365445;
  
  public static final int tvNews = 2131365447;
  
  public static final int tvNext = 2131365448;
  
  /**
   * tvNickName (2131365450) and tvNickname (2131365451) are adjacent and differ only in the case
   * of one letter. Each reference resolves to exactly the spelling written.
   */
  public static final int tvNickName = 2131365450;
  
  public static final int tvNickname = 2131365451;
  
  public static final int tvNoNew = 2131365458;
  
  public static final int tvNotice = 2131365467;
  
  public static final int tvNoticeClose = 2131365468;
  
  public static final int tvNoticeTitle = 2131365472;
  
  public static final int tvNotificationLabel = 2131365473;
  
  public static final int tvNotify = 2131365474;
  
  public static final int tvNotifyTitle = 2131365475;
  
  public static final int tvNotifyUnread = 2131365476;
  
  public static final int tvNumber = 2131365478;
  
  /**
   * tvOK holds 2131365482, tvObjectName 2131365483 and tvOk 2131365485. 'K' sorts before 'b' and
   * 'b' before 'k', so the case twins are split.
   */
  public static final int tvOK = 2131365482;
  
  public static final int tvObjectName = 2131365483;
  
  public static final int tvOk = 2131365485;
  
  public static final int tvOperate = 2131365489;
  
  public static final int tvOperate1 = 2131365490;
  
  public static final int tvOperate2 = 2131365491;
  
  public static final int tvOperate3 = 2131365492;
  
  public static final int tvOperate4 = 2131365493;
  
  public static final int tvOrder = 2131365495;
  
  public static final int tvOrderCount = 2131365496;
  
  public static final int tvPaletteHint = 2131365503;
  
  public static final int tvPaletteTitle = 2131365504;
  
  public static final int tvPeopleNumber = 2131365509;
  
  public static final int tvPerfect = 2131365510;
  
  public static final int tvPersonName = 2131365514;
  
  public static final int tvPersonTitle = 2131365518;
  
  public static final int tvPersonUid = 2131365519;
  
  public static final int tvPick = 2131365524;
  
  public static final int tvPintuText = 2131365526;
  
  public static final int tvPintuWait = 2131365527;
  
  public static final int tvPkName = 2131365528;
  
  public static final int tvPkNameOnPhoto = 2131365529;
  
  public static final int tvPlayLength = 2131365530;
  
  public static final int tvPoster = 2131365531;
  
  public static final int tvPrecent = 2131365533;
  
  public static final int tvPrice = 2131365535;
  
  public static final int tvPriceName = 2131365538;
  
  public static final int tvPriceNum = 2131365539;
  
  public static final int tvProgress = 2131365549;
  
  public static final int tvProgressHandLable = 2131365550;
  
  public static final int tvPublish = 2131365555;
  
  public static final int tvQQ = 2131365560;
  
  public static final int tvQuestion = 2131365562;
  
  public static final int tvQuestionTitle = 2131365563;
  
  public static final int tvQzone = 2131365565;
  
  public static final int tvRank = 2131365568;
  
  public static final int tvRankNum = 2131365570;
  
  public static final int tvRankTitle = 2131365571;
  
  public static final int tvReceived = 2131365583;
  
  public static final int tvReceivedDetail = 2131365584;
  
  public static final int tvReceivedTip = 2131365585;
  
  public static final int tvRecentName = 2131365586;
  
  public static final int tvReceptionTip = 2131365589;
  
  public static final int tvRecharge = 2131365590;
  
  public static final int tvRecommend = 2131365591;
  
  public static final int tvRecruit = 2131365595;
  
  public static final int tvRefresh = 2131365596;
  
  public static final int tvReject = 2131365597;
  
  public static final int tvRelationDesc = 2131365598;
  
  public static final int tvRelationTitle = 2131365599;
  
  public static final int tvRelease = 2131365600;
  
  public static final int tvRemove = 2131365603;
  
  public static final int tvRename = 2131365604;
  
  public static final int tvReply = 2131365605;
  
  public static final int tvReport = 2131365610;
  
  public static final int tvReserveAmount = 2131365612;
  
  public static final int tvRevoke = 2131365616;
  
  public static final int tvRingDescribe = 2131365626;
  
  public static final int tvRingName = 2131365628;
  
  public static final int tvSearch = 2131365655;
  
  public static final int tvSearch2 = 2131365656;
  
  public static final int tvSearchRoom = 2131365657;
  
  public static final int tvSearchTitle = 2131365658;
  
  public static final int tvSecond = 2131365661;
  
  public static final int tvSecond1 = 2131365662;
  
  public static final int tvSecond2 = 2131365663;
  
  public static final int tvSecondName = 2131365666;
  
  public static final int tvSecondNum = 2131365667;
  
  public static final int tvSecondPillar = 2131365668;
  
  public static final int tvSecondTag = 2131365671;
  
  public static final int tvSelectNo = 2131365674;
  
  public static final int tvSend = 2131365680;
  
  public static final int tvSendAccept = 2131365681;
  
  public static final int tvSendAll = 2131365682;
  
  public static final int tvSendName = 2131365684;
  
  public static final int tvService = 2131365685;
  
  public static final int tvSetNote = 2131365688;
  
  public static final int tvSetNotification = 2131365689;
  
  public static final int tvShare = 2131365697;
  
  public static final int tvSheetTitle = 2131365699;
  
  public static final int tvShiMen = 2131365700;
  
  public static final int tvShowAll = 2131365701;
  
  public static final int tvSliverNum = 2131365715;
  
  public static final int tvStarNum = 2131365728;
  
  /**
   * tvStartTime1 to tvStartTime6 take the adjacent values 2131365732 to 2131365737. Here suffix −
   * 1 equals the offset from tvStartTime1, because each suffix is a single digit.
   */
  public static final int tvStartTime1 = 2131365732;
  
  public static final int tvStartTime2 = 2131365733;
  
  public static final int tvStartTime3 = 2131365734;
  
  public static final int tvStartTime4 = 2131365735;
  
  public static final int tvStartTime5 = 2131365736;
  
  public static final int tvStartTime6 = 2131365737;
  
  public static final int tvStranger = 2131365749;
  
  public static final int tvSubTitle = 2131365752;
  
  public static final int tvSure = 2131365759;
  
  public static final int tvSwitch = 2131365760;
  
  public static final int tvTabTitle = 2131365765;
  
  public static final int tvTagAge = 2131365769;
  
  public static final int tvTagLevel = 2131365775;
  
  public static final int tvTagName = 2131365776;
  
  public static final int tvTargetName = 2131365779;
  
  public static final int tvTaskDone = 2131365782;
  
  public static final int tvTaskInfo = 2131365784;
  
  public static final int tvTaskMark = 2131365785;
  
  public static final int tvTeam = 2131365791;
  
  public static final int tvTeamAnnounce = 2131365792;
  
  public static final int tvTeamChange = 2131365793;
  
  public static final int tvTeamOrder = 2131365794;
  
  public static final int tvTextAll = 2131365796;
  
  public static final int tvTextShort = 2131365798;
  
  public static final int tvThankful = 2131365799;
  
  public static final int tvThirdName = 2131365801;
  
  public static final int tvThirdNum = 2131365802;
  
  public static final int tvThirdPillar = 2131365803;
  
  public static final int tvTime = 2131365810;
  
  public static final int tvTip = 2131365819;
  
  public static final int tvTip1Guji1 = 2131365820;
  
  public static final int tvTip1Guji2 = 2131365821;
  
  public static final int tvTipAddButton = 2131365822;
  
  public static final int tvTipAddText = 2131365823;
  
  public static final int tvTipLabel = 2131365829;
  
  public static final int tvTipResult = 2131365830;
  
  public static final int tvTipResultButton = 2131365831;
  
  public static final int tvTipTrend = 2131365832;
  
  public static final int tvTipsClickCount = 2131365834;
  
  public static final int tvTipsSend = 2131365835;
  
  public static final int tvTitle = 2131365836;
  
  public static final int tvTitle2 = 2131365837;
  
  public static final int tvTitleName = 2131365838;
  
  public static final int tvTitleShare = 2131365839;
  
  public static final int tvTitleText = 2131365841;
  
  public static final int tvToastContent = 2131365842;
  
  /**
   * tvTopDay, tvTopHour, tvTopMinute and tvTopSecond take 2131365845 to 2131365848. That order is
   * alphabetical; it is not the order of the time units.
   */
  public static final int tvTopDay = 2131365845;
  
  public static final int tvTopHour = 2131365846;
  
  public static final int tvTopMinute = 2131365847;
  
  public static final int tvTopSecond = 2131365848;
  
  public static final int tvType = 2131365880;
  
  public static final int tvTypeName = 2131365881;
  
  public static final int tvUnReceive = 2131365885;
  
  public static final int tvUnread = 2131365890;
  
  public static final int tvUnreadAtt = 2131365891;
  
  public static final int tvUnreadCount = 2131365892;
  
  public static final int tvVipOutDate = 2131365908;
  
  public static final int tvVisitor = 2131365915;
  
  public static final int tvVisitorChat = 2131365916;
  
  public static final int tvVisitorCount = 2131365917;
  
  public static final int tvVisitorTitle = 2131365918;
  
  public static final int tvVisitorUnread = 2131365919;
  
  public static final int tvVisitorUnread2 = 2131365920;
  
  public static final int tvVoiceTime = 2131365925;
  
  public static final int tvVoiceTip = 2131365926;
  
  public static final int tvWaitAccept = 2131365929;
  
  public static final int tvWaterRank = 2131365934;
  
  public static final int tvWaterTitle = 2131365935;
  
  public static final int tvWaterValue = 2131365936;
  
  public static final int tvWaveTitle = 2131365937;
  
  public static final int tvWechat = 2131365941;
  
  /**
   * tv_01 holds 2131365949, after tvWechat (2131365941). Every tv name that continues with a
   * capital letter comes before those that continue with an underscore.
   */
  public static final int tv_01 = 2131365949;
  
  public static final int tv_album_items = 2131365950;
  
  public static final int tv_album_name = 2131365951;
  
  public static final int tv_album_photos_count = 2131365952;
  
  public static final int tv_back = 2131365953;
  
  public static final int tv_clear = 2131365954;
  
  public static final int tv_done = 2131365955;
  
  public static final int tv_edit = 2131365956;
  
  public static final int tv_label = 2131365957;
  
  public static final int tv_message = 2131365958;
  
  public static final int tv_number = 2131365959;
  
  public static final int tv_original = 2131365960;
  
  public static final int tv_percent = 2131365961;
  
  public static final int tv_permission = 2131365962;
  
  public static final int tv_preview = 2131365963;
  
  public static final int tv_progress_message = 2131365964;
  
  public static final int tv_prompt = 2131365965;
  
  public static final int tv_puzzle = 2131365966;
  
  public static final int tv_sample = 2131365967;
  
  public static final int tv_selector = 2131365968;
  
  public static final int tv_status = 2131365969;
  
  public static final int tv_tag_item_contain = 2131365970;
  
  public static final int tv_tag_item_delete = 2131365971;
  
  public static final int tv_template = 2131365972;
  
  public static final int tv_text_sticker = 2131365973;
  
  public static final int tv_title = 2131365974;
  
  public static final int tv_type = 2131365975;
  
  /**
   * two holds 2131365977, the largest of one to five. zero, later, holds the largest value in the
   * whole table.
   */
  public static final int two = 2131365977;
  
  /**
   * type_16_9 (2131365979) precedes type_4_3 (2131365980) because '1' has a lower character code
   * than '4'. The digits in these names take no part in any arithmetic here.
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
  
  public static final int unchecked = 2131365990;
  
  public static final int uniform = 2131365991;
  
  public static final int unlabeled = 2131365993;
  
  public static final int up = 2131365994;
  
  public static final int upgradeArea = 2131365995;
  
  public static final int useLogo = 2131365996;
  
  public static final int userTagView = 2131365999;
  
  public static final int vAvatarLeftShadow = 2131366007;
  
  public static final int vAvatarRightShadow = 2131366008;
  
  public static final int vBackgroundTrans = 2131366009;
  
  public static final int vBg = 2131366013;
  
  public static final int vBombMask = 2131366017;
  
  public static final int vCancel = 2131366019;
  
  public static final int vCheckShadow = 2131366035;
  
  public static final int vClickStroke = 2131366036;
  
  public static final int vEdit = 2131366039;
  
  public static final int vEmpty = 2131366040;
  
  public static final int vHead = 2131366044;
  
  public static final int vHolderView = 2131366046;
  
  public static final int vHongbaoMask = 2131366047;
  
  public static final int vIndicator = 2131366048;
  
  public static final int vIndicator2 = 2131366049;
  
  public static final int vKeyboard = 2131366051;
  
  public static final int vLine = 2131366054;
  
  public static final int vLineH5 = 2131366055;
  
  public static final int vMsgEmpty = 2131366056;
  
  public static final int vMsgLine = 2131366057;
  
  public static final int vRelationsLevel = 2131366066;
  
  public static final int vSpace = 2131366076;
  
  public static final int vTagSexEmpty = 2131366085;
  
  public static final int vTop = 2131366087;
  
  public static final int vWhite = 2131366094;
  
  public static final int v_selector = 2131366095;
  
  public static final int version_layout = 2131366098;
  
  public static final int version_textview = 2131366099;
  
  public static final int vertical = 2131366100;
  
  public static final int vertical_dash = 2131366101;
  
  public static final int video = 2131366110;
  
  public static final int videoView = 2131366112;
  
  public static final int video_preview = 2131366113;
  
  public static final int viewAnimRoot = 2131366119;
  
  public static final int viewFlipper = 2131366121;
  
  /**
   * viewPager holds 2131366122 and viewpager holds 2131366153, 31 apart. viewShadow and the other
   * names with a capital letter after "view" fall between them.
   */
  public static final int viewPager = 2131366122;
  
  public static final int viewShadow = 2131366124;
  
  public static final int viewStubPersonInfo = 2131366129;
  
  public static final int view_bubble = 2131366131;
  
  public static final int view_bubble_area = 2131366132;
  
  public static final int view_key = 2131366133;
  
  public static final int view_offset_helper = 2131366142;
  
  public static final int view_overlay = 2131366143;
  
  public static final int view_range = 2131366144;
  
  public static final int view_speed = 2131366145;
  
  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner take the adjacent values 2131366147 to 2131366149.
   */
  public static final int view_tree_lifecycle_owner = 2131366147;
  
  public static final int view_tree_saved_state_registry_owner = 2131366148;
  
  public static final int view_tree_view_model_store_owner = 2131366149;
  
  public static final int viewpager = 2131366153;
  
  public static final int visible = 2131366160;
  
  public static final int visible_removing_fragment_view_tag = 2131366161;
  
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
  
  public static final int voiceBg1 = 2131366177;
  
  public static final int voiceBg2 = 2131366178;
  
  public static final int voiceLineLeft = 2131366181;
  
  public static final int voiceLineRight = 2131366182;
  
  public static final int voiceSoundView = 2131366184;
  
  public static final int voiceViewAimator = 2131366186;
  
  /**
   * voiceViewAimator (2131366186) and voiceViewAnimator (2131366187) differ by one letter. They
   * are separate constants, so a reference spelled one way never matches the other's value.
   */
  public static final int voiceViewAnimator = 2131366187;
  
  public static final int vpEmojiContainer = 2131366201;
  
  public static final int vpFamily = 2131366202;
  
  public static final int wanderingCubes = 2131366209;
  
  public static final int wave = 2131366211;
  
  public static final int waveShadowArea = 2131366212;
  
  public static final int wb_input_finish = 2131366213;
  
  public static final int webView = 2131366214;
  
  /**
   * webView (2131366214) and web_view (2131366215) are adjacent and separate. A test against one
   * is never true for the other.
   */
  public static final int web_view = 2131366215;
  
  public static final int wechatArea = 2131366216;
  
  public static final int welcomeArea = 2131366217;
  
  /**
   * The six wheel_date_picker_ constants take 2131366222 to 2131366227. Each unit name is followed
   * by its _tv form, so the day, month and year names alternate with their longer forms.
   */
  public static final int wheel_date_picker_day = 2131366222;
  
  public static final int wheel_date_picker_day_tv = 2131366223;
  
  public static final int wheel_date_picker_month = 2131366224;
  
  public static final int wheel_date_picker_month_tv = 2131366225;
  
  public static final int wheel_date_picker_year = 2131366226;
  
  public static final int wheel_date_picker_year_tv = 2131366227;
  
  /**
   * white holds 2131366228, far from black (2131362054). Related words get unrelated values
   * wherever their spellings sort apart.
   */
  public static final int white = 2131366228;
  
  public static final int withText = 2131366229;
  
  public static final int worm = 2131366230;
  
  public static final int wrap = 2131366231;
  
  public static final int wrap_content = 2131366232;
  
  public static final int wrapper_controls = 2131366233;
  
  public static final int wrapper_reset_rotate = 2131366234;
  
  public static final int wrapper_rotate_by_angle = 2131366235;
  
  public static final int wrapper_states = 2131366236;
  
  public static final int yellow = 2131366237;
  
  /**
   * Largest value in the table, 2131366239, which is 4447 above ALT. The whole table spans fewer
   * than 65536 values, so a cast to short keeps them distinct, but ALT becomes 0 and zero becomes
   * 4447. A cast to byte makes them collide: bl_tr (offset 261) and BROKEN (offset 5) both give 5.
   */
  public static final int zero = 2131366239;
  
  /**
   * Private and empty, so no code outside this class can create an instance. None is needed, since
   * every member is a static field read through the class name.
   */
  private R$id() {}
}
