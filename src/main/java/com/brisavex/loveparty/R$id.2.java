package com.brisavex.loveparty;

/**
 * Generated view-identifier constants, each a fixed integer used to look up a view by id.
 */
public final class R$id {
  /**
   * Each constant here is a `static final int` set from a literal, so Java treats it as a
   * compile-time constant and copies the number into every class that reads it. If a value here
   * changes, code compiled against the old value keeps using the old number until that code is
   * recompiled. The first value, 0x7f0a01bb, is 2131362235 in decimal, which is how it shows up
   * when an id is printed as a plain int.
   */
  public static final int btnTitleClose = 0x7f0a01bb;

  /**
   * Every constant is exactly one greater than the one before it. So a field's value equals
   * 0x7f0a01bb plus its position in the list: btnTodo is at position 1 and gets 0x7f0a01bc.
   */
  public static final int btnTodo = 0x7f0a01bc;

  public static final int btnTrendEdit = 0x7f0a01bd;

  /**
   * Because the values run in single steps with no repeats, no two names in this class share a
   * number. A lookup by one name can therefore never return the view registered under another.
   */
  public static final int btnTruth = 0x7f0a01be;

  public static final int btnTxt = 0x7f0a01bf;

  public static final int btnUpgradeAward = 0x7f0a01c0;

  public static final int btnUpload = 0x7f0a01c1;

  /**
   * btnUpload2 is its own id, 0x7f0a01c2, one above btnUpload's 0x7f0a01c1. Passing the wrong one
   * of the pair finds a different view, or none.
   */
  public static final int btnUpload2 = 0x7f0a01c2;

  public static final int btnVault = 0x7f0a01c3;

  public static final int btnView = 0x7f0a01c4;

  public static final int btnVip = 0x7f0a01c5;

  public static final int btnVipRenew = 0x7f0a01c6;

  public static final int btnVisitorApply = 0x7f0a01c7;

  /**
   * The btnVoice run below (btnVoice, btnVoiceDone, btnVoiceRecording, btnVoiceRedo,
   * btnVoiceStart) takes the consecutive values 0x7f0a01c8 through 0x7f0a01cc, following the order
   * of the names.
   */
  public static final int btnVoice = 0x7f0a01c8;

  public static final int btnVoiceDone = 0x7f0a01c9;

  public static final int btnVoiceRecording = 0x7f0a01ca;

  public static final int btnVoiceRedo = 0x7f0a01cb;

  public static final int btnVoiceStart = 0x7f0a01cc;

  public static final int btnVolume = 0x7f0a01cd;

  public static final int btnWave = 0x7f0a01ce;

  public static final int btnWechat = 0x7f0a01cf;

  public static final int btnWelcome = 0x7f0a01d0;

  /**
   * Names are sorted by character code, not by dictionary rules, and values follow that order.
   * bubbleView comes after btnWelcome because 'u' has a higher code than 't'.
   */
  public static final int bubbleView = 0x7f0a01d1;

  public static final int buttonPanel = 0x7f0a01d2;

  public static final int cameraFrameLayout = 0x7f0a01d3;

  public static final int camera_view = 0x7f0a01d4;

  /**
   * cancel, cancel_bg and cancel_button are three unrelated numbers. Sharing a prefix gives them
   * no link in this class.
   */
  public static final int cancel = 0x7f0a01d5;

  public static final int cancelSearch = 0x7f0a01d6;

  /**
   * cancel_bg sorts after cancelSearch because '_' (code 95) is above uppercase 'S' (code 83).
   * Mixed underscore and camel-case names therefore interleave in code order.
   */
  public static final int cancel_bg = 0x7f0a01d7;

  public static final int cancel_button = 0x7f0a01d8;

  public static final int cancel_imageview = 0x7f0a01d9;

  /**
   * cancellTv comes after cancel_imageview because lowercase 'l' (code 108) is above '_' (code
   * 95). Its value, 0x7f0a01da, follows cancel_imageview's 0x7f0a01d9.
   */
  public static final int cancellTv = 0x7f0a01da;

  public static final int capture_layout = 0x7f0a01db;

  public static final int card5VoiceView = 0x7f0a01dc;

  public static final int cardArea1 = 0x7f0a01dd;

