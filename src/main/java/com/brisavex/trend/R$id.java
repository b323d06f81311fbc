/*
 * Holds named int constants that other code reads by name. Every field is public static final int
 * and is set from a literal, and nothing here changes at run time. Because each field is a
 * compile-time constant, Java copies its literal into every class that names it. A changed value
 * here therefore reaches those callers only after they are recompiled, and reading a field never
 * runs this class's initialization. All values lie between 2131361792 (ALT) and 2131366239 (zero),
 * which leaves 16117408 of room below Integer.MAX_VALUE, 2147483647.
 */
package com.brisavex.trend;

/**
 * Final, so no subclass can add or hide constants, and since every member is static no instance is
 * ever needed. Several names differ only by case, and Java keeps them as separate fields with
 * separate values: BL_TR is 2131361793 but bl_tr is 2131362053, tvOK is 2131365482 but tvOk is
 * 2131365485, and tvID is 2131365220 but tvId, declared further down, is 2131365223. Picking the
 * wrong spelling still compiles and quietly yields a different number, so match names exactly.
 */
public final class R$id {
  /**
   * Names in this long declaration run in ASCII order, uppercase before lowercase, and values
   * mostly rise with them, so numeric suffixes sort as text. For example,
   * accessibility_custom_action_0 is 2131361843 and _1 is 2131361844, but _10 is 2131361845 and _2
   * is 2131361855, so _0 plus 2 lands on _10. The order is not strict: appsize_textview
   * (2131362001) is declared after appv_icon (2131362002), and ivBridaRex (2131363343) sits
   * between ivLeftDot and ivMagicEntry. Neither spelling nor position alone predicts a value.
   */
  public static final int ALT = 2131361792,
      BL_TR = 2131361793,
      BOTTOM_END = 2131361794,
      BOTTOM_START = 2131361795,
      BOTTOM_TOP = 2131361796,
      BROKEN = 2131361797,
      BR_TL = 2131361798,
      Backward = 2131361799,
      BaseQuickAdapter_dragging_support = 2131361800,
      BaseQuickAdapter_swiping_support = 2131361801,
      BaseQuickAdapter_viewholder_support = 2131361802,
      CIRCLE = 2131361803,
      CTRL = 2131361804,
      ChasingDots = 2131361805,
      Circle = 2131361806,
      Clear = 2131361807,
      CubeGrid = 2131361808,
      DoubleBounce = 2131361809,
      FUNCTION = 2131361810,
      FadingCircle = 2131361811,
      FoldingCube = 2131361812,
      Forward = 2131361813,
      Future = 2131361814,
      LEFT_RIGHT = 2131361815,
      META = 2131361816,
      MultiplePulse = 2131361817,
      MultiplePulseRing = 2131361818,
      NORMAL = 2131361819,
      PuHuiTi = 2131361820,
      Pulse = 2131361821,
      PulseRing = 2131361822,
      RECT = 2131361823,
      RIGHT_LEFT = 2131361824,
      RotatingCircle = 2131361825,
      RotatingPlane = 2131361826,
      SHIFT = 2131361827,
      SHRINK = 2131361828,
      SYM = 2131361829,
      TL_BR = 2131361830,
      TOP_BOTTOM = 2131361831,
      TOP_END = 2131361832,
      TOP_START = 2131361833,
      TR_BL = 2131361834,
      ThreeBounce = 2131361835,
      WanderingCubes = 2131361836,
      Wave = 2131361837,
      aa_image = 2131361838,
      aa_tip = 2131361839,
      aaf_input = 2131361840,
      accessibility_action_clickable_span = 2131361842,
      accessibility_custom_action_0 = 2131361843,
      accessibility_custom_action_1 = 2131361844,
      accessibility_custom_action_10 = 2131361845,
      accessibility_custom_action_11 = 2131361846,
      accessibility_custom_action_12 = 2131361847,
      accessibility_custom_action_13 = 2131361848,
      accessibility_custom_action_14 = 2131361849,
      accessibility_custom_action_15 = 2131361850,
      accessibility_custom_action_16 = 2131361851,
      accessibility_custom_action_17 = 2131361852,
      accessibility_custom_action_18 = 2131361853,
      accessibility_custom_action_19 = 2131361854,
      accessibility_custom_action_2 = 2131361855,
      accessibility_custom_action_20 = 2131361856,
      accessibility_custom_action_21 = 2131361857,
      accessibility_custom_action_22 = 2131361858,
      accessibility_custom_action_23 = 2131361859,
      accessibility_custom_action_24 = 2131361860,
      accessibility_custom_action_25 = 2131361861,
      accessibility_custom_action_26 = 2131361862,
      accessibility_custom_action_27 = 2131361863,
      accessibility_custom_action_28 = 2131361864,
      accessibility_custom_action_29 = 2131361865,
      accessibility_custom_action_3 = 2131361866,
      accessibility_custom_action_30 = 2131361867,
      accessibility_custom_action_31 = 2131361868,
      accessibility_custom_action_4 = 2131361869,
      accessibility_custom_action_5 = 2131361870,
      accessibility_custom_action_6 = 2131361871,
      accessibility_custom_action_7 = 2131361872,
      accessibility_custom_action_8 = 2131361873,
      accessibility_custom_action_9 = 2131361874,
      action = 2131361879,
      action_back = 2131361880,
      action_bar = 2131361881,
      action_bar_activity_content = 2131361882,
      action_bar_container = 2131361883,
      action_bar_root = 2131361884,
      action_bar_spinner = 2131361885,
      action_bar_subtitle = 2131361886,
      action_bar_title = 2131361887,
      action_container = 2131361888,
      action_context_bar = 2131361889,
      action_divider = 2131361890,
      action_image = 2131361891,
      action_menu_divider = 2131361892,
      action_menu_presenter = 2131361893,
      action_mode_bar = 2131361894,
      action_mode_bar_stub = 2131361895,
      action_mode_close_button = 2131361896,
      action_save = 2131361897,
      action_send = 2131361898,
      action_text = 2131361899,
      actions = 2131361900,
      activity_chooser_view_content = 2131361901,
      ad_frame_easy_photos = 2131361902,
      add = 2131361903,
      album = 2131361962,
      album_menu_camera_image = 2131361963,
      album_menu_camera_video = 2131361964,
      album_menu_finish = 2131361965,
      alertTitle = 2131361966,
      align = 2131361967,
      all = 2131361968,
      allsize_textview = 2131361969,
      alphabet = 2131361970,
      always = 2131361971,
      announceArea = 2131361975,
      any = 2131361983,
      ap_camera_panel = 2131361986,
      ap_container = 2131361987,
      appv_icon = 2131362002,
      appv_left_city = 2131362003,
      appsize_textview = 2131362001,
      async = 2131362026,
      auto = 2131362029,
      avatar = 2131362031,
      avatarView = 2131362032,
      back = 2131362033,
      back_btn = 2131362034,
      beginning = 2131362044,
      bgImageView = 2131362045,
      big = 2131362047,
      bl_tr = 2131362053,
      black = 2131362054,
      blocking = 2131362055,
      bodyContainer = 2131362058,
      bombArea = 2131362059,
      bottom = 2131362060,
      bottom_container = 2131362063,
      bottom_progress = 2131362064,
      bottom_top = 2131362065,
      br_tl = 2131362066,
      btn1 = 2131362067,
      btn10 = 2131362068,
      btn11 = 2131362069,
      btn12 = 2131362070,
      btn13 = 2131362071,
      btn14 = 2131362072,
      btn15 = 2131362073,
      btn16 = 2131362074,
      btn2 = 2131362075,
      btn3 = 2131362076,
      btn4 = 2131362077,
      btn5 = 2131362078,
      btn6 = 2131362079,
      btn7 = 2131362080,
      btn8 = 2131362081,
      btn9 = 2131362082,
      btnActivate = 2131362085,
      btnAdd = 2131362086,
      btnBomb = 2131362095,
      btnDelete = 2131362119,
      btnDialogOk = 2131362122,
      btnEnsure = 2131362128,
      btnGift = 2131362137,
      btnHongbao = 2131362143,
      btnItem = 2131362145,
      btnKnow = 2131362147,
      btnMagic = 2131362158,
      btnMatchClose = 2131362161,
      btnMyFriend = 2131362171,
      btnOK = 2131362173,
      btnPersonCard = 2131362181,
      btnPhoto = 2131362184,
      btnPlayDelete = 2131362187,
      btnPlayInit = 2131362188,
      btnRecording = 2131362205,
      btnRecycle = 2131362206,
      btnSwitchBlack = 2131362227,
      btnSwitchDisturb = 2131362228,
      btnSwitchTop = 2131362231,
      btnTitleBack = 2131362234,
      btnTitleClose = 2131362235,
      btnTruth = 2131362238,
      btnUpload = 2131362241,
      btnUpload2 = 2131362242,
      btnView = 2131362244,
      btnVipRenew = 2131362246,
      btnVoice = 2131362248,
      btnVoiceDone = 2131362249,
      btnVoiceRecording = 2131362250,
      btnVoiceRedo = 2131362251,
      btnVoiceStart = 2131362252,
      btnVolume = 2131362253,
      btnWave = 2131362254,
      buttonPanel = 2131362258,
      camera_view = 2131362260,
      cancel = 2131362261,
      cancelSearch = 2131362262,
      cancel_bg = 2131362263,
      cancel_button = 2131362264,
      cancel_imageview = 2131362265,
      capture_layout = 2131362267,
      cellRoot = 2131362290,
      cellTitle = 2131362291,
      center = 2131362292,
      center_container = 2131362294,
      center_horizontal = 2131362295,
      center_vertical = 2131362296,
      changeColor = 2131362298,
      chasingDots = 2131362299,
      chatPlan = 2131362301,
      chatTipArea = 2131362303,
      chatView = 2131362304,
      checked = 2131362306,
      checkmore = 2131362307,
      chip = 2131362308,
      chip_group = 2131362309,
      chooseMemberArea = 2131362311,
      chronometer = 2131362313,
      circle = 2131362319,
      circleProgressbar = 2131362321,
      circular_bubble = 2131362322,
      clear_text = 2131362332,
      clip_horizontal = 2131362336,
      clip_vertical = 2131362337,
      close_btn = 2131362343,
      cloudMapView = 2131362344,
      collapseActionView = 2131362345,
      color = 2131362347,
      comboClickView = 2131362349,
      compatible = 2131362352,
      complete_container = 2131362353,
      confirm_button = 2131362355,
      container = 2131362357,
      content = 2131362358,
      contentPanel = 2131362361,
      content_layout = 2131362363,
      content_textview = 2131362364,
      controls_shadow = 2131362365,
      controls_wrapper = 2131362366,
      coordinator = 2131362367,
      cover = 2131362369,
      ctvCheckToday = 2131362374,
      cubeGrid = 2131362377,
      curr_time = 2131362378,
      custom = 2131362379,
      customCamera = 2131362381,
      customLayoutId = 2131362382,
      customPanel = 2131362383,
      cut = 2131362388,
      dash = 2131362389,
      datePicker = 2131362390,
      date_picker_actions = 2131362391,
      decor_content_parent = 2131362397,
      default_activity_button = 2131362398,
      degree_seek_bar = 2131362399,
      design_bottom_sheet = 2131362400,
      design_menu_item_action_area = 2131362401,
      design_menu_item_action_area_stub = 2131362402,
      design_menu_item_text = 2131362403,
      design_navigation_view = 2131362404,
      dialogRoot = 2131362408,
      dialogTitle = 2131362409,
      dialog_avatar = 2131362410,
      dialog_bomb_open = 2131362412,
      dialog_button = 2131362413,
      dialog_cancel = 2131362414,
      dialog_close = 2131362415,
      dialog_content = 2131362416,
      dialog_content_container = 2131362417,
      dialog_del = 2131362418,
      dialog_diamond = 2131362419,
      dialog_diamond_area = 2131362420,
      dialog_friend = 2131362426,
      dialog_jinbi = 2131362428,
      dialog_jinbi_area = 2131362429,
      dialog_limit_jinbi = 2131362433,
      dialog_limit_jinbi_area = 2131362434,
      dialog_loading = 2131362435,
      dialog_look_detail = 2131362436,
      dialog_medal_icon = 2131362437,
      dialog_name = 2131362438,
      dialog_ok = 2131362440,
      dialog_open = 2131362441,
      dialog_qq = 2131362445,
      dialog_qzone = 2131362446,
      dialog_select = 2131362447,
      dialog_shop = 2131362448,
      dialog_status = 2131362451,
      dialog_tip = 2131362460,
      dialog_title = 2131362461,
      dialog_wx = 2131362464,
      dialog_wxc = 2131362465,
      diamondArea = 2131362467,
      diamondSpace = 2131362468,
      disableHome = 2131362471,
      divider = 2131362474,
      down = 2131362475,
      download_info_progress = 2131362476,
      drop = 2131362482,
      dropdown_menu = 2131362483,
      droppingView = 2131362484,
      edit_imageView = 2131362486,
      edit_query = 2131362487,
      emojiScrollView = 2131362489,
      emojiTabView = 2131362490,
      emojiView = 2131362491,
      emojiViewFlipper = 2131362492,
      emojiViewPager = 2131362493,
      emptyView2 = 2131362495,
      emptyView3 = 2131362496,
      emptyViewFamily = 2131362497,
      emptyViewFriend = 2131362498,
      enable_service_text = 2131362499,
      end = 2131362500,
      enterAlways = 2131362502,
      enterAlwaysCollapsed = 2131362503,
      entryArea = 2131362505,
      et = 2131362507,
      etAmount = 2131362508,
      etAnnounce = 2131362509,
      etMember = 2131362529,
      etName = 2131362532,
      etNote = 2131362533,
      etNumber = 2131362536,
      etPacketSize = 2131362538,
      exitUntilCollapsed = 2131362564,
      expand_activities_button = 2131362567,
      expand_collapse = 2131362568,
      expandable_meng = 2131362569,
      expandable_text = 2131362570,
      expanded_menu = 2131362571,
      expend_relation_area = 2131362572,
      expend_relation_btn = 2131362573,
      expend_relation_content_area = 2131362574,
      fab = 2131362575,
      fab_camera = 2131362576,
      face_btn = 2131362577,
      fade = 2131362579,
      fadingCircle = 2131362580,
      familyArea = 2131362582,
      familyLvView = 2131362584,
      fill = 2131362604,
      fillCenter = 2131362605,
      fillEnd = 2131362606,
      fillStart = 2131362607,
      fill_horizontal = 2131362608,
      fill_vertical = 2131362609,
      filled = 2131362610,
      filter_chip = 2131362611,
      first = 2131362612,
      fitCenter = 2131362614,
      fitEnd = 2131362615,
      fitStart = 2131362616,
      five = 2131362618,
      fixed = 2131362619,
      flBanner = 2131362630,
      flConfession = 2131362646,
      flCustomOperate = 2131362651,
      flCustomOperate2 = 2131362652,
      flCustomViewRoot = 2131362653,
      flDiscount = 2131362656,
      flEmoticonItemRoot = 2131362658,
      flEmpty = 2131362659,
      flExtendCardArea = 2131362662,
      flFloatContent = 2131362665,
      flFloatRoot = 2131362666,
      flForwardVideo = 2131362667,
      flFriend = 2131362668,
      flHead = 2131362674,
      flImSearch = 2131362679,
      flInfo = 2131362680,
      flItemTeam = 2131362683,
      flLink = 2131362691,
      flMoreDelete = 2131362705,
      flMoreEdit = 2131362706,
      flMoreFavor = 2131362707,
      flMoreFirst = 2131362708,
      flMoreReport = 2131362709,
      flMoreService = 2131362710,
      flMoreShare = 2131362711,
      flMoreTop = 2131362712,
      flMsgAudioContainer = 2131362713,
      flMsgContent = 2131362714,
      flNoMsgTip = 2131362716,
      flOperate = 2131362719,
      flOperate1 = 2131362720,
      flOperate2 = 2131362721,
      flOperate3 = 2131362722,
      flOperate4 = 2131362723,
      flPerfect = 2131362726,
      flRecentCommonRoot = 2131362741,
      flRecentFamilyRoot = 2131362742,
      flRecentFriendRoot = 2131362743,
      flRecentMasqueRoot = 2131362744,
      flRecentMatchRoot = 2131362745,
      flRecentNotifyRoot = 2131362746,
      flRelation = 2131362748,
      flReport = 2131362751,
      flRoot = 2131362754,
      flRoot2 = 2131362755,
      flRoot3 = 2131362756,
      flSearch = 2131362757,
      flShareViewRoot = 2131362760,
      flStickerRoot = 2131362762,
      flVolume = 2131362777,
      fl_camera = 2131362779,
      fl_fragment = 2131362780,
      flash_btn = 2131362781,
      floatGiftArea = 2131362783,
      floatRootView = 2131362784,
      foldingCube = 2131362787,
      forever = 2131362788,
      forwardViewAnim = 2131362790,
      fouce_view = 2131362791,
      four = 2131362792,
      fp_action = 2131362793,
      fp_del = 2131362794,
      fp_eraser = 2131362795,
      fp_fab = 2131362796,
      fp_name = 2131362797,
      fp_paint = 2131362798,
      fp_palette = 2131362799,
      fp_recyclerview = 2131362800,
      fp_redo = 2131362801,
      fp_undo = 2131362802,
      fragment_container_view_tag = 2131362805,
      fragment_preview = 2131362806,
      frame_image = 2131362807,
      frame_progress = 2131362808,
      friendCardArea = 2131362810,
      friendTagView = 2131362811,
      front = 2131362812,
      fullRootView = 2131362815,
      full_background_layout = 2131362816,
      full_guide = 2131362817,
      full_image = 2131362818,
      full_left_background = 2131362819,
      full_right_background = 2131362820,
      fullscreen = 2131362821,
      ghost_view = 2131362827,
      ghost_view_holder = 2131362828,
      giftViewAnimator = 2131362831,
      giftViewFlipper = 2131362832,
      glMoreAction = 2131362836,
      glide_custom_view_target_tag = 2131362837,
      globalAnimRootView = 2131362838,
      goldArea = 2131362839,
      goldSpace = 2131362840,
      gone = 2131362841,
      grid_btn = 2131362843,
      gridline_view = 2131362844,
      group_divider = 2131362845,
      guideline = 2131362847,
      guideline2 = 2131362848,
      guideline3 = 2131362849,
      guji = 2131362850,
      gujiView = 2131362851,
      half_image = 2131362854,
      half_left_image = 2131362855,
      half_right_image = 2131362856,
      hearArea = 2131362879,
      hms_message_text = 2131362881,
      hms_progress_bar = 2131362882,
      hms_progress_text = 2131362883,
      home = 2131362884,
      homeAsUp = 2131362885,
      horizontal = 2131362887,
      ibDelete = 2131362895,
      icContainer = 2131362897,
      icon = 2131362898,
      icon_group = 2131362900,
      ifRoom = 2131362902,
      ihdh_avatar = 2131362920,
      ihdh_content = 2131362921,
      ihdh_jinbi = 2131362922,
      ihdh_name = 2131362923,
      ihdh_receive_status = 2131362924,
      iknow = 2131362925,
      illi_location_info_01 = 2131362926,
      illi_location_info_02 = 2131362927,
      illi_location_root = 2131362928,
      illi_location_show = 2131362929,
      image = 2131362931,
      image_close = 2131362932,
      image_flash = 2131362933,
      image_photo = 2131362934,
      image_switch = 2131362935,
      image_view_crop = 2131362936,
      image_view_logo = 2131362937,
      image_view_state_aspect_ratio = 2131362938,
      image_view_state_rotate = 2131362939,
      image_view_state_scale = 2131362940,
      img_btn_close = 2131362942,
      indexMembers = 2131362943,
      indexableLayout = 2131362944,
      indicator_arrow = 2131362946,
      indicator_container = 2131362947,
      info = 2131362948,
      inputView = 2131362961,
      input_clear = 2131362963,
      input_et = 2131362964,
      input_pwd_toggle = 2131362965,
      input_tips = 2131362966,
      invisible = 2131362969,
      isb_progress = 2131362982,
      italic = 2131362983,
      item1 = 2131362984,
      item1Avatar1 = 2131362985,
      item1Avatar2 = 2131362986,
      item1Photo = 2131362987,
      item1Text = 2131362988,
      item2 = 2131362989,
      item2Avatar1 = 2131362990,
      item2Avatar2 = 2131362991,
      item3 = 2131362992,
      item3Avatar1 = 2131362993,
      item3Avatar2 = 2131362994,
      item3Text = 2131362995,
      itemAdd = 2131362997,
      itemMsgRootView = 2131363004,
      item_bomb = 2131363018,
      item_family_lv = 2131363023,
      item_img = 2131363032,
      item_jinbi = 2131363034,
      item_title = 2131363058,
      item_touch_helper_previous_elevation = 2131363059,
      ivAdd = 2131363065,
      ivAgree = 2131363068,
      ivAnimAvatarLeft = 2131363070,
      ivAnimAvatarRight = 2131363071,
      ivAnimGift = 2131363072,
      ivAnimation = 2131363074,
      ivArrow = 2131363075,
      ivAvatarObject = 2131363084,
      ivAvatarSend = 2131363085,
      ivAwardIcon = 2131363087,
      ivBackground = 2131363092,
      ivBanner = 2131363098,
      ivBody = 2131363111,
      ivBomb = 2131363112,
      ivBombState = 2131363114,
      ivCatAim = 2131363134,
      ivChat = 2131363136,
      ivChatAnim = 2131363137,
      ivChatIcon = 2131363141,
      ivChatTipCircle = 2131363143,
      ivChatTipContent = 2131363144,
      ivChatTipIcon = 2131363145,
      ivClickArrow = 2131363157,
      ivClickCountArrow = 2131363158,
      ivCloseFriend = 2131363161,
      ivClosePerfect = 2131363164,
      ivCustomOperate = 2131363180,
      ivCustomOperate2 = 2131363181,
      ivDecoration = 2131363183,
      ivDiamondRecharge = 2131363189,
      ivDiceGif = 2131363190,
      ivDiscountBox = 2131363192,
      ivDisturbing = 2131363195,
      ivDisturbingUnread = 2131363196,
      ivDressBg = 2131363202,
      ivDressImage = 2131363204,
      ivEmojiDelete = 2131363210,
      ivEmojiIcon = 2131363211,
      ivEmoticonItem = 2131363212,
      ivEmpty = 2131363213,
      ivEntryIcon = 2131363216,
      ivExpand = 2131363222,
      ivExpertIcon = 2131363223,
      ivFamilyAvatar = 2131363225,
      ivFamilyBg = 2131363226,
      ivFamilyBgShadow = 2131363227,
      ivFamilyIdentity1 = 2131363228,
      ivFamilyIdentity2 = 2131363229,
      ivFamilyIdentity3 = 2131363230,
      ivFingerImage = 2131363232,
      ivFirstAvatar = 2131363235,
      ivFirstCrown = 2131363236,
      ivFirstParty = 2131363238,
      ivFlag = 2131363241,
      ivFloatGiftAvatar = 2131363242,
      ivFloatGiftImg = 2131363243,
      ivForbid = 2131363246,
      ivForwardAvatar = 2131363247,
      ivForwardPhoto = 2131363248,
      ivForwardVideo = 2131363249,
      ivFriendAvatar = 2131363250,
      ivFriendCpAvatar = 2131363251,
      ivFriendRelation = 2131363252,
      ivGiftBag = 2131363256,
      ivGiftIcon = 2131363257,
      ivGiftNotice = 2131363258,
      ivGlobalAvatar = 2131363265,
      ivGlobalAvatar2 = 2131363266,
      ivGoldRecharge = 2131363267,
      ivHandAvatarLeft = 2131363286,
      ivHandAvatarRight = 2131363287,
      ivHeader = 2131363298,
      ivHighMaster = 2131363300,
      ivHongbaoBomb = 2131363303,
      ivHongbaoCircle = 2131363304,
      ivHongbaoIcon = 2131363305,
      ivHongbaoTop = 2131363306,
      ivHotLevel = 2131363308,
      ivIcon = 2131363309,
      ivIconShare = 2131363310,
      ivIndicate = 2131363313,
      ivIndicator = 2131363314,
      ivLeft = 2131363322,
      ivLeftDot = 2131363325,
      ivBridaRex = 2131363343,
      ivMagicEntry = 2131363344,
      ivMarketCover = 2131363348,
      ivMarketType = 2131363349,
      ivMatchAnswer1a = 2131363361,
      ivMatchAnswer1b = 2131363362,
      ivMatchAnswer2a = 2131363363,
      ivMatchAnswer2b = 2131363364,
      ivMatchAnswer3a = 2131363365,
      ivMatchAnswer3b = 2131363366,
      ivMatchAvatar = 2131363367,
      ivMatchBack = 2131363368,
      ivMatchQuestion1 = 2131363373,
      ivMatchQuestion2 = 2131363374,
      ivMatchQuestion3 = 2131363375,
      ivMatchSend = 2131363377,
      ivMatchTopic1 = 2131363379,
      ivMatchTopic2 = 2131363380,
      ivMatchTopic3 = 2131363381,
      ivMessage = 2131363392,
      ivMonthLimit = 2131363397,
      ivMore = 2131363398,
      ivMsgAudioAnimation = 2131363399,
      ivMsgAudioIndicator = 2131363400,
      ivMsgAvatarLeft = 2131363401,
      ivMsgAvatarRight = 2131363402,
      ivMsgLevel = 2131363403,
      ivMsgRzLevel = 2131363404,
      ivMsgThumbnail = 2131363405,
      ivMsgWarning = 2131363407,
      ivNew = 2131363414,
      ivNotifyIcon = 2131363425,
      ivOperate = 2131363429,
      ivOther = 2131363430,
      ivPaletteImage = 2131363435,
      ivPartyClose = 2131363439,
      ivPartyImg = 2131363441,
      ivPersonAvatar = 2131363443,
      ivPintuImage = 2131363448,
      ivPlayStart = 2131363452,
      ivPlayWave = 2131363453,
      ivPriceType = 2131363460,
      ivRecentReception = 2131363479,
      ivReception = 2131363480,
      ivRectangle = 2131363484,
      ivReport = 2131363488,
      ivRight = 2131363490,
      ivRightDot = 2131363493,
      ivSearchAvatar = 2131363512,
      ivSecondAvatar = 2131363515,
      ivSecondParty = 2131363517,
      ivSelf = 2131363521,
      ivSex = 2131363527,
      ivShine = 2131363532,
      ivShot = 2131363534,
      ivSliverRecharge = 2131363540,
      ivStar = 2131363546,
      ivSticker = 2131363552,
      ivStickerImage = 2131363553,
      ivSwitchDress = 2131363562,
      ivSwitchGift = 2131363563,
      ivSwitchLimit = 2131363564,
      ivSwitchMagic = 2131363565,
      ivTabUnread = 2131363567,
      ivTagSex = 2131363571,
      ivTagVipLevel = 2131363573,
      ivTargetAvatar = 2131363574,
      ivTeamAvatar = 2131363576,
      ivTextBack = 2131363577,
      ivThirdAvatar = 2131363578,
      ivThirdParty = 2131363580,
      ivTipGuji1 = 2131363585,
      ivTrendUnread = 2131363605,
      ivUnreadFamily = 2131363610,
      ivUnreadInteract = 2131363611,
      ivUnreadNotice = 2131363612,
      ivVideo = 2131363620,
      ivVipBanner = 2131363622,
      ivWaveAnim = 2131363635,
      ivWaveClose = 2131363636,
      ivWaveImg = 2131363637,
      iv_album_cover = 2131363640,
      iv_album_items = 2131363641,
      iv_back = 2131363642,
      iv_battery = 2131363643,
      iv_big_photo = 2131363644,
      iv_black = 2131363645,
      iv_blue = 2131363646,
      iv_clear = 2131363647,
      iv_corner = 2131363648,
      iv_cyan = 2131363649,
      iv_delete = 2131363650,
      iv_flip = 2131363651,
      iv_gray = 2131363652,
      iv_green = 2131363653,
      iv_icon = 2131363654,
      iv_item_nine_photo_flag = 2131363655,
      iv_item_nine_photo_photo = 2131363656,
      iv_loading = 2131363657,
      iv_mirror = 2131363658,
      iv_orange = 2131363659,
      iv_padding = 2131363660,
      iv_photo = 2131363661,
      iv_play = 2131363662,
      iv_purple = 2131363663,
      iv_red = 2131363664,
      iv_refresh = 2131363665,
      iv_replace = 2131363666,
      iv_replay = 2131363667,
      iv_rotate = 2131363668,
      iv_second_menu = 2131363669,
      iv_selected = 2131363670,
      iv_selector = 2131363671,
      iv_white = 2131363672,
      iv_yellow = 2131363673,
      kvDropFrame = 2131363686,
      kvVibrator = 2131363716,
      labeled = 2131363719,
      largeLabel = 2131363720,
      last_click_time = 2131363721,
      layout_aspect_ratio = 2131363722,
      layout_rotate_wheel = 2131363723,
      layout_scale_wheel = 2131363724,
      left = 2131363725,
      left_avatar = 2131363729,
      left_background = 2131363730,
      left_city = 2131363731,
      left_guide = 2131363732,
      left_name = 2131363733,
      left_relation_name = 2131363734,
      left_right = 2131363735,
      left_time = 2131363736,
      lightYearView = 2131363738,
      line = 2131363743,
      line1 = 2131363744,
      line3 = 2131363745,
      lineBottom = 2131363746,
      listMode = 2131363747,
      listRoot = 2131363748,
      list_item = 2131363749,
      ll2 = 2131363751,
      llAction = 2131363752,
      llAdd = 2131363753,
      llAgreeArea = 2131363755,
      llAmount = 2131363757,
      llAnimAvatar = 2131363758,
      llAnimContent = 2131363759,
      llAnimInfo = 2131363760,
      llAnimShadow = 2131363761,
      llBackground = 2131363771,
      llBan = 2131363773,
      llBaseName = 2131363775,
      llBlack = 2131363778,
      llBombArea = 2131363779,
      llBombNum = 2131363780,
      llCancel = 2131363784,
      llCatAim = 2131363787,
      llChoice = 2131363794,
      llChooseCoin = 2131363796,
      llChooseRing = 2131363798,
      llCoinNumArea = 2131363800,
      llDescription = 2131363812,
      llDialogAward = 2131363813,
      llDialogExp = 2131363814,
      llDialogWater = 2131363816,
      llDisturb = 2131363817,
      llEmojiArea = 2131363820,
      llExitDismiss = 2131363823,
      llFamilyGrade = 2131363826,
      llFamilyIdentity = 2131363827,
      llFamilyMessage = 2131363828,
      llFirstContent = 2131363831,
      llForwardText = 2131363835,
      llFriendContent = 2131363836,
      llGiftContent = 2131363839,
      llGiftRoot = 2131363840,
      llGroup = 2131363842,
      llHanhuaContent = 2131363846,
      llId = 2131363850,
      llInfo = 2131363851,
      llInviteArea = 2131363853,
      llItemContent = 2131363857,
      llItemFriendRoot = 2131363858,
      llJoin = 2131363865,
      llLevel = 2131363871,
      llMatchAnswer = 2131363881,
      llMatchAnswer1a = 2131363882,
      llMatchAnswer1b = 2131363883,
      llMatchAnswer2a = 2131363884,
      llMatchAnswer2b = 2131363885,
      llMatchAnswer3a = 2131363886,
      llMatchAnswer3b = 2131363887,
      llMatchContent = 2131363888,
      llMatchQuestion1 = 2131363891,
      llMatchQuestion2 = 2131363892,
      llMatchQuestion3 = 2131363893,
      llMemberForChoose = 2131363898,
      llMemberForRoom = 2131363899,
      llMessage = 2131363901,
      llMsgContentRoot = 2131363903,
      llMsgTextRoot = 2131363904,
      llMsgThumbProgress = 2131363905,
      llMsgTitle = 2131363906,
      llMusicTop = 2131363908,
      llName = 2131363911,
      llNamingTitle = 2131363912,
      llNew = 2131363913,
      llNickname = 2131363915,
      llNormalArea = 2131363918,
      llNotificationContainer = 2131363920,
      llNumber = 2131363922,
      llOperate = 2131363925,
      llOrder = 2131363928,
      llPaletteRoot = 2131363930,
      llPartyRoot = 2131363931,
      llPeople = 2131363932,
      llPintuRoot = 2131363936,
      llPlayContent = 2131363937,
      llPoster = 2131363939,
      llPriceArea = 2131363940,
      llQuestion = 2131363951,
      llReceiveArea = 2131363958,
      llReport = 2131363967,
      llRoot = 2131363973,
      llRootView = 2131363975,
      llSearch1 = 2131363978,
      llSearch2 = 2131363979,
      llSearchResult = 2131363980,
      llSecondContent = 2131363982,
      llSetGroup = 2131363986,
      llShareExtend = 2131363994,
      llSocial = 2131363998,
      llStart = 2131364001,
      llTagArea = 2131364008,
      llTagSexAndAge = 2131364010,
      llTeamAnnounce = 2131364016,
      llThirdContent = 2131364019,
      llTime = 2131364021,
      llTipAddFriend = 2131364023,
      llTipContainer = 2131364024,
      llTipLoveTask = 2131364025,
      llTipResult = 2131364026,
      llTipTrend = 2131364027,
      llTitle = 2131364028,
      llTool = 2131364031,
      llTopTip = 2131364034,
      llTransfer = 2131364037,
      llTwo = 2131364040,
      llVipRenewArea = 2131364045,
      llVisitor = 2131364046,
      llVoiceTip = 2131364048,
      llWaveRoot = 2131364050,
      llWaveStatus = 2131364051,
      ll_color = 2131364053,
      ll_menu = 2131364054,
      load_more_load_end_view = 2131364055,
      load_more_load_fail_view = 2131364056,
      load_more_loading_view = 2131364057,
      loading = 2131364058,
      loadingView = 2131364059,
      loading_progress = 2131364060,
      lock = 2131364061,
      luckyGiftGuideArea = 2131364066,
      mVideo = 2131364084,
      m_back_line = 2131364086,
      m_bar_root_view = 2131364087,
      m_bottom_bar = 2131364088,
      m_bottom_layout = 2131364089,
      m_root_view = 2131364090,
      m_second_level_menu = 2131364091,
      m_seek_bar = 2131364092,
      m_selector = 2131364093,
      m_selector_root = 2131364094,
      m_tool_bar = 2131364095,
      m_tool_bar_bottom_line = 2131364096,
      m_top_bar = 2131364097,
      m_top_bar_layout = 2131364098,
      marketDealRootView = 2131364117,
      marketHeaderArea = 2131364118,
      marketOrderArea = 2131364119,
      masked = 2131364124,
      matchTagView = 2131364139,
      memberArea = 2131364140,
      menu_crop = 2131364142,
      menu_icon = 2131364143,
      menu_loader = 2131364144,
      message = 2131364145,
      middle = 2131364147,
      mine_avatar = 2131364150,
      mini = 2131364151,
      mixed = 2131364153,
      mjButton = 2131364154,
      modify_relation_btn = 2131364155,
      monospace = 2131364156,
      month_grid = 2131364157,
      month_navigation_bar = 2131364158,
      month_navigation_fragment_toggle = 2131364159,
      month_navigation_next = 2131364160,
      month_navigation_previous = 2131364161,
      month_title = 2131364162,
      msgArea = 2131364163,
      msgProgressBar = 2131364164,
      msgProgressText = 2131364165,
      msgTab = 2131364166,
      mtrl_calendar_day_selector_frame = 2131364167,
      mtrl_calendar_days_of_week = 2131364168,
      mtrl_calendar_frame = 2131364169,
      mtrl_calendar_main_pane = 2131364170,
      mtrl_calendar_months = 2131364171,
      mtrl_calendar_selection_frame = 2131364172,
      mtrl_calendar_text_input_frame = 2131364173,
      mtrl_calendar_year_selector_frame = 2131364174,
      mtrl_card_checked_layer_id = 2131364175,
      mtrl_child_content_container = 2131364176,
      mtrl_internal_children_alpha_tag = 2131364177,
      mtrl_picker_fullscreen = 2131364178,
      mtrl_picker_header = 2131364179,
      mtrl_picker_header_selection_text = 2131364180,
      mtrl_picker_header_title_and_selection = 2131364181,
      mtrl_picker_header_toggle = 2131364182,
      mtrl_picker_text_input_date = 2131364183,
      mtrl_picker_text_input_range_end = 2131364184,
      mtrl_picker_text_input_range_start = 2131364185,
      mtrl_picker_title_text = 2131364186,
      multiply = 2131364187,
      naars_accapt_btn = 2131364191,
      naars_avatar = 2131364192,
      naars_exchange_text = 2131364193,
      naars_name = 2131364194,
      naars_receive_op_container = 2131364195,
      naars_reject_btn = 2131364196,
      naars_relation_to_him_text = 2131364197,
      naars_relation_to_him_title = 2131364198,
      naars_relation_to_you_text = 2131364199,
      naars_relation_to_you_title = 2131364200,
      naars_send_btn = 2131364201,
      name_layout = 2131364202,
      name_textview = 2131364203,
      narcm_fetter_imageview = 2131364204,
      navigation_header_container = 2131364205,
      net_warning_layout = 2131364206,
      never = 2131364207,
      next = 2131364208,
      nicm_avatar = 2131364209,
      nicm_item_root = 2131364210,
      nicm_name_textview = 2131364211,
      none = 2131364213,
      normal = 2131364214,
      noticeArea = 2131364215,
      notification_background = 2131364216,
      notification_main_column = 2131364217,
      notification_main_column_container = 2131364218,
      notifySettingArea = 2131364219,
      notifyViewAnim = 2131364220,
      number = 2131364222,
      numberPassword = 2131364223,
      numberPicker = 2131364224,
      nvcm_circle_0 = 2131364225,
      nvcm_circle_1 = 2131364226,
      nvcm_circle_2 = 2131364227,
      off = 2131364228,
      on = 2131364230,
      one = 2131364231,
      operateArea = 2131364234,
      option_guide_layout = 2131364239,
      option_preview_layout = 2131364240,
      outline = 2131364245,
      oval = 2131364246,
      packed = 2131364247,
      parallax = 2131364253,
      parent = 2131364254,
      parentPanel = 2131364255,
      parent_matrix = 2131364256,
      partyShadowArea = 2131364257,
      password_toggle = 2131364259,
      percent = 2131364265,
      performance = 2131364266,
      personCardArea = 2131364268,
      personIvAvatar = 2131364269,
      personIvDecorate = 2131364270,
      personIvJail = 2131364271,
      personIvSVGA = 2131364272,
      personWaveAnim = 2131364273,
      photoView = 2131364275,
      pin = 2131364277,
      player_view = 2131364281,
      pressed = 2131364283,
      preview = 2131364284,
      preview_full_layout = 2131364285,
      preview_half_layout = 2131364286,
      pro_percent = 2131364294,
      progress = 2131364296,
      progressHand = 2131364298,
      progress_bar = 2131364300,
      progress_circular = 2131364301,
      progress_frame = 2131364302,
      progress_horizontal = 2131364303,
      progressbar = 2131364304,
      propaganda = 2131364305,
      push_big_bigtext_defaultView = 2131364313,
      push_big_bigview_defaultView = 2131364314,
      push_big_defaultView = 2131364315,
      push_big_notification = 2131364316,
      push_big_notification_content = 2131364317,
      push_big_notification_date = 2131364318,
      push_big_notification_icon = 2131364319,
      push_big_notification_icon2 = 2131364320,
      push_big_notification_title = 2131364321,
      push_big_pic_default_Content = 2131364322,
      push_big_text_notification_area = 2131364323,
      push_pure_bigview_banner = 2131364324,
      push_pure_bigview_expanded = 2131364325,
      puzzle = 2131364326,
      puzzle_view = 2131364327,
      qqArea = 2131364328,
      radio = 2131364335,
      ratingBar = 2131364336,
      rcAvatar = 2131364343,
      rcChat = 2131364346,
      rcChoose = 2131364347,
      rcFamily = 2131364351,
      rcFriend = 2131364352,
      rect = 2131364381,
      rectangle = 2131364382,
      recyclerview2 = 2131364385,
      recyclerview3 = 2131364386,
      redEye = 2131364387,
      relationView = 2131364392,
      right = 2131364400,
      right_avatar = 2131364404,
      right_background = 2131364405,
      right_city = 2131364406,
      right_guide = 2131364407,
      right_icon = 2131364408,
      right_left = 2131364409,
      right_name = 2131364410,
      right_relation_name = 2131364411,
      right_side = 2131364412,
      right_time = 2131364413,
      ripple = 2131364414,
      rlContent = 2131364421,
      rlFamilyArea = 2131364424,
      rlFriendCp = 2131364432,
      rlH5 = 2131364434,
      rlHongbaoMask = 2131364435,
      rlInput = 2131364436,
      rlLevel = 2131364438,
      rlMember = 2131364440,
      rlShareArea = 2131364453,
      rlStickerArea = 2131364454,
      rl_close = 2131364462,
      rl_permissions_view = 2131364463,
      roomMemberArea = 2131364465,
      rootView = 2131364471,
      root_view_album_items = 2131364472,
      rotate_scroll_wheel = 2131364473,
      rotatingPlane = 2131364474,
      round = 2131364475,
      rounded = 2131364476,
      rounded_rectangle = 2131364477,
      rvCheckMember = 2131364482,
      rvDialogList = 2131364491,
      rvEmojiContainer = 2131364494,
      rvFamily = 2131364495,
      rvGift = 2131364496,
      rvMatchMessage = 2131364501,
      rvMember = 2131364502,
      rvMessage = 2131364503,
      rvMusic = 2131364504,
      rvOthers = 2131364507,
      rvPasserby = 2131364509,
      rvRecent = 2131364519,
      rvRelationList = 2131364521,
      rvSearch = 2131364524,
      rv_album_items = 2131364535,
      rv_photos = 2131364536,
      rv_preview_selected_photos = 2131364537,
      rv_puzzle_template = 2131364538,
      sCheck = 2131364539,
      sans = 2131364544,
      save_non_transition_alpha = 2131364546,
      save_overlay_view = 2131364547,
      scale = 2131364558,
      scale_down = 2131364560,
      scale_scroll_wheel = 2131364561,
      screen = 2131364562,
      scrollIndicatorDown = 2131364564,
      scrollIndicatorUp = 2131364565,
      scrollView = 2131364566,
      scroll_layout = 2131364567,
      scrollable = 2131364568,
      searchList = 2131364571,
      searchRoot = 2131364572,
      searchView = 2131364573,
      search_badge = 2131364574,
      search_bar = 2131364575,
      search_button = 2131364576,
      search_close_btn = 2131364577,
      search_edit_frame = 2131364578,
      search_go_btn = 2131364579,
      search_mag_icon = 2131364580,
      search_plate = 2131364581,
      search_src_text = 2131364582,
      search_voice_btn = 2131364583,
      second = 2131364586,
      seekBar = 2131364589,
      select_dialog_listview = 2131364591,
      selected = 2131364592,
      serif = 2131364594,
      shader = 2131364601,
      sharePropagandaView = 2131364602,
      shortcut = 2131364603,
      showCustom = 2131364604,
      showHome = 2131364605,
      showTitle = 2131364608,
      size_layout = 2131364612,
      skyLayout = 2131364614,
      slNumber = 2131364621,
      slide = 2131364623,
      sliverArea = 2131364624,
      small = 2131364625,
      smallLabel = 2131364626,
      snSend = 2131364628,
      snackbar_action = 2131364629,
      snackbar_text = 2131364630,
      snap = 2131364631,
      softinput_edittext = 2131364633,
      spacer = 2131364640,
      special_effects_controller_view_tag = 2131364641,
      split_action_bar = 2131364642,
      spread = 2131364643,
      spread_inside = 2131364644,
      square = 2131364645,
      src_atop = 2131364647,
      src_in = 2131364648,
      src_over = 2131364649,
      start = 2131364654,
      start_play = 2131364657,
      state_aspect_ratio = 2131364658,
      state_rotate = 2131364659,
      state_scale = 2131364660,
      status_btn = 2131364661,
      statusbarutil_fake_status_bar_view = 2131364662,
      statusbarutil_translucent_view = 2131364663,
      sticky_layout = 2131364668,
      stop_fullscreen = 2131364669,
      stretch = 2131364670,
      stroke = 2131364671,
      submenuarrow = 2131364672,
      submit_area = 2131364673,
      superLayoutNotify = 2131364676,
      swBan = 2131364680,
      swMessage = 2131364682,
      swTop = 2131364684,
      swap = 2131364685,
      swipeRefresh2 = 2131364687,
      swipeRefresh3 = 2131364688,
      swtJoin = 2131364692,
      swtVisitor = 2131364693,
      sys_time = 2131364694,
      tabMain = 2131364700,
      tabMode = 2131364701,
      tablayout = 2131364707,
      tagData = 2131364708,
      tagData1 = 2131364709,
      tagData2 = 2131364710,
      tagViewAtt = 2131364711,
      tag_accessibility_actions = 2131364712,
      tag_accessibility_clickable_spans = 2131364713,
      tag_accessibility_heading = 2131364714,
      tag_accessibility_pane_title = 2131364715,
      tag_id = 2131364716,
      tag_identify = 2131364717,
      tag_on_apply_window_listener = 2131364718,
      tag_on_receive_content_listener = 2131364719,
      tag_on_receive_content_mime_types = 2131364720,
      tag_parentIdentify = 2131364721,
      tag_screen_reader_focusable = 2131364722,
      tag_state_description = 2131364723,
      tag_transition_group = 2131364724,
      tag_unhandled_key_event_manager = 2131364725,
      tag_unhandled_key_listeners = 2131364726,
      tag_window_insets_animation_callback = 2131364727,
      take_full_pic_icon = 2131364731,
      take_left_pic_icon = 2131364732,
      take_picture = 2131364733,
      take_picture_layout = 2131364734,
      take_picture_left = 2131364735,
      take_picture_right = 2131364736,
      take_right_pic_icon = 2131364737,
      template_list = 2131364742,
      template_name = 2131364743,
      template_thumb = 2131364744,
      test_checkbox_android_button_tint = 2131364745,
      test_checkbox_app_button_tint = 2131364746,
      text = 2131364747,
      text2 = 2131364748,
      textPassword = 2131364750,
      textSpacerNoButtons = 2131364751,
      textSpacerNoTitle = 2131364752,
      textViewAlreadyRead = 2131364754,
      text_input_end_icon = 2131364755,
      text_input_start_icon = 2131364756,
      text_view_crop = 2131364757,
      text_view_rotate = 2131364758,
      text_view_scale = 2131364759,
      textinput_counter = 2131364760,
      textinput_error = 2131364761,
      textinput_helper_text = 2131364762,
      texture_view = 2131364763,
      thinWorm = 2131364764,
      third = 2131364765,
      third_app_dl_progress_text = 2131364768,
      third_app_dl_progressbar = 2131364769,
      third_app_warn_text = 2131364770,
      three = 2131364771,
      threeBounce = 2131364772,
      thumb = 2131364773,
      time = 2131364774,
      tipArea1 = 2131364776,
      tip_dialog_rl = 2131364786,
      title = 2131364789,
      titleDividerNoCustom = 2131364790,
      title_container = 2131364795,
      title_template = 2131364796,
      tl_br = 2131364800,
      tmAvatar = 2131364801,
      toolbar_title = 2131364805,
      top = 2131364806,
      topPanel = 2131364807,
      top_bottom = 2131364809,
      torch = 2131364811,
      total_time = 2131364812,
      touch_outside = 2131364816,
      tr_bl = 2131364818,
      transition_current_scene = 2131364819,
      transition_layout_save = 2131364820,
      transition_position = 2131364821,
      transition_scene_layoutid_cache = 2131364822,
      transition_transform = 2131364823,
      trendVoiceView = 2131364827,
      tu_preview = 2131364828,
      tvAction = 2131364839,
      tvAdd = 2131364844,
      tvAddEmoji = 2131364846,
      tvAddFamily = 2131364847,
      tvAddFriend = 2131364849,
      tvAgree = 2131364854,
      tvAlis = 2131364855,
      tvAmount = 2131364860,
      tvAnimNumber = 2131364861,
      tvAnimText = 2131364862,
      tvAnnounce = 2131364865,
      tvAnnounceTip = 2131364866,
      tvAnswerTitle = 2131364869,
      tvApply = 2131364870,
      tvAwardCoin = 2131364886,
      tvAwardContent = 2131364887,
      tvBackground = 2131364893,
      tvBlack = 2131364908,
      tvBombContent = 2131364909,
      tvBombDetail = 2131364910,
      tvBombNumber = 2131364911,
      tvBombTitle = 2131364912,
      tvBuy = 2131364918,
      tvChat = 2131364934,
      tvChatSubTitle = 2131364940,
      tvChatTitle = 2131364944,
      tvCheckNumber = 2131364952,
      tvChoose = 2131364955,
      tvChooseTip = 2131364958,
      tvClickCount = 2131364964,
      tvCloseNotification = 2131364967,
      tvCoinNum = 2131364973,
      tvCommonLove = 2131364977,
      tvCommonNothing = 2131364978,
      tvCommonWant = 2131364979,
      tvContact = 2131364984,
      tvCopy = 2131364989,
      tvCount = 2131364991,
      tvCountHint = 2131364993,
      tvCustomOperate = 2131365007,
      tvCustomOperate2 = 2131365008,
      tvCustomOperate3 = 2131365009,
      tvCustomOperate4 = 2131365010,
      tvCustomOperate5 = 2131365011,
      tvCustomOperate6 = 2131365012,
      tvDel = 2131365025,
      tvDelFriend = 2131365026,
      tvDelete = 2131365027,
      tvDetail = 2131365032,
      tvDialogCancel = 2131365034,
      tvDialogContent = 2131365035,
      tvDialogEnsure = 2131365036,
      tvDialogExp = 2131365038,
      tvDialogTitle = 2131365042,
      tvDialogWater = 2131365043,
      tvDialogueSize = 2131365044,
      tvDiamondAmount = 2131365046,
      tvDiamondNum = 2131365048,
      tvDiamondShow = 2131365049,
      tvEdit = 2131365066,
      tvEditRelation = 2131365067,
      tvEmoji = 2131365069,
      tvEmojiName = 2131365070,
      tvEmojiSend = 2131365071,
      tvEnsure = 2131365075,
      tvEnterSpace = 2131365077,
      tvEntryInfo = 2131365078,
      tvEntryName = 2131365079,
      tvExpertName = 2131365088,
      tvExpireTime = 2131365089,
      tvExportImage = 2131365090,
      tvFMember1 = 2131365091,
      tvFMember2 = 2131365092,
      tvFamilyContent = 2131365097,
      tvFamilyName = 2131365101,
      tvFamilyTag = 2131365103,
      tvFamilyTime = 2131365104,
      tvFamilyTitle = 2131365105,
      tvFamilyUnread = 2131365106,
      tvFirstName = 2131365122,
      tvFirstNum = 2131365123,
      tvFirstPillar = 2131365124,
      tvFirstTag = 2131365125,
      tvFloatGiftContent = 2131365128,
      tvFloatGiftNum = 2131365129,
      tvForward = 2131365135,
      tvForwardName = 2131365136,
      tvFriend = 2131365140,
      tvFriendContent = 2131365143,
      tvFriendName = 2131365144,
      tvFriendTime = 2131365145,
      tvFriendUnread = 2131365146,
      tvFriendYear = 2131365147,
      tvFromParty = 2131365148,
      tvGiftName = 2131365161,
      tvGiftNotice = 2131365162,
      tvGiftNum = 2131365163,
      tvGiftSend = 2131365165,
      tvGiftTip = 2131365166,
      tvGiftValue = 2131365167,
      tvGlobalText = 2131365171,
      tvGoldAmount = 2131365175,
      tvGoldNum = 2131365178,
      tvGroupName = 2131365181,
      tvGuJi = 2131365182,
      tvGuJiUnread = 2131365183,
      tvHandContent1 = 2131365194,
      tvHandContent2 = 2131365195,
      tvHello = 2131365205,
      tvHelp = 2131365206,
      tvHide = 2131365207,
      tvHongbaoAction = 2131365212,
      tvHongbaoContent = 2131365213,
      tvID = 2131365220,
      tvIdTip = 2131365227,
      tvInfoRange = 2131365231,
      tvInfoShare = 2131365232,
      tvInteract = 2131365234,
      tvInvite = 2131365238,
      tvInviteFriend = 2131365241,
      tvInviteMsg = 2131365242,
      tvInvitePasserby = 2131365243,
      tvItemName = 2131365247,
      tvJoin = 2131365251,
      tvLevel = 2131365270,
      tvLevelTip = 2131365273,
      tvLibrary = 2131365274,
      tvLimit = 2131365278,
      tvLoading = 2131365284,
      tvLoveContent = 2131365291,
      tvLoveGo = 2131365293,
      tvManage = 2131365313,
      tvMarketBuy = 2131365321,
      tvMarketOperate = 2131365322,
      tvMarketOrder = 2131365323,
      tvMarketPrice = 2131365324,
      tvMarketTel = 2131365325,
      tvMarketType = 2131365326,
      tvMaskFlag = 2131365328,
      tvMatch = 2131365342,
      tvMatchAnswer1a = 2131365343,
      tvMatchAnswer1b = 2131365344,
      tvMatchAnswer2a = 2131365345,
      tvMatchAnswer2b = 2131365346,
      tvMatchAnswer3a = 2131365347,
      tvMatchAnswer3b = 2131365348,
      tvMatchContent = 2131365349,
      tvMatchGift = 2131365352,
      tvMatchLink = 2131365353,
      tvMatchMore = 2131365354,
      tvMatchQuestion1 = 2131365356,
      tvMatchQuestion2 = 2131365357,
      tvMatchQuestion3 = 2131365358,
      tvMatchTitle = 2131365359,
      tvMatchTitle1 = 2131365360,
      tvMatchTitle2 = 2131365361,
      tvMatchTitle3 = 2131365362,
      tvMatchUnread = 2131365363,
      tvMemberCount = 2131365368,
      tvMemberTitle = 2131365371,
      tvMiddle = 2131365376,
      tvMineActiveLevel = 2131365377,
      tvMineFamilyLevel = 2131365378,
      tvMinute1 = 2131365385,
      tvMinute2 = 2131365386,
      tvMoreCancel = 2131365396,
      tvMoreFavor = 2131365397,
      tvMoreFirst = 2131365398,
      tvMoreTop = 2131365401,
      tvMoveFront = 2131365402,
      tvMsgAudioDuration = 2131365403,
      tvMsgDetail = 2131365404,
      tvMsgNickname = 2131365405,
      tvMsgReadFlag = 2131365407,
      tvMsgText = 2131365408,
      tvMsgTime = 2131365409,
      tvMsgTip = 2131365410,
      tvMusicTitle = 2131365414,
      tvMute = 2131365415,
      tvNameTip = 2131365438,
      tvNewTip = 2131365445,
      tvNickName = 2131365450,
      tvNotice = 2131365467,
      tvNotificationLabel = 2131365473,
      tvNotify = 2131365474,
      tvNotifyTitle = 2131365475,
      tvNotifyUnread = 2131365476,
      tvOK = 2131365482,
      tvObjectName = 2131365483,
      tvOk = 2131365485,
      tvOperate = 2131365489,
      tvOperate1 = 2131365490,
      tvOperate2 = 2131365491,
      tvOperate3 = 2131365492,
      tvOperate4 = 2131365493,
      tvOrder = 2131365495,
      tvOrderCount = 2131365496,
      tvPaletteHint = 2131365503,
      tvPaletteTitle = 2131365504,
      tvPeopleNumber = 2131365509,
      tvPerfect = 2131365510,
      tvPersonName = 2131365514,
      tvPersonUid = 2131365519,
      tvPintuText = 2131365526,
      tvPintuWait = 2131365527,
      tvPlayLength = 2131365530,
      tvPoster = 2131365531,
      tvPriceName = 2131365538,
      tvPriceNum = 2131365539,
      tvProgressHandLable = 2131365550,
      tvQuestion = 2131365562,
      tvQuestionTitle = 2131365563,
      tvReceived = 2131365583,
      tvReceivedDetail = 2131365584,
      tvReceivedTip = 2131365585,
      tvRecentName = 2131365586,
      tvRecharge = 2131365590,
      tvRecommend = 2131365591,
      tvReject = 2131365597,
      tvRelationDesc = 2131365598,
      tvRelationTitle = 2131365599,
      tvRelease = 2131365600,
      tvRemove = 2131365603,
      tvRename = 2131365604,
      tvReport = 2131365610,
      tvRevoke = 2131365616,
      tvRingDescribe = 2131365626,
      tvRingName = 2131365628,
      tvSearch = 2131365655,
      tvSearch2 = 2131365656,
      tvSearchRoom = 2131365657,
      tvSearchTitle = 2131365658,
      tvSecond1 = 2131365662,
      tvSecond2 = 2131365663,
      tvSecondName = 2131365666,
      tvSecondNum = 2131365667,
      tvSecondPillar = 2131365668,
      tvSecondTag = 2131365671,
      tvSelectNo = 2131365674,
      tvSend = 2131365680,
      tvSendAccept = 2131365681,
      tvSendAll = 2131365682,
      tvSendName = 2131365684,
      tvService = 2131365685,
      tvSetNote = 2131365688,
      tvSetNotification = 2131365689,
      tvSheetTitle = 2131365699,
      tvShiMen = 2131365700,
      tvShowAll = 2131365701,
      tvSliverNum = 2131365715,
      tvStarNum = 2131365728,
      tvStartTime1 = 2131365732,
      tvStartTime2 = 2131365733,
      tvStartTime3 = 2131365734,
      tvStartTime4 = 2131365735,
      tvStartTime5 = 2131365736,
      tvStartTime6 = 2131365737,
      tvStranger = 2131365749,
      tvSure = 2131365759,
      tvSwitch = 2131365760,
      tvTagAge = 2131365769,
      tvTagLevel = 2131365775,
      tvTagName = 2131365776,
      tvTargetName = 2131365779,
      tvTeam = 2131365791,
      tvTeamAnnounce = 2131365792,
      tvTeamChange = 2131365793,
      tvTeamOrder = 2131365794,
      tvTextAll = 2131365796,
      tvTextShort = 2131365798,
      tvThankful = 2131365799,
      tvThirdName = 2131365801,
      tvThirdNum = 2131365802,
      tvThirdPillar = 2131365803,
      tvTip1Guji1 = 2131365820,
      tvTip1Guji2 = 2131365821,
      tvTipAddButton = 2131365822,
      tvTipAddText = 2131365823,
      tvTipLabel = 2131365829,
      tvTipResult = 2131365830,
      tvTipResultButton = 2131365831,
      tvTipTrend = 2131365832,
      tvTipsClickCount = 2131365834,
      tvTipsSend = 2131365835,
      tvTitleName = 2131365838,
      tvTitleShare = 2131365839,
      tvTitleText = 2131365841,
      tvToastContent = 2131365842,
      tvTtp = 2131365879,
      tvTypeName = 2131365881,
      tvUnReceive = 2131365885,
      tvUnread = 2131365890,
      tvUnreadCount = 2131365892,
      tvVipOutDate = 2131365908,
      tvVisitor = 2131365915,
      tvVisitorUnread = 2131365919,
      tvVoiceTime = 2131365925,
      tvVoiceTip = 2131365926,
      tvWaitAccept = 2131365929,
      tvWaveTitle = 2131365937,
      tv_album_items = 2131365950,
      tv_album_name = 2131365951,
      tv_album_photos_count = 2131365952,
      tv_back = 2131365953,
      tv_clear = 2131365954,
      tv_done = 2131365955,
      tv_edit = 2131365956,
      tv_label = 2131365957,
      tv_message = 2131365958,
      tv_number = 2131365959,
      tv_original = 2131365960,
      tv_percent = 2131365961,
      tv_permission = 2131365962,
      tv_preview = 2131365963,
      tv_progress_message = 2131365964,
      tv_prompt = 2131365965,
      tv_puzzle = 2131365966,
      tv_sample = 2131365967,
      tv_selector = 2131365968,
      tv_status = 2131365969,
      tv_template = 2131365972,
      tv_text_sticker = 2131365973,
      tv_title = 2131365974,
      tv_type = 2131365975,
      two = 2131365977,
      type_16_9 = 2131365979,
      type_4_3 = 2131365980,
      type_center_crop = 2131365981,
      type_default = 2131365982,
      type_match_parent = 2131365983,
      type_original = 2131365984,
      typewriting = 2131365985,
      ucrop = 2131365986,
      ucrop_frame = 2131365987,
      ucrop_photobox = 2131365988,
      unchecked = 2131365990,
      uniform = 2131365991,
      unlabeled = 2131365993,
      up = 2131365994,
      useLogo = 2131365996,
      vAvatarLeftShadow = 2131366007,
      vAvatarRightShadow = 2131366008,
      vBackgroundTrans = 2131366009,
      vBg = 2131366013,
      vBombMask = 2131366017,
      vCancel = 2131366019,
      vCheckShadow = 2131366035,
      vClickStroke = 2131366036,
      vHead = 2131366044,
      vHongbaoMask = 2131366047,
      vIndicator = 2131366048,
      vKeyboard = 2131366051,
      vLine = 2131366054,
      vLineH5 = 2131366055,
      vMsgEmpty = 2131366056,
      vMsgLine = 2131366057,
      vRelationsLevel = 2131366066,
      vTagSexEmpty = 2131366085,
      vWhite = 2131366094,
      v_selector = 2131366095,
      version_layout = 2131366098,
      version_textview = 2131366099,
      vertical = 2131366100,
      vertical_dash = 2131366101,
      video = 2131366110,
      video_preview = 2131366113,
      viewAnimRoot = 2131366119,
      viewShadow = 2131366124,
      viewStubPersonInfo = 2131366129,
      view_offset_helper = 2131366142,
      view_overlay = 2131366143,
      view_tree_lifecycle_owner = 2131366147,
      view_tree_saved_state_registry_owner = 2131366148,
      view_tree_view_model_store_owner = 2131366149,
      viewpager = 2131366153,
      visible = 2131366160,
      visible_removing_fragment_view_tag = 2131366161,
      vkcNameUnread = 2131366163,
      vkc_arrow = 2131366164,
      vkc_check = 2131366165,
      vkc_icon = 2131366166,
      vkc_name = 2131366167,
      vkc_name_tag = 2131366168,
      vkc_subname = 2131366169,
      vkc_tip = 2131366170,
      vkc_unread = 2131366171,
      vkc_value = 2131366172,
      voiceBg1 = 2131366177,
      voiceBg2 = 2131366178,
      voiceLineLeft = 2131366181,
      voiceLineRight = 2131366182,
      voiceSoundView = 2131366184,
      voiceViewAimator = 2131366186,
      voiceViewAnimator = 2131366187,
      vpEmojiContainer = 2131366201,
      wanderingCubes = 2131366209,
      wave = 2131366211,
      waveShadowArea = 2131366212,
      wb_input_finish = 2131366213,
      webView = 2131366214,
      web_view = 2131366215,
      wechatArea = 2131366216,
      wheel_date_picker_day = 2131366222,
      wheel_date_picker_day_tv = 2131366223,
      wheel_date_picker_month = 2131366224,
      wheel_date_picker_month_tv = 2131366225,
      wheel_date_picker_year = 2131366226,
      wheel_date_picker_year_tv = 2131366227,
      white = 2131366228,
      withText = 2131366229,
      worm = 2131366230,
      wrap = 2131366231,
      wrap_content = 2131366232,
      wrapper_controls = 2131366233,
      wrapper_reset_rotate = 2131366234,
      wrapper_rotate_by_angle = 2131366235,
      wrapper_states = 2131366236,
      yellow = 2131366237,
      zero = 2131366239;

