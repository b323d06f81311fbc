/*
 * Maps each mipmap image name to the 32-bit int id Android's resource system expects, so callers
 * can pass a name such as ic_close where a resource id is required. Nearly every field is a
 * compile-time constant given inline. Two are blank finals that the static block at the end
 * assigns once, during class initialization. No instance exists and nothing changes after
 * initialization, so the class holds no mutable state and needs no call order. The ids run from
 * 2131689474 at the top to 2131691376 at the bottom, and all share the high 16 bits 0x7F0F.
 */
package com.brisavex.album;

/**
 * Mipmap resource ids for com.brisavex.album. Each value must match the compiled resource table. A
 * number edited by hand makes lookups return a different image or throw
 * Resources.NotFoundException.
 */
public final class R$mipmap {
  /**
   * Private and never called, so no instance can be made. With final on the class, the fields are
   * reachable only through the class name, as in R$mipmap.ic_close.
   */
  private R$mipmap() {}

  /**
   * Android packs an id as a package byte, a type byte and a 16-bit entry index. Here 2131689474
   * minus 0x7F000000 (2130706432) leaves 983042, which is 0x0F0002: type 0x0F and entry 2. Package
   * 0x7F is the one Android gives an app's own resources. The other fields here share the 0x7F0F
   * prefix and differ only in the entry.
   */
  public static final int acc_bg_login = 2131689474;

  /**
   * 2131689537 decodes to entry 0x41, which is 65, against 2 for acc_bg_login just above. Ids in
   * this listing are therefore not dense, and the next field's value cannot be worked out by
   * adding one to the previous field.
   */
  public static final int acc_ic_logo_with_text = 2131689537;

  public static final int acc_txt_wuli = 2131689550;

  /**
   * The four loading frames have consecutive ids, 2131689551 through 2131689554 (entries 79 to
   * 82). Frame n therefore sits at 2131689550 + n: frame 3 gives 2131689553. Arithmetic like this
   * holds only while the compiled table keeps the frames adjacent.
   */
  public static final int anim_guji_loading_1 = 2131689551;

  public static final int anim_guji_loading_2 = 2131689552;

  public static final int anim_guji_loading_3 = 2131689553;

  public static final int anim_guji_loading_4 = 2131689554;

  /**
   * 2131689555 is entry 83, directly after the last anim_guji_loading frame. Ids rise in the same
   * order as the names, so a field inserted by name takes a value between its alphabetical
   * neighbours.
   */
  public static final int arrow_black_left = 2131689555;

  public static final int arrow_down_black = 2131689556;

  public static final int arrow_down_white = 2131689557;

  public static final int arrow_down_white_bold = 2131689558;

  /**
   * The field name must match the resource name in the compiled table letter for letter, including
   * its spelling. Renaming only the Java field breaks the link to the image the id stands for.
   */
  public static final int arrow_down_white_samll = 2131689559;

  public static final int arrow_gray_down = 2131689560;

  public static final int arrow_gray_left = 2131689561;

  public static final int arrow_gray_right = 2131689562;

  public static final int arrow_gray_right_small = 2131689563;

  public static final int arrow_guide_left_bottom = 2131689564;

  public static final int arrow_guide_left_top = 2131689565;

  public static final int arrow_guide_right_bottom = 2131689566;

  public static final int arrow_guide_right_top = 2131689567;

  public static final int arrow_ic_right_small = 2131689568;

  public static final int arrow_left_black = 2131689569;

  public static final int arrow_left_white_circle = 2131689570;

  public static final int arrow_left_white_double = 2131689571;

  public static final int arrow_right_black = 2131689572;

  public static final int arrow_right_black_small = 2131689573;

  public static final int arrow_right_gray_tiny = 2131689574;

  public static final int arrow_right_orange = 2131689575;

  public static final int arrow_right_white_double = 2131689576;

  public static final int arrow_up_black = 2131689577;

  public static final int arrow_up_white_bold = 2131689578;

  public static final int arrow_white_left = 2131689579;

  public static final int arrow_white_right = 2131689580;

  /**
   * Entry 109 (0x6D). Values like this are read directly by callers; nothing in this class checks
   * them against the actual image files.
   */
  public static final int banner_version_update = 2131689581;

  public static final int bg_anim_global_gift = 2131689582;

  public static final int bg_anim_global_love = 2131689583;

  public static final int bg_anim_global_uncover = 2131689584;

  public static final int bg_animal_lucky = 2131689585;

  public static final int bg_arc_white = 2131689586;

  public static final int bg_award_blink = 2131689587;

  public static final int bg_chat_popup_black = 2131689588;

  public static final int bg_dress_default = 2131689589;

  public static final int bg_gift_introduce = 2131689590;

  public static final int bg_grid_white = 2131689591;

  public static final int bg_ic_center_empty = 2131689592;

  public static final int bg_item_silver_coin_unenough = 2131689593;

  public static final int bg_mentor_less = 2131689594;

  public static final int bg_mongolian_layer = 2131689595;

  public static final int bg_rank_card = 2131689596;