  /**
   * cardArea10 sits between cardArea1 and cardArea2 because names are compared one character at a
   * time: "cardArea1" is a prefix of "cardArea10", and '0' is below '2'. Numeric suffixes are not
   * ordered by their number value.
   */
  public static final int cardArea10 = 0x7f0a01de;

  public static final int cardArea2 = 0x7f0a01df;

  public static final int cardArea5 = 0x7f0a01e0;

  /**
   * cardArea5Copy has its own value, 0x7f0a01e1, one above cardArea5's 0x7f0a01e0. Views tagged
   * with either name are looked up separately.
   */
  public static final int cardArea5Copy = 0x7f0a01e1;

  public static final int cardArea8 = 0x7f0a01e2;

  public static final int cardArea8Copy = 0x7f0a01e3;

  public static final int cardArea9 = 0x7f0a01e4;

  public static final int cardMainArea = 0x7f0a01e5;

  public static final int cardTrendArea = 0x7f0a01e6;

  /**
   * cardView and the next field, cardview, differ only in the case of one letter. Java names are
   * case-sensitive, so they are two constants, 0x7f0a01e7 and 0x7f0a01e8. Mixing them up compiles
   * without error but finds a different view.
   */
  public static final int cardView = 0x7f0a01e7;

  public static final int cardview = 0x7f0a01e8;

  public static final int cbBoyRoom = 0x7f0a01e9;

  public static final int cbCheck = 0x7f0a01ea;

  public static final int cbCheckFamily = 0x7f0a01eb;

  public static final int cbFamily = 0x7f0a01ec;

  public static final int cbGirlRoom = 0x7f0a01ed;

  public static final int cbPush = 0x7f0a01ee;

  public static final int cbRanking = 0x7f0a01ef;

  public static final int cbSync = 0x7f0a01f0;

  public static final int cellArrow = 0x7f0a01f1;

  public static final int cellRoot = 0x7f0a01f2;

  public static final int cellTitle = 0x7f0a01f3;

  /**
   * Each constant here carries only an integer. Nothing in this class records which kind of
   * element uses the id, so names such as center or fill tell nothing about the element beyond the
   * number.
   */
  public static final int center = 0x7f0a01f4;

  public static final int centerSpace = 0x7f0a01f5;

  public static final int center_container = 0x7f0a01f6;

  public static final int center_horizontal = 0x7f0a01f7;

  public static final int center_vertical = 0x7f0a01f8;

  public static final int chains = 0x7f0a01f9;

  public static final int changeColor = 0x7f0a01fa;

  public static final int chasingDots = 0x7f0a01fb;

  public static final int chatInputArea = 0x7f0a01fc;

  public static final int chatPlan = 0x7f0a01fd;

  public static final int chatRecyclerview = 0x7f0a01fe;

  public static final int chatTipArea = 0x7f0a01ff;

  /**
   * The run crosses from 0x7f0a01ff (chatTipArea) to 0x7f0a0200 (chatView) with no gap. The step
   * of one holds across the carry.
   */
  public static final int chatView = 0x7f0a0200;

  public static final int checkbox = 0x7f0a0201;

  public static final int checked = 0x7f0a0202;

  public static final int checkmore = 0x7f0a0203;

  public static final int chip = 0x7f0a0204;

  public static final int chip_group = 0x7f0a0205;

  public static final int choiceStatus = 0x7f0a0206;

  public static final int chooseMemberArea = 0x7f0a0207;

  public static final int chooseRootView = 0x7f0a0208;

  public static final int chronometer = 0x7f0a0209;

  /**
   * ciAvatar and the numbered ciAvatar1 to ciAvatar3 take 0x7f0a020a through 0x7f0a020d. The
   * unsuffixed name sorts first because it is a prefix of the others.
   */
  public static final int ciAvatar = 0x7f0a020a;

  public static final int ciAvatar1 = 0x7f0a020b;

  public static final int ciAvatar2 = 0x7f0a020c;

  public static final int ciAvatar3 = 0x7f0a020d;

  public static final int ciHeadAvatar = 0x7f0a020e;

  public static final int circle = 0x7f0a020f;

  public static final int circleImageView = 0x7f0a0210;

  public static final int circleProgressbar = 0x7f0a0211;

  public static final int circular_bubble = 0x7f0a0212;

  public static final int cityArea = 0x7f0a0213;

  public static final int ckAdd = 0x7f0a0214;

  public static final int ckAgree = 0x7f0a0215;

