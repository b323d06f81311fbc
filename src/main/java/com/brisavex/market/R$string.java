/*
 * Maps each string name to a fixed int value, held as public static final constants that other
 * code reads by name; the class keeps no state and runs no logic. Every value shares the high half
 * 0x7f12, and the low half climbs with the alphabetical order of the field names, with some gaps.
 * Because each initializer is a constant expression, Java copies the number into every class that
 * reads it when that class is compiled. Changing a value here therefore does nothing for callers
 * until they are recompiled too. The same fact lets these fields serve as case labels in a switch.
 */
package com.brisavex.market;

/**
 * Being final, with a private constructor and only static members, the class is used only through
 * its name, as in R$string.app_name, and never through an instance.
 */
public final class R$string {
  /**
   * Day, Month and Year take the first three slots, 0x0000 to 0x0002. They come ahead of the
   * lowercase names, which matches character order, where uppercase letters sort first.
   */
  public static final int Day = 0x7f120000;

  public static final int Month = 0x7f120001;

  public static final int Year = 0x7f120002;

  /**
   * The abc_ entries fill an unbroken run from 0x0003 to 0x001d, 27 values, so each name is
   * exactly one above the one before it.
   */
  public static final int abc_action_bar_home_description = 0x7f120003;

  public static final int abc_action_bar_up_description = 0x7f120004;

  public static final int abc_action_menu_overflow_description = 0x7f120005;

  public static final int abc_action_mode_done = 0x7f120006;

  public static final int abc_activity_chooser_view_see_all = 0x7f120007;

  public static final int abc_activitychooserview_choose_application = 0x7f120008;

  public static final int abc_capital_off = 0x7f120009;

  public static final int abc_capital_on = 0x7f12000a;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000e;

  public static final int abc_menu_function_shortcut_label = 0x7f12000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f120010;

  public static final int abc_menu_shift_shortcut_label = 0x7f120011;

  public static final int abc_menu_space_shortcut_label = 0x7f120012;

  public static final int abc_menu_sym_shortcut_label = 0x7f120013;

  public static final int abc_prepend_shortcut_label = 0x7f120014;

  public static final int abc_search_hint = 0x7f120015;

  public static final int abc_searchview_description_clear = 0x7f120016;

  public static final int abc_searchview_description_query = 0x7f120017;

  public static final int abc_searchview_description_search = 0x7f120018;

  public static final int abc_searchview_description_submit = 0x7f120019;

  public static final int abc_searchview_description_voice = 0x7f12001a;

  public static final int abc_shareactionprovider_share_with = 0x7f12001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;

  public static final int abc_toolbar_collapse_description = 0x7f12001d;

  public static final int action_clip = 0x7f12001e;

  /**
   * After action_clip at 0x001e the next value is 0x0033, so 0x001f through 0x0032 belong to no
   * field here. Code must not step through values by adding one and expect every result to name a
   * field in this class. The album_ entries then run unbroken from 0x0033 to 0x004c.
   */
  public static final int album_all_images = 0x7f120033;

  public static final int album_all_images_videos = 0x7f120034;

  public static final int album_all_videos = 0x7f120035;

  public static final int album_camera_image_capture = 0x7f120036;

  public static final int album_camera_video_capture = 0x7f120037;

  public static final int album_cancel = 0x7f120038;

  public static final int album_check = 0x7f120039;

  public static final int album_check_album_little = 0x7f12003a;

  public static final int album_check_image_little = 0x7f12003b;

  public static final int album_check_video_little = 0x7f12003c;

  public static final int album_confirm = 0x7f12003d;

  public static final int album_converting = 0x7f12003e;

  public static final int album_item_unavailable = 0x7f12003f;

  public static final int album_loading = 0x7f120040;

  public static final int album_menu_finish = 0x7f120041;

  public static final int album_not_found_album = 0x7f120042;

  public static final int album_not_found_image = 0x7f120043;

  public static final int album_not_found_video = 0x7f120044;

  public static final int album_ok = 0x7f120045;

  public static final int album_permission_camera_image_failed_hint = 0x7f120046;

  public static final int album_permission_camera_video_failed_hint = 0x7f120047;

  public static final int album_permission_storage_failed_hint = 0x7f120048;

  public static final int album_take_file_unavailable = 0x7f120049;

  public static final int album_thumbnail = 0x7f12004a;

  public static final int album_title = 0x7f12004b;

  public static final int album_title_permission_failed = 0x7f12004c;

  public static final int amap_api_key = 0x7f12004d;