  public static final int bg_rank_rotate = 2131689597;

  public static final int bg_ranking_rotate = 2131689598;

  public static final int bg_silver_coin_unenough_header = 2131689599;

  /**
   * bg_sky and the bg_sky_blue variants that follow hold 2131689600 through 2131689607. The
   * numeric suffixes in the names (3, 4, 1, 11, 5) are not ordered by number, because the ids
   * follow the names' character order rather than their numeric value.
   */
  public static final int bg_sky = 2131689600;

  public static final int bg_sky_blue3 = 2131689601;

  public static final int bg_sky_blue_4 = 2131689602;

  public static final int bg_sky_blue_header_1 = 2131689603;

  public static final int bg_sky_blue_header_11 = 2131689604;

  public static final int bg_sky_blue_header_3 = 2131689605;

  public static final int bg_sky_blue_header_4 = 2131689606;

  public static final int bg_sky_blue_header_5 = 2131689607;

  public static final int bg_tip_popup = 2131689609;

  public static final int bg_tip_popup2 = 2131689610;

  public static final int bg_vip_level = 2131689611;

  public static final int bg_voice_shadow = 2131689612;

  public static final int border_joining_party = 2131689613;

  public static final int border_joining_party_mini = 2131689614;

  public static final int btn_float_welfare = 2131689615;

  public static final int btn_gift_magic_entry = 2131689616;

  public static final int btn_guide_know = 2131689617;

  /**
   * The comm_ic_ fields take 2131689618 through 2131689630 in sequence. Callers should name the
   * field they need rather than offset from comm_ic_add_purple, because the sequence depends on
   * the table.
   */
  public static final int comm_ic_add_purple = 2131689618;

  public static final int comm_ic_clock_white = 2131689619;

  public static final int comm_ic_evaluate_light = 2131689620;

  public static final int comm_ic_heart_break = 2131689621;

  public static final int comm_ic_heart_full = 2131689622;

  public static final int comm_ic_location_purple = 2131689623;

  public static final int comm_ic_pencil_purple = 2131689624;

  public static final int comm_ic_photo_white_circle = 2131689625;

  public static final int comm_ic_question_light = 2131689626;

  public static final int comm_ic_service = 2131689627;

  public static final int comm_ic_service2 = 2131689628;

  public static final int comm_ic_service_light = 2131689629;

  public static final int comm_ic_setting_white_circle = 2131689630;

  /**
   * comm_love_line (2131689631) and comm_love_line_light (2131689632) are adjacent. Only the id
   * selects the light variant, so swapping the two numbers would swap the images everywhere they
   * are used.
   */
  public static final int comm_love_line = 2131689631;

  public static final int comm_love_line_light = 2131689632;

  /**
   * The dress_body fields come in female and male pairs with neighbouring ids, for example
   * 2131689643 and 2131689644. A caller choosing by sex must name the field directly: the order
   * within each pair varies between boy/girl and female/male names.
   */
  public static final int dress_body_empty_boy = 2131689641;

  public static final int dress_body_empty_girl = 2131689642;

  public static final int dress_body_with_dress_female = 2131689643;

  public static final int dress_body_with_dress_male = 2131689644;

  public static final int dress_body_without_dress_arm_female = 2131689645;

  public static final int dress_body_without_dress_arm_male = 2131689646;

  public static final int dress_body_without_dress_female = 2131689647;

  public static final int dress_body_without_dress_male = 2131689648;

  /**
   * 2131689700 decodes to entry 228 (0xE4). The dress_img defaults below also come in female/male
   * pairs one apart, such as 2131689701 and 2131689702 for the face.
   */
  public static final int dress_img_default_background_large = 2131689700;

  public static final int dress_img_face_default_female = 2131689701;

  public static final int dress_img_face_default_male = 2131689702;

  public static final int dress_img_hair_default_female = 2131689706;

  public static final int dress_img_hair_default_male = 2131689707;

  public static final int dress_img_trousers_default_female = 2131689720;

  public static final int dress_img_trousers_default_male = 2131689721;

  public static final int dress_img_underwear_default_female = 2131689722;

  public static final int dress_img_underwear_default_male = 2131689723;

  public static final int float_bg_dress_pray_award = 2131689780;

  public static final int float_bg_gift_expensive = 2131689781;

  public static final int float_bg_magic_award = 2131689782;

  public static final int float_btn_go_magic = 2131689783;

  public static final int float_btn_go_pray = 2131689784;

  public static final int float_btn_see = 2131689785;

  public static final int gift_img_tips_click_count = 2131689852;

  public static final int gift_img_tips_send_gift = 2131689853;

  public static final int home_btn_match_filter = 2131689855;

  public static final int home_card_trend_voice = 2131689893;

  public static final int home_ic_match_close = 2131689895;

  public static final int home_ic_match_not_recommend = 2131689896;

  public static final int home_ic_match_recommend = 2131689897;

  public static final int home_ic_open_persimmon = 2131689900;

  public static final int home_img_card_5 = 2131689920;

  public static final int home_tip_btn_circle = 2131689950;

