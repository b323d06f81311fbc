/*
 * Maps each mipmap image name to a fixed int resource ID, so Java code can name an image and the
 * Android platform can load the file that fits the device at runtime. Each value packs three
 * fields: the top byte 0x7f marks the app package, the next byte 0x0f is the resource type, and
 * the low 16 bits hold the entry index. Every value here shares the 0x7f0f prefix. Entry indices
 * start at 0x0000 and rise by one in the string order of the names, so IDs that sit next to each
 * other belong to names that sort next to each other, not to images that are related in meaning.
 * The class keeps no state and has no callable methods; callers only read the constants and pass
 * them to resource-loading calls.
 */
package com.brisavex.loveparty;

/**
 * Final, with a private constructor, so it is only a holder of constants: it cannot be subclassed
 * or instantiated, and each member is read statically. Each field is a static final int with a
 * constant initializer, so Java treats it as a compile-time constant and copies the number into
 * every class that reads it. A reader compiled against an older value keeps that old number until
 * it is rebuilt, even if this class changes.
 */
public final class R$mipmap {
  /**
   * Private and empty, so no code outside the class can create an instance; there is nothing to
   * hold per instance because every member is a static constant.
   */
  private R$mipmap() {}

  /**
   * First entry of this type: the entry bits are 0x0000 and the full value is 2131689472 in
   * decimal. The platform treats 0 as "no resource". Because the top byte 0x7f keeps every value
   * here positive and nonzero, a caller can use 0 as an "unset" marker without it ever matching
   * one of these constants.
   */
  public static final int acc_bg_land_header = 0x7f0f0000;

  public static final int acc_bg_land_ticket_top = 0x7f0f0001;

  public static final int acc_bg_login = 0x7f0f0002;

  public static final int acc_bg_sky_center = 0x7f0f0003;

  /**
   * Entry 0x0004, index 4. The 1015 in the name is only part of the text; the ID does not encode
   * it. Code that picks an avatar from a numeric code therefore needs a lookup by name or a table,
   * not arithmetic on 1015.
   */
  public static final int acc_boy_1015 = 0x7f0f0004;

  public static final int acc_boy_1020 = 0x7f0f0005;

  public static final int acc_boy_1030 = 0x7f0f0006;

  public static final int acc_boy_1040 = 0x7f0f0007;

  public static final int acc_boy_1050 = 0x7f0f0008;

  public static final int acc_boy_1060 = 0x7f0f0009;

  public static final int acc_boy_1070 = 0x7f0f000a;

  public static final int acc_boy_1080 = 0x7f0f000b;

  public static final int acc_boy_1090 = 0x7f0f000c;

  public static final int acc_boy_1100 = 0x7f0f000d;

  public static final int acc_boy_1110 = 0x7f0f000e;

  public static final int acc_boy_1120 = 0x7f0f000f;

  public static final int acc_boy_1130 = 0x7f0f0010;

  public static final int acc_boy_1140 = 0x7f0f0011;

  public static final int acc_boy_1150 = 0x7f0f0012;

  public static final int acc_boy_1160 = 0x7f0f0013;

  public static final int acc_boy_1170 = 0x7f0f0014;

  public static final int acc_boy_1180 = 0x7f0f0015;

  public static final int acc_boy_1190 = 0x7f0f0016;

  /**
   * Index 23. The next field, whose name ends in 1193, has index 24. The jump from 1191 to 1193 in
   * the names leaves no gap in the IDs, so the name's number and the ID's offset drift apart along
   * this run.
   */
  public static final int acc_boy_1191 = 0x7f0f0017;

  public static final int acc_boy_1193 = 0x7f0f0018;

  public static final int acc_boy_1195 = 0x7f0f0019;

  public static final int acc_boy_1196 = 0x7f0f001a;

  public static final int acc_boy_1198 = 0x7f0f001b;

  public static final int acc_boy_1199 = 0x7f0f001c;

  public static final int acc_boy_1201 = 0x7f0f001d;

  public static final int acc_boy_1202 = 0x7f0f001e;

  public static final int acc_boy_1204 = 0x7f0f001f;

  public static final int acc_boy_1206 = 0x7f0f0020;

  public static final int acc_boy_1207 = 0x7f0f0021;

  public static final int acc_boy_1208 = 0x7f0f0022;

  public static final int acc_boy_1210 = 0x7f0f0023;

  /**
   * Index 36. It sits between the acc_boy_ and acc_girl_ runs because "f" sorts between "b" and
   * "g". This shows that placement follows string order alone: a name that only looks unrelated
   * still lands inside a themed run if its letters put it there.
   */
  public static final int acc_flag_bubble_white = 0x7f0f0024;

  /**
   * Index 37 starts a run whose name numbers rise by 3 (1001, 1004, 1007 …) while the IDs rise by
   * 1. To get from one avatar to the next, code steps the ID by one, not by three. That holds only
   * inside this unbroken run, which ends at acc_girl_1072 with index 61.
   */
  public static final int acc_girl_1001 = 0x7f0f0025;

  public static final int acc_girl_1004 = 0x7f0f0026;

  public static final int acc_girl_1007 = 0x7f0f0027;

  public static final int acc_girl_1010 = 0x7f0f0028;

  public static final int acc_girl_1013 = 0x7f0f0029;

  public static final int acc_girl_1015 = 0x7f0f002a;

  public static final int acc_girl_1018 = 0x7f0f002b;

  public static final int acc_girl_1021 = 0x7f0f002c;

  public static final int acc_girl_1024 = 0x7f0f002d;

  public static final int acc_girl_1027 = 0x7f0f002e;

  public static final int acc_girl_1030 = 0x7f0f002f;

  public static final int acc_girl_1033 = 0x7f0f0030;

  public static final int acc_girl_1036 = 0x7f0f0031;

  public static final int acc_girl_1039 = 0x7f0f0032;

  public static final int acc_girl_1042 = 0x7f0f0033;

  public static final int acc_girl_1045 = 0x7f0f0034;

  public static final int acc_girl_1048 = 0x7f0f0035;

  public static final int acc_girl_1051 = 0x7f0f0036;

  public static final int acc_girl_1054 = 0x7f0f0037;

  public static final int acc_girl_1057 = 0x7f0f0038;

  public static final int acc_girl_1060 = 0x7f0f0039;

  public static final int acc_girl_1063 = 0x7f0f003a;

  public static final int acc_girl_1066 = 0x7f0f003b;

  public static final int acc_girl_1069 = 0x7f0f003c;

  public static final int acc_girl_1072 = 0x7f0f003d;

  /**
   * Index 62 opens the acc_ic_ icons, right after the last acc_girl_ entry at 61, because "i"
   * sorts after "g". Icons with the same prefix cluster together only because their names share
   * it, not because anything groups them by use.
   */
  public static final int acc_ic_bind_qq = 0x7f0f003e;

  public static final int acc_ic_bind_wechat = 0x7f0f003f;

  public static final int acc_ic_checked_white = 0x7f0f0040;

  public static final int acc_ic_logo_with_text = 0x7f0f0041;

  public static final int acc_ic_next = 0x7f0f0042;

  public static final int acc_ic_qq = 0x7f0f0043;

  public static final int acc_ic_ticket_arrow = 0x7f0f0044;

  public static final int acc_ic_ticket_avatar = 0x7f0f0045;

  public static final int acc_ic_ticket_code = 0x7f0f0046;

  public static final int acc_ic_uncheck_white = 0x7f0f0047;

  public static final int acc_ic_wechat = 0x7f0f0048;

  public static final int acc_input_hand = 0x7f0f0049;

  public static final int acc_input_head = 0x7f0f004a;

  public static final int acc_line_smscode_normal = 0x7f0f004b;

  public static final int acc_line_smscode_typing = 0x7f0f004c;

  public static final int acc_stamp_land_ticket = 0x7f0f004d;

  public static final int acc_txt_wuli = 0x7f0f004e;

  /**
   * Index 79. This and the three fields after it take indices 79 to 82, so frame n of this loading
   * sequence has ID 0x7f0f004f + (n - 1). For example, frame 3 gives 0x7f0f0051, which matches the
   * third field. The formula works here only because the suffixes 1 to 4 are single digits, whose
   * string order equals their numeric order.
   */
  public static final int anim_guji_loading_1 = 0x7f0f004f;

  public static final int anim_guji_loading_2 = 0x7f0f0050;

  public static final int anim_guji_loading_3 = 0x7f0f0051;

  public static final int anim_guji_loading_4 = 0x7f0f0052;

  /**
   * Index 83 opens the arrow_ group. arrow_ sorts after anim_ because "r" comes after "n" in the
   * third letter. Renaming an image to a different prefix would move its ID into another group and
   * shift the indices of the names between the old and new positions.
   */
  public static final int arrow_black_left = 0x7f0f0053;

  public static final int arrow_down_black = 0x7f0f0054;

  public static final int arrow_down_white = 0x7f0f0055;

  public static final int arrow_down_white_bold = 0x7f0f0056;

  /**
   * Index 87. The name is used as it stands. A resource name becomes a Java field name, so it can
   * contain only lowercase letters, digits and underscores, and any reference to it must spell it
   * exactly, or the build fails at the reference.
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

  /**
   * Index 109. Code usually passes a value like this to an image view or to a Resources drawable
   * call. The platform then picks the file from the mipmap folder that best matches the screen
   * density. One ID therefore covers every density variant of the image, and callers never choose
   * the density themselves.
   */
  public static final int banner_version_update = 0x7f0f006d;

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

  public static final int bg_rank_rotate = 0x7f0f007d;

  public static final int bg_ranking_rotate = 0x7f0f007e;

  public static final int bg_silver_coin_unenough_header = 0x7f0f007f;

  /**
   * Index 128, entry 0x0080. The bare name sorts before its longer siblings, such as bg_sky_blue3
   * at 129, because a string that is a prefix of another string sorts first.
   */
  public static final int bg_sky = 0x7f0f0080;

  public static final int bg_sky_blue3 = 0x7f0f0081;

  public static final int bg_sky_blue_4 = 0x7f0f0082;

  /**
   * Index 131. The next field, ending in _11, gets 132, ahead of _3 at 133, because "11" sorts
   * before "3" as text. A loop that adds the header number to a base ID would pick _11 when it
   * meant _2 (which does not exist here), so header images must be chosen by field or by name.
   */
  public static final int bg_sky_blue_header_1 = 0x7f0f0083;

  public static final int bg_sky_blue_header_11 = 0x7f0f0084;

  public static final int bg_sky_blue_header_3 = 0x7f0f0085;

  public static final int bg_sky_blue_header_4 = 0x7f0f0086;

  public static final int bg_sky_blue_header_5 = 0x7f0f0087;

  public static final int bg_splash_center = 0x7f0f0088;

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
   * Index 146 opens the comm_ group. The purple, white and light variants below are separate
   * entries with unrelated offsets. Switching a view from one colour variant to another means
   * choosing a different field, not adjusting a shared base.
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

  public static final int comm_ic_service2 = 0x7f0f009c;

  public static final int comm_ic_service_light = 0x7f0f009d;

  public static final int comm_ic_setting_white_circle = 0x7f0f009e;

  public static final int comm_love_line = 0x7f0f009f;

  public static final int comm_love_line_light = 0x7f0f00a0;

  /**
   * Index 161 opens the dress_ group, which runs up to dress_img_virtual_image_preview_tips at 252
   * (0xfc). Adding or removing any dress_ image would shift every index after the change, so these
   * numbers must not be saved to disk or sent off the device as lasting keys.
   */
  public static final int dress_bg_back_forward_action = 0x7f0f00a1;

  public static final int dress_bg_flash_sale_header = 0x7f0f00a2;

  public static final int dress_bg_item_tag_dark_blue = 0x7f0f00a3;

  public static final int dress_bg_item_tag_light_blue = 0x7f0f00a4;

  public static final int dress_bg_item_tag_orange = 0x7f0f00a5;

  public static final int dress_bg_item_tag_pink = 0x7f0f00a6;

  public static final int dress_bg_item_tag_purple = 0x7f0f00a7;

  public static final int dress_bg_pray_view = 0x7f0f00a8;

  /**
   * Index 169. Gendered pairs such as this one and the girl variant at 170 sit next to each other
   * only because "boy" and "girl" sort that way. Code that picks by gender should branch between
   * the two fields explicitly rather than add an offset.
   */
  public static final int dress_body_empty_boy = 0x7f0f00a9;

  public static final int dress_body_empty_girl = 0x7f0f00aa;

  public static final int dress_body_with_dress_female = 0x7f0f00ab;

  public static final int dress_body_with_dress_male = 0x7f0f00ac;

  public static final int dress_body_without_dress_arm_female = 0x7f0f00ad;

  public static final int dress_body_without_dress_arm_male = 0x7f0f00ae;

  public static final int dress_body_without_dress_female = 0x7f0f00af;

  public static final int dress_body_without_dress_male = 0x7f0f00b0;

  public static final int dress_ic_back_action_disable = 0x7f0f00b1;

  public static final int dress_ic_back_action_enable = 0x7f0f00b2;

  public static final int dress_ic_black_add = 0x7f0f00b3;

  public static final int dress_ic_buy = 0x7f0f00b4;

  public static final int dress_ic_check = 0x7f0f00b5;

  public static final int dress_ic_clear_dress = 0x7f0f00b6;

  public static final int dress_ic_eighteen = 0x7f0f00b7;

  public static final int dress_ic_forward_action_disable = 0x7f0f00b8;