  /**
   * 2131361904 is one above add (2131361903) in the long declaration above and below album
   * (2131361962). The separate declarations from here to the end therefore fill holes in the same
   * numbering rather than opening a range of their own. They appear in strictly rising value
   * order, unlike the long declaration.
   */
  public static final int addVoteItem = 2131361904;

  /**
   * 2131361996 falls between ap_container (2131361987) and appsize_textview (2131362001). That
   * matches ASCII order: '_' (0x5F) sorts before 'p', and 'B' sorts before 's'.
   */
  public static final int appBarLayout = 2131361996;

  /**
   * Starts the area* run at 2131362004, right after appv_left_city (2131362003). The run skips
   * 2131362009 and 2131362011, which no field in this class holds. Counting fields by subtracting
   * the first value from the last overcounts by two: 2131362017 minus 2131362004 is 13, but the
   * run has twelve names.
   */
  public static final int areaContent = 2131362004;

  public static final int areaDeadLine = 2131362005;

  public static final int areaExtendCard = 2131362006;

  public static final int areaMusic = 2131362007;

  public static final int areaPhoto = 2131362008;

  /**
   * 2131362010 follows areaPhoto's 2131362008, and 2131362009 between them is unassigned. Adjacent
   * names are not guaranteed adjacent values.
   */
  public static final int areaTag = 2131362010;