  public static final int home_tip_btn_circle_small = 2131689951;

  public static final int home_tip_btn_rectangle = 2131689952;

  public static final int home_tip_btn_square = 2131689953;

  public static final int home_tip_guji_hand_left_only = 2131689954;

  public static final int home_tip_guji_hand_right = 2131689955;

  public static final int home_tip_guji_hand_right_up = 2131689956;

  /**
   * 2131689957 minus the 0x7F0F0000 base (2131689472) leaves entry 485, which is 0x1E5. This is
   * the first of the ic_ fields, and those fields keep the ascending order through to
   * ic_white_currency.
   */
  public static final int ic_add_album = 2131689957;

  public static final int ic_add_black = 2131689958;

  public static final int ic_add_circle = 2131689959;

  public static final int ic_add_circle_yellow = 2131689960;

  public static final int ic_add_gray = 2131689961;

  public static final int ic_add_grey = 2131689962;

  public static final int ic_add_trend = 2131689963;

  public static final int ic_add_white = 2131689964;

  public static final int ic_add_white_circle = 2131689965;

  public static final int ic_ait_blue = 2131689966;

  public static final int ic_ait_yellow = 2131689967;

  public static final int ic_album_black = 2131689968;

  public static final int ic_alert_black_2 = 2131689969;

  public static final int ic_alipay = 2131689970;

  public static final int ic_app_icon = 2131689971;

  public static final int ic_arc_person_detail = 2131689972;

  public static final int ic_arrow_right = 2131689973;

  public static final int ic_at_grey = 2131689974;

  public static final int ic_audio_recording = 2131689975;

  public static final int ic_author_yellow = 2131689976;

  public static final int ic_back_black = 2131689977;

  public static final int ic_back_circle_white = 2131689978;

  public static final int ic_back_white = 2131689979;

  /**
   * The audio bar images occupy 2131689980 through 2131689982 in the order plain, checked,
   * disable. The music bar repeats the same order at 2131689983 through 2131689985, so each music
   * state is its audio counterpart plus 3 in the present table.
   */
  public static final int ic_bar_audio = 2131689980;

  public static final int ic_bar_audio_checked = 2131689981;

  public static final int ic_bar_audio_disable = 2131689982;

  public static final int ic_bar_music = 2131689983;

  public static final int ic_bar_music_checked = 2131689984;

  public static final int ic_bar_music_disable = 2131689985;

  public static final int ic_black_arrow_right_small = 2131689986;

  public static final int ic_btn_match_close = 2131689987;

  public static final int ic_btn_match_like = 2131689988;

  public static final int ic_bullion = 2131689989;

  public static final int ic_bullion_big = 2131689990;

  public static final int ic_camera_white = 2131689991;

  public static final int ic_check_black_circle = 2131689992;

  public static final int ic_check_blue_fill = 2131689993;

  public static final int ic_check_blue_mini = 2131689994;

  public static final int ic_check_dark_gray_mini = 2131689995;

  public static final int ic_check_gray = 2131689996;

  public static final int ic_check_gray_mini = 2131689997;

  public static final int ic_check_gray_small = 2131689998;

  public static final int ic_check_hook = 2131689999;

  /**
   * 2131690000 minus the 2131689472 base gives entry 528, which is 0x210. The round decimal has no
   * special meaning in the encoding; ic_check_hook at 2131689999 is simply entry 527.
   */
  public static final int ic_check_hooked = 2131690000;

  public static final int ic_check_room_false = 2131690001;

  public static final int ic_check_room_true = 2131690002;

  public static final int ic_check_simple_yellow = 2131690003;

  public static final int ic_check_tip = 2131690004;

  public static final int ic_check_white = 2131690005;

  public static final int ic_check_white_mini = 2131690006;

  public static final int ic_check_with_black_circle = 2131690007;

  public static final int ic_check_yellow = 2131690008;

  public static final int ic_check_yellow_mini = 2131690009;

  public static final int ic_check_yellow_small = 2131690010;

  /**
   * ic_close is 2131690011, entry 539 (0x21B). The many close variants that follow each hold their
   * own id, and none is derived from this one.
   */
  public static final int ic_close = 2131690011;

  public static final int ic_close_black = 2131690012;

  public static final int ic_close_black_small = 2131690013;

  public static final int ic_close_circle_gray_dark = 2131690014;

  public static final int ic_close_circle_white = 2131690015;

  public static final int ic_close_gray = 2131690016;

  public static final int ic_close_gray_circle = 2131690017;

  public static final int ic_close_gray_input = 2131690018;

  public static final int ic_close_input = 2131690019;

  public static final int ic_close_trans_circle = 2131690021;

  public static final int ic_close_transparent = 2131690022;

  public static final int ic_close_transparent_small = 2131690023;

  public static final int ic_close_trend = 2131690024;

  public static final int ic_close_white = 2131690025;

  public static final int ic_close_white_circle = 2131690026;

  public static final int ic_close_white_corner_right = 2131690027;

  public static final int ic_comment_black = 2131690028;

