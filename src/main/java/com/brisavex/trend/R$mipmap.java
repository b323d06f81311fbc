/*
 * Maps named mipmap image resources to the integer Android resource IDs that identify them, so
 * code can name an image through a checked Java field instead of a raw number. Every field is a
 * public static final int set from a literal, so javac treats each one as a compile-time constant
 * and copies its value into any class that reads it. Each value packs the package byte 0x7f, the
 * type byte 0x0f (the same for every field here) and a 16-bit entry index in the low half. Names
 * appear in character order, and the entry indices rise in the same order. The class holds no
 * state and no behaviour, and its private constructor keeps it from being instantiated.
 */
package com.brisavex.trend;

/**
 * Being final with only static constants, the class cannot be subclassed and never needs an
 * instance, so every use is a plain static field read. Because each field is a constant
 * expression, it can appear as a case label in a switch. Code compiled against one set of these
 * values keeps those literals until it is recompiled, so a value changed here does not reach a
 * class built separately against the old value.
 */
public final class R$mipmap {
  /**
   * Split into bytes, 0x7f0f0002 is package 0x7f, type 0x0f and entry 0x0002, which is 2. As a
   * decimal int it is 2130706432 + 983040 + 2 = 2131689474. Every value in the class is positive,
   * because the top byte 0x7f is below 0x80. None is zero, so zero stays free to mean "no image"
   * wherever these IDs are stored in an int.
   */
  public static final int acc_bg_login = 0x7f0f0002;

  /**
   * The entry index jumps here from 0x0002 to 0x0041, that is from 2 to 65. Neighbouring names in
   * this class therefore do not have to hold neighbouring values. One constant can be computed
   * from another by adding an offset only where the two are shown below to run consecutively.
   */
  public static final int acc_ic_logo_with_text = 0x7f0f0041;

  /**
   * acc_txt_wuli sits at 0x004e, and the acc_ names end here. The next name, anim_guji_loading_1,
   * takes the very next index, 0x004f, because the two prefixes sort next to each other.
   */
  public static final int acc_txt_wuli = 0x7f0f004e;

  /**
   * The four frames anim_guji_loading_1 to _4 run without a break from 0x7f0f004f to 0x7f0f0052,
   * so frame n equals 0x7f0f004e + n. For example, n = 3 gives 0x7f0f0051. This holds only because
   * the names sort together. A list of the four named constants stays correct even if the
   * numbering moves, while the base-plus-offset form does not.
   */
  public static final int anim_guji_loading_1 = 0x7f0f004f;

  public static final int anim_guji_loading_2 = 0x7f0f0050;

  public static final int anim_guji_loading_3 = 0x7f0f0051;

  public static final int anim_guji_loading_4 = 0x7f0f0052;

  /**
   * The arrow_ names run unbroken from 0x0053 to 0x006c, sorted by colour and direction words as
   * plain strings. For example, arrow_black_left comes before arrow_down_black because 'b' sorts
   * before 'd', not because of any grouping by direction.
   */
  public static final int arrow_black_left = 0x7f0f0053;

  public static final int arrow_down_black = 0x7f0f0054;

  public static final int arrow_down_white = 0x7f0f0055;

  public static final int arrow_down_white_bold = 0x7f0f0056;

  /**
   * The name is spelled arrow_down_white_samll and must be referenced with exactly that spelling.
   * It takes 0x0057, between arrow_down_white_bold at 0x0056 and arrow_gray_down at 0x0058.
   */
  public static final int arrow_down_white_samll = 0x7f0f0057;

  public static final int arrow_gray_down = 0x7f0f0058;

  public static final int arrow_gray_left = 0x7f0f0059;

  public static final int arrow_gray_right = 0x7f0f005a;

  public static final int arrow_gray_right_small = 0x7f0f005b;

  public static final int arrow_guide_left_bottom = 0x7f0f005c;

  public static final int arrow_guide_left_top = 0x7f0f005d;

  public static final int arrow_guide_right_bottom = 0x7f0f005e;

  public static final int arrow_guide_right_top = 0x7f0f005f;

  public static final int arrow_ic_right_small = 0x7f0f0060;

  public static final int arrow_left_black = 0x7f0f0061;

  public static final int arrow_left_white_circle = 0x7f0f0062;

  public static final int arrow_left_white_double = 0x7f0f0063;

  public static final int arrow_right_black = 0x7f0f0064;

  public static final int arrow_right_black_small = 0x7f0f0065;

  public static final int arrow_right_gray_tiny = 0x7f0f0066;

  public static final int arrow_right_orange = 0x7f0f0067;

  public static final int arrow_right_white_double = 0x7f0f0068;

  public static final int arrow_up_black = 0x7f0f0069;

  public static final int arrow_up_white_bold = 0x7f0f006a;

  public static final int arrow_white_left = 0x7f0f006b;

  public static final int arrow_white_right = 0x7f0f006c;

  public static final int banner_version_update = 0x7f0f006d;

  /**
   * The three bg_anim_global_ images sit at 0x006e, 0x006f and 0x0070, ordered gift, love, uncover
   * by their final word. They follow banner_version_update at 0x006d with no skipped index.
   */
  public static final int bg_anim_global_gift = 0x7f0f006e;

  public static final int bg_anim_global_love = 0x7f0f006f;

  public static final int bg_anim_global_uncover = 0x7f0f0070;

  public static final int bg_animal_lucky = 0x7f0f0071;

  public static final int bg_arc_white = 0x7f0f0072;

  public static final int bg_award_blink = 0x7f0f0073;

  public static final int bg_chat_popup_black = 0x7f0f0074;

  public static final int bg_dress_default = 0x7f0f0075;

  public static final int bg_gift_introduce = 0x7f0f0076;

  public static final int bg_grid_white = 0x7f0f0077;

  public static final int bg_ic_center_empty = 0x7f0f0078;

  public static final int bg_item_silver_coin_unenough = 0x7f0f0079;

  public static final int bg_mentor_less = 0x7f0f007a;

  public static final int bg_mongolian_layer = 0x7f0f007b;

  public static final int bg_rank_card = 0x7f0f007c;

  /**
   * bg_rank_rotate (0x7f0f007d) and bg_ranking_rotate (0x7f0f007e) are separate entries with
   * separate IDs. They are one apart only because '_' sorts before 'i'. Using one in place of the
   * other changes which image loads, not just the spelling.
   */
  public static final int bg_rank_rotate = 0x7f0f007d;

  public static final int bg_ranking_rotate = 0x7f0f007e;

  public static final int bg_silver_coin_unenough_header = 0x7f0f007f;

  public static final int bg_sky = 0x7f0f0080;

  /**
   * bg_sky_blue3 (0x0081) comes before bg_sky_blue_4 (0x0082) because the character '3' sorts
   * before '_'. This shows that the order follows the raw name string and not any number inside
   * it.
   */
  public static final int bg_sky_blue3 = 0x7f0f0081;

  public static final int bg_sky_blue_4 = 0x7f0f0082;

  public static final int bg_sky_blue_header_1 = 0x7f0f0083;

  /**
   * bg_sky_blue_header_11 takes 0x0084, between header_1 at 0x0083 and header_3 at 0x0085, because
   * names compare character by character. The header suffixes in this class are 1, 11, 3, 4 and 5,
   * so a loop over suffixes 1 to 5 would ask for a name that has no field here.
   */
  public static final int bg_sky_blue_header_11 = 0x7f0f0084;

  public static final int bg_sky_blue_header_3 = 0x7f0f0085;

  public static final int bg_sky_blue_header_4 = 0x7f0f0086;

  public static final int bg_sky_blue_header_5 = 0x7f0f0087;

  /**
   * The index steps from 0x0087 on the line above to 0x0089 here, skipping 0x0088. Even within one
   * run of similar names, a difference of exactly one between neighbours is not guaranteed.
   */
  public static final int bg_tip_popup = 0x7f0f0089;

  public static final int bg_tip_popup2 = 0x7f0f008a;

  public static final int bg_vip_level = 0x7f0f008b;

  public static final int bg_voice_shadow = 0x7f0f008c;

  public static final int border_joining_party = 0x7f0f008d;

  public static final int border_joining_party_mini = 0x7f0f008e;

  public static final int btn_float_welfare = 0x7f0f008f;

  public static final int btn_gift_magic_entry = 0x7f0f0090;

  public static final int btn_guide_know = 0x7f0f0091;

  /**
   * The comm_ group starts at 0x0092, directly after btn_guide_know at 0x0091. It runs without a
   * break to comm_love_line_light at 0x00a0, which is fifteen entries: 0xa0 - 0x92 + 1 = 15.
   */
  public static final int comm_ic_add_purple = 0x7f0f0092;

  public static final int comm_ic_clock_white = 0x7f0f0093;

  public static final int comm_ic_evaluate_light = 0x7f0f0094;

  public static final int comm_ic_heart_break = 0x7f0f0095;

  public static final int comm_ic_heart_full = 0x7f0f0096;

  public static final int comm_ic_location_purple = 0x7f0f0097;

  public static final int comm_ic_pencil_purple = 0x7f0f0098;

  public static final int comm_ic_photo_white_circle = 0x7f0f0099;

  public static final int comm_ic_question_light = 0x7f0f009a;

  public static final int comm_ic_service = 0x7f0f009b;

