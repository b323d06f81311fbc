/*
 * Maps each named mipmap image to the int ID that Android resource lookups take; there is no logic
 * or state beyond these constants. Every field is a static final int set to a literal, so Java
 * treats it as a constant variable. A reading class gets the number fixed when that class is
 * compiled, a changed value reaches only recompiled callers, and any field can serve as a switch
 * case label. Down the listing each value exceeds the one before, and the names follow text order,
 * so suffixes run _1, _10, _11, _2. Related images therefore rarely share a fixed offset, and
 * callers should name each field rather than add to an ID.
 */
package com.brisavex.main;

/**
 * Holds the integer IDs of the mipmap resources for the com.brisavex.main package. Each value follows
 * the Android 0xPPTTEEEE layout: package byte, type byte, then entry index. Example: acc_bg_login
 * is 2131689474 = 0x7F0F0002, which is package 0x7F, type 0x0F and entry 2. All fields here share
 * the 0x7F0F prefix, so they all belong to one resource type.
 */
public final class R$mipmap {
  /**
   * Smallest value in the class, at entry 2. Every later field holds a larger ID, up to
   * wuli_watermark at entry 0x770, so these two fields bound the range of IDs this class defines.
   */
  public static final int acc_bg_login = 2131689474;

  /**
   * 2131689537 − 0x7F0F0000 (2131689472) = 65, so this is entry 0x41. The step from acc_bg_login
   * (entry 2) is 63, not 1. Fields that sit next to each other need not hold adjacent IDs, so the
   * next field's ID cannot be found by adding 1 to this one.
   */
  public static final int acc_ic_logo_with_text = 2131689537;

  /**
   * Entry 2131689550 − 2131689472 = 78 = 0x4E, one below anim_guji_loading_1 (0x4F). From here the
   * IDs run on in steps of 1 for a while. The jump at the previous field shows that such runs are
   * local and not a rule of the class.
   */
  public static final int acc_txt_wuli = 2131689550;

  /**
   * anim_guji_loading_1 to _4 hold entries 0x4F to 0x52 (2131689551 to 2131689554), one apart and
   * in suffix order. Frame n of this set is therefore 2131689551 + (n − 1); for n = 4 that gives
   * 2131689554, the value of anim_guji_loading_4. This arithmetic rests on these four values only.
   */
  public static final int anim_guji_loading_1 = 2131689551;

  public static final int anim_guji_loading_2 = 2131689552;

  public static final int anim_guji_loading_3 = 2131689553;

  public static final int anim_guji_loading_4 = 2131689554;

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

  /**
   * arrow_white_left and arrow_white_right are entries 0x6B and 0x6C (2131689579 − 2131689472 =
   * 107). They sit side by side because 'left' sorts just before 'right' with no other name
   * between them. arrow_black_left (2131689555) and arrow_right_black (2131689572) show that a
   * shared colour alone does not keep two arrows adjacent.
   */
  public static final int arrow_white_left = 2131689579;

  public static final int arrow_white_right = 2131689580;

  /**
   * Entry 109 = 0x6D, one above arrow_white_right. The banner_ and bg_ prefixes continue the same
   * run of IDs instead of starting at a fresh index.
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
   * bg_sky is entry 128 = 0x80 (2131689600 − 2131689472). Its longer relatives follow in text
   * order: bg_sky_blue3 comes before bg_sky_blue_4 because the digit 3 sorts before the
   * underscore, and the header_ names come after both.
   */
  public static final int bg_sky = 2131689600;

  public static final int bg_sky_blue3 = 2131689601;

  public static final int bg_sky_blue_4 = 2131689602;

  /**
   * header_1, header_11, header_3, header_4 and header_5 take 2131689603 to 2131689607 in that
   * order, so header_11 sits between header_1 and header_3. Picking a header by adding to header_1
   * gives the wrong image: header_1 + 2 = 2131689605 is header_3, and header_1 + 1 is header_11.
   */
  public static final int bg_sky_blue_header_1 = 2131689603;

  public static final int bg_sky_blue_header_11 = 2131689604;

  public static final int bg_sky_blue_header_3 = 2131689605;

  public static final int bg_sky_blue_header_4 = 2131689606;

  public static final int bg_sky_blue_header_5 = 2131689607;

  /**
   * Entry 136 = 0x88. bg_tip_popup (2131689609) and bg_tip_popup2 (2131689610) differ by 1 only
   * because no other name sorts between them, not because the trailing 2 is added to anything.
   */
  public static final int bg_splash_center = 2131689608;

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
   * comm_ic_add_purple is entry 146 = 0x92 (2131689618 − 2131689472). The comm_ fields from here
   * to comm_love_line_light (entry 160) form one run of 15 consecutive IDs, ending just before the
   * dress_ names.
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
   * dress_bg_back_forward_action opens the dress_ names at entry 161 = 0xA1. The dress_ block runs
   * to dress_img_virtual_image_preview_tips at 2131689724 (entry 252), and the family_ names start
   * at the very next ID.
   */
  public static final int dress_bg_back_forward_action = 2131689633;

  public static final int dress_bg_flash_sale_header = 2131689634;

  public static final int dress_bg_item_tag_dark_blue = 2131689635;

  public static final int dress_bg_item_tag_light_blue = 2131689636;

  public static final int dress_bg_item_tag_orange = 2131689637;

  public static final int dress_bg_item_tag_pink = 2131689638;

  public static final int dress_bg_item_tag_purple = 2131689639;

  public static final int dress_bg_pray_view = 2131689640;

  /**
   * dress_body_empty_boy and dress_body_empty_girl are entries 169 and 170 (0xA9 and 0xAA). The
   * male and female body images below do not follow one shared offset. with_dress_female is
   * 2131689643, with_dress_male is 2131689644 and without_dress_arm_female is 2131689645, so each
   * one must be picked by name.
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
   * Each back/forward action icon comes as a disable and enable pair, and within each pair the
   * disable ID is one less. Back is 2131689649/2131689650 and forward is 2131689656/2131689657.
   * The pairs are 7 apart, not 2, because the names from dress_ic_black_add to dress_ic_eighteen
   * sort between them.
   */
  public static final int dress_ic_back_action_disable = 2131689649;

  public static final int dress_ic_back_action_enable = 2131689650;

  public static final int dress_ic_black_add = 2131689651;

  public static final int dress_ic_buy = 2131689652;

  public static final int dress_ic_check = 2131689653;

  public static final int dress_ic_clear_dress = 2131689654;

  public static final int dress_ic_eighteen = 2131689655;

  public static final int dress_ic_forward_action_disable = 2131689656;

  public static final int dress_ic_forward_action_enable = 2131689657;

  public static final int dress_ic_item_cover = 2131689658;

  public static final int dress_ic_item_tag_new = 2131689659;

  public static final int dress_ic_item_tag_sex_female = 2131689660;

  public static final int dress_ic_item_tag_sex_male = 2131689661;

  public static final int dress_ic_item_tag_vip = 2131689662;

  public static final int dress_ic_item_vip_try_on = 2131689663;

  public static final int dress_ic_lock = 2131689664;

  public static final int dress_ic_month_limit_bag = 2131689665;

  /**
   * dress_ic_open_vip1 to vip12 sort as text: vip1 (2131689666, entry 0xC2), then vip10, vip11,
   * vip12, then vip2 (2131689670). So vip2 is vip1 + 4, and a caller holding a level number must
   * map it to a field by name.
   */
  public static final int dress_ic_open_vip1 = 2131689666;

  public static final int dress_ic_open_vip10 = 2131689667;

  public static final int dress_ic_open_vip11 = 2131689668;

  public static final int dress_ic_open_vip12 = 2131689669;

  /**
   * From vip2 to vip9 the IDs run from 2131689670 to 2131689677 with no gaps, so level n for n
   * from 2 to 9 is 2131689670 + (n − 2). Level 5 gives 2131689673, which is dress_ic_open_vip5.
   * Levels 1, 10, 11 and 12 fall outside this formula.
   */
  public static final int dress_ic_open_vip2 = 2131689670;

  public static final int dress_ic_open_vip3 = 2131689671;

  public static final int dress_ic_open_vip4 = 2131689672;

  public static final int dress_ic_open_vip5 = 2131689673;

  public static final int dress_ic_open_vip6 = 2131689674;

  public static final int dress_ic_open_vip7 = 2131689675;

  public static final int dress_ic_open_vip8 = 2131689676;

  public static final int dress_ic_open_vip9 = 2131689677;

  public static final int dress_ic_pray_animation_center = 2131689678;

  public static final int dress_ic_pray_arrow_back = 2131689679;

  public static final int dress_ic_pray_arrow_left = 2131689680;

  public static final int dress_ic_pray_arrow_right = 2131689681;

  public static final int dress_ic_pray_entrance = 2131689682;

  public static final int dress_ic_pray_entrance_shadow = 2131689683;

  public static final int dress_ic_pray_pool_detail = 2131689684;

  public static final int dress_ic_pray_pool_has = 2131689685;

  public static final int dress_ic_pray_tag_delicate = 2131689686;

  public static final int dress_ic_pray_tag_gorgeous = 2131689687;

  public static final int dress_ic_pray_ticket = 2131689688;

  public static final int dress_ic_publish_trend = 2131689689;

  public static final int dress_ic_purchase_num = 2131689690;

  public static final int dress_ic_random_recommend = 2131689691;

  public static final int dress_ic_save_suit = 2131689692;

  public static final int dress_ic_screen_black = 2131689693;

  public static final int dress_ic_share_suit = 2131689694;

  public static final int dress_ic_suites_shop = 2131689695;

  public static final int dress_ic_tab_custom_suite = 2131689696;

  public static final int dress_ic_tab_my_suit_cheched = 2131689697;

  public static final int dress_ic_tab_my_suit_default = 2131689698;

  /**
   * Entry 227 = 0xE3 (2131689699 − 2131689472). dress_ic_virtual_image_preview and
   * dress_img_virtual_image_preview_tips are 25 IDs apart, because every dress_ic_ name sorts
   * before every dress_img_ name.
   */
  public static final int dress_ic_virtual_image_preview = 2131689699;

  public static final int dress_img_default_background_large = 2131689700;

  public static final int dress_img_face_default_female = 2131689701;

  public static final int dress_img_face_default_male = 2131689702;

  public static final int dress_img_flash_sale_header = 2131689703;

  public static final int dress_img_flip_card_cover = 2131689704;

  public static final int dress_img_free_fetch_new_dress = 2131689705;

  public static final int dress_img_hair_default_female = 2131689706;

  public static final int dress_img_hair_default_male = 2131689707;

  public static final int dress_img_month_limited_content = 2131689708;

  public static final int dress_img_month_limited_offer_header = 2131689709;

  public static final int dress_img_pray_animation_bottom = 2131689710;

  public static final int dress_img_pray_animation_rotate = 2131689711;

  public static final int dress_img_pray_continu = 2131689712;

  public static final int dress_img_pray_go_dress = 2131689713;