  public static final int ic_comment_blue = 2131690029;

  public static final int ic_comment_gray = 2131690031;

  public static final int ic_comment_white = 2131690032;

  /**
   * Declared without an initializer, so this is a blank final that the static block must assign
   * exactly once; the compiler rejects the class if that assignment is dropped or repeated.
   * Because it is not a constant expression, it cannot serve as a switch case label or annotation
   * value, unlike the inline fields. Other classes read it at run time instead of copying the
   * number. Its value, 2131690034, fits between ic_comment_white (2131690032) and ic_copy_black_48
   * (2131690035).
   */
  public static final int ic_controller_easy_photos;

  public static final int ic_copy_black_48 = 2131690035;

  public static final int ic_cover_add = 2131690036;

  public static final int ic_cycle_all = 2131690037;

  public static final int ic_cycle_single = 2131690038;

  public static final int ic_dash_white_18 = 2131690039;

  public static final int ic_default_avatar = 2131690040;

  public static final int ic_default_avatar_bg = 2131690041;

  public static final int ic_default_avatar_empty = 2131690042;

  public static final int ic_default_avatar_multi = 2131690043;

  public static final int ic_default_guji = 2131690044;

  public static final int ic_del = 2131690045;

  public static final int ic_delete_black = 2131690046;

  public static final int ic_delete_black_small = 2131690047;

  /**
   * Assigned in the static block like ic_controller_easy_photos, so the same limits apply: there
   * is no constant inlining, and it is not allowed in case labels.
   */
  public static final int ic_delete_easy_photos;

  public static final int ic_delete_red = 2131690049;

  public static final int ic_delete_with_gray_circle = 2131690050;

  public static final int ic_dialog_tip_1 = 2131690051;

  public static final int ic_diamond = 2131690052;

  public static final int ic_diamond_48 = 2131690053;

  public static final int ic_diamond_60 = 2131690054;

  public static final int ic_diamond_mini = 2131690055;

  public static final int ic_dress_pray_enter = 2131690056;

  public static final int ic_edit_black = 2131690057;

  public static final int ic_edit_circle = 2131690058;

  public static final int ic_edit_pen = 2131690059;

  public static final int ic_edit_trans = 2131690060;

  public static final int ic_edit_white = 2131690061;

  /**
   * Unlike the two easy_photos ids set in the static block, this one is a compile-time constant. A
   * class compiled against it stores the literal 2131690062 in its own bytecode, so after this
   * value changes, that class keeps the old id until it is recompiled.
   */
  public static final int ic_editor_easy_photos = 2131690062;

  public static final int ic_emoji_black = 2131690063;

  public static final int ic_emoji_white = 2131690064;

  public static final int ic_empty = 2131690065;

  public static final int ic_exp_max = 2131690066;

  public static final int ic_exp_min = 2131690067;

  public static final int ic_expand_trans = 2131690068;

  public static final int ic_eye_open = 2131690069;

  public static final int ic_family_default_avatar = 2131690070;

  public static final int ic_favor_black = 2131690072;

  public static final int ic_favor_pink = 2131690073;

  public static final int ic_float_magic_entry = 2131690074;

  public static final int ic_floating_logo = 2131690075;

  public static final int ic_fund_discount = 2131690076;

  public static final int ic_fund_discount_float = 2131690077;

  public static final int ic_fund_discount_small = 2131690078;

  public static final int ic_fund_discount_txt = 2131690079;

  public static final int ic_gift_exchange = 2131690080;

  public static final int ic_gift_exchange_entry = 2131690081;

  public static final int ic_gift_magic_ball = 2131690082;

  public static final int ic_gift_magic_entry = 2131690083;

  public static final int ic_gold_48 = 2131690084;

  public static final int ic_gold_coin_big = 2131690085;

  public static final int ic_gold_mini = 2131690086;

  /**
   * ic_grade_level1_small through ic_grade_level6_small take 2131690087 to 2131690092, and
   * ic_grade_lv1 to ic_grade_lv6 follow at 2131690093 to 2131690098. Small level n is therefore
   * 2131690086 + n and lv n is 2131690092 + n: level 4 gives 2131690090 and 2131690096.
   */
  public static final int ic_grade_level1_small = 2131690087;

  public static final int ic_grade_level2_small = 2131690088;

  public static final int ic_grade_level3_small = 2131690089;

  public static final int ic_grade_level4_small = 2131690090;

  public static final int ic_grade_level5_small = 2131690091;

  public static final int ic_grade_level6_small = 2131690092;

  public static final int ic_grade_lv1 = 2131690093;

  public static final int ic_grade_lv2 = 2131690094;

  public static final int ic_grade_lv3 = 2131690095;

  public static final int ic_grade_lv4 = 2131690096;

  public static final int ic_grade_lv5 = 2131690097;

  public static final int ic_grade_lv6 = 2131690098;

  public static final int ic_guji_empty = 2131690099;

  public static final int ic_guji_loading_face = 2131690100;

  public static final int ic_guji_loading_rock = 2131690101;

