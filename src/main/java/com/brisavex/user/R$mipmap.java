/*
 * Holds a flat table of named int constants, one per image-style asset name, for other code to
 * pass wherever an integer identifier is expected. Each field is public, static and final with a
 * literal value, so Java treats it as a constant variable: the number is copied into every class
 * that references it at compile time, and a changed value here reaches callers only after they are
 * recompiled. No method reads or writes these fields. The values rise as the names go in string
 * sort order, with gaps between some neighbours, so a suffixed series is numbered in text order,
 * not by the numeric value of its suffix.
 */
package com.brisavex.user;

/**
 * Declared final with only a private constructor, so the class is used purely as a static
 * namespace. Source refers to it by its full name with the dollar sign, as in R$mipmap.ic_close,
 * because that is a legal Java identifier.
 */
public final class R$mipmap {

    /**
     * This is the lowest value in the table, 2131689474. The next field, acc_ic_logo_with_text, is
     * 2131689537, which is 63 higher. A neighbour's value therefore cannot in general be computed
     * from this one; read each constant by name.
     */
    public static final int acc_bg_login = 2131689474;

    public static final int acc_ic_logo_with_text = 2131689537;

    public static final int acc_txt_wuli = 2131689550;

    /**
     * The four anim_guji_loading_ constants are consecutive, 2131689551 through 2131689554, so
     * frame n equals anim_guji_loading_1 + (n - 1). For example, frame 3 is 2131689551 + 2 =
     * 2131689553. That holds only while these four values stay adjacent.
     */
    public static final int anim_guji_loading_1 = 2131689551;

    public static final int anim_guji_loading_2 = 2131689552;

    public static final int anim_guji_loading_3 = 2131689553;

    public static final int anim_guji_loading_4 = 2131689554;

    /**
     * The arrow_ names are numbered in text order, and a shorter name sorts before any longer name
     * it prefixes. For example, arrow_down_white is 2131689557 and arrow_down_white_bold is
     * 2131689558, while arrow_down_white_samll, whose 's' sorts after 'b', is 2131689559.
     */
    public static final int arrow_black_left = 2131689555;

    public static final int arrow_down_black = 2131689556;

    public static final int arrow_down_white = 2131689557;

    public static final int arrow_down_white_bold = 2131689558;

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
     * banner_version_update is 2131689581, exactly one above the last arrow_ field,
     * arrow_white_right at 2131689580. A name prefix does not start a fresh numbering block; all
     * prefixes share one number line.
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

    public static final int bg_sky = 2131689600;

    /**
     * bg_sky_blue3 at 2131689601 sorts ahead of bg_sky_blue_4 at 2131689602 because the digit '3'
     * comes before '_' in character order. A rename that moves or removes an underscore can
     * therefore shift where a name falls in this sequence.
     */
    public static final int bg_sky_blue3 = 2131689601;

    public static final int bg_sky_blue_4 = 2131689602;

    public static final int bg_sky_blue_header_1 = 2131689603;

    public static final int bg_sky_blue_header_11 = 2131689604;

    public static final int bg_sky_blue_header_3 = 2131689605;

    public static final int bg_sky_blue_header_4 = 2131689606;

    public static final int bg_sky_blue_header_5 = 2131689607;

    /**
     * bg_tip_popup is 2131689609, two above bg_sky_blue_header_5 at 2131689607. No field in the
     * table holds 2131689608, so any lookup keyed by these values must handle numbers that map to
     * no name.
     */
    public static final int bg_tip_popup = 2131689609;

    public static final int bg_tip_popup2 = 2131689610;

    public static final int bg_vip_level = 2131689611;

    public static final int bg_voice_shadow = 2131689612;

    public static final int border_joining_party = 2131689613;

    public static final int border_joining_party_mini = 2131689614;

    /**
     * The three btn_ constants take 2131689615 to 2131689617, directly after the two
     * border_joining_party values, 2131689613 and 2131689614.
     */
    public static final int btn_float_welfare = 2131689615;

    public static final int btn_gift_magic_entry = 2131689616;

    public static final int btn_guide_know = 2131689617;

    /**
     * The fifteen comm_ constants run without a hole from 2131689618 (comm_ic_add_purple) to
     * 2131689632 (comm_love_line_light). comm_ic_service2 at 2131689628 sits between
     * comm_ic_service and comm_ic_service_light, because '2' sorts before '_'.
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

    public static final int comm_love_line = 2131689631;

    public static final int comm_love_line_light = 2131689632;

    /**
     * The eight dress_body_ constants are consecutive, 2131689641 to 2131689648. The next field,
     * dress_img_default_background_large, jumps to 2131689700.
     */
    public static final int dress_body_empty_boy = 2131689641;

    public static final int dress_body_empty_girl = 2131689642;

    /**
     * dress_body_with_dress_female (2131689643) comes before dress_body_without_dress_arm_female
     * (2131689645) because "with_" sorts before "witho", the '_' coming ahead of 'o'.
     */
    public static final int dress_body_with_dress_female = 2131689643;

    public static final int dress_body_with_dress_male = 2131689644;

    public static final int dress_body_without_dress_arm_female = 2131689645;

    public static final int dress_body_without_dress_arm_male = 2131689646;

    public static final int dress_body_without_dress_female = 2131689647;

    public static final int dress_body_without_dress_male = 2131689648;

    public static final int dress_img_default_background_large = 2131689700;