  public static final int dress_img_pray_interface_banner = 2131689714;

  public static final int dress_img_pray_my_pray = 2131689715;

  /**
   * The four draw images dress_img_pray_one, one_ticket, ten and ten_ticket hold 2131689716 to
   * 2131689719 (entries 0xF4 to 0xF7). Each _ticket ID is its plain ID + 1, and the ten pair is
   * the one pair + 2.
   */
  public static final int dress_img_pray_one = 2131689716;

  public static final int dress_img_pray_one_ticket = 2131689717;

  public static final int dress_img_pray_ten = 2131689718;

  public static final int dress_img_pray_ten_ticket = 2131689719;

  public static final int dress_img_trousers_default_female = 2131689720;

  public static final int dress_img_trousers_default_male = 2131689721;

  public static final int dress_img_underwear_default_female = 2131689722;

  public static final int dress_img_underwear_default_male = 2131689723;

  public static final int dress_img_virtual_image_preview_tips = 2131689724;

  /**
   * family_add_batches is entry 253 = 0xFD, two below the point where the entry part needs a
   * second byte.
   */
  public static final int family_add_batches = 2131689725;

  public static final int family_arrow_down = 2131689726;

  /**
   * Entry 255 = 0xFF, the largest entry that fits in the low byte alone.
   */
  public static final int family_arrow_up = 2131689727;

  /**
   * Entry 256: 0x7F0F00FF + 1 = 0x7F0F0100 (2131689728). The entry is a 16-bit field, so the carry
   * moves into the third byte and the 0x0F type byte stays unchanged. Masking with id & 0xFF would
   * yield 0 here; id & 0xFFFF yields the entry, 256.
   */
  public static final int family_btn_call = 2131689728;

  public static final int family_btn_called = 2131689729;

  public static final int family_btn_chat = 2131689730;

  public static final int family_btn_close_publish = 2131689731;

  public static final int family_btn_publish = 2131689732;

  public static final int family_btn_rank = 2131689733;

  public static final int family_btn_setting = 2131689734;

  public static final int family_btn_shop = 2131689735;

  public static final int family_btn_vault = 2131689736;

  public static final int family_btn_welcome = 2131689737;

  public static final int family_change_batch = 2131689738;

  public static final int family_choice_color = 2131689739;

  public static final int family_choose_pic = 2131689740;

  public static final int family_create_add_pic = 2131689741;

  public static final int family_create_color = 2131689742;

  public static final int family_create_progress = 2131689743;

  public static final int family_detail_ic_pick_pressed = 2131689744;

  public static final int family_expand_reception = 2131689745;

  public static final int family_flag_empty_family = 2131689746;

  public static final int family_hang_up = 2131689747;

  public static final int family_ic_alarm = 2131689748;

  public static final int family_ic_guji_sahua = 2131689749;

  public static final int family_ic_menu_case = 2131689750;

  public static final int family_ic_menu_checked = 2131689751;

  public static final int family_ic_menu_normal = 2131689752;

  public static final int family_ic_new_announce = 2131689753;

  public static final int family_ic_num_triangle = 2131689754;

  public static final int family_ic_pick = 2131689755;

  public static final int family_ic_pick_big = 2131689756;

  public static final int family_ic_pick_pressed = 2131689757;

  /**
   * family_ic_pk_rank_default, first, second and third are 2131689758 to 2131689761. 'default'
   * sorts first, so the default badge sits one below the first-place badge, and place p from 1 to
   * 3 is 2131689758 + p; p = 3 gives 2131689761.
   */
  public static final int family_ic_pk_rank_default = 2131689758;

  public static final int family_ic_pk_rank_first = 2131689759;

  public static final int family_ic_pk_rank_second = 2131689760;

  public static final int family_ic_pk_rank_third = 2131689761;

  /**
   * The plain rank badges run default, second, third, top at 2131689762 to 2131689765. Here 'top'
   * sorts last, so the formula for the pk_ badges above does not carry over: 2131689762 + 1 is
   * second, and the top badge is + 3.
   */
  public static final int family_ic_rank_default = 2131689762;

  public static final int family_ic_rank_second = 2131689763;

  public static final int family_ic_rank_third = 2131689764;

  public static final int family_ic_rank_top = 2131689765;

  /**
   * Entry 2131689767 − 2131689472 = 295 = 0x127, while family_ic_rank_top just above is 0x125. No
   * field in this class holds 0x7F0F0126, so an ID obtained by stepping from a field may match no
   * constant here.
   */
  public static final int family_ic_upgrade = 2131689767;

  public static final int family_ic_welcome = 2131689768;

  public static final int family_manager_checked = 2131689769;

  public static final int family_manager_unchecked = 2131689770;

  public static final int family_pk_ic_add = 2131689771;

  public static final int family_shrink_reception = 2131689772;

  public static final int family_tag_essence = 2131689773;

  public static final int family_tag_holder = 2131689774;

  public static final int family_task_bg = 2131689775;

  public static final int family_task_mark = 2131689776;

  public static final int family_title_permission = 2131689777;

  public static final int family_title_setting = 2131689778;

  /**
   * flag_era_level_upgrade, at entry 307 = 0x133, is the only name with the flag_ prefix. It sits
   * between family_title_setting (0x132) and float_bg_dress_pray_award (0x134).
   */
  public static final int flag_era_level_upgrade = 2131689779;

  public static final int float_bg_dress_pray_award = 2131689780;

  public static final int float_bg_gift_expensive = 2131689781;

  public static final int float_bg_magic_award = 2131689782;

  public static final int float_btn_go_magic = 2131689783;

  public static final int float_btn_go_pray = 2131689784;

  public static final int float_btn_see = 2131689785;

  /**
   * fund_bg_magic_award_title opens the fund_ names at entry 314 = 0x13A. The block runs to
   * fund_vip_flag_wingman at 2131689851 (entry 379).
   */
  public static final int fund_bg_magic_award_title = 2131689786;

  public static final int fund_bg_magic_body = 2131689787;

  public static final int fund_bg_magic_buy_title = 2131689788;

  public static final int fund_bg_magic_dialog = 2131689789;

  public static final int fund_bg_magic_draw_result = 2131689790;

  public static final int fund_bg_magic_front = 2131689791;

  public static final int fund_bg_magic_more_title = 2131689792;

  public static final int fund_bg_magic_rank_title = 2131689793;

  public static final int fund_bg_my_pray_suite = 2131689794;

  public static final int fund_bg_vip_header = 2131689795;

  public static final int fund_btn_magic_draw = 2131689796;

  public static final int fund_btn_magic_draw_pressed = 2131689797;

  public static final int fund_btn_magic_ensure = 2131689798;

  public static final int fund_entrance_ic_dress_pray = 2131689799;

  public static final int fund_entrance_ic_era = 2131689800;

  public static final int fund_entrance_ic_gift_exchange = 2131689801;

  public static final int fund_entrance_ic_gift_package = 2131689802;

  public static final int fund_entrance_ic_magic_ball = 2131689803;

  public static final int fund_entrance_ic_magic_vs = 2131689804;

  public static final int fund_flag_verify_party = 2131689805;

  public static final int fund_ic_gift_package_switch = 2131689806;

  public static final int fund_ic_magic_add = 2131689807;

  public static final int fund_ic_magic_add_disable = 2131689808;

  public static final int fund_ic_magic_backpack = 2131689809;

  public static final int fund_ic_magic_ball = 2131689810;

  public static final int fund_ic_magic_ball_normal = 2131689811;

  public static final int fund_ic_magic_buy_num = 2131689812;

  /**
   * fund_ic_magic_buy_num and its _1, _10 and _100 forms are 2131689812 to 2131689815 (entries
   * 0x154 to 0x157). Here text order and numeric order agree, because each suffix is a prefix of
   * the next: 1, 10, 100.
   */
  public static final int fund_ic_magic_buy_num_1 = 2131689813;

  public static final int fund_ic_magic_buy_num_10 = 2131689814;

  public static final int fund_ic_magic_buy_num_100 = 2131689815;

  public static final int fund_ic_magic_card = 2131689816;

  public static final int fund_ic_magic_indicator = 2131689817;

  public static final int fund_ic_magic_minus = 2131689818;

  public static final int fund_ic_magic_minus_disable = 2131689819;

  public static final int fund_ic_magic_plus = 2131689820;

  public static final int fund_ic_magic_rank_top = 2131689821;

  public static final int fund_ic_magic_sound_close = 2131689822;

  public static final int fund_ic_magic_sound_open = 2131689823;

  /**
   * fund_ic_month_card_200 (2131689824) and fund_ic_week_card_200 (2131689826) are two apart, with
   * fund_ic_recharge_checked between them, so the month and week cards share no +1 link.
   */
  public static final int fund_ic_month_card_200 = 2131689824;

  public static final int fund_ic_recharge_checked = 2131689825;

  public static final int fund_ic_week_card_200 = 2131689826;

  /**
   * fund_ico_voice_close and _open are 2131689827 and 2131689828. They sort after every fund_ic_
   * name because, after 'ic', the letter o comes after the underscore.
   */
  public static final int fund_ico_voice_close = 2131689827;

  public static final int fund_ico_voice_open = 2131689828;

  public static final int fund_id_name = 2131689829;

  public static final int fund_pic_front = 2131689830;

  public static final int fund_shop_ic_backpack = 2131689831;

  public static final int fund_txt_magic_award_expensive = 2131689832;

  public static final int fund_txt_magic_buy = 2131689833;

  public static final int fund_txt_magic_get = 2131689834;

  public static final int fund_txt_magic_record = 2131689835;

  public static final int fund_txt_magic_rule = 2131689836;

  public static final int fund_txt_magic_today = 2131689837;

  public static final int fund_txt_magic_yesterday = 2131689838;

  public static final int fund_vip_flag_avatar = 2131689839;

  public static final int fund_vip_flag_dress = 2131689840;

  public static final int fund_vip_flag_edit_relation = 2131689841;

  public static final int fund_vip_flag_mask = 2131689842;

  public static final int fund_vip_flag_match = 2131689843;

  public static final int fund_vip_flag_paper_plane = 2131689844;

  public static final int fund_vip_flag_price = 2131689845;

  public static final int fund_vip_flag_red = 2131689846;

  public static final int fund_vip_flag_relation_cloud = 2131689847;

  public static final int fund_vip_flag_respected = 2131689848;

  public static final int fund_vip_flag_temp_chat = 2131689849;

  public static final int fund_vip_flag_view = 2131689850;

  public static final int fund_vip_flag_wingman = 2131689851;

  /**
   * gift_img_tips_click_count (entry 380 = 0x17C) and gift_img_tips_send_gift (381) are the only
   * gift_ names, wedged between the fund_ and home_ runs.
   */
  public static final int gift_img_tips_click_count = 2131689852;

  public static final int gift_img_tips_send_gift = 2131689853;

  /**
   * home_bg_match_hand_left is entry 382 = 0x17E. The home_ block runs to
   * home_tip_guji_hand_right_up at 2131689956 (entry 484).
   */
  public static final int home_bg_match_hand_left = 2131689854;