  public static final int areaVideo = 2131362012;

  public static final int areaVoice = 2131362013;

  /**
   * areaVote, areaVoteItem, areaVotePhoto and areaVoteType take 2131362014 through 2131362017 with
   * no gap. The next field by value, ascd_item_avatar, jumps to 2131362022.
   */
  public static final int areaVote = 2131362014;

  public static final int areaVoteItem = 2131362015;

  public static final int areaVotePhoto = 2131362016;

  public static final int areaVoteType = 2131362017;

  /**
   * ascd_item_avatar (2131362022) and ascd_item_time (2131362023) are adjacent. No field holds
   * 2131362018 to 2131362021 or 2131362024 to 2131362025, since async in the long declaration
   * resumes at 2131362026.
   */
  public static final int ascd_item_avatar = 2131362022;

  public static final int ascd_item_time = 2131362023;

  /**
   * 2131362035 directly follows back_btn (2131362034) from the long declaration, another place
   * where the two lists interleave one value apart.
   */
  public static final int bannerPropagandaView = 2131362035;

  public static final int baseExpertView = 2131362039;

  public static final int baseLikeView = 2131362040;

  /**
   * baseLikeView (2131362040) and baseLikeView2 (2131362041) are separate fields. The name without
   * a suffix is not an alias for the numbered one, and baseUserTagView follows at 2131362042.
   */
  public static final int baseLikeView2 = 2131362041;

