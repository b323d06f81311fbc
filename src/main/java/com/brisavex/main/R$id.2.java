/*
 * Defines integer identifiers as public static final int fields on a final class that has no
 * methods and no other state, one value per name. Each field is set from a literal, so other
 * classes can read them by name, and the compiler copies each value into the class files of the
 * code that uses it. Read down the file, the values rise strictly from 0x7F0A0835 to 0x7F0A0A53,
 * so no two names share a value. All of them share the upper sixteen bits 0x7F0A, and only the low
 * half changes from one entry to the next. Most entries are one above the entry before them, but
 * there are gaps where one or more values in the range belong to no field in this class.
 */
package com.brisavex.main;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a default one, but every member is static and is reached through the class name. The
 * fields take up the whole body, so a reader of an identifier gets only the int value and has no
 * lookup from a value back to its name. Because the fields are constant variables, changing a
 * literal here does not reach classes that were already compiled against the old value until they
 * are compiled again.
 */
public final class R$id {
  /**
   * This is the smallest value in the class. Every value here, up to the largest, 0x7F0A0A53, is
   * below Integer.MAX_VALUE (0x7FFFFFFF), so they are all positive ints, and ordinary signed
   * comparisons order them the same way as their hex digits.
   */
  public static final int llMatchQuestion3 = 0x7F0A0835;

  public static final int llMatchStatus = 0x7F0A0836;

  public static final int llMedal = 0x7F0A0837;

  public static final int llMember = 0x7F0A0838;

  public static final int llMemberChat = 0x7F0A0839;

  public static final int llMemberForChoose = 0x7F0A083A;

  public static final int llMemberForRoom = 0x7F0A083B;

  public static final int llMenu = 0x7F0A083C;

  public static final int llMessage = 0x7F0A083D;

  public static final int llMsg = 0x7F0A083E;

  public static final int llMsgContentRoot = 0x7F0A083F;

  public static final int llMsgTextRoot = 0x7F0A0840;

  public static final int llMsgThumbProgress = 0x7F0A0841;

  public static final int llMsgTitle = 0x7F0A0842;

  public static final int llMusic = 0x7F0A0843;

  public static final int llMusicTop = 0x7F0A0844;

  public static final int llMyApplyContainer = 0x7F0A0845;

  public static final int llMyMedal = 0x7F0A0846;

  public static final int llName = 0x7F0A0847;

  public static final int llNamingTitle = 0x7F0A0848;

  public static final int llNew = 0x7F0A0849;

  public static final int llNews = 0x7F0A084A;

  public static final int llNickname = 0x7F0A084B;

  public static final int llNoFamily = 0x7F0A084C;

  public static final int llNoVIP = 0x7F0A084D;

  public static final int llNormalArea = 0x7F0A084E;

  public static final int llNotice = 0x7F0A084F;

  public static final int llNotificationContainer = 0x7F0A0850;

  public static final int llNum = 0x7F0A0851;

  public static final int llNumber = 0x7F0A0852;

  public static final int llOldPwd = 0x7F0A0853;

  public static final int llOpenVip = 0x7F0A0854;

  public static final int llOperate = 0x7F0A0855;

  public static final int llOperateArea = 0x7F0A0856;

  public static final int llOperateContainer = 0x7F0A0857;

  public static final int llOrder = 0x7F0A0858;

  /**
   * This skips 0x7F0A0859, one past llOrder's 0x7F0A0858, so that value has no field in this
   * class. Code that walks the range by adding one to a value cannot count on a field existing for
   * every step.
   */
  public static final int llPaletteRoot = 0x7F0A085A;

  public static final int llPartyRoot = 0x7F0A085B;

  public static final int llPeople = 0x7F0A085C;

  public static final int llPersonInfo = 0x7F0A085D;

  /**
   * This is the only entry that sorts between llPersonInfo and llPhotoArea, so it takes the one
   * value between theirs. Like the other literal-valued fields, it is a constant variable.
   */
  public static final int llPhoto = 0x7F0A085E;

  public static final int llPhotoArea = 0x7F0A085F;

  public static final int llPintuRoot = 0x7F0A0860;

  public static final int llPlayContent = 0x7F0A0861;

  public static final int llPlayVoice = 0x7F0A0862;

  public static final int llPoster = 0x7F0A0863;

  public static final int llPriceArea = 0x7F0A0864;

  public static final int llPriceContainer = 0x7F0A0865;

  /**
   * This is the only entry between llPriceContainer and llProgressArea, as with llPhoto.
   */
  public static final int llProgress = 0x7F0A0866;

  public static final int llProgressArea = 0x7F0A0867;

  public static final int llProgressFlag = 0x7F0A0868;