  /**
   * comm_ic_service (0x009b), comm_ic_service2 (0x009c) and comm_ic_service_light (0x009d) are
   * three independent images. The suffix "2" sorts before "_light", so the plain name, the
   * numbered one and the worded one sit in that order.
   */
  public static final int comm_ic_service2 = 0x7f0f009c;

  public static final int comm_ic_service_light = 0x7f0f009d;

  public static final int comm_ic_setting_white_circle = 0x7f0f009e;

  public static final int comm_love_line = 0x7f0f009f;

  public static final int comm_love_line_light = 0x7f0f00a0;

  /**
   * The index jumps here from 0x00a0 to 0x00a9, nine steps. The dress_body_ images then fill
   * 0x00a9 through 0x00b0 as four pairs: empty boy/girl, then with-dress, without-dress-arm and
   * without-dress, each as female/male.
   */
  public static final int dress_body_empty_boy = 0x7f0f00a9;

  public static final int dress_body_empty_girl = 0x7f0f00aa;

  /**
   * In each dress_body_ female/male pair the female name sorts first, so male = female + 1 in
   * every pair shown: 0x00ab/0x00ac, 0x00ad/0x00ae and 0x00af/0x00b0. The empty pair uses boy/girl
   * instead, so there boy comes first at 0x00a9 and girl follows at 0x00aa.
   */
  public static final int dress_body_with_dress_female = 0x7f0f00ab;

  public static final int dress_body_with_dress_male = 0x7f0f00ac;

  public static final int dress_body_without_dress_arm_female = 0x7f0f00ad;

  public static final int dress_body_without_dress_arm_male = 0x7f0f00ae;

  public static final int dress_body_without_dress_female = 0x7f0f00af;

  public static final int dress_body_without_dress_male = 0x7f0f00b0;

  /**
   * The index jumps from 0x00b0 to 0x00e4, a difference of 0x34, which is 52. The dress_img_
   * defaults that follow pair female and male at 0x00e5/0x00e6, 0x00ea/0x00eb, 0x00f8/0x00f9 and
   * 0x00fa/0x00fb, with skipped values between the pairs.
   */
  public static final int dress_img_default_background_large = 0x7f0f00e4;

  public static final int dress_img_face_default_female = 0x7f0f00e5;

  public static final int dress_img_face_default_male = 0x7f0f00e6;

  public static final int dress_img_hair_default_female = 0x7f0f00ea;

  public static final int dress_img_hair_default_male = 0x7f0f00eb;

  public static final int dress_img_trousers_default_female = 0x7f0f00f8;

  public static final int dress_img_trousers_default_male = 0x7f0f00f9;

  public static final int dress_img_underwear_default_female = 0x7f0f00fa;

  public static final int dress_img_underwear_default_male = 0x7f0f00fb;

  /**
   * The float_ images start at 0x0134 after dress_img_underwear_default_male at 0x00fb, then run
   * unbroken to float_btn_see at 0x0139. The three float_bg_ names come before the three
   * float_btn_ names because 'g' sorts before 't'.
   */
  public static final int float_bg_dress_pray_award = 0x7f0f0134;

  public static final int float_bg_gift_expensive = 0x7f0f0135;

  public static final int float_bg_magic_award = 0x7f0f0136;

  public static final int float_btn_go_magic = 0x7f0f0137;

  public static final int float_btn_go_pray = 0x7f0f0138;

  public static final int float_btn_see = 0x7f0f0139;

  /**
   * gift_img_tips_click_count (0x017c) and gift_img_tips_send_gift (0x017d) are adjacent. The next
   * field, home_btn_match_filter, takes 0x017f, so 0x017e is skipped.
   */
  public static final int gift_img_tips_click_count = 0x7f0f017c;

  public static final int gift_img_tips_send_gift = 0x7f0f017d;

  public static final int home_btn_match_filter = 0x7f0f017f;

  /**
   * home_card_trend_voice sits at 0x01a5, a difference of 0x26 (38) from home_btn_match_filter at
   * 0x017f. Indices within the home_ prefix are therefore not packed either.
   */
  public static final int home_card_trend_voice = 0x7f0f01a5;

  public static final int home_ic_match_close = 0x7f0f01a7;

  public static final int home_ic_match_not_recommend = 0x7f0f01a8;

  public static final int home_ic_match_recommend = 0x7f0f01a9;

  public static final int home_ic_open_persimmon = 0x7f0f01ac;

  public static final int home_img_card_5 = 0x7f0f01c0;

  /**
   * The home_tip_ images run from 0x01de to 0x01e4: four button shapes, then three hand images.
   * Because "btn" sorts before "guji", all buttons come before all hands.
   */
  public static final int home_tip_btn_circle = 0x7f0f01de;

  public static final int home_tip_btn_circle_small = 0x7f0f01df;

  public static final int home_tip_btn_rectangle = 0x7f0f01e0;

  public static final int home_tip_btn_square = 0x7f0f01e1;

  public static final int home_tip_guji_hand_left_only = 0x7f0f01e2;

  public static final int home_tip_guji_hand_right = 0x7f0f01e3;

  public static final int home_tip_guji_hand_right_up = 0x7f0f01e4;

  /**
   * The ic_ group begins at 0x01e5, immediately after home_tip_guji_hand_right_up at 0x01e4, and
   * is the longest run of one prefix in the class. Inside it, names still follow plain character
   * order, so related icons cluster by their first differing word.
   */
  public static final int ic_add_album = 0x7f0f01e5;

  public static final int ic_add_black = 0x7f0f01e6;

  public static final int ic_add_circle = 0x7f0f01e7;

  public static final int ic_add_circle_yellow = 0x7f0f01e8;

  /**
   * ic_add_gray (0x01e9) and ic_add_grey (0x01ea) are two distinct entries despite the similar
   * spelling. Each maps to its own image, and swapping the spellings changes the ID by one.
   */
  public static final int ic_add_gray = 0x7f0f01e9;

  public static final int ic_add_grey = 0x7f0f01ea;

  public static final int ic_add_trend = 0x7f0f01eb;

  public static final int ic_add_white = 0x7f0f01ec;

  public static final int ic_add_white_circle = 0x7f0f01ed;

  public static final int ic_ait_blue = 0x7f0f01ee;

  public static final int ic_ait_yellow = 0x7f0f01ef;

  public static final int ic_album_black = 0x7f0f01f0;

  public static final int ic_alert_black_2 = 0x7f0f01f1;

  public static final int ic_alipay = 0x7f0f01f2;

  public static final int ic_app_icon = 0x7f0f01f3;

  public static final int ic_arc_person_detail = 0x7f0f01f4;

  public static final int ic_arrow_right = 0x7f0f01f5;

  public static final int ic_at_grey = 0x7f0f01f6;

  public static final int ic_audio_recording = 0x7f0f01f7;

  public static final int ic_author_yellow = 0x7f0f01f8;

  public static final int ic_back_black = 0x7f0f01f9;

  public static final int ic_back_circle_white = 0x7f0f01fa;

  public static final int ic_back_white = 0x7f0f01fb;

  public static final int ic_bar_audio = 0x7f0f01fc;

  public static final int ic_bar_audio_checked = 0x7f0f01fd;

  public static final int ic_bar_audio_disable = 0x7f0f01fe;

  public static final int ic_bar_music = 0x7f0f01ff;

  public static final int ic_bar_music_checked = 0x7f0f0200;

  public static final int ic_bar_music_disable = 0x7f0f0201;

  public static final int ic_black_arrow_right_small = 0x7f0f0202;

  public static final int ic_btn_match_close = 0x7f0f0203;

  public static final int ic_btn_match_like = 0x7f0f0204;

  public static final int ic_bullion = 0x7f0f0205;

  public static final int ic_bullion_big = 0x7f0f0206;

  public static final int ic_camera_white = 0x7f0f0207;

  public static final int ic_check_black_circle = 0x7f0f0208;

  public static final int ic_check_blue_fill = 0x7f0f0209;

  public static final int ic_check_blue_mini = 0x7f0f020a;

  public static final int ic_check_dark_gray_mini = 0x7f0f020b;

  public static final int ic_check_gray = 0x7f0f020c;

  public static final int ic_check_gray_mini = 0x7f0f020d;

  public static final int ic_check_gray_small = 0x7f0f020e;

  public static final int ic_check_hook = 0x7f0f020f;

  public static final int ic_check_hooked = 0x7f0f0210;

  public static final int ic_check_room_false = 0x7f0f0211;

  public static final int ic_check_room_true = 0x7f0f0212;

  public static final int ic_check_simple_yellow = 0x7f0f0213;

  public static final int ic_check_tip = 0x7f0f0214;

  public static final int ic_check_white = 0x7f0f0215;

  public static final int ic_check_white_mini = 0x7f0f0216;

  public static final int ic_check_with_black_circle = 0x7f0f0217;

  public static final int ic_check_yellow = 0x7f0f0218;

  public static final int ic_check_yellow_mini = 0x7f0f0219;

  public static final int ic_check_yellow_small = 0x7f0f021a;

  /**
   * The bare name ic_close (0x021b) sorts before every ic_close_ variant, because a string that is
   * a prefix of another sorts first. It therefore opens the close-icon run that ends at
   * ic_close_white_corner_right, 0x022b.
   */
  public static final int ic_close = 0x7f0f021b;