  public static final int dress_ic_forward_action_enable = 0x7f0f00b9;

  public static final int dress_ic_item_cover = 0x7f0f00ba;

  public static final int dress_ic_item_tag_new = 0x7f0f00bb;

  public static final int dress_ic_item_tag_sex_female = 0x7f0f00bc;

  public static final int dress_ic_item_tag_sex_male = 0x7f0f00bd;

  public static final int dress_ic_item_tag_vip = 0x7f0f00be;

  public static final int dress_ic_item_vip_try_on = 0x7f0f00bf;

  public static final int dress_ic_lock = 0x7f0f00c0;

  public static final int dress_ic_month_limit_bag = 0x7f0f00c1;

  /**
   * Index 194. The next fields run vip10 at 195, vip11 at 196, vip12 at 197, then vip2 at 198.
   * Because of text ordering, "level n" is base + n - 1 only for n = 1. Code choosing a VIP badge
   * by level needs a table or a switch over these fields.
   */
  public static final int dress_ic_open_vip1 = 0x7f0f00c2;

  public static final int dress_ic_open_vip10 = 0x7f0f00c3;

  public static final int dress_ic_open_vip11 = 0x7f0f00c4;

  public static final int dress_ic_open_vip12 = 0x7f0f00c5;

  public static final int dress_ic_open_vip2 = 0x7f0f00c6;

  public static final int dress_ic_open_vip3 = 0x7f0f00c7;

  public static final int dress_ic_open_vip4 = 0x7f0f00c8;

  public static final int dress_ic_open_vip5 = 0x7f0f00c9;

  public static final int dress_ic_open_vip6 = 0x7f0f00ca;

  public static final int dress_ic_open_vip7 = 0x7f0f00cb;

  public static final int dress_ic_open_vip8 = 0x7f0f00cc;

  /**
   * Index 205 (0xcd) closes the open_vip run. Since these are compile-time constants, they can
   * serve directly as case labels in a switch over IDs. A switch written that way picks up a
   * renumbering only when it is recompiled.
   */
  public static final int dress_ic_open_vip9 = 0x7f0f00cd;

  public static final int dress_ic_pray_animation_center = 0x7f0f00ce;

  public static final int dress_ic_pray_arrow_back = 0x7f0f00cf;

  public static final int dress_ic_pray_arrow_left = 0x7f0f00d0;

  public static final int dress_ic_pray_arrow_right = 0x7f0f00d1;

  public static final int dress_ic_pray_entrance = 0x7f0f00d2;

  public static final int dress_ic_pray_entrance_shadow = 0x7f0f00d3;

  public static final int dress_ic_pray_pool_detail = 0x7f0f00d4;

  public static final int dress_ic_pray_pool_has = 0x7f0f00d5;

  public static final int dress_ic_pray_tag_delicate = 0x7f0f00d6;

  public static final int dress_ic_pray_tag_gorgeous = 0x7f0f00d7;

  public static final int dress_ic_pray_ticket = 0x7f0f00d8;

  public static final int dress_ic_publish_trend = 0x7f0f00d9;

  public static final int dress_ic_purchase_num = 0x7f0f00da;

  public static final int dress_ic_random_recommend = 0x7f0f00db;

  public static final int dress_ic_save_suit = 0x7f0f00dc;

  public static final int dress_ic_screen_black = 0x7f0f00dd;

  public static final int dress_ic_share_suit = 0x7f0f00de;

  public static final int dress_ic_suites_shop = 0x7f0f00df;

  public static final int dress_ic_tab_custom_suite = 0x7f0f00e0;

  public static final int dress_ic_tab_my_suit_cheched = 0x7f0f00e1;

  public static final int dress_ic_tab_my_suit_default = 0x7f0f00e2;

  public static final int dress_ic_virtual_image_preview = 0x7f0f00e3;

  /**
   * Index 228. Default-image fields such as this one are plain IDs like all the others; nothing in
   * the class marks them as fallbacks. Any fallback rule lives in the code that reads them.
   */
  public static final int dress_img_default_background_large = 0x7f0f00e4;

  public static final int dress_img_face_default_female = 0x7f0f00e5;

  public static final int dress_img_face_default_male = 0x7f0f00e6;

  public static final int dress_img_flash_sale_header = 0x7f0f00e7;

  public static final int dress_img_flip_card_cover = 0x7f0f00e8;

  public static final int dress_img_free_fetch_new_dress = 0x7f0f00e9;

  public static final int dress_img_hair_default_female = 0x7f0f00ea;

  public static final int dress_img_hair_default_male = 0x7f0f00eb;

  public static final int dress_img_month_limited_content = 0x7f0f00ec;

  public static final int dress_img_month_limited_offer_header = 0x7f0f00ed;

  public static final int dress_img_pray_animation_bottom = 0x7f0f00ee;

  public static final int dress_img_pray_animation_rotate = 0x7f0f00ef;

  public static final int dress_img_pray_continu = 0x7f0f00f0;

  public static final int dress_img_pray_go_dress = 0x7f0f00f1;

  public static final int dress_img_pray_interface_banner = 0x7f0f00f2;

  public static final int dress_img_pray_my_pray = 0x7f0f00f3;

  public static final int dress_img_pray_one = 0x7f0f00f4;

  public static final int dress_img_pray_one_ticket = 0x7f0f00f5;

  public static final int dress_img_pray_ten = 0x7f0f00f6;

  public static final int dress_img_pray_ten_ticket = 0x7f0f00f7;

  public static final int dress_img_trousers_default_female = 0x7f0f00f8;

  public static final int dress_img_trousers_default_male = 0x7f0f00f9;

  public static final int dress_img_underwear_default_female = 0x7f0f00fa;

  public static final int dress_img_underwear_default_male = 0x7f0f00fb;

  public static final int dress_img_virtual_image_preview_tips = 0x7f0f00fc;

  /**
   * Index 253 (0xfd) opens the family_ group. Three entries later the index crosses from 0xff to
   * 0x100. That carry stays inside the 16-bit entry field, so the type byte 0x0f and the package
   * byte 0x7f are unchanged.
   */
  public static final int family_add_batches = 0x7f0f00fd;

  public static final int family_arrow_down = 0x7f0f00fe;

  public static final int family_arrow_up = 0x7f0f00ff;

  /**
   * Index 256, full value 0x7f0f0100. It is the first entry whose index needs more than one byte.
   * Code that masks IDs to pull out the entry must use 0xffff, not 0xff; masking with 0xff would
   * return 0 here and confuse this entry with the first one.
   */
  public static final int family_btn_call = 0x7f0f0100;

  public static final int family_btn_called = 0x7f0f0101;

  public static final int family_btn_chat = 0x7f0f0102;

  public static final int family_btn_close_publish = 0x7f0f0103;

  public static final int family_btn_publish = 0x7f0f0104;

  public static final int family_btn_rank = 0x7f0f0105;

  public static final int family_btn_setting = 0x7f0f0106;

  public static final int family_btn_shop = 0x7f0f0107;

  public static final int family_btn_vault = 0x7f0f0108;

  public static final int family_btn_welcome = 0x7f0f0109;

  public static final int family_change_batch = 0x7f0f010a;

  public static final int family_choice_color = 0x7f0f010b;

  public static final int family_choose_pic = 0x7f0f010c;

  public static final int family_create_add_pic = 0x7f0f010d;

  public static final int family_create_color = 0x7f0f010e;

  public static final int family_create_progress = 0x7f0f010f;

  public static final int family_detail_ic_pick_pressed = 0x7f0f0110;

  public static final int family_expand_reception = 0x7f0f0111;

  public static final int family_flag_empty_family = 0x7f0f0112;

  public static final int family_hang_up = 0x7f0f0113;

  public static final int family_ic_alarm = 0x7f0f0114;

  public static final int family_ic_guji_sahua = 0x7f0f0115;

  public static final int family_ic_menu_case = 0x7f0f0116;

  /**
   * Index 279. The checked and normal menu icons have separate IDs (279 and 280). A toggle view
   * that swaps between them must keep both fields and choose on its state; neither ID is derived
   * from the other.
   */
  public static final int family_ic_menu_checked = 0x7f0f0117;

  public static final int family_ic_menu_normal = 0x7f0f0118;

  public static final int family_ic_new_announce = 0x7f0f0119;

  public static final int family_ic_num_triangle = 0x7f0f011a;

  public static final int family_ic_pick = 0x7f0f011b;

  public static final int family_ic_pick_big = 0x7f0f011c;

  public static final int family_ic_pick_pressed = 0x7f0f011d;

  /**
   * Index 286. The PK rank icons run default, first, second, third at 286 to 289, and the plain
   * rank icons after them run default, second, third, top. The order is alphabetical, not by rank,
   * so a rank number cannot index into either run.
   */
  public static final int family_ic_pk_rank_default = 0x7f0f011e;

  public static final int family_ic_pk_rank_first = 0x7f0f011f;

  public static final int family_ic_pk_rank_second = 0x7f0f0120;

  public static final int family_ic_pk_rank_third = 0x7f0f0121;

  /**
   * Index 290. The entry named top lands at 293, after second (291) and third (292). For rank 1
   * the right ID is the top field, not base + 1, which would give the second-place icon instead.
   */
  public static final int family_ic_rank_default = 0x7f0f0122;

  public static final int family_ic_rank_second = 0x7f0f0123;

  public static final int family_ic_rank_third = 0x7f0f0124;

  public static final int family_ic_rank_top = 0x7f0f0125;

  public static final int family_ic_right_rank = 0x7f0f0126;

  public static final int family_ic_upgrade = 0x7f0f0127;

  public static final int family_ic_welcome = 0x7f0f0128;

  public static final int family_manager_checked = 0x7f0f0129;

  public static final int family_manager_unchecked = 0x7f0f012a;

  public static final int family_pk_ic_add = 0x7f0f012b;

  public static final int family_shrink_reception = 0x7f0f012c;

  public static final int family_tag_essence = 0x7f0f012d;

  public static final int family_tag_holder = 0x7f0f012e;

  public static final int family_task_bg = 0x7f0f012f;

  public static final int family_task_mark = 0x7f0f0130;

  public static final int family_title_permission = 0x7f0f0131;

  public static final int family_title_setting = 0x7f0f0132;

  /**
   * Index 307 (0x133). It sits between the family_ and float_ groups because "fl" comes after "fa"
   * and "flag" before "float". A new image whose name starts with "fl" would take an index in this
   * area and push every later entry up by one.
   */
  public static final int flag_era_level_upgrade = 0x7f0f0133;

  public static final int float_bg_dress_pray_award = 0x7f0f0134;

  public static final int float_bg_gift_expensive = 0x7f0f0135;

  public static final int float_bg_magic_award = 0x7f0f0136;

  public static final int float_btn_go_magic = 0x7f0f0137;

  public static final int float_btn_go_pray = 0x7f0f0138;

  public static final int float_btn_see = 0x7f0f0139;

  /**
   * Index 314 opens the fund_ group, which reaches fund_vip_flag_wingman at 379 (0x17b). Related
   * titles, buttons and icons are scattered through it by name, so neighbouring IDs cannot be
   * assumed to belong to the same screen.
   */
  public static final int fund_bg_magic_award_title = 0x7f0f013a;

  public static final int fund_bg_magic_body = 0x7f0f013b;

  public static final int fund_bg_magic_buy_title = 0x7f0f013c;

  public static final int fund_bg_magic_dialog = 0x7f0f013d;

  public static final int fund_bg_magic_draw_result = 0x7f0f013e;

  public static final int fund_bg_magic_front = 0x7f0f013f;

  public static final int fund_bg_magic_more_title = 0x7f0f0140;

  public static final int fund_bg_magic_rank_title = 0x7f0f0141;

  public static final int fund_bg_my_pray_suite = 0x7f0f0142;

  public static final int fund_bg_vip_header = 0x7f0f0143;

  public static final int fund_btn_magic_draw = 0x7f0f0144;

  public static final int fund_btn_magic_draw_pressed = 0x7f0f0145;

  public static final int fund_btn_magic_ensure = 0x7f0f0146;

  public static final int fund_entrance_ic_dress_pray = 0x7f0f0147;

  public static final int fund_entrance_ic_era = 0x7f0f0148;

  public static final int fund_entrance_ic_gift_exchange = 0x7f0f0149;

  public static final int fund_entrance_ic_gift_package = 0x7f0f014a;

  public static final int fund_entrance_ic_magic_ball = 0x7f0f014b;

  public static final int fund_entrance_ic_magic_vs = 0x7f0f014c;

  public static final int fund_flag_verify_party = 0x7f0f014d;

  public static final int fund_ic_gift_package_switch = 0x7f0f014e;

  public static final int fund_ic_magic_add = 0x7f0f014f;

  public static final int fund_ic_magic_add_disable = 0x7f0f0150;

  public static final int fund_ic_magic_backpack = 0x7f0f0151;

  public static final int fund_ic_magic_ball = 0x7f0f0152;

  public static final int fund_ic_magic_ball_normal = 0x7f0f0153;

  public static final int fund_ic_magic_buy_num = 0x7f0f0154;

  /**
   * Index 341. The _10 and _100 variants follow at 342 and 343. Here text order matches numeric
   * order only because each longer suffix extends the shorter one, so quantity n still needs an
   * explicit mapping rather than a calculation.
   */
  public static final int fund_ic_magic_buy_num_1 = 0x7f0f0155;

  public static final int fund_ic_magic_buy_num_10 = 0x7f0f0156;

  public static final int fund_ic_magic_buy_num_100 = 0x7f0f0157;

