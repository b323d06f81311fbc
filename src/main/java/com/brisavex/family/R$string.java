/*
 * Holds one public static final int per named string entry, and the private constructor keeps the
 * class from being instantiated, so callers only read these fields as opaque IDs. Values ascend
 * with the fields' order in the file, one apart, except at three gaps. All of them are distinct.
 * Every field except msg_family_dismiss_warn is initialised where it is declared, which makes it a
 * compile-time constant that javac copies into each class that reads it. msg_family_dismiss_warn
 * is a blank final that the static block sets, so readers load it from this class at runtime.
 */
package com.brisavex.family;

/** @noinspection ALL*/
public final class R$string {
    /** @noinspection ALL*/
    private R$string() {
    }

    /**
     * Day holds the lowest value in the class, 2131886080. The first run goes up by one per field
     * through action_clip at 2131886110, so these 31 fields cover 31 consecutive values.
     */
    public static final int Day = 2131886080;

    /**
     * Because this is a constant expression, a class compiled against it keeps the number
     * 2131886081 in its own bytecode. Changing the value here has no effect on that class until it
     * is recompiled too.
     */
    public static final int Month = 2131886081;

    public static final int Year = 2131886082;

    /**
     * The run continues without a break. For example, Year is 2131886082 and this field is the
     * next value, 2131886083.
     */
    public static final int abc_action_bar_home_description = 2131886083;

    public static final int abc_action_bar_up_description = 2131886084;

    public static final int abc_action_menu_overflow_description = 2131886085;

    public static final int abc_action_mode_done = 2131886086;

    public static final int abc_activity_chooser_view_see_all = 2131886087;

    public static final int abc_activitychooserview_choose_application = 2131886088;

    public static final int abc_capital_off = 2131886089;

    public static final int abc_capital_on = 2131886090;

    public static final int abc_menu_alt_shortcut_label = 2131886091;

    public static final int abc_menu_ctrl_shortcut_label = 2131886092;

    public static final int abc_menu_delete_shortcut_label = 2131886093;

    public static final int abc_menu_enter_shortcut_label = 2131886094;

    public static final int abc_menu_function_shortcut_label = 2131886095;

    public static final int abc_menu_meta_shortcut_label = 2131886096;

    public static final int abc_menu_shift_shortcut_label = 2131886097;

    public static final int abc_menu_space_shortcut_label = 2131886098;

    public static final int abc_menu_sym_shortcut_label = 2131886099;

    public static final int abc_prepend_shortcut_label = 2131886100;

    public static final int abc_search_hint = 2131886101;

    public static final int abc_searchview_description_clear = 2131886102;

    public static final int abc_searchview_description_query = 2131886103;

    public static final int abc_searchview_description_search = 2131886104;

    public static final int abc_searchview_description_submit = 2131886105;

    public static final int abc_searchview_description_voice = 2131886106;

    public static final int abc_shareactionprovider_share_with = 2131886107;

    public static final int abc_shareactionprovider_share_with_application = 2131886108;

    public static final int abc_toolbar_collapse_description = 2131886109;

    /**
     * This field closes the first run of consecutive values. The next field, album_all_images, is
     * 2131886131, 21 higher, so the 20 values from 2131886111 to 2131886130 belong to no field
     * here. Code should not assume the IDs are contiguous across the whole class.
     */
    public static final int action_clip = 2131886110;

    /**
     * This field opens the second run, which goes up by one per field through love_ring_question
     * at 2131886232. That is 102 fields over 102 consecutive values.
     */
    public static final int album_all_images = 2131886131;

    public static final int album_all_images_videos = 2131886132;

    public static final int album_all_videos = 2131886133;

    public static final int album_camera_image_capture = 2131886134;

    public static final int album_camera_video_capture = 2131886135;

    public static final int album_cancel = 2131886136;

    public static final int album_check = 2131886137;

    public static final int album_check_album_little = 2131886138;

    public static final int album_check_image_little = 2131886139;

    public static final int album_check_video_little = 2131886140;

    public static final int album_confirm = 2131886141;

    public static final int album_converting = 2131886142;

    public static final int album_item_unavailable = 2131886143;

    public static final int album_loading = 2131886144;

    public static final int album_menu_finish = 2131886145;

    public static final int album_not_found_album = 2131886146;

    public static final int album_not_found_image = 2131886147;

    public static final int album_not_found_video = 2131886148;