  /**
   * The cl-prefixed fields, clBar through clRoot, come before clear_text because uppercase letters
   * have lower codes than lowercase ones. 'R' (82) is below 'e' (101).
   */
  public static final int clBar = 0x7f0a0216;

  public static final int clCardFront = 0x7f0a0217;

  public static final int clContent = 0x7f0a0218;

  public static final int clCustomContainer = 0x7f0a0219;

  public static final int clFetchArea = 0x7f0a021a;

  /**
   * clRoot is 0x7f0a021b and is distinct from cellRoot, dialogRoot and the other root-named ids.
   * Each root lookup needs its exact constant.
   */
  public static final int clRoot = 0x7f0a021b;

  public static final int clear_text = 0x7f0a021c;

  public static final int clickMode = 0x7f0a021d;

  public static final int clickModeContent = 0x7f0a021e;

  public static final int clickModeIcon = 0x7f0a021f;

  public static final int clip_horizontal = 0x7f0a0220;

  public static final int clip_vertical = 0x7f0a0221;

  public static final int clock = 0x7f0a0222;

  public static final int closeDialog = 0x7f0a0223;

  public static final int closeDialogBtn = 0x7f0a0224;

  public static final int closeTip = 0x7f0a0225;

  public static final int closeView = 0x7f0a0226;

  public static final int close_btn = 0x7f0a0227;

  public static final int cloudMapView = 0x7f0a0228;

  public static final int collapseActionView = 0x7f0a0229;

  public static final int collapsing = 0x7f0a022a;

  public static final int color = 0x7f0a022b;

  public static final int colorPanArea = 0x7f0a022c;

  public static final int comboClickView = 0x7f0a022d;

  public static final int commentAudio = 0x7f0a022e;

  public static final int commentPic = 0x7f0a022f;

  public static final int compatible = 0x7f0a0230;

  public static final int complete_container = 0x7f0a0231;

  /**
   * confirm (0x7f0a0232) and confirm_button (0x7f0a0233) are adjacent but separate. Using one
   * where a view was registered under the other gives a miss, not the intended view.
   */
  public static final int confirm = 0x7f0a0232;

  public static final int confirm_button = 0x7f0a0233;

  public static final int contactArea = 0x7f0a0234;

  public static final int container = 0x7f0a0235;

  public static final int content = 0x7f0a0236;

  public static final int contentArea = 0x7f0a0237;

  public static final int contentContainer = 0x7f0a0238;

  public static final int contentPanel = 0x7f0a0239;

  public static final int contentView = 0x7f0a023a;

  public static final int content_layout = 0x7f0a023b;

  public static final int content_textview = 0x7f0a023c;

  public static final int controls_shadow = 0x7f0a023d;

  public static final int controls_wrapper = 0x7f0a023e;

  /**
   * coordinator and coordinatorLayout take 0x7f0a023f and 0x7f0a0240. The shorter name sorts first
   * because it is a prefix of the longer one.
   */
  public static final int coordinator = 0x7f0a023f;

  public static final int coordinatorLayout = 0x7f0a0240;

  public static final int cover = 0x7f0a0241;

  public static final int coverArea = 0x7f0a0242;

  public static final int cpShowArea = 0x7f0a0243;

  public static final int createRoomArea = 0x7f0a0244;

  public static final int ctvCheck = 0x7f0a0245;

  public static final int ctvCheckToday = 0x7f0a0246;

  public static final int ctvName = 0x7f0a0247;

  public static final int ctvSeconds = 0x7f0a0248;

  public static final int cubeGrid = 0x7f0a0249;

  public static final int curr_time = 0x7f0a024a;

  /**
   * custom is 0x7f0a024b. The custom-prefixed fields that follow, up to customTaskArea at
   * 0x7f0a0253, each add one.
   */
  public static final int custom = 0x7f0a024b;

  public static final int customAnswerAvatar = 0x7f0a024c;

  public static final int customCamera = 0x7f0a024d;

  public static final int customLayoutId = 0x7f0a024e;

  public static final int customPanel = 0x7f0a024f;

  public static final int customQuesVoice = 0x7f0a0250;

  public static final int customQuestionAvatar = 0x7f0a0251;

  public static final int customScrollView = 0x7f0a0252;

  public static final int customTaskArea = 0x7f0a0253;

  public static final int cut = 0x7f0a0254;