    /**
     * In each of the four dress_img_ default pairs, face, hair, trousers and underwear, the
     * _female name sorts first and the _male name is exactly one higher. For example, face is
     * 2131689701 and 2131689702, and underwear is 2131689722 and 2131689723.
     */
    public static final int dress_img_face_default_female = 2131689701;

    public static final int dress_img_face_default_male = 2131689702;

    public static final int dress_img_hair_default_female = 2131689706;

    public static final int dress_img_hair_default_male = 2131689707;

    public static final int dress_img_trousers_default_female = 2131689720;

    public static final int dress_img_trousers_default_male = 2131689721;

    public static final int dress_img_underwear_default_female = 2131689722;

    public static final int dress_img_underwear_default_male = 2131689723;

    /**
     * The six float_ constants are consecutive, 2131689780 to 2131689785. The float_bg_ names come
     * before the float_btn_ names because "bg" sorts ahead of "btn".
     */
    public static final int float_bg_dress_pray_award = 2131689780;

    public static final int float_bg_gift_expensive = 2131689781;

    public static final int float_bg_magic_award = 2131689782;

    public static final int float_btn_go_magic = 2131689783;

    public static final int float_btn_go_pray = 2131689784;

    public static final int float_btn_see = 2131689785;

    /**
     * gift_img_tips_click_count and gift_img_tips_send_gift are adjacent, 2131689852 and
     * 2131689853. home_btn_match_filter follows at 2131689855.
     */
    public static final int gift_img_tips_click_count = 2131689852;

    public static final int gift_img_tips_send_gift = 2131689853;

    public static final int home_btn_match_filter = 2131689855;

    public static final int home_card_trend_voice = 2131689893;

    public static final int home_ic_match_close = 2131689895;

    public static final int home_ic_match_not_recommend = 2131689896;

    public static final int home_ic_match_recommend = 2131689897;

    public static final int home_ic_open_persimmon = 2131689900;

    /**
     * home_img_card_5 at 2131689920 is the only home_img_card_ constant in the table, so no
     * sibling card number can be derived from it.
     */
    public static final int home_img_card_5 = 2131689920;

    public static final int home_tip_btn_circle = 2131689950;

    public static final int home_tip_btn_circle_small = 2131689951;

    public static final int home_tip_btn_rectangle = 2131689952;

    public static final int home_tip_btn_square = 2131689953;

    /**
     * The three home_tip_guji_hand_ constants take 2131689954 to 2131689956.
     * home_tip_guji_hand_left_only sorts before the two _right names.
     */
    public static final int home_tip_guji_hand_left_only = 2131689954;

    public static final int home_tip_guji_hand_right = 2131689955;

    public static final int home_tip_guji_hand_right_up = 2131689956;

    /**
     * The ic_ block starts here at 2131689957 and ends with ic_white_currency at 2131690354, which
     * makes it the longest prefix run in the table. Inside the block, order is still by full name,
     * so icons of one colour or size are spread across it, not grouped.
     */
    public static final int ic_add_album = 2131689957;

    public static final int ic_add_black = 2131689958;

    public static final int ic_add_circle = 2131689959;

    /**
     * ic_add_circle_yellow (2131689960) directly follows ic_add_circle (2131689959), and
     * ic_add_gray (2131689961) comes before ic_add_grey (2131689962) because 'a' sorts before 'e'.
     */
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
     * ic_check_hooked at 2131690000 is one above ic_check_hook at 2131689999. The shorter name
     * sorts first even though both share the prefix "ic_check_hook".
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

    public static final int ic_close = 2131690011;

    public static final int ic_close_black = 2131690012;

    public static final int ic_close_black_small = 2131690013;

    public static final int ic_close_circle_gray_dark = 2131690014;

    public static final int ic_close_circle_white = 2131690015;

    public static final int ic_close_gray = 2131690016;

    public static final int ic_close_gray_circle = 2131690017;

    public static final int ic_close_gray_input = 2131690018;

    public static final int ic_close_input = 2131690019;

    /**
     * ic_close_trans_circle is 2131690021, two above ic_close_input at 2131690019, and no field
     * holds 2131690020. ic_close_trans_circle also sorts before ic_close_transparent (2131690022)
     * because "trans_" sorts ahead of "transp".
     */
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

    public static final int ic_controller_easy_photos = 2131690034;

    public static final int ic_copy_black_48 = 2131690035;

    public static final int ic_cover_add = 2131690036;

    public static final int ic_cycle_all = 2131690037;

    public static final int ic_cycle_single = 2131690038;

    public static final int ic_dash_white_18 = 2131690039;

    /**
     * The four ic_default_avatar constants are consecutive, 2131690040 to 2131690043. The bare
     * name comes first, then _bg, _empty and _multi in text order, and ic_default_guji follows at
     * 2131690044.
     */
    public static final int ic_default_avatar = 2131690040;

    public static final int ic_default_avatar_bg = 2131690041;

    public static final int ic_default_avatar_empty = 2131690042;

    public static final int ic_default_avatar_multi = 2131690043;

    public static final int ic_default_guji = 2131690044;

    public static final int ic_del = 2131690045;

    public static final int ic_delete_black = 2131690046;

    public static final int ic_delete_black_small = 2131690047;

    public static final int ic_delete_easy_photos = 2131690048;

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

    public static final int ic_editor_easy_photos = 2131690062;

    public static final int ic_emoji_black = 2131690063;

    public static final int ic_emoji_white = 2131690064;

    public static final int ic_empty = 2131690065;