  public static final int ic_guji_share_web = 2131690102;

  public static final int ic_guji_small_cry = 2131690103;

  public static final int ic_guji_small_smile = 2131690104;

  public static final int ic_guji_success = 2131690105;

  public static final int ic_guji_verify = 2131690106;

  public static final int ic_guji_warning = 2131690107;

  public static final int ic_heart_love_red = 2131690108;

  public static final int ic_heart_love_white = 2131690109;

  public static final int ic_hide_black = 2131690110;

  public static final int ic_hot_level_second = 2131690112;

  public static final int ic_hot_level_third = 2131690113;

  public static final int ic_hot_level_top = 2131690114;

  public static final int ic_im_wuli_id = 2131690115;

  public static final int ic_img_load_fail = 2131690116;

  public static final int ic_info_master = 2131690118;

  public static final int ic_info_white = 2131690119;

  public static final int ic_input_send_up = 2131690120;

  public static final int ic_invite_friend = 2131690126;

  public static final int ic_invite_passerby = 2131690128;

  public static final int ic_keyboard_down = 2131690130;

  public static final int ic_keyboard_up = 2131690131;

  public static final int ic_level_99_1 = 2131690132;

  public static final int ic_level_99_2 = 2131690133;

  public static final int ic_like_white_1 = 2131690134;

  public static final int ic_like_yellow_1 = 2131690135;

  public static final int ic_line_left = 2131690136;

  public static final int ic_line_right = 2131690137;

  /**
   * The four loading frames are consecutive, 2131690138 to 2131690141. Frame n (1 to 4) is
   * 2131690137 + n while the table keeps that order.
   */
  public static final int ic_loading01 = 2131690138;

  public static final int ic_loading02 = 2131690139;

  public static final int ic_loading03 = 2131690140;

  public static final int ic_loading04 = 2131690141;

  public static final int ic_location_black_light = 2131690142;

  public static final int ic_location_grey_heavy = 2131690143;

  public static final int ic_login_qq = 2131690144;

  public static final int ic_login_wx = 2131690145;

  public static final int ic_long_pic = 2131690146;

  public static final int ic_lv = 2131690147;

  public static final int ic_magic_ball_enter = 2131690148;

  public static final int ic_match_answer_tip = 2131690149;

  public static final int ic_match_bottom = 2131690150;

  public static final int ic_match_introduce_tip = 2131690151;

  public static final int ic_match_receive = 2131690152;

  public static final int ic_match_send = 2131690153;

  public static final int ic_match_top = 2131690154;

  public static final int ic_match_voice_1 = 2131690155;

  public static final int ic_match_voice_2 = 2131690156;

  public static final int ic_match_voice_3 = 2131690157;

  public static final int ic_match_voice_close = 2131690158;

  /**
   * The six medal ids, levels 0 to 5, run from 2131690159 to 2131690164. Level n is 2131690159 +
   * n: level 3 gives 2131690162, the value of ic_medal_new_master_3_min.
   */
  public static final int ic_medal_new_master_0_min = 2131690159;

  public static final int ic_medal_new_master_1_min = 2131690160;

  public static final int ic_medal_new_master_2_min = 2131690161;

  public static final int ic_medal_new_master_3_min = 2131690162;

  public static final int ic_medal_new_master_4_min = 2131690163;

  public static final int ic_medal_new_master_5_min = 2131690164;

  public static final int ic_menu_white = 2131690165;

  public static final int ic_mini_add = 2131690168;

  public static final int ic_minimize_gray = 2131690169;

  public static final int ic_mirror_easy_photos = 2131690170;

  public static final int ic_more = 2131690171;

  public static final int ic_more_edit_circle = 2131690172;

  public static final int ic_more_gray = 2131690173;

  public static final int ic_more_service_circle = 2131690174;

  public static final int ic_more_white = 2131690175;

  public static final int ic_msg_unread_black = 2131690176;

  public static final int ic_msg_white_66 = 2131690177;

  public static final int ic_navie_new = 2131690178;

  public static final int ic_new_boy = 2131690179;

  public static final int ic_new_boy_mini = 2131690180;

  public static final int ic_new_girl = 2131690181;

  public static final int ic_new_girl_mini = 2131690182;

  public static final int ic_new_more = 2131690183;

  public static final int ic_new_more_v = 2131690184;

  public static final int ic_new_pause_white_small = 2131690185;

  public static final int ic_new_play_white_small = 2131690186;

  /**
   * The four particle images take 2131690187 through 2131690190, directly before ic_no_sex.
   * Ordering by name places them there.
   */
  public static final int ic_no_mask_particle_1 = 2131690187;

  public static final int ic_no_mask_particle_2 = 2131690188;

  public static final int ic_no_mask_particle_3 = 2131690189;

  public static final int ic_no_mask_particle_4 = 2131690190;

  public static final int ic_no_sex = 2131690191;

  public static final int ic_no_sex_gray = 2131690192;

  public static final int ic_no_vip = 2131690193;

  public static final int ic_no_vip_gray = 2131690194;