  public static final int fund_ic_magic_card = 0x7f0f0158;

  public static final int fund_ic_magic_indicator = 0x7f0f0159;

  public static final int fund_ic_magic_minus = 0x7f0f015a;

  public static final int fund_ic_magic_minus_disable = 0x7f0f015b;

  public static final int fund_ic_magic_plus = 0x7f0f015c;

  public static final int fund_ic_magic_rank_top = 0x7f0f015d;

  public static final int fund_ic_magic_sound_close = 0x7f0f015e;

  public static final int fund_ic_magic_sound_open = 0x7f0f015f;

  /**
   * Index 352. The 200 in the name is not part of the ID: the entry field is 0x0160. Amounts or
   * prices shown next to this image must come from data, not from the resource constant.
   */
  public static final int fund_ic_month_card_200 = 0x7f0f0160;

  public static final int fund_ic_recharge_checked = 0x7f0f0161;

  public static final int fund_ic_week_card_200 = 0x7f0f0162;

  public static final int fund_ico_voice_close = 0x7f0f0163;

  public static final int fund_ico_voice_open = 0x7f0f0164;

  public static final int fund_id_name = 0x7f0f0165;

  public static final int fund_pic_front = 0x7f0f0166;

  public static final int fund_shop_ic_backpack = 0x7f0f0167;

  public static final int fund_txt_magic_award_expensive = 0x7f0f0168;

  public static final int fund_txt_magic_buy = 0x7f0f0169;

  public static final int fund_txt_magic_get = 0x7f0f016a;

  public static final int fund_txt_magic_record = 0x7f0f016b;

  public static final int fund_txt_magic_rule = 0x7f0f016c;

  public static final int fund_txt_magic_today = 0x7f0f016d;

  public static final int fund_txt_magic_yesterday = 0x7f0f016e;

  public static final int fund_vip_flag_avatar = 0x7f0f016f;

  public static final int fund_vip_flag_dress = 0x7f0f0170;

  public static final int fund_vip_flag_edit_relation = 0x7f0f0171;

  public static final int fund_vip_flag_mask = 0x7f0f0172;

  public static final int fund_vip_flag_match = 0x7f0f0173;

  public static final int fund_vip_flag_paper_plane = 0x7f0f0174;

  public static final int fund_vip_flag_price = 0x7f0f0175;

  public static final int fund_vip_flag_red = 0x7f0f0176;

  public static final int fund_vip_flag_relation_cloud = 0x7f0f0177;

  public static final int fund_vip_flag_respected = 0x7f0f0178;

  public static final int fund_vip_flag_temp_chat = 0x7f0f0179;

  public static final int fund_vip_flag_view = 0x7f0f017a;

  public static final int fund_vip_flag_wingman = 0x7f0f017b;

  /**
   * Index 380 (0x17c). The tip images in this pair take consecutive indices 380 and 381 because of
   * their names, not because of the order the tips appear in. Tips shown in sequence should be
   * listed by field.
   */
  public static final int gift_img_tips_click_count = 0x7f0f017c;

  public static final int gift_img_tips_send_gift = 0x7f0f017d;

  public static final int home_bg_match_hand_left = 0x7f0f017e;

  public static final int home_btn_match_filter = 0x7f0f017f;

  public static final int home_btn_rank = 0x7f0f0180;

  public static final int home_btn_to_pk = 0x7f0f0181;

  public static final int home_btn_to_store = 0x7f0f0182;

  /**
   * Index 387. The suffixes in this run go 1, 11, 12, 13, 14, 16 and onward, and _2 does not come
   * until 396 (0x18c). Frame n is not base + n - 1 here, and some numbers are absent entirely, so
   * an animation built from this run must list its frames explicitly in display order.
   */
  public static final int home_business_anim_1 = 0x7f0f0183;

  public static final int home_business_anim_11 = 0x7f0f0184;

  public static final int home_business_anim_12 = 0x7f0f0185;

  public static final int home_business_anim_13 = 0x7f0f0186;

  public static final int home_business_anim_14 = 0x7f0f0187;

  public static final int home_business_anim_16 = 0x7f0f0188;

  public static final int home_business_anim_17 = 0x7f0f0189;

  public static final int home_business_anim_18 = 0x7f0f018a;

  public static final int home_business_anim_19 = 0x7f0f018b;

  /**
   * Index 396, the first entry after the two-digit suffixes that begin with 1. This is the
   * clearest case in the class of text order breaking numeric order: stepping from _1 (387) by one
   * lands on _11, not on this frame.
   */
  public static final int home_business_anim_2 = 0x7f0f018c;

  public static final int home_business_anim_21 = 0x7f0f018d;

  public static final int home_business_anim_22 = 0x7f0f018e;

  public static final int home_business_anim_23 = 0x7f0f018f;

  public static final int home_business_anim_24 = 0x7f0f0190;

  public static final int home_business_anim_26 = 0x7f0f0191;

  public static final int home_business_anim_27 = 0x7f0f0192;

  public static final int home_business_anim_28 = 0x7f0f0193;

  public static final int home_business_anim_29 = 0x7f0f0194;

  public static final int home_business_anim_3 = 0x7f0f0195;

  public static final int home_business_anim_31 = 0x7f0f0196;

  public static final int home_business_anim_32 = 0x7f0f0197;

  public static final int home_business_anim_33 = 0x7f0f0198;

  public static final int home_business_anim_34 = 0x7f0f0199;

  public static final int home_business_anim_4 = 0x7f0f019a;

  public static final int home_business_anim_44 = 0x7f0f019b;

  public static final int home_business_anim_46 = 0x7f0f019c;

  public static final int home_business_anim_47 = 0x7f0f019d;

  public static final int home_business_anim_48 = 0x7f0f019e;

  public static final int home_business_anim_49 = 0x7f0f019f;

  public static final int home_business_anim_51 = 0x7f0f01a0;

  public static final int home_business_anim_6 = 0x7f0f01a1;

  public static final int home_business_anim_7 = 0x7f0f01a2;

  public static final int home_business_anim_8 = 0x7f0f01a3;

  /**
   * Index 420 (0x1a4) closes the business animation run at suffix 9. The run covers 387 to 420
   * with a mix of one- and two-digit suffixes. Its length is fixed by the fields that exist, so
   * any frame list must match them one for one.
   */
  public static final int home_business_anim_9 = 0x7f0f01a4;

  public static final int home_card_trend_voice = 0x7f0f01a5;

  public static final int home_ic_card_dot = 0x7f0f01a6;

  public static final int home_ic_match_close = 0x7f0f01a7;

  public static final int home_ic_match_not_recommend = 0x7f0f01a8;

  public static final int home_ic_match_recommend = 0x7f0f01a9;

  public static final int home_ic_new_flag = 0x7f0f01aa;

  public static final int home_ic_online_green = 0x7f0f01ab;

  public static final int home_ic_open_persimmon = 0x7f0f01ac;

  /**
   * Index 429. Each home tab icon below comes as a plain and a _checked pair on consecutive
   * indices, such as 429 and 430, because the suffix sorts right after the bare name. The checked
   * ID is plain + 1 for these tab pairs only; other groups do not promise this.
   */
  public static final int home_ic_tab_find = 0x7f0f01ad;

  public static final int home_ic_tab_find_checked = 0x7f0f01ae;

  public static final int home_ic_tab_home = 0x7f0f01af;

  public static final int home_ic_tab_home_checked = 0x7f0f01b0;

  public static final int home_ic_tab_msg = 0x7f0f01b1;

  public static final int home_ic_tab_msg_checked = 0x7f0f01b2;

  public static final int home_ic_tab_party = 0x7f0f01b3;

  public static final int home_ic_tab_party_checked = 0x7f0f01b4;

  /**
   * Index 437. The refresh icon breaks the tab-pair pattern: it has no _checked partner, and it
   * sits between party_checked and user. Code that assumes every tab ID has a partner at +1 would
   * read home_ic_tab_user here.
   */
  public static final int home_ic_tab_refresh = 0x7f0f01b5;

  public static final int home_ic_tab_user = 0x7f0f01b6;

  public static final int home_ic_tab_user_checked = 0x7f0f01b7;

  public static final int home_img_bubble_1 = 0x7f0f01b8;

  public static final int home_img_bubble_2 = 0x7f0f01b9;

  public static final int home_img_bubble_3 = 0x7f0f01ba;

  /**
   * Index 443. The next card is _10 at 444, and _2 comes at 445. There is also no card 8: after _7
   * (450) comes _9 (451). Selecting a card by number needs a table that can skip missing numbers.
   */
  public static final int home_img_card_1 = 0x7f0f01bb;

  public static final int home_img_card_10 = 0x7f0f01bc;

  public static final int home_img_card_2 = 0x7f0f01bd;

  public static final int home_img_card_3 = 0x7f0f01be;

  public static final int home_img_card_4 = 0x7f0f01bf;

  public static final int home_img_card_5 = 0x7f0f01c0;

  public static final int home_img_card_6 = 0x7f0f01c1;

  public static final int home_img_card_7 = 0x7f0f01c2;

  public static final int home_img_card_9 = 0x7f0f01c3;

  /**
   * Index 452 (0x1c4). A suffix like _heart after a number sorts right behind that number's own
   * entry. A new variant of a numbered image therefore lands next to its base and shifts the named
   * cards that follow.
   */
  public static final int home_img_card_9_heart = 0x7f0f01c4;

  public static final int home_img_card_family = 0x7f0f01c5;

  public static final int home_img_card_love = 0x7f0f01c6;

  public static final int home_img_card_market = 0x7f0f01c7;

  public static final int home_img_card_masque = 0x7f0f01c8;

  public static final int home_img_card_party = 0x7f0f01c9;

  public static final int home_img_card_plane = 0x7f0f01ca;

  public static final int home_img_card_rank = 0x7f0f01cb;

  /**
   * Index 460. The wording of a name carries no timing or expiry rule; nothing in this class
   * limits when an image may be used. Any such rule belongs to the code that decides whether to
   * show it.
   */
  public static final int home_launch_one_year_long = 0x7f0f01cc;

  public static final int home_logo_title_big = 0x7f0f01cd;

  /**
   * Index 462. The frame numbers in this run skip (1, 10, 11, 13, 15, 5, 7), and the hand run
   * after it starts at 469. Both need explicit frame lists, and neither can be walked by adding
   * one.
   */
  public static final int home_match_guji_1 = 0x7f0f01ce;

  public static final int home_match_guji_10 = 0x7f0f01cf;

  public static final int home_match_guji_11 = 0x7f0f01d0;

  public static final int home_match_guji_13 = 0x7f0f01d1;

  public static final int home_match_guji_15 = 0x7f0f01d2;

  public static final int home_match_guji_5 = 0x7f0f01d3;

  public static final int home_match_guji_7 = 0x7f0f01d4;

  public static final int home_match_guji_hand_1 = 0x7f0f01d5;

  public static final int home_match_guji_hand_11 = 0x7f0f01d6;

  public static final int home_match_guji_hand_13 = 0x7f0f01d7;

  public static final int home_match_guji_hand_15 = 0x7f0f01d8;

  public static final int home_match_guji_hand_17 = 0x7f0f01d9;

  public static final int home_match_guji_hand_19 = 0x7f0f01da;

  public static final int home_match_guji_hand_24 = 0x7f0f01db;

  public static final int home_match_guji_hand_5 = 0x7f0f01dc;

  public static final int home_match_guji_hand_9 = 0x7f0f01dd;

  public static final int home_tip_btn_circle = 0x7f0f01de;

  public static final int home_tip_btn_circle_small = 0x7f0f01df;

  public static final int home_tip_btn_rectangle = 0x7f0f01e0;

  public static final int home_tip_btn_square = 0x7f0f01e1;

  public static final int home_tip_guji_hand_left_only = 0x7f0f01e2;

  public static final int home_tip_guji_hand_right = 0x7f0f01e3;

  public static final int home_tip_guji_hand_right_up = 0x7f0f01e4;

  /**
   * Index 485 (0x1e5) opens the large ic_ group. The group runs to ic_white_currency at 882 and
   * holds icons from many features, so a feature's icons are not contiguous and cannot be told
   * apart by their range.
   */
  public static final int ic_add_album = 0x7f0f01e5;

  public static final int ic_add_black = 0x7f0f01e6;

  public static final int ic_add_circle = 0x7f0f01e7;

  public static final int ic_add_circle_yellow = 0x7f0f01e8;

  /**
   * Index 489, with a similarly named field at 490 that differs only in spelling. They are
   * distinct entries that may point to different files; swapping one for the other changes which
   * image loads, and neither name is an alias of the other.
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

  /**
   * Index 508. This icon has three states on consecutive indices (508 to 510): plain, then
   * checked, then disable. The next set begins at 511, and its checked state is 512 (0x200). Each
   * state must be chosen explicitly.
   */
  public static final int ic_bar_audio = 0x7f0f01fc;

  public static final int ic_bar_audio_checked = 0x7f0f01fd;

  public static final int ic_bar_audio_disable = 0x7f0f01fe;

  public static final int ic_bar_music = 0x7f0f01ff;

  /**
   * Index 512, entry 0x0200. Along with 256 (0x100) and 1024 (0x400) further on, it is one of the
   * round-number points in this table. These points have no meaning; they fall wherever the name
   * order puts them.
   */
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
   * Index 539 opens a run of close icons with colour and shape variants up to 554. Each variant is
   * its own entry, so a theme change cannot be done by shifting IDs; it needs a mapping from
   * variant to field.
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