    /**
     * ic_exp_max (2131690066) sorts before ic_exp_min (2131690067) because 'a' comes before 'i'.
     * Neither number says which of the two is larger or smaller in meaning.
     */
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
     * ic_grade_level1_small through ic_grade_level6_small are consecutive, 2131690087 to
     * 2131690092, so level n is 2131690087 + (n - 1). For example, level 4 is 2131690090.
     */
    public static final int ic_grade_level1_small = 2131690087;

    public static final int ic_grade_level2_small = 2131690088;

    public static final int ic_grade_level3_small = 2131690089;

    public static final int ic_grade_level4_small = 2131690090;

    public static final int ic_grade_level5_small = 2131690091;

    public static final int ic_grade_level6_small = 2131690092;

    /**
     * ic_grade_lv1 through ic_grade_lv6 run from 2131690093 to 2131690098, so each lvN is its
     * level N_small value plus 6. For example, lv4 is 2131690090 + 6 = 2131690096. That offset
     * holds only while both runs stay six long and adjacent.
     */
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

    public static final int ic_invite_btn_1 = 2131690121;

    public static final int ic_invite_btn_1_right = 2131690122;

    public static final int ic_invite_btn_2 = 2131690123;

    public static final int ic_invite_btn_2_right = 2131690124;

    public static final int ic_invite_code_diamond = 2131690125;

    public static final int ic_invite_friend = 2131690126;

    public static final int ic_invite_icon = 2131690127;

    public static final int ic_invite_passerby = 2131690128;

    public static final int ic_invite_right_action = 2131690129;

    public static final int ic_keyboard_down = 2131690130;

    public static final int ic_keyboard_up = 2131690131;

    public static final int ic_level_99_1 = 2131690132;

    public static final int ic_level_99_2 = 2131690133;

    public static final int ic_like_white_1 = 2131690134;

    public static final int ic_like_yellow_1 = 2131690135;

    public static final int ic_line_left = 2131690136;

    public static final int ic_line_right = 2131690137;

    /**
     * ic_loading01 through ic_loading04 are consecutive, 2131690138 to 2131690141. Because the
     * suffixes are zero-padded two-digit numbers, text order and numeric order agree here.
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
     * The six ic_medal_new_master_ constants, _0_min to _5_min, are 2131690159 to 2131690164.
     * Index k therefore maps to 2131690159 + k; for example, k = 3 gives 2131690162.
     */
    public static final int ic_medal_new_master_0_min = 2131690159;

    public static final int ic_medal_new_master_1_min = 2131690160;

    public static final int ic_medal_new_master_2_min = 2131690161;

    public static final int ic_medal_new_master_3_min = 2131690162;

    public static final int ic_medal_new_master_4_min = 2131690163;

    public static final int ic_medal_new_master_5_min = 2131690164;

    public static final int ic_menu_white = 2131690165;

    public static final int ic_mine_invite_icon = 2131690166;

    public static final int ic_mine_message_icon = 2131690167;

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
     * The four ic_no_mask_particle_ constants, _1 to _4, are consecutive at 2131690187 to
     * 2131690190.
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
     * ic_num_yellow_0 through ic_num_yellow_9 are consecutive, 2131690195 to 2131690204, so digit
     * d maps to 2131690195 + d. For example, 7 gives 2131690202. ic_num_yellow_x follows at
     * 2131690205, so d = 10 lands on it rather than on a digit; keep d within 0..9 when using this
     * offset.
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
     * ic_planet_0, ic_planet_1 and ic_planet_2 are 2131690214 to 2131690216, so planet k is
     * 2131690214 + k for k from 0 to 2. ic_planet_yellow_big follows at 2131690217.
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

    public static final int ic_ranking_list_no1 = 2131690248;

    public static final int ic_ranking_list_no1_border = 2131690249;

    public static final int ic_ranking_list_no2 = 2131690250;

    public static final int ic_ranking_list_no2_border = 2131690251;

    public static final int ic_ranking_list_no3 = 2131690252;

    public static final int ic_ranking_list_no3_border = 2131690253;

    /**
     * The four rating-star constants take 2131690254 to 2131690257. The _highlight and _light
     * names come before the _tiny_ pair in text order.
     */
    public static final int ic_rating_star_highlight = 2131690254;

    public static final int ic_rating_star_light = 2131690255;

    public static final int ic_rating_star_tiny_checked = 2131690256;

    public static final int ic_rating_star_tiny_default = 2131690257;

    public static final int ic_recharge_gift_bag_enter = 2131690258;

    public static final int ic_recording_gray = 2131690259;

    public static final int ic_recording_gray_cancel = 2131690260;

    public static final int ic_recording_yellow = 2131690261;

    public static final int ic_red_rank = 2131690262;

    public static final int ic_red_rank_fire = 2131690263;

    public static final int ic_red_rank_layer = 2131690264;

    public static final int ic_red_rank_layer_small = 2131690265;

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
     * The three ic_voice_wave_black_ constants are 2131690339 to 2131690341 and the three white
     * ones are 2131690342 to 2131690344. So white n equals black n + 3; for example, 2131690340 +
     * 3 = 2131690343 for frame 2.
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
     * ic_wave_anim_1 to ic_wave_anim_4 are consecutive at 2131690348 to 2131690351, so frame n is
     * 2131690348 + (n - 1).
     */
    public static final int ic_wave_anim_1 = 2131690348;

    public static final int ic_wave_anim_2 = 2131690349;

    public static final int ic_wave_anim_3 = 2131690350;

    public static final int ic_wave_anim_4 = 2131690351;

    public static final int ic_wechat = 2131690352;