  public static final int home_btn_match_filter = 2131689855;

  public static final int home_btn_rank = 2131689856;

  public static final int home_btn_to_pk = 2131689857;

  public static final int home_btn_to_store = 2131689858;

  /**
   * home_business_anim_1 is entry 387 = 0x183, and the next field in the listing is _11, not _2.
   * The frames sort as text, so _1, _11, _12, _13, _14, _16 and so on fill 2131689859 upward, and
   * _2 only arrives at 2131689868.
   */
  public static final int home_business_anim_1 = 2131689859;

  public static final int home_business_anim_11 = 2131689860;

  public static final int home_business_anim_12 = 2131689861;

  public static final int home_business_anim_13 = 2131689862;

  public static final int home_business_anim_14 = 2131689863;

  public static final int home_business_anim_16 = 2131689864;

  public static final int home_business_anim_17 = 2131689865;

  public static final int home_business_anim_18 = 2131689866;

  public static final int home_business_anim_19 = 2131689867;

  /**
   * Frame _2 is entry 396 = 0x18C. Going from _1 to _2 by number is a jump of 9 IDs, and the ID
   * after _2 (2131689869) is _21. A frame list in numeric order therefore has to be written out by
   * name, field by field.
   */
  public static final int home_business_anim_2 = 2131689868;

  public static final int home_business_anim_21 = 2131689869;

  public static final int home_business_anim_22 = 2131689870;

  public static final int home_business_anim_23 = 2131689871;

  public static final int home_business_anim_24 = 2131689872;

  public static final int home_business_anim_26 = 2131689873;

  public static final int home_business_anim_27 = 2131689874;

  public static final int home_business_anim_28 = 2131689875;

  public static final int home_business_anim_29 = 2131689876;

  public static final int home_business_anim_3 = 2131689877;

  public static final int home_business_anim_31 = 2131689878;

  public static final int home_business_anim_32 = 2131689879;

  public static final int home_business_anim_33 = 2131689880;

  public static final int home_business_anim_34 = 2131689881;

  public static final int home_business_anim_4 = 2131689882;

  public static final int home_business_anim_44 = 2131689883;

  public static final int home_business_anim_46 = 2131689884;

  public static final int home_business_anim_47 = 2131689885;

  public static final int home_business_anim_48 = 2131689886;

  public static final int home_business_anim_49 = 2131689887;

  public static final int home_business_anim_51 = 2131689888;

  public static final int home_business_anim_6 = 2131689889;

  public static final int home_business_anim_7 = 2131689890;

  public static final int home_business_anim_8 = 2131689891;

  public static final int home_business_anim_9 = 2131689892;

  public static final int home_card_trend_voice = 2131689893;

  public static final int home_ic_card_dot = 2131689894;

  public static final int home_ic_match_close = 2131689895;

  public static final int home_ic_match_not_recommend = 2131689896;

  public static final int home_ic_match_recommend = 2131689897;

  public static final int home_ic_new_flag = 2131689898;

  public static final int home_ic_online_green = 2131689899;

  public static final int home_ic_open_persimmon = 2131689900;

  /**
   * Each bottom-tab icon pairs a plain ID with a _checked ID one higher: find
   * 2131689901/2131689902, home 2131689903/2131689904, msg 2131689905/2131689906 and party
   * 2131689907/2131689908. For those tabs, checked = plain + 1.
   */
  public static final int home_ic_tab_find = 2131689901;

  public static final int home_ic_tab_find_checked = 2131689902;

  public static final int home_ic_tab_home = 2131689903;

  public static final int home_ic_tab_home_checked = 2131689904;

  public static final int home_ic_tab_msg = 2131689905;

  public static final int home_ic_tab_msg_checked = 2131689906;

  public static final int home_ic_tab_party = 2131689907;

  public static final int home_ic_tab_party_checked = 2131689908;

  /**
   * home_ic_tab_refresh (2131689909) has no _checked partner and sits between the party pair and
   * the user pair. So home_ic_tab_user is 2131689910 and user_checked is 2131689911. The +1 rule
   * holds within each pair, but the pairs are not evenly spaced.
   */
  public static final int home_ic_tab_refresh = 2131689909;

  public static final int home_ic_tab_user = 2131689910;

  public static final int home_ic_tab_user_checked = 2131689911;

  public static final int home_img_bubble_1 = 2131689912;

  public static final int home_img_bubble_2 = 2131689913;

  public static final int home_img_bubble_3 = 2131689914;

  /**
   * home_img_card_1 (2131689915) is followed by _10, then _2 to _7 (2131689917 to 2131689922),
   * then _9 and _9_heart. Card n for n from 2 to 7 is 2131689917 + (n − 2). The worded cards
   * (family, love, market and so on) continue after _9_heart in text order.
   */
  public static final int home_img_card_1 = 2131689915;

  public static final int home_img_card_10 = 2131689916;

  public static final int home_img_card_2 = 2131689917;

  public static final int home_img_card_3 = 2131689918;

  public static final int home_img_card_4 = 2131689919;

  public static final int home_img_card_5 = 2131689920;

  public static final int home_img_card_6 = 2131689921;

  public static final int home_img_card_7 = 2131689922;

  public static final int home_img_card_9 = 2131689923;

  public static final int home_img_card_9_heart = 2131689924;

  public static final int home_img_card_family = 2131689925;

  public static final int home_img_card_love = 2131689926;

  public static final int home_img_card_market = 2131689927;

  public static final int home_img_card_masque = 2131689928;

  public static final int home_img_card_party = 2131689929;

  public static final int home_img_card_plane = 2131689930;

  public static final int home_img_card_rank = 2131689931;

  public static final int home_launch_one_year_long = 2131689932;

  public static final int home_logo_title_big = 2131689933;

  /**
   * home_match_guji_1, _10, _11, _13, _15, _5 and _7 take 2131689934 to 2131689940 in that text
   * order, so _5 (2131689939) has a higher ID than _15. A sequence of these images must list the
   * fields in the frame order it needs.
   */
  public static final int home_match_guji_1 = 2131689934;

  public static final int home_match_guji_10 = 2131689935;

  public static final int home_match_guji_11 = 2131689936;

  public static final int home_match_guji_13 = 2131689937;

  public static final int home_match_guji_15 = 2131689938;

  public static final int home_match_guji_5 = 2131689939;

  public static final int home_match_guji_7 = 2131689940;

  /**
   * The home_match_guji_hand_ frames follow the same text order: _1, _11, _13, _15, _17, _19, _24,
   * _5 and _9 hold 2131689941 to 2131689949.
   */
  public static final int home_match_guji_hand_1 = 2131689941;

  public static final int home_match_guji_hand_11 = 2131689942;

  public static final int home_match_guji_hand_13 = 2131689943;

  public static final int home_match_guji_hand_15 = 2131689944;

  public static final int home_match_guji_hand_17 = 2131689945;

  public static final int home_match_guji_hand_19 = 2131689946;

  public static final int home_match_guji_hand_24 = 2131689947;

  public static final int home_match_guji_hand_5 = 2131689948;

  public static final int home_match_guji_hand_9 = 2131689949;

  public static final int home_tip_btn_circle = 2131689950;

  public static final int home_tip_btn_circle_small = 2131689951;

  public static final int home_tip_btn_rectangle = 2131689952;

  public static final int home_tip_btn_square = 2131689953;

  public static final int home_tip_guji_hand_left_only = 2131689954;

  public static final int home_tip_guji_hand_right = 2131689955;

  public static final int home_tip_guji_hand_right_up = 2131689956;

  /**
   * ic_add_album opens the long ic_ block at entry 485 = 0x1E5 (2131689957 − 2131689472). The
   * block ends at ic_white_currency, 2131690354, so its names span entries 485 to 882.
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

  /**
   * ic_check_hook is 2131689999 and ic_check_hooked is 2131690000. The decimal form rolls over,
   * but in hex this is just entry 0x20F followed by 0x210. The decimal digits of an ID carry no
   * field boundaries; only the hex split into package, type and entry does.
   */
  public static final int ic_check_hook = 2131689999;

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

  public static final int ic_close_red = 2131690020;

  public static final int ic_close_trans_circle = 2131690021;

  public static final int ic_close_transparent = 2131690022;

  public static final int ic_close_transparent_small = 2131690023;

  public static final int ic_close_trend = 2131690024;

  public static final int ic_close_white = 2131690025;

  public static final int ic_close_white_circle = 2131690026;

  public static final int ic_close_white_corner_right = 2131690027;

  public static final int ic_comment_black = 2131690028;

  public static final int ic_comment_blue = 2131690029;

  public static final int ic_comment_blue_photo = 2131690030;

  public static final int ic_comment_gray = 2131690031;

  public static final int ic_comment_white = 2131690032;

  public static final int ic_comment_white_photo = 2131690033;

  public static final int ic_controller_easy_photos = 2131690034;

  public static final int ic_copy_black_48 = 2131690035;

  public static final int ic_cover_add = 2131690036;

  public static final int ic_cycle_all = 2131690037;

  public static final int ic_cycle_single = 2131690038;

  public static final int ic_dash_white_18 = 2131690039;

  /**
   * ic_default_avatar is entry 568 = 0x238 (2131690040 − 2131689472). Its variants _bg, _empty and
   * _multi follow at +1, +2 and +3, and ic_default_guji follows at +4, because the avatar_ names
   * sort before 'guji'.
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
   * ic_exp_max (2131690066) comes before ic_exp_min (2131690067) because 'max' sorts before 'min',
   * so the max icon is one below the min icon.
   */
  public static final int ic_exp_max = 2131690066;

  public static final int ic_exp_min = 2131690067;

  public static final int ic_expand_trans = 2131690068;

  public static final int ic_eye_open = 2131690069;

  public static final int ic_family_default_avatar = 2131690070;

  public static final int ic_family_right_arrow = 2131690071;

  public static final int ic_favor_black = 2131690072;

  public static final int ic_favor_pink = 2131690073;

  /**
   * ic_float_magic_entry is entry 602 = 0x25A and ic_floating_logo is the next ID. 'float_' sorts
   * before 'floating' because the underscore (0x5F) is below 'i' (0x69).
   */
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
   * ic_grade_level1_small to level6_small hold 2131690087 to 2131690092 (entries 0x267 to 0x26C),
   * and ic_grade_lv1 to lv6 follow at 2131690093 to 2131690098. For grade g from 1 to 6, the small
   * icon is 2131690086 + g and the lv icon is that value + 6; g = 4 gives 2131690090 and
   * 2131690096.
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

  public static final int ic_hook_1 = 2131690111;

  public static final int ic_hot_level_second = 2131690112;

  public static final int ic_hot_level_third = 2131690113;

  public static final int ic_hot_level_top = 2131690114;

  public static final int ic_im_wuli_id = 2131690115;

  public static final int ic_img_load_fail = 2131690116;

  public static final int ic_increase_icon = 2131690117;

  public static final int ic_info_master = 2131690118;

