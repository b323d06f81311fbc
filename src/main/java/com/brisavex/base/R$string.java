/*
 * Holds integer identifiers for string resources, one public static final int per string, so other
 * code can pass a name instead of a raw number to any API that takes a string resource id, such as
 * Resources.getString(int). The class has no state and no behaviour beyond these constants. Every
 * value begins with 0x7f12, and the values rise strictly in declaration order, so no two names
 * share an id. Each field is a compile-time constant, so the Java compiler copies its value into
 * any class that reads it, and a changed value reaches those callers only after they are
 * recompiled too.
 */
package com.brisavex.base;

/**
 * The fields are public so any class in the program can reference them, for example
 * R$string.app_name. Their values are fixed at compile time and never change at run time.
 */
public final class R$string {
  /**
   * The three capitalized names come first and take the lowest values, 0x7f120000 to 0x7f120002.
   * This matches an ordering by character code, in which 'D' (0x44), 'M' and 'Y' all sort before
   * any lowercase letter such as 'a' (0x61).
   */
  public static final int Day=0x7f120000;

  public static final int Month=0x7f120001;

  public static final int Year=0x7f120002;

  /**
   * The abc_ names form one unbroken run from 0x7f120003 to 0x7f12001d. That is 0x1d minus 0x03
   * plus one, so 27 constants with consecutive ids, in alphabetical order of their names.
   */
  public static final int abc_action_bar_home_description=0x7f120003;

  public static final int abc_action_bar_up_description=0x7f120004;

  public static final int abc_action_menu_overflow_description=0x7f120005;

  public static final int abc_action_mode_done=0x7f120006;

  public static final int abc_activity_chooser_view_see_all=0x7f120007;

  public static final int abc_activitychooserview_choose_application=0x7f120008;

  public static final int abc_capital_off=0x7f120009;

  public static final int abc_capital_on=0x7f12000a;

  public static final int abc_menu_alt_shortcut_label=0x7f12000b;

  public static final int abc_menu_ctrl_shortcut_label=0x7f12000c;

  public static final int abc_menu_delete_shortcut_label=0x7f12000d;

  public static final int abc_menu_enter_shortcut_label=0x7f12000e;

  public static final int abc_menu_function_shortcut_label=0x7f12000f;

  public static final int abc_menu_meta_shortcut_label=0x7f120010;

  public static final int abc_menu_shift_shortcut_label=0x7f120011;

  public static final int abc_menu_space_shortcut_label=0x7f120012;

  public static final int abc_menu_sym_shortcut_label=0x7f120013;

  public static final int abc_prepend_shortcut_label=0x7f120014;

  public static final int abc_search_hint=0x7f120015;

  public static final int abc_searchview_description_clear=0x7f120016;

  public static final int abc_searchview_description_query=0x7f120017;

  public static final int abc_searchview_description_search=0x7f120018;

  public static final int abc_searchview_description_submit=0x7f120019;

  public static final int abc_searchview_description_voice=0x7f12001a;

  public static final int abc_shareactionprovider_share_with=0x7f12001b;

  public static final int abc_shareactionprovider_share_with_application=0x7f12001c;

  public static final int abc_toolbar_collapse_description=0x7f12001d;

  /**
   * This is the last value of the first run. The next constant jumps from 0x7f12001e to
   * 0x7f12004d, a step of 0x2f, so an id cannot be derived by adding one to a neighbour and must
   * always be read through its name.
   */
  public static final int action_clip=0x7f12001e;

  public static final int amap_api_key=0x7f12004d;

  public static final int androidx_camera_default_config_provider=0x7f12004e;

  public static final int app_name=0x7f12004f;

  public static final int appbar_scrolling_view_behavior=0x7f120050;

  public static final int bottom_sheet_behavior=0x7f120051;

  /**
   * The sequence skips 0x7f120052 and 0x7f120053 after bottom_sheet_behavior, and it skips
   * 0x7f12005b before create_role_tip. Consecutive names therefore do not guarantee consecutive
   * ids.
   */
  public static final int character_counter_content_description=0x7f120054;

  public static final int character_counter_overflowed_content_description=0x7f120055;

  public static final int character_counter_pattern=0x7f120056;

  public static final int chat_first_notice=0x7f120057;

  public static final int chat_first_tip=0x7f120058;

  public static final int chip_text=0x7f120059;

  public static final int clear_text_end_icon_content_description=0x7f12005a;

  public static final int create_role_tip=0x7f12005c;