    public static final int ic_wechat_black_tiny = 2131690353;

    /**
     * ic_white_currency at 2131690354 closes the ic_ block. img_coin_award_gold_bg_one follows at
     * 2131690355, because "ic" sorts before "im".
     */
    public static final int ic_white_currency = 2131690354;

    /**
     * The six img_coin_award_ constants run 2131690355 to 2131690360, and the five
     * img_combo_click_ constants continue from 2131690361 to 2131690365 with no hole.
     */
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
     * line_content_mengceng is 2131690379. The next field, match_ic_create_tip, is 2131690580,
     * which is 201 higher, and match_ic_send follows at 2131690599.
     */
    public static final int line_content_mengceng = 2131690379;

    public static final int match_ic_create_tip = 2131690580;

    public static final int match_ic_send = 2131690599;

    public static final int nim_add = 2131690610;

    public static final int nim_add_friend = 2131690611;

    public static final int nim_add_group = 2131690612;

    /**
     * nim_another_boy and its suffixed forms run in text order: nim_another_boy is 2131690613,
     * boy1 2131690614, boy10 through boy18 2131690615 to 2131690623, then boy2 2131690624 up to
     * boy9 2131690631. So boyN is not boy1 + (N - 1); boy2 is boy1 + 10.
     */
    public static final int nim_another_boy = 2131690613;

    public static final int nim_another_boy1 = 2131690614;

    public static final int nim_another_boy10 = 2131690615;

    public static final int nim_another_boy11 = 2131690616;

    public static final int nim_another_boy12 = 2131690617;

    public static final int nim_another_boy13 = 2131690618;

    public static final int nim_another_boy14 = 2131690619;

    public static final int nim_another_boy15 = 2131690620;

    public static final int nim_another_boy16 = 2131690621;

    public static final int nim_another_boy17 = 2131690622;

    public static final int nim_another_boy18 = 2131690623;

    public static final int nim_another_boy2 = 2131690624;

    public static final int nim_another_boy3 = 2131690625;

    public static final int nim_another_boy4 = 2131690626;

    public static final int nim_another_boy5 = 2131690627;

    public static final int nim_another_boy6 = 2131690628;

    public static final int nim_another_boy7 = 2131690629;

    public static final int nim_another_boy8 = 2131690630;

    public static final int nim_another_boy9 = 2131690631;

    /**
     * nim_another_girle at 2131690632 directly follows nim_another_boy9. It is the only
     * nim_another_ name with that stem.
     */
    public static final int nim_another_girle = 2131690632;

    public static final int nim_banner_vip_renew = 2131690633;

    public static final int nim_bg_bomb_detail_header = 2131690634;

    public static final int nim_bg_bomb_packet = 2131690635;

    public static final int nim_bg_emoji_float = 2131690636;

    public static final int nim_bg_emoticon_cat = 2131690637;

    public static final int nim_bg_match_answer_status = 2131690638;

    public static final int nim_bg_sticker_float = 2131690639;

    public static final int nim_bg_unread_msg = 2131690640;

    public static final int nim_blue_exchange = 2131690641;

    public static final int nim_card_love_task = 2131690642;

    public static final int nim_card_soul_answer = 2131690643;

    public static final int nim_certifition_bg = 2131690644;

    public static final int nim_chat_plan = 2131690645;

    public static final int nim_chat_plan_bg = 2131690646;

    public static final int nim_chat_plan_tip = 2131690647;

    public static final int nim_contact_arrow_down = 2131690648;

    public static final int nim_contact_arrow_right = 2131690649;

    public static final int nim_contact_arrow_up = 2131690650;

    public static final int nim_cp_avatar_border = 2131690651;

    public static final int nim_cp_avatar_flag = 2131690652;

    public static final int nim_create_family = 2131690653;

    public static final int nim_group_check = 2131690654;

    public static final int nim_group_edit = 2131690655;

    public static final int nim_hand_success_im_bg = 2131690656;

    public static final int nim_header_visitor_notice = 2131690657;

    public static final int nim_ic_add_friend = 2131690658;

    public static final int nim_ic_answer_a = 2131690659;

    public static final int nim_ic_answer_b = 2131690660;

    public static final int nim_ic_answer_error = 2131690661;

    public static final int nim_ic_answer_flag_error = 2131690662;

    public static final int nim_ic_answer_flag_right = 2131690663;

    public static final int nim_ic_answer_right = 2131690664;

    public static final int nim_ic_answer_voice_1 = 2131690665;

    public static final int nim_ic_answer_voice_2 = 2131690666;

    public static final int nim_ic_answer_voice_3 = 2131690667;

    public static final int nim_ic_arrow_down = 2131690668;

    public static final int nim_ic_arrow_up = 2131690669;

    public static final int nim_ic_bomb = 2131690670;

    public static final int nim_ic_bomb_disable = 2131690671;

    public static final int nim_ic_bomb_open = 2131690672;

    public static final int nim_ic_bomb_tiny = 2131690673;

    public static final int nim_ic_camera_black = 2131690674;

    public static final int nim_ic_camera_white = 2131690675;

    public static final int nim_ic_card_new = 2131690676;

    public static final int nim_ic_cat_00022 = 2131690677;

    public static final int nim_ic_chat_cat_foot = 2131690678;

    public static final int nim_ic_chat_guide = 2131690679;

    public static final int nim_ic_chat_plan_bg = 2131690680;

    public static final int nim_ic_chat_plan_tip = 2131690681;

    public static final int nim_ic_cloud_relation = 2131690682;

