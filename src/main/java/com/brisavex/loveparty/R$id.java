/*
 * Gives each of 443 view names a distinct int id, declared as public static final int constants in
 * one flat table with no behaviour of its own. Every value shares the high half 0x7f0a, and the
 * low 16 bits count up from 0x0000 by exactly one per line. Names are listed in ascending
 * character-code order, so a name's place in that order fixes its value. Each initializer is a
 * literal, which makes each field a compile-time constant that Java copies into every class using
 * it, so a changed value only reaches callers once they are recompiled. Code outside refers to
 * these fields as R$id.NAME, using the class's full name, dollar sign included.
 */
package com.brisavex.loveparty;

/**
 * Resource identifier constants for view ids.
 */
public final class R$id {
    /**
     * ALT holds entry 0x0000 because 'A' (0x41) is the lowest leading character of any name here.
     * Each later line adds one to the low half, so an id's low 16 bits equal its zero-based
     * position in the list: TL_BR is the thirty-ninth constant, position 38, and holds 0x26, which
     * is 38. The top byte 0x7f is below 0x80, so the sign bit is clear and every value here is a
     * positive int.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * BL_TR and the lowercase bl_tr further down are separate fields with different values,
     * 0x7f0a0001 and 0x7f0a0105, because Java names are case-sensitive. Using one in place of the
     * other gives a different number, so any lookup keyed on that int would not match.
     */
    public static final int BL_TR = 0x7f0a0001;
    public static final int BOTTOM_END = 0x7f0a0002;
    public static final int BOTTOM_START = 0x7f0a0003;
    public static final int BOTTOM_TOP = 0x7f0a0004;
    /**
     * BROKEN comes before BR_TL because names are compared one character code at a time. Both
     * start with "BR"; at the third character 'O' (0x4F) is lower than '_' (0x5F), so BROKEN gets
     * 0x0005 and BR_TL gets 0x0006.
     */
    public static final int BROKEN = 0x7f0a0005;
    public static final int BR_TL = 0x7f0a0006;
    /**
     * Backward follows BR_TL even though it starts with the same 'B'. Its second character 'a'
     * (0x61) is higher than 'R' and '_', so mixed-case names fall among the capitalised ones by
     * character code and are not grouped after them.
     */
    public static final int Backward = 0x7f0a0007;
    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0008;
    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0009;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a000a;
    /**
     * CIRCLE (0x000b) and Circle (0x000e) differ only in case and are two distinct ids. CTRL and
     * ChasingDots fall between them because 'T' (0x54) and 'h' (0x68) both sort below 'i' (0x69)
     * at the second character, while 'I' (0x49) sorts lowest of all.
     */
    public static final int CIRCLE = 0x7f0a000b;
    public static final int CTRL = 0x7f0a000c;
    public static final int ChasingDots = 0x7f0a000d;
    public static final int Circle = 0x7f0a000e;
    public static final int Clear = 0x7f0a000f;
    public static final int CubeGrid = 0x7f0a0010;
    public static final int DoubleBounce = 0x7f0a0011;
    public static final int FUNCTION = 0x7f0a0012;
    public static final int FadingCircle = 0x7f0a0013;
    public static final int FoldingCube = 0x7f0a0014;
    public static final int Forward = 0x7f0a0015;
    public static final int Future = 0x7f0a0016;
    public static final int LEFT_RIGHT = 0x7f0a0017;
    public static final int META = 0x7f0a0018;
    public static final int MultiplePulse = 0x7f0a0019;
    public static final int MultiplePulseRing = 0x7f0a001a;
    public static final int NORMAL = 0x7f0a001b;
    public static final int PuHuiTi = 0x7f0a001c;
    public static final int Pulse = 0x7f0a001d;
    public static final int PulseRing = 0x7f0a001e;
    public static final int RECT = 0x7f0a001f;
    public static final int RIGHT_LEFT = 0x7f0a0020;
    public static final int RotatingCircle = 0x7f0a0021;
    public static final int RotatingPlane = 0x7f0a0022;
    public static final int SHIFT = 0x7f0a0023;
    public static final int SHRINK = 0x7f0a0024;
    public static final int SYM = 0x7f0a0025;
    public static final int TL_BR = 0x7f0a0026;
    public static final int TOP_BOTTOM = 0x7f0a0027;
    public static final int TOP_END = 0x7f0a0028;
    public static final int TOP_START = 0x7f0a0029;
    public static final int TR_BL = 0x7f0a002a;
    public static final int ThreeBounce = 0x7f0a002b;
    public static final int WanderingCubes = 0x7f0a002c;
    public static final int Wave = 0x7f0a002d;
    /**
     * aa_image is the first name with a lowercase first letter. Its entry 0x2e, which is 46, means
     * exactly 46 names start with a capital, and all of them come first because every capital
     * letter's code is below 'a' (0x61).
     */
    public static final int aa_image = 0x7f0a002e;
    public static final int aa_tip = 0x7f0a002f;
    public static final int aaf_input = 0x7f0a0030;
    public static final int aap_viewpager = 0x7f0a0031;
    public static final int accessibility_action_clickable_span = 0x7f0a0032;
    /**
     * The numbered accessibility_custom_action_* names are ordered as text, not by number. After
     * _0 (0x33) and _1 (0x34) come _10 through _19 (0x35 to 0x3e), and only then _2 at 0x3f. A
     * suffix therefore cannot be turned into an id by arithmetic; _9 ends up last of the group at
     * 0x52.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0033;
    public static final int accessibility_custom_action_1 = 0x7f0a0034;
    public static final int accessibility_custom_action_10 = 0x7f0a0035;
    public static final int accessibility_custom_action_11 = 0x7f0a0036;
    public static final int accessibility_custom_action_12 = 0x7f0a0037;
    public static final int accessibility_custom_action_13 = 0x7f0a0038;
    public static final int accessibility_custom_action_14 = 0x7f0a0039;
    public static final int accessibility_custom_action_15 = 0x7f0a003a;
    public static final int accessibility_custom_action_16 = 0x7f0a003b;
    public static final int accessibility_custom_action_17 = 0x7f0a003c;
    public static final int accessibility_custom_action_18 = 0x7f0a003d;
    public static final int accessibility_custom_action_19 = 0x7f0a003e;
    public static final int accessibility_custom_action_2 = 0x7f0a003f;
    public static final int accessibility_custom_action_20 = 0x7f0a0040;
    public static final int accessibility_custom_action_21 = 0x7f0a0041;
    public static final int accessibility_custom_action_22 = 0x7f0a0042;
    public static final int accessibility_custom_action_23 = 0x7f0a0043;
    public static final int accessibility_custom_action_24 = 0x7f0a0044;
    public static final int accessibility_custom_action_25 = 0x7f0a0045;
    public static final int accessibility_custom_action_26 = 0x7f0a0046;
    public static final int accessibility_custom_action_27 = 0x7f0a0047;
    public static final int accessibility_custom_action_28 = 0x7f0a0048;
    public static final int accessibility_custom_action_29 = 0x7f0a0049;
    public static final int accessibility_custom_action_3 = 0x7f0a004a;
    public static final int accessibility_custom_action_30 = 0x7f0a004b;
    public static final int accessibility_custom_action_31 = 0x7f0a004c;
    public static final int accessibility_custom_action_4 = 0x7f0a004d;
    public static final int accessibility_custom_action_5 = 0x7f0a004e;
    public static final int accessibility_custom_action_6 = 0x7f0a004f;
    public static final int accessibility_custom_action_7 = 0x7f0a0050;
    public static final int accessibility_custom_action_8 = 0x7f0a0051;
    public static final int accessibility_custom_action_9 = 0x7f0a0052;
    public static final int accountArea = 0x7f0a0053;
    public static final int acp_new_psd = 0x7f0a0054;
    public static final int acp_old_psd = 0x7f0a0055;
    public static final int acp_re_psd = 0x7f0a0056;
    /**
     * action, at 0x57, comes before every action_* name because a string that is a prefix of
     * another sorts first. The group then runs through action_text at 0x6b.
     */
    public static final int action = 0x7f0a0057;
    public static final int action_back = 0x7f0a0058;
    public static final int action_bar = 0x7f0a0059;
    public static final int action_bar_activity_content = 0x7f0a005a;
    public static final int action_bar_container = 0x7f0a005b;
    public static final int action_bar_root = 0x7f0a005c;
    public static final int action_bar_spinner = 0x7f0a005d;
    public static final int action_bar_subtitle = 0x7f0a005e;
    public static final int action_bar_title = 0x7f0a005f;
    public static final int action_container = 0x7f0a0060;
    public static final int action_context_bar = 0x7f0a0061;
    public static final int action_divider = 0x7f0a0062;
    public static final int action_image = 0x7f0a0063;
    public static final int action_menu_divider = 0x7f0a0064;
    public static final int action_menu_presenter = 0x7f0a0065;
    public static final int action_mode_bar = 0x7f0a0066;
    public static final int action_mode_bar_stub = 0x7f0a0067;
    public static final int action_mode_close_button = 0x7f0a0068;
    public static final int action_save = 0x7f0a0069;
    public static final int action_send = 0x7f0a006a;
    public static final int action_text = 0x7f0a006b;
    /**
     * actions follows action_text because its seventh character 's' (0x73) is higher than '_'
     * (0x5F), so it lands after the whole action_ group and not beside action.
     */
    public static final int actions = 0x7f0a006c;
    public static final int activity_chooser_view_content = 0x7f0a006d;
    public static final int ad_frame_easy_photos = 0x7f0a006e;
    /**
     * The prefix rule repeats here: add takes 0x6f and addVoteItem, which extends it, takes the
     * next entry, 0x70.
     */
    public static final int add = 0x7f0a006f;
    public static final int addVoteItem = 0x7f0a0070;
    public static final int aemi_add_audio = 0x7f0a0071;
    public static final int aemi_audio = 0x7f0a0072;
    public static final int aemi_audio_area = 0x7f0a0073;
    public static final int aemi_audio_del = 0x7f0a0074;
    public static final int aemi_avatar = 0x7f0a0075;
    public static final int aemi_gender = 0x7f0a0076;
    public static final int aemi_input = 0x7f0a0077;
    public static final int aemi_input_length = 0x7f0a0078;
    public static final int aemi_lv = 0x7f0a0079;
    public static final int aemi_name = 0x7f0a007a;
    public static final int aepi_addr = 0x7f0a007b;
    public static final int aepi_birthday = 0x7f0a007c;
    public static final int aepi_nickname = 0x7f0a007d;
    public static final int aepi_sex = 0x7f0a007e;
    public static final int afc_asset_overview = 0x7f0a007f;
    public static final int afc_contribution_reserve_value = 0x7f0a0080;
    public static final int afc_count = 0x7f0a0081;
    public static final int afc_recyclerview = 0x7f0a0082;
    public static final int afc_reserve = 0x7f0a0083;
    public static final int afc_water_drop_value = 0x7f0a0084;
    public static final int afcr_search = 0x7f0a0085;
    public static final int afcr_tablayout = 0x7f0a0086;
    public static final int afcr_viewpager = 0x7f0a0087;
    /**
     * afcvRecyclerView comes after all the afcr_* names because 'v' (0x76) is higher than 'r'
     * (0x72) at the fourth character. It is also unaffected by its capital R, since the comparison
     * has already been decided by then.
     */
    public static final int afcvRecyclerView = 0x7f0a0088;
    public static final int afcvViewFlipper = 0x7f0a0089;
    public static final int afd_family_reserve_schedule = 0x7f0a008a;
    public static final int afd_growth_speed = 0x7f0a008b;
    public static final int afp_txt = 0x7f0a008c;
    public static final int afr_tablayout = 0x7f0a008d;
    public static final int afr_viewpager = 0x7f0a008e;
    public static final int afs_tablayout = 0x7f0a008f;
    public static final int afs_top = 0x7f0a0090;
    public static final int afs_viewflipper = 0x7f0a0091;
    public static final int afs_viewpager = 0x7f0a0092;
    public static final int afu_current_max_person = 0x7f0a0093;
    public static final int afu_current_new_feature = 0x7f0a0094;
    public static final int afu_current_sign_value = 0x7f0a0095;
    public static final int afu_next_area = 0x7f0a0096;
    public static final int afu_next_max_person = 0x7f0a0097;
    public static final int afu_next_new_feature = 0x7f0a0098;
    public static final int afu_next_sign_value = 0x7f0a0099;
    public static final int afu_next_star_lv = 0x7f0a009a;
    public static final int afu_upgrade_active_lv_value = 0x7f0a009b;
    public static final int afu_upgrade_active_lv_value_result = 0x7f0a009c;
    public static final int afu_upgrade_provision_value = 0x7f0a009d;
    public static final int afu_upgrade_provision_value_result = 0x7f0a009e;
    public static final int ageArea = 0x7f0a009f;
    public static final int agr_info_root = 0x7f0a00a0;
    public static final int ai_diamond_count = 0x7f0a00a1;
    public static final int ai_diamond_list = 0x7f0a00a2;
    public static final int ai_invite_code = 0x7f0a00a3;
    public static final int ai_share_code = 0x7f0a00a4;
    public static final int ai_viewflipper = 0x7f0a00a5;
    public static final int aifl_recyclerview = 0x7f0a00a6;
    public static final int aifl_viewflipper = 0x7f0a00a7;
    public static final int ais_input = 0x7f0a00a8;
    public static final int ais_ok = 0x7f0a00a9;
    public static final int album = 0x7f0a00aa;
    public static final int album_menu_camera_image = 0x7f0a00ab;
    public static final int album_menu_camera_video = 0x7f0a00ac;
    public static final int album_menu_finish = 0x7f0a00ad;
    public static final int alertTitle = 0x7f0a00ae;
    public static final int align = 0x7f0a00af;
    public static final int all = 0x7f0a00b0;
    public static final int allsize_textview = 0x7f0a00b1;
    public static final int alphabet = 0x7f0a00b2;
    public static final int always = 0x7f0a00b3;
    public static final int amii_input = 0x7f0a00b4;
    public static final int amii_input_range = 0x7f0a00b5;
    public static final int amii_input_tag = 0x7f0a00b6;
    public static final int announceArea = 0x7f0a00b7;
    public static final int answerContainer = 0x7f0a00b8;
    public static final int answerIcon = 0x7f0a00b9;
    public static final int answerName = 0x7f0a00ba;
    public static final int answerProgress = 0x7f0a00bb;
    public static final int answerSex = 0x7f0a00bc;
    public static final int answerTitle = 0x7f0a00bd;
    public static final int answerTitleIcon = 0x7f0a00be;
    public static final int any = 0x7f0a00bf;
    /**
     * aovAssets (0x00c0) and aowAssets (0x00c1) differ in one letter and get neighbouring ids,
     * because 'v' and 'w' are adjacent codes and no other name sorts between them.
     */
    public static final int aovAssets = 0x7f0a00c0;
    public static final int aowAssets = 0x7f0a00c1;
    public static final int ap_camera_panel = 0x7f0a00c2;
    public static final int ap_container = 0x7f0a00c3;
    public static final int apg_tablayout = 0x7f0a00c4;
    public static final int apg_viewpager = 0x7f0a00c5;
    public static final int api_family_active_lv = 0x7f0a00c6;
    public static final int api_family_area = 0x7f0a00c7;
    public static final int api_family_avatar = 0x7f0a00c8;
    public static final int api_family_lv = 0x7f0a00c9;
    public static final int api_family_name = 0x7f0a00ca;
    public static final int api_family_star_lv = 0x7f0a00cb;
    public static final int appBarLayout = 0x7f0a00cc;
    public static final int appRoot = 0x7f0a00cd;
    public static final int applyArea = 0x7f0a00ce;
    public static final int applyMaster = 0x7f0a00cf;
    public static final int apprenticeListView = 0x7f0a00d0;
    public static final int appsize_textview = 0x7f0a00d1;
    public static final int appv_icon = 0x7f0a00d2;
    public static final int appv_left_city = 0x7f0a00d3;
    public static final int areaContent = 0x7f0a00d4;
    public static final int areaDeadLine = 0x7f0a00d5;
    public static final int areaExtendCard = 0x7f0a00d6;
    public static final int areaMusic = 0x7f0a00d7;
    public static final int areaPhoto = 0x7f0a00d8;
    public static final int areaPicker = 0x7f0a00d9;
    public static final int areaTag = 0x7f0a00da;
    public static final int areaTitle = 0x7f0a00db;
    public static final int areaVideo = 0x7f0a00dc;
    public static final int areaVoice = 0x7f0a00dd;
    public static final int areaVote = 0x7f0a00de;
    public static final int areaVoteItem = 0x7f0a00df;
    public static final int areaVotePhoto = 0x7f0a00e0;
    public static final int areaVoteType = 0x7f0a00e1;
    public static final int arr_header = 0x7f0a00e2;
    public static final int arr_tablayout = 0x7f0a00e3;
    public static final int arr_viewpager = 0x7f0a00e4;
    public static final int arrq_text = 0x7f0a00e5;
    public static final int ascd_item_avatar = 0x7f0a00e6;
    public static final int ascd_item_time = 0x7f0a00e7;
    public static final int assetOverview = 0x7f0a00e8;
    public static final int assetsOverView = 0x7f0a00e9;
    public static final int async = 0x7f0a00ea;
    public static final int audioResult = 0x7f0a00eb;
    public static final int audioView = 0x7f0a00ec;
    public static final int auto = 0x7f0a00ed;
    public static final int avPersonAvatar = 0x7f0a00ee;
    public static final int avatar = 0x7f0a00ef;
    public static final int avatarView = 0x7f0a00f0;
    /**
     * back and back_btn follow the prefix rule again, at 0xf1 and 0xf2. The bare name always takes
     * the lower entry.
     */
    public static final int back = 0x7f0a00f1;
    public static final int back_btn = 0x7f0a00f2;
    public static final int bannerPropagandaView = 0x7f0a00f3;
    public static final int bannerViewPager = 0x7f0a00f4;
    public static final int barrageView = 0x7f0a00f5;
    public static final int barrier = 0x7f0a00f6;
    public static final int baseExpertView = 0x7f0a00f7;
    public static final int baseLikeView = 0x7f0a00f8;
    public static final int baseLikeView2 = 0x7f0a00f9;
    public static final int baseUserTagView = 0x7f0a00fa;
    public static final int bdDatePicker = 0x7f0a00fb;
    public static final int beginning = 0x7f0a00fc;
    /**
     * bgImageView (0xfd) comes before bg_imageView (0xfe): at the third character 'I' (0x49) is
     * lower than '_' (0x5F). The two names differ only by an underscore and case, yet they are
     * separate ids.
     */
    public static final int bgImageView = 0x7f0a00fd;
    public static final int bg_imageView = 0x7f0a00fe;
    public static final int big = 0x7f0a00ff;
    public static final int bindArea = 0x7f0a0100;
    public static final int bind_qq_num = 0x7f0a0101;
    public static final int bind_qq_root = 0x7f0a0102;
    public static final int bind_wechat_num = 0x7f0a0103;
    public static final int bind_wechat_root = 0x7f0a0104;
    /**
     * bl_tr is the lowercase twin of BL_TR and holds 0x0105 against that field's 0x0001. The same
     * happens below with bottom_top against BOTTOM_TOP and br_tl against BR_TL, so the case used
     * in a reference decides which id is read.
     */
    public static final int bl_tr = 0x7f0a0105;
    public static final int black = 0x7f0a0106;
    public static final int blocking = 0x7f0a0107;
    public static final int blurView = 0x7f0a0108;
    public static final int blurViewName = 0x7f0a0109;
    public static final int bodyContainer = 0x7f0a010a;
    public static final int bombArea = 0x7f0a010b;
    /**
     * bottom (0x010c) sits before bottomArea, bottomSheet and bottom_container. Within that group,
     * capital letters (0x41 to 0x5A) sort ahead of '_' (0x5F), so bottomArea and bottomSheet come
     * before bottom_container and bottom_progress.
     */
    public static final int bottom = 0x7f0a010c;
    public static final int bottomArea = 0x7f0a010d;
    public static final int bottomSheet = 0x7f0a010e;
    public static final int bottom_container = 0x7f0a010f;
    public static final int bottom_progress = 0x7f0a0110;
    /**
     * bottom_top, at 0x0111, follows bottom_progress because 't' (0x74) is higher than 'p' (0x70).
     * It has a different value from BOTTOM_TOP's 0x0004.
     */
    public static final int bottom_top = 0x7f0a0111;
    public static final int br_tl = 0x7f0a0112;
    /**
     * btn1 through btn16 are also ordered as text. btn1 is 0x0113, btn10 to btn16 follow at 0x0114
     * to 0x011a, and btn2 only arrives at 0x011b, with btn9 at 0x0122. A button's number gives no
     * way to compute its id.
     */
    public static final int btn1 = 0x7f0a0113;
    public static final int btn10 = 0x7f0a0114;
    public static final int btn11 = 0x7f0a0115;
    public static final int btn12 = 0x7f0a0116;
    public static final int btn13 = 0x7f0a0117;
    public static final int btn14 = 0x7f0a0118;
    public static final int btn15 = 0x7f0a0119;
    public static final int btn16 = 0x7f0a011a;
    public static final int btn2 = 0x7f0a011b;
    public static final int btn3 = 0x7f0a011c;
    public static final int btn4 = 0x7f0a011d;
    public static final int btn5 = 0x7f0a011e;
    public static final int btn6 = 0x7f0a011f;
    public static final int btn7 = 0x7f0a0120;
    public static final int btn8 = 0x7f0a0121;
    public static final int btn9 = 0x7f0a0122;
    /**
     * btnAccountLogin begins the named btn* ids right after btn9. Digit codes (0x30 to 0x39) are
     * all lower than capital letters, so every numbered button comes before any named one.
     */
    public static final int btnAccountLogin = 0x7f0a0123;
    public static final int btnAct = 0x7f0a0124;
    public static final int btnActivate = 0x7f0a0125;
    public static final int btnAdd = 0x7f0a0126;
    public static final int btnAgree = 0x7f0a0127;
    public static final int btnAlbum = 0x7f0a0128;
    public static final int btnAll = 0x7f0a0129;
    public static final int btnApply = 0x7f0a012a;
    public static final int btnAt = 0x7f0a012b;
    public static final int btnAudio = 0x7f0a012c;
    /**
     * btnBack (0x012d) comes directly before btnBacks (0x012e) under the prefix rule; nearly
     * identical names still map to distinct values.
     */
    public static final int btnBack = 0x7f0a012d;
    public static final int btnBacks = 0x7f0a012e;
    public static final int btnBomb = 0x7f0a012f;
    public static final int btnBoy = 0x7f0a0130;
    public static final int btnBoyVoice = 0x7f0a0131;
    public static final int btnBuy = 0x7f0a0132;
    public static final int btnBuyAdd = 0x7f0a0133;
    public static final int btnBuyMinus = 0x7f0a0134;
    public static final int btnBuySuit = 0x7f0a0135;
    public static final int btnCall = 0x7f0a0136;
    public static final int btnCancel = 0x7f0a0137;
    public static final int btnCardEdit2 = 0x7f0a0138;
    public static final int btnChat = 0x7f0a0139;
    public static final int btnChatBack = 0x7f0a013a;
    public static final int btnChatClose = 0x7f0a013b;
    public static final int btnCheckProxy = 0x7f0a013c;
    public static final int btnChoosePic = 0x7f0a013d;
    public static final int btnClose = 0x7f0a013e;
    public static final int btnCloseRecent = 0x7f0a013f;
    public static final int btnCloseVideo = 0x7f0a0140;
    public static final int btnCloudMap = 0x7f0a0141;
    public static final int btnComment = 0x7f0a0142;
    public static final int btnCountDown = 0x7f0a0143;
    public static final int btnCustom = 0x7f0a0144;
    public static final int btnDeclareFavor = 0x7f0a0145;
    public static final int btnDeclareGiveUP = 0x7f0a0146;
    public static final int btnDelete = 0x7f0a0147;
    public static final int btnDeleteMusic = 0x7f0a0148;
    public static final int btnDetective = 0x7f0a0149;
    public static final int btnDialogOk = 0x7f0a014a;
    public static final int btnDone = 0x7f0a014b;
    public static final int btnDraw = 0x7f0a014c;
    public static final int btnEdit = 0x7f0a014d;
    public static final int btnEditInfo = 0x7f0a014e;
    public static final int btnEmoji = 0x7f0a014f;
    public static final int btnEnsure = 0x7f0a0150;
    public static final int btnEnter = 0x7f0a0151;
    public static final int btnEnvTool = 0x7f0a0152;
    public static final int btnExchange = 0x7f0a0153;
    public static final int btnExitRoom = 0x7f0a0154;
    public static final int btnFamily = 0x7f0a0155;
    public static final int btnFloatWelfare = 0x7f0a0156;
    public static final int btnGet = 0x7f0a0157;
    public static final int btnGetCode = 0x7f0a0158;
    public static final int btnGift = 0x7f0a0159;
    public static final int btnGirl = 0x7f0a015a;
    public static final int btnGirlVoice = 0x7f0a015b;
    public static final int btnGoDress = 0x7f0a015c;
    public static final int btnGuard = 0x7f0a015d;
    public static final int btnHelp = 0x7f0a015e;
    public static final int btnHongbao = 0x7f0a015f;
    public static final int btnInvite = 0x7f0a0160;
    public static final int btnItem = 0x7f0a0161;
    public static final int btnJoin = 0x7f0a0162;
    public static final int btnKnow = 0x7f0a0163;
    public static final int btnKtvBook = 0x7f0a0164;
    public static final int btnKtvClose = 0x7f0a0165;
    public static final int btnKtvPlay = 0x7f0a0166;
    public static final int btnKtvRefrain = 0x7f0a0167;
    public static final int btnKtvSetting = 0x7f0a0168;
    public static final int btnKtvSwitch = 0x7f0a0169;
    public static final int btnKtvWantBook = 0x7f0a016a;
    public static final int btnLeftChecked = 0x7f0a016b;
    public static final int btnLeftSuit = 0x7f0a016c;
    public static final int btnLove = 0x7f0a016d;
    public static final int btnMagic = 0x7f0a016e;
    public static final int btnMasque = 0x7f0a016f;
    public static final int btnMasterApply = 0x7f0a0170;
    public static final int btnMatchClose = 0x7f0a0171;
    public static final int btnMember = 0x7f0a0172;
    public static final int btnMentor = 0x7f0a0173;
    public static final int btnMessage = 0x7f0a0174;
    public static final int btnMicrophone = 0x7f0a0175;
    public static final int btnModify = 0x7f0a0176;
    public static final int btnMonthLimit = 0x7f0a0177;
    public static final int btnMore = 0x7f0a0178;
    public static final int btnMusic = 0x7f0a0179;
    public static final int btnMusicPlay = 0x7f0a017a;
    public static final int btnMyFriend = 0x7f0a017b;
    public static final int btnNext = 0x7f0a017c;
    /**
     * btnOK (0x017d) precedes btnOpen (0x017e) because the capital 'K' (0x4B) is lower than the
     * lowercase 'p' (0x70). Ordering depends on character codes, not on alphabetical order that
     * ignores case.
     */
    public static final int btnOK = 0x7f0a017d;
    public static final int btnOpen = 0x7f0a017e;
    public static final int btnOperate = 0x7f0a017f;
    public static final int btnOtherLogin = 0x7f0a0180;
    public static final int btnPanelFreedom = 0x7f0a0181;
    public static final int btnPaperPlane = 0x7f0a0182;
    public static final int btnParty = 0x7f0a0183;
    public static final int btnPass = 0x7f0a0184;
    public static final int btnPersonCard = 0x7f0a0185;
    public static final int btnPersonShop = 0x7f0a0186;
    public static final int btnPersonSign = 0x7f0a0187;
    public static final int btnPhoto = 0x7f0a0188;
    public static final int btnPickAll = 0x7f0a0189;
    public static final int btnPlay = 0x7f0a018a;
    public static final int btnPlayDelete = 0x7f0a018b;
    public static final int btnPlayInit = 0x7f0a018c;
    public static final int btnPray = 0x7f0a018d;
    public static final int btnPrayAgain = 0x7f0a018e;
    public static final int btnPrayOne = 0x7f0a018f;
    public static final int btnPrayRule = 0x7f0a0190;
    public static final int btnPrayTen = 0x7f0a0191;
    public static final int btnPresent = 0x7f0a0192;
    public static final int btnPreview = 0x7f0a0193;
    public static final int btnPrevious = 0x7f0a0194;
    public static final int btnPublish = 0x7f0a0195;
    public static final int btnPurchase = 0x7f0a0196;
    /**
     * btnQQ sorts before btnQuestion for the same reason: 'Q' (0x51) is lower than 'u' (0x75) at
     * the fifth character.
     */
    public static final int btnQQ = 0x7f0a0197;
    public static final int btnQuestion = 0x7f0a0198;
    public static final int btnRadio = 0x7f0a0199;
    public static final int btnRank = 0x7f0a019a;
    public static final int btnRecharge = 0x7f0a019b;
    public static final int btnRecommendRoom = 0x7f0a019c;
    public static final int btnRecording = 0x7f0a019d;
    public static final int btnRecycle = 0x7f0a019e;
    public static final int btnReject = 0x7f0a019f;
    public static final int btnReply = 0x7f0a01a0;
    public static final int btnReplyEnsure = 0x7f0a01a1;
    public static final int btnReplyPhoto = 0x7f0a01a2;
    public static final int btnReplyQuick = 0x7f0a01a3;
    public static final int btnReport = 0x7f0a01a4;
    public static final int btnReport2 = 0x7f0a01a5;
    public static final int btnRightChecked = 0x7f0a01a6;
    public static final int btnRightSuit = 0x7f0a01a7;
    public static final int btnSave = 0x7f0a01a8;
    public static final int btnSearch = 0x7f0a01a9;
    public static final int btnSend = 0x7f0a01aa;
    public static final int btnSetting = 0x7f0a01ab;
    public static final int btnShare = 0x7f0a01ac;
    public static final int btnShop = 0x7f0a01ad;
    public static final int btnShowMore = 0x7f0a01ae;
    public static final int btnSolo = 0x7f0a01af;
    public static final int btnSong = 0x7f0a01b0;
    public static final int btnSure = 0x7f0a01b1;
    /**
     * btnSwitch (0x01b2) comes before its longer variants btnSwitchBlack through btnSwitchTop,
     * which then run in order of their next capital letter: B, D, O, R, T.
     */
    public static final int btnSwitch = 0x7f0a01b2;
    public static final int btnSwitchBlack = 0x7f0a01b3;
    public static final int btnSwitchDisturb = 0x7f0a01b4;
    public static final int btnSwitchOther = 0x7f0a01b5;
    public static final int btnSwitchRoom = 0x7f0a01b6;
    public static final int btnSwitchTop = 0x7f0a01b7;
    public static final int btnTag = 0x7f0a01b8;
    public static final int btnTaskDone = 0x7f0a01b9;
    /**
     * btnTitleBack holds the highest entry, 0x01ba, which is 442. Counting from 0x0000 with no
     * gaps or repeats, the class therefore defines 443 constants, and no two of them share a
     * value.
     */
    public static final int btnTitleBack = 0x7f0a01ba;
}