  public static final int ic_close_black = 0x7f0f021c;

  public static final int ic_close_black_small = 0x7f0f021d;

  public static final int ic_close_circle_gray_dark = 0x7f0f021e;

  public static final int ic_close_circle_white = 0x7f0f021f;

  public static final int ic_close_gray = 0x7f0f0220;

  public static final int ic_close_gray_circle = 0x7f0f0221;

  public static final int ic_close_gray_input = 0x7f0f0222;

  public static final int ic_close_input = 0x7f0f0223;

  /**
   * ic_close_trans_circle is at 0x0225, while ic_close_input above it is at 0x0223. The value
   * 0x0224 falls between them and belongs to none of the fields in this class.
   */
  public static final int ic_close_trans_circle = 0x7f0f0225;

  public static final int ic_close_transparent = 0x7f0f0226;

  public static final int ic_close_transparent_small = 0x7f0f0227;

  public static final int ic_close_trend = 0x7f0f0228;

  public static final int ic_close_white = 0x7f0f0229;

  public static final int ic_close_white_circle = 0x7f0f022a;

  public static final int ic_close_white_corner_right = 0x7f0f022b;

  public static final int ic_comment_black = 0x7f0f022c;

  public static final int ic_comment_blue = 0x7f0f022d;

  public static final int ic_comment_blue_photo = 0x7f0f022e;

  public static final int ic_comment_gray = 0x7f0f022f;

  public static final int ic_comment_white = 0x7f0f0230;

  public static final int ic_comment_white_photo = 0x7f0f0231;

  public static final int ic_controller_easy_photos = 0x7f0f0232;

  public static final int ic_copy_black_48 = 0x7f0f0233;

  public static final int ic_cover_add = 0x7f0f0234;

  public static final int ic_cycle_all = 0x7f0f0235;

  public static final int ic_cycle_single = 0x7f0f0236;

  public static final int ic_dash_white_18 = 0x7f0f0237;

  /**
   * The default-avatar images run 0x0238 to 0x023b, ordered plain, _bg, _empty, _multi by suffix.
   * The plain name comes first because it is a prefix of the other three.
   */
  public static final int ic_default_avatar = 0x7f0f0238;

  public static final int ic_default_avatar_bg = 0x7f0f0239;

  public static final int ic_default_avatar_empty = 0x7f0f023a;

  public static final int ic_default_avatar_multi = 0x7f0f023b;

  public static final int ic_default_guji = 0x7f0f023c;

  public static final int ic_del = 0x7f0f023d;

  public static final int ic_delete_black = 0x7f0f023e;

  public static final int ic_delete_black_small = 0x7f0f023f;

  public static final int ic_delete_easy_photos = 0x7f0f0240;

  public static final int ic_delete_red = 0x7f0f0241;

  public static final int ic_delete_with_gray_circle = 0x7f0f0242;

  public static final int ic_dialog_tip_1 = 0x7f0f0243;

  /**
   * The ic_diamond variants sit at 0x0244 (plain), 0x0245 (_48), 0x0246 (_60) and 0x0247 (_mini).
   * Their order comes from comparing the suffix strings, where digits sort before letters.
   */
  public static final int ic_diamond = 0x7f0f0244;

  public static final int ic_diamond_48 = 0x7f0f0245;

  public static final int ic_diamond_60 = 0x7f0f0246;

  public static final int ic_diamond_mini = 0x7f0f0247;

  public static final int ic_dress_pray_enter = 0x7f0f0248;

  public static final int ic_edit_black = 0x7f0f0249;

  public static final int ic_edit_circle = 0x7f0f024a;

  public static final int ic_edit_pen = 0x7f0f024b;

  public static final int ic_edit_trans = 0x7f0f024c;

  public static final int ic_edit_white = 0x7f0f024d;

  public static final int ic_editor_easy_photos = 0x7f0f024e;

  public static final int ic_emoji_black = 0x7f0f024f;

  public static final int ic_emoji_white = 0x7f0f0250;

  public static final int ic_empty = 0x7f0f0251;

  public static final int ic_exp_max = 0x7f0f0252;

  public static final int ic_exp_min = 0x7f0f0253;

  public static final int ic_expand_trans = 0x7f0f0254;

  public static final int ic_eye_open = 0x7f0f0255;

  public static final int ic_family_default_avatar = 0x7f0f0256;

  public static final int ic_favor_black = 0x7f0f0258;

  public static final int ic_favor_pink = 0x7f0f0259;

  public static final int ic_float_magic_entry = 0x7f0f025a;

  public static final int ic_floating_logo = 0x7f0f025b;

  public static final int ic_fund_discount = 0x7f0f025c;

  public static final int ic_fund_discount_float = 0x7f0f025d;

  public static final int ic_fund_discount_small = 0x7f0f025e;

  public static final int ic_fund_discount_txt = 0x7f0f025f;

  public static final int ic_gift_exchange = 0x7f0f0260;

  public static final int ic_gift_exchange_entry = 0x7f0f0261;

  public static final int ic_gift_magic_ball = 0x7f0f0262;

  public static final int ic_gift_magic_entry = 0x7f0f0263;

  public static final int ic_gold_48 = 0x7f0f0264;

  public static final int ic_gold_coin_big = 0x7f0f0265;

  public static final int ic_gold_mini = 0x7f0f0266;

  /**
   * The six ic_grade_levelN_small images are consecutive, so the ID equals 0x7f0f0266 + N. For
   * example, N = 6 gives 0x7f0f026c. They directly precede the ic_grade_lvN run.
   */
  public static final int ic_grade_level1_small = 0x7f0f0267;

  public static final int ic_grade_level2_small = 0x7f0f0268;

  public static final int ic_grade_level3_small = 0x7f0f0269;

  public static final int ic_grade_level4_small = 0x7f0f026a;

  public static final int ic_grade_level5_small = 0x7f0f026b;

  public static final int ic_grade_level6_small = 0x7f0f026c;

  /**
   * The ic_grade_lvN images run 0x026d to 0x0272, so the ID equals 0x7f0f026c + N. For example, N
   * = 4 gives 0x7f0f0270. The two grade series share no common base, so a level number has to be
   * applied to the right series.
   */
  public static final int ic_grade_lv1 = 0x7f0f026d;

  public static final int ic_grade_lv2 = 0x7f0f026e;

  public static final int ic_grade_lv3 = 0x7f0f026f;

  public static final int ic_grade_lv4 = 0x7f0f0270;

  public static final int ic_grade_lv5 = 0x7f0f0271;

  public static final int ic_grade_lv6 = 0x7f0f0272;

  public static final int ic_guji_empty = 0x7f0f0273;

  public static final int ic_guji_loading_face = 0x7f0f0274;

  public static final int ic_guji_loading_rock = 0x7f0f0275;

  public static final int ic_guji_share_web = 0x7f0f0276;

  public static final int ic_guji_small_cry = 0x7f0f0277;

  public static final int ic_guji_small_smile = 0x7f0f0278;

  public static final int ic_guji_success = 0x7f0f0279;

  public static final int ic_guji_verify = 0x7f0f027a;

  public static final int ic_guji_warning = 0x7f0f027b;

  public static final int ic_heart_love_red = 0x7f0f027c;

  public static final int ic_heart_love_white = 0x7f0f027d;

  public static final int ic_hide_black = 0x7f0f027e;

  /**
   * The index skips from 0x027e to 0x0280 here. The hot-level icons are ordered second, third,
   * top, which is alphabetical and not rank order, so their IDs do not rise with rank.
   */
  public static final int ic_hot_level_second = 0x7f0f0280;

  public static final int ic_hot_level_third = 0x7f0f0281;

  public static final int ic_hot_level_top = 0x7f0f0282;

  public static final int ic_im_wuli_id = 0x7f0f0283;

  public static final int ic_img_load_fail = 0x7f0f0284;

  public static final int ic_info_master = 0x7f0f0286;

  public static final int ic_info_white = 0x7f0f0287;

  public static final int ic_input_send_up = 0x7f0f0288;

  /**
   * ic_invite_friend (0x028e) and ic_invite_passerby (0x0290) are two apart, with 0x028f unused by
   * any field here. Likewise ic_keyboard_down follows at 0x0292, skipping 0x0291.
   */
  public static final int ic_invite_friend = 0x7f0f028e;

  public static final int ic_invite_passerby = 0x7f0f0290;

  public static final int ic_keyboard_down = 0x7f0f0292;

  public static final int ic_keyboard_up = 0x7f0f0293;

  public static final int ic_level_99_1 = 0x7f0f0294;

  public static final int ic_level_99_2 = 0x7f0f0295;

  public static final int ic_like_white_1 = 0x7f0f0296;

  public static final int ic_like_yellow_1 = 0x7f0f0297;

  public static final int ic_line_left = 0x7f0f0298;

  public static final int ic_line_right = 0x7f0f0299;

  /**
   * The zero-padded ic_loading01 to 04 sit at 0x029a to 0x029d, so frame n equals 0x7f0f0299 + n.
   * The padding keeps string order equal to numeric order only while the number stays below 10.
   */
  public static final int ic_loading01 = 0x7f0f029a;

  public static final int ic_loading02 = 0x7f0f029b;

  public static final int ic_loading03 = 0x7f0f029c;