  public static final int baseUserTagView = 2131362042;

  /**
   * This is a different field from bgImageView in the long declaration: bgImageView is 2131362045
   * and bg_imageView is 2131362046. The underscore form sorts later because '_' (0x5F) comes after
   * 'I' (0x49).
   */
  public static final int bg_imageView = 2131362046;

  /**
   * 2131362084 comes after btn9 (2131362082), the last of the btn1 to btn16 names in the long
   * declaration. In that run btn1 is 2131362067 and btn10 is 2131362068, while btn2 is 2131362075,
   * so the numeric suffix cannot be added to btn1 as an offset. btnActivate follows btnAct at
   * 2131362085.
   */
  public static final int btnAct = 2131362084;

  public static final int btnAlbum = 2131362088;

  public static final int btnAll = 2131362089;

  public static final int btnAt = 2131362091;

  public static final int btnAudio = 2131362092;

  /**
   * btnBack (2131362093), back_btn (2131362034), btnTitleBack (2131362234), ivBack (2131363089)
   * and iv_back (2131363642) are five separate values. Code comparing against one of them will not
   * match the other four.
   */
  public static final int btnBack = 2131362093;

  public static final int btnBoy = 2131362096;

  /**
   * Like the back names, the cancel-style names hold unrelated values. btnCancel is 2131362103,
   * cancel is 2131362261, cancel_button is 2131362264, llCancel is 2131363784, tvCancel is
   * 2131364923 and vCancel is 2131366019.
   */
  public static final int btnCancel = 2131362103;