  public static final int ic_close_red = 0x7f0f0224;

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
   * Index 568 (0x238). A default or placeholder image is still an ordinary resource ID, and it is
   * nonzero like every other value here. If an image loader falls back to 0 when no placeholder is
   * given, that is a different case from passing this ID.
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
   * Index 580. The sized variants that follow (suffixes 48 and 60, then mini) are separate images,
   * not scaled copies chosen by the platform. Density selection happens within each single ID,
   * while size selection is up to the caller.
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

  public static final int ic_family_right_arrow = 0x7f0f0257;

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
   * Index 615. The small grade icons for levels 1 to 6 take 615 to 620, and the lv icons take 621
   * to 626. Within each run, level n is base + n - 1; for example, level 4 small is 615 + 3 = 618
   * (0x26a). Both runs stay under ten entries, so text order equals numeric order.
   */
  public static final int ic_grade_level1_small = 0x7f0f0267;

  public static final int ic_grade_level2_small = 0x7f0f0268;

  public static final int ic_grade_level3_small = 0x7f0f0269;

  public static final int ic_grade_level4_small = 0x7f0f026a;

  public static final int ic_grade_level5_small = 0x7f0f026b;

  public static final int ic_grade_level6_small = 0x7f0f026c;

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

  public static final int ic_hook_1 = 0x7f0f027f;

  public static final int ic_hot_level_second = 0x7f0f0280;

  public static final int ic_hot_level_third = 0x7f0f0281;

  public static final int ic_hot_level_top = 0x7f0f0282;

  public static final int ic_im_wuli_id = 0x7f0f0283;

  public static final int ic_img_load_fail = 0x7f0f0284;

  public static final int ic_increase_icon = 0x7f0f0285;

  public static final int ic_info_master = 0x7f0f0286;

  public static final int ic_info_white = 0x7f0f0287;

  public static final int ic_input_send_up = 0x7f0f0288;

  public static final int ic_invite_btn_1 = 0x7f0f0289;

  public static final int ic_invite_btn_1_right = 0x7f0f028a;

  public static final int ic_invite_btn_2 = 0x7f0f028b;

  public static final int ic_invite_btn_2_right = 0x7f0f028c;

  public static final int ic_invite_code_diamond = 0x7f0f028d;

  public static final int ic_invite_friend = 0x7f0f028e;

  public static final int ic_invite_icon = 0x7f0f028f;

  public static final int ic_invite_passerby = 0x7f0f0290;

  public static final int ic_invite_right_action = 0x7f0f0291;

  public static final int ic_keyboard_down = 0x7f0f0292;

  public static final int ic_keyboard_up = 0x7f0f0293;

  public static final int ic_level_99_1 = 0x7f0f0294;

  public static final int ic_level_99_2 = 0x7f0f0295;

  public static final int ic_like_white_1 = 0x7f0f0296;

  public static final int ic_like_yellow_1 = 0x7f0f0297;

  public static final int ic_line_left = 0x7f0f0298;

  public static final int ic_line_right = 0x7f0f0299;

  /**
   * Index 666. The zero-padded suffixes 01 to 04 keep text order equal to numeric order, so frame
   * n is 0x7f0f029a + n - 1, and frame 4 is 0x7f0f029d. Padding would keep this working past 9
   * frames, where unpadded names would not.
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

  public static final int ic_match_voice_1 = 0x7f0f02ab;

  public static final int ic_match_voice_2 = 0x7f0f02ac;

  public static final int ic_match_voice_3 = 0x7f0f02ad;

  public static final int ic_match_voice_close = 0x7f0f02ae;

  /**
   * Index 687. The medal levels 0 to 5 run from 687 to 692, so level n is 687 + n. The offset
   * works because the level number comes before the shared _min suffix and every level is a single
   * digit.
   */
  public static final int ic_medal_new_master_0_min = 0x7f0f02af;

  public static final int ic_medal_new_master_1_min = 0x7f0f02b0;

  public static final int ic_medal_new_master_2_min = 0x7f0f02b1;

  public static final int ic_medal_new_master_3_min = 0x7f0f02b2;

  public static final int ic_medal_new_master_4_min = 0x7f0f02b3;

  public static final int ic_medal_new_master_5_min = 0x7f0f02b4;

  public static final int ic_menu_white = 0x7f0f02b5;

  public static final int ic_mine_invite_icon = 0x7f0f02b6;

  public static final int ic_mine_message_icon = 0x7f0f02b7;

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

  public static final int ic_no_mask_particle_1 = 0x7f0f02cb;

  public static final int ic_no_mask_particle_2 = 0x7f0f02cc;

  public static final int ic_no_mask_particle_3 = 0x7f0f02cd;

  public static final int ic_no_mask_particle_4 = 0x7f0f02ce;

  public static final int ic_no_sex = 0x7f0f02cf;

  public static final int ic_no_sex_gray = 0x7f0f02d0;

  public static final int ic_no_vip = 0x7f0f02d1;

  public static final int ic_no_vip_gray = 0x7f0f02d2;

  /**
   * Index 723. The yellow digits 0 to 9 take 723 to 732 in order, so digit d maps to 0x7f0f02d3 +
   * d; for example, 7 gives 0x7f0f02da. The _x image follows at 733, so adding 10 to the base
   * gives that symbol, not a two-digit number.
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
   * Index 742. Planets 0 to 2 run from 742 to 744, and the yellow variants follow at 745. Any
   * index past 2 lands on an unrelated planet image rather than failing, so callers must bound the
   * planet number themselves.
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
   * Index 776. Each place has a plain and a _border entry, so place p's plain icon is 776 + 2 × (p
   * - 1). Place 3 gives 780 (0x30c), which matches the no3 field, and its border is one higher.
   */
  public static final int ic_ranking_list_no1 = 0x7f0f0308;

  public static final int ic_ranking_list_no1_border = 0x7f0f0309;

  public static final int ic_ranking_list_no2 = 0x7f0f030a;

  public static final int ic_ranking_list_no2_border = 0x7f0f030b;

  public static final int ic_ranking_list_no3 = 0x7f0f030c;

  public static final int ic_ranking_list_no3_border = 0x7f0f030d;

  /**
   * Index 782. Highlight and light stars, then the tiny checked and default stars, are four
   * separate entries. A rating bar needs both states of one size; mixing sizes would load a
   * differently sized image.
   */
  public static final int ic_rating_star_highlight = 0x7f0f030e;

  public static final int ic_rating_star_light = 0x7f0f030f;

  public static final int ic_rating_star_tiny_checked = 0x7f0f0310;

  public static final int ic_rating_star_tiny_default = 0x7f0f0311;

  public static final int ic_recharge_gift_bag_enter = 0x7f0f0312;

  public static final int ic_recording_gray = 0x7f0f0313;

  public static final int ic_recording_gray_cancel = 0x7f0f0314;

  public static final int ic_recording_yellow = 0x7f0f0315;

  public static final int ic_red_rank = 0x7f0f0316;

  public static final int ic_red_rank_fire = 0x7f0f0317;

  public static final int ic_red_rank_layer = 0x7f0f0318;

  public static final int ic_red_rank_layer_small = 0x7f0f0319;

  public static final int ic_refresh_black = 0x7f0f031a;

  public static final int ic_refresh_gray = 0x7f0f031b;

  public static final int ic_relation_check_no = 0x7f0f031c;

  public static final int ic_relation_check_yes = 0x7f0f031d;

  public static final int ic_relation_head = 0x7f0f031e;

  public static final int ic_relation_mengceng = 0x7f0f031f;

  public static final int ic_relation_more_edit = 0x7f0f0320;

  public static final int ic_relation_more_exit = 0x7f0f0321;

  public static final int ic_relation_more_rank = 0x7f0f0322;

  public static final int ic_relation_more_relation = 0x7f0f0323;

  public static final int ic_relation_pee = 0x7f0f0324;

  public static final int ic_relation_right_more = 0x7f0f0325;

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

  public static final int ic_sex_man_circle = 0x7f0f0331;

  public static final int ic_sex_man_max = 0x7f0f0332;

  public static final int ic_sex_tiny_gray_man = 0x7f0f0333;

  public static final int ic_sex_tiny_gray_woman = 0x7f0f0334;

  public static final int ic_sex_tiny_man = 0x7f0f0335;

  public static final int ic_sex_tiny_woman = 0x7f0f0336;

  /**
   * Index 823. The circle and max variants for each gender are interleaved by name (man at 817,
   * 818; woman at 823, 824), so gender cannot be toggled by a fixed offset between the two sets.
   */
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
   * Index 837. The l1 and l2 suffixes sort in numeric order, but only because there are two of
   * them; a tenth level would sort between l1 and l2.
   */
  public static final int ic_shop_limit_jinbi_l1 = 0x7f0f0345;

  public static final int ic_shop_limit_jinbi_l2 = 0x7f0f0346;

  public static final int ic_shop_recharge_add = 0x7f0f0347;

  public static final int ic_shutdown_gray = 0x7f0f0348;

  public static final int ic_sign_award_diamon_max = 0x7f0f0349;

  public static final int ic_sky_meteor = 0x7f0f034a;

  public static final int ic_sky_meteor2 = 0x7f0f034b;

  public static final int ic_sky_star = 0x7f0f034c;

  public static final int ic_sliding_white = 0x7f0f034d;

  public static final int ic_small_person = 0x7f0f034e;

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
   * Index 867. The black wave frames 1 to 3 (867 to 869) are followed at once by the white frames
   * 1 to 3 (870 to 872). An animation that runs past frame 3 by adding one would switch colour
   * instead of stopping.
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

  public static final int ic_wave_anim_1 = 0x7f0f036c;

  public static final int ic_wave_anim_2 = 0x7f0f036d;

  public static final int ic_wave_anim_3 = 0x7f0f036e;

  public static final int ic_wave_anim_4 = 0x7f0f036f;

  public static final int ic_wechat = 0x7f0f0370;

  public static final int ic_wechat_black_tiny = 0x7f0f0371;

  public static final int ic_white_currency = 0x7f0f0372;

  /**
   * Index 883 starts the img_ entries. The words "one" and "two" in these names sort as text, so
   * the order follows spelling; here "one" happens to precede "two", and a "three" would land
   * between them.
   */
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
   * Index 896. The dialog icons run 896 to 902, and the numbered interact backgrounds follow at
   * 903 to 906. Background n of that run is 903 + n - 1, which gives 906 for n = 4.
   */
  public static final int inter_ic_dialog_bg = 0x7f0f0380;

  public static final int inter_ic_dialog_managers = 0x7f0f0381;

  public static final int inter_ic_dialog_more = 0x7f0f0382;

  public static final int inter_ic_dialog_notice = 0x7f0f0383;

  public static final int inter_ic_dialog_report = 0x7f0f0384;

  public static final int inter_ic_dialog_setting = 0x7f0f0385;

  public static final int inter_ic_dialog_share = 0x7f0f0386;

  public static final int interact_bg_1 = 0x7f0f0387;

  public static final int interact_bg_2 = 0x7f0f0388;

  public static final int interact_bg_3 = 0x7f0f0389;

  public static final int interact_bg_4 = 0x7f0f038a;

  /**
   * Index 907. The name is used as it stands. Its place between interact_ and market_ follows only
   * from the letter "l", and renaming it would move its ID.
   */
  public static final int line_content_mengceng = 0x7f0f038b;

  public static final int market_bg_type_checked = 0x7f0f038c;

  public static final int market_bg_type_normal = 0x7f0f038d;

  public static final int market_flag_empty_holder = 0x7f0f038e;

  public static final int market_ic_add_num = 0x7f0f038f;

  public static final int market_ic_filter_all = 0x7f0f0390;

  public static final int market_ic_filter_piu = 0x7f0f0391;

  public static final int market_ic_filter_xiu = 0x7f0f0392;

  public static final int market_ic_filter_yoo = 0x7f0f0393;

  public static final int market_ic_menu_order = 0x7f0f0394;

  public static final int market_ic_minus_num = 0x7f0f0395;

  public static final int market_ic_type_more = 0x7f0f0396;

  /**
   * Index 917 opens the mask_ group, which runs to mask_visitor_apply_disable at 1080. Paired
   * check/uncheck images within it are adjacent only when the names differ in their last word; the
   * pairs listed further down show this.
   */
  public static final int mask_apply_success = 0x7f0f0397;

  public static final int mask_bg_ktv_empty = 0x7f0f0398;

  public static final int mask_bg_score_number = 0x7f0f0399;

  public static final int mask_bg_setting = 0x7f0f039a;

  public static final int mask_bg_switch = 0x7f0f039b;

  public static final int mask_bg_topic_act = 0x7f0f039c;

  public static final int mask_bg_topic_custom = 0x7f0f039d;

  public static final int mask_bg_topic_draw = 0x7f0f039e;

  public static final int mask_bg_topic_song = 0x7f0f039f;

  public static final int mask_bg_topic_truth = 0x7f0f03a0;

  public static final int mask_boy_choice = 0x7f0f03a1;

  public static final int mask_btn_favor_heart = 0x7f0f03a2;

  public static final int mask_btn_give_up = 0x7f0f03a3;

  public static final int mask_btn_topic_act = 0x7f0f03a4;

  public static final int mask_btn_topic_custom = 0x7f0f03a5;

  public static final int mask_btn_topic_draw = 0x7f0f03a6;

  public static final int mask_btn_topic_song = 0x7f0f03a7;

  public static final int mask_btn_topic_truth = 0x7f0f03a8;