  /**
   * The d-names start here at 0x7f0a0255 and simply continue the count from cut's 0x7f0a0254. The
   * first letter of a name does not reset or skip values.
   */
  public static final int dash = 0x7f0a0255;

  public static final int datePicker = 0x7f0a0256;

  public static final int date_picker_actions = 0x7f0a0257;

  public static final int dayPicker = 0x7f0a0258;

  public static final int dayRestArea = 0x7f0a0259;

  public static final int dealInfoArea1 = 0x7f0a025a;

  public static final int dealInfoArea2 = 0x7f0a025b;

  public static final int declareProgressbar = 0x7f0a025c;

  public static final int decor_content_parent = 0x7f0a025d;

  public static final int default_activity_button = 0x7f0a025e;

  public static final int degree_seek_bar = 0x7f0a025f;

  public static final int design_bottom_sheet = 0x7f0a0260;

  public static final int design_menu_item_action_area = 0x7f0a0261;

  public static final int design_menu_item_action_area_stub = 0x7f0a0262;

  public static final int design_menu_item_text = 0x7f0a0263;

  public static final int design_navigation_view = 0x7f0a0264;

  public static final int detailViewPager = 0x7f0a0265;

  /**
   * The camel-case dialog names (dialogCancel to dialogTitle) sort before every dialog_ name
   * because their fifth character after "dialog" is uppercase, and uppercase codes are all below
   * '_'.
   */
  public static final int dialogCancel = 0x7f0a0266;

  public static final int dialogEnsure = 0x7f0a0267;

  public static final int dialogRoot = 0x7f0a0268;

  public static final int dialogTitle = 0x7f0a0269;

  public static final int dialog_avatar = 0x7f0a026a;

  public static final int dialog_avatar_decorate = 0x7f0a026b;

  public static final int dialog_bomb_open = 0x7f0a026c;

  public static final int dialog_button = 0x7f0a026d;

  public static final int dialog_cancel = 0x7f0a026e;

  public static final int dialog_close = 0x7f0a026f;

  public static final int dialog_content = 0x7f0a0270;

  public static final int dialog_content_container = 0x7f0a0271;

  public static final int dialog_del = 0x7f0a0272;

  public static final int dialog_diamond = 0x7f0a0273;

  public static final int dialog_diamond_area = 0x7f0a0274;

  public static final int dialog_download = 0x7f0a0275;

  public static final int dialog_exp = 0x7f0a0276;

  public static final int dialog_exp_content = 0x7f0a0277;

  public static final int dialog_family_max_count = 0x7f0a0278;

  public static final int dialog_family_sign_value = 0x7f0a0279;

  public static final int dialog_friend = 0x7f0a027a;

  public static final int dialog_icon = 0x7f0a027b;

  public static final int dialog_jinbi = 0x7f0a027c;

  public static final int dialog_jinbi_area = 0x7f0a027d;

  /**
   * dialog_jinbi_type_1 and dialog_jinbi_type_2 are 0x7f0a027e and 0x7f0a027f. Their order comes
   * from comparing the final characters '1' and '2'.
   */
  public static final int dialog_jinbi_type_1 = 0x7f0a027e;

  public static final int dialog_jinbi_type_2 = 0x7f0a027f;

  public static final int dialog_light = 0x7f0a0280;

  public static final int dialog_limit_jinbi = 0x7f0a0281;

  public static final int dialog_limit_jinbi_area = 0x7f0a0282;

  public static final int dialog_loading = 0x7f0a0283;

  public static final int dialog_look_detail = 0x7f0a0284;

  public static final int dialog_medal_icon = 0x7f0a0285;

  public static final int dialog_name = 0x7f0a0286;

  public static final int dialog_new_feature = 0x7f0a0287;

  public static final int dialog_ok = 0x7f0a0288;

  public static final int dialog_open = 0x7f0a0289;

  public static final int dialog_preparation_content = 0x7f0a028a;

  public static final int dialog_preparation_fund = 0x7f0a028b;

  public static final int dialog_product_area = 0x7f0a028c;

  public static final int dialog_qq = 0x7f0a028d;

  public static final int dialog_qzone = 0x7f0a028e;

  public static final int dialog_select = 0x7f0a028f;

  public static final int dialog_shop = 0x7f0a0290;

  public static final int dialog_star_level_container = 0x7f0a0291;