  public static final int ic_loading04 = 0x7f0f029d;

  public static final int ic_location_black_light = 0x7f0f029e;

  public static final int ic_location_grey_heavy = 0x7f0f029f;

  public static final int ic_login_qq = 0x7f0f02a0;

  public static final int ic_login_wx = 0x7f0f02a1;

  public static final int ic_long_pic = 0x7f0f02a2;

  public static final int ic_lv = 0x7f0f02a3;

  public static final int ic_magic_ball_enter = 0x7f0f02a4;

  public static final int ic_match_answer_tip = 0x7f0f02a5;

  public static final int ic_match_bottom = 0x7f0f02a6;

  public static final int ic_match_introduce_tip = 0x7f0f02a7;

  public static final int ic_match_receive = 0x7f0f02a8;

  public static final int ic_match_send = 0x7f0f02a9;

  public static final int ic_match_top = 0x7f0f02aa;

  /**
   * ic_match_voice_1 to _3 run 0x02ab to 0x02ad, and ic_match_voice_close follows at 0x02ae
   * because letters sort after digits. So frame n equals 0x7f0f02aa + n for n from 1 to 3.
   */
  public static final int ic_match_voice_1 = 0x7f0f02ab;

  public static final int ic_match_voice_2 = 0x7f0f02ac;

  public static final int ic_match_voice_3 = 0x7f0f02ad;

  public static final int ic_match_voice_close = 0x7f0f02ae;

  /**
   * The medal images for master levels 0 to 5 run consecutively, so level n equals 0x7f0f02af + n.
   * For example, n = 3 gives 0x7f0f02b2. This series has six members, 0 to 5, unlike the
   * five-member master level series later in the class.
   */
  public static final int ic_medal_new_master_0_min = 0x7f0f02af;

  public static final int ic_medal_new_master_1_min = 0x7f0f02b0;

  public static final int ic_medal_new_master_2_min = 0x7f0f02b1;

  public static final int ic_medal_new_master_3_min = 0x7f0f02b2;

  public static final int ic_medal_new_master_4_min = 0x7f0f02b3;

  public static final int ic_medal_new_master_5_min = 0x7f0f02b4;

  public static final int ic_menu_white = 0x7f0f02b5;

  /**
   * ic_mini_add is at 0x02b8 while ic_menu_white above is at 0x02b5, so two index values between
   * them match no field in this class.
   */
  public static final int ic_mini_add = 0x7f0f02b8;

  public static final int ic_minimize_gray = 0x7f0f02b9;

  public static final int ic_mirror_easy_photos = 0x7f0f02ba;

  public static final int ic_more = 0x7f0f02bb;

  public static final int ic_more_edit_circle = 0x7f0f02bc;

  public static final int ic_more_gray = 0x7f0f02bd;

  public static final int ic_more_service_circle = 0x7f0f02be;

  public static final int ic_more_white = 0x7f0f02bf;

  public static final int ic_msg_unread_black = 0x7f0f02c0;

  public static final int ic_msg_white_66 = 0x7f0f02c1;

  public static final int ic_navie_new = 0x7f0f02c2;

  public static final int ic_new_boy = 0x7f0f02c3;

  public static final int ic_new_boy_mini = 0x7f0f02c4;

  public static final int ic_new_girl = 0x7f0f02c5;

  public static final int ic_new_girl_mini = 0x7f0f02c6;

  public static final int ic_new_more = 0x7f0f02c7;

  public static final int ic_new_more_v = 0x7f0f02c8;

  public static final int ic_new_pause_white_small = 0x7f0f02c9;

  public static final int ic_new_play_white_small = 0x7f0f02ca;

  /**
   * The four ic_no_mask_particle_ frames run 0x02cb to 0x02ce, so particle n equals 0x7f0f02ca +
   * n.
   */
  public static final int ic_no_mask_particle_1 = 0x7f0f02cb;

  public static final int ic_no_mask_particle_2 = 0x7f0f02cc;

  public static final int ic_no_mask_particle_3 = 0x7f0f02cd;

  public static final int ic_no_mask_particle_4 = 0x7f0f02ce;

  public static final int ic_no_sex = 0x7f0f02cf;

  public static final int ic_no_sex_gray = 0x7f0f02d0;

  public static final int ic_no_vip = 0x7f0f02d1;

  public static final int ic_no_vip_gray = 0x7f0f02d2;

  /**
   * The ten yellow digit images are consecutive from 0x7f0f02d3, so digit d maps to 0x7f0f02d3 +
   * d. For example, d = 7 gives 0x7f0f02da, which matches ic_num_yellow_7. This arithmetic holds
   * only because the names sort together. The nim_another_boy series further down shows that
   * numbered names need not be laid out in numeric order.
   */
  public static final int ic_num_yellow_0 = 0x7f0f02d3;

  public static final int ic_num_yellow_1 = 0x7f0f02d4;

  public static final int ic_num_yellow_2 = 0x7f0f02d5;

  public static final int ic_num_yellow_3 = 0x7f0f02d6;

  public static final int ic_num_yellow_4 = 0x7f0f02d7;

  public static final int ic_num_yellow_5 = 0x7f0f02d8;

  public static final int ic_num_yellow_6 = 0x7f0f02d9;

  public static final int ic_num_yellow_7 = 0x7f0f02da;

  public static final int ic_num_yellow_8 = 0x7f0f02db;

  public static final int ic_num_yellow_9 = 0x7f0f02dc;

  /**
   * ic_num_yellow_x takes 0x02dd, right after digit 9, because 'x' sorts after every digit. A
   * digit lookup of 0x7f0f02d3 + d with d = 10 therefore lands on this image, not on a tenth
   * digit.
   */
  public static final int ic_num_yellow_x = 0x7f0f02dd;

  public static final int ic_online_green = 0x7f0f02de;

  public static final int ic_open_notification = 0x7f0f02df;

  public static final int ic_pause_circle = 0x7f0f02e0;

  public static final int ic_pause_white = 0x7f0f02e1;

  public static final int ic_pause_white_big = 0x7f0f02e2;

  public static final int ic_pencil_white = 0x7f0f02e3;

  public static final int ic_person_jail = 0x7f0f02e4;

  public static final int ic_photo_delete = 0x7f0f02e5;

  /**
   * The three ic_planet_ numbered images run 0x02e6 to 0x02e8, so ic_planet_n equals 0x7f0f02e6 +
   * n. The two ic_planet_yellow_ images follow at 0x02e9 and 0x02ea.
   */
  public static final int ic_planet_0 = 0x7f0f02e6;

  public static final int ic_planet_1 = 0x7f0f02e7;

  public static final int ic_planet_2 = 0x7f0f02e8;

  public static final int ic_planet_yellow_big = 0x7f0f02e9;

  public static final int ic_planet_yellow_dash_big = 0x7f0f02ea;

  public static final int ic_play_gray = 0x7f0f02eb;

  public static final int ic_play_next_white = 0x7f0f02ec;

  public static final int ic_play_pause_white = 0x7f0f02ed;

  public static final int ic_play_previous_white = 0x7f0f02ee;

  public static final int ic_play_start_white = 0x7f0f02ef;

  public static final int ic_play_volume = 0x7f0f02f0;

  public static final int ic_play_white = 0x7f0f02f1;

  public static final int ic_play_white_big = 0x7f0f02f2;

  public static final int ic_play_white_circle = 0x7f0f02f3;

  public static final int ic_play_white_small = 0x7f0f02f4;

  public static final int ic_play_yellow = 0x7f0f02f5;

  public static final int ic_poster = 0x7f0f02f6;

  public static final int ic_praise_black = 0x7f0f02f7;

  public static final int ic_praise_gray = 0x7f0f02f8;

  public static final int ic_praise_yellow = 0x7f0f02f9;

  public static final int ic_praise_yellow_min = 0x7f0f02fa;

  public static final int ic_praise_yellow_new = 0x7f0f02fb;

  public static final int ic_pretty_no = 0x7f0f02fc;

  public static final int ic_privacy_black = 0x7f0f02fd;

  public static final int ic_privacy_open = 0x7f0f02fe;

  public static final int ic_pwd_close = 0x7f0f02ff;

  public static final int ic_qq = 0x7f0f0300;

  public static final int ic_qq_black_tiny = 0x7f0f0301;

  public static final int ic_question_black = 0x7f0f0302;

  public static final int ic_question_white = 0x7f0f0303;

  public static final int ic_question_white_circle = 0x7f0f0304;

  public static final int ic_rank_white = 0x7f0f0305;

  public static final int ic_ranking_crown_all = 0x7f0f0306;

  public static final int ic_ranking_crown_day = 0x7f0f0307;

  /**
   * The ranking images interleave each plain icon with its _border variant: no1 0x0308, no1_border
   * 0x0309, no2 0x030a, and so on. Plain icon k therefore equals 0x7f0f0306 + 2k. For example, k =
   * 3 gives 0x030c.
   */
  public static final int ic_ranking_list_no1 = 0x7f0f0308;

  public static final int ic_ranking_list_no1_border = 0x7f0f0309;

  public static final int ic_ranking_list_no2 = 0x7f0f030a;

  public static final int ic_ranking_list_no2_border = 0x7f0f030b;

  public static final int ic_ranking_list_no3 = 0x7f0f030c;