  /**
   * This follows llProgressFlag (0x7F0A0868) with a step of two, so 0x7F0A0869 is not used here.
   */
  public static final int llPublishToolbar = 0x7F0A086A;

  public static final int llPwd = 0x7F0A086B;

  public static final int llPwdConfirm = 0x7F0A086C;

  public static final int llQQWallet = 0x7F0A086D;

  public static final int llQuesUser = 0x7F0A086E;

  public static final int llQuestion = 0x7F0A086F;

  public static final int llQuestionPage = 0x7F0A0870;

  public static final int llQuick = 0x7F0A0871;

  public static final int llRank = 0x7F0A0872;

  public static final int llRankContent = 0x7F0A0873;

  public static final int llReadyStatus = 0x7F0A0874;

  public static final int llReadyTip = 0x7F0A0875;

  public static final int llReceiveArea = 0x7F0A0876;

  public static final int llRecentContent = 0x7F0A0877;

  public static final int llRecentPopup = 0x7F0A0878;

  public static final int llRecentRoot = 0x7F0A0879;

  public static final int llRecordBorder = 0x7F0A087A;

  public static final int llRecordVoice = 0x7F0A087B;

  public static final int llRecording = 0x7F0A087C;

  public static final int llRefresh = 0x7F0A087D;

  public static final int llReplyEntry = 0x7F0A087E;

  public static final int llReport = 0x7F0A087F;

  public static final int llRightFlag = 0x7F0A0880;

  public static final int llRightInfo = 0x7F0A0881;

  public static final int llRingPrice = 0x7F0A0882;

  public static final int llRoomInfo = 0x7F0A0883;

  public static final int llRoomSetting = 0x7F0A0884;

  public static final int llRoot = 0x7F0A0885;

  public static final int llRootBg = 0x7F0A0886;

  public static final int llRootView = 0x7F0A0887;

  public static final int llScore = 0x7F0A0888;

  public static final int llSearch = 0x7F0A0889;

  public static final int llSearch1 = 0x7F0A088A;

  public static final int llSearch2 = 0x7F0A088B;

  public static final int llSearchResult = 0x7F0A088C;

  public static final int llSecond = 0x7F0A088D;

  public static final int llSecondContent = 0x7F0A088E;

  public static final int llSecondUser = 0x7F0A088F;

  public static final int llSelfLimit = 0x7F0A0890;

  public static final int llSend = 0x7F0A0891;

  public static final int llSetGroup = 0x7F0A0892;

  public static final int llSetting = 0x7F0A0893;

  public static final int llSex = 0x7F0A0894;

  public static final int llSex2 = 0x7F0A0895;

  /**
   * This follows llSex2 (0x7F0A0895) with a step of three, so 0x7F0A0896 and 0x7F0A0897 are both
   * left without a field here.
   */
  public static final int llSexSegment = 0x7F0A0898;

  public static final int llShareContainer = 0x7F0A0899;

  public static final int llShareExtend = 0x7F0A089A;

  public static final int llShareRoot = 0x7F0A089B;

  public static final int llSignVoice = 0x7F0A089C;

  /**
   * This is the only entry between llSignVoice and llSocial, as with llPhoto.
   */
  public static final int llSlogen = 0x7F0A089D;

  public static final int llSocial = 0x7F0A089E;

  public static final int llSpecialContainer = 0x7F0A089F;

  public static final int llStarMaster = 0x7F0A08A0;

  public static final int llStart = 0x7F0A08A1;

  public static final int llState = 0x7F0A08A2;

  /**
   * This skips 0x7F0A08A3 after llState, so the difference from llState is 2, not 1.
   */
  public static final int llSubTab = 0x7F0A08A4;

  public static final int llSubmit = 0x7F0A08A5;

  public static final int llSuite = 0x7F0A08A6;

  public static final int llTag = 0x7F0A08A7;

  public static final int llTagArea = 0x7F0A08A8;

  public static final int llTagList = 0x7F0A08A9;

  public static final int llTagSexAndAge = 0x7F0A08AA;

  public static final int llTags = 0x7F0A08AB;

  /**
   * llTags ends at 0x7F0A08AB and this starts at 0x7F0A08AE, so 0x7F0A08AC and 0x7F0A08AD are not
   * used in this class.
   */
  public static final int llTaskTitle = 0x7F0A08AE;

  /**
   * One value, 0x7F0A08AF, is skipped between llTaskTitle and this entry.
   */
  public static final int llTeamAnnounce = 0x7F0A08B0;

  public static final int llTen = 0x7F0A08B1;

  public static final int llText = 0x7F0A08B2;

  public static final int llThirdContent = 0x7F0A08B3;