    public static final int album_ok = 2131886149;

    public static final int album_permission_camera_image_failed_hint = 2131886150;

    public static final int album_permission_camera_video_failed_hint = 2131886151;

    public static final int album_permission_storage_failed_hint = 2131886152;

    public static final int album_take_file_unavailable = 2131886153;

    public static final int album_thumbnail = 2131886154;

    public static final int album_title = 2131886155;

    public static final int album_title_permission_failed = 2131886156;

    /**
     * Like every field here, this holds only an int ID. The text it names is not stored in this
     * class.
     */
    public static final int amap_api_key = 2131886157;

    public static final int androidx_camera_default_config_provider = 2131886158;

    /**
     * Because this is a compile-time constant, it can appear as a case label in a switch or as an
     * annotation argument. msg_family_dismiss_warn cannot.
     */
    public static final int app_name = 2131886159;

    public static final int appbar_scrolling_view_behavior = 2131886160;

    public static final int bottom_sheet_behavior = 2131886161;

    public static final int camera_temp_file_error_easy_photos = 2131886162;

    public static final int cancel_easy_photos = 2131886163;

    public static final int character_counter_content_description = 2131886164;

    public static final int character_counter_overflowed_content_description = 2131886165;

    public static final int character_counter_pattern = 2131886166;

    public static final int chat_first_notice = 2131886167;

    public static final int chat_first_tip = 2131886168;

    public static final int chip_text = 2131886169;

    public static final int clear_text_end_icon_content_description = 2131886170;

    public static final int compressing_picture = 2131886171;

    public static final int create_role_tip = 2131886172;

    public static final int dkplayer_continue_play = 2131886173;

    public static final int dkplayer_error_message = 2131886174;

    public static final int dkplayer_lock_tip = 2131886175;

    public static final int dkplayer_locked = 2131886176;

    public static final int dkplayer_replay = 2131886177;

    public static final int dkplayer_retry = 2131886178;

    public static final int dkplayer_unlocked = 2131886179;

    public static final int dkplayer_wifi_tip = 2131886180;

    public static final int done_easy_photos = 2131886181;

    public static final int edit_easy_photos = 2131886182;

    public static final int empty_easy_photos = 2131886183;

    public static final int error_icon_content_description = 2131886184;

    public static final int exceed_words_a = 2131886185;

    public static final int exposed_dropdown_menu_content_description = 2131886186;

    public static final int fab_transformation_scrim_behavior = 2131886187;

    public static final int fab_transformation_sheet_behavior = 2131886188;

    public static final int finish = 2131886189;

    public static final int gif_easy_photos = 2131886190;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886191;

    public static final int hint_get_code = 2131886192;

    public static final int hint_mobile = 2131886193;

    public static final int hint_new1_password = 2131886194;

    public static final int hint_new2_password = 2131886195;

    public static final int hint_old_password = 2131886196;

    public static final int hint_password = 2131886197;

    public static final int hint_password_again = 2131886198;

    public static final int hms_abort = 2131886199;

    public static final int hms_abort_message = 2131886200;

    public static final int hms_base_google = 2131886201;

    public static final int hms_base_vmall = 2131886202;

    public static final int hms_bindfaildlg_message = 2131886203;

    public static final int hms_bindfaildlg_title = 2131886204;

    public static final int hms_cancel = 2131886205;

    public static final int hms_check_failure = 2131886206;

    public static final int hms_check_no_update = 2131886207;

    public static final int hms_checking = 2131886208;

    public static final int hms_confirm = 2131886209;

    public static final int hms_download_failure = 2131886210;

    public static final int hms_download_no_space = 2131886211;

    public static final int hms_download_retry = 2131886212;

    public static final int hms_downloading = 2131886213;

    public static final int hms_downloading_loading = 2131886214;

    public static final int hms_downloading_new = 2131886215;

    public static final int hms_gamebox_name = 2131886216;

    public static final int hms_install = 2131886217;

    public static final int hms_install_message = 2131886218;

    public static final int hms_push_channel = 2131886219;

    public static final int hms_push_google = 2131886220;

    public static final int hms_push_vmall = 2131886221;

    public static final int hms_retry = 2131886222;

    public static final int hms_update = 2131886223;

    public static final int hms_update_continue = 2131886224;

    public static final int hms_update_message = 2131886225;

    public static final int hms_update_message_new = 2131886226;