  public static final int ic_ranking_list_no3_border = 0x7f0f030d;

  public static final int ic_rating_star_highlight = 0x7f0f030e;

  public static final int ic_rating_star_light = 0x7f0f030f;

  public static final int ic_rating_star_tiny_checked = 0x7f0f0310;

  public static final int ic_rating_star_tiny_default = 0x7f0f0311;

  public static final int ic_recharge_gift_bag_enter = 0x7f0f0312;

  public static final int ic_recording_gray = 0x7f0f0313;

  public static final int ic_recording_gray_cancel = 0x7f0f0314;

  public static final int ic_recording_yellow = 0x7f0f0315;

  /**
   * The index jumps from ic_recording_yellow at 0x0315 to 0x031a here, and then from
   * ic_refresh_gray at 0x031b to ic_report at 0x0326. Neighbouring ic_r names are not adjacent in
   * value.
   */
  public static final int ic_refresh_black = 0x7f0f031a;

  public static final int ic_refresh_gray = 0x7f0f031b;

  public static final int ic_report = 0x7f0f0326;

  public static final int ic_report_black = 0x7f0f0327;

  public static final int ic_rotate_easy_photos = 0x7f0f0328;

  public static final int ic_search_black = 0x7f0f0329;

  public static final int ic_search_black_2 = 0x7f0f032a;

  public static final int ic_search_gray = 0x7f0f032b;

  public static final int ic_search_icon = 0x7f0f032c;

  public static final int ic_send_arrow_yellow = 0x7f0f032d;

  public static final int ic_send_gift_alert_phone = 0x7f0f032e;

  public static final int ic_setting_black = 0x7f0f032f;

  public static final int ic_setting_white = 0x7f0f0330;

  /**
   * The sex icons sort as man_circle 0x0331, man_max 0x0332, tiny_gray_man 0x0333, tiny_gray_woman
   * 0x0334, tiny_man 0x0335, tiny_woman 0x0336, woman_circle 0x0337, woman_max 0x0338. So the
   * man-to-woman offset is 6 for circle and max but 1 for the tiny pairs.
   */
  public static final int ic_sex_man_circle = 0x7f0f0331;

  public static final int ic_sex_man_max = 0x7f0f0332;

  public static final int ic_sex_tiny_gray_man = 0x7f0f0333;

  public static final int ic_sex_tiny_gray_woman = 0x7f0f0334;

  public static final int ic_sex_tiny_man = 0x7f0f0335;

  public static final int ic_sex_tiny_woman = 0x7f0f0336;

  public static final int ic_sex_woman_circle = 0x7f0f0337;

  public static final int ic_sex_woman_max = 0x7f0f0338;

  public static final int ic_share = 0x7f0f0339;

  public static final int ic_share_app = 0x7f0f033a;

  public static final int ic_share_black = 0x7f0f033b;

  public static final int ic_share_circle = 0x7f0f033c;

  public static final int ic_share_circle_white = 0x7f0f033d;

  public static final int ic_share_family = 0x7f0f033e;

  public static final int ic_share_gray = 0x7f0f033f;

  public static final int ic_share_music = 0x7f0f0340;

  public static final int ic_share_new_black = 0x7f0f0341;

  public static final int ic_share_qqzone = 0x7f0f0342;

  public static final int ic_share_video = 0x7f0f0343;

  public static final int ic_share_white = 0x7f0f0344;

  /**
   * ic_shop_recharge_add is at 0x0347, after ic_share_white at 0x0344, so two values are skipped
   * between the share and shop icons.
   */
  public static final int ic_shop_recharge_add = 0x7f0f0347;

  public static final int ic_shutdown_gray = 0x7f0f0348;

  public static final int ic_sign_award_diamon_max = 0x7f0f0349;

  public static final int ic_sky_meteor = 0x7f0f034a;

  public static final int ic_sky_meteor2 = 0x7f0f034b;

  public static final int ic_sky_star = 0x7f0f034c;

  public static final int ic_sliding_white = 0x7f0f034d;

  public static final int ic_sound_mini_pause = 0x7f0f034f;

  public static final int ic_sound_mini_play = 0x7f0f0350;

  public static final int ic_star_bg = 0x7f0f0351;

  public static final int ic_star_yellow_min = 0x7f0f0352;

  public static final int ic_stop_white = 0x7f0f0353;

  public static final int ic_stop_yellow = 0x7f0f0354;

  public static final int ic_success_black = 0x7f0f0355;

  public static final int ic_top_black = 0x7f0f0356;

  public static final int ic_top_pink = 0x7f0f0357;

  public static final int ic_transparency = 0x7f0f0358;

  public static final int ic_trend_empty = 0x7f0f0359;

  public static final int ic_triangle_right_white = 0x7f0f035a;

  public static final int ic_unread_red = 0x7f0f035b;

  public static final int ic_user_online_green = 0x7f0f035c;

  public static final int ic_user_rz_level1 = 0x7f0f035d;

  public static final int ic_user_rz_level2 = 0x7f0f035e;

  public static final int ic_vertical_splite_line_light_gray = 0x7f0f035f;

  public static final int ic_video_black = 0x7f0f0360;

  public static final int ic_vip_tip = 0x7f0f0361;

  public static final int ic_voice_messge = 0x7f0f0362;

  /**
   * The black voice-wave frames sit at 0x0363 to 0x0365, and the white ones follow at 0x0366 to
   * 0x0368. So white frame n equals black frame n + 3, and black frame n equals 0x7f0f0362 + n.
   */
  public static final int ic_voice_wave_black_1 = 0x7f0f0363;

  public static final int ic_voice_wave_black_2 = 0x7f0f0364;

  public static final int ic_voice_wave_black_3 = 0x7f0f0365;

  public static final int ic_voice_wave_white_1 = 0x7f0f0366;

  public static final int ic_voice_wave_white_2 = 0x7f0f0367;

  public static final int ic_voice_wave_white_3 = 0x7f0f0368;

  public static final int ic_warning = 0x7f0f0369;

  public static final int ic_water_drop_big = 0x7f0f036a;

  public static final int ic_water_drop_small = 0x7f0f036b;

  /**
   * The four ic_wave_anim_ frames run 0x036c to 0x036f, so frame n equals 0x7f0f036b + n.
   */
  public static final int ic_wave_anim_1 = 0x7f0f036c;

  public static final int ic_wave_anim_2 = 0x7f0f036d;

  public static final int ic_wave_anim_3 = 0x7f0f036e;

  public static final int ic_wave_anim_4 = 0x7f0f036f;

  public static final int ic_wechat = 0x7f0f0370;

  public static final int ic_wechat_black_tiny = 0x7f0f0371;

  public static final int ic_white_currency = 0x7f0f0372;

  public static final int img_coin_award_gold_bg_one = 0x7f0f0373;

  public static final int img_coin_award_gold_bg_two = 0x7f0f0374;

  public static final int img_coin_award_num_bg_one = 0x7f0f0375;

  public static final int img_coin_award_num_bg_two = 0x7f0f0376;

  public static final int img_coin_award_num_little_bg = 0x7f0f0377;

  public static final int img_coin_award_num_shine = 0x7f0f0378;

  public static final int img_combo_click_btn_bg = 0x7f0f0379;

  public static final int img_combo_click_indicator = 0x7f0f037a;

  public static final int img_combo_click_ripper_purple = 0x7f0f037b;

  public static final int img_combo_click_ripper_yellow = 0x7f0f037c;

  public static final int img_combo_click_title = 0x7f0f037d;

  public static final int img_forbid = 0x7f0f037e;

  public static final int img_load_failed = 0x7f0f037f;

  /**
   * line_content_mengceng sits at 0x038b, after img_load_failed at 0x037f, a difference of 12.
   */
  public static final int line_content_mengceng = 0x7f0f038b;

  /**
   * match_ic_create_tip is at 0x0454, a jump of 0xc9 (201) from the line above. match_ic_send
   * follows at 0x0467, another 19 further on.
   */
  public static final int match_ic_create_tip = 0x7f0f0454;

  public static final int match_ic_send = 0x7f0f0467;

  /**
   * The nim_ group begins at 0x0472, after match_ic_send at 0x0467, and runs through
   * nim_tip_chat_party_banner at 0x0550.
   */
  public static final int nim_add = 0x7f0f0472;

  public static final int nim_add_friend = 0x7f0f0473;

  public static final int nim_add_group = 0x7f0f0474;

  /**
   * The unsuffixed nim_another_boy (0x0475) comes first, then boy1 (0x0476), then boy10 to boy18
   * (0x0477 to 0x047f), then boy2 to boy9 (0x0480 to 0x0487), because the names sort as strings.
   * For example, boy2 is 0x0480 but boy1 + 1 is 0x0477, which is boy10. So the number in the name
   * cannot be added to a base ID.
   */
  public static final int nim_another_boy = 0x7f0f0475;

  public static final int nim_another_boy1 = 0x7f0f0476;

  public static final int nim_another_boy10 = 0x7f0f0477;

  public static final int nim_another_boy11 = 0x7f0f0478;

  public static final int nim_another_boy12 = 0x7f0f0479;

  public static final int nim_another_boy13 = 0x7f0f047a;

  public static final int nim_another_boy14 = 0x7f0f047b;