  public static final int llThirdUser = 0x7F0A08B4;

  public static final int llTime = 0x7F0A08B5;

  public static final int llTip = 0x7F0A08B6;

  public static final int llTipAddFriend = 0x7F0A08B7;

  public static final int llTipContainer = 0x7F0A08B8;

  public static final int llTipLoveTask = 0x7F0A08B9;

  public static final int llTipResult = 0x7F0A08BA;

  public static final int llTipTrend = 0x7F0A08BB;

  public static final int llTitle = 0x7F0A08BC;

  public static final int llTitleLeft = 0x7F0A08BD;

  public static final int llTitleRight = 0x7F0A08BE;

  public static final int llTool = 0x7F0A08BF;

  public static final int llTop = 0x7F0A08C0;

  public static final int llTopTime = 0x7F0A08C1;

  public static final int llTopTip = 0x7F0A08C2;

  public static final int llTopic = 0x7F0A08C3;

  public static final int llTopicVoice = 0x7F0A08C4;

  public static final int llTransfer = 0x7F0A08C5;

  public static final int llTrendInput = 0x7F0A08C6;

  public static final int llTwenty = 0x7F0A08C7;

  public static final int llTwo = 0x7F0A08C8;

  /**
   * This skips 0x7F0A08C9 after llTwo's 0x7F0A08C8.
   */
  public static final int llUpFamily = 0x7F0A08CA;

  public static final int llUserInfo = 0x7F0A08CB;

  public static final int llVip = 0x7F0A08CC;

  public static final int llVipRenewArea = 0x7F0A08CD;

  public static final int llVisitor = 0x7F0A08CE;

  public static final int llVisitorChat = 0x7F0A08CF;

  public static final int llVoiceTip = 0x7F0A08D0;

  public static final int llWatchCount = 0x7F0A08D1;

  public static final int llWaveRoot = 0x7F0A08D2;

  public static final int llWaveStatus = 0x7F0A08D3;

  public static final int llWechat = 0x7F0A08D4;

  /**
   * Entries with an underscore after the common prefix come after llWechat, which matches
   * character-code order: 'W' is 0x57 and '_' is 0x5F. The same rule puts m_back_line after
   * mViewFlipper and mainTabHome after m_top_bar_layout, because 'a' (0x61) is above '_'.
   */
  public static final int ll_color = 0x7F0A08D5;

  public static final int ll_menu = 0x7F0A08D6;

  /**
   * The move from names starting with ll to names starting with lo does not break the numbering.
   * It continues one past ll_menu's 0x7F0A08D6, because 'l' (0x6C) sorts before 'o' (0x6F).
   */
  public static final int load_more_load_end_view = 0x7F0A08D7;

  public static final int load_more_load_fail_view = 0x7F0A08D8;

  public static final int load_more_loading_view = 0x7F0A08D9;

  public static final int loading = 0x7F0A08DA;

  public static final int loadingView = 0x7F0A08DB;

  public static final int loading_progress = 0x7F0A08DC;

  public static final int lock = 0x7F0A08DD;

  /**
   * This is the only entry between lock and loveDroppingView, as with llPhoto.
   */
  public static final int loveArea = 0x7F0A08DE;

  public static final int loveDroppingView = 0x7F0A08DF;

  public static final int loveEmptyArea = 0x7F0A08E0;

  public static final int loveSuccessArea = 0x7F0A08E1;

  public static final int luckyGiftGuideArea = 0x7F0A08E2;

  public static final int lvView = 0x7F0A08E3;

  /**
   * The names starting with a lowercase m followed by an uppercase letter are placed before
   * m_back_line. This is the same character ordering noted on ll_color, and the values still rise
   * by one each step.
   */
  public static final int mCameraPreview = 0x7F0A08E4;

  public static final int mCheck = 0x7F0A08E5;

  public static final int mCountTimeView = 0x7F0A08E6;

  public static final int mRecyclerView = 0x7F0A08E7;

  public static final int mResult = 0x7F0A08E8;

  public static final int mResultAvatar = 0x7F0A08E9;

  public static final int mResultBg = 0x7F0A08EA;

  public static final int mResultName = 0x7F0A08EB;

  public static final int mResultScore = 0x7F0A08EC;

  public static final int mResultTip = 0x7F0A08ED;

  public static final int mResultTitle = 0x7F0A08EE;

  public static final int mRuleContent = 0x7F0A08EF;

  public static final int mRuleSwitch = 0x7F0A08F0;

  public static final int mSubmitArea = 0x7F0A08F1;

  public static final int mSubmitContent = 0x7F0A08F2;

  public static final int mSwitchArrow = 0x7F0A08F3;