  public static final int mask_chat_check = 0x7f0f03a9;

  public static final int mask_chat_uncheck = 0x7f0f03aa;

  public static final int mask_cp_check = 0x7f0f03ab;

  public static final int mask_cp_uncheck = 0x7f0f03ac;

  public static final int mask_detective_check = 0x7f0f03ad;

  public static final int mask_detective_uncheck = 0x7f0f03ae;

  public static final int mask_draw_check = 0x7f0f03af;

  public static final int mask_draw_uncheck = 0x7f0f03b0;

  public static final int mask_girl_choice = 0x7f0f03b1;

  public static final int mask_guide_swipe_arrow = 0x7f0f03b2;

  public static final int mask_guide_swipe_hand = 0x7f0f03b3;

  public static final int mask_ic_album_white = 0x7f0f03b4;

  public static final int mask_ic_apply = 0x7f0f03b5;

  public static final int mask_ic_apply_introduce = 0x7f0f03b6;

  /**
   * Index 951. Mike seats 1 to 6 run 951 to 956, so seat s is 951 + s - 1. The girl seats start
   * later, at 974 (0x3ce), with the same layout. A seat number past 6 falls onto unrelated mask_
   * icons rather than causing an error.
   */
  public static final int mask_ic_boy_mike_1 = 0x7f0f03b7;

  public static final int mask_ic_boy_mike_2 = 0x7f0f03b8;

  public static final int mask_ic_boy_mike_3 = 0x7f0f03b9;

  public static final int mask_ic_boy_mike_4 = 0x7f0f03ba;

  public static final int mask_ic_boy_mike_5 = 0x7f0f03bb;

  public static final int mask_ic_boy_mike_6 = 0x7f0f03bc;

  public static final int mask_ic_chat = 0x7f0f03bd;

  public static final int mask_ic_chat_guess = 0x7f0f03be;

  public static final int mask_ic_chat_score = 0x7f0f03bf;

  public static final int mask_ic_cp = 0x7f0f03c0;

  public static final int mask_ic_detective = 0x7f0f03c1;

  public static final int mask_ic_dialog_couples = 0x7f0f03c2;

  public static final int mask_ic_dialog_game_intro = 0x7f0f03c3;

  public static final int mask_ic_dialog_room_data = 0x7f0f03c4;

  public static final int mask_ic_disconnect_master = 0x7f0f03c5;

  public static final int mask_ic_disconnect_small = 0x7f0f03c6;

  public static final int mask_ic_draw = 0x7f0f03c7;

  public static final int mask_ic_drawing = 0x7f0f03c8;

  public static final int mask_ic_emoji_trans = 0x7f0f03c9;

  public static final int mask_ic_freedom_qa = 0x7f0f03ca;

  public static final int mask_ic_game_dice = 0x7f0f03cb;

  public static final int mask_ic_game_finger = 0x7f0f03cc;

  public static final int mask_ic_gift_mask = 0x7f0f03cd;

  public static final int mask_ic_girl_mike_1 = 0x7f0f03ce;

  public static final int mask_ic_girl_mike_2 = 0x7f0f03cf;

  public static final int mask_ic_girl_mike_3 = 0x7f0f03d0;

  public static final int mask_ic_girl_mike_4 = 0x7f0f03d1;

  public static final int mask_ic_girl_mike_5 = 0x7f0f03d2;

  public static final int mask_ic_girl_mike_6 = 0x7f0f03d3;

  public static final int mask_ic_hand_heart_alert = 0x7f0f03d4;

  public static final int mask_ic_info_finished = 0x7f0f03d5;

  public static final int mask_ic_info_unfinished = 0x7f0f03d6;

  public static final int mask_ic_ktv_setting = 0x7f0f03d7;

  /**
   * Index 984. The link icons come in plain and _checked pairs for 1, 2 and 4 only; there is no 3.
   * Deriving link n as 984 + 2 × (n - 1) would be wrong for 4, whose plain icon is at 988.
   */
  public static final int mask_ic_link1 = 0x7f0f03d8;

  public static final int mask_ic_link1_checked = 0x7f0f03d9;

  public static final int mask_ic_link2 = 0x7f0f03da;

  public static final int mask_ic_link2_checked = 0x7f0f03db;

  public static final int mask_ic_link4 = 0x7f0f03dc;

  public static final int mask_ic_link4_checked = 0x7f0f03dd;

  public static final int mask_ic_lock = 0x7f0f03de;

  public static final int mask_ic_manger = 0x7f0f03df;

  public static final int mask_ic_master = 0x7f0f03e0;

  /**
   * Index 993. Master levels 0 to 4 run 993 to 997, so level n is 993 + n. Matching runs exist
   * under nim_ and party_ with different bases. Picking the prefix decides which image set loads,
   * and the bases are not interchangeable.
   */
  public static final int mask_ic_master_level_0 = 0x7f0f03e1;

  public static final int mask_ic_master_level_1 = 0x7f0f03e2;

  public static final int mask_ic_master_level_2 = 0x7f0f03e3;

  public static final int mask_ic_master_level_3 = 0x7f0f03e4;

  public static final int mask_ic_master_level_4 = 0x7f0f03e5;

  public static final int mask_ic_micro_close = 0x7f0f03e6;

  public static final int mask_ic_micro_close_seat = 0x7f0f03e7;

  public static final int mask_ic_micro_default = 0x7f0f03e8;

  public static final int mask_ic_micro_master = 0x7f0f03e9;

  public static final int mask_ic_micro_master_close = 0x7f0f03ea;

  public static final int mask_ic_micro_master_small = 0x7f0f03eb;

  public static final int mask_ic_micro_master_small_close = 0x7f0f03ec;

  public static final int mask_ic_micro_open = 0x7f0f03ed;

  public static final int mask_ic_microphone_blue = 0x7f0f03ee;

  public static final int mask_ic_more = 0x7f0f03ef;

  public static final int mask_ic_more_ear_back_state_close = 0x7f0f03f0;

  public static final int mask_ic_more_ear_back_state_open = 0x7f0f03f1;

  public static final int mask_ic_more_recorder = 0x7f0f03f2;

  public static final int mask_ic_more_setting = 0x7f0f03f3;

  public static final int mask_ic_notice_alert = 0x7f0f03f4;

  public static final int mask_ic_onlooker = 0x7f0f03f5;

  public static final int mask_ic_open_yellow = 0x7f0f03f6;

  public static final int mask_ic_play = 0x7f0f03f7;

  public static final int mask_ic_quit = 0x7f0f03f8;

  public static final int mask_ic_radio = 0x7f0f03f9;

  public static final int mask_ic_recent_msg = 0x7f0f03fa;

  public static final int mask_ic_room_act_small = 0x7f0f03fb;

  public static final int mask_ic_room_chat_small = 0x7f0f03fc;

  public static final int mask_ic_room_draw_small = 0x7f0f03fd;

  public static final int mask_ic_room_inference_small = 0x7f0f03fe;

  public static final int mask_ic_room_ktv_small = 0x7f0f03ff;

  /**
   * Index 1024, entry 0x0400. A plain integer table indexed by the entry bits would need at least
   * 1905 slots to cover every entry, from 0x0000 to 0x0770.
   */
  public static final int mask_ic_room_lock = 0x7f0f0400;

  public static final int mask_ic_room_radio_small = 0x7f0f0401;

  public static final int mask_ic_room_solo_small = 0x7f0f0402;

  public static final int mask_ic_score_add = 0x7f0f0403;

  public static final int mask_ic_score_add_disable = 0x7f0f0404;

  public static final int mask_ic_score_plus = 0x7f0f0405;

  public static final int mask_ic_score_plus_disable = 0x7f0f0406;

  public static final int mask_ic_seat_default_boy = 0x7f0f0407;

  public static final int mask_ic_seat_default_forbade = 0x7f0f0408;

  public static final int mask_ic_seat_default_girl = 0x7f0f0409;

  public static final int mask_ic_seat_default_white = 0x7f0f040a;

  public static final int mask_ic_seat_ready = 0x7f0f040b;

  public static final int mask_ic_seat_unready = 0x7f0f040c;

  public static final int mask_ic_singing = 0x7f0f040d;

  public static final int mask_ic_solo = 0x7f0f040e;

  public static final int mask_ic_song = 0x7f0f040f;

  public static final int mask_ic_song_ear = 0x7f0f0410;

  public static final int mask_ic_song_origin = 0x7f0f0411;

  public static final int mask_ic_song_pause = 0x7f0f0412;

  public static final int mask_ic_song_play = 0x7f0f0413;

  public static final int mask_ic_song_refrain_enter = 0x7f0f0414;

  public static final int mask_ic_song_refrain_flag = 0x7f0f0415;

  public static final int mask_ic_song_switch = 0x7f0f0416;

  public static final int mask_ic_switch_room = 0x7f0f0417;

  public static final int mask_ic_tool_guess = 0x7f0f0418;

  public static final int mask_ic_tool_music = 0x7f0f0419;

  public static final int mask_ic_tool_score = 0x7f0f041a;

  public static final int mask_ic_unlock = 0x7f0f041b;

  public static final int mask_ic_watch_eye = 0x7f0f041c;

  public static final int mask_img_balance_header = 0x7f0f041d;

  public static final int mask_img_grab_avatar_holder = 0x7f0f041e;

  public static final int mask_line_hand_success = 0x7f0f041f;

  public static final int mask_manager_contact = 0x7f0f0420;

  public static final int mask_match_entrance = 0x7f0f0421;

  public static final int mask_party_entrance = 0x7f0f0422;

  /**
   * Index 1059. This pair's unchecked name is spelled differently from its siblings and is used as
   * it stands; it still sorts right after the check entry, so the pair's IDs are consecutive.
   */
  public static final int mask_play_check = 0x7f0f0423;

  public static final int mask_play_unchek = 0x7f0f0424;

  public static final int mask_radio_check = 0x7f0f0425;

  public static final int mask_radio_uncheck = 0x7f0f0426;

  public static final int mask_reply_quick = 0x7f0f0427;

  public static final int mask_room_rank_top = 0x7f0f0428;

  public static final int mask_seekbar_thumb = 0x7f0f0429;

  public static final int mask_seekbar_top = 0x7f0f042a;

  public static final int mask_solo_check = 0x7f0f042b;

  public static final int mask_solo_uncheck = 0x7f0f042c;

  public static final int mask_song_check = 0x7f0f042d;

  public static final int mask_song_uncheck = 0x7f0f042e;

  public static final int mask_tip_banner_custom = 0x7f0f042f;

  public static final int mask_tip_banner_hand = 0x7f0f0430;

  public static final int mask_tip_banner_interact = 0x7f0f0431;

  public static final int mask_tip_banner_introduce = 0x7f0f0432;

  public static final int mask_tip_banner_start = 0x7f0f0433;

  public static final int mask_tip_choose_act = 0x7f0f0434;

  public static final int mask_tip_choose_song = 0x7f0f0435;

  public static final int mask_tip_choose_truth = 0x7f0f0436;

  public static final int mask_visitor_apply = 0x7f0f0437;

  public static final int mask_visitor_apply_disable = 0x7f0f0438;

  /**
   * Index 1081 opens masque_, directly after the last mask_ entry. "mask" sorts before "masque"
   * because "k" comes before "q", so the two prefixes do not interleave.
   */
  public static final int masque_bg_chat_task = 0x7f0f0439;

  public static final int masque_bg_entry = 0x7f0f043a;

  public static final int masque_float_call = 0x7f0f043b;

  public static final int masque_ic_age = 0x7f0f043c;

  public static final int masque_ic_check_pass = 0x7f0f043d;

  public static final int masque_ic_check_reject = 0x7f0f043e;

  public static final int masque_ic_city = 0x7f0f043f;

  public static final int masque_ic_cp_boy = 0x7f0f0440;

  public static final int masque_ic_cp_girl = 0x7f0f0441;

  public static final int masque_ic_home_black = 0x7f0f0442;

  public static final int masque_ic_invite_player = 0x7f0f0443;

  public static final int masque_ic_love_empty = 0x7f0f0444;

  public static final int masque_ic_matching_red = 0x7f0f0445;

  public static final int masque_ic_page = 0x7f0f0446;

  public static final int masque_ic_sex = 0x7f0f0447;

  public static final int masque_ic_task_done = 0x7f0f0448;

  public static final int masque_ic_task_lock = 0x7f0f0449;

  public static final int masque_ic_task_unlock = 0x7f0f044a;

  public static final int masque_img_cp_show_audio = 0x7f0f044b;

  public static final int masque_line_love = 0x7f0f044c;

  public static final int masque_title_apply = 0x7f0f044d;

  /**
   * Index 1102 opens the match_ group. The whole group lies after masque_ because "mat" follows
   * "mas". That boundary moves only if a name between the two prefixes is added or removed.
   */
  public static final int match_bg_input_paper = 0x7f0f044e;

  public static final int match_bg_paper_plane = 0x7f0f044f;

  public static final int match_close = 0x7f0f0450;

  public static final int match_ic_check_green = 0x7f0f0451;

  public static final int match_ic_clock_blue = 0x7f0f0452;

  public static final int match_ic_close = 0x7f0f0453;

  public static final int match_ic_create_tip = 0x7f0f0454;

  public static final int match_ic_label = 0x7f0f0455;

  public static final int match_ic_msg_blue = 0x7f0f0456;

  public static final int match_ic_msg_blue_mute = 0x7f0f0457;

  public static final int match_ic_next = 0x7f0f0458;