  public static final int nim_another_boy15 = 0x7f0f047c;

  public static final int nim_another_boy16 = 0x7f0f047d;

  public static final int nim_another_boy17 = 0x7f0f047e;

  public static final int nim_another_boy18 = 0x7f0f047f;

  /**
   * nim_another_boy2 lands at 0x0480, ten places after boy1, because boy10 to boy18 sort between
   * them. Each numbered frame in this series has to be named explicitly.
   */
  public static final int nim_another_boy2 = 0x7f0f0480;

  public static final int nim_another_boy3 = 0x7f0f0481;

  public static final int nim_another_boy4 = 0x7f0f0482;

  public static final int nim_another_boy5 = 0x7f0f0483;

  public static final int nim_another_boy6 = 0x7f0f0484;

  public static final int nim_another_boy7 = 0x7f0f0485;

  public static final int nim_another_boy8 = 0x7f0f0486;

  public static final int nim_another_boy9 = 0x7f0f0487;

  /**
   * nim_another_girle, at 0x0488, directly follows boy9 (0x0487). It is the only nim_another_ name
   * with that spelling, and the numbered counterparts appear under nim_other_girl further down.
   */
  public static final int nim_another_girle = 0x7f0f0488;

  public static final int nim_banner_vip_renew = 0x7f0f0489;

  public static final int nim_bg_bomb_detail_header = 0x7f0f048a;

  public static final int nim_bg_bomb_packet = 0x7f0f048b;

  public static final int nim_bg_emoji_float = 0x7f0f048c;

  public static final int nim_bg_emoticon_cat = 0x7f0f048d;

  public static final int nim_bg_match_answer_status = 0x7f0f048e;

  public static final int nim_bg_sticker_float = 0x7f0f048f;

  public static final int nim_bg_unread_msg = 0x7f0f0490;

  public static final int nim_blue_exchange = 0x7f0f0491;

  public static final int nim_card_love_task = 0x7f0f0492;

  public static final int nim_card_soul_answer = 0x7f0f0493;

  public static final int nim_certifition_bg = 0x7f0f0494;

  public static final int nim_chat_plan = 0x7f0f0495;

  public static final int nim_chat_plan_bg = 0x7f0f0496;

  public static final int nim_chat_plan_tip = 0x7f0f0497;

  public static final int nim_contact_arrow_down = 0x7f0f0498;

  public static final int nim_contact_arrow_right = 0x7f0f0499;

  public static final int nim_contact_arrow_up = 0x7f0f049a;

  public static final int nim_cp_avatar_border = 0x7f0f049b;

  public static final int nim_cp_avatar_flag = 0x7f0f049c;

  public static final int nim_create_family = 0x7f0f049d;

  public static final int nim_group_check = 0x7f0f049e;

  public static final int nim_group_edit = 0x7f0f049f;

  public static final int nim_hand_success_im_bg = 0x7f0f04a0;

  public static final int nim_header_visitor_notice = 0x7f0f04a1;

  public static final int nim_ic_add_friend = 0x7f0f04a2;

  public static final int nim_ic_answer_a = 0x7f0f04a3;

  public static final int nim_ic_answer_b = 0x7f0f04a4;

  public static final int nim_ic_answer_error = 0x7f0f04a5;

  public static final int nim_ic_answer_flag_error = 0x7f0f04a6;

  public static final int nim_ic_answer_flag_right = 0x7f0f04a7;

  public static final int nim_ic_answer_right = 0x7f0f04a8;

  /**
   * The three nim_ic_answer_voice_ frames run 0x04a9 to 0x04ab, so frame n equals 0x7f0f04a8 + n.
   */
  public static final int nim_ic_answer_voice_1 = 0x7f0f04a9;

  public static final int nim_ic_answer_voice_2 = 0x7f0f04aa;

  public static final int nim_ic_answer_voice_3 = 0x7f0f04ab;

  public static final int nim_ic_arrow_down = 0x7f0f04ac;

  public static final int nim_ic_arrow_up = 0x7f0f04ad;

  public static final int nim_ic_bomb = 0x7f0f04ae;

  public static final int nim_ic_bomb_disable = 0x7f0f04af;

  public static final int nim_ic_bomb_open = 0x7f0f04b0;

  public static final int nim_ic_bomb_tiny = 0x7f0f04b1;

  public static final int nim_ic_camera_black = 0x7f0f04b2;

  public static final int nim_ic_camera_white = 0x7f0f04b3;

  public static final int nim_ic_card_new = 0x7f0f04b4;

  /**
   * nim_ic_cat_00022 is an ordinary field like the others. Its ID, 0x04b5, falls between
   * nim_ic_card_new at 0x04b4 and nim_ic_chat_cat_foot at 0x04b6.
   */
  public static final int nim_ic_cat_00022 = 0x7f0f04b5;

  public static final int nim_ic_chat_cat_foot = 0x7f0f04b6;

  public static final int nim_ic_chat_guide = 0x7f0f04b7;

  public static final int nim_ic_chat_plan_bg = 0x7f0f04b8;

  public static final int nim_ic_chat_plan_tip = 0x7f0f04b9;

  public static final int nim_ic_cloud_relation = 0x7f0f04ba;

  public static final int nim_ic_contact = 0x7f0f04bb;

  public static final int nim_ic_create_team = 0x7f0f04bc;

  public static final int nim_ic_delete_emoji = 0x7f0f04bd;

  public static final int nim_ic_dnd = 0x7f0f04be;

  public static final int nim_ic_emoticon_add = 0x7f0f04bf;

  public static final int nim_ic_emoticon_dice = 0x7f0f04c0;

  public static final int nim_ic_emoticon_finger = 0x7f0f04c1;

  public static final int nim_ic_failed = 0x7f0f04c2;

  public static final int nim_ic_family_welcome = 0x7f0f04c3;

  public static final int nim_ic_flag_hanhua = 0x7f0f04c4;

  public static final int nim_ic_flag_love = 0x7f0f04c5;

  public static final int nim_ic_flag_msg = 0x7f0f04c6;

  public static final int nim_ic_flag_nothing = 0x7f0f04c7;

  public static final int nim_ic_flag_want = 0x7f0f04c8;

  public static final int nim_ic_gift_bg = 0x7f0f04c9;

  public static final int nim_ic_gift_black = 0x7f0f04ca;

  public static final int nim_ic_guji = 0x7f0f04cb;

  public static final int nim_ic_hongbao_top = 0x7f0f04cc;

  public static final int nim_ic_love_tip = 0x7f0f04cd;

  public static final int nim_ic_magic_circle = 0x7f0f04ce;

  public static final int nim_ic_masque_boy = 0x7f0f04cf;

  public static final int nim_ic_masque_full = 0x7f0f04d0;

  public static final int nim_ic_masque_girl = 0x7f0f04d1;

  /**
   * The nim master level images for 0 to 4 are consecutive, so level n equals 0x7f0f04d2 + n. For
   * example, n = 4 gives 0x7f0f04d6. The party_ series further down has the same five levels at a
   * different base.
   */
  public static final int nim_ic_master_level_0 = 0x7f0f04d2;

  public static final int nim_ic_master_level_1 = 0x7f0f04d3;

  public static final int nim_ic_master_level_2 = 0x7f0f04d4;

  public static final int nim_ic_master_level_3 = 0x7f0f04d5;

  public static final int nim_ic_master_level_4 = 0x7f0f04d6;

  public static final int nim_ic_match_link = 0x7f0f04d7;

  public static final int nim_ic_match_replay = 0x7f0f04d8;

  public static final int nim_ic_more_black = 0x7f0f04d9;

  public static final int nim_ic_more_close = 0x7f0f04da;

  public static final int nim_ic_more_white = 0x7f0f04db;

  public static final int nim_ic_msg_add_friend = 0x7f0f04dc;

  public static final int nim_ic_packet_tiny = 0x7f0f04dd;

  public static final int nim_ic_pic_black = 0x7f0f04de;

  public static final int nim_ic_reception = 0x7f0f04df;

  public static final int nim_ic_record_close = 0x7f0f04e0;

  public static final int nim_ic_record_close_red = 0x7f0f04e1;

  public static final int nim_ic_rectangle = 0x7f0f04e2;

  public static final int nim_ic_refresh_gray_small = 0x7f0f04e3;

  public static final int nim_ic_relation_tip = 0x7f0f04e4;

  public static final int nim_ic_round_gray = 0x7f0f04e5;

  public static final int nim_ic_round_yellow = 0x7f0f04e6;

  public static final int nim_ic_share_topic = 0x7f0f04e7;

  public static final int nim_ic_star_yellow = 0x7f0f04e8;

  public static final int nim_ic_sys_masque = 0x7f0f04e9;

  public static final int nim_ic_sys_notify = 0x7f0f04ea;

  /**
   * The five nim_ic_tab_ images run unbroken from 0x04eb to 0x04ef, ordered friend, guji, match,
   * notice, visitor by their last word.
   */
  public static final int nim_ic_tab_friend = 0x7f0f04eb;

  public static final int nim_ic_tab_guji = 0x7f0f04ec;

  public static final int nim_ic_tab_match = 0x7f0f04ed;

  public static final int nim_ic_tab_notice = 0x7f0f04ee;

  public static final int nim_ic_tab_visitor = 0x7f0f04ef;