  public static final int mVideo = 0x7F0A08F4;

  public static final int mViewFlipper = 0x7F0A08F5;

  public static final int m_back_line = 0x7F0A08F6;

  public static final int m_bar_root_view = 0x7F0A08F7;

  public static final int m_bottom_bar = 0x7F0A08F8;

  public static final int m_bottom_layout = 0x7F0A08F9;

  public static final int m_root_view = 0x7F0A08FA;

  public static final int m_second_level_menu = 0x7F0A08FB;

  public static final int m_seek_bar = 0x7F0A08FC;

  public static final int m_selector = 0x7F0A08FD;

  public static final int m_selector_root = 0x7F0A08FE;

  public static final int m_tool_bar = 0x7F0A08FF;

  public static final int m_tool_bar_bottom_line = 0x7F0A0900;

  public static final int m_top_bar = 0x7F0A0901;

  public static final int m_top_bar_layout = 0x7F0A0902;

  /**
   * The whole mainTab group below fills every entry between m_top_bar_layout and mapa_avatar, one
   * per name in sort order.
   */
  public static final int mainTabHome = 0x7F0A0903;

  public static final int mainTabHomeIcon = 0x7F0A0904;

  public static final int mainTabHomeUnread = 0x7F0A0905;

  public static final int mainTabMine = 0x7F0A0906;

  public static final int mainTabMineIcon = 0x7F0A0907;

  public static final int mainTabMineUnread = 0x7F0A0908;

  public static final int mainTabMsg = 0x7F0A0909;

  public static final int mainTabMsgIcon = 0x7F0A090A;

  public static final int mainTabMsgUnread = 0x7F0A090B;

  public static final int mainTabParty = 0x7F0A090C;

  public static final int mainTabPartyIcon = 0x7F0A090D;

  public static final int mainTabTrend = 0x7F0A090E;

  public static final int mainTabTrendIcon = 0x7F0A090F;

  public static final int mainTabTrendUnread = 0x7F0A0910;

  /**
   * This is one past mainTabTrendUnread (0x7F0A0910), so the mainTab run of fourteen fields spans
   * 0x7F0A0903 to 0x7F0A0910 with no gaps.
   */
  public static final int mapa_avatar = 0x7F0A0911;

  public static final int mapa_limit_textview = 0x7F0A0912;

  public static final int mapa_main_edittext = 0x7F0A0913;

  public static final int mapa_name_textview = 0x7F0A0914;

  public static final int marketDealRootView = 0x7F0A0915;

  public static final int marketHeaderArea = 0x7F0A0916;

  public static final int marketOrderArea = 0x7F0A0917;

  public static final int maskAnswerUser = 0x7F0A0918;

  public static final int maskQuesUser = 0x7F0A0919;

  public static final int maskViewAnimator = 0x7F0A091A;

  public static final int mask_imageview = 0x7F0A091B;

  public static final int masked = 0x7F0A091C;

  public static final int masterArea = 0x7F0A091D;

  /**
   * This follows masterArea (0x7F0A091D) at 0x7F0A0920, so 0x7F0A091E and 0x7F0A091F have no field
   * here.
   */
  public static final int masterAvatarArea = 0x7F0A0920;

  /**
   * This is the widest gap in the class. From masterAvatarArea's 0x7F0A0920 to this 0x7F0A0929,
   * the eight values 0x7F0A0921 through 0x7F0A0928 are not used. Any code that takes the
   * difference between two of these fields as a count of names would overcount here.
   */
  public static final int masterRippleView = 0x7F0A0929;

  /**
   * One value, 0x7F0A092A, is skipped after masterRippleView.
   */
  public static final int matchTagView = 0x7F0A092B;

  public static final int memberArea = 0x7F0A092C;

  public static final int memberViewAtt = 0x7F0A092D;

  public static final int menu_crop = 0x7F0A092E;

  public static final int menu_icon = 0x7F0A092F;

  public static final int menu_loader = 0x7F0A0930;

  public static final int message = 0x7F0A0931;

  public static final int mid = 0x7F0A0932;

  public static final int middle = 0x7F0A0933;

  /**
   * This skips 0x7F0A0934 after middle's 0x7F0A0933.
   */
  public static final int min = 0x7F0A0935;

  public static final int mine_avatar = 0x7F0A0936;

  public static final int mini = 0x7F0A0937;

  /**
   * This skips 0x7F0A0938 after mini's 0x7F0A0937.
   */
  public static final int mixed = 0x7F0A0939;

  public static final int mjButton = 0x7F0A093A;

  public static final int modify_relation_btn = 0x7F0A093B;

  public static final int monospace = 0x7F0A093C;