  public static final int ic_info_white = 2131690119;

  public static final int ic_input_send_up = 2131690120;

  /**
   * The invite buttons pair a plain ID with a _right ID one higher: btn_1 2131690121/2131690122
   * and btn_2 2131690123/2131690124. Button 2 is button 1 + 2.
   */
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
   * ic_loading01 to ic_loading04 are entries 0x29A to 0x29D (2131690138 to 2131690141). The
   * two-digit suffixes keep text order equal to frame order, so frame n is 2131690137 + n for n
   * from 1 to 4.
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
   * ic_medal_new_master_0_min to _5_min are 2131690159 to 2131690164 (entries 0x2AF to 0x2B4).
   * Single-digit suffixes keep numeric order, so level l from 0 to 5 is 2131690159 + l; l = 5
   * gives 2131690164.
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

  public static final int ic_no_mask_particle_1 = 2131690187;

  public static final int ic_no_mask_particle_2 = 2131690188;

  public static final int ic_no_mask_particle_3 = 2131690189;

  public static final int ic_no_mask_particle_4 = 2131690190;

  public static final int ic_no_sex = 2131690191;

  public static final int ic_no_sex_gray = 2131690192;

  public static final int ic_no_vip = 2131690193;

  public static final int ic_no_vip_gray = 2131690194;

  /**
   * ic_num_yellow_0 to _9 run from 2131690195 to 2131690204 (entries 0x2D3 to 0x2DC) in digit
   * order. A digit d from 0 to 9 maps to 2131690195 + d; d = 7 gives 2131690202, which is
   * ic_num_yellow_7. A negative d, or a d above 10, lands on a field with a different name.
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

  /**
   * ic_num_yellow_x is 2131690205, exactly ic_num_yellow_0 + 10. A lookup by offset that is given
   * 10 therefore returns this icon rather than failing, so any range check on the digit must
   * happen before the addition.
   */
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
   * ic_planet_0 to _2 are 2131690214 to 2131690216 (entries 0x2E6 to 0x2E8), so index i from 0 to
   * 2 maps to 2131690214 + i. The two yellow planet icons follow at +3 and +4.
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
   * The ranking badges alternate plain and _border forms: no1 is 2131690248, no1_border
   * 2131690249, no2 2131690250, and so on up to no3_border at 2131690253. Badge n is 2131690248 +
   * 2(n − 1) and its border is one more; n = 3 gives 2131690252 and 2131690253.
   */
  public static final int ic_ranking_list_no1 = 2131690248;

  public static final int ic_ranking_list_no1_border = 2131690249;

  public static final int ic_ranking_list_no2 = 2131690250;

  public static final int ic_ranking_list_no2_border = 2131690251;

  public static final int ic_ranking_list_no3 = 2131690252;

  public static final int ic_ranking_list_no3_border = 2131690253;

  /**
   * The four star icons sort as highlight, light, tiny_checked, tiny_default (2131690254 to
   * 2131690257). In the tiny pair, checked comes before default, so the checked tiny star has the
   * lower ID.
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

  /**
   * ic_refresh_gray is entry 795 = 0x31B. The next field, ic_report, is entry 806 = 0x326
   * (2131690278), a step of 11, and no field of this class holds an ID in between.
   */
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

  /**
   * The sex icons sort by their next word: ic_sex_man_max is 2131690290, then the four tiny_ forms
   * (gray_man, gray_woman, man, woman at 2131690291 to 2131690294), then woman_circle and
   * woman_max. The man and woman _max icons are therefore 6 apart.
   */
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

  public static final int ic_shop_limit_jinbi_l1 = 2131690309;

  public static final int ic_shop_limit_jinbi_l2 = 2131690310;

  public static final int ic_shop_recharge_add = 2131690311;

  public static final int ic_shutdown_gray = 2131690312;

  public static final int ic_sign_award_diamon_max = 2131690313;

  public static final int ic_sky_meteor = 2131690314;

  public static final int ic_sky_meteor2 = 2131690315;

  public static final int ic_sky_star = 2131690316;

  public static final int ic_sliding_white = 2131690317;

  public static final int ic_small_person = 2131690318;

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
   * ic_voice_wave_black_1 to _3 are 2131690339 to 2131690341, and the white set follows at
   * 2131690342 to 2131690344. Frame n of the white set is its black frame + 3; n = 2 gives
   * 2131690340 and 2131690343.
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
   * ic_wave_anim_1 to _4 are entries 0x36C to 0x36F (2131690348 to 2131690351). With one-digit
   * suffixes, frame n is 2131690347 + n.
   */
  public static final int ic_wave_anim_1 = 2131690348;

  public static final int ic_wave_anim_2 = 2131690349;

  public static final int ic_wave_anim_3 = 2131690350;

  public static final int ic_wave_anim_4 = 2131690351;

  public static final int ic_wechat = 2131690352;

  public static final int ic_wechat_black_tiny = 2131690353;

  public static final int ic_white_currency = 2131690354;

  /**
   * img_coin_award_gold_bg_one opens the img_ names at entry 883 = 0x373. 'one' sorts before
   * 'two', so each _one/_two pair here is one apart: gold_bg is 2131690355/2131690356 and num_bg
   * is 2131690357/2131690358.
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
   * inter_ic_dialog_bg is entry 896 = 0x380 (2131690368 − 2131689472). The seven inter_ic_dialog_
   * icons run to 2131690374, and interact_bg_1 follows directly because 'inter_' sorts before
   * 'interact'.
   */
  public static final int inter_ic_dialog_bg = 2131690368;

  public static final int inter_ic_dialog_managers = 2131690369;

  public static final int inter_ic_dialog_more = 2131690370;

  public static final int inter_ic_dialog_notice = 2131690371;

  public static final int inter_ic_dialog_report = 2131690372;

  public static final int inter_ic_dialog_setting = 2131690373;

  public static final int inter_ic_dialog_share = 2131690374;

  /**
   * interact_bg_1 to _4 are entries 0x387 to 0x38A. Background n is 2131690374 + n, so n = 4 gives
   * 2131690378.
   */
  public static final int interact_bg_1 = 2131690375;

  public static final int interact_bg_2 = 2131690376;

  public static final int interact_bg_3 = 2131690377;

  public static final int interact_bg_4 = 2131690378;

  /**
   * line_content_mengceng is entry 907 = 0x38B. The next field, mask_apply_success, is entry 919 =
   * 0x397 (2131690391), a step of 12 with no field of this class in between.
   */
  public static final int line_content_mengceng = 2131690379;

  public static final int mask_apply_success = 2131690391;

  public static final int mask_bg_ktv_empty = 2131690392;

  public static final int mask_bg_score_number = 2131690393;

  public static final int mask_bg_setting = 2131690394;

  public static final int mask_bg_switch = 2131690395;

  public static final int mask_bg_topic_act = 2131690396;

  public static final int mask_bg_topic_custom = 2131690397;

  public static final int mask_bg_topic_draw = 2131690398;

  public static final int mask_bg_topic_song = 2131690399;

  public static final int mask_bg_topic_truth = 2131690400;

  public static final int mask_boy_choice = 2131690401;

  public static final int mask_btn_favor_heart = 2131690402;

  public static final int mask_btn_give_up = 2131690403;

  public static final int mask_btn_topic_act = 2131690404;

  public static final int mask_btn_topic_custom = 2131690405;

  public static final int mask_btn_topic_draw = 2131690406;

  public static final int mask_btn_topic_song = 2131690407;

  public static final int mask_btn_topic_truth = 2131690408;

  public static final int mask_chat_check = 2131690409;

  public static final int mask_chat_uncheck = 2131690410;

  public static final int mask_cp_check = 2131690411;

  public static final int mask_cp_uncheck = 2131690412;

  public static final int mask_detective_check = 2131690413;

  public static final int mask_detective_uncheck = 2131690414;

  public static final int mask_draw_check = 2131690415;

  public static final int mask_draw_uncheck = 2131690416;

  public static final int mask_girl_choice = 2131690417;

  public static final int mask_guide_swipe_arrow = 2131690418;

  public static final int mask_guide_swipe_hand = 2131690419;

  public static final int mask_ic_album_white = 2131690420;

  public static final int mask_ic_apply = 2131690421;

  public static final int mask_ic_apply_introduce = 2131690422;

  /**
   * mask_ic_boy_mike_1 to _6 are 2131690423 to 2131690428 (from entry 0x3B7), and the girl set is
   * 2131690446 to 2131690451. Seat n is 2131690422 + n for a boy and 2131690445 + n for a girl.
   * The sets are 23 apart because the chat, cp, detective, dialog, disconnect, draw, emoji,
   * freedom, game and gift names sort between them.
   */
  public static final int mask_ic_boy_mike_1 = 2131690423;

  public static final int mask_ic_boy_mike_2 = 2131690424;

  public static final int mask_ic_boy_mike_3 = 2131690425;

  public static final int mask_ic_boy_mike_4 = 2131690426;

  public static final int mask_ic_boy_mike_5 = 2131690427;

  public static final int mask_ic_boy_mike_6 = 2131690428;

  public static final int mask_ic_chat = 2131690429;

  public static final int mask_ic_chat_guess = 2131690430;

  public static final int mask_ic_chat_score = 2131690431;

  public static final int mask_ic_cp = 2131690432;

  public static final int mask_ic_detective = 2131690433;

  public static final int mask_ic_dialog_couples = 2131690434;

  public static final int mask_ic_dialog_game_intro = 2131690435;

  public static final int mask_ic_dialog_room_data = 2131690436;

  public static final int mask_ic_disconnect_master = 2131690437;

  public static final int mask_ic_disconnect_small = 2131690438;

  public static final int mask_ic_draw = 2131690439;

  public static final int mask_ic_drawing = 2131690440;

  public static final int mask_ic_emoji_trans = 2131690441;

  public static final int mask_ic_freedom_qa = 2131690442;

  public static final int mask_ic_game_dice = 2131690443;

  public static final int mask_ic_game_finger = 2131690444;

  public static final int mask_ic_gift_mask = 2131690445;

  public static final int mask_ic_girl_mike_1 = 2131690446;

  public static final int mask_ic_girl_mike_2 = 2131690447;

  public static final int mask_ic_girl_mike_3 = 2131690448;

  public static final int mask_ic_girl_mike_4 = 2131690449;

  public static final int mask_ic_girl_mike_5 = 2131690450;

  public static final int mask_ic_girl_mike_6 = 2131690451;

  public static final int mask_ic_hand_heart_alert = 2131690452;

  public static final int mask_ic_info_finished = 2131690453;

  public static final int mask_ic_info_unfinished = 2131690454;

  public static final int mask_ic_ktv_setting = 2131690455;

  /**
   * The mask_ic_link icons pair each number with a _checked form one higher: link1
   * 2131690456/2131690457, link2 2131690458/2131690459 and link4 2131690460/2131690461. link4
   * follows link2 directly, so the number in a name does not yield its ID.
   */
  public static final int mask_ic_link1 = 2131690456;