  public static final int nim_ic_tel_white = 0x7f0f04f0;

  public static final int nim_ic_transaction_white = 0x7f0f04f1;

  public static final int nim_ic_triangle_white_down = 0x7f0f04f2;

  public static final int nim_ic_user_black = 0x7f0f04f3;

  public static final int nim_ic_visitor = 0x7f0f04f4;

  public static final int nim_ic_voice_black = 0x7f0f04f5;

  public static final int nim_ic_wallet_min_icon = 0x7f0f04f6;

  public static final int nim_im_bomb_packet = 0x7f0f04f7;

  public static final int nim_im_love_train = 0x7f0f04f8;

  public static final int nim_im_party = 0x7f0f04f9;

  public static final int nim_im_person_card = 0x7f0f04fa;

  public static final int nim_im_red_packet = 0x7f0f04fb;

  public static final int nim_im_soul_ask = 0x7f0f04fc;

  public static final int nim_im_wingman = 0x7f0f04fd;

  public static final int nim_img_masque_header = 0x7f0f04fe;

  public static final int nim_input_gift_white = 0x7f0f04ff;

  public static final int nim_input_pic_white = 0x7f0f0500;

  public static final int nim_input_voice_white = 0x7f0f0501;

  public static final int nim_line_gray = 0x7f0f0502;

  public static final int nim_love_task_button = 0x7f0f0503;

  public static final int nim_love_tip = 0x7f0f0504;

  public static final int nim_love_tip_bg = 0x7f0f0505;

  public static final int nim_match_bg = 0x7f0f0506;

  public static final int nim_match_from_guji = 0x7f0f0507;

  public static final int nim_match_ic_link = 0x7f0f0508;

  public static final int nim_match_ic_time = 0x7f0f0509;

  public static final int nim_new_report_bg = 0x7f0f050a;

  public static final int nim_new_report_person = 0x7f0f050b;

  /**
   * nim_other_girl has no unsuffixed entry. girl1 is 0x050c, girl10 to girl18 follow at 0x050d to
   * 0x0515, and girl2 to girl9 come last at 0x0516 to 0x051d. For example, girl3 is 0x0517, not
   * girl1 + 2 (0x050e, which is girl11).
   */
  public static final int nim_other_girl1 = 0x7f0f050c;

  public static final int nim_other_girl10 = 0x7f0f050d;

  public static final int nim_other_girl11 = 0x7f0f050e;

  public static final int nim_other_girl12 = 0x7f0f050f;

  public static final int nim_other_girl13 = 0x7f0f0510;

  public static final int nim_other_girl14 = 0x7f0f0511;

  public static final int nim_other_girl15 = 0x7f0f0512;

  public static final int nim_other_girl16 = 0x7f0f0513;

  public static final int nim_other_girl17 = 0x7f0f0514;

  public static final int nim_other_girl18 = 0x7f0f0515;

  public static final int nim_other_girl2 = 0x7f0f0516;

  public static final int nim_other_girl3 = 0x7f0f0517;

  public static final int nim_other_girl4 = 0x7f0f0518;

  public static final int nim_other_girl5 = 0x7f0f0519;

  public static final int nim_other_girl6 = 0x7f0f051a;

  public static final int nim_other_girl7 = 0x7f0f051b;

  public static final int nim_other_girl8 = 0x7f0f051c;

  public static final int nim_other_girl9 = 0x7f0f051d;

  public static final int nim_pintu_guide = 0x7f0f051e;

  public static final int nim_pintu_ic_camera = 0x7f0f051f;

  public static final int nim_pintu_ic_camera_guide = 0x7f0f0520;

  public static final int nim_pintu_ic_grid_off = 0x7f0f0521;

  public static final int nim_pintu_ic_grid_on = 0x7f0f0522;

  public static final int nim_pintu_ic_loveyou_shuiyin = 0x7f0f0523;

  public static final int nim_pintu_ic_save = 0x7f0f0524;

  public static final int nim_pintu_ic_switch_camera = 0x7f0f0525;

  public static final int nim_pintu_ic_take_picture = 0x7f0f0526;

  public static final int nim_pintu_list_default_bg = 0x7f0f0527;

  public static final int nim_recent_top_banner = 0x7f0f0528;

  /**
   * nim_self_boy follows the same layout as nim_another_boy: unsuffixed at 0x0529, boy1 at 0x052a,
   * boy10 to boy18 at 0x052b to 0x0533, then boy2 to boy9 at 0x0534 to 0x053b. That makes 19
   * entries in all.
   */
  public static final int nim_self_boy = 0x7f0f0529;

  public static final int nim_self_boy1 = 0x7f0f052a;

  public static final int nim_self_boy10 = 0x7f0f052b;

  public static final int nim_self_boy11 = 0x7f0f052c;

  public static final int nim_self_boy12 = 0x7f0f052d;

  public static final int nim_self_boy13 = 0x7f0f052e;

  public static final int nim_self_boy14 = 0x7f0f052f;

  public static final int nim_self_boy15 = 0x7f0f0530;

  public static final int nim_self_boy16 = 0x7f0f0531;

  public static final int nim_self_boy17 = 0x7f0f0532;

  public static final int nim_self_boy18 = 0x7f0f0533;

  public static final int nim_self_boy2 = 0x7f0f0534;

  public static final int nim_self_boy3 = 0x7f0f0535;

  public static final int nim_self_boy4 = 0x7f0f0536;

  public static final int nim_self_boy5 = 0x7f0f0537;

  public static final int nim_self_boy6 = 0x7f0f0538;

  public static final int nim_self_boy7 = 0x7f0f0539;

  public static final int nim_self_boy8 = 0x7f0f053a;

  public static final int nim_self_boy9 = 0x7f0f053b;

  /**
   * nim_self_girle repeats the nim_self_boy layout with the same nineteen names, so each girle
   * entry equals the matching boy entry + 0x13. For example, girle2 is 0x0547 = 0x0534 + 19, and
   * the unsuffixed girle is 0x053c = 0x0529 + 19.
   */
  public static final int nim_self_girle = 0x7f0f053c;

  public static final int nim_self_girle1 = 0x7f0f053d;

  public static final int nim_self_girle10 = 0x7f0f053e;

  public static final int nim_self_girle11 = 0x7f0f053f;

  public static final int nim_self_girle12 = 0x7f0f0540;

  public static final int nim_self_girle13 = 0x7f0f0541;

  public static final int nim_self_girle14 = 0x7f0f0542;

  public static final int nim_self_girle15 = 0x7f0f0543;

  public static final int nim_self_girle16 = 0x7f0f0544;

  public static final int nim_self_girle17 = 0x7f0f0545;

  public static final int nim_self_girle18 = 0x7f0f0546;

  public static final int nim_self_girle2 = 0x7f0f0547;

  public static final int nim_self_girle3 = 0x7f0f0548;

  public static final int nim_self_girle4 = 0x7f0f0549;

  public static final int nim_self_girle5 = 0x7f0f054a;

  public static final int nim_self_girle6 = 0x7f0f054b;

  public static final int nim_self_girle7 = 0x7f0f054c;

  public static final int nim_self_girle8 = 0x7f0f054d;

  public static final int nim_self_girle9 = 0x7f0f054e;

  public static final int nim_send = 0x7f0f054f;

  public static final int nim_tip_chat_party_banner = 0x7f0f0550;

  /**
   * The party_ group starts at 0x056e, after nim_tip_chat_party_banner at 0x0550, a difference of
   * 30.
   */
  public static final int party_flag_to_play = 0x7f0f056e;

  public static final int party_flag_to_see = 0x7f0f056f;

  public static final int party_flag_to_see_star = 0x7f0f0570;

  /**
   * The party master level images for 0 to 4 run 0x05b0 to 0x05b4, so level n equals 0x7f0f05b0 +
   * n. They do not line up with the nim_ic_master_level_ series, whose level 0 is 0x7f0f04d2.
   */
  public static final int party_ic_master_level_0 = 0x7f0f05b0;

  public static final int party_ic_master_level_1 = 0x7f0f05b1;

  public static final int party_ic_master_level_2 = 0x7f0f05b2;

  public static final int party_ic_master_level_3 = 0x7f0f05b3;

  public static final int party_ic_master_level_4 = 0x7f0f05b4;

  /**
   * party_ic_room_micro (0x05d1), party_ic_room_micro_close (0x05d2) and party_ic_room_msg
   * (0x05d3) are adjacent. The unsuffixed micro name sorts before its _close variant, just as
   * ic_close does.
   */
  public static final int party_ic_room_micro = 0x7f0f05d1;

  public static final int party_ic_room_micro_close = 0x7f0f05d2;

  public static final int party_ic_room_msg = 0x7f0f05d3;

  public static final int party_ic_start_label = 0x7f0f05e2;

  /**
   * The tip_ images occupy 0x0650 to 0x0652. The trend_ group follows at 0x0653.
   */
  public static final int tip_chat_menu_icon = 0x7f0f0650;

  public static final int tip_chat_menu_text = 0x7f0f0651;

  public static final int tip_circle_title = 0x7f0f0652;

  /**
   * The trend_ group is fully packed. It has 76 fields from 0x0653 to 0x069e, and 0x069e - 0x0653
   * + 1 = 76, so within this prefix no index is skipped.
   */
  public static final int trend_audio_mongolian_layer = 0x7f0f0653;