    public static final int nim_ic_contact = 2131690683;

    public static final int nim_ic_create_team = 2131690684;

    public static final int nim_ic_delete_emoji = 2131690685;

    public static final int nim_ic_dnd = 2131690686;

    public static final int nim_ic_emoticon_add = 2131690687;

    public static final int nim_ic_emoticon_dice = 2131690688;

    public static final int nim_ic_emoticon_finger = 2131690689;

    public static final int nim_ic_failed = 2131690690;

    public static final int nim_ic_family_welcome = 2131690691;

    public static final int nim_ic_flag_hanhua = 2131690692;

    public static final int nim_ic_flag_love = 2131690693;

    public static final int nim_ic_flag_msg = 2131690694;

    public static final int nim_ic_flag_nothing = 2131690695;

    public static final int nim_ic_flag_want = 2131690696;

    public static final int nim_ic_gift_bg = 2131690697;

    public static final int nim_ic_gift_black = 2131690698;

    public static final int nim_ic_guji = 2131690699;

    public static final int nim_ic_hongbao_top = 2131690700;

    public static final int nim_ic_love_tip = 2131690701;

    public static final int nim_ic_magic_circle = 2131690702;

    public static final int nim_ic_masque_boy = 2131690703;

    public static final int nim_ic_masque_full = 2131690704;

    public static final int nim_ic_masque_girl = 2131690705;

    /**
     * nim_ic_master_level_0 to _4 are consecutive, 2131690706 to 2131690710. nim_ic_masque_girl
     * just before them sorts earlier because 'q' comes before 't'.
     */
    public static final int nim_ic_master_level_0 = 2131690706;

    public static final int nim_ic_master_level_1 = 2131690707;

    public static final int nim_ic_master_level_2 = 2131690708;

    public static final int nim_ic_master_level_3 = 2131690709;

    public static final int nim_ic_master_level_4 = 2131690710;

    public static final int nim_ic_match_link = 2131690711;

    public static final int nim_ic_match_replay = 2131690712;

    public static final int nim_ic_more_black = 2131690713;

    public static final int nim_ic_more_close = 2131690714;

    public static final int nim_ic_more_white = 2131690715;

    public static final int nim_ic_msg_add_friend = 2131690716;

    public static final int nim_ic_packet_tiny = 2131690717;

    public static final int nim_ic_pic_black = 2131690718;

    public static final int nim_ic_reception = 2131690719;

    public static final int nim_ic_record_close = 2131690720;

    public static final int nim_ic_record_close_red = 2131690721;

    /**
     * nim_ic_rectangle at 2131690722 comes after nim_ic_record_close_red at 2131690721, because
     * "reco" sorts before "rect".
     */
    public static final int nim_ic_rectangle = 2131690722;

    public static final int nim_ic_refresh_gray_small = 2131690723;

    public static final int nim_ic_relation_tip = 2131690724;

    public static final int nim_ic_round_gray = 2131690725;

    public static final int nim_ic_round_yellow = 2131690726;

    public static final int nim_ic_share_topic = 2131690727;

    public static final int nim_ic_star_yellow = 2131690728;

    public static final int nim_ic_sys_masque = 2131690729;

    public static final int nim_ic_sys_notify = 2131690730;

    public static final int nim_ic_tab_friend = 2131690731;

    public static final int nim_ic_tab_guji = 2131690732;

    public static final int nim_ic_tab_match = 2131690733;

    public static final int nim_ic_tab_notice = 2131690734;

    public static final int nim_ic_tab_visitor = 2131690735;

    public static final int nim_ic_tel_white = 2131690736;

    public static final int nim_ic_transaction_white = 2131690737;

    public static final int nim_ic_triangle_white_down = 2131690738;

    public static final int nim_ic_user_black = 2131690739;

    public static final int nim_ic_visitor = 2131690740;

    public static final int nim_ic_voice_black = 2131690741;

    public static final int nim_ic_wallet_min_icon = 2131690742;

    public static final int nim_im_bomb_packet = 2131690743;

    public static final int nim_im_love_train = 2131690744;

    public static final int nim_im_party = 2131690745;

    public static final int nim_im_person_card = 2131690746;

    public static final int nim_im_red_packet = 2131690747;

    public static final int nim_im_soul_ask = 2131690748;

    public static final int nim_im_wingman = 2131690749;

    /**
     * nim_img_masque_header at 2131690750 sorts after nim_im_wingman at 2131690749, because '_'
     * comes before 'g' in "nim_im_" versus "nim_img".
     */
    public static final int nim_img_masque_header = 2131690750;

    public static final int nim_input_gift_white = 2131690751;

    public static final int nim_input_pic_white = 2131690752;

    public static final int nim_input_voice_white = 2131690753;

    public static final int nim_line_gray = 2131690754;

    public static final int nim_love_task_button = 2131690755;

    public static final int nim_love_tip = 2131690756;

    public static final int nim_love_tip_bg = 2131690757;

    public static final int nim_match_bg = 2131690758;

    public static final int nim_match_from_guji = 2131690759;

    public static final int nim_match_ic_link = 2131690760;

    public static final int nim_match_ic_time = 2131690761;

    public static final int nim_new_report_bg = 2131690762;

    public static final int nim_new_report_person = 2131690763;

    /**
     * nim_other_girl1 through nim_other_girl18 follow the same text order, 2131690764 to
     * 2131690781: girl1, then girl10 to girl18, then girl2 to girl9. For example, girl2 is
     * 2131690774, ten above girl1.
     */
    public static final int nim_other_girl1 = 2131690764;