  public static final int dialog_star_level_name = 0x7f0a0292;

  public static final int dialog_status = 0x7f0a0293;

  /**
   * dialog_subTitle sorts before dialog_subname because 'T' (84) is below 'n' (110). It gets
   * 0x7f0a0294 and dialog_subname gets 0x7f0a0295.
   */
  public static final int dialog_subTitle = 0x7f0a0294;

  public static final int dialog_subname = 0x7f0a0295;

  /**
   * The time and waterdrop ids interleave as 1, 1_waterdrop, 2, 2_waterdrop, 3, 3_waterdrop,
   * because each shorter name is a prefix of its longer partner. The six values run from
   * 0x7f0a0296 to 0x7f0a029b.
   */
  public static final int dialog_time_1 = 0x7f0a0296;

  public static final int dialog_time_1_waterdrop = 0x7f0a0297;

  public static final int dialog_time_2 = 0x7f0a0298;

  public static final int dialog_time_2_waterdrop = 0x7f0a0299;

  public static final int dialog_time_3 = 0x7f0a029a;

  public static final int dialog_time_3_waterdrop = 0x7f0a029b;

  public static final int dialog_tip = 0x7f0a029c;

  public static final int dialog_title = 0x7f0a029d;

  /**
   * dialog_waterdrop (0x7f0a029e) is not related in value to the numbered dialog_time_N_waterdrop
   * ids above it. It only sorts after them because "time" comes before "waterdrop".
   */
  public static final int dialog_waterdrop = 0x7f0a029e;

  public static final int dialog_waterdrop_content = 0x7f0a029f;

  public static final int dialog_wx = 0x7f0a02a0;

  public static final int dialog_wxc = 0x7f0a02a1;

  public static final int dialog_wxf = 0x7f0a02a2;

  public static final int diamondArea = 0x7f0a02a3;

  public static final int diamondSpace = 0x7f0a02a4;

  public static final int dimensions = 0x7f0a02a5;

  public static final int direct = 0x7f0a02a6;

  public static final int disableHome = 0x7f0a02a7;

  public static final int discountPriceTv = 0x7f0a02a8;

  public static final int displayView = 0x7f0a02a9;

  public static final int divider = 0x7f0a02aa;

  public static final int down = 0x7f0a02ab;

  public static final int download_info_progress = 0x7f0a02ac;

  public static final int drawContainer = 0x7f0a02ad;

  public static final int drawProgress = 0x7f0a02ae;

  public static final int drawer = 0x7f0a02af;

  public static final int dressItemContainer = 0x7f0a02b0;

  public static final int dressPhotoView = 0x7f0a02b1;

  public static final int drop = 0x7f0a02b2;

  public static final int dropdown_menu = 0x7f0a02b3;

  public static final int droppingView = 0x7f0a02b4;

  public static final int earArea = 0x7f0a02b5;

  public static final int edit_imageView = 0x7f0a02b6;

  public static final int edit_query = 0x7f0a02b7;

  public static final int emojiPickerView = 0x7f0a02b8;

  public static final int emojiScrollView = 0x7f0a02b9;

  public static final int emojiTabView = 0x7f0a02ba;

  public static final int emojiView = 0x7f0a02bb;

  public static final int emojiViewFlipper = 0x7f0a02bc;

  public static final int emojiViewPager = 0x7f0a02bd;

  /**
   * emptyView and its variants (emptyView2, emptyView3, emptyViewFamily, emptyViewFriend) are five
   * consecutive ids, 0x7f0a02be through 0x7f0a02c2. Digits sort before uppercase letters, which is
   * why the numbered ones come first.
   */
  public static final int emptyView = 0x7f0a02be;

  public static final int emptyView2 = 0x7f0a02bf;

  public static final int emptyView3 = 0x7f0a02c0;

  public static final int emptyViewFamily = 0x7f0a02c1;

  public static final int emptyViewFriend = 0x7f0a02c2;

  public static final int enable_service_text = 0x7f0a02c3;

  public static final int end = 0x7f0a02c4;

  public static final int endPicker = 0x7f0a02c5;

  public static final int enterAlways = 0x7f0a02c6;

  public static final int enterAlwaysCollapsed = 0x7f0a02c7;

  public static final int entranceArea = 0x7f0a02c8;

  public static final int entryArea = 0x7f0a02c9;