  public static final int month_grid = 0x7F0A093D;

  public static final int month_navigation_bar = 0x7F0A093E;

  public static final int month_navigation_fragment_toggle = 0x7F0A093F;

  public static final int month_navigation_next = 0x7F0A0940;

  public static final int month_navigation_previous = 0x7F0A0941;

  public static final int month_title = 0x7F0A0942;

  public static final int msgArea = 0x7F0A0943;

  public static final int msgProgressBar = 0x7F0A0944;

  public static final int msgProgressText = 0x7F0A0945;

  public static final int msgTab = 0x7F0A0946;

  public static final int mtrl_calendar_day_selector_frame = 0x7F0A0947;

  public static final int mtrl_calendar_days_of_week = 0x7F0A0948;

  public static final int mtrl_calendar_frame = 0x7F0A0949;

  public static final int mtrl_calendar_main_pane = 0x7F0A094A;

  public static final int mtrl_calendar_months = 0x7F0A094B;

  public static final int mtrl_calendar_selection_frame = 0x7F0A094C;

  public static final int mtrl_calendar_text_input_frame = 0x7F0A094D;

  public static final int mtrl_calendar_year_selector_frame = 0x7F0A094E;

  public static final int mtrl_card_checked_layer_id = 0x7F0A094F;

  public static final int mtrl_child_content_container = 0x7F0A0950;

  public static final int mtrl_internal_children_alpha_tag = 0x7F0A0951;

  public static final int mtrl_picker_fullscreen = 0x7F0A0952;

  public static final int mtrl_picker_header = 0x7F0A0953;

  public static final int mtrl_picker_header_selection_text = 0x7F0A0954;

  public static final int mtrl_picker_header_title_and_selection = 0x7F0A0955;

  public static final int mtrl_picker_header_toggle = 0x7F0A0956;

  public static final int mtrl_picker_text_input_date = 0x7F0A0957;

  public static final int mtrl_picker_text_input_range_end = 0x7F0A0958;

  public static final int mtrl_picker_text_input_range_start = 0x7F0A0959;

  public static final int mtrl_picker_title_text = 0x7F0A095A;

  public static final int multiply = 0x7F0A095B;

  public static final int myMatchScene = 0x7F0A095C;

  public static final int myRankArea = 0x7F0A095D;

  public static final int myTagArea = 0x7F0A095E;

  public static final int naars_accapt_btn = 0x7F0A095F;

  public static final int naars_avatar = 0x7F0A0960;

  public static final int naars_exchange_text = 0x7F0A0961;

  public static final int naars_name = 0x7F0A0962;

  public static final int naars_receive_op_container = 0x7F0A0963;

  public static final int naars_reject_btn = 0x7F0A0964;

  public static final int naars_relation_to_him_text = 0x7F0A0965;

  public static final int naars_relation_to_him_title = 0x7F0A0966;

  public static final int naars_relation_to_you_text = 0x7F0A0967;

  public static final int naars_relation_to_you_title = 0x7F0A0968;

  public static final int naars_send_btn = 0x7F0A0969;

  public static final int name_layout = 0x7F0A096A;

  public static final int name_textview = 0x7F0A096B;

  public static final int narcm_fetter_imageview = 0x7F0A096C;

  public static final int navigation_header_container = 0x7F0A096D;

  public static final int net_warning_layout = 0x7F0A096E;

  public static final int never = 0x7F0A096F;

  public static final int next = 0x7F0A0970;

  public static final int nicm_avatar = 0x7F0A0971;

  public static final int nicm_item_root = 0x7F0A0972;

  public static final int nicm_name_textview = 0x7F0A0973;

  /**
   * This skips 0x7F0A0974 after nicm_name_textview's 0x7F0A0973.
   */
  public static final int none = 0x7F0A0975;

  public static final int normal = 0x7F0A0976;

  public static final int noticeArea = 0x7F0A0977;

  public static final int notification_background = 0x7F0A0978;

  public static final int notification_main_column = 0x7F0A0979;

  public static final int notification_main_column_container = 0x7F0A097A;

  public static final int notifySettingArea = 0x7F0A097B;

  public static final int notifyViewAnim = 0x7F0A097C;

  public static final int nsScroll = 0x7F0A097D;

  public static final int number = 0x7F0A097E;

  public static final int numberPassword = 0x7F0A097F;

  public static final int numberPicker = 0x7F0A0980;

  public static final int nvcm_circle_0 = 0x7F0A0981;

  public static final int nvcm_circle_1 = 0x7F0A0982;

  public static final int nvcm_circle_2 = 0x7F0A0983;

  public static final int off = 0x7F0A0984;