    public static final int nim_other_girl10 = 2131690765;

    public static final int nim_other_girl11 = 2131690766;

    public static final int nim_other_girl12 = 2131690767;

    public static final int nim_other_girl13 = 2131690768;

    public static final int nim_other_girl14 = 2131690769;

    public static final int nim_other_girl15 = 2131690770;

    public static final int nim_other_girl16 = 2131690771;

    public static final int nim_other_girl17 = 2131690772;

    public static final int nim_other_girl18 = 2131690773;

    public static final int nim_other_girl2 = 2131690774;

    public static final int nim_other_girl3 = 2131690775;

    public static final int nim_other_girl4 = 2131690776;

    public static final int nim_other_girl5 = 2131690777;

    public static final int nim_other_girl6 = 2131690778;

    public static final int nim_other_girl7 = 2131690779;

    public static final int nim_other_girl8 = 2131690780;

    public static final int nim_other_girl9 = 2131690781;

    /**
     * The ten nim_pintu_ constants are consecutive, 2131690782 to 2131690791. nim_pintu_guide
     * sorts ahead of every nim_pintu_ic_ name.
     */
    public static final int nim_pintu_guide = 2131690782;

    public static final int nim_pintu_ic_camera = 2131690783;

    public static final int nim_pintu_ic_camera_guide = 2131690784;

    public static final int nim_pintu_ic_grid_off = 2131690785;

    public static final int nim_pintu_ic_grid_on = 2131690786;

    public static final int nim_pintu_ic_loveyou_shuiyin = 2131690787;

    public static final int nim_pintu_ic_save = 2131690788;

    public static final int nim_pintu_ic_switch_camera = 2131690789;

    public static final int nim_pintu_ic_take_picture = 2131690790;

    public static final int nim_pintu_list_default_bg = 2131690791;

    public static final int nim_recent_top_banner = 2131690792;

    /**
     * nim_self_boy at 2131690793 is followed by boy1 at 2131690794, boy10 to boy18, and then boy2
     * at 2131690804 up to boy9 at 2131690811. Any index arithmetic has to follow that text order.
     */
    public static final int nim_self_boy = 2131690793;

    public static final int nim_self_boy1 = 2131690794;

    public static final int nim_self_boy10 = 2131690795;

    public static final int nim_self_boy11 = 2131690796;

    public static final int nim_self_boy12 = 2131690797;

    public static final int nim_self_boy13 = 2131690798;

    public static final int nim_self_boy14 = 2131690799;

    public static final int nim_self_boy15 = 2131690800;

    public static final int nim_self_boy16 = 2131690801;

    public static final int nim_self_boy17 = 2131690802;

    public static final int nim_self_boy18 = 2131690803;

    public static final int nim_self_boy2 = 2131690804;

    public static final int nim_self_boy3 = 2131690805;

    public static final int nim_self_boy4 = 2131690806;

    public static final int nim_self_boy5 = 2131690807;

    public static final int nim_self_boy6 = 2131690808;

    public static final int nim_self_boy7 = 2131690809;

    public static final int nim_self_boy8 = 2131690810;

    public static final int nim_self_boy9 = 2131690811;

    /**
     * nim_self_girle and its suffixed forms repeat the pattern at 2131690812 to 2131690830. girle1
     * is 2131690813, girle10 is 2131690814, and girle2 is 2131690823.
     */
    public static final int nim_self_girle = 2131690812;

    public static final int nim_self_girle1 = 2131690813;

    public static final int nim_self_girle10 = 2131690814;

    public static final int nim_self_girle11 = 2131690815;

    public static final int nim_self_girle12 = 2131690816;

    public static final int nim_self_girle13 = 2131690817;

    public static final int nim_self_girle14 = 2131690818;

    public static final int nim_self_girle15 = 2131690819;

    public static final int nim_self_girle16 = 2131690820;

    public static final int nim_self_girle17 = 2131690821;

    public static final int nim_self_girle18 = 2131690822;

    public static final int nim_self_girle2 = 2131690823;

    public static final int nim_self_girle3 = 2131690824;

    public static final int nim_self_girle4 = 2131690825;

    public static final int nim_self_girle5 = 2131690826;

    public static final int nim_self_girle6 = 2131690827;

    public static final int nim_self_girle7 = 2131690828;

    public static final int nim_self_girle8 = 2131690829;

    public static final int nim_self_girle9 = 2131690830;

    public static final int nim_send = 2131690831;

    public static final int nim_tip_chat_party_banner = 2131690832;

    public static final int party_flag_to_play = 2131690862;

    public static final int party_flag_to_see = 2131690863;

    public static final int party_flag_to_see_star = 2131690864;

    /**
     * party_ic_master_level_0 to _4 are consecutive, 2131690928 to 2131690932. Each one is exactly
     * 222 above the nim_ic_master_level_ value with the same digit; for example, level 2 is
     * 2131690708 + 222 = 2131690930.
     */
    public static final int party_ic_master_level_0 = 2131690928;

    public static final int party_ic_master_level_1 = 2131690929;

    public static final int party_ic_master_level_2 = 2131690930;

    public static final int party_ic_master_level_3 = 2131690931;

    public static final int party_ic_master_level_4 = 2131690932;

    /**
     * party_ic_room_micro and party_ic_room_micro_close are adjacent at 2131690961 and 2131690962.
     * party_ic_room_msg follows at 2131690963 because "mic" sorts before "msg".
     */
    public static final int party_ic_room_micro = 2131690961;