  public static final int match_ic_no_label = 0x7f0f0459;

  public static final int match_ic_no_perfect = 0x7f0f045a;

  public static final int match_ic_note = 0x7f0f045b;

  public static final int match_ic_paper_plane_flying = 0x7f0f045c;

  public static final int match_ic_paper_plane_open = 0x7f0f045d;

  public static final int match_ic_paper_setting_checked = 0x7f0f045e;

  public static final int match_ic_paper_setting_receive = 0x7f0f045f;

  public static final int match_ic_paper_setting_reject = 0x7f0f0460;

  public static final int match_ic_perfect = 0x7f0f0461;

  public static final int match_ic_plane_chat = 0x7f0f0462;

  public static final int match_ic_plane_tip = 0x7f0f0463;

  public static final int match_ic_preview_bg = 0x7f0f0464;

  public static final int match_ic_recommend_bg = 0x7f0f0465;

  public static final int match_ic_self_reply = 0x7f0f0466;

  public static final int match_ic_send = 0x7f0f0467;

  public static final int match_ic_state_tip = 0x7f0f0468;

  public static final int match_ic_trend_tip = 0x7f0f0469;

  public static final int match_ic_voice_false = 0x7f0f046a;

  public static final int match_ic_voice_true = 0x7f0f046b;

  /**
   * Index 1132. The two top banners (1132, 1133) and the three tips (1134 to 1136) are each small
   * runs in numeric order, so pager page p can map to base + p - 1 within each run. A page count
   * larger than the run reads into the next name.
   */
  public static final int match_pager_banner_top_1 = 0x7f0f046c;

  public static final int match_pager_banner_top_2 = 0x7f0f046d;

  public static final int match_pager_tip_1 = 0x7f0f046e;

  public static final int match_pager_tip_2 = 0x7f0f046f;

  public static final int match_pager_tip_3 = 0x7f0f0470;

  public static final int match_tip_send_paper_plane = 0x7f0f0471;

  public static final int nim_add = 0x7f0f0472;

  public static final int nim_add_friend = 0x7f0f0473;

  public static final int nim_add_group = 0x7f0f0474;

  /**
   * Index 1141. After the unnumbered entry come boy1 at 1142, then boy10 to boy18, then boy2 at
   * 1152. Variant n is not 1141 + n for n of 2 or more, so picking one by number needs a table.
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

  public static final int nim_another_boy2 = 0x7f0f0480;

  public static final int nim_another_boy3 = 0x7f0f0481;

  public static final int nim_another_boy4 = 0x7f0f0482;

  public static final int nim_another_boy5 = 0x7f0f0483;

  public static final int nim_another_boy6 = 0x7f0f0484;

  public static final int nim_another_boy7 = 0x7f0f0485;

  public static final int nim_another_boy8 = 0x7f0f0486;

  public static final int nim_another_boy9 = 0x7f0f0487;

  /**
   * Index 1160. The name is used as it stands and has no numbered siblings in this file. Code that
   * pairs it with the numbered boy set cannot assume matching girl variants exist under the same
   * prefix.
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

  /**
   * Index 1187. The answer a and b icons are adjacent (1187, 1188), so choice c maps to 1187 + (c
   * - 'a') only for those two letters. The next entry, at 1189, is an error icon.
   */
  public static final int nim_ic_answer_a = 0x7f0f04a3;

  public static final int nim_ic_answer_b = 0x7f0f04a4;

  public static final int nim_ic_answer_error = 0x7f0f04a5;

  public static final int nim_ic_answer_flag_error = 0x7f0f04a6;

  public static final int nim_ic_answer_flag_right = 0x7f0f04a7;

  public static final int nim_ic_answer_right = 0x7f0f04a8;

  public static final int nim_ic_answer_voice_1 = 0x7f0f04a9;

  public static final int nim_ic_answer_voice_2 = 0x7f0f04aa;

  public static final int nim_ic_answer_voice_3 = 0x7f0f04ab;

  public static final int nim_ic_arrow_down = 0x7f0f04ac;

  public static final int nim_ic_arrow_up = 0x7f0f04ad;

  /**
   * Index 1198. Its state variants (disable, open, tiny) follow at 1199 to 1201, sorted by state
   * name, so each state needs its own field.
   */
  public static final int nim_ic_bomb = 0x7f0f04ae;

  public static final int nim_ic_bomb_disable = 0x7f0f04af;

  public static final int nim_ic_bomb_open = 0x7f0f04b0;

  public static final int nim_ic_bomb_tiny = 0x7f0f04b1;

  public static final int nim_ic_camera_black = 0x7f0f04b2;

  public static final int nim_ic_camera_white = 0x7f0f04b3;

  public static final int nim_ic_card_new = 0x7f0f04b4;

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
   * Index 1234 (0x4d2). The nim_ master levels 0 to 4 take 1234 to 1238, so level n is 1234 + n.
   * This matches the layout of the mask_ set at 993 but has a different base, and only the
   * constants tie a level to an image.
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
   * Index 1292. The run follows the same text-order layout as the boy set: girl1, girl10 to
   * girl18, then girl2 at 1302 (0x516). Variants need a table, and there is no unnumbered entry in
   * this run.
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
   * Index 1321. The unnumbered entry comes first, then 1, then 10 to 18, then 2 to 9. Its girl
   * counterpart starts at 1340 (0x53c) with the same shape, so the two sets are 19 entries apart.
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
   * Index 1340. Together with the self-boy set, this run shows that parallel sets can keep the
   * same internal layout. A fixed offset of 19 between matching entries holds only while both sets
   * keep exactly these names.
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
   * Index 1361 opens the party_ group, which runs to party_voice_setting_white at 1547. The name
   * is used as it stands.
   */
  public static final int party_apply_before_lable = 0x7f0f0551;

  public static final int party_arrow_spin = 0x7f0f0552;

  public static final int party_bg_avatar_boy = 0x7f0f0553;

  public static final int party_bg_avatar_girl = 0x7f0f0554;

  public static final int party_bg_avatar_self = 0x7f0f0555;

  public static final int party_bg_chat_popup = 0x7f0f0556;

  public static final int party_bg_contribution_rank = 0x7f0f0557;

  public static final int party_bg_contribution_rank_item = 0x7f0f0558;

  public static final int party_bg_cover_default = 0x7f0f0559;

  public static final int party_bg_playing = 0x7f0f055a;

  public static final int party_bg_playing_content = 0x7f0f055b;

  public static final int party_bg_rank_first = 0x7f0f055c;

  public static final int party_bg_rank_second = 0x7f0f055d;

  public static final int party_bg_rank_third = 0x7f0f055e;

  public static final int party_bg_ranking_rotate = 0x7f0f055f;

  public static final int party_bg_start_master = 0x7f0f0560;

  public static final int party_bg_txt_shadow = 0x7f0f0561;

  public static final int party_btn_energy_pick_all = 0x7f0f0562;

  public static final int party_chat_popup_boy = 0x7f0f0563;

  public static final int party_chat_popup_girl = 0x7f0f0564;

  public static final int party_chat_popup_master = 0x7f0f0565;

  public static final int party_chat_popup_master_up = 0x7f0f0566;

  public static final int party_cover_change = 0x7f0f0567;

  public static final int party_cry_emoji = 0x7f0f0568;

  public static final int party_flag_bomb_expire = 0x7f0f0569;

  public static final int party_flag_bomb_finish = 0x7f0f056a;

  public static final int party_flag_bomb_open = 0x7f0f056b;

  public static final int party_flag_bomb_received = 0x7f0f056c;

  public static final int party_flag_meeting_observer = 0x7f0f056d;

  public static final int party_flag_to_play = 0x7f0f056e;

  public static final int party_flag_to_see = 0x7f0f056f;

  public static final int party_flag_to_see_star = 0x7f0f0570;

  public static final int party_give_emoji = 0x7f0f0571;

  public static final int party_guide_step5_arrow = 0x7f0f0572;

  public static final int party_guide_step5_finger = 0x7f0f0573;

  public static final int party_hand_success_big_heart = 0x7f0f0574;

  public static final int party_header_party_rule = 0x7f0f0575;

  public static final int party_heart_beat = 0x7f0f0576;

  public static final int party_heart_big = 0x7f0f0577;

  public static final int party_heart_break_left = 0x7f0f0578;

  public static final int party_heart_break_right = 0x7f0f0579;

  public static final int party_heart_for_choose = 0x7f0f057a;

  public static final int party_ic_add_gray = 0x7f0f057b;

  public static final int party_ic_barrage_manage = 0x7f0f057c;

  public static final int party_ic_barrage_send = 0x7f0f057d;

  public static final int party_ic_bomb = 0x7f0f057e;

  public static final int party_ic_bubble_error = 0x7f0f057f;

  public static final int party_ic_bubble_right = 0x7f0f0580;

  public static final int party_ic_check_room_false = 0x7f0f0581;

  public static final int party_ic_check_room_true = 0x7f0f0582;

  public static final int party_ic_checked = 0x7f0f0583;

  public static final int party_ic_chigua = 0x7f0f0584;

  public static final int party_ic_create_flag = 0x7f0f0585;

  public static final int party_ic_crown = 0x7f0f0586;

  public static final int party_ic_draw_color_pan = 0x7f0f0587;

  public static final int party_ic_draw_drawing_pen = 0x7f0f0588;

  public static final int party_ic_draw_eraser = 0x7f0f0589;

  /**
   * Index 1418. Paint scales 1 to 5 take 1418 to 1422, and draw paths 1 to 5 take 1423 to 1427.
   * Scale s is 1418 + s - 1, so s = 5 gives 1422 (0x58e).
   */
  public static final int party_ic_draw_paint_scale_1 = 0x7f0f058a;

  public static final int party_ic_draw_paint_scale_2 = 0x7f0f058b;

  public static final int party_ic_draw_paint_scale_3 = 0x7f0f058c;

  public static final int party_ic_draw_paint_scale_4 = 0x7f0f058d;

  public static final int party_ic_draw_paint_scale_5 = 0x7f0f058e;

  public static final int party_ic_draw_path_1 = 0x7f0f058f;

  public static final int party_ic_draw_path_2 = 0x7f0f0590;

  public static final int party_ic_draw_path_3 = 0x7f0f0591;

  public static final int party_ic_draw_path_4 = 0x7f0f0592;

  public static final int party_ic_draw_path_5 = 0x7f0f0593;

  public static final int party_ic_draw_pen = 0x7f0f0594;

  public static final int party_ic_draw_revoke = 0x7f0f0595;

  public static final int party_ic_draw_unrevoke = 0x7f0f0596;

  public static final int party_ic_edit = 0x7f0f0597;

  public static final int party_ic_energy = 0x7f0f0598;

  public static final int party_ic_energy_circle = 0x7f0f0599;

  public static final int party_ic_energy_tiny = 0x7f0f059a;

  public static final int party_ic_feedback_circle = 0x7f0f059b;

  public static final int party_ic_flag_act = 0x7f0f059c;

  public static final int party_ic_flag_chat = 0x7f0f059d;

  public static final int party_ic_flag_cp = 0x7f0f059e;

  public static final int party_ic_flag_draw = 0x7f0f059f;

  public static final int party_ic_flag_inference = 0x7f0f05a0;

  public static final int party_ic_flag_ktv = 0x7f0f05a1;

  public static final int party_ic_flag_radio = 0x7f0f05a2;

  public static final int party_ic_flag_solo = 0x7f0f05a3;

  public static final int party_ic_gift_entry = 0x7f0f05a4;

  public static final int party_ic_harvest_energy = 0x7f0f05a5;

  public static final int party_ic_hot = 0x7f0f05a6;

  public static final int party_ic_info_white = 0x7f0f05a7;

  public static final int party_ic_input_dot_1 = 0x7f0f05a8;

  public static final int party_ic_input_dot_2 = 0x7f0f05a9;

  public static final int party_ic_input_dot_3 = 0x7f0f05aa;

  public static final int party_ic_lock_tip = 0x7f0f05ab;

  public static final int party_ic_magic_card = 0x7f0f05ac;

  public static final int party_ic_magic_entry = 0x7f0f05ad;

  public static final int party_ic_master_card = 0x7f0f05ae;

  public static final int party_ic_master_introduce = 0x7f0f05af;

  /**
   * Index 1456. The party_ master levels 0 to 4 run 1456 to 1460, the third such set after mask_
   * (993) and nim_ (1234). A level value must be bounded to 0–4 before offsetting, or it reads
   * into the master notice and tip icons that follow.
   */
  public static final int party_ic_master_level_0 = 0x7f0f05b0;

  public static final int party_ic_master_level_1 = 0x7f0f05b1;

  public static final int party_ic_master_level_2 = 0x7f0f05b2;

  public static final int party_ic_master_level_3 = 0x7f0f05b3;

  public static final int party_ic_master_level_4 = 0x7f0f05b4;

  public static final int party_ic_master_notice = 0x7f0f05b5;

  public static final int party_ic_master_tip = 0x7f0f05b6;

  public static final int party_ic_microphone_boy = 0x7f0f05b7;

  public static final int party_ic_microphone_girl = 0x7f0f05b8;

  public static final int party_ic_microphone_master = 0x7f0f05b9;

  public static final int party_ic_microphone_self = 0x7f0f05ba;

  public static final int party_ic_moon = 0x7f0f05bb;

  public static final int party_ic_more_report = 0x7f0f05bc;

  public static final int party_ic_more_white = 0x7f0f05bd;

  public static final int party_ic_new_bos = 0x7f0f05be;