  public static final int dkplayer_continue_play=0x7f12005d;

  public static final int dkplayer_error_message=0x7f12005e;

  public static final int dkplayer_lock_tip=0x7f12005f;

  public static final int dkplayer_locked=0x7f120060;

  public static final int dkplayer_replay=0x7f120061;

  public static final int dkplayer_retry=0x7f120062;

  public static final int dkplayer_unlocked=0x7f120063;

  public static final int dkplayer_wifi_tip=0x7f120064;

  /**
   * error_icon_content_description resumes at 0x7f120068 after dkplayer_wifi_tip ended at
   * 0x7f120064. Ranges of ids line up with name prefixes only where a run is unbroken.
   */
  public static final int error_icon_content_description=0x7f120068;

  public static final int exceed_words_a=0x7f120069;

  public static final int exposed_dropdown_menu_content_description=0x7f12006a;

  public static final int fab_transformation_scrim_behavior=0x7f12006b;

  public static final int fab_transformation_sheet_behavior=0x7f12006c;

  public static final int finish=0x7f12006d;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f12006f;

  public static final int hint_get_code=0x7f120070;

  public static final int hint_mobile=0x7f120071;

  public static final int hint_new1_password=0x7f120072;

  public static final int hint_new2_password=0x7f120073;

  public static final int hint_old_password=0x7f120074;

  public static final int hint_password=0x7f120075;

  public static final int hint_password_again=0x7f120076;

  /**
   * The hms_ names run without a break from 0x7f120077 to 0x7f120094, 30 constants. Each name's id
   * is one above the previous name in alphabetical order, for example hms_abort at 0x77 and
   * hms_abort_message at 0x78.
   */
  public static final int hms_abort=0x7f120077;

  public static final int hms_abort_message=0x7f120078;

  public static final int hms_base_google=0x7f120079;

  public static final int hms_base_vmall=0x7f12007a;

  public static final int hms_bindfaildlg_message=0x7f12007b;

  public static final int hms_bindfaildlg_title=0x7f12007c;

  public static final int hms_cancel=0x7f12007d;

  public static final int hms_check_failure=0x7f12007e;

  public static final int hms_check_no_update=0x7f12007f;

  public static final int hms_checking=0x7f120080;

  public static final int hms_confirm=0x7f120081;

  public static final int hms_download_failure=0x7f120082;

  public static final int hms_download_no_space=0x7f120083;

  public static final int hms_download_retry=0x7f120084;

  public static final int hms_downloading=0x7f120085;

  public static final int hms_downloading_loading=0x7f120086;

  public static final int hms_downloading_new=0x7f120087;

  public static final int hms_gamebox_name=0x7f120088;

  public static final int hms_install=0x7f120089;

  public static final int hms_install_message=0x7f12008a;

  public static final int hms_push_channel=0x7f12008b;

  public static final int hms_push_google=0x7f12008c;

  public static final int hms_push_vmall=0x7f12008d;

  public static final int hms_retry=0x7f12008e;

  public static final int hms_update=0x7f12008f;

  public static final int hms_update_continue=0x7f120090;

  public static final int hms_update_message=0x7f120091;

  public static final int hms_update_message_new=0x7f120092;

  public static final int hms_update_nettype=0x7f120093;

  public static final int hms_update_title=0x7f120094;

  public static final int icon_content_description=0x7f120095;

  public static final int love_rank_question=0x7f120097;

  public static final int love_ring_question=0x7f120098;

  /**
   * The medal_ entries come in triples of _content, _name and _tip with consecutive ids. Seven
   * triples span 0x7f1200a3 to 0x7f1200b7, which is 0xb7 minus 0xa3 plus one, or 21 values.
   */
  public static final int medal_1_content=0x7f1200a3;

  public static final int medal_1_name=0x7f1200a4;

  public static final int medal_1_tip=0x7f1200a5;

  public static final int medal_2_content=0x7f1200a6;

  public static final int medal_2_name=0x7f1200a7;

  public static final int medal_2_tip=0x7f1200a8;

  public static final int medal_3_content=0x7f1200a9;

  public static final int medal_3_name=0x7f1200aa;

  public static final int medal_3_tip=0x7f1200ab;

  public static final int medal_guagua_content=0x7f1200ac;

  public static final int medal_guagua_name=0x7f1200ad;

  public static final int medal_guagua_tip=0x7f1200ae;