    public static final int party_ic_room_micro_close = 2131690962;

    public static final int party_ic_room_msg = 2131690963;

    public static final int party_ic_start_label = 2131690978;

    public static final int share_code_bg = 2131691025;

    public static final int tip_chat_menu_icon = 2131691088;

    public static final int tip_chat_menu_text = 2131691089;

    /**
     * tip_circle_title at 2131691090 follows the two tip_chat_menu_ constants, because "ch" sorts
     * before "ci".
     */
    public static final int tip_circle_title = 2131691090;

    public static final int trend_flag_friend_empty = 2131691100;

    public static final int trend_ic_new_guide = 2131691119;

    public static final int trend_ic_topic_write = 2131691139;

    /**
     * trend_voice_wave_01 to _03 are consecutive, 2131691161 to 2131691163, so frame n is
     * 2131691161 + (n - 1). The zero padding keeps text and numeric order the same.
     */
    public static final int trend_voice_wave_01 = 2131691161;

    public static final int trend_voice_wave_02 = 2131691162;

    public static final int trend_voice_wave_03 = 2131691163;

    /**
     * The user_ block starts at 2131691181 with user_alive_bg. Its values run through 2131691310
     * at user_visitor_girl, with 2131691193 held by no field.
     */
    public static final int user_alive_bg = 2131691181;

    public static final int user_bg_love_empty = 2131691182;

    public static final int user_bg_love_empty_tip = 2131691183;

    public static final int user_bg_love_space = 2131691184;

    public static final int user_bg_medal_choice = 2131691185;

    public static final int user_bg_medal_table = 2131691186;

    public static final int user_bg_relation_cloudmap = 2131691187;

    public static final int user_bg_relation_guard = 2131691188;

    public static final int user_bg_relation_love = 2131691189;

    public static final int user_bg_relation_mentorship = 2131691190;

    public static final int user_btn_love_bless = 2131691191;

    public static final int user_btn_love_rank = 2131691192;

    public static final int user_cloud_bubble = 2131691194;

    public static final int user_cloud_empty_head = 2131691195;

    public static final int user_cloud_ic_top = 2131691196;

    public static final int user_confession_bg = 2131691197;

    public static final int user_confession_head = 2131691198;

    public static final int user_confession_note = 2131691199;

    public static final int user_confession_ring = 2131691200;

    public static final int user_contact_us = 2131691201;

    public static final int user_family_left = 2131691202;

    public static final int user_gift_no_people = 2131691203;

    public static final int user_gift_wall_bg = 2131691204;

    public static final int user_guard_bubble = 2131691205;

    public static final int user_guard_empty_head = 2131691206;

    public static final int user_guard_ic_top = 2131691207;

    public static final int user_guji_hold_medal = 2131691208;

    public static final int user_hide = 2131691209;

    public static final int user_high_relation = 2131691210;

    /**
     * The fifty-nine user_ic_ constants fill 2131691211 to 2131691269 with no hole, from
     * user_ic_activity to user_ic_withdraw.
     */
    public static final int user_ic_activity = 2131691211;

    public static final int user_ic_attention = 2131691212;

    public static final int user_ic_bag = 2131691213;

    public static final int user_ic_chat = 2131691214;

    public static final int user_ic_chat_guide = 2131691215;

    public static final int user_ic_cloud_bg = 2131691216;

    public static final int user_ic_cloud_tip = 2131691217;

    public static final int user_ic_cp_pencil_add = 2131691218;

    public static final int user_ic_dress_tip = 2131691219;

    public static final int user_ic_gift_bg = 2131691220;

    public static final int user_ic_gift_tip = 2131691221;

    public static final int user_ic_gift_wall_tip = 2131691222;

    public static final int user_ic_guard_tip = 2131691223;

    public static final int user_ic_limit = 2131691224;

    public static final int user_ic_love_add = 2131691225;

    public static final int user_ic_love_tip = 2131691226;

    public static final int user_ic_master_card = 2131691227;

    public static final int user_ic_master_tip = 2131691228;

    public static final int user_ic_match_left = 2131691229;

    public static final int user_ic_medal_tip = 2131691230;

    public static final int user_ic_no_edit = 2131691231;

    public static final int user_ic_no_guard = 2131691232;

    public static final int user_ic_no_love = 2131691233;

    public static final int user_ic_no_master = 2131691234;

    public static final int user_ic_other_set = 2131691235;

    public static final int user_ic_person_dress = 2131691236;

    public static final int user_ic_person_relation = 2131691237;

    public static final int user_ic_person_vip = 2131691238;

    public static final int user_ic_power = 2131691239;

    public static final int user_ic_question = 2131691240;

    public static final int user_ic_recharge = 2131691241;

    public static final int user_ic_save_ablum = 2131691242;

    public static final int user_ic_send_first = 2131691243;

    public static final int user_ic_send_gift = 2131691244;

    public static final int user_ic_setting_account = 2131691245;

    public static final int user_ic_setting_contact = 2131691246;

    public static final int user_ic_setting_favor = 2131691247;

    public static final int user_ic_setting_feedback = 2131691248;

    public static final int user_ic_setting_music = 2131691249;

    public static final int user_ic_setting_tag = 2131691250;

    public static final int user_ic_setting_teenager = 2131691251;

    public static final int user_ic_setting_update = 2131691252;

    public static final int user_ic_shopping = 2131691253;

    public static final int user_ic_sign_bg = 2131691254;

    public static final int user_ic_star_guide = 2131691255;

    public static final int user_ic_star_self = 2131691256;