  public static final int eraserArea = 0x7f0a02ca;

  /**
   * et is the shortest et-name. It sorts first, at 0x7f0a02cb, because it is a prefix of every etX
   * name after it.
   */
  public static final int et = 0x7f0a02cb;

  public static final int etAmount = 0x7f0a02cc;

  public static final int etAnnounce = 0x7f0a02cd;

  public static final int etAnnouncement = 0x7f0a02ce;

  public static final int etBuyInput = 0x7f0a02cf;

  public static final int etChatInput = 0x7f0a02d0;

  public static final int etCode = 0x7f0a02d1;

  public static final int etContent = 0x7f0a02d2;

  public static final int etCustomQuesTitle = 0x7f0a02d3;

  public static final int etDays = 0x7f0a02d4;

  public static final int etDesc = 0x7f0a02d5;

  public static final int etFamilyExit = 0x7f0a02d6;

  public static final int etFavor = 0x7f0a02d7;

  public static final int etGameNumber = 0x7f0a02d8;

  /**
   * etIdCard and etIdCardRepeat are two fields, 0x7f0a02d9 and 0x7f0a02da. Reading both requires
   * both constants.
   */
  public static final int etIdCard = 0x7f0a02d9;

  public static final int etIdCardRepeat = 0x7f0a02da;

  public static final int etInfo = 0x7f0a02db;

  public static final int etInput = 0x7f0a02dc;

  public static final int etIntroduce = 0x7f0a02dd;

  public static final int etJob = 0x7f0a02de;

  public static final int etLocation = 0x7f0a02df;

  public static final int etManifesto = 0x7f0a02e0;

  public static final int etMember = 0x7f0a02e1;

  public static final int etMemo = 0x7f0a02e2;

  public static final int etMobile = 0x7f0a02e3;

  public static final int etName = 0x7f0a02e4;

  public static final int etNote = 0x7f0a02e5;

  public static final int etNotice = 0x7f0a02e6;

  public static final int etNumInput = 0x7f0a02e7;

  public static final int etNumber = 0x7f0a02e8;

  public static final int etOldPassword = 0x7f0a02e9;

  public static final int etPacketSize = 0x7f0a02ea;

  /**
   * etPassword (0x7f0a02eb) and the similarly spelled etPasword (0x7f0a02ed) are separate
   * constants with separate values. A lookup with one never returns the view registered under the
   * other.
   */
  public static final int etPassword = 0x7f0a02eb;

  public static final int etPasswordAgain = 0x7f0a02ec;

  public static final int etPasword = 0x7f0a02ed;

  /**
   * etPaswordConfirm is 0x7f0a02ee, one above etPasword. etPasswordAgain, at 0x7f0a02ec, is yet
   * another distinct id.
   */
  public static final int etPaswordConfirm = 0x7f0a02ee;

  public static final int etPhone = 0x7f0a02ef;

  public static final int etPrice = 0x7f0a02f0;

  public static final int etQQ = 0x7f0a02f1;

  public static final int etRealID = 0x7f0a02f2;

  public static final int etRealName = 0x7f0a02f3;

  public static final int etReplyInput = 0x7f0a02f4;

  public static final int etReport = 0x7f0a02f5;

  public static final int etRoomName = 0x7f0a02f6;

  public static final int etSearch = 0x7f0a02f7;

  public static final int etSpaceTime = 0x7f0a02f8;

  public static final int etSpeciality = 0x7f0a02f9;

  public static final int etTitle = 0x7f0a02fa;

  public static final int etValue = 0x7f0a02fb;

  /**
   * etWeChat and etWechat differ only in the case of one letter. They are 0x7f0a02fc and
   * 0x7f0a02fd, so each name reaches only its own view.
   */
  public static final int etWeChat = 0x7f0a02fc;

  public static final int etWechat = 0x7f0a02fd;

  /**
   * etv1 follows etWechat because lowercase 'v' (118) is above uppercase 'W' (87). The
   * lowercase-started etv names therefore come after all the camel-case et names.
   */
  public static final int etv1 = 0x7f0a02fe;

  public static final int etv2 = 0x7f0a02ff;

  public static final int etvPrice = 0x7f0a0300;

  public static final int etvSoundTip = 0x7f0a0301;

  public static final int evNoResult = 0x7f0a0302;

  public static final int exchangeArea = 0x7f0a0303;