  public static final int party_ic_person_add = 0x7f0f05bf;

  public static final int party_ic_person_chat = 0x7f0f05c0;

  public static final int party_ic_person_down_seat = 0x7f0f05c1;

  public static final int party_ic_person_holder = 0x7f0f05c2;

  public static final int party_ic_person_manager = 0x7f0f05c3;

  public static final int party_ic_person_master = 0x7f0f05c4;

  public static final int party_ic_person_send_gift = 0x7f0f05c5;

  public static final int party_ic_person_up_seat = 0x7f0f05c6;

  /**
   * Index 1479. The false and true variants sort in that order, so true is false + 1 here. The
   * same holds for the check_room pair at 1409 and 1410, but only because of the words used.
   */
  public static final int party_ic_push_room_false = 0x7f0f05c7;

  public static final int party_ic_push_room_true = 0x7f0f05c8;

  public static final int party_ic_random = 0x7f0f05c9;

  public static final int party_ic_rank_rule_header = 0x7f0f05ca;

  public static final int party_ic_ranking = 0x7f0f05cb;

  public static final int party_ic_refresh_circle = 0x7f0f05cc;

  public static final int party_ic_reply = 0x7f0f05cd;

  public static final int party_ic_report = 0x7f0f05ce;

  public static final int party_ic_room_back = 0x7f0f05cf;

  public static final int party_ic_room_data = 0x7f0f05d0;

  public static final int party_ic_room_micro = 0x7f0f05d1;

  public static final int party_ic_room_micro_close = 0x7f0f05d2;

  public static final int party_ic_room_msg = 0x7f0f05d3;

  public static final int party_ic_rule = 0x7f0f05d4;

  public static final int party_ic_save_score = 0x7f0f05d5;

  public static final int party_ic_search_room = 0x7f0f05d6;

  public static final int party_ic_seat_mc = 0x7f0f05d7;

  public static final int party_ic_setting_chat_clean = 0x7f0f05d8;

  public static final int party_ic_setting_chat_close = 0x7f0f05d9;

  public static final int party_ic_setting_chat_open = 0x7f0f05da;

  public static final int party_ic_setting_effect_close = 0x7f0f05db;

  public static final int party_ic_setting_effect_open = 0x7f0f05dc;

  public static final int party_ic_setting_music = 0x7f0f05dd;

  public static final int party_ic_setting_voice_close = 0x7f0f05de;

  public static final int party_ic_setting_voice_open = 0x7f0f05df;

  public static final int party_ic_shutdown_white = 0x7f0f05e0;

  public static final int party_ic_star_master = 0x7f0f05e1;

  public static final int party_ic_start_label = 0x7f0f05e2;

  public static final int party_ic_uncheck = 0x7f0f05e3;

  public static final int party_ic_visitor_add = 0x7f0f05e4;

  public static final int party_invite = 0x7f0f05e5;

  public static final int party_item_choose_girl = 0x7f0f05e6;

  public static final int party_line_first_enter = 0x7f0f05e7;

  public static final int party_main_bg = 0x7f0f05e8;

  public static final int party_master_level_bg = 0x7f0f05e9;

  public static final int party_master_level_bg_top = 0x7f0f05ea;

  public static final int party_master_logo_checked = 0x7f0f05eb;

  public static final int party_master_tip_success = 0x7f0f05ec;

  public static final int party_master_tip_success_next = 0x7f0f05ed;

  public static final int party_pia_answer_title = 0x7f0f05ee;

  public static final int party_pop_choose_draw = 0x7f0f05ef;

  /**
   * Index 1520. Room ranks 1 to 3 are 1520 to 1522, so rank r is 1520 + r - 1. Ranks beyond 3 have
   * no image and would read the rule icon at 1523.
   */
  public static final int party_room_rank_1 = 0x7f0f05f0;

  public static final int party_room_rank_2 = 0x7f0f05f1;

  public static final int party_room_rank_3 = 0x7f0f05f2;

  public static final int party_rule_right_icon = 0x7f0f05f3;

  public static final int party_shape_heart_border_boy = 0x7f0f05f4;

  public static final int party_shape_heart_border_girl = 0x7f0f05f5;

  public static final int party_sitting = 0x7f0f05f6;

  public static final int party_sound_answer_title = 0x7f0f05f7;

  public static final int party_text_answer_title = 0x7f0f05f8;

  public static final int party_text_answer_title_draw = 0x7f0f05f9;

  public static final int party_text_label = 0x7f0f05fa;

  public static final int party_tip_banner_meeting_fail = 0x7f0f05fb;

  public static final int party_tip_banner_meeting_success = 0x7f0f05fc;

  public static final int party_tip_circle = 0x7f0f05fd;

  /**
   * Index 1534. Countdown images 1 to 3 run 1534 to 1536, so value n maps to 1534 + n - 1. A
   * countdown of 0 or more than 3 has no image here and must be handled before the lookup.
   */
  public static final int party_tip_countdown_1 = 0x7f0f05fe;

  public static final int party_tip_countdown_2 = 0x7f0f05ff;

  public static final int party_tip_countdown_3 = 0x7f0f0600;

  public static final int party_tip_here_text = 0x7f0f0601;

  public static final int party_tip_here_text2 = 0x7f0f0602;

  public static final int party_tip_operate_1 = 0x7f0f0603;

  public static final int party_tip_operate_2 = 0x7f0f0604;

  public static final int party_tip_operate_3 = 0x7f0f0605;

  public static final int party_top_shadow_layer = 0x7f0f0606;

  public static final int party_voice_label = 0x7f0f0607;

  public static final int party_voice_setting_black = 0x7f0f0608;

  public static final int party_voice_setting_c_white = 0x7f0f0609;

  public static final int party_voice_setting_icon = 0x7f0f060a;

  public static final int party_voice_setting_white = 0x7f0f060b;

  /**
   * Index 1548 opens relation_. The group sits between party_ and share_ by name alone, and it
   * holds only five entries (1548 to 1552).
   */
  public static final int relation_empty = 0x7f0f060c;

  public static final int relation_ic_audio_del = 0x7f0f060d;

  public static final int relation_lock = 0x7f0f060e;

  public static final int relation_master_hot = 0x7f0f060f;

  public static final int relation_master_new = 0x7f0f0610;

  public static final int share_code_bg = 0x7f0f0611;

  public static final int shop_bg_diamond_propaganda = 0x7f0f0612;

  public static final int shop_bg_suit_preview_frosted_glass = 0x7f0f0613;

  public static final int shop_bg_suit_tag_dark_blue = 0x7f0f0614;

  public static final int shop_bg_suit_tag_light_blue = 0x7f0f0615;

  public static final int shop_bg_suit_tag_orange = 0x7f0f0616;

  public static final int shop_bg_suit_tag_pink = 0x7f0f0617;

  public static final int shop_bg_suit_tag_purple = 0x7f0f0618;

  public static final int shop_ic_limit_everyday = 0x7f0f0619;

  public static final int shop_ic_limit_hongbao = 0x7f0f061a;

  public static final int shop_ic_mine_backpack_icon = 0x7f0f061b;

  public static final int shop_ic_purchased_hongbao = 0x7f0f061c;

  public static final int shop_ic_qq_wallet = 0x7f0f061d;

  public static final int shop_ic_question_gray = 0x7f0f061e;

  public static final int shop_ic_suit_preview = 0x7f0f061f;

  public static final int shop_ic_vip_month = 0x7f0f0620;

  public static final int sign_ic_awards_last_month = 0x7f0f0621;

  /**
   * Index 1570. Each fortune kind has a filled and an unfill image, but the wording is not uniform
   * (leaf uses fill rather than filled). Both words still sort before unfill, so within each pair
   * the filled image is at the lower index.
   */
  public static final int sign_ic_fortune_heart_filled = 0x7f0f0622;

  public static final int sign_ic_fortune_heart_unfill = 0x7f0f0623;

  public static final int sign_ic_fortune_leaf_fill = 0x7f0f0624;

  public static final int sign_ic_fortune_leaf_unfill = 0x7f0f0625;

  public static final int sign_ic_fortune_star_filled = 0x7f0f0626;

  public static final int sign_ic_fortune_star_unfill = 0x7f0f0627;

  public static final int sign_ic_fortune_wealth_filled = 0x7f0f0628;

  public static final int sign_ic_fortune_wealth_unfill = 0x7f0f0629;

  public static final int sign_ic_fortune_work_filled = 0x7f0f062a;

  public static final int sign_ic_fortune_work_unfill = 0x7f0f062b;

  public static final int sign_ic_today_fortune_tips = 0x7f0f062c;

  public static final int sign_ic_today_sign_tips = 0x7f0f062d;

  public static final int task_bg_era_done = 0x7f0f062e;

  public static final int task_has_finish = 0x7f0f062f;

  public static final int task_has_get = 0x7f0f0630;

  public static final int task_high_award_small = 0x7f0f0631;

  public static final int task_ic_arrow = 0x7f0f0632;

  public static final int task_ic_award_gold_coin_med = 0x7f0f0633;

  public static final int task_ic_award_silver_coin_med = 0x7f0f0634;

  public static final int task_ic_award_star_max = 0x7f0f0635;

  public static final int task_ic_award_star_med = 0x7f0f0636;

  public static final int task_ic_can_get = 0x7f0f0637;

  public static final int task_ic_era_head = 0x7f0f0638;

  public static final int task_ic_era_tip = 0x7f0f0639;

  public static final int task_ic_has_award = 0x7f0f063a;

  public static final int task_ic_head = 0x7f0f063b;

  public static final int task_ic_item_introduce = 0x7f0f063c;

  public static final int task_ic_level_tip = 0x7f0f063d;

  public static final int task_ic_level_up = 0x7f0f063e;

  public static final int task_ic_lock = 0x7f0f063f;

  public static final int task_ic_no_award = 0x7f0f0640;

  public static final int task_ic_normal_award = 0x7f0f0641;

  /**
   * Index 1602. The amounts sort as text: 100 first, then 20, 25, 30, 50, 75 at 1603 to 1607. An
   * amount therefore needs an explicit mapping, and amounts with no image must be handled by the
   * caller.
   */
  public static final int task_ic_num_100 = 0x7f0f0642;

  public static final int task_ic_num_20 = 0x7f0f0643;

  public static final int task_ic_num_25 = 0x7f0f0644;

  public static final int task_ic_num_30 = 0x7f0f0645;

  public static final int task_ic_num_50 = 0x7f0f0646;

  public static final int task_ic_num_75 = 0x7f0f0647;

  public static final int task_ic_open_level = 0x7f0f0648;

  public static final int task_ic_progress_thumb = 0x7f0f0649;

  public static final int task_ic_yellow_circle = 0x7f0f064a;

  public static final int task_icon_activation = 0x7f0f064b;

  public static final int task_icon_float_light = 0x7f0f064c;

  public static final int task_love_type = 0x7f0f064d;

  public static final int task_normal_award_small = 0x7f0f064e;

  public static final int task_shout_card = 0x7f0f064f;

  public static final int tip_chat_menu_icon = 0x7f0f0650;

  public static final int tip_chat_menu_text = 0x7f0f0651;

  public static final int tip_circle_title = 0x7f0f0652;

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
   * Index 1689. Zero-padded frames 01 to 03 take 1689 to 1691, so frame n is 1689 + n - 1; the
   * vote images follow at 1692.
   */
  public static final int trend_voice_wave_01 = 0x7f0f0699;

  public static final int trend_voice_wave_02 = 0x7f0f069a;

  public static final int trend_voice_wave_03 = 0x7f0f069b;

  /**
   * Index 1692. The spelled-out amounts sort by letters, "ten" before "twenty", so any order shown
   * to the user must come from the code, not from these IDs.
   */
  public static final int trend_vote_money_ten = 0x7f0f069c;

  public static final int trend_vote_money_twenty = 0x7f0f069d;

  public static final int trend_yellow_line = 0x7f0f069e;

  /**
   * Index 1695 opens union_. The room-type icons below mix boy and girl variants with checked,
   * normal and small states in name order, so each state is a separate field to choose.
   */
  public static final int union_ic_chat_boy_triangle = 0x7f0f069f;

  public static final int union_ic_chat_girl_triangle = 0x7f0f06a0;

  public static final int union_ic_dress_pray = 0x7f0f06a1;

  public static final int union_ic_msg = 0x7f0f06a2;

  public static final int union_ic_room_type_boy_checked = 0x7f0f06a3;

  public static final int union_ic_room_type_boy_normal = 0x7f0f06a4;

  public static final int union_ic_room_type_boy_samll = 0x7f0f06a5;

  public static final int union_ic_room_type_girl_checked = 0x7f0f06a6;

  public static final int union_ic_room_type_girl_normal = 0x7f0f06a7;

  public static final int union_ic_room_type_girl_small = 0x7f0f06a8;

  public static final int union_ic_seat_default = 0x7f0f06a9;

  public static final int union_ic_seat_lock = 0x7f0f06aa;

  public static final int union_ic_seat_micro_close = 0x7f0f06ab;

  public static final int union_ic_seat_micro_open = 0x7f0f06ac;

  /**
   * Index 1709 opens user_, which runs to user_visitor_girl at 1838. It is the largest
   * single-prefix group after ic_.
   */
  public static final int user_alive_bg = 0x7f0f06ad;

  public static final int user_bg_love_empty = 0x7f0f06ae;

  public static final int user_bg_love_empty_tip = 0x7f0f06af;

  public static final int user_bg_love_space = 0x7f0f06b0;