  public static final int androidx_camera_default_config_provider = 0x7f12004e;

  public static final int app_name = 0x7f12004f;

  public static final int appbar_scrolling_view_behavior = 0x7f120050;

  public static final int bottom_sheet_behavior = 0x7f120051;

  /**
   * Names ending in _easy_photos are scattered through the whole range, because values follow the
   * leading characters of a name and not its suffix. For example,
   * camera_temp_file_error_easy_photos takes 0x0052 while video_selection_easy_photos takes
   * 0x0155.
   */
  public static final int camera_temp_file_error_easy_photos = 0x7f120052;

  public static final int cancel_easy_photos = 0x7f120053;

  public static final int character_counter_content_description = 0x7f120054;

  public static final int character_counter_overflowed_content_description = 0x7f120055;

  public static final int character_counter_pattern = 0x7f120056;

  public static final int chat_first_notice = 0x7f120057;

  public static final int chat_first_tip = 0x7f120058;

  public static final int chip_text = 0x7f120059;

  public static final int clear_text_end_icon_content_description = 0x7f12005a;

  public static final int compressing_picture = 0x7f12005b;

  public static final int create_role_tip = 0x7f12005c;

  /**
   * The dkplayer_ entries occupy eight consecutive values, 0x005d through 0x0064.
   */
  public static final int dkplayer_continue_play = 0x7f12005d;

  public static final int dkplayer_error_message = 0x7f12005e;

  public static final int dkplayer_lock_tip = 0x7f12005f;

  public static final int dkplayer_locked = 0x7f120060;

  public static final int dkplayer_replay = 0x7f120061;

  public static final int dkplayer_retry = 0x7f120062;

  public static final int dkplayer_unlocked = 0x7f120063;

  public static final int dkplayer_wifi_tip = 0x7f120064;

  public static final int done_easy_photos = 0x7f120065;

  public static final int edit_easy_photos = 0x7f120066;

  public static final int empty_easy_photos = 0x7f120067;

  public static final int error_icon_content_description = 0x7f120068;

  public static final int exceed_words_a = 0x7f120069;

  public static final int exposed_dropdown_menu_content_description = 0x7f12006a;

  public static final int fab_transformation_scrim_behavior = 0x7f12006b;

  public static final int fab_transformation_sheet_behavior = 0x7f12006c;

  public static final int finish = 0x7f12006d;

  public static final int gif_easy_photos = 0x7f12006e;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12006f;

  public static final int hint_get_code = 0x7f120070;

  public static final int hint_mobile = 0x7f120071;

  public static final int hint_new1_password = 0x7f120072;

  public static final int hint_new2_password = 0x7f120073;

  public static final int hint_old_password = 0x7f120074;

  public static final int hint_password = 0x7f120075;

  public static final int hint_password_again = 0x7f120076;

  /**
   * The hms_ group runs without gaps from 0x0077 to 0x0094, thirty entries in all.
   */
  public static final int hms_abort = 0x7f120077;

  public static final int hms_abort_message = 0x7f120078;

  public static final int hms_base_google = 0x7f120079;

  public static final int hms_base_vmall = 0x7f12007a;

  public static final int hms_bindfaildlg_message = 0x7f12007b;

  public static final int hms_bindfaildlg_title = 0x7f12007c;

  public static final int hms_cancel = 0x7f12007d;

  public static final int hms_check_failure = 0x7f12007e;

  public static final int hms_check_no_update = 0x7f12007f;

  public static final int hms_checking = 0x7f120080;

  public static final int hms_confirm = 0x7f120081;

  public static final int hms_download_failure = 0x7f120082;

  public static final int hms_download_no_space = 0x7f120083;

  public static final int hms_download_retry = 0x7f120084;

  public static final int hms_downloading = 0x7f120085;

  public static final int hms_downloading_loading = 0x7f120086;

  public static final int hms_downloading_new = 0x7f120087;

  public static final int hms_gamebox_name = 0x7f120088;

  public static final int hms_install = 0x7f120089;

  public static final int hms_install_message = 0x7f12008a;

  public static final int hms_push_channel = 0x7f12008b;

  public static final int hms_push_google = 0x7f12008c;

  public static final int hms_push_vmall = 0x7f12008d;

  public static final int hms_retry = 0x7f12008e;

  public static final int hms_update = 0x7f12008f;

  public static final int hms_update_continue = 0x7f120090;

  public static final int hms_update_message = 0x7f120091;

  public static final int hms_update_message_new = 0x7f120092;

  public static final int hms_update_nettype = 0x7f120093;