  /**
   * btnClose (2131362110) is not close_btn (2131362343), btnTitleClose (2131362235), dialog_close
   * (2131362415) or ivClose (2131363159). Each spelling is its own number.
   */
  public static final int btnClose = 2131362110;

  public static final int btnCloseVideo = 2131362112;

  public static final int btnComment = 2131362114;

  /**
   * 2131362120 sits one above btnDelete (2131362119) from the long declaration. The longer name
   * follows its prefix directly, as ASCII order would put it.
   */
  public static final int btnDeleteMusic = 2131362120;

  public static final int btnEdit = 2131362125;

  public static final int btnEmoji = 2131362127;

  public static final int btnGirl = 2131362138;

  /**
   * btnLeftChecked (2131362155) and btnRightChecked (2131362214) are far apart by value, because
   * btnL and btnR names sort separately. Paired left and right names are not adjacent.
   */
  public static final int btnLeftChecked = 2131362155;

  public static final int btnMore = 2131362168;

  public static final int btnMusic = 2131362169;

  public static final int btnMusicPlay = 2131362170;

  public static final int btnNext = 2131362172;

  /**
   * 2131362186 sits just below btnPlayDelete (2131362187) and btnPlayInit (2131362188) from the
   * long declaration. The three btnPlay names hold three consecutive values split across two
   * declarations.
   */
  public static final int btnPlay = 2131362186;