  public static final int user_bg_medal_choice = 0x7f0f06b1;

  public static final int user_bg_medal_table = 0x7f0f06b2;

  public static final int user_bg_relation_cloudmap = 0x7f0f06b3;

  public static final int user_bg_relation_guard = 0x7f0f06b4;

  public static final int user_bg_relation_love = 0x7f0f06b5;

  public static final int user_bg_relation_mentorship = 0x7f0f06b6;

  public static final int user_btn_love_bless = 0x7f0f06b7;

  public static final int user_btn_love_rank = 0x7f0f06b8;

  public static final int user_card_dress = 0x7f0f06b9;

  public static final int user_cloud_bubble = 0x7f0f06ba;

  public static final int user_cloud_empty_head = 0x7f0f06bb;

  public static final int user_cloud_ic_top = 0x7f0f06bc;

  public static final int user_confession_bg = 0x7f0f06bd;

  public static final int user_confession_head = 0x7f0f06be;

  public static final int user_confession_note = 0x7f0f06bf;

  public static final int user_confession_ring = 0x7f0f06c0;

  public static final int user_contact_us = 0x7f0f06c1;

  public static final int user_family_left = 0x7f0f06c2;

  public static final int user_gift_no_people = 0x7f0f06c3;

  public static final int user_gift_wall_bg = 0x7f0f06c4;

  public static final int user_guard_bubble = 0x7f0f06c5;

  public static final int user_guard_empty_head = 0x7f0f06c6;

  public static final int user_guard_ic_top = 0x7f0f06c7;

  public static final int user_guji_hold_medal = 0x7f0f06c8;

  public static final int user_hide = 0x7f0f06c9;

  public static final int user_high_relation = 0x7f0f06ca;

  public static final int user_ic_activity = 0x7f0f06cb;

  public static final int user_ic_attention = 0x7f0f06cc;

  public static final int user_ic_bag = 0x7f0f06cd;

  public static final int user_ic_chat = 0x7f0f06ce;

  public static final int user_ic_chat_guide = 0x7f0f06cf;

  public static final int user_ic_cloud_bg = 0x7f0f06d0;

  public static final int user_ic_cloud_tip = 0x7f0f06d1;

  public static final int user_ic_cp_pencil_add = 0x7f0f06d2;

  public static final int user_ic_dress_tip = 0x7f0f06d3;

  public static final int user_ic_gift_bg = 0x7f0f06d4;

  public static final int user_ic_gift_tip = 0x7f0f06d5;

  public static final int user_ic_gift_wall_tip = 0x7f0f06d6;

  public static final int user_ic_guard_tip = 0x7f0f06d7;

  public static final int user_ic_limit = 0x7f0f06d8;

  public static final int user_ic_love_add = 0x7f0f06d9;

  public static final int user_ic_love_tip = 0x7f0f06da;

  public static final int user_ic_master_card = 0x7f0f06db;

  public static final int user_ic_master_tip = 0x7f0f06dc;

  public static final int user_ic_match_left = 0x7f0f06dd;

  public static final int user_ic_medal_tip = 0x7f0f06de;

  public static final int user_ic_no_edit = 0x7f0f06df;

  public static final int user_ic_no_guard = 0x7f0f06e0;

  public static final int user_ic_no_love = 0x7f0f06e1;

  public static final int user_ic_no_master = 0x7f0f06e2;

  public static final int user_ic_other_set = 0x7f0f06e3;

  public static final int user_ic_person_dress = 0x7f0f06e4;

  public static final int user_ic_person_relation = 0x7f0f06e5;

  public static final int user_ic_person_vip = 0x7f0f06e6;

  public static final int user_ic_power = 0x7f0f06e7;

  public static final int user_ic_question = 0x7f0f06e8;

  public static final int user_ic_recharge = 0x7f0f06e9;

  public static final int user_ic_save_ablum = 0x7f0f06ea;

  public static final int user_ic_send_first = 0x7f0f06eb;

  public static final int user_ic_send_gift = 0x7f0f06ec;

  public static final int user_ic_setting_account = 0x7f0f06ed;

  public static final int user_ic_setting_contact = 0x7f0f06ee;

  public static final int user_ic_setting_favor = 0x7f0f06ef;

  public static final int user_ic_setting_feedback = 0x7f0f06f0;

  public static final int user_ic_setting_music = 0x7f0f06f1;

  public static final int user_ic_setting_tag = 0x7f0f06f2;

  public static final int user_ic_setting_teenager = 0x7f0f06f3;

  public static final int user_ic_setting_update = 0x7f0f06f4;

  public static final int user_ic_shopping = 0x7f0f06f5;

  public static final int user_ic_sign_bg = 0x7f0f06f6;

  public static final int user_ic_star_guide = 0x7f0f06f7;

  public static final int user_ic_star_self = 0x7f0f06f8;

  public static final int user_ic_tag_tip = 0x7f0f06f9;

  public static final int user_ic_task_bg = 0x7f0f06fa;

  public static final int user_ic_tip_level1 = 0x7f0f06fb;

  public static final int user_ic_tip_level2 = 0x7f0f06fc;

  public static final int user_ic_triangle = 0x7f0f06fd;

  public static final int user_ic_triangle_white = 0x7f0f06fe;

  public static final int user_ic_triangle_white_right = 0x7f0f06ff;

  public static final int user_ic_un_attention = 0x7f0f0700;

  public static final int user_ic_un_chat = 0x7f0f0701;

  public static final int user_ic_union = 0x7f0f0702;

  public static final int user_ic_voice_left = 0x7f0f0703;

  public static final int user_ic_wall_seat = 0x7f0f0704;

  public static final int user_ic_withdraw = 0x7f0f0705;

  public static final int user_icon_edit = 0x7f0f0706;

  public static final int user_icon_note = 0x7f0f0707;

  public static final int user_icon_setting = 0x7f0f0708;

  public static final int user_icon_sign = 0x7f0f0709;

  public static final int user_icon_task_bg = 0x7f0f070a;

  public static final int user_level_bg = 0x7f0f070b;

  public static final int user_light_gift_send = 0x7f0f070c;

  public static final int user_love_bubble = 0x7f0f070d;

  /**
   * Index 1806. The letter images e, l, o and v sit at 1806, 1813, 1815 and 1822, separated by
   * other user_love_ names. Spelling a word from them needs each field named directly.
   */
  public static final int user_love_e = 0x7f0f070e;

  public static final int user_love_edit = 0x7f0f070f;

  public static final int user_love_empty_head = 0x7f0f0710;

  public static final int user_love_first = 0x7f0f0711;

  public static final int user_love_first_bg = 0x7f0f0712;

  public static final int user_love_heart = 0x7f0f0713;

  public static final int user_love_ic_top = 0x7f0f0714;

  public static final int user_love_l = 0x7f0f0715;

  public static final int user_love_left = 0x7f0f0716;

  public static final int user_love_o = 0x7f0f0717;

  public static final int user_love_rank = 0x7f0f0718;

  public static final int user_love_rank_bg = 0x7f0f0719;

  public static final int user_love_rank_top = 0x7f0f071a;

  public static final int user_love_second = 0x7f0f071b;

  public static final int user_love_third = 0x7f0f071c;

  public static final int user_love_top_bg = 0x7f0f071d;

  public static final int user_love_v = 0x7f0f071e;

  public static final int user_master_card = 0x7f0f071f;

  public static final int user_mentor_bubble = 0x7f0f0720;

  public static final int user_mentor_empty_head = 0x7f0f0721;

  public static final int user_mentor_ic_top = 0x7f0f0722;

  public static final int user_no_cloud = 0x7f0f0723;

  public static final int user_no_ring = 0x7f0f0724;

  public static final int user_note_bg = 0x7f0f0725;

  public static final int user_person_bg = 0x7f0f0726;

  public static final int user_ring_box = 0x7f0f0727;

  public static final int user_task_arrow = 0x7f0f0728;

  public static final int user_task_bg = 0x7f0f0729;

  public static final int user_task_era_experience = 0x7f0f072a;

  public static final int user_task_ic_ear = 0x7f0f072b;

  public static final int user_task_ic_has_award = 0x7f0f072c;

  public static final int user_visitor_boy = 0x7f0f072d;

  public static final int user_visitor_girl = 0x7f0f072e;

  /**
   * Index 1839. usr_ follows user_ because "s" comes after "e" in the second letter. The two
   * prefixes never interleave, and a move between them shifts every index in between.
   */
  public static final int usr_dialog_voice_banner = 0x7f0f072f;

  public static final int usr_ic_edit = 0x7f0f0730;

  public static final int usr_ic_extendcard_report = 0x7f0f0731;

  public static final int usr_ic_location = 0x7f0f0732;

  public static final int usr_ic_new_suit = 0x7f0f0733;

  public static final int usr_ic_share_uid = 0x7f0f0734;

  public static final int usr_ic_star_for_send = 0x7f0f0735;

  public static final int usr_ic_star_yellow = 0x7f0f0736;

  public static final int usr_ic_star_yellow_mid = 0x7f0f0737;

  public static final int usr_ic_star_yellow_small = 0x7f0f0738;

  public static final int usr_idcard_share_tip = 0x7f0f0739;

  /**
   * Index 1850. Yellow wave frames 01 to 03 take 1850 to 1852, so frame n is 1850 + n - 1. The VIP
   * group starts right after, at 1853.
   */
  public static final int usr_voice_wave_yellow_01 = 0x7f0f073a;

  public static final int usr_voice_wave_yellow_02 = 0x7f0f073b;

  public static final int usr_voice_wave_yellow_03 = 0x7f0f073c;

  public static final int vip_ic_chat_plan = 0x7f0f073d;

  public static final int vip_ic_paper_plane = 0x7f0f073e;

  public static final int vip_ic_privilege_cloud_map = 0x7f0f073f;

  public static final int vip_ic_privilege_dress_free = 0x7f0f0740;

  public static final int vip_ic_privilege_dynamic_avatar = 0x7f0f0741;

  public static final int vip_ic_privilege_header = 0x7f0f0742;

  public static final int vip_ic_privilege_invisible = 0x7f0f0743;

  public static final int vip_ic_privilege_modify_relation = 0x7f0f0744;

  public static final int vip_ic_privilege_power = 0x7f0f0745;

  public static final int vip_ic_privilege_present = 0x7f0f0746;

  public static final int vip_ic_privilege_price = 0x7f0f0747;

  public static final int vip_ic_privilege_redcolor = 0x7f0f0748;

  public static final int vip_ic_privilege_sign = 0x7f0f0749;

  public static final int vip_ic_privilege_tag = 0x7f0f074a;

  public static final int vip_ic_privilege_temp_chat = 0x7f0f074b;

  public static final int vip_ic_privilege_visitor = 0x7f0f074c;

  public static final int vip_ic_send_vip = 0x7f0f074d;

  public static final int vip_ic_vip = 0x7f0f074e;

  public static final int vip_img_header_bg = 0x7f0f074f;

  public static final int vip_img_header_dash_line = 0x7f0f0750;

  /**
   * Index 1873. Normal VIP levels 1 to 8 take 1873 to 1880, so level n is 1873 + n - 1; level 8
   * gives 1880 (0x758). The single-digit suffixes keep text and numeric order the same.
   */
  public static final int vip_normal_level_1 = 0x7f0f0751;

  public static final int vip_normal_level_2 = 0x7f0f0752;

  public static final int vip_normal_level_3 = 0x7f0f0753;

  public static final int vip_normal_level_4 = 0x7f0f0754;

  public static final int vip_normal_level_5 = 0x7f0f0755;

  public static final int vip_normal_level_6 = 0x7f0f0756;

  public static final int vip_normal_level_7 = 0x7f0f0757;

  public static final int vip_normal_level_8 = 0x7f0f0758;

  public static final int vip_privilege_dialog_chat_plan = 0x7f0f0759;

  public static final int vip_privilege_dialog_cloud_map = 0x7f0f075a;

  public static final int vip_privilege_dialog_dress_free = 0x7f0f075b;

  public static final int vip_privilege_dialog_dynamic_avatar = 0x7f0f075c;

  public static final int vip_privilege_dialog_invisible = 0x7f0f075d;

  public static final int vip_privilege_dialog_modify_relation = 0x7f0f075e;

  public static final int vip_privilege_dialog_power = 0x7f0f075f;

  public static final int vip_privilege_dialog_present = 0x7f0f0760;

  public static final int vip_privilege_dialog_price = 0x7f0f0761;

  public static final int vip_privilege_dialog_redcolor = 0x7f0f0762;

  public static final int vip_privilege_dialog_sign = 0x7f0f0763;

  public static final int vip_privilege_dialog_tag = 0x7f0f0764;

  public static final int vip_privilege_dialog_temp_chat = 0x7f0f0765;

  public static final int vip_privilege_dialog_visitor = 0x7f0f0766;

  /**
   * Index 1895. Year levels 1 to 8 take 1895 to 1902, so level n is 0x7f0f0767 + n - 1; level 8
   * gives 0x7f0f076e. The same offset is wrong for the normal set, whose base is 1873.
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
   * Index 1903. It comes after the vip_ group because "w" follows "v".
   */
  public static final int wave_ic_hot_fire = 0x7f0f076f;

  /**
   * Last entry: index 1904, entry 0x0770, full value 2131691376. It is the highest value in this
   * class, so entry indices span 0x0000 to 0x0770 and every value here lies between 0x7f0f0000 and
   * 0x7f0f0770.
   */
  public static final int wuli_watermark = 0x7f0f0770;
}