    public static final int hms_update_nettype = 2131886227;

    public static final int hms_update_title = 2131886228;

    public static final int icon_content_description = 2131886229;

    public static final int long_press_camera = 2131886230;

    public static final int love_rank_question = 2131886231;

    /**
     * This field closes the second run. medal_1_content follows at 2131886243, 11 higher, which
     * leaves the 10 values from 2131886233 to 2131886242 with no field.
     */
    public static final int love_ring_question = 2131886232;

    /**
     * This field opens the third run, which ends at original_easy_photos, 2131886326. That is 84
     * fields over 84 consecutive values, and msg_family_dismiss_warn is included in that run even
     * though the static block sets it.
     */
    public static final int medal_1_content = 2131886243;

    public static final int medal_1_name = 2131886244;

    public static final int medal_1_tip = 2131886245;

    public static final int medal_2_content = 2131886246;

    public static final int medal_2_name = 2131886247;

    public static final int medal_2_tip = 2131886248;

    public static final int medal_3_content = 2131886249;

    public static final int medal_3_name = 2131886250;

    public static final int medal_3_tip = 2131886251;

    public static final int medal_guagua_content = 2131886252;

    public static final int medal_guagua_name = 2131886253;

    public static final int medal_guagua_tip = 2131886254;

    /**
     * Fields keep ascending by one through this group. medal_guagua_tip is 2131886254, this field
     * is 2131886255, and medal_master_content after it is 2131886258.
     */
    public static final int medal_master2_content = 2131886255;

    public static final int medal_master2_name = 2131886256;

    public static final int medal_master2_tip = 2131886257;

    public static final int medal_master_content = 2131886258;

    public static final int medal_master_name = 2131886259;

    public static final int medal_master_tip = 2131886260;

    public static final int medal_new_master_content = 2131886261;

    public static final int medal_new_master_name = 2131886262;

    public static final int medal_new_master_tip = 2131886263;

    /**
     * The neighbouring values fix where the next field belongs: this field is 2131886264 and
     * msg_no_camera_easy_photos is 2131886266. The static block gives msg_family_dismiss_warn
     * 2131886265, which sits exactly between them.
     */
    public static final int missing_audio_permission = 2131886264;

    /**
     * This field is a blank final, so it has no value here and must be assigned exactly once in
     * the static block. It is therefore not a constant expression. javac does not inline it into
     * readers and will reject it as a switch case label, while every other field in the class can
     * be used both ways.
     */
    public static final int msg_family_dismiss_warn;

    /**
     * Here the third run picks up again with an ordinary constant initialiser. It starts one above
     * the value the static block gives the preceding field.
     */
    public static final int msg_no_camera_easy_photos = 2131886266;

    public static final int msg_no_file_easy_photos = 2131886267;

    public static final int msg_sensitive_word = 2131886268;

    public static final int mtrl_badge_numberless_content_description = 2131886269;

    public static final int mtrl_chip_close_icon_content_description = 2131886270;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886271;

    public static final int mtrl_picker_a11y_next_month = 2131886272;

    public static final int mtrl_picker_a11y_prev_month = 2131886273;

    public static final int mtrl_picker_announce_current_selection = 2131886274;

    public static final int mtrl_picker_cancel = 2131886275;

    public static final int mtrl_picker_confirm = 2131886276;

    public static final int mtrl_picker_date_format = 2131886277;

    public static final int mtrl_picker_date_format_without_year = 2131886278;

    public static final int mtrl_picker_date_header_selected = 2131886279;

    public static final int mtrl_picker_date_header_title = 2131886280;

    public static final int mtrl_picker_date_header_unselected = 2131886281;

    public static final int mtrl_picker_day_of_week_column_header = 2131886282;

    public static final int mtrl_picker_invalid_format = 2131886283;

    public static final int mtrl_picker_invalid_range = 2131886284;

    public static final int mtrl_picker_navigate_to_year_description = 2131886285;

    public static final int mtrl_picker_out_of_range = 2131886286;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886287;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886288;

    public static final int mtrl_picker_range_header_selected = 2131886289;

    public static final int mtrl_picker_range_header_title = 2131886290;

    public static final int mtrl_picker_range_header_unselected = 2131886291;

    public static final int mtrl_picker_save = 2131886292;

    public static final int mtrl_picker_text_input_date_format = 2131886293;

    public static final int mtrl_picker_text_input_date_hint = 2131886294;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886295;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886296;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886297;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886298;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886299;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886300;