  /**
   * The digit images are consecutive from 2131690195 for 0 to 2131690204 for 9, and
   * ic_num_yellow_x follows at 2131690205. Digit d maps to 2131690195 + d: d = 7 gives 2131690202,
   * which matches ic_num_yellow_7. A d outside 0 to 9 would land on ic_num_yellow_x or an
   * unrelated image rather than fail.
   */
  public static final int ic_num_yellow_0 = 2131690195;

  public static final int ic_num_yellow_1 = 2131690196;

  public static final int ic_num_yellow_2 = 2131690197;

  public static final int ic_num_yellow_3 = 2131690198;

  public static final int ic_num_yellow_4 = 2131690199;

  public static final int ic_num_yellow_5 = 2131690200;

  public static final int ic_num_yellow_6 = 2131690201;

  public static final int ic_num_yellow_7 = 2131690202;

  public static final int ic_num_yellow_8 = 2131690203;

  public static final int ic_num_yellow_9 = 2131690204;

  public static final int ic_num_yellow_x = 2131690205;

  public static final int ic_online_green = 2131690206;

  public static final int ic_open_notification = 2131690207;

  public static final int ic_pause_circle = 2131690208;

  public static final int ic_pause_white = 2131690209;

  public static final int ic_pause_white_big = 2131690210;

  public static final int ic_pencil_white = 2131690211;

  public static final int ic_person_jail = 2131690212;

  public static final int ic_photo_delete = 2131690213;

  /**
   * ic_planet_0 to ic_planet_2 are 2131690214 to 2131690216, so planet n is 2131690214 + n for n
   * in 0 to 2.
   */
  public static final int ic_planet_0 = 2131690214;

  public static final int ic_planet_1 = 2131690215;

  public static final int ic_planet_2 = 2131690216;

  public static final int ic_planet_yellow_big = 2131690217;

  public static final int ic_planet_yellow_dash_big = 2131690218;

  public static final int ic_play_gray = 2131690219;

  public static final int ic_play_next_white = 2131690220;

  public static final int ic_play_pause_white = 2131690221;

  public static final int ic_play_previous_white = 2131690222;

  public static final int ic_play_start_white = 2131690223;

  public static final int ic_play_volume = 2131690224;

  public static final int ic_play_white = 2131690225;

  public static final int ic_play_white_big = 2131690226;

  public static final int ic_play_white_circle = 2131690227;

  public static final int ic_play_white_small = 2131690228;

  public static final int ic_play_yellow = 2131690229;

  public static final int ic_poster = 2131690230;

  public static final int ic_praise_black = 2131690231;

  public static final int ic_praise_gray = 2131690232;

  public static final int ic_praise_yellow = 2131690233;

  public static final int ic_praise_yellow_min = 2131690234;

  public static final int ic_praise_yellow_new = 2131690235;

  public static final int ic_pretty_no = 2131690236;

  public static final int ic_privacy_black = 2131690237;

  public static final int ic_privacy_open = 2131690238;

  public static final int ic_pwd_close = 2131690239;

  public static final int ic_qq = 2131690240;

  public static final int ic_qq_black_tiny = 2131690241;

  public static final int ic_question_black = 2131690242;

  public static final int ic_question_white = 2131690243;

  public static final int ic_question_white_circle = 2131690244;

  public static final int ic_rank_white = 2131690245;

  public static final int ic_ranking_crown_all = 2131690246;

  public static final int ic_ranking_crown_day = 2131690247;

  /**
   * Plain and border ranking ids alternate. Rank n (1 to 3) is 2131690246 + 2n and its border is
   * 2131690247 + 2n: rank 2 gives 2131690250 and 2131690251, as listed.
   */
  public static final int ic_ranking_list_no1 = 2131690248;

  public static final int ic_ranking_list_no1_border = 2131690249;

  public static final int ic_ranking_list_no2 = 2131690250;

  public static final int ic_ranking_list_no2_border = 2131690251;

  public static final int ic_ranking_list_no3 = 2131690252;

  public static final int ic_ranking_list_no3_border = 2131690253;

  public static final int ic_rating_star_highlight = 2131690254;

  public static final int ic_rating_star_light = 2131690255;

  public static final int ic_rating_star_tiny_checked = 2131690256;

  public static final int ic_rating_star_tiny_default = 2131690257;

  public static final int ic_recharge_gift_bag_enter = 2131690258;

  public static final int ic_recording_gray = 2131690259;

  public static final int ic_recording_gray_cancel = 2131690260;

  public static final int ic_recording_yellow = 2131690261;

  public static final int ic_refresh_black = 2131690266;

  public static final int ic_refresh_gray = 2131690267;

  public static final int ic_report = 2131690278;

  public static final int ic_report_black = 2131690279;

  public static final int ic_rotate_easy_photos = 2131690280;

  public static final int ic_search_black = 2131690281;

  public static final int ic_search_black_2 = 2131690282;

  public static final int ic_search_gray = 2131690283;

  public static final int ic_search_icon = 2131690284;

  public static final int ic_send_arrow_yellow = 2131690285;