  public static final int mask_ic_link1_checked = 2131690457;

  public static final int mask_ic_link2 = 2131690458;

  public static final int mask_ic_link2_checked = 2131690459;

  public static final int mask_ic_link4 = 2131690460;

  public static final int mask_ic_link4_checked = 2131690461;

  public static final int mask_ic_lock = 2131690462;

  public static final int mask_ic_manger = 2131690463;

  public static final int mask_ic_master = 2131690464;

  /**
   * mask_ic_master_level_0 to _4 are entries 0x3E1 to 0x3E5 (2131690465 to 2131690469), so level l
   * is 2131690465 + l for l from 0 to 4. The nim_ and party_ sets with the same suffixes are
   * separate fields with their own IDs.
   */
  public static final int mask_ic_master_level_0 = 2131690465;

  public static final int mask_ic_master_level_1 = 2131690466;

  public static final int mask_ic_master_level_2 = 2131690467;

  public static final int mask_ic_master_level_3 = 2131690468;

  public static final int mask_ic_master_level_4 = 2131690469;

  /**
   * The micro_ icons run from 2131690470 to 2131690477, and mask_ic_microphone_blue follows at
   * 2131690478. 'micro_' sorts before 'microp' because the underscore (0x5F) is below 'p' (0x70),
   * so every micro_ state sorts ahead of the microphone icon.
   */
  public static final int mask_ic_micro_close = 2131690470;

  public static final int mask_ic_micro_close_seat = 2131690471;

  public static final int mask_ic_micro_default = 2131690472;

  public static final int mask_ic_micro_master = 2131690473;

  public static final int mask_ic_micro_master_close = 2131690474;

  public static final int mask_ic_micro_master_small = 2131690475;

  public static final int mask_ic_micro_master_small_close = 2131690476;

  public static final int mask_ic_micro_open = 2131690477;

  public static final int mask_ic_microphone_blue = 2131690478;

  public static final int mask_ic_more = 2131690479;

  public static final int mask_ic_more_ear_back_state_close = 2131690480;

  public static final int mask_ic_more_ear_back_state_open = 2131690481;

  public static final int mask_ic_more_recorder = 2131690482;

  public static final int mask_ic_more_setting = 2131690483;

  public static final int mask_ic_notice_alert = 2131690484;

  public static final int mask_ic_onlooker = 2131690485;

  public static final int mask_ic_open_yellow = 2131690486;

  public static final int mask_ic_play = 2131690487;

  public static final int mask_ic_quit = 2131690488;

  public static final int mask_ic_radio = 2131690489;

  public static final int mask_ic_recent_msg = 2131690490;

  public static final int mask_ic_room_act_small = 2131690491;

  public static final int mask_ic_room_chat_small = 2131690492;

  public static final int mask_ic_room_draw_small = 2131690493;

  public static final int mask_ic_room_inference_small = 2131690494;

  public static final int mask_ic_room_ktv_small = 2131690495;

  public static final int mask_ic_room_lock = 2131690496;

  public static final int mask_ic_room_radio_small = 2131690497;

  public static final int mask_ic_room_solo_small = 2131690498;

  public static final int mask_ic_score_add = 2131690499;

  public static final int mask_ic_score_add_disable = 2131690500;

  public static final int mask_ic_score_plus = 2131690501;

  public static final int mask_ic_score_plus_disable = 2131690502;

  public static final int mask_ic_seat_default_boy = 2131690503;

  public static final int mask_ic_seat_default_forbade = 2131690504;

  public static final int mask_ic_seat_default_girl = 2131690505;

  public static final int mask_ic_seat_default_white = 2131690506;

  public static final int mask_ic_seat_ready = 2131690507;

  public static final int mask_ic_seat_unready = 2131690508;

  public static final int mask_ic_singing = 2131690509;

  public static final int mask_ic_solo = 2131690510;

  public static final int mask_ic_song = 2131690511;

  public static final int mask_ic_song_ear = 2131690512;

  public static final int mask_ic_song_origin = 2131690513;

  public static final int mask_ic_song_pause = 2131690514;

  public static final int mask_ic_song_play = 2131690515;

  public static final int mask_ic_song_refrain_enter = 2131690516;

  public static final int mask_ic_song_refrain_flag = 2131690517;

  public static final int mask_ic_song_switch = 2131690518;

  public static final int mask_ic_switch_room = 2131690519;

  public static final int mask_ic_tool_guess = 2131690520;

  public static final int mask_ic_tool_music = 2131690521;

  public static final int mask_ic_tool_score = 2131690522;

  public static final int mask_ic_unlock = 2131690523;

  public static final int mask_ic_watch_eye = 2131690524;

  public static final int mask_img_balance_header = 2131690525;

  public static final int mask_img_grab_avatar_holder = 2131690526;

  public static final int mask_line_hand_success = 2131690527;

  public static final int mask_manager_contact = 2131690528;

  public static final int mask_match_entrance = 2131690529;

  public static final int mask_party_entrance = 2131690530;

  public static final int mask_play_check = 2131690531;

  public static final int mask_play_unchek = 2131690532;

  public static final int mask_radio_check = 2131690533;

  public static final int mask_radio_uncheck = 2131690534;

  public static final int mask_reply_quick = 2131690535;

  public static final int mask_room_rank_top = 2131690536;

  public static final int mask_seekbar_thumb = 2131690537;

  public static final int mask_seekbar_top = 2131690538;

  public static final int mask_solo_check = 2131690539;

  public static final int mask_solo_uncheck = 2131690540;

  public static final int mask_song_check = 2131690541;

  public static final int mask_song_uncheck = 2131690542;

  public static final int mask_tip_banner_custom = 2131690543;

  public static final int mask_tip_banner_hand = 2131690544;

  public static final int mask_tip_banner_interact = 2131690545;

  public static final int mask_tip_banner_introduce = 2131690546;

  public static final int mask_tip_banner_start = 2131690547;

  public static final int mask_tip_choose_act = 2131690548;

  public static final int mask_tip_choose_song = 2131690549;

  public static final int mask_tip_choose_truth = 2131690550;

  /**
   * mask_visitor_apply and its _disable form are entries 0x437 and 0x438, the last two mask_ IDs.
   */
  public static final int mask_visitor_apply = 2131690551;

  public static final int mask_visitor_apply_disable = 2131690552;

  /**
   * match_bg_input_paper is entry 1102 = 0x44E (2131690574). That is a step of 22 from
   * mask_visitor_apply_disable just above, with no field of this class in between.
   */
  public static final int match_bg_input_paper = 2131690574;

  public static final int match_bg_paper_plane = 2131690575;

  public static final int match_close = 2131690576;

  public static final int match_ic_check_green = 2131690577;

  public static final int match_ic_clock_blue = 2131690578;

  public static final int match_ic_close = 2131690579;

  public static final int match_ic_create_tip = 2131690580;

  public static final int match_ic_label = 2131690581;

  public static final int match_ic_msg_blue = 2131690582;

  public static final int match_ic_msg_blue_mute = 2131690583;

  public static final int match_ic_next = 2131690584;

  public static final int match_ic_no_label = 2131690585;

  public static final int match_ic_no_perfect = 2131690586;

  public static final int match_ic_note = 2131690587;

  public static final int match_ic_paper_plane_flying = 2131690588;

  public static final int match_ic_paper_plane_open = 2131690589;

  public static final int match_ic_paper_setting_checked = 2131690590;

  public static final int match_ic_paper_setting_receive = 2131690591;

  public static final int match_ic_paper_setting_reject = 2131690592;

  public static final int match_ic_perfect = 2131690593;

  public static final int match_ic_plane_chat = 2131690594;

  public static final int match_ic_plane_tip = 2131690595;

  public static final int match_ic_preview_bg = 2131690596;

  public static final int match_ic_recommend_bg = 2131690597;

  public static final int match_ic_self_reply = 2131690598;

  public static final int match_ic_send = 2131690599;

  public static final int match_ic_state_tip = 2131690600;

  public static final int match_ic_trend_tip = 2131690601;

  public static final int match_ic_voice_false = 2131690602;

  public static final int match_ic_voice_true = 2131690603;

  public static final int match_pager_banner_top_1 = 2131690604;

  public static final int match_pager_banner_top_2 = 2131690605;

  /**
   * match_pager_tip_1 to _3 are 2131690606 to 2131690608, directly after the two banner_top images
   * (2131690604 and 2131690605). Tip n is 2131690605 + n.
   */
  public static final int match_pager_tip_1 = 2131690606;

  public static final int match_pager_tip_2 = 2131690607;

  public static final int match_pager_tip_3 = 2131690608;

  public static final int match_tip_send_paper_plane = 2131690609;

  /**
   * nim_add opens the nim_ names at entry 1138 = 0x472. They run to nim_tip_chat_party_banner at
   * 2131690832 (entry 1360), and party_ starts at the next ID.
   */
  public static final int nim_add = 2131690610;

  public static final int nim_add_friend = 2131690611;

  public static final int nim_add_group = 2131690612;

  /**
   * nim_another_boy (2131690613) is the bare name of a 19-field set. The bare form sorts first,
   * then boy1, then boy10 to boy18, then boy2 to boy9. nim_another_girle, at 2131690632, comes
   * right after the last of them, boy9 at 2131690631.
   */
  public static final int nim_another_boy = 2131690613;

  /**
   * nim_another_boy1 is entry 1142 = 0x476, and boy2 is 2131690624, 10 higher, because boy10 to
   * boy18 (nine fields) sort between them. For n from 10 to 18, boy n is 2131690605 + n; boy18,
   * for example, is 2131690623.
   */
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

  /**
   * boy2 to boy9 hold 2131690624 to 2131690631 with no gaps, so boy n for n from 2 to 9 is
   * 2131690622 + n; n = 9 gives 2131690631 (entry 0x487).
   */
  public static final int nim_another_boy2 = 2131690624;

  public static final int nim_another_boy3 = 2131690625;

  public static final int nim_another_boy4 = 2131690626;

  public static final int nim_another_boy5 = 2131690627;

  public static final int nim_another_boy6 = 2131690628;

  public static final int nim_another_boy7 = 2131690629;

  public static final int nim_another_boy8 = 2131690630;

  public static final int nim_another_boy9 = 2131690631;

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
   * nim_ic_master_level_0 to _4 are entries 0x4D2 to 0x4D6 (2131690706 to 2131690710), so level l
   * is 2131690706 + l. The mask_ level with the same number is 241 lower; the two sets share
   * suffixes but not IDs.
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

  public static final int nim_ic_rectangle = 2131690722;

  public static final int nim_ic_refresh_gray_small = 2131690723;

  public static final int nim_ic_relation_tip = 2131690724;

  public static final int nim_ic_round_gray = 2131690725;

  public static final int nim_ic_round_yellow = 2131690726;

  public static final int nim_ic_share_topic = 2131690727;

  public static final int nim_ic_star_yellow = 2131690728;

  public static final int nim_ic_sys_masque = 2131690729;

  public static final int nim_ic_sys_notify = 2131690730;