    public static final int user_ic_tag_tip = 2131691257;

    public static final int user_ic_task_bg = 2131691258;

    public static final int user_ic_tip_level1 = 2131691259;

    public static final int user_ic_tip_level2 = 2131691260;

    public static final int user_ic_triangle = 2131691261;

    public static final int user_ic_triangle_white = 2131691262;

    public static final int user_ic_triangle_white_right = 2131691263;

    public static final int user_ic_un_attention = 2131691264;

    public static final int user_ic_un_chat = 2131691265;

    public static final int user_ic_union = 2131691266;

    public static final int user_ic_voice_left = 2131691267;

    public static final int user_ic_wall_seat = 2131691268;

    public static final int user_ic_withdraw = 2131691269;

    /**
     * The user_icon_ constants, 2131691270 to 2131691274, come after every user_ic_ name, because
     * '_' sorts before 'o' in "user_ic_" versus "user_ico".
     */
    public static final int user_icon_edit = 2131691270;

    public static final int user_icon_note = 2131691271;

    public static final int user_icon_setting = 2131691272;

    public static final int user_icon_sign = 2131691273;

    public static final int user_icon_task_bg = 2131691274;

    public static final int user_level_bg = 2131691275;

    public static final int user_light_gift_send = 2131691276;

    public static final int user_love_bubble = 2131691277;

    /**
     * user_love_e at 2131691278 sorts before user_love_edit and user_love_empty_head, at
     * 2131691279 and 2131691280, because a name sorts before any longer name it prefixes.
     */
    public static final int user_love_e = 2131691278;

    public static final int user_love_edit = 2131691279;

    public static final int user_love_empty_head = 2131691280;

    public static final int user_love_first = 2131691281;

    public static final int user_love_first_bg = 2131691282;

    public static final int user_love_heart = 2131691283;

    public static final int user_love_ic_top = 2131691284;

    public static final int user_love_l = 2131691285;

    public static final int user_love_left = 2131691286;

    public static final int user_love_o = 2131691287;

    public static final int user_love_rank = 2131691288;

    public static final int user_love_rank_bg = 2131691289;

    public static final int user_love_rank_top = 2131691290;

    public static final int user_love_second = 2131691291;

    public static final int user_love_third = 2131691292;

    public static final int user_love_top_bg = 2131691293;

    public static final int user_love_v = 2131691294;

    public static final int user_master_card = 2131691295;

    public static final int user_mentor_bubble = 2131691296;

    public static final int user_mentor_empty_head = 2131691297;

    public static final int user_mentor_ic_top = 2131691298;

    public static final int user_no_cloud = 2131691299;

    public static final int user_no_ring = 2131691300;

    public static final int user_note_bg = 2131691301;

    public static final int user_person_bg = 2131691302;

    public static final int user_ring_box = 2131691303;

    public static final int user_task_arrow = 2131691304;

    public static final int user_task_bg = 2131691305;

    public static final int user_task_era_experience = 2131691306;

    public static final int user_task_ic_ear = 2131691307;

    public static final int user_task_ic_has_award = 2131691308;

    /**
     * user_visitor_boy and user_visitor_girl are adjacent at 2131691309 and 2131691310, the last
     * values under the user_ prefix.
     */
    public static final int user_visitor_boy = 2131691309;

    public static final int user_visitor_girl = 2131691310;

    /**
     * The usr_ names come after every user_ name because "use" sorts before "usr". No field holds
     * 2131691312 or 2131691313, so usr_ic_location is 2131691314.
     */
    public static final int usr_dialog_voice_banner = 2131691311;

    public static final int usr_ic_location = 2131691314;

    public static final int usr_ic_new_suit = 2131691315;

    public static final int usr_ic_share_uid = 2131691316;

    public static final int usr_ic_star_for_send = 2131691317;

    public static final int usr_ic_star_yellow = 2131691318;

    public static final int usr_ic_star_yellow_mid = 2131691319;

    public static final int usr_ic_star_yellow_small = 2131691320;

    public static final int usr_idcard_share_tip = 2131691321;

    /**
     * usr_voice_wave_yellow_01 to _03 are consecutive, 2131691322 to 2131691324, and are
     * zero-padded like the trend_voice_wave_ series.
     */
    public static final int usr_voice_wave_yellow_01 = 2131691322;

    public static final int usr_voice_wave_yellow_02 = 2131691323;

    public static final int usr_voice_wave_yellow_03 = 2131691324;

    public static final int vip_ic_vip = 2131691342;

    /**
     * vip_normal_level_1 to _8 are consecutive, 2131691345 to 2131691352. vip_year_level_n is
     * vip_normal_level_n + 22; for example, level 5 is 2131691349 + 22 = 2131691371.
     */
    public static final int vip_normal_level_1 = 2131691345;

    public static final int vip_normal_level_2 = 2131691346;

    public static final int vip_normal_level_3 = 2131691347;

    public static final int vip_normal_level_4 = 2131691348;

    public static final int vip_normal_level_5 = 2131691349;

    public static final int vip_normal_level_6 = 2131691350;

    public static final int vip_normal_level_7 = 2131691351;

    public static final int vip_normal_level_8 = 2131691352;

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
     * wuli_watermark at 2131691376 is the highest value in the table, one above wave_ic_hot_fire.
     */
    public static final int wuli_watermark = 2131691376;

    /**
     * Private so that no other class can create an instance. Together with the final class and
     * static-only members, the type is reached only through its constants.
     */
    private R$mipmap() {}
}