  public static final int btnPrevious = 2131362196;

  public static final int btnRightChecked = 2131362214;

  public static final int btnSend = 2131362218;

  public static final int btnShare = 2131362220;

  public static final int btnTag = 2131362232;

  public static final int btnTrendEdit = 2131362237;

  /**
   * cbCheck, cbCheckFamily and cbFamily take 2131362282 to 2131362284 in a row. cbCheckFamily
   * sorts before cbFamily because 'C' comes before 'F'.
   */
  public static final int cbCheck = 2131362282;

  public static final int cbCheckFamily = 2131362283;

  public static final int cbFamily = 2131362284;

  /**
   * 2131362289 is one below cellRoot (2131362290) and cellTitle (2131362291) in the long
   * declaration. The three cell* names share a block of three consecutive values.
   */
  public static final int cellArrow = 2131362289;

  /**
   * 2131362305 lies between chatView (2131362304) and checked (2131362306). The 'b' in checkbox
   * sorts before the 'e' in checked, which places it first.
   */
  public static final int checkbox = 2131362305;

  public static final int choiceStatus = 2131362310;

  public static final int ckAgree = 2131362325;

  /**
   * 2131362346 lies between collapseActionView (2131362345) and color (2131362347). "collapsi"
   * sorts after "collapse" because 'i' follows 'e'.
   */
  public static final int collapsing = 2131362346;

  public static final int commentAudio = 2131362350;

  public static final int commentPic = 2131362351;

  /**
   * confirm (2131362354) and confirm_button (2131362355) are adjacent but distinct. itemConfirm
   * (2131363000) and voteConfirm (2131366189) are separate again.
   */
  public static final int confirm = 2131362354;

  /**
   * content (2131362358), contentPanel (2131362361), contentView (2131362362) and content_layout
   * (2131362363) are four values. contentView and content_layout touch because 'V' (0x56) sorts
   * before '_' (0x5F).
   */
  public static final int contentView = 2131362362;

  public static final int cpShowArea = 2131362371;

  public static final int emojiPickerView = 2131362488;

  /**
   * emptyView (2131362494) directly precedes emptyView2 (2131362495) and emptyView3 (2131362496).
   * flEmpty (2131362659), llEmpty (2131363821), tvEmpty (2131365072) and vEmpty (2131366040) are
   * unrelated values.
   */
  public static final int emptyView = 2131362494;

  /**
   * 2131362514 sits between etAnnounce (2131362509) and etMember (2131362529), with several
   * unassigned values on both sides. The et* names do not form a dense range.
   */
  public static final int etContent = 2131362514;

  public static final int etInput = 2131362524;

  public static final int etSearch = 2131362551;

  public static final int etTitle = 2131362554;

  /**
   * etv1 (2131362558) and etv2 (2131362559) are adjacent. Nothing here holds 2131362560 to
   * 2131362563, since exitUntilCollapsed resumes at 2131362564.
   */
  public static final int etv1 = 2131362558;

  public static final int etv2 = 2131362559;

  /**
   * 2131362566 lies between exitUntilCollapsed (2131362564) and expand_activities_button
   * (2131362567). 2131362565 is held by no field here.
   */
  public static final int expandList = 2131362566;

  /**
   * familyActive opens a run that alternates with familyArea (2131362582) and familyLvView
   * (2131362584) from the long declaration. Each value from 2131362581 up to familyStar's
   * 2131362587 is used exactly once across the two declarations.
   */
  public static final int familyActive = 2131362581;

  public static final int familyImage = 2131362583;

  public static final int familyName = 2131362585;

  public static final int familyRoot = 2131362586;

  public static final int familyStar = 2131362587;

  /**
   * fftnc_recyclerview (2131362602) and fftnc_viewflipper (2131362603) sit right before fill
   * (2131362604). 'r' sorts before 'v', which fixes their order.
   */
  public static final int fftnc_recyclerview = 2131362602;

  public static final int fftnc_viewflipper = 2131362603;

  /**
   * 2131362622 follows fixed (2131362619). The next fl* field is flBaseTrendContent at 2131362633,
   * with flBanner at 2131362630 between them, so 2131362623 to 2131362629 belong to no field.
   */
  public static final int flAct = 2131362622;

  public static final int flBaseTrendContent = 2131362633;

  public static final int flCheckedTags = 2131362641;

  public static final int flCoin = 2131362645;

  /**
   * flContent (2131362647) sits one above flConfession (2131362646). flFloatContent (2131362665)
   * and flMsgContent (2131362714) are unrelated values, despite the shared word.
   */
  public static final int flContent = 2131362647;

  /**
   * flExtendCard (2131362661) is one below flExtendCardArea (2131362662). areaExtendCard
   * (2131362006) and vBaseExtendCard (2131366011) are separate fields.
   */
  public static final int flExtendCard = 2131362661;

  public static final int flFamily = 2131362663;

  /**
   * 2131362704 is immediately below flMoreDelete (2131362705). The flMore* names from the long
   * declaration then run without a gap up to flMoreTop (2131362712).
   */
  public static final int flMore = 2131362704;

  /**
   * 2131362749 lies between flRelation (2131362748) and flReport (2131362751). 2131362750 is
   * unassigned.
   */
  public static final int flReply = 2131362749;

  public static final int flTags = 2131362766;

  public static final int flTaskLove = 2131362769;

  public static final int flTitle = 2131362771;

  public static final int flTop = 2131362773;

  public static final int flVideo = 2131362775;

  /**
   * 2131362945 falls between indexableLayout (2131362944) and indicator_arrow (2131362946). The
   * capital 'V' (0x56) sorts before '_' (0x5F), which puts indicatorView ahead of the underscore
   * names.
   */
  public static final int indicatorView = 2131362945;

  /**
   * inputAudioArea, inputImageArea and inputIvImage take 2131362956 to 2131362958. inputView
   * (2131362961) and inputVoiceView (2131362962) follow after a gap of two unassigned values.
   */
  public static final int inputAudioArea = 2131362956;

  public static final int inputImageArea = 2131362957;

  public static final int inputIvImage = 2131362958;

  public static final int inputVoiceView = 2131362962;

  /**
   * 2131362967 is one above input_tips (2131362966). The longer name follows its prefix directly,
   * and invisible resumes at 2131362969.
   */
  public static final int input_tips_container = 2131362967;

  /**
   * 2131363000 comes after itemAdd (2131362997), with 2131362998 and 2131362999 unassigned.
   */
  public static final int itemConfirm = 2131363000;