  /**
   * medal_master2_ sorts before medal_master_ because the character '2' (0x32) is below '_'
   * (0x5f). That is why its triple takes 0x7f1200af to 0x7f1200b1, ahead of 0x7f1200b2 to
   * 0x7f1200b4.
   */
  public static final int medal_master2_content=0x7f1200af;

  public static final int medal_master2_name=0x7f1200b0;

  public static final int medal_master2_tip=0x7f1200b1;

  public static final int medal_master_content=0x7f1200b2;

  public static final int medal_master_name=0x7f1200b3;

  public static final int medal_master_tip=0x7f1200b4;

  public static final int medal_new_master_content=0x7f1200b5;

  public static final int medal_new_master_name=0x7f1200b6;

  public static final int medal_new_master_tip=0x7f1200b7;

  public static final int msg_family_dismiss_warn=0x7f1200b9;

  public static final int msg_sensitive_word=0x7f1200bc;

  public static final int mtrl_badge_numberless_content_description=0x7f1200bd;

  public static final int mtrl_chip_close_icon_content_description=0x7f1200be;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f1200bf;

  /**
   * The mtrl_picker_ names hold 29 consecutive ids, 0x7f1200c0 through 0x7f1200dc. They sit
   * directly after the three other mtrl_ entries at 0x7f1200bd to 0x7f1200bf.
   */
  public static final int mtrl_picker_a11y_next_month=0x7f1200c0;

  public static final int mtrl_picker_a11y_prev_month=0x7f1200c1;

  public static final int mtrl_picker_announce_current_selection=0x7f1200c2;

  public static final int mtrl_picker_cancel=0x7f1200c3;

  public static final int mtrl_picker_confirm=0x7f1200c4;

  public static final int mtrl_picker_date_format=0x7f1200c5;

  public static final int mtrl_picker_date_format_without_year=0x7f1200c6;

  public static final int mtrl_picker_date_header_selected=0x7f1200c7;

  public static final int mtrl_picker_date_header_title=0x7f1200c8;

  public static final int mtrl_picker_date_header_unselected=0x7f1200c9;

  public static final int mtrl_picker_day_of_week_column_header=0x7f1200ca;

  public static final int mtrl_picker_invalid_format=0x7f1200cb;

  public static final int mtrl_picker_invalid_range=0x7f1200cc;

  public static final int mtrl_picker_navigate_to_year_description=0x7f1200cd;

  public static final int mtrl_picker_out_of_range=0x7f1200ce;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f1200cf;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f1200d0;

  public static final int mtrl_picker_range_header_selected=0x7f1200d1;

  public static final int mtrl_picker_range_header_title=0x7f1200d2;

  public static final int mtrl_picker_range_header_unselected=0x7f1200d3;

  public static final int mtrl_picker_save=0x7f1200d4;

  public static final int mtrl_picker_text_input_date_format=0x7f1200d5;

  public static final int mtrl_picker_text_input_date_hint=0x7f1200d6;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f1200d7;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f1200d8;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f1200d9;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f1200da;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f1200db;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f1200dc;

  /**
   * next ends at 0x7f1200dd, and password_toggle_content_description below jumps to 0x7f1200fb.
   * That step of 0x1e is the second largest in this class, after the 0x2f step that follows
   * action_clip.
   */
  public static final int next=0x7f1200dd;

  public static final int password_toggle_content_description=0x7f1200fb;

  public static final int path_password_eye=0x7f1200fc;

  public static final int path_password_eye_mask_strike_through=0x7f1200fd;

  public static final int path_password_eye_mask_visible=0x7f1200fe;

  public static final int path_password_strike_through=0x7f1200ff;

  public static final int push_cat_body=0x7f120104;

  public static final int push_cat_head=0x7f120105;

  /**
   * The rule_ run from 0x7f120108 to 0x7f120112 follows the same ordering. rule_party precedes
   * rule_party_eighteen_bronze_test because a prefix sorts before its longer extension, and that
   * name precedes rule_party_ranking because 'e' sorts before 'r'.
   */
  public static final int rule_bomb=0x7f120108;

  public static final int rule_dress_pray=0x7f120109;

  public static final int rule_family_create=0x7f12010a;

  public static final int rule_family_ranking=0x7f12010b;

  public static final int rule_magic_lucky=0x7f12010c;

  public static final int rule_magic_top_award=0x7f12010d;

  public static final int rule_mask_room_ranking=0x7f12010e;

  public static final int rule_party=0x7f12010f;