  public static final int hms_update_title = 0x7f120094;

  public static final int icon_content_description = 0x7f120095;

  public static final int long_press_camera = 0x7f120096;

  public static final int love_rank_question = 0x7f120097;

  public static final int love_ring_question = 0x7f120098;

  /**
   * Values jump from 0x0098 for love_ring_question to 0x00a3 here, so 0x0099 to 0x00a2 are
   * unassigned in this class. The medal_ entries then fill 0x00a3 to 0x00b7 as seven sets of
   * content, name and tip, 21 values in all.
   */
  public static final int medal_1_content = 0x7f1200a3;

  public static final int medal_1_name = 0x7f1200a4;

  public static final int medal_1_tip = 0x7f1200a5;

  public static final int medal_2_content = 0x7f1200a6;

  public static final int medal_2_name = 0x7f1200a7;

  public static final int medal_2_tip = 0x7f1200a8;

  public static final int medal_3_content = 0x7f1200a9;

  public static final int medal_3_name = 0x7f1200aa;

  public static final int medal_3_tip = 0x7f1200ab;

  public static final int medal_guagua_content = 0x7f1200ac;

  public static final int medal_guagua_name = 0x7f1200ad;

  public static final int medal_guagua_tip = 0x7f1200ae;

  public static final int medal_master2_content = 0x7f1200af;

  public static final int medal_master2_name = 0x7f1200b0;

  public static final int medal_master2_tip = 0x7f1200b1;

  public static final int medal_master_content = 0x7f1200b2;

  public static final int medal_master_name = 0x7f1200b3;

  public static final int medal_master_tip = 0x7f1200b4;

  public static final int medal_new_master_content = 0x7f1200b5;

  public static final int medal_new_master_name = 0x7f1200b6;

  public static final int medal_new_master_tip = 0x7f1200b7;

  public static final int missing_audio_permission = 0x7f1200b8;

  public static final int msg_family_dismiss_warn = 0x7f1200b9;

  public static final int msg_no_camera_easy_photos = 0x7f1200ba;

  public static final int msg_no_file_easy_photos = 0x7f1200bb;

  public static final int msg_sensitive_word = 0x7f1200bc;

  public static final int mtrl_badge_numberless_content_description = 0x7f1200bd;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1200be;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1200bf;

  /**
   * The mtrl_picker_ entries run without gaps from 0x00c0 to 0x00dc, 29 values.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f1200c0;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1200c1;

  public static final int mtrl_picker_announce_current_selection = 0x7f1200c2;

  public static final int mtrl_picker_cancel = 0x7f1200c3;

  public static final int mtrl_picker_confirm = 0x7f1200c4;

  public static final int mtrl_picker_date_format = 0x7f1200c5;

  public static final int mtrl_picker_date_format_without_year = 0x7f1200c6;

  public static final int mtrl_picker_date_header_selected = 0x7f1200c7;

  public static final int mtrl_picker_date_header_title = 0x7f1200c8;

  public static final int mtrl_picker_date_header_unselected = 0x7f1200c9;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1200ca;

  public static final int mtrl_picker_invalid_format = 0x7f1200cb;

  public static final int mtrl_picker_invalid_range = 0x7f1200cc;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1200cd;

  public static final int mtrl_picker_out_of_range = 0x7f1200ce;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1200cf;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1200d0;

  public static final int mtrl_picker_range_header_selected = 0x7f1200d1;

  public static final int mtrl_picker_range_header_title = 0x7f1200d2;

  public static final int mtrl_picker_range_header_unselected = 0x7f1200d3;

  public static final int mtrl_picker_save = 0x7f1200d4;

  public static final int mtrl_picker_text_input_date_format = 0x7f1200d5;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1200d6;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1200d7;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1200d8;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1200d9;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1200da;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1200db;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1200dc;

  public static final int next = 0x7f1200dd;

  /**
   * The nim_ entries fill 0x00de through 0x00f4 without gaps. The nim_pitu_ names land after the
   * nim_pintu_ ones because n sorts before t at the differing letter.
   */
  public static final int nim_pintu_action_send = 0x7f1200de;

  public static final int nim_pintu_already_finish_pintu = 0x7f1200df;

  public static final int nim_pintu_flash_auto = 0x7f1200e0;

  public static final int nim_pintu_flash_off = 0x7f1200e1;

  public static final int nim_pintu_flash_on = 0x7f1200e2;

  public static final int nim_pintu_iknown = 0x7f1200e3;

  public static final int nim_pintu_no_template = 0x7f1200e4;