    public static final int next = 2131886301;

    public static final int nim_pintu_action_send = 2131886302;

    public static final int nim_pintu_already_finish_pintu = 2131886303;

    public static final int nim_pintu_flash_auto = 2131886304;

    public static final int nim_pintu_flash_off = 2131886305;

    public static final int nim_pintu_flash_on = 2131886306;

    public static final int nim_pintu_iknown = 2131886307;

    public static final int nim_pintu_no_template = 2131886308;

    public static final int nim_pintu_qrcode_cant_open_camera = 2131886309;

    public static final int nim_pintu_template_city = 2131886310;

    public static final int nim_pintu_template_dusk = 2131886311;

    public static final int nim_pintu_template_food = 2131886312;

    public static final int nim_pintu_template_hands = 2131886313;

    public static final int nim_pintu_template_kiss = 2131886314;

    public static final int nim_pintu_template_table = 2131886315;

    public static final int nim_pitu_finish_task = 2131886316;

    public static final int nim_pitu_publish_task = 2131886317;

    public static final int nim_pitu_wait_me = 2131886318;

    public static final int nim_pitu_wait_other = 2131886319;

    public static final int nim_readed = 2131886320;

    public static final int nim_tip_bomb_hongbao_receive_completed = 2131886321;

    public static final int nim_tip_hongbao_receive_completed = 2131886322;

    public static final int nim_unsupport_title = 2131886323;

    public static final int nim_warning_dismiss_family = 2131886324;

    public static final int no_photos_easy_photos = 2131886325;

    /**
     * This field closes the third run. password_toggle_content_description follows at 2131886331,
     * 5 higher, so the 4 values from 2131886327 to 2131886330 belong to no field.
     */
    public static final int original_easy_photos = 2131886326;

    /**
     * This field opens the fourth and last run, which ends at yd_tip_validate_timeout, 2131886434.
     * That is 104 fields over 104 consecutive values.
     */
    public static final int password_toggle_content_description = 2131886331;

    public static final int path_password_eye = 2131886332;

    public static final int path_password_eye_mask_strike_through = 2131886333;

    public static final int path_password_eye_mask_visible = 2131886334;

    public static final int path_password_strike_through = 2131886335;

    public static final int permissions_again_easy_photos = 2131886336;

    public static final int permissions_die_easy_photos = 2131886337;

    public static final int picture_selection_easy_photos = 2131886338;

    public static final int preview_current_number_easy_photos = 2131886339;

    public static final int push_cat_body = 2131886340;

    public static final int push_cat_head = 2131886341;

    public static final int puzzle_easy_photos = 2131886342;

    public static final int recording_too_short = 2131886343;

    public static final int rule_bomb = 2131886344;

    public static final int rule_dress_pray = 2131886345;

    public static final int rule_family_create = 2131886346;

    public static final int rule_family_ranking = 2131886347;

    public static final int rule_magic_lucky = 2131886348;

    public static final int rule_magic_top_award = 2131886349;

    public static final int rule_mask_room_ranking = 2131886350;

    public static final int rule_party = 2131886351;

    public static final int rule_party_eighteen_bronze_test = 2131886352;

    public static final int rule_party_ranking = 2131886353;

    public static final int rule_party_support = 2131886354;

    public static final int search_menu_title = 2131886355;

    public static final int select_puzzle_photos = 2131886356;

    public static final int selector_action_done_easy_photos = 2131886357;

    public static final int selector_easy_photos = 2131886358;

    public static final int selector_folder_all_easy_photos = 2131886359;

    public static final int selector_folder_all_video_photo_easy_photos = 2131886360;

    public static final int selector_folder_video_easy_photos = 2131886361;

    public static final int selector_image_size_error_easy_photos = 2131886362;

    public static final int selector_image_type_error_easy_photos = 2131886363;

    public static final int selector_mutual_exclusion_easy_photos = 2131886364;

    public static final int selector_permission_error_easy_photos = 2131886365;

    public static final int selector_preview_easy_photos = 2131886366;

    public static final int selector_reach_max_hint_easy_photos = 2131886367;

    public static final int selector_reach_max_image_hint_easy_photos = 2131886368;

    public static final int selector_reach_max_video_hint_easy_photos = 2131886369;

    public static final int slogan = 2131886370;

    public static final int status_bar_notification_info_overflow = 2131886371;