  public static final int rule_party_eighteen_bronze_test=0x7f120110;

  public static final int rule_party_ranking=0x7f120111;

  public static final int rule_party_support=0x7f120112;

  public static final int search_menu_title=0x7f120113;

  public static final int slogan=0x7f120122;

  public static final int status_bar_notification_info_overflow=0x7f120123;

  public static final int system_default_channel=0x7f120124;

  public static final int text=0x7f120128;

  public static final int tip_personal_info_send_gift=0x7f12012d;

  public static final int tips_invite_1=0x7f12012e;

  public static final int tips_invite_2=0x7f12012f;

  public static final int tips_invite_submit_1=0x7f120130;

  public static final int tips_invite_submit_2=0x7f120131;

  public static final int tips_shop_diamond=0x7f120132;

  public static final int ucrop_crop=0x7f120134;

  public static final int ucrop_error_input_data_is_absent=0x7f120135;

  public static final int ucrop_label_edit_photo=0x7f120136;

  public static final int ucrop_label_original=0x7f120137;

  public static final int ucrop_menu_crop=0x7f120138;

  public static final int ucrop_mutate_exception_hint=0x7f120139;

  public static final int ucrop_rotate=0x7f12013a;

  public static final int ucrop_scale=0x7f12013b;

  /**
   * The upsdk_ names take 24 consecutive ids, 0x7f12013c through 0x7f120153. Within the run,
   * upsdk_app_dl_installing comes before upsdk_app_download_info_new because after the shared "d"
   * the letter 'l' sorts before 'o'.
   */
  public static final int upsdk_app_dl_installing=0x7f12013c;

  public static final int upsdk_app_download_info_new=0x7f12013d;

  public static final int upsdk_app_size=0x7f12013e;

  public static final int upsdk_app_version=0x7f12013f;

  public static final int upsdk_cancel=0x7f120140;

  public static final int upsdk_checking_update_prompt=0x7f120141;

  public static final int upsdk_choice_update=0x7f120142;

  public static final int upsdk_connect_server_fail_prompt_toast=0x7f120143;

  public static final int upsdk_detail=0x7f120144;

  public static final int upsdk_getting_message_fail_prompt_toast=0x7f120145;

  public static final int upsdk_install=0x7f120146;

  public static final int upsdk_no_available_network_prompt_toast=0x7f120147;

  public static final int upsdk_ota_app_name=0x7f120148;

  public static final int upsdk_ota_cancel=0x7f120149;

  public static final int upsdk_ota_force_cancel_new=0x7f12014a;

  public static final int upsdk_ota_notify_updatebtn=0x7f12014b;

  public static final int upsdk_ota_title=0x7f12014c;

  public static final int upsdk_storage_utils=0x7f12014d;

  public static final int upsdk_store_url=0x7f12014e;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex=0x7f12014f;

  public static final int upsdk_third_app_dl_install_failed=0x7f120150;

  public static final int upsdk_third_app_dl_sure_cancel_download=0x7f120151;

  public static final int upsdk_update_check_no_new_version=0x7f120152;

  public static final int upsdk_updating=0x7f120153;

  /**
   * The wallet_ entries pair each base name with a _content name on the next id, for example
   * wallet_coin at 0x7f120158 and wallet_coin_content at 0x7f120159. wallet_tip closes the group
   * at 0x7f12015c.
   */
  public static final int wallet_bind_coin=0x7f120156;

  public static final int wallet_bind_coin_content=0x7f120157;

  public static final int wallet_coin=0x7f120158;

  public static final int wallet_coin_content=0x7f120159;

  public static final int wallet_diamond=0x7f12015a;

  public static final int wallet_diamond_content=0x7f12015b;

  public static final int wallet_tip=0x7f12015c;

  /**
   * The six yd_tip_ ids, 0x7f12015d to 0x7f120162, close the ascending sequence.
   * yd_tip_validate_timeout holds the highest value in the class.
   */
  public static final int yd_tip_close=0x7f12015d;

  public static final int yd_tip_init_timeout=0x7f12015e;

  public static final int yd_tip_load_failed=0x7f12015f;

  public static final int yd_tip_loading=0x7f120160;

  public static final int yd_tip_no_network=0x7f120161;

  public static final int yd_tip_validate_timeout=0x7f120162;

  /**
   * This empty private constructor is the class's only constructor, so no instance can be created
   * from outside. All access goes through the static fields.
   */
  private R$string() {
  }
}