  /**
   * nim_ic_tab_friend, guji, match, notice and visitor are 2131690731 to 2131690735 (entries 0x4EB
   * to 0x4EF), one apart in the text order of their last word.
   */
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
   * nim_other_girl1 is entry 1292 = 0x50C. girl10 to girl18 follow (2131690765 to 2131690773), and
   * girl2 comes at 2131690774, so girl n for n from 2 to 9 is 2131690772 + n (girl9 = 2131690781).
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
   * nim_self_boy (entry 1321 = 0x529) and nim_self_girle (2131690812) are the bare names of two
   * 19-field sets in the same text order. Each numbered girle field is therefore the boy field
   * with the same suffix + 19: boy1 2131690794 → girle1 2131690813, and boy9 2131690811 → girle9
   * 2131690830.
   */
  public static final int nim_self_boy = 2131690793;

  public static final int nim_self_boy1 = 2131690794;

  /**
   * Within the self_boy set, boy10 (2131690795) directly follows boy1, so boy2 lands at
   * 2131690804. For n from 2 to 9, boy n is 2131690802 + n.
   */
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

  /**
   * girle2 to girle9 run from 2131690823 to 2131690830 (entries 0x547 to 0x54E), so girle n for n
   * from 2 to 9 is 2131690821 + n.
   */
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

  /**
   * party_apply_before_lable opens the party_ names at entry 1361 = 0x551 (2131690833 −
   * 2131689472). The party_ block runs to party_voice_setting_white at 2131691019 (entry 1547).
   */
  public static final int party_apply_before_lable = 2131690833;

  public static final int party_arrow_spin = 2131690834;

  public static final int party_bg_avatar_boy = 2131690835;

  public static final int party_bg_avatar_girl = 2131690836;

  public static final int party_bg_avatar_self = 2131690837;

  public static final int party_bg_chat_popup = 2131690838;

  public static final int party_bg_contribution_rank = 2131690839;

  public static final int party_bg_contribution_rank_item = 2131690840;

  public static final int party_bg_cover_default = 2131690841;

  public static final int party_bg_playing = 2131690842;

  public static final int party_bg_playing_content = 2131690843;

  public static final int party_bg_rank_first = 2131690844;

  public static final int party_bg_rank_second = 2131690845;

  public static final int party_bg_rank_third = 2131690846;

  public static final int party_bg_ranking_rotate = 2131690847;

  public static final int party_bg_start_master = 2131690848;

  public static final int party_bg_txt_shadow = 2131690849;

  public static final int party_btn_energy_pick_all = 2131690850;

  /**
   * The chat popups sort as boy, girl, master, master_up (2131690851 to 2131690854), so counting
   * from the boy popup, girl is + 1, master + 2 and master_up + 3.
   */
  public static final int party_chat_popup_boy = 2131690851;

  public static final int party_chat_popup_girl = 2131690852;

  public static final int party_chat_popup_master = 2131690853;

  public static final int party_chat_popup_master_up = 2131690854;

  public static final int party_cover_change = 2131690855;

  public static final int party_cry_emoji = 2131690856;

  public static final int party_flag_bomb_expire = 2131690857;

  public static final int party_flag_bomb_finish = 2131690858;

  public static final int party_flag_bomb_open = 2131690859;

  public static final int party_flag_bomb_received = 2131690860;

  public static final int party_flag_meeting_observer = 2131690861;

  public static final int party_flag_to_play = 2131690862;

  public static final int party_flag_to_see = 2131690863;

  public static final int party_flag_to_see_star = 2131690864;

  public static final int party_give_emoji = 2131690865;

  public static final int party_guide_step5_arrow = 2131690866;

  public static final int party_guide_step5_finger = 2131690867;

  public static final int party_hand_success_big_heart = 2131690868;

  public static final int party_header_party_rule = 2131690869;

  public static final int party_heart_beat = 2131690870;

  public static final int party_heart_big = 2131690871;

  public static final int party_heart_break_left = 2131690872;

  public static final int party_heart_break_right = 2131690873;

  public static final int party_heart_for_choose = 2131690874;

  public static final int party_ic_add_gray = 2131690875;

  public static final int party_ic_barrage_manage = 2131690876;

  public static final int party_ic_barrage_send = 2131690877;

  public static final int party_ic_bomb = 2131690878;

  public static final int party_ic_bubble_error = 2131690879;

  public static final int party_ic_bubble_right = 2131690880;

  public static final int party_ic_check_room_false = 2131690881;

  public static final int party_ic_check_room_true = 2131690882;

  public static final int party_ic_checked = 2131690883;

  public static final int party_ic_chigua = 2131690884;

  public static final int party_ic_create_flag = 2131690885;

  public static final int party_ic_crown = 2131690886;

  public static final int party_ic_draw_color_pan = 2131690887;

  public static final int party_ic_draw_drawing_pen = 2131690888;

  public static final int party_ic_draw_eraser = 2131690889;

  /**
   * party_ic_draw_paint_scale_1 to _5 are 2131690890 to 2131690894 (from entry 0x58A), and
   * party_ic_draw_path_1 to _5 follow at 2131690895 to 2131690899. Step s from 1 to 5 is
   * 2131690889 + s for scale and 2131690894 + s for path, so each path icon is its scale icon + 5.
   */
  public static final int party_ic_draw_paint_scale_1 = 2131690890;

  public static final int party_ic_draw_paint_scale_2 = 2131690891;

  public static final int party_ic_draw_paint_scale_3 = 2131690892;

  public static final int party_ic_draw_paint_scale_4 = 2131690893;

  public static final int party_ic_draw_paint_scale_5 = 2131690894;

  public static final int party_ic_draw_path_1 = 2131690895;

  public static final int party_ic_draw_path_2 = 2131690896;

  public static final int party_ic_draw_path_3 = 2131690897;

  public static final int party_ic_draw_path_4 = 2131690898;

  public static final int party_ic_draw_path_5 = 2131690899;

  public static final int party_ic_draw_pen = 2131690900;

  public static final int party_ic_draw_revoke = 2131690901;

  public static final int party_ic_draw_unrevoke = 2131690902;

  public static final int party_ic_edit = 2131690903;

  public static final int party_ic_energy = 2131690904;

  public static final int party_ic_energy_circle = 2131690905;

  public static final int party_ic_energy_tiny = 2131690906;

  public static final int party_ic_feedback_circle = 2131690907;

  public static final int party_ic_flag_act = 2131690908;

  public static final int party_ic_flag_chat = 2131690909;

  public static final int party_ic_flag_cp = 2131690910;

  public static final int party_ic_flag_draw = 2131690911;

  public static final int party_ic_flag_inference = 2131690912;

  public static final int party_ic_flag_ktv = 2131690913;

  public static final int party_ic_flag_radio = 2131690914;

  public static final int party_ic_flag_solo = 2131690915;

  public static final int party_ic_gift_entry = 2131690916;

  public static final int party_ic_harvest_energy = 2131690917;

  public static final int party_ic_hot = 2131690918;

  public static final int party_ic_info_white = 2131690919;

  public static final int party_ic_input_dot_1 = 2131690920;

  public static final int party_ic_input_dot_2 = 2131690921;

  public static final int party_ic_input_dot_3 = 2131690922;

  public static final int party_ic_lock_tip = 2131690923;

  public static final int party_ic_magic_card = 2131690924;

  public static final int party_ic_magic_entry = 2131690925;

  public static final int party_ic_master_card = 2131690926;

  public static final int party_ic_master_introduce = 2131690927;

  /**
   * party_ic_master_level_0 to _4 are entries 0x5B0 to 0x5B4 (2131690928 to 2131690932). Level l
   * is 2131690928 + l, which is 222 above the nim_ level with the same number.
   */
  public static final int party_ic_master_level_0 = 2131690928;

  public static final int party_ic_master_level_1 = 2131690929;

  public static final int party_ic_master_level_2 = 2131690930;

  public static final int party_ic_master_level_3 = 2131690931;

  public static final int party_ic_master_level_4 = 2131690932;

  public static final int party_ic_master_notice = 2131690933;

  public static final int party_ic_master_tip = 2131690934;

  /**
   * The microphone icons sort as boy, girl, master, self (2131690935 to 2131690938), while
   * party_bg_avatar_ sorts as boy, girl, self (2131690835 to 2131690837). Boy and girl sit exactly
   * 100 apart across the two sets, but self is 101 apart because 'master' sorts before it in the
   * microphone set only.
   */
  public static final int party_ic_microphone_boy = 2131690935;

  public static final int party_ic_microphone_girl = 2131690936;

  public static final int party_ic_microphone_master = 2131690937;

  public static final int party_ic_microphone_self = 2131690938;

  public static final int party_ic_moon = 2131690939;

  public static final int party_ic_more_report = 2131690940;

  public static final int party_ic_more_white = 2131690941;

  public static final int party_ic_new_bos = 2131690942;

  public static final int party_ic_person_add = 2131690943;

  public static final int party_ic_person_chat = 2131690944;

  public static final int party_ic_person_down_seat = 2131690945;

  public static final int party_ic_person_holder = 2131690946;

  public static final int party_ic_person_manager = 2131690947;

  public static final int party_ic_person_master = 2131690948;

  public static final int party_ic_person_send_gift = 2131690949;

  public static final int party_ic_person_up_seat = 2131690950;

  public static final int party_ic_push_room_false = 2131690951;

  public static final int party_ic_push_room_true = 2131690952;

  public static final int party_ic_random = 2131690953;

  public static final int party_ic_rank_rule_header = 2131690954;

  public static final int party_ic_ranking = 2131690955;

  public static final int party_ic_refresh_circle = 2131690956;

  public static final int party_ic_reply = 2131690957;

  public static final int party_ic_report = 2131690958;

  public static final int party_ic_room_back = 2131690959;

  public static final int party_ic_room_data = 2131690960;

  public static final int party_ic_room_micro = 2131690961;

  public static final int party_ic_room_micro_close = 2131690962;

  public static final int party_ic_room_msg = 2131690963;

  public static final int party_ic_rule = 2131690964;

  public static final int party_ic_save_score = 2131690965;

  public static final int party_ic_search_room = 2131690966;

  public static final int party_ic_seat_mc = 2131690967;

  public static final int party_ic_setting_chat_clean = 2131690968;

  /**
   * The chat, effect and voice settings each pair _close with _open at +1: chat is
   * 2131690969/2131690970, effect 2131690971/2131690972 and voice 2131690974/2131690975.
   * party_ic_setting_music (2131690973) sits between the effect and voice pairs, so the pairs are
   * not evenly spaced.
   */
  public static final int party_ic_setting_chat_close = 2131690969;

  public static final int party_ic_setting_chat_open = 2131690970;

  public static final int party_ic_setting_effect_close = 2131690971;

  public static final int party_ic_setting_effect_open = 2131690972;

  public static final int party_ic_setting_music = 2131690973;

  public static final int party_ic_setting_voice_close = 2131690974;