  public static final int trend_bg_disc_play = 0x7f0f0654;

  public static final int trend_bg_tag_top = 0x7f0f0655;

  public static final int trend_bg_topic_bottom_shadow = 0x7f0f0656;

  public static final int trend_bg_topic_top = 0x7f0f0657;

  public static final int trend_bg_topic_top_shadow = 0x7f0f0658;

  public static final int trend_check_black_tiny = 0x7f0f0659;

  public static final int trend_check_gray_tiny = 0x7f0f065a;

  public static final int trend_contract_movie = 0x7f0f065b;

  public static final int trend_flag_friend_empty = 0x7f0f065c;

  public static final int trend_ic_act_piaxi = 0x7f0f065d;

  public static final int trend_ic_act_sing = 0x7f0f065e;

  public static final int trend_ic_active = 0x7f0f065f;

  public static final int trend_ic_add_publish = 0x7f0f0660;

  public static final int trend_ic_click_guide = 0x7f0f0661;

  public static final int trend_ic_close_family = 0x7f0f0662;

  public static final int trend_ic_close_small_gray = 0x7f0f0663;

  public static final int trend_ic_coin_basket = 0x7f0f0664;

  public static final int trend_ic_comment_empty = 0x7f0f0665;

  public static final int trend_ic_comment_flag = 0x7f0f0666;

  public static final int trend_ic_essence = 0x7f0f0667;

  public static final int trend_ic_family_tip = 0x7f0f0668;

  public static final int trend_ic_flag_hanhua = 0x7f0f0669;

  public static final int trend_ic_gray_arrow_right = 0x7f0f066a;

  public static final int trend_ic_hot = 0x7f0f066b;

  public static final int trend_ic_hot_topic = 0x7f0f066c;

  public static final int trend_ic_location_yellow = 0x7f0f066d;

  public static final int trend_ic_more = 0x7f0f066e;

  public static final int trend_ic_new_guide = 0x7f0f066f;

  public static final int trend_ic_new_people_guide = 0x7f0f0670;

  public static final int trend_ic_pause = 0x7f0f0671;

  public static final int trend_ic_person_empty = 0x7f0f0672;

  public static final int trend_ic_person_guide = 0x7f0f0673;

  public static final int trend_ic_pick_song = 0x7f0f0674;

  public static final int trend_ic_play = 0x7f0f0675;

  public static final int trend_ic_publish_audio = 0x7f0f0676;

  public static final int trend_ic_publish_cp = 0x7f0f0677;

  public static final int trend_ic_publish_new = 0x7f0f0678;

  public static final int trend_ic_publish_photo = 0x7f0f0679;

  public static final int trend_ic_publish_video = 0x7f0f067a;

  public static final int trend_ic_publish_vote = 0x7f0f067b;

  public static final int trend_ic_refresh = 0x7f0f067c;

  public static final int trend_ic_reply = 0x7f0f067d;

  public static final int trend_ic_share_topic = 0x7f0f067e;

  public static final int trend_ic_shuiyin_gif = 0x7f0f067f;

  public static final int trend_ic_tag = 0x7f0f0680;

  public static final int trend_ic_task_party = 0x7f0f0681;

  public static final int trend_ic_top = 0x7f0f0682;

  public static final int trend_ic_topic_write = 0x7f0f0683;

  public static final int trend_ic_trend_hot = 0x7f0f0684;

  public static final int trend_ic_unread_red_circle = 0x7f0f0685;

  /**
   * trend_ic_voice_boy_checked (0x0686) and trend_ic_voice_girl_checked (0x0687) differ by one
   * because "boy" sorts directly before "girl" here.
   */
  public static final int trend_ic_voice_boy_checked = 0x7f0f0686;

  public static final int trend_ic_voice_girl_checked = 0x7f0f0687;

  public static final int trend_ic_vote_add = 0x7f0f0688;

  public static final int trend_ic_vote_check = 0x7f0f0689;

  public static final int trend_ic_vote_choice_white = 0x7f0f068a;

  public static final int trend_ic_vote_remove = 0x7f0f068b;

  public static final int trend_icon_currency = 0x7f0f068c;

  public static final int trend_icon_left = 0x7f0f068d;

  public static final int trend_icon_right = 0x7f0f068e;

  public static final int trend_icon_topic_flag = 0x7f0f068f;

  public static final int trend_img_valid = 0x7f0f0690;

  public static final int trend_love_left = 0x7f0f0691;

  public static final int trend_love_right = 0x7f0f0692;

  public static final int trend_love_task_time = 0x7f0f0693;

  public static final int trend_love_tip = 0x7f0f0694;

  public static final int trend_task_gender_all = 0x7f0f0695;

  public static final int trend_task_gender_boy = 0x7f0f0696;

  public static final int trend_task_gender_girl = 0x7f0f0697;

  public static final int trend_topic_new = 0x7f0f0698;

  /**
   * The zero-padded trend_voice_wave_01 to 03 run 0x0699 to 0x069b, so frame n equals 0x7f0f0698 +
   * n.
   */
  public static final int trend_voice_wave_01 = 0x7f0f0699;

  public static final int trend_voice_wave_02 = 0x7f0f069a;

  public static final int trend_voice_wave_03 = 0x7f0f069b;

  /**
   * trend_vote_money_ten (0x069c) and trend_vote_money_twenty (0x069d) are ordered by the spelled
   * words, "te" before "tw". The IDs do not encode the amounts named.
   */
  public static final int trend_vote_money_ten = 0x7f0f069c;

  public static final int trend_vote_money_twenty = 0x7f0f069d;

  public static final int trend_yellow_line = 0x7f0f069e;

  /**
   * The user_ group starts at 0x06be, and user_confession_ring follows at 0x06c0. The user_
   * entries below are spread out, for example user_ic_send_gift at 0x06ec, which is 44 past the
   * ring image.
   */
  public static final int user_confession_head = 0x7f0f06be;

  public static final int user_confession_ring = 0x7f0f06c0;

  public static final int user_ic_send_gift = 0x7f0f06ec;

  public static final int user_ic_tag_tip = 0x7f0f06f9;

  public static final int user_ic_triangle = 0x7f0f06fd;

  public static final int user_icon_edit = 0x7f0f0706;

  public static final int user_icon_task_bg = 0x7f0f070a;

  public static final int user_note_bg = 0x7f0f0725;

  public static final int user_ring_box = 0x7f0f0727;

  /**
   * The usr_ prefix sorts after every user_ name because 's' comes after 'e'.
   * usr_dialog_voice_banner therefore takes 0x072f, beyond user_ring_box at 0x0727.
   */
  public static final int usr_dialog_voice_banner = 0x7f0f072f;

  public static final int usr_ic_star_yellow = 0x7f0f0736;

  /**
   * The three usr_voice_wave_yellow_ frames run 0x073a to 0x073c, so frame n equals 0x7f0f0739 +
   * n.
   */
  public static final int usr_voice_wave_yellow_01 = 0x7f0f073a;

  public static final int usr_voice_wave_yellow_02 = 0x7f0f073b;

  public static final int usr_voice_wave_yellow_03 = 0x7f0f073c;

  public static final int vip_ic_vip = 0x7f0f074e;

  /**
   * The eight normal VIP level images are consecutive, so level n equals 0x7f0f0750 + n. For
   * example, n = 8 gives 0x7f0f0758.
   */
  public static final int vip_normal_level_1 = 0x7f0f0751;

  public static final int vip_normal_level_2 = 0x7f0f0752;

  public static final int vip_normal_level_3 = 0x7f0f0753;

  public static final int vip_normal_level_4 = 0x7f0f0754;

  public static final int vip_normal_level_5 = 0x7f0f0755;

  public static final int vip_normal_level_6 = 0x7f0f0756;

  public static final int vip_normal_level_7 = 0x7f0f0757;

  public static final int vip_normal_level_8 = 0x7f0f0758;

  /**
   * The eight yearly VIP level images run 0x0767 to 0x076e, so level n equals 0x7f0f0766 + n. The
   * two VIP series are 0x16 apart at every level here, but they start from different bases, so a
   * level number has to be applied to the intended series.
   */
  public static final int vip_year_level_1 = 0x7f0f0767;

  public static final int vip_year_level_2 = 0x7f0f0768;

  public static final int vip_year_level_3 = 0x7f0f0769;

  public static final int vip_year_level_4 = 0x7f0f076a;

  public static final int vip_year_level_5 = 0x7f0f076b;

  public static final int vip_year_level_6 = 0x7f0f076c;

  public static final int vip_year_level_7 = 0x7f0f076d;

  public static final int vip_year_level_8 = 0x7f0f076e;

  /**
   * wave_ic_hot_fire takes 0x076f, directly after vip_year_level_8 at 0x076e.
   */
  public static final int wave_ic_hot_fire = 0x7f0f076f;

  /**
   * wuli_watermark sorts last of all names and holds the highest index in the class, 0x0770. Even
   * so, the low 16 bits, 1904, stay far below the 0xFFFF that the entry field can hold.
   */
  public static final int wuli_watermark = 0x7f0f0770;

  /**
   * The empty private constructor means the class can never be instantiated, since there is
   * nothing to construct. All access goes through the static constants above.
   */
  private R$mipmap() {}
}