  public static final int itemInput = 2131363003;

  public static final int itemName = 2131363005;

  public static final int itemRemove = 2131363006;

  public static final int itemRoot = 2131363007;

  public static final int itemTxt = 2131363010;

  /**
   * itemView (2131363011) precedes item_avatar (2131363015) because 'V' sorts before '_'. Both
   * sort after itemTxt (2131363010).
   */
  public static final int itemView = 2131363011;

  public static final int item_avatar = 2131363015;

  public static final int item_content = 2131363019;

  /**
   * item_content (2131363019) and item_content2 (2131363020) are adjacent. item_bomb (2131363018)
   * from the long declaration sits just below them.
   */
  public static final int item_content2 = 2131363020;

  public static final int item_icon = 2131363028;

  public static final int item_name = 2131363038;

  public static final int item_root = 2131363047;

  public static final int item_time = 2131363057;

  /**
   * 2131363069 lies between ivAgree (2131363068) and ivAnimAvatarLeft (2131363070).
   */
  public static final int ivAlert = 2131363069;

  public static final int ivAudioDelete = 2131363076;

  /**
   * ivAvatar (2131363077), ivAvatar1 (2131363078) and ivAvatar2 (2131363079) are consecutive.
   * ivAvatarObject from the long declaration resumes at 2131363084. Single-digit suffixes like
   * these keep their numeric order, unlike btn1 to btn16.
   */
  public static final int ivAvatar = 2131363077;

  public static final int ivAvatar1 = 2131363078;

  public static final int ivAvatar2 = 2131363079;

  public static final int ivBack = 2131363089;

  public static final int ivBannerPhoto = 2131363099;

  public static final int ivBaseAvatar = 2131363100;

  public static final int ivBaseMore = 2131363101;

  /**
   * ivBg (2131363103), ivBg2 (2131363104) and ivBgTime (2131363108) belong together by value. llBg
   * (2131363777) and vBg (2131366013) are unrelated.
   */
  public static final int ivBg = 2131363103;

  public static final int ivBg2 = 2131363104;

  public static final int ivBgTime = 2131363108;

  /**
   * 2131363149 lies between ivChatTipIcon (2131363145) and ivClickArrow (2131363157), with several
   * unassigned values on each side.
   */
  public static final int ivCheck = 2131363149;

  /**
   * 2131363159 sits between ivClickCountArrow (2131363158) and ivCloseFriend (2131363161). The
   * long declaration's ivClose* names continue from there.
   */
  public static final int ivClose = 2131363159;

  public static final int ivCommentPhoto = 2131363173;

  public static final int ivDraw = 2131363198;

  /**
   * 2131363224 is one below ivFamilyAvatar (2131363225), which opens the longer ivFamily* run in
   * the long declaration.
   */
  public static final int ivFamily = 2131363224;

  public static final int ivGuide = 2131363282;

  public static final int ivHot = 2131363307;

  /**
   * ivImage (2131363311) and ivImageDelete (2131363312) are bracketed by ivIconShare (2131363310)
   * and ivIndicate (2131363313). These four values are contiguous across both declarations.
   */
  public static final int ivImage = 2131363311;

  public static final int ivImageDelete = 2131363312;

  /**
   * ivLeft (2131363322), ivLeftAvatar (2131363323) and ivLeftDot (2131363325) interleave across
   * the two declarations. ivRight, ivRightAvatar and ivRightDot further down repeat the same
   * pattern at 2131363490, 2131363491 and 2131363493.
   */
  public static final int ivLeftAvatar = 2131363323;

  /**
   * ivLineDot (2131363336) and ivLineTop (2131363337) are adjacent. ivBridaRex (2131363343) in the
   * long declaration follows them by value, even though its name begins "ivB".
   */
  public static final int ivLineDot = 2131363336;

  public static final int ivLineTop = 2131363337;

  public static final int ivMasterAvatar = 2131363354;

  /**
   * ivMemberAvatar1 to ivMemberAvatar5 are five consecutive values, 2131363383 to 2131363387. Here
   * an index offset works: ivMemberAvatar1 plus 4 equals 2131363387, which is ivMemberAvatar5.
   * That holds only because every suffix is a single digit.
   */
  public static final int ivMemberAvatar1 = 2131363383;

  public static final int ivMemberAvatar2 = 2131363384;

  public static final int ivMemberAvatar3 = 2131363385;

  public static final int ivMemberAvatar4 = 2131363386;

  public static final int ivMemberAvatar5 = 2131363387;

  /**
   * ivMusicAvatar (2131363410) and ivMusicPhoto (2131363411) sit between ivMsgWarning (2131363407)
   * and ivNew (2131363414).
   */
  public static final int ivMusicAvatar = 2131363410;

  public static final int ivMusicPhoto = 2131363411;

  public static final int ivPhoto = 2131363446;

  public static final int ivQCode = 2131363463;

  public static final int ivRightAvatar = 2131363491;

  public static final int ivRing = 2131363498;

  public static final int ivRoomCover = 2131363502;

  /**
   * 2131363551 falls between ivStar (2131363546) and ivSticker (2131363552). "ivStick" sorts
   * before "ivSticker" as a plain prefix.
   */
  public static final int ivStick = 2131363551;

  public static final int ivTip = 2131363582;

  /**
   * ivTopImg (2131363595) through ivTopicTop (2131363602) are eight consecutive values. Capital
   * 'I' (0x49) sorts before lowercase 'i' (0x69), so ivTopImg comes before every ivTopic name.
   */
  public static final int ivTopImg = 2131363595;

  public static final int ivTopic = 2131363596;

  public static final int ivTopicBg = 2131363597;

  public static final int ivTopicDalete = 2131363598;

  public static final int ivTopicIcon = 2131363599;

  public static final int ivTopicPhoto = 2131363600;

  public static final int ivTopicTip = 2131363601;

  public static final int ivTopicTop = 2131363602;

  /**
   * 2131363609 is one below ivUnreadFamily (2131363610). ivTrendUnread (2131363605) lies just
   * below, and tvUnread in the long declaration is unrelated.
   */
  public static final int ivUnread = 2131363609;

  /**
   * ivUserAvatar (2131363614), ivUserLevel (2131363616) and ivUserPhoto (2131363618) leave single
   * unassigned values between them. ivVideo (2131363620) follows.
   */
  public static final int ivUserAvatar = 2131363614;

  public static final int ivUserLevel = 2131363616;

  public static final int ivUserPhoto = 2131363618;

  /**
   * 2131363728 comes after left (2131363725) and before left_avatar (2131363729), leaving
   * 2131363726 and 2131363727 unassigned. rightPathView follows the same pattern at 2131364403,
   * after right (2131364400).
   */
  public static final int leftPathView = 2131363728;

  /**
   * likeArea (2131363739) and likeView (2131363740) sit between lightYearView (2131363738) and
   * line (2131363743). They are not the same values as baseLikeView or baseLikeView2.
   */
  public static final int likeArea = 2131363739;

  public static final int likeView = 2131363740;

  /**
   * ll1 (2131363750) here and ll2 (2131363751) in the long declaration are adjacent. list_item
   * (2131363749) sits just below both.
   */
  public static final int ll1 = 2131363750;

  /**
   * llBaseName (2131363775), llBaseTool (2131363776), llBg (2131363777) and llBlack (2131363778)
   * are four consecutive values split across both declarations.
   */
  public static final int llBaseTool = 2131363776;

  public static final int llBg = 2131363777;

  public static final int llBottom = 2131363781;

  /**
   * llChoose (2131363795), llChooseCoin (2131363796), llChoosePerson (2131363797) and llChooseRing
   * (2131363798) alternate between the two declarations. Together they fill all four values
   * without a gap.
   */
  public static final int llChoose = 2131363795;

  public static final int llChoosePerson = 2131363797;

  public static final int llComment = 2131363801;

  public static final int llContent = 2131363804;

  public static final int llCreate = 2131363807;

  public static final int llCreateTag = 2131363809;

  public static final int llEmpty = 2131363821;

  public static final int llFamily = 2131363824;

  public static final int llMember = 2131363896;

  public static final int llPhoto = 2131363934;

  public static final int llPublishToolbar = 2131363946;

  public static final int llRefresh = 2131363965;

  public static final int llRoomInfo = 2131363971;

  /**
   * llSearch (2131363977) directly precedes llSearch1 (2131363978) and llSearch2 (2131363979). The
   * name without a suffix comes first by value.
   */
  public static final int llSearch = 2131363977;

  public static final int llSend = 2131363985;

  /**
   * 2131364011 is one above llTagSexAndAge (2131364010). Capital 'S' (0x53) sorts before lowercase
   * 's' (0x73), so the longer name takes the lower value.
   */
  public static final int llTags = 2131364011;

  public static final int llTen = 2131364017;

  /**
   * llTool (2131364031), llTop (2131364032), llTopTip (2131364034) and llTopic (2131364035) show
   * case ordering again. llTopTip sorts before llTopic because 'T' comes before 'i'.
   */
  public static final int llTop = 2131364032;

  public static final int llTopic = 2131364035;

  /**
   * llTransfer (2131364037), llTrendInput (2131364038), llTwenty (2131364039) and llTwo
   * (2131364040) are consecutive. llTwenty precedes llTwo because 'e' sorts before 'o'.
   */
  public static final int llTrendInput = 2131364038;

  public static final int llTwenty = 2131364039;

  public static final int llUpFamily = 2131364042;

  /**
   * mapa_avatar through mapa_name_textview take 2131364113 to 2131364116 in a row.
   * marketDealRootView resumes at 2131364117.
   */
  public static final int mapa_avatar = 2131364113;

  public static final int mapa_limit_textview = 2131364114;

  public static final int mapa_main_edittext = 2131364115;

  public static final int mapa_name_textview = 2131364116;

  /**
   * mask_imageview (2131364123), masked (2131364124) and masterArea (2131364125) are consecutive.
   * mask_ sorts before masked because '_' (0x5F) precedes 'e'.
   */
  public static final int mask_imageview = 2131364123;

  public static final int masterArea = 2131364125;

  /**
   * 2131364221 lies between notifyViewAnim (2131364220) and number (2131364222).
   */
  public static final int nsScroll = 2131364221;

  public static final int originVoiceView = 2131364242;

  public static final int pickerRoot = 2131364276;

  /**
   * progressBar (2131364297), progress_bar (2131364300) and progressbar (2131364304) are three
   * spellings with three values. progressHand (2131364298) and progressRoot (2131364299) sit
   * between the first two.
   */
  public static final int progressBar = 2131364297;

  public static final int progressRoot = 2131364299;

  public static final int propaganda_content = 2131364307;

  public static final int publishToolbar = 2131364311;

  public static final int questionContent = 2131364329;

  public static final int rcHot = 2131364356;

  public static final int rcSearchMembers = 2131364363;

  /**
   * rcTags (2131364365), rcTagsHistory (2131364366) and rcTagsRecommend (2131364367) are
   * consecutive. rvTag, llTags and flTags elsewhere hold unrelated values.
   */
  public static final int rcTags = 2131364365;

  public static final int rcTagsHistory = 2131364366;

  public static final int rcTagsRecommend = 2131364367;

  public static final int recordingView = 2131364380;

  /**
   * recyclerview (2131364384), recyclerview2 (2131364385) and recyclerview3 (2131364386) are
   * consecutive, with the unsuffixed name lowest.
   */
  public static final int recyclerview = 2131364384;

  public static final int replyRoot = 2131364393;

  /**
   * 2131364403 follows right (2131364400) and precedes right_avatar (2131364404). This mirrors
   * leftPathView's placement after left.
   */
  public static final int rightPathView = 2131364403;

  public static final int rlMusic = 2131364442;

  public static final int rlTag = 2131364455;

  public static final int rlTopic = 2131364459;

  public static final int rvContent = 2131364483;

  public static final int rvReplyList = 2131364522;

  public static final int rvSound = 2131364530;

  public static final int rvTag = 2131364531;

  /**
   * scroll (2131364563) sits between screen (2131364562) and scrollIndicatorDown (2131364564).
   * nsScroll (2131364221) and scrollView (2131364566) are separate values.
   */
  public static final int scroll = 2131364563;

  /**
   * 2131364570 follows scrollable (2131364568) and precedes searchList (2131364571). 2131364569 is
   * held by no field here.
   */
  public static final int search = 2131364570;

  /**
   * slLeft (2131364618) and slRight (2131364622) bracket slNumber (2131364621) from the long
   * declaration.
   */
  public static final int slLeft = 2131364618;

  public static final int slRight = 2131364622;

  public static final int soundPlayView = 2131364635;

  /**
   * source_avatar, source_name and source_tag take 2131364636 to 2131364638. target_avatar,
   * target_name and target_tag take 2131364738 to 2131364740 in the same order, exactly 102 higher
   * each.
   */
  public static final int source_avatar = 2131364636;