  public static final int ic_send_gift_alert_phone = 2131690286;

  public static final int ic_setting_black = 2131690287;

  public static final int ic_setting_white = 2131690288;

  /**
   * The sex icons are ordered by name, not grouped by sex, so man and woman variants are not a
   * fixed distance apart. Use the named field instead of an offset.
   */
  public static final int ic_sex_man_circle = 2131690289;

  public static final int ic_sex_man_max = 2131690290;

  public static final int ic_sex_tiny_gray_man = 2131690291;

  public static final int ic_sex_tiny_gray_woman = 2131690292;

  public static final int ic_sex_tiny_man = 2131690293;

  public static final int ic_sex_tiny_woman = 2131690294;

  public static final int ic_sex_woman_circle = 2131690295;

  public static final int ic_sex_woman_max = 2131690296;

  public static final int ic_share = 2131690297;

  public static final int ic_share_app = 2131690298;

  public static final int ic_share_black = 2131690299;

  public static final int ic_share_circle = 2131690300;

  public static final int ic_share_circle_white = 2131690301;

  public static final int ic_share_family = 2131690302;

  public static final int ic_share_gray = 2131690303;

  public static final int ic_share_music = 2131690304;

  public static final int ic_share_new_black = 2131690305;

  public static final int ic_share_qqzone = 2131690306;

  public static final int ic_share_video = 2131690307;

  public static final int ic_share_white = 2131690308;

  public static final int ic_shop_recharge_add = 2131690311;

  public static final int ic_shutdown_gray = 2131690312;

  public static final int ic_sign_award_diamon_max = 2131690313;

  public static final int ic_sky_meteor = 2131690314;

  public static final int ic_sky_meteor2 = 2131690315;

  public static final int ic_sky_star = 2131690316;

  public static final int ic_sliding_white = 2131690317;

  public static final int ic_sound_mini_pause = 2131690319;

  public static final int ic_sound_mini_play = 2131690320;

  public static final int ic_star_bg = 2131690321;

  public static final int ic_star_yellow_min = 2131690322;

  public static final int ic_stop_white = 2131690323;

  public static final int ic_stop_yellow = 2131690324;

  public static final int ic_success_black = 2131690325;

  public static final int ic_top_black = 2131690326;

  public static final int ic_top_pink = 2131690327;

  public static final int ic_transparency = 2131690328;

  public static final int ic_trend_empty = 2131690329;

  public static final int ic_triangle_right_white = 2131690330;

  public static final int ic_unread_red = 2131690331;

  public static final int ic_user_online_green = 2131690332;

  public static final int ic_user_rz_level1 = 2131690333;

  public static final int ic_user_rz_level2 = 2131690334;

  public static final int ic_vertical_splite_line_light_gray = 2131690335;

  public static final int ic_video_black = 2131690336;

  public static final int ic_vip_tip = 2131690337;

  public static final int ic_voice_messge = 2131690338;

  /**
   * The black wave frames are 2131690339 to 2131690341 and the white frames 2131690342 to
   * 2131690344. White frame k is therefore black frame k plus 3: frame 2 gives 2131690340 and
   * 2131690343.
   */
  public static final int ic_voice_wave_black_1 = 2131690339;

  public static final int ic_voice_wave_black_2 = 2131690340;

  public static final int ic_voice_wave_black_3 = 2131690341;

  public static final int ic_voice_wave_white_1 = 2131690342;

  public static final int ic_voice_wave_white_2 = 2131690343;

  public static final int ic_voice_wave_white_3 = 2131690344;

  public static final int ic_warning = 2131690345;

  public static final int ic_water_drop_big = 2131690346;

  public static final int ic_water_drop_small = 2131690347;

  /**
   * The four wave animation frames are consecutive, 2131690348 to 2131690351, so frame n (1 to 4)
   * is 2131690347 + n.
   */
  public static final int ic_wave_anim_1 = 2131690348;

  public static final int ic_wave_anim_2 = 2131690349;

  public static final int ic_wave_anim_3 = 2131690350;

  public static final int ic_wave_anim_4 = 2131690351;

  public static final int ic_wechat = 2131690352;

  public static final int ic_wechat_black_tiny = 2131690353;

  public static final int ic_white_currency = 2131690354;

  public static final int img_coin_award_gold_bg_one = 2131690355;

  public static final int img_coin_award_gold_bg_two = 2131690356;

  public static final int img_coin_award_num_bg_one = 2131690357;

  public static final int img_coin_award_num_bg_two = 2131690358;

  public static final int img_coin_award_num_little_bg = 2131690359;

  public static final int img_coin_award_num_shine = 2131690360;

  public static final int img_combo_click_btn_bg = 2131690361;

  public static final int img_combo_click_indicator = 2131690362;

  public static final int img_combo_click_ripper_purple = 2131690363;

  public static final int img_combo_click_ripper_yellow = 2131690364;

  public static final int img_combo_click_title = 2131690365;

  public static final int img_forbid = 2131690366;

  public static final int img_load_failed = 2131690367;