    public static final int system_default_channel = 2131886372;

    public static final int tap_take_photo = 2131886373;

    public static final int tap_take_photo_long_press_camera_split = 2131886374;

    public static final int template_easy_photos = 2131886375;

    /**
     * Short generic names like this one are still unique field names in the class. Their values
     * stay distinct because the run ascends strictly, giving 2131886376 here.
     */
    public static final int text = 2131886376;

    public static final int text_sticker_date_easy_photos = 2131886377;

    public static final int text_sticker_easy_photos = 2131886378;

    public static final int text_sticker_hint_easy_photos = 2131886379;

    public static final int text_sticker_hint_name_easy_photos = 2131886380;

    public static final int tip_personal_info_send_gift = 2131886381;

    public static final int tips_invite_1 = 2131886382;

    public static final int tips_invite_2 = 2131886383;

    public static final int tips_invite_submit_1 = 2131886384;

    public static final int tips_invite_submit_2 = 2131886385;

    public static final int tips_shop_diamond = 2131886386;

    public static final int ucrop_activity_title = 2131886387;

    public static final int ucrop_crop = 2131886388;

    public static final int ucrop_error_input_data_is_absent = 2131886389;

    public static final int ucrop_label_edit_photo = 2131886390;

    public static final int ucrop_label_original = 2131886391;

    public static final int ucrop_menu_crop = 2131886392;

    public static final int ucrop_mutate_exception_hint = 2131886393;

    public static final int ucrop_rotate = 2131886394;

    public static final int ucrop_scale = 2131886395;

    public static final int upsdk_app_dl_installing = 2131886396;

    public static final int upsdk_app_download_info_new = 2131886397;

    public static final int upsdk_app_size = 2131886398;

    public static final int upsdk_app_version = 2131886399;

    public static final int upsdk_cancel = 2131886400;

    public static final int upsdk_checking_update_prompt = 2131886401;

    public static final int upsdk_choice_update = 2131886402;

    public static final int upsdk_connect_server_fail_prompt_toast = 2131886403;

    public static final int upsdk_detail = 2131886404;

    public static final int upsdk_getting_message_fail_prompt_toast = 2131886405;

    public static final int upsdk_install = 2131886406;

    public static final int upsdk_no_available_network_prompt_toast = 2131886407;

    public static final int upsdk_ota_app_name = 2131886408;

    public static final int upsdk_ota_cancel = 2131886409;

    public static final int upsdk_ota_force_cancel_new = 2131886410;

    public static final int upsdk_ota_notify_updatebtn = 2131886411;

    public static final int upsdk_ota_title = 2131886412;

    public static final int upsdk_storage_utils = 2131886413;

    public static final int upsdk_store_url = 2131886414;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131886415;

    public static final int upsdk_third_app_dl_install_failed = 2131886416;

    public static final int upsdk_third_app_dl_sure_cancel_download = 2131886417;

    public static final int upsdk_update_check_no_new_version = 2131886418;

    public static final int upsdk_updating = 2131886419;

    public static final int video_easy_photos = 2131886420;

    public static final int video_selection_easy_photos = 2131886421;

    /**
     * These fields continue the same sequence of one step per field, from 2131886422 through
     * 2131886428 for the seven entries in this group.
     */
    public static final int wallet_bind_coin = 2131886422;

    public static final int wallet_bind_coin_content = 2131886423;

    public static final int wallet_coin = 2131886424;

    public static final int wallet_coin_content = 2131886425;

    public static final int wallet_diamond = 2131886426;

    public static final int wallet_diamond_content = 2131886427;

    public static final int wallet_tip = 2131886428;

    public static final int yd_tip_close = 2131886429;

    public static final int yd_tip_init_timeout = 2131886430;

    public static final int yd_tip_load_failed = 2131886431;

    public static final int yd_tip_loading = 2131886432;

    public static final int yd_tip_no_network = 2131886433;

    /**
     * This is the highest value in the class, 2131886434. Counting the four runs of 31, 102, 84
     * and 104 fields gives 321 fields in all.
     */
    public static final int yd_tip_validate_timeout = 2131886434;

    static {
        // The static initializer runs once, when the class is initialised. Any read of
        // msg_family_dismiss_warn therefore sees 2131886265, never the default 0, because Java
        // initialises a class before its static fields can be read from outside.
        msg_family_dismiss_warn = 2131886265;
    }
}