  public static final int source_name = 2131364637;

  public static final int source_tag = 2131364638;

  /**
   * stickyLayout (2131364665) and sticky_layout (2131364668) are different fields. sticky_content
   * (2131364666) and sticky_header (2131364667) sit between them.
   */
  public static final int stickyLayout = 2131364665;

  public static final int sticky_content = 2131364666;

  public static final int sticky_header = 2131364667;

  /**
   * swipeRefresh (2131364686), swipeRefresh2 (2131364687), swipeRefresh3 (2131364688) and
   * swipeRefreshLayout (2131364689) form one run of four values across both declarations.
   */
  public static final int swipeRefresh = 2131364686;

  public static final int swipeRefreshLayout = 2131364689;

  /**
   * tabLayout (2131364699) and tablayout (2131364707) differ only by case and are separate values.
   * tabMain (2131364700) follows tabLayout by value.
   */
  public static final int tabLayout = 2131364699;

  public static final int target_avatar = 2131364738;

  public static final int target_name = 2131364739;

  public static final int target_tag = 2131364740;

  /**
   * tipClickViewStub (2131364781), tipPersonViewStub (2131364783) and tipViewStub (2131364785) are
   * spaced two apart. tip_dialog_rl (2131364786) follows the last of them.
   */
  public static final int tipClickViewStub = 2131364781;

  public static final int tipPersonViewStub = 2131364783;

  public static final int tipViewStub = 2131364785;

  /**
   * 2131364794 sits between title (2131364789) and title_container (2131364795). 'V' sorting
   * before '_' places titleView there.
   */
  public static final int titleView = 2131364794;

  /**
   * 2131364803 lies between tmAvatar (2131364801) and toolbar_title (2131364805). publishToolbar
   * and llPublishToolbar hold unrelated values.
   */
  public static final int toolbar = 2131364803;

  public static final int trendRootView = 2131364824;

  /**
   * tv1 (2131364829) and tv2 (2131364831) leave 2131364830 unassigned. tu_preview (2131364828)
   * sits just below.
   */
  public static final int tv1 = 2131364829;

  public static final int tv2 = 2131364831;

  /**
   * tvActTittle (2131364838), tvAction (2131364839) and tvActive (2131364841) follow ASCII order.
   * Capital 'T' sorts before lowercase 'i'.
   */
  public static final int tvActTittle = 2131364838;

  public static final int tvActive = 2131364841;

  public static final int tvAnswer = 2131364867;

  public static final int tvAttention = 2131364873;

  public static final int tvAudio = 2131364875;

  public static final int tvAuthorTag = 2131364877;

  /**
   * tvBaseChat through tvBaseTime are eight consecutive values, 2131364899 to 2131364906. tvBlack
   * (2131364908) follows after one unassigned value.
   */
  public static final int tvBaseChat = 2131364899;

  public static final int tvBaseComment = 2131364900;

  public static final int tvBaseEssence = 2131364901;

  public static final int tvBaseLikeCount = 2131364902;

  public static final int tvBaseMaster = 2131364903;

  public static final int tvBaseMoney = 2131364904;

  public static final int tvBaseShare = 2131364905;

  public static final int tvBaseTime = 2131364906;

  public static final int tvCancel = 2131364923;

  /**
   * tvCheckAllComments, tvCheckAuthority and tvCheckCommentsBefore take 2131364947 to 2131364949.
   * tvCheckNumber (2131364952) and tvCheckedCount (2131364953) follow.
   */
  public static final int tvCheckAllComments = 2131364947;

  public static final int tvCheckAuthority = 2131364948;

  public static final int tvCheckCommentsBefore = 2131364949;

  public static final int tvCheckedCount = 2131364953;

  /**
   * tvCoinCount (2131364972) is one below tvCoinNum (2131364973). tvComment, tvCommentCount and
   * tvCommit then continue from 2131364974 to 2131364976.
   */
  public static final int tvCoinCount = 2131364972;

  public static final int tvComment = 2131364974;

  public static final int tvCommentCount = 2131364975;

  public static final int tvCommit = 2131364976;

  /**
   * 2131364985 is one above tvContact (2131364984). tvCopy resumes at 2131364989.
   */
  public static final int tvContent = 2131364985;

  public static final int tvCpShow = 2131365001;

  public static final int tvCreate = 2131365002;

  public static final int tvCurrent = 2131365004;

  /**
   * 2131365005 is two below tvCustomOperate (2131365007), which opens the tvCustomOperate run in
   * the long declaration.
   */
  public static final int tvCustom = 2131365005;

  public static final int tvDone = 2131365054;

  public static final int tvDownload = 2131365057;

  public static final int tvDuration = 2131365063;

  public static final int tvEmpty = 2131365072;

  public static final int tvExpandContent = 2131365086;

  public static final int tvFamily = 2131365093;

  public static final int tvFlag = 2131365127;

  public static final int tvGo = 2131365172;

  public static final int tvGoMatch = 2131365173;

  public static final int tvHistory = 2131365208;

  public static final int tvHot = 2131365214;

  /**
   * tvId (2131365223) is not tvID (2131365220), tvIdTip (2131365227) or tvUserId (2131365894).
   */
  public static final int tvId = 2131365223;

  public static final int tvInfo = 2131365229;

  public static final int tvIntroduce = 2131365236;

  public static final int tvInviteWrite = 2131365246;

  public static final int tvLeftContent = 2131365263;

  /**
   * tvLikeCount (2131365276) and tvLikeNumber (2131365277) are adjacent. tvBaseLikeCount
   * (2131364902) is a separate value.
   */
  public static final int tvLikeCount = 2131365276;

  public static final int tvLikeNumber = 2131365277;

  public static final int tvLocation = 2131365285;

  public static final int tvLoveTime = 2131365295;

  public static final int tvMasterArrow = 2131365331;

  public static final int tvMasterName = 2131365335;

  public static final int tvMeet = 2131365366;

  public static final int tvMoment = 2131365391;

  public static final int tvMore = 2131365395;

  public static final int tvMusicInfo = 2131365412;

  public static final int tvMusicName = 2131365413;

  /**
   * tvName (2131365430) is well below tvNameRange (2131365437) and tvNameTip (2131365438). The
   * last two are adjacent across the two declarations.
   */
  public static final int tvName = 2131365430;

  public static final int tvNameRange = 2131365437;

  public static final int tvNewest = 2131365446;

  /**
   * 2131365451 is one above tvNickName (2131365450) in the long declaration. These are two fields
   * whose names differ only in the case of one letter.
   */
  public static final int tvNickname = 2131365451;

  /**
   * tvNum (2131365477) and tvNumber (2131365478) are adjacent. etNumber (2131362536), llNumber
   * (2131363922) and tv_number (2131365959) are each different.
   */
  public static final int tvNum = 2131365477;

  public static final int tvNumber = 2131365478;

  public static final int tvOrigin = 2131365499;

  public static final int tvPersonTitle = 2131365518;

  public static final int tvPhoto = 2131365522;

  public static final int tvPrice = 2131365535;

  /**
   * tvQQ (2131365560) comes before tvQuestion (2131365562), which comes before tvQzone
   * (2131365565). 'Q' (0x51) sorts before 'u', and 'u' sorts before 'z'.
   */
  public static final int tvQQ = 2131365560;

  public static final int tvQzone = 2131365565;

  /**
   * tvReply (2131365605) and tvReplyCount (2131365607) fall between tvRename (2131365604) and
   * tvReport (2131365610).
   */
  public static final int tvReply = 2131365605;

  public static final int tvReplyCount = 2131365607;

  public static final int tvRightContent = 2131365619;

  public static final int tvRoomName = 2131365636;

  public static final int tvRoomType = 2131365643;

  public static final int tvShare = 2131365697;

  public static final int tvSubTitle = 2131365752;

  public static final int tvTabTitle = 2131365765;

  /**
   * tvTag (2131365768), tvTagAge (2131365769) and tvTagCount (2131365770) are consecutive across
   * both declarations. tvTabTitle (2131365765) sits just below.
   */
  public static final int tvTag = 2131365768;

  public static final int tvTagCount = 2131365770;

  public static final int tvTime = 2131365810;

  public static final int tvTip = 2131365819;

  /**
   * tvTitle (2131365836), tvTitleName (2131365838), tvTitleShare (2131365839) and tvTitleSize
   * (2131365840) interleave the two declarations in ASCII order.
   */
  public static final int tvTitle = 2131365836;

  public static final int tvTitleSize = 2131365840;

  public static final int tvTopDate = 2131365844;

  /**
   * tvTopic opens the tvTopic* names at 2131365849. Its later names land at 2131365853,
   * 2131365854, 2131365856, 2131365861 and 2131365864, with gaps between them.
   */
  public static final int tvTopic = 2131365849;

  public static final int tvTopicContent = 2131365853;

  public static final int tvTopicCount = 2131365854;

  public static final int tvTopicDesc = 2131365856;

  public static final int tvTopicName = 2131365861;

  public static final int tvTopicTitle = 2131365864;

  public static final int tvTrendComment = 2131365874;

  public static final int tvTrendTitle = 2131365877;

  /**
   * tvUpLoad (2131365893), tvUserId (2131365894) and tvUserName (2131365895) are consecutive.
   * tvUnreadCount (2131365892) sits directly below them.
   */
  public static final int tvUpLoad = 2131365893;

  public static final int tvUserId = 2131365894;

  public static final int tvUserName = 2131365895;

  public static final int tvVideo = 2131365901;

  public static final int tvVideoTime = 2131365902;

  public static final int tvVote = 2131365927;

  public static final int tvWant = 2131365930;

  public static final int tvWechat = 2131365941;

  public static final int userTagView = 2131365999;

  /**
   * 2131366004 falls between userTagView (2131365999) and vAvatarLeftShadow (2131366007).
   */
  public static final int v1 = 2131366004;

  public static final int vBaseExtendCard = 2131366011;

  public static final int vBaseLoveTask = 2131366012;

  public static final int vEmpty = 2131366040;

  /**
   * 2131366049 is one above vIndicator (2131366048). The suffixed name follows its prefix.
   */
  public static final int vIndicator2 = 2131366049;

  public static final int vNoContent = 2131366058;

  public static final int vTip = 2131366086;

  public static final int vTopicShadow = 2131366088;

  public static final int vVideo = 2131366091;

  /**
   * video (2131366110), videoLayout (2131366111), videoView (2131366112) and video_preview
   * (2131366113) are four consecutive values. The underscore name comes last.
   */
  public static final int videoLayout = 2131366111;

  public static final int videoView = 2131366112;

  public static final int viewFlipper = 2131366121;

  /**
   * viewPager (2131366122) and viewpager (2131366153) are separate fields 31 apart. Their names
   * differ only by the case of 'P'.
   */
  public static final int viewPager = 2131366122;

  public static final int viewRoot = 2131366123;

  public static final int view_name = 2131366141;

  public static final int view_unread = 2131366150;

  /**
   * voiceLine (2131366180) is one below voiceLineLeft (2131366181) and voiceLineRight
   * (2131366182). voiceViewAimator (2131366186) and voiceViewAnimator (2131366187) are two further
   * fields with distinct values.
   */
  public static final int voiceLine = 2131366180;

  public static final int voiceView = 2131366185;

  /**
   * voteCancel through voteType use ten consecutive values, 2131366188 to 2131366197, with no gap.
   */
  public static final int voteCancel = 2131366188;

  public static final int voteConfirm = 2131366189;

  public static final int voteDeadLine = 2131366190;

  /**
   * voteItemOne (2131366191) sorts before voteItemTwo (2131366192) because 'O' precedes 'T'.
   */
  public static final int voteItemOne = 2131366191;

  public static final int voteItemTwo = 2131366192;

  public static final int voteList = 2131366193;

  public static final int voteListView = 2131366194;

  public static final int voteNum = 2131366195;

  public static final int voteRoot = 2131366196;

  public static final int voteType = 2131366197;

  /**
   * wheelDayPicker, wheelMonthPicker, wheelPicker and wheelTimePicker take 2131366218 to
   * 2131366221. wheel_date_picker_day (2131366222) follows, since '_' sorts after lowercase
   * letters only when the names differ earlier.
   */
  public static final int wheelDayPicker = 2131366218;

  public static final int wheelMonthPicker = 2131366219;

  public static final int wheelPicker = 2131366220;

  /**
   * 2131366221 is the largest value among the separate declarations. zero (2131366239) in the long
   * declaration is the largest value in the class.
   */
  public static final int wheelTimePicker = 2131366221;

  /**
   * Private and empty, so no code outside this class can create an instance, and nothing inside
   * calls it. The fields are reached only statically, for example as R$id.tvTitle.
   */
  private R$id() {}
}