  public static final int party_ic_setting_voice_open = 2131690975;

  public static final int party_ic_shutdown_white = 2131690976;

  public static final int party_ic_star_master = 2131690977;

  public static final int party_ic_start_label = 2131690978;

  public static final int party_ic_uncheck = 2131690979;

  public static final int party_ic_visitor_add = 2131690980;

  public static final int party_invite = 2131690981;

  public static final int party_item_choose_girl = 2131690982;

  public static final int party_line_first_enter = 2131690983;

  public static final int party_main_bg = 2131690984;

  public static final int party_master_level_bg = 2131690985;

  public static final int party_master_level_bg_top = 2131690986;

  public static final int party_master_logo_checked = 2131690987;

  public static final int party_master_tip_success = 2131690988;

  public static final int party_master_tip_success_next = 2131690989;

  public static final int party_pia_answer_title = 2131690990;

  public static final int party_pop_choose_draw = 2131690991;

  /**
   * party_room_rank_1 to _3 are 2131690992 to 2131690994, so place p from 1 to 3 is 2131690991 +
   * p. The separate party_bg_rank_first, second and third images are 2131690844 to 2131690846,
   * where place p is 2131690843 + p.
   */
  public static final int party_room_rank_1 = 2131690992;

  public static final int party_room_rank_2 = 2131690993;

  public static final int party_room_rank_3 = 2131690994;

  public static final int party_rule_right_icon = 2131690995;

  public static final int party_shape_heart_border_boy = 2131690996;

  public static final int party_shape_heart_border_girl = 2131690997;

  public static final int party_sitting = 2131690998;

  public static final int party_sound_answer_title = 2131690999;

  public static final int party_text_answer_title = 2131691000;

  public static final int party_text_answer_title_draw = 2131691001;

  public static final int party_text_label = 2131691002;

  public static final int party_tip_banner_meeting_fail = 2131691003;

  public static final int party_tip_banner_meeting_success = 2131691004;

  public static final int party_tip_circle = 2131691005;

  /**
   * party_tip_countdown_1 to _3 are entries 0x5FE, 0x5FF and 0x600 (2131691006 to 2131691008). The
   * third crosses a hex boundary, yet the package and type bytes stay 0x7F0F, so step n is
   * 2131691005 + n for n from 1 to 3.
   */
  public static final int party_tip_countdown_1 = 2131691006;

  public static final int party_tip_countdown_2 = 2131691007;

  public static final int party_tip_countdown_3 = 2131691008;

  public static final int party_tip_here_text = 2131691009;

  public static final int party_tip_here_text2 = 2131691010;

  /**
   * party_tip_operate_1 to _3 are 2131691011 to 2131691013, so operate step n is 2131691010 + n.
   */
  public static final int party_tip_operate_1 = 2131691011;

  public static final int party_tip_operate_2 = 2131691012;

  public static final int party_tip_operate_3 = 2131691013;

  public static final int party_top_shadow_layer = 2131691014;

  public static final int party_voice_label = 2131691015;

  public static final int party_voice_setting_black = 2131691016;

  public static final int party_voice_setting_c_white = 2131691017;

  public static final int party_voice_setting_icon = 2131691018;

  /**
   * party_voice_setting_white is entry 1547 = 0x60B, the last party_ ID.
   */
  public static final int party_voice_setting_white = 2131691019;

  /**
   * share_code_bg is entry 1553 = 0x611, 6 above party_voice_setting_white with no field of this
   * class in between.
   */
  public static final int share_code_bg = 2131691025;

  public static final int shop_bg_diamond_propaganda = 2131691026;

  public static final int shop_bg_suit_preview_frosted_glass = 2131691027;

  /**
   * The five suit-tag colours (dark_blue, light_blue, orange, pink, purple) run from 2131691028 to
   * 2131691032, in the same order as dress_bg_item_tag_ at 2131689635 to 2131689639. Each shop_
   * colour is its dress_ colour + 1393; purple gives 2131689639 + 1393 = 2131691032.
   */
  public static final int shop_bg_suit_tag_dark_blue = 2131691028;

  public static final int shop_bg_suit_tag_light_blue = 2131691029;

  public static final int shop_bg_suit_tag_orange = 2131691030;

  public static final int shop_bg_suit_tag_pink = 2131691031;

  public static final int shop_bg_suit_tag_purple = 2131691032;

  public static final int shop_ic_limit_everyday = 2131691033;

  public static final int shop_ic_limit_hongbao = 2131691034;

  public static final int shop_ic_mine_backpack_icon = 2131691035;

  public static final int shop_ic_purchased_hongbao = 2131691036;

  public static final int shop_ic_qq_wallet = 2131691037;

  public static final int shop_ic_question_gray = 2131691038;

  public static final int shop_ic_suit_preview = 2131691039;

  public static final int shop_ic_vip_month = 2131691040;

  public static final int sign_ic_awards_last_month = 2131691041;

  /**
   * The fortune icons come in filled/unfilled pairs one apart: heart is 2131691042/2131691043
   * (from entry 0x622), and leaf, star, wealth and work follow, ending with work at
   * 2131691050/2131691051. Pair k from 0 to 4 in that order is 2131691042 + 2k for the filled form
   * and one more for the unfilled form.
   */
  public static final int sign_ic_fortune_heart_filled = 2131691042;

  public static final int sign_ic_fortune_heart_unfill = 2131691043;

  public static final int sign_ic_fortune_leaf_fill = 2131691044;

  public static final int sign_ic_fortune_leaf_unfill = 2131691045;

  public static final int sign_ic_fortune_star_filled = 2131691046;

  public static final int sign_ic_fortune_star_unfill = 2131691047;

  public static final int sign_ic_fortune_wealth_filled = 2131691048;

  public static final int sign_ic_fortune_wealth_unfill = 2131691049;

  public static final int sign_ic_fortune_work_filled = 2131691050;

  public static final int sign_ic_fortune_work_unfill = 2131691051;

  public static final int sign_ic_today_fortune_tips = 2131691052;

  public static final int sign_ic_today_sign_tips = 2131691053;

  /**
   * task_bg_era_done opens the task_ names at entry 1582 = 0x62E (2131691054).
   */
  public static final int task_bg_era_done = 2131691054;

  public static final int task_has_finish = 2131691055;

  public static final int task_has_get = 2131691056;

  public static final int task_high_award_small = 2131691057;

  public static final int task_ic_arrow = 2131691058;

  public static final int task_ic_award_gold_coin_med = 2131691059;

  public static final int task_ic_award_silver_coin_med = 2131691060;

  public static final int task_ic_award_star_max = 2131691061;

  public static final int task_ic_award_star_med = 2131691062;

  public static final int task_ic_can_get = 2131691063;

  public static final int task_ic_era_head = 2131691064;

  public static final int task_ic_era_tip = 2131691065;

  public static final int task_ic_has_award = 2131691066;

  public static final int task_ic_head = 2131691067;

  public static final int task_ic_item_introduce = 2131691068;

  public static final int task_ic_level_tip = 2131691069;

  public static final int task_ic_level_up = 2131691070;

  public static final int task_ic_lock = 2131691071;

  public static final int task_ic_no_award = 2131691072;

  public static final int task_ic_normal_award = 2131691073;

  /**
   * task_ic_num_100, 20, 25, 30, 50 and 75 hold 2131691074 to 2131691079 (entries 0x642 to 0x647).
   * Text order puts 100 first, so numeric order and ID order differ: the 20 icon is 2131691075,
   * one above the 100 icon.
   */
  public static final int task_ic_num_100 = 2131691074;

  public static final int task_ic_num_20 = 2131691075;

  public static final int task_ic_num_25 = 2131691076;

  public static final int task_ic_num_30 = 2131691077;

  public static final int task_ic_num_50 = 2131691078;

  public static final int task_ic_num_75 = 2131691079;

  public static final int task_ic_open_level = 2131691080;

  public static final int task_ic_progress_thumb = 2131691081;

  public static final int task_ic_yellow_circle = 2131691082;

  public static final int task_icon_activation = 2131691083;

  public static final int task_icon_float_light = 2131691084;

  public static final int task_love_type = 2131691085;

  public static final int task_normal_award_small = 2131691086;

  public static final int task_shout_card = 2131691087;

  /**
   * tip_chat_menu_icon is entry 1616 = 0x650. The three tip_ fields run to 2131691090, and trend_
   * follows at the next ID.
   */
  public static final int tip_chat_menu_icon = 2131691088;

  public static final int tip_chat_menu_text = 2131691089;

  public static final int tip_circle_title = 2131691090;

  /**
   * trend_audio_mongolian_layer opens the trend_ names at entry 1619 = 0x653. They run to
   * trend_yellow_line at 2131691166 (entry 1694).
   */
  public static final int trend_audio_mongolian_layer = 2131691091;

  public static final int trend_bg_disc_play = 2131691092;

  public static final int trend_bg_tag_top = 2131691093;

  public static final int trend_bg_topic_bottom_shadow = 2131691094;

  public static final int trend_bg_topic_top = 2131691095;

  public static final int trend_bg_topic_top_shadow = 2131691096;

  public static final int trend_check_black_tiny = 2131691097;

  public static final int trend_check_gray_tiny = 2131691098;

  public static final int trend_contract_movie = 2131691099;

  public static final int trend_flag_friend_empty = 2131691100;

  public static final int trend_ic_act_piaxi = 2131691101;

  public static final int trend_ic_act_sing = 2131691102;

  public static final int trend_ic_active = 2131691103;

  public static final int trend_ic_add_publish = 2131691104;

  public static final int trend_ic_click_guide = 2131691105;

  public static final int trend_ic_close_family = 2131691106;

  public static final int trend_ic_close_small_gray = 2131691107;

  public static final int trend_ic_coin_basket = 2131691108;

  public static final int trend_ic_comment_empty = 2131691109;

  public static final int trend_ic_comment_flag = 2131691110;

  public static final int trend_ic_essence = 2131691111;

  public static final int trend_ic_family_tip = 2131691112;

  public static final int trend_ic_flag_hanhua = 2131691113;

  public static final int trend_ic_gray_arrow_right = 2131691114;

  public static final int trend_ic_hot = 2131691115;

  public static final int trend_ic_hot_topic = 2131691116;

  public static final int trend_ic_location_yellow = 2131691117;

  public static final int trend_ic_more = 2131691118;

  public static final int trend_ic_new_guide = 2131691119;

  public static final int trend_ic_new_people_guide = 2131691120;

  public static final int trend_ic_pause = 2131691121;

  public static final int trend_ic_person_empty = 2131691122;

  public static final int trend_ic_person_guide = 2131691123;

  public static final int trend_ic_pick_song = 2131691124;

  public static final int trend_ic_play = 2131691125;

  public static final int trend_ic_publish_audio = 2131691126;

  public static final int trend_ic_publish_cp = 2131691127;

  public static final int trend_ic_publish_new = 2131691128;

  public static final int trend_ic_publish_photo = 2131691129;

  public static final int trend_ic_publish_video = 2131691130;