  public static final int exitUntilCollapsed = 0x7f0a0304;

  public static final int expandArea = 0x7f0a0305;

  public static final int expandList = 0x7f0a0306;

  public static final int expand_activities_button = 0x7f0a0307;

  public static final int expand_collapse = 0x7f0a0308;

  public static final int expandable_meng = 0x7f0a0309;

  public static final int expandable_text = 0x7f0a030a;

  public static final int expanded_menu = 0x7f0a030b;

  public static final int expend_relation_area = 0x7f0a030c;

  public static final int expend_relation_btn = 0x7f0a030d;

  public static final int expend_relation_content_area = 0x7f0a030e;

  public static final int fab = 0x7f0a030f;

  public static final int fab_camera = 0x7f0a0310;

  public static final int face_btn = 0x7f0a0311;

  public static final int face_outline = 0x7f0a0312;

  public static final int fade = 0x7f0a0313;

  public static final int fadingCircle = 0x7f0a0314;

  public static final int familyActive = 0x7f0a0315;

  public static final int familyArea = 0x7f0a0316;

  public static final int familyImage = 0x7f0a0317;

  public static final int familyLvView = 0x7f0a0318;

  public static final int familyName = 0x7f0a0319;

  public static final int familyRoot = 0x7f0a031a;

  public static final int familyStar = 0x7f0a031b;

  /**
   * Each ff-prefixed pair, recyclerview then viewflipper, takes two adjacent values, for example
   * 0x7f0a031c and 0x7f0a031d. The underscore suffix keeps each pair together in the sort.
   */
  public static final int ffcri_recyclerview = 0x7f0a031c;

  public static final int ffcri_viewflipper = 0x7f0a031d;

  public static final int ffr_recyclerview = 0x7f0a031e;

  public static final int ffr_viewflipper = 0x7f0a031f;

  public static final int ffri_recyclerview = 0x7f0a0320;

  public static final int ffri_viewflipper = 0x7f0a0321;

  public static final int ffrm_audio = 0x7f0a0322;

  public static final int ffrm_avatar = 0x7f0a0323;

  public static final int ffrm_desc = 0x7f0a0324;

  public static final int ffrm_gender = 0x7f0a0325;

  public static final int ffrm_lv = 0x7f0a0326;

  public static final int ffrm_name = 0x7f0a0327;

  public static final int ffsi_recyclerview = 0x7f0a0328;

  public static final int ffsi_viewflipper = 0x7f0a0329;

  public static final int fftnc_recyclerview = 0x7f0a032a;

  public static final int fftnc_viewflipper = 0x7f0a032b;

  /**
   * fill and its variants (fillCenter, fillEnd, fillStart, fill_horizontal, fill_vertical) run
   * from 0x7f0a032c to 0x7f0a0331. The camel-case ones precede the underscore ones.
   */
  public static final int fill = 0x7f0a032c;

  public static final int fillCenter = 0x7f0a032d;

  public static final int fillEnd = 0x7f0a032e;

  public static final int fillStart = 0x7f0a032f;

  public static final int fill_horizontal = 0x7f0a0330;

  public static final int fill_vertical = 0x7f0a0331;

  public static final int filled = 0x7f0a0332;

  public static final int filter_chip = 0x7f0a0333;

  public static final int first = 0x7f0a0334;

  public static final int firstArea = 0x7f0a0335;

  public static final int fitCenter = 0x7f0a0336;

  public static final int fitEnd = 0x7f0a0337;

  public static final int fitStart = 0x7f0a0338;

  public static final int fitToContents = 0x7f0a0339;

  public static final int five = 0x7f0a033a;

  public static final int fixed = 0x7f0a033b;

  /**
   * fl1 is the first fl-name, at 0x7f0a033c, because the digit '1' (49) sorts below every letter.
   */
  public static final int fl1 = 0x7f0a033c;

  public static final int flAccountState = 0x7f0a033d;

  public static final int flAct = 0x7f0a033e;

  public static final int flAdvertising = 0x7f0a033f;

  public static final int flAnim = 0x7f0a0340;

  public static final int flAnswerUser = 0x7f0a0341;

  /**
   * flAvatar (0x7f0a0342) and flBaseAvatar (0x7f0a0347) are unrelated ids despite the shared word.
   * Only the exact constant matches a given view.
   */
  public static final int flAvatar = 0x7f0a0342;