  /**
   * This skips 0x7F0A0985, so off and on are two apart, not adjacent.
   */
  public static final int on = 0x7F0A0986;

  public static final int one = 0x7F0A0987;

  /**
   * This is the only entry between one and openVipContainer; see the note on llPhoto.
   */
  public static final int oneYearAnniversary = 0x7F0A0988;

  public static final int openVipContainer = 0x7F0A0989;

  public static final int operateArea = 0x7F0A098A;

  public static final int operateButton = 0x7F0A098B;

  public static final int operateContainer = 0x7F0A098C;

  public static final int operateFlipper = 0x7F0A098D;

  public static final int operateVFlipper = 0x7F0A098E;

  public static final int option_guide_layout = 0x7F0A098F;

  public static final int option_preview_layout = 0x7F0A0990;

  /**
   * This skips 0x7F0A0991 after option_preview_layout's 0x7F0A0990.
   */
  public static final int originVoiceView = 0x7F0A0992;

  public static final int originalPriceTv = 0x7F0A0993;

  /**
   * This skips 0x7F0A0994 after originalPriceTv's 0x7F0A0993.
   */
  public static final int outline = 0x7F0A0995;

  public static final int oval = 0x7F0A0996;

  public static final int packed = 0x7F0A0997;

  public static final int paintArea = 0x7F0A0998;

  public static final int panelDroppingView = 0x7F0A0999;

  public static final int panelRootView = 0x7F0A099A;

  public static final int panelSmasherView = 0x7F0A099B;

  public static final int panelView = 0x7F0A099C;

  public static final int parallax = 0x7F0A099D;

  public static final int parent = 0x7F0A099E;

  public static final int parentPanel = 0x7F0A099F;

  public static final int parent_matrix = 0x7F0A09A0;

  public static final int partyShadowArea = 0x7F0A09A1;

  public static final int partySwipeRefresh = 0x7F0A09A2;

  public static final int password_toggle = 0x7F0A09A3;

  public static final int pbAward = 0x7F0A09A4;

  public static final int pbKtvSong = 0x7F0A09A5;

  public static final int pbProgressbar = 0x7F0A09A6;

  /**
   * This skips 0x7F0A09A7 after pbProgressbar's 0x7F0A09A6.
   */
  public static final int penOrEraserContainer = 0x7F0A09A8;

  public static final int percent = 0x7F0A09A9;

  public static final int performance = 0x7F0A09AA;

  public static final int personAvatarView = 0x7F0A09AB;

  public static final int personCardArea = 0x7F0A09AC;

  public static final int personIvAvatar = 0x7F0A09AD;

  public static final int personIvDecorate = 0x7F0A09AE;

  public static final int personIvJail = 0x7F0A09AF;

  public static final int personIvSVGA = 0x7F0A09B0;

  public static final int personWaveAnim = 0x7F0A09B1;

  /**
   * This skips 0x7F0A09B2 after personWaveAnim's 0x7F0A09B1.
   */
  public static final int photoView = 0x7F0A09B3;

  public static final int pickerRoot = 0x7F0A09B4;

  public static final int pin = 0x7F0A09B5;

  public static final int pkRoot = 0x7F0A09B6;

  public static final int plBall = 0x7F0A09B7;

  /**
   * This is the only entry between plBall and player_view; see the note on llPhoto.
   */
  public static final int planetView = 0x7F0A09B8;

  public static final int player_view = 0x7F0A09B9;

  public static final int playingRootView = 0x7F0A09BA;

  public static final int pressed = 0x7F0A09BB;

  public static final int preview = 0x7F0A09BC;

  public static final int preview_full_layout = 0x7F0A09BD;

  public static final int preview_half_layout = 0x7F0A09BE;

  public static final int priceArea = 0x7F0A09BF;

  public static final int priceIcon = 0x7F0A09C0;

  /**
   * The step from priceIcon (0x7F0A09C0) to this entry is six, so the five values 0x7F0A09C1
   * through 0x7F0A09C5 have no field in this class.
   */
  public static final int pro_percent = 0x7F0A09C6;

  /**
   * This skips 0x7F0A09C7 after pro_percent's 0x7F0A09C6.
   */
  public static final int progress = 0x7F0A09C8;

  /**
   * This is the only entry between progress and progressHand, apart from its near-namesakes
   * progress_bar and progressbar; see the notes on llPhoto and progress.
   */
  public static final int progressBar = 0x7F0A09C9;

  public static final int progressHand = 0x7F0A09CA;

  public static final int progressRoot = 0x7F0A09CB;