  /**
   * 2131690379 decodes to entry 907 (0x38B). The prefix groups after this point (match_, nim_,
   * party_, tip_, trend_, user_, usr_, vip_) continue the same ascending order.
   */
  public static final int line_content_mengceng = 2131690379;

  public static final int match_ic_create_tip = 2131690580;

  public static final int match_ic_send = 2131690599;

  /**
   * The three contact arrows are 2131690648 to 2131690650, ordered down, right, up by name rather
   * than by direction.
   */
  public static final int nim_contact_arrow_down = 2131690648;

  public static final int nim_contact_arrow_right = 2131690649;

  public static final int nim_contact_arrow_up = 2131690650;

  public static final int nim_ic_record_close = 2131690720;

  public static final int nim_ic_record_close_red = 2131690721;

  /**
   * The master level ids for levels 0 to 4 are 2131690928 to 2131690932, so level n is 2131690928
   * + n: level 4 gives 2131690932.
   */
  public static final int party_ic_master_level_0 = 2131690928;

  public static final int party_ic_master_level_1 = 2131690929;

  public static final int party_ic_master_level_2 = 2131690930;

  public static final int party_ic_master_level_3 = 2131690931;

  public static final int party_ic_master_level_4 = 2131690932;

  public static final int party_ic_room_micro = 2131690961;

  public static final int party_ic_room_micro_close = 2131690962;

  public static final int party_ic_room_msg = 2131690963;

  public static final int party_ic_start_label = 2131690978;

  public static final int tip_chat_menu_icon = 2131691088;

  public static final int tip_chat_menu_text = 2131691089;

  public static final int tip_circle_title = 2131691090;

  public static final int trend_flag_friend_empty = 2131691100;

  public static final int trend_ic_new_guide = 2131691119;

  public static final int trend_ic_topic_write = 2131691139;

  /**
   * The trend wave frames 01 to 03 are 2131691161 to 2131691163. The yellow usr_ wave frames
   * further down follow the same three-step pattern at 2131691322 to 2131691324.
   */
  public static final int trend_voice_wave_01 = 2131691161;

  public static final int trend_voice_wave_02 = 2131691162;

  public static final int trend_voice_wave_03 = 2131691163;

  public static final int user_confession_head = 2131691198;

  public static final int user_confession_ring = 2131691200;

  public static final int user_ic_tag_tip = 2131691257;

  public static final int user_ic_triangle = 2131691261;

  public static final int user_icon_edit = 2131691270;

  public static final int user_icon_task_bg = 2131691274;

  public static final int user_note_bg = 2131691301;

  public static final int user_ring_box = 2131691303;

  public static final int usr_dialog_voice_banner = 2131691311;

  public static final int usr_ic_star_yellow = 2131691318;

  public static final int usr_voice_wave_yellow_01 = 2131691322;

  public static final int usr_voice_wave_yellow_02 = 2131691323;

  public static final int usr_voice_wave_yellow_03 = 2131691324;

  public static final int vip_ic_vip = 2131691342;

  /**
   * The normal VIP level n (1 to 8) is 2131691344 + n, running from 2131691345 to 2131691352.
   * Level 8 gives 2131691352.
   */
  public static final int vip_normal_level_1 = 2131691345;

  public static final int vip_normal_level_2 = 2131691346;

  public static final int vip_normal_level_3 = 2131691347;

  public static final int vip_normal_level_4 = 2131691348;

  public static final int vip_normal_level_5 = 2131691349;

  public static final int vip_normal_level_6 = 2131691350;

  public static final int vip_normal_level_7 = 2131691351;

  public static final int vip_normal_level_8 = 2131691352;

  /**
   * The yearly VIP level n (1 to 8) is 2131691366 + n, which is 22 above the normal level with the
   * same number: level 1 is 2131691367 against 2131691345.
   */
  public static final int vip_year_level_1 = 2131691367;

  public static final int vip_year_level_2 = 2131691368;

  public static final int vip_year_level_3 = 2131691369;

  public static final int vip_year_level_4 = 2131691370;

  public static final int vip_year_level_5 = 2131691371;

  public static final int vip_year_level_6 = 2131691372;

  public static final int vip_year_level_7 = 2131691373;

  public static final int vip_year_level_8 = 2131691374;

  public static final int wave_ic_hot_fire = 2131691375;

  /**
   * This is the highest id here, 2131691376, which is entry 1904 (0x770). It is still below the
   * int limit 2147483647, so the value is positive and stays within the 0x7F0F prefix.
   */
  public static final int wuli_watermark = 2131691376;

  // Assigned at class init, so these ids are not inlined as compile-time constants.
  static {
    // Reading either field from another class first triggers this class's initialization, so such
    // reads get 2131690034 and 2131690048 rather than the int default 0.
    ic_controller_easy_photos = 2131690034;
    // 2131690048 decodes to entry 576 (0x240). That is one above ic_delete_black_small and one
    // below ic_delete_red, so the ascending order of the inline fields is kept.
    ic_delete_easy_photos = 2131690048;
  }
}