  public static final int nim_pintu_qrcode_cant_open_camera = 0x7f1200e5;

  public static final int nim_pintu_template_city = 0x7f1200e6;

  public static final int nim_pintu_template_dusk = 0x7f1200e7;

  public static final int nim_pintu_template_food = 0x7f1200e8;

  public static final int nim_pintu_template_hands = 0x7f1200e9;

  public static final int nim_pintu_template_kiss = 0x7f1200ea;

  public static final int nim_pintu_template_table = 0x7f1200eb;

  public static final int nim_pitu_finish_task = 0x7f1200ec;

  public static final int nim_pitu_publish_task = 0x7f1200ed;

  public static final int nim_pitu_wait_me = 0x7f1200ee;

  public static final int nim_pitu_wait_other = 0x7f1200ef;

  public static final int nim_readed = 0x7f1200f0;

  public static final int nim_tip_bomb_hongbao_receive_completed = 0x7f1200f1;

  public static final int nim_tip_hongbao_receive_completed = 0x7f1200f2;

  public static final int nim_unsupport_title = 0x7f1200f3;

  public static final int nim_warning_dismiss_family = 0x7f1200f4;

  public static final int no_photos_easy_photos = 0x7f1200f5;

  public static final int original_easy_photos = 0x7f1200f6;

  /**
   * original_easy_photos ends at 0x00f6 and this field starts at 0x00fb, so 0x00f7 to 0x00fa map
   * to no name here.
   */
  public static final int password_toggle_content_description = 0x7f1200fb;

  public static final int path_password_eye = 0x7f1200fc;

  public static final int path_password_eye_mask_strike_through = 0x7f1200fd;

  public static final int path_password_eye_mask_visible = 0x7f1200fe;

  public static final int path_password_strike_through = 0x7f1200ff;

  public static final int permissions_again_easy_photos = 0x7f120100;

  public static final int permissions_die_easy_photos = 0x7f120101;

  public static final int picture_selection_easy_photos = 0x7f120102;

  public static final int preview_current_number_easy_photos = 0x7f120103;

  /**
   * puzzle_easy_photos is declared before push_cat_body and push_cat_head but holds 0x0106, above
   * their 0x0104 and 0x0105. The numbers follow the alphabetical order, with push before puzzle,
   * and not the order of declaration. Position in the file is therefore no guide to a field's
   * value.
   */
  public static final int puzzle_easy_photos = 0x7f120106;

  public static final int push_cat_body = 0x7f120104;

  public static final int push_cat_head = 0x7f120105;

  public static final int recording_too_short = 0x7f120107;

  /**
   * The rule_ entries take eleven consecutive values, 0x0108 to 0x0112.
   */
  public static final int rule_bomb = 0x7f120108;

  public static final int rule_dress_pray = 0x7f120109;

  public static final int rule_family_create = 0x7f12010a;

  public static final int rule_family_ranking = 0x7f12010b;

  public static final int rule_magic_lucky = 0x7f12010c;

  public static final int rule_magic_top_award = 0x7f12010d;

  public static final int rule_mask_room_ranking = 0x7f12010e;

  public static final int rule_party = 0x7f12010f;

  public static final int rule_party_eighteen_bronze_test = 0x7f120110;

  public static final int rule_party_ranking = 0x7f120111;

  public static final int rule_party_support = 0x7f120112;

  public static final int search_menu_title = 0x7f120113;

  public static final int select_puzzle_photos = 0x7f120114;

  /**
   * The selector_ entries cover 0x0115 through 0x0121, thirteen values in a row.
   */
  public static final int selector_action_done_easy_photos = 0x7f120115;

  public static final int selector_easy_photos = 0x7f120116;

  public static final int selector_folder_all_easy_photos = 0x7f120117;

  public static final int selector_folder_all_video_photo_easy_photos = 0x7f120118;

  public static final int selector_folder_video_easy_photos = 0x7f120119;

  public static final int selector_image_size_error_easy_photos = 0x7f12011a;

  public static final int selector_image_type_error_easy_photos = 0x7f12011b;

  public static final int selector_mutual_exclusion_easy_photos = 0x7f12011c;

  public static final int selector_permission_error_easy_photos = 0x7f12011d;

  public static final int selector_preview_easy_photos = 0x7f12011e;

  public static final int selector_reach_max_hint_easy_photos = 0x7f12011f;

  public static final int selector_reach_max_image_hint_easy_photos = 0x7f120120;

  public static final int selector_reach_max_video_hint_easy_photos = 0x7f120121;

  public static final int slogan = 0x7f120122;