  /**
   * The four spellings progress, progressBar, progress_bar and progressbar are separate fields
   * with the distinct values 0x7F0A09C8, 0x7F0A09C9, 0x7F0A09CC and 0x7F0A09D0. Swapping one for
   * another compiles without error but yields a different int.
   */
  public static final int progress_bar = 0x7F0A09CC;

  public static final int progress_circular = 0x7F0A09CD;

  public static final int progress_frame = 0x7F0A09CE;

  public static final int progress_horizontal = 0x7F0A09CF;

  public static final int progressbar = 0x7F0A09D0;

  public static final int propaganda = 0x7F0A09D1;

  public static final int propaganda_area = 0x7F0A09D2;

  public static final int propaganda_content = 0x7F0A09D3;

  public static final int propaganda_value = 0x7F0A09D4;

  /**
   * This skips 0x7F0A09D5 after propaganda_value's 0x7F0A09D4.
   */
  public static final int proxyContainer = 0x7F0A09D6;

  public static final int publishToolbar = 0x7F0A09D7;

  public static final int purchaseArea = 0x7F0A09D8;

  public static final int push_big_bigtext_defaultView = 0x7F0A09D9;

  public static final int push_big_bigview_defaultView = 0x7F0A09DA;

  public static final int push_big_defaultView = 0x7F0A09DB;

  public static final int push_big_notification = 0x7F0A09DC;

  public static final int push_big_notification_content = 0x7F0A09DD;

  public static final int push_big_notification_date = 0x7F0A09DE;

  public static final int push_big_notification_icon = 0x7F0A09DF;

  public static final int push_big_notification_icon2 = 0x7F0A09E0;

  public static final int push_big_notification_title = 0x7F0A09E1;

  public static final int push_big_pic_default_Content = 0x7F0A09E2;

  public static final int push_big_text_notification_area = 0x7F0A09E3;

  public static final int push_pure_bigview_banner = 0x7F0A09E4;

  public static final int push_pure_bigview_expanded = 0x7F0A09E5;

  public static final int puzzle = 0x7F0A09E6;

  public static final int puzzle_view = 0x7F0A09E7;

  public static final int qqArea = 0x7F0A09E8;

  public static final int questionContent = 0x7F0A09E9;

  public static final int questionIcon = 0x7F0A09EA;

  public static final int questionName = 0x7F0A09EB;

  public static final int questionSex = 0x7F0A09EC;

  public static final int questioner = 0x7F0A09ED;

  /**
   * This skips 0x7F0A09EE after questioner's 0x7F0A09ED.
   */
  public static final int radio = 0x7F0A09EF;

  public static final int ratingBar = 0x7F0A09F0;

  public static final int rbHealth = 0x7F0A09F1;

  public static final int rbLove = 0x7F0A09F2;

  public static final int rbLucky = 0x7F0A09F3;

  public static final int rbWealth = 0x7F0A09F4;

  public static final int rbWork = 0x7F0A09F5;

  public static final int rcApply = 0x7F0A09F6;

  public static final int rcAvatar = 0x7F0A09F7;

  public static final int rcAward = 0x7F0A09F8;

  public static final int rcBg = 0x7F0A09F9;

  public static final int rcChat = 0x7F0A09FA;

  public static final int rcChoose = 0x7F0A09FB;

  public static final int rcConfession = 0x7F0A09FC;

  public static final int rcDayTask = 0x7F0A09FD;

  public static final int rcExpand = 0x7F0A09FE;

  public static final int rcFamily = 0x7F0A09FF;

  /**
   * This follows rcFamily's 0x7F0A09FF. Adding one carries into the next hex digit, giving
   * 0x7F0A0A00, and the order rises through the carry as usual.
   */
  public static final int rcFriend = 0x7F0A0A00;

  public static final int rcGift = 0x7F0A0A01;

  public static final int rcGrabMembers = 0x7F0A0A02;

  public static final int rcGrowTasks = 0x7F0A0A03;

  public static final int rcHot = 0x7F0A0A04;

  public static final int rcLevelTip = 0x7F0A0A05;

  public static final int rcList = 0x7F0A0A06;

  public static final int rcLv = 0x7F0A0A07;

  public static final int rcMembers = 0x7F0A0A08;

  public static final int rcQuick = 0x7F0A0A09;

  public static final int rcRoomList = 0x7F0A0A0A;

  public static final int rcSearchMembers = 0x7F0A0A0B;

  public static final int rcSelf = 0x7F0A0A0C;

  public static final int rcTags = 0x7F0A0A0D;

  public static final int rcTagsHistory = 0x7F0A0A0E;

  public static final int rcTagsRecommend = 0x7F0A0A0F;

  public static final int rcTask = 0x7F0A0A10;

  public static final int rcTitles = 0x7F0A0A11;