  public static final int flAwardLeft = 0x7f0a0343;

  public static final int flAwardRight1 = 0x7f0a0344;

  public static final int flAwardRight2 = 0x7f0a0345;

  public static final int flBanner = 0x7f0a0346;

  public static final int flBaseAvatar = 0x7f0a0347;

  public static final int flBaseChatContent = 0x7f0a0348;

  public static final int flBaseTrendContent = 0x7f0a0349;

  public static final int flBefore = 0x7f0a034a;

  public static final int flBottom = 0x7f0a034b;

  public static final int flCamera = 0x7f0a034c;

  public static final int flCard = 0x7f0a034d;

  public static final int flCard5Tag = 0x7f0a034e;

  public static final int flCardMineTag = 0x7f0a034f;

  public static final int flChatBubble = 0x7f0a0350;

  public static final int flCheckedTags = 0x7f0a0351;

  public static final int flChooseAlbum = 0x7f0a0352;

  public static final int flChooseHeart = 0x7f0a0353;

  public static final int flCloud = 0x7f0a0354;

  public static final int flCoin = 0x7f0a0355;

  public static final int flConfession = 0x7f0a0356;

  public static final int flContent = 0x7f0a0357;

  public static final int flCopy = 0x7f0a0358;

  public static final int flCover = 0x7f0a0359;

  public static final int flCurrent = 0x7f0a035a;

  public static final int flCustomOperate = 0x7f0a035b;

  public static final int flCustomOperate2 = 0x7f0a035c;

  public static final int flCustomViewRoot = 0x7f0a035d;

  public static final int flDeclareArea = 0x7f0a035e;

  public static final int flDefault = 0x7f0a035f;

  public static final int flDiscount = 0x7f0a0360;

  public static final int flDressPray = 0x7f0a0361;

  public static final int flEmoticonItemRoot = 0x7f0a0362;

  public static final int flEmpty = 0x7f0a0363;

  public static final int flEra = 0x7f0a0364;

  public static final int flExtendCard = 0x7f0a0365;

  public static final int flExtendCardArea = 0x7f0a0366;

  public static final int flFamily = 0x7f0a0367;

  public static final int flFirst = 0x7f0a0368;

  public static final int flFloatContent = 0x7f0a0369;

  public static final int flFloatRoot = 0x7f0a036a;

  public static final int flForwardVideo = 0x7f0a036b;

  public static final int flFriend = 0x7f0a036c;

  public static final int flGift = 0x7f0a036d;

  public static final int flGiftExchange = 0x7f0a036e;

  public static final int flGiftPackage = 0x7f0a036f;

  public static final int flGuard = 0x7f0a0370;

  public static final int flHandChoose = 0x7f0a0371;

  public static final int flHead = 0x7f0a0372;

  public static final int flHeader = 0x7f0a0373;

  public static final int flHistorySong = 0x7f0a0374;

  public static final int flHomeArea = 0x7f0a0375;

  public static final int flIconArea = 0x7f0a0376;

  public static final int flImSearch = 0x7f0a0377;

  public static final int flInfo = 0x7f0a0378;

  public static final int flInput = 0x7f0a0379;

  public static final int flInputPrice = 0x7f0a037a;

  public static final int flItemTeam = 0x7f0a037b;

  public static final int flJoin = 0x7f0a037c;

  public static final int flKtvMvArea = 0x7f0a037d;

  /**
   * flLV comes before flLeft because uppercase 'V' (86) is below lowercase 'e' (101). Its value is
   * 0x7f0a037e.
   */
  public static final int flLV = 0x7f0a037e;

  public static final int flLeft = 0x7f0a037f;

  public static final int flLeftInfo = 0x7f0a0380;

  public static final int flLevelTip = 0x7f0a0381;

  public static final int flLimit = 0x7f0a0382;

  public static final int flLink = 0x7f0a0383;

  public static final int flLiverTags = 0x7f0a0384;

  public static final int flLove = 0x7f0a0385;

  /**
   * flLoveTags is the last and highest value, 0x7f0a0386, or 2131362694 in decimal. That is 459
   * above btnTitleClose, consistent with 460 constants stepping by one. Every value is a positive
   * int, because the high byte 0x7f is below 0x80.
   */
  public static final int flLoveTags = 0x7f0a0386;
}