  public static final int trend_ic_publish_vote = 2131691131;

  public static final int trend_ic_refresh = 2131691132;

  public static final int trend_ic_reply = 2131691133;

  public static final int trend_ic_share_topic = 2131691134;

  public static final int trend_ic_shuiyin_gif = 2131691135;

  public static final int trend_ic_tag = 2131691136;

  public static final int trend_ic_task_party = 2131691137;

  public static final int trend_ic_top = 2131691138;

  public static final int trend_ic_topic_write = 2131691139;

  public static final int trend_ic_trend_hot = 2131691140;

  public static final int trend_ic_unread_red_circle = 2131691141;

  public static final int trend_ic_voice_boy_checked = 2131691142;

  public static final int trend_ic_voice_girl_checked = 2131691143;

  public static final int trend_ic_vote_add = 2131691144;

  public static final int trend_ic_vote_check = 2131691145;

  public static final int trend_ic_vote_choice_white = 2131691146;

  public static final int trend_ic_vote_remove = 2131691147;

  public static final int trend_icon_currency = 2131691148;

  public static final int trend_icon_left = 2131691149;

  public static final int trend_icon_right = 2131691150;

  public static final int trend_icon_topic_flag = 2131691151;

  public static final int trend_img_valid = 2131691152;

  public static final int trend_love_left = 2131691153;

  public static final int trend_love_right = 2131691154;

  public static final int trend_love_task_time = 2131691155;

  public static final int trend_love_tip = 2131691156;

  /**
   * trend_task_gender_all, boy and girl are 2131691157 to 2131691159. 'all' sorts first, so boy is
   * all + 1 and girl is all + 2.
   */
  public static final int trend_task_gender_all = 2131691157;

  public static final int trend_task_gender_boy = 2131691158;

  public static final int trend_task_gender_girl = 2131691159;

  public static final int trend_topic_new = 2131691160;

  /**
   * trend_voice_wave_01 to _03 are 2131691161 to 2131691163. The zero-padded suffixes keep frame
   * order, so frame n is 2131691160 + n.
   */
  public static final int trend_voice_wave_01 = 2131691161;

  public static final int trend_voice_wave_02 = 2131691162;

  public static final int trend_voice_wave_03 = 2131691163;

  /**
   * trend_vote_money_ten (2131691164) comes before twenty (2131691165) in text order, which here
   * matches the order of the amounts.
   */
  public static final int trend_vote_money_ten = 2131691164;

  public static final int trend_vote_money_twenty = 2131691165;

  public static final int trend_yellow_line = 2131691166;

  /**
   * union_ic_chat_boy_triangle opens the union_ names at entry 1695 = 0x69F (2131691167).
   */
  public static final int union_ic_chat_boy_triangle = 2131691167;

  public static final int union_ic_chat_girl_triangle = 2131691168;

  public static final int union_ic_dress_pray = 2131691169;

  public static final int union_ic_msg = 2131691170;

  /**
   * The room-type icons sort as boy_checked, boy_normal, boy_samll, then girl_checked,
   * girl_normal, girl_small (2131691171 to 2131691176). Each girl icon is therefore the boy icon
   * with the same state + 3: boy_checked 2131691171 → girl_checked 2131691174.
   */
  public static final int union_ic_room_type_boy_checked = 2131691171;

  public static final int union_ic_room_type_boy_normal = 2131691172;

  public static final int union_ic_room_type_boy_samll = 2131691173;

  public static final int union_ic_room_type_girl_checked = 2131691174;

  public static final int union_ic_room_type_girl_normal = 2131691175;

  public static final int union_ic_room_type_girl_small = 2131691176;

  public static final int union_ic_seat_default = 2131691177;

  public static final int union_ic_seat_lock = 2131691178;

  /**
   * union_ic_seat_micro_close and _open are 2131691179 and 2131691180, one apart, with close first
   * in text order.
   */
  public static final int union_ic_seat_micro_close = 2131691179;

  public static final int union_ic_seat_micro_open = 2131691180;

  /**
   * user_alive_bg opens the user_ names at entry 1709 = 0x6AD. They run to user_visitor_girl at
   * 2131691310 (entry 1838).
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

  public static final int user_card_dress = 2131691193;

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

  public static final int user_icon_edit = 2131691270;

  public static final int user_icon_note = 2131691271;

  public static final int user_icon_setting = 2131691272;

  public static final int user_icon_sign = 2131691273;

  public static final int user_icon_task_bg = 2131691274;

  public static final int user_level_bg = 2131691275;

  public static final int user_light_gift_send = 2131691276;

  public static final int user_love_bubble = 2131691277;

  public static final int user_love_e = 2131691278;

  public static final int user_love_edit = 2131691279;

  public static final int user_love_empty_head = 2131691280;

  /**
   * The love-rank places are not consecutive: first is 2131691281, second 2131691291 and third
   * 2131691292. Nine names sort between first and second, so a place cannot be found by adding to
   * the first one.
   */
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
   * user_visitor_boy and user_visitor_girl are 2131691309 and 2131691310, the last user_ IDs. The
   * usr_ names follow because 'usr' sorts after 'user'.
   */
  public static final int user_visitor_boy = 2131691309;

  public static final int user_visitor_girl = 2131691310;

  public static final int usr_dialog_voice_banner = 2131691311;

  public static final int usr_ic_edit = 2131691312;

  public static final int usr_ic_extendcard_report = 2131691313;

  public static final int usr_ic_location = 2131691314;

  public static final int usr_ic_new_suit = 2131691315;

  public static final int usr_ic_share_uid = 2131691316;

  public static final int usr_ic_star_for_send = 2131691317;

  public static final int usr_ic_star_yellow = 2131691318;

  public static final int usr_ic_star_yellow_mid = 2131691319;

  public static final int usr_ic_star_yellow_small = 2131691320;

  public static final int usr_idcard_share_tip = 2131691321;

  /**
   * usr_voice_wave_yellow_01 to _03 are 2131691322 to 2131691324, so frame n is 2131691321 + n.
   * trend_voice_wave_01 follows the same pattern from 2131691161.
   */
  public static final int usr_voice_wave_yellow_01 = 2131691322;

  public static final int usr_voice_wave_yellow_02 = 2131691323;

  public static final int usr_voice_wave_yellow_03 = 2131691324;

  /**
   * vip_ic_chat_plan opens the vip_ names at entry 1853 = 0x73D (2131691325).
   */
  public static final int vip_ic_chat_plan = 2131691325;

  public static final int vip_ic_paper_plane = 2131691326;

  /**
   * The vip_ic_privilege_ icons and vip_privilege_dialog_ images share many suffixes but no fixed
   * offset. cloud_map is 2131691327 and 2131691354 (27 apart), while visitor is 2131691340 and
   * 2131691366 (26 apart). vip_ic_privilege_header sorts into the icon set only, which shifts
   * every pair after it by one.
   */
  public static final int vip_ic_privilege_cloud_map = 2131691327;

  public static final int vip_ic_privilege_dress_free = 2131691328;

  public static final int vip_ic_privilege_dynamic_avatar = 2131691329;

  public static final int vip_ic_privilege_header = 2131691330;

  public static final int vip_ic_privilege_invisible = 2131691331;

  public static final int vip_ic_privilege_modify_relation = 2131691332;

  public static final int vip_ic_privilege_power = 2131691333;

  public static final int vip_ic_privilege_present = 2131691334;

  public static final int vip_ic_privilege_price = 2131691335;

  public static final int vip_ic_privilege_redcolor = 2131691336;

  public static final int vip_ic_privilege_sign = 2131691337;

  public static final int vip_ic_privilege_tag = 2131691338;

  public static final int vip_ic_privilege_temp_chat = 2131691339;

  public static final int vip_ic_privilege_visitor = 2131691340;

  public static final int vip_ic_send_vip = 2131691341;

  public static final int vip_ic_vip = 2131691342;

  public static final int vip_img_header_bg = 2131691343;

  public static final int vip_img_header_dash_line = 2131691344;

  /**
   * vip_normal_level_1 to _8 are entries 0x751 to 0x758 (2131691345 to 2131691352). With one-digit
   * suffixes, level n is 2131691344 + n, so level 5 is 2131691349.
   */
  public static final int vip_normal_level_1 = 2131691345;

  public static final int vip_normal_level_2 = 2131691346;

  public static final int vip_normal_level_3 = 2131691347;

  public static final int vip_normal_level_4 = 2131691348;

  public static final int vip_normal_level_5 = 2131691349;

  public static final int vip_normal_level_6 = 2131691350;

  public static final int vip_normal_level_7 = 2131691351;

  public static final int vip_normal_level_8 = 2131691352;

  public static final int vip_privilege_dialog_chat_plan = 2131691353;

  public static final int vip_privilege_dialog_cloud_map = 2131691354;

  public static final int vip_privilege_dialog_dress_free = 2131691355;

  public static final int vip_privilege_dialog_dynamic_avatar = 2131691356;

  public static final int vip_privilege_dialog_invisible = 2131691357;

  public static final int vip_privilege_dialog_modify_relation = 2131691358;

  public static final int vip_privilege_dialog_power = 2131691359;

  public static final int vip_privilege_dialog_present = 2131691360;

  public static final int vip_privilege_dialog_price = 2131691361;

  public static final int vip_privilege_dialog_redcolor = 2131691362;

  public static final int vip_privilege_dialog_sign = 2131691363;

  public static final int vip_privilege_dialog_tag = 2131691364;

  public static final int vip_privilege_dialog_temp_chat = 2131691365;

  public static final int vip_privilege_dialog_visitor = 2131691366;

  /**
   * vip_year_level_1 to _8 are 2131691367 to 2131691374, each exactly 22 above the
   * vip_normal_level_ with the same number; level 8 gives 2131691352 + 22 = 2131691374. The 22 is
   * the eight normal levels plus the 14 vip_privilege_dialog_ names that sort between the two
   * sets.
   */
  public static final int vip_year_level_1 = 2131691367;

  public static final int vip_year_level_2 = 2131691368;

  public static final int vip_year_level_3 = 2131691369;

  public static final int vip_year_level_4 = 2131691370;

  public static final int vip_year_level_5 = 2131691371;

  public static final int vip_year_level_6 = 2131691372;

  public static final int vip_year_level_7 = 2131691373;

  public static final int vip_year_level_8 = 2131691374;

  /**
   * wave_ic_hot_fire is entry 1903 = 0x76F, one below the last ID in the class.
   */
  public static final int wave_ic_hot_fire = 2131691375;

  /**
   * wuli_watermark holds the largest value, entry 1904 = 0x770 (2131691376). With package byte
   * 0x7F the sign bit is clear, so every ID here is a positive int below Integer.MAX_VALUE
   * (2147483647), and signed comparisons order them the same way unsigned ones would.
   */
  public static final int wuli_watermark = 2131691376;

  /**
   * Private, so no code outside this class can create an instance, and the class is used only
   * through its static constants; being final, it cannot be subclassed either.
   */
  private R$mipmap() {}
}