  public static final int status_bar_notification_info_overflow = 0x7f120123;

  public static final int system_default_channel = 0x7f120124;

  public static final int tap_take_photo = 0x7f120125;

  public static final int tap_take_photo_long_press_camera_split = 0x7f120126;

  public static final int template_easy_photos = 0x7f120127;

  public static final int text = 0x7f120128;

  public static final int text_sticker_date_easy_photos = 0x7f120129;

  public static final int text_sticker_easy_photos = 0x7f12012a;

  public static final int text_sticker_hint_easy_photos = 0x7f12012b;

  public static final int text_sticker_hint_name_easy_photos = 0x7f12012c;

  public static final int tip_personal_info_send_gift = 0x7f12012d;

  public static final int tips_invite_1 = 0x7f12012e;

  public static final int tips_invite_2 = 0x7f12012f;

  public static final int tips_invite_submit_1 = 0x7f120130;

  public static final int tips_invite_submit_2 = 0x7f120131;

  public static final int tips_shop_diamond = 0x7f120132;

  /**
   * The ucrop_ entries occupy nine consecutive values, 0x0133 to 0x013b.
   */
  public static final int ucrop_activity_title = 0x7f120133;

  public static final int ucrop_crop = 0x7f120134;

  public static final int ucrop_error_input_data_is_absent = 0x7f120135;

  public static final int ucrop_label_edit_photo = 0x7f120136;

  public static final int ucrop_label_original = 0x7f120137;

  public static final int ucrop_menu_crop = 0x7f120138;

  public static final int ucrop_mutate_exception_hint = 0x7f120139;

  public static final int ucrop_rotate = 0x7f12013a;

  public static final int ucrop_scale = 0x7f12013b;

  /**
   * The upsdk_ group runs without gaps from 0x013c to 0x0153, 24 entries.
   */
  public static final int upsdk_app_dl_installing = 0x7f12013c;

  public static final int upsdk_app_download_info_new = 0x7f12013d;

  public static final int upsdk_app_size = 0x7f12013e;

  public static final int upsdk_app_version = 0x7f12013f;

  public static final int upsdk_cancel = 0x7f120140;

  public static final int upsdk_checking_update_prompt = 0x7f120141;

  public static final int upsdk_choice_update = 0x7f120142;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f120143;

  public static final int upsdk_detail = 0x7f120144;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f120145;

  public static final int upsdk_install = 0x7f120146;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f120147;

  public static final int upsdk_ota_app_name = 0x7f120148;

  public static final int upsdk_ota_cancel = 0x7f120149;

  public static final int upsdk_ota_force_cancel_new = 0x7f12014a;

  public static final int upsdk_ota_notify_updatebtn = 0x7f12014b;

  public static final int upsdk_ota_title = 0x7f12014c;

  public static final int upsdk_storage_utils = 0x7f12014d;

  public static final int upsdk_store_url = 0x7f12014e;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f12014f;

  public static final int upsdk_third_app_dl_install_failed = 0x7f120150;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f120151;

  public static final int upsdk_update_check_no_new_version = 0x7f120152;

  public static final int upsdk_updating = 0x7f120153;

  public static final int video_easy_photos = 0x7f120154;

  public static final int video_selection_easy_photos = 0x7f120155;

  /**
   * The wallet_ entries pair a name with a _content field for bind_coin, coin and diamond, then
   * end with wallet_tip, covering 0x0156 to 0x015c.
   */
  public static final int wallet_bind_coin = 0x7f120156;

  public static final int wallet_bind_coin_content = 0x7f120157;

  public static final int wallet_coin = 0x7f120158;

  public static final int wallet_coin_content = 0x7f120159;

  public static final int wallet_diamond = 0x7f12015a;

  public static final int wallet_diamond_content = 0x7f12015b;

  public static final int wallet_tip = 0x7f12015c;

  /**
   * The yd_tip_ entries close the class at 0x015d to 0x0162, and 0x7f120162 is the largest value
   * declared here.
   */
  public static final int yd_tip_close = 0x7f12015d;

  public static final int yd_tip_init_timeout = 0x7f12015e;

  public static final int yd_tip_load_failed = 0x7f12015f;

  public static final int yd_tip_loading = 0x7f120160;

  public static final int yd_tip_no_network = 0x7f120161;

  public static final int yd_tip_validate_timeout = 0x7f120162;

  /**
   * Being private and empty, the constructor stops any code outside this class from creating an
   * instance, so the static constants are the only way to use it.
   */
  private R$string() {}
}