  public static final int rcTotal = 0x7F0A0A12;

  public static final int rcWeekTask = 0x7F0A0A13;

  public static final int recTask = 0x7F0A0A14;

  /**
   * The step from recTask (0x7F0A0A14) to this entry is eight, so the seven values 0x7F0A0A15
   * through 0x7F0A0A1B are not used here. This is the second widest gap after the one before
   * masterRippleView.
   */
  public static final int recordingView = 0x7F0A0A1C;

  public static final int rect = 0x7F0A0A1D;

  public static final int rectangle = 0x7F0A0A1E;

  /**
   * This skips 0x7F0A0A1F after rectangle's 0x7F0A0A1E.
   */
  public static final int recyclerview = 0x7F0A0A20;

  /**
   * recyclerview, recyclerview2 and recyclerview3 take consecutive values, 0x7F0A0A20 to
   * 0x7F0A0A22. The numeric suffixes follow the plain name because digits sort after the end of
   * the shorter name.
   */
  public static final int recyclerview2 = 0x7F0A0A21;

  public static final int recyclerview3 = 0x7F0A0A22;

  public static final int redEye = 0x7F0A0A23;

  public static final int refreshLayout = 0x7F0A0A24;

  public static final int rejectArea = 0x7F0A0A25;

  /**
   * This follows rejectArea's 0x7F0A0A25 at 0x7F0A0A28, so both 0x7F0A0A26 and 0x7F0A0A27 have no
   * field.
   */
  public static final int relationView = 0x7F0A0A28;

  public static final int replyRoot = 0x7F0A0A29;

  public static final int reserveArea = 0x7F0A0A2A;

  public static final int reserveProgressBar = 0x7F0A0A2B;

  /**
   * This skips 0x7F0A0A2C after reserveProgressBar's 0x7F0A0A2B.
   */
  public static final int resultArea = 0x7F0A0A2D;

  public static final int revokeArea = 0x7F0A0A2E;

  public static final int richEditor = 0x7F0A0A2F;

  /**
   * Because every field is a compile-time constant with a distinct value, any group of them can be
   * used together as case labels in one switch. Two names that shared a value would be rejected
   * there as a duplicate label.
   */
  public static final int right = 0x7F0A0A30;

  public static final int rightArea = 0x7F0A0A31;

  public static final int rightInfo = 0x7F0A0A32;

  public static final int rightPathView = 0x7F0A0A33;

  public static final int right_avatar = 0x7F0A0A34;

  public static final int right_background = 0x7F0A0A35;

  public static final int right_city = 0x7F0A0A36;

  public static final int right_guide = 0x7F0A0A37;

  public static final int right_icon = 0x7F0A0A38;

  public static final int right_left = 0x7F0A0A39;

  public static final int right_name = 0x7F0A0A3A;

  public static final int right_relation_name = 0x7F0A0A3B;

  public static final int right_side = 0x7F0A0A3C;

  public static final int right_time = 0x7F0A0A3D;

  public static final int ripple = 0x7F0A0A3E;

  public static final int rippleView = 0x7F0A0A3F;

  public static final int rl = 0x7F0A0A40;

  public static final int rlAttContent = 0x7F0A0A41;

  public static final int rlAttRoot = 0x7F0A0A42;

  public static final int rlAvatarArea = 0x7F0A0A43;

  /**
   * This skips 0x7F0A0A44 after rlAvatarArea's 0x7F0A0A43.
   */
  public static final int rlContent = 0x7F0A0A45;

  public static final int rlDress = 0x7F0A0A46;

  public static final int rlFamily = 0x7F0A0A47;

  public static final int rlFamilyArea = 0x7F0A0A48;

  public static final int rlFamilyFAQ = 0x7F0A0A49;

  public static final int rlFamilyManager = 0x7F0A0A4A;

  public static final int rlFamilyReport = 0x7F0A0A4B;

  public static final int rlFamilyTransfer = 0x7F0A0A4C;

  public static final int rlFamilyUpdate = 0x7F0A0A4D;

  public static final int rlFamilyVisitor = 0x7F0A0A4E;

  public static final int rlFinish = 0x7F0A0A4F;

  public static final int rlFriendCp = 0x7F0A0A50;

  /**
   * This skips 0x7F0A0A51 after rlFriendCp's 0x7F0A0A50.
   */
  public static final int rlH5 = 0x7F0A0A52;

  /**
   * This is the largest value in the class. The span from 0x7F0A0835 to 0x7F0A0A53 is 0x21E, or
   * 542, so the range covers 543 values, and the gaps noted above account for those with no field.
   */
  public static final int rlHongbaoMask = 0x7F0A0A53;
}
