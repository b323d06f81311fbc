/*
 * Holds Android view and option identifiers as named int constants for the com.brisavex.album
 * package, which other classes read as static fields. Nothing here runs at run time or keeps
 * changing state: a caller passes a constant wherever an id is expected, or compares one with an
 * id it receives, using ==. Every field is a public static final int with a literal initializer,
 * so Java copies each value into the referencing class at compile time. Editing a value here
 * therefore has no effect on a caller until that caller is compiled again.
 */
package com.brisavex.album;

/**
 * The class is final and its only constructor is private, so it acts as a namespace: nothing can
 * create an instance or extend it. Every value, from ALT at 2131361792 to zero at 2131366239, is a
 * large positive int. None is 0 or -1, so any of them can be told apart from an int that holds no
 * id. Because each is a constant expression, a switch statement can use these as case labels, and
 * it fails to compile if two of its labels hold the same value.
 */
public final class R$id {

	/**
	 * ALT has the lowest value in the class. In this run, values rise by one in the ASCII order of
	 * the names, and capitals sort before lower case: ALT 2131361792, BL_TR ...793, BOTTOM_END
	 * ...794, BOTTOM_START ...795, BOTTOM_TOP ...796, BROKEN ...797, BR_TL ...798. The order in
	 * the source is different, so never work out one id by adding an offset to another. ALT is
	 * also not KeyEvent.META_ALT_ON (2), so it cannot be tested against a key event's meta state.
	 */
	public static final int ALT = 2131361792;

	public static final int BL_TR = 2131361793;

	/**
	 * BR_TL appears before BOTTOM_TOP in the source but is two higher (2131361798 against
	 * 2131361796). The reason is that '_' sorts after 'O', which places BR_TL after BROKEN in
	 * value order. Code that reads these fields through reflection must not assume that source
	 * order is value order.
	 */
	public static final int BR_TL = 2131361798;

	/**
	 * BOTTOM_TOP is a separate id from the lower-case bottom_top (2131362065). Java names are case
	 * sensitive, so a check against one never matches the other, and changing only the case in a
	 * reference still compiles.
	 */
	public static final int BOTTOM_TOP = 2131361796;

	public static final int BROKEN = 2131361797;

	public static final int Backward = 2131361799;

	/**
	 * The three BaseQuickAdapter_* constants hold consecutive values, 2131361800 to 2131361802, in
	 * the ASCII order of dragging, swiping and viewholder. They are plain ints, and nothing in
	 * this class ties them to an adapter or lets code loop over them as a group.
	 */
	public static final int BaseQuickAdapter_dragging_support = 2131361800;

	public static final int BaseQuickAdapter_swiping_support = 2131361801;

	public static final int BaseQuickAdapter_viewholder_support = 2131361802;

	/**
	 * Circle (2131361806) is one of three constants that differ only in letter case. The others
	 * are CIRCLE (2131361803) and circle (2131362319), and each is its own id.
	 */
	public static final int Circle = 2131361806;

	public static final int Clear = 2131361807;

	/**
	 * CubeGrid (2131361808) appears before CIRCLE (2131361803) and CTRL (2131361804) but is higher
	 * than both. Where a field sits in the source says nothing about its value.
	 */
	public static final int CubeGrid = 2131361808;

	public static final int CIRCLE = 2131361803;

	/**
	 * CTRL is not KeyEvent.META_CTRL_ON (4096). Masking a meta state with it tests arbitrary bits
	 * rather than the Control key.
	 */
	public static final int CTRL = 2131361804;

	/**
	 * ChasingDots (2131361805) and chasingDots (2131362299) are different ids. The same split by
	 * case holds for CubeGrid and cubeGrid, FadingCircle and fadingCircle, FoldingCube and
	 * foldingCube, RotatingPlane and rotatingPlane, ThreeBounce and threeBounce, WanderingCubes
	 * and wanderingCubes, and Wave and wave.
	 */
	public static final int ChasingDots = 2131361805;

	public static final int DoubleBounce = 2131361809;

	public static final int FadingCircle = 2131361811;

	/**
	 * FoldingCube (2131361812) appears before FUNCTION (2131361810) but is two higher, because in
	 * ASCII 'U' sorts below 'o'.
	 */
	public static final int FoldingCube = 2131361812;

	/**
	 * FUNCTION is not KeyEvent.META_FUNCTION_ON (8). Like the other key-named constants here, it
	 * is only an id.
	 */
	public static final int FUNCTION = 2131361810;

	public static final int Forward = 2131361813;

	public static final int Future = 2131361814;

	/**
	 * BOTTOM_START appears first, but it holds the higher value of this pair: 2131361795 against
	 * BOTTOM_END's 2131361794, because 'E' sorts before 'S'. A range test from BOTTOM_END to
	 * BOTTOM_START covers exactly these two values.
	 */
	public static final int BOTTOM_START = 2131361795;
	public static final int BOTTOM_END = 2131361794;

	public static final int LEFT_RIGHT = 2131361815;

	/**
	 * META is not KeyEvent.META_META_ON (65536), and SHIFT and SYM further down are not
	 * META_SHIFT_ON (1) or META_SYM_ON (4). Combining these ids with | gives no meaningful key
	 * mask.
	 */
	public static final int META = 2131361816;

	public static final int MultiplePulse = 2131361817;

	public static final int MultiplePulseRing = 2131361818;

	/**
	 * NORMAL (2131361819) and normal (2131364214) are different ids, and neither is
	 * Typeface.NORMAL (0). Passing either one as a typeface style would pick a style from an
	 * unrelated int.
	 */
	public static final int NORMAL = 2131361819;

	public static final int PuHuiTi = 2131361820;

	public static final int Pulse = 2131361821;

	public static final int PulseRing = 2131361822;

	/**
	 * RECT (2131361823), rect (2131364381), rectangle (2131364382) and rounded_rectangle
	 * (2131364477) are four separate values. None of them refers to another.
	 */
	public static final int RECT = 2131361823;

	public static final int RIGHT_LEFT = 2131361824;

	public static final int RotatingCircle = 2131361825;

	public static final int RotatingPlane = 2131361826;

	public static final int SHIFT = 2131361827;

	public static final int SHRINK = 2131361828;

	public static final int SYM = 2131361829;

	public static final int TL_BR = 2131361830;

	public static final int TOP_BOTTOM = 2131361831;

	public static final int TOP_END = 2131361832;

	public static final int TOP_START = 2131361833;

	public static final int TR_BL = 2131361834;

	public static final int ThreeBounce = 2131361835;

	public static final int WanderingCubes = 2131361836;

	/**
	 * Wave, at 2131361837, is the last of the names that begin with a capital letter. Every
	 * lower-case name in the class has a higher value, because capitals sort first in ASCII.
	 */
	public static final int Wave = 2131361837;

	/**
	 * ad_frame_easy_photos appears before the accessibility entries but has the value 2131361902.
	 * That places it between activity_chooser_view_content (2131361901) and add (2131361903),
	 * because '_' sorts below 'd'.
	 */
	public static final int ad_frame_easy_photos = 2131361902;

	public static final int accessibility_action_clickable_span = 2131361842;

	/**
	 * The accessibility_custom_action_N values follow the text order of their names, not numeric
	 * order. _1 is 2131361844 and _10 to _19 fill 2131361845 to 2131361854, so _2 is 2131361855,
	 * eleven above _1. An id for action N therefore cannot be computed as _0 plus N: for N = 2
	 * that gives 2131361845, which is _10.
	 */
	public static final int accessibility_custom_action_0 = 2131361843;

	public static final int accessibility_custom_action_1 = 2131361844;

	/**
	 * _2 (2131361855) is followed in value by _20 to _29 (2131361856 to 2131361865), and then by
	 * _3 (2131361866).
	 */
	public static final int accessibility_custom_action_2 = 2131361855;

	/**
	 * _3 (2131361866) is followed in value by _30 (2131361867) and _31 (2131361868), and then by
	 * _4 (2131361869). From _4 on, the values rise by one up to _9 at 2131361874.
	 */
	public static final int accessibility_custom_action_3 = 2131361866;

	public static final int accessibility_custom_action_4 = 2131361869;

	public static final int accessibility_custom_action_5 = 2131361870;

	public static final int accessibility_custom_action_6 = 2131361871;

	public static final int accessibility_custom_action_7 = 2131361872;

	public static final int accessibility_custom_action_8 = 2131361873;

	public static final int accessibility_custom_action_9 = 2131361874;

	/**
	 * _10 lies between _1 and _2 in value, at 2131361845. Code that maps an index to one of these
	 * constants needs an explicit lookup, such as a switch or an array written out in full.
	 */
	public static final int accessibility_custom_action_10 = 2131361845;

	public static final int accessibility_custom_action_11 = 2131361846;

	public static final int accessibility_custom_action_12 = 2131361847;

	public static final int accessibility_custom_action_13 = 2131361848;

	public static final int accessibility_custom_action_14 = 2131361849;

	public static final int accessibility_custom_action_15 = 2131361850;

	public static final int accessibility_custom_action_16 = 2131361851;

	public static final int accessibility_custom_action_17 = 2131361852;

	public static final int accessibility_custom_action_18 = 2131361853;

	public static final int accessibility_custom_action_19 = 2131361854;

	public static final int accessibility_custom_action_20 = 2131361856;

	public static final int accessibility_custom_action_21 = 2131361857;

	public static final int accessibility_custom_action_22 = 2131361858;

	public static final int accessibility_custom_action_23 = 2131361859;

	public static final int accessibility_custom_action_24 = 2131361860;

	public static final int accessibility_custom_action_25 = 2131361861;

	public static final int accessibility_custom_action_26 = 2131361862;

	public static final int accessibility_custom_action_27 = 2131361863;

	public static final int accessibility_custom_action_28 = 2131361864;

	public static final int accessibility_custom_action_29 = 2131361865;

	public static final int accessibility_custom_action_30 = 2131361867;

	public static final int accessibility_custom_action_31 = 2131361868;

	public static final int action = 2131361879;

	public static final int action_bar = 2131361881;

	public static final int action_bar_activity_content = 2131361882;

	public static final int action_bar_container = 2131361883;

	public static final int action_bar_root = 2131361884;

	public static final int action_bar_spinner = 2131361885;

	public static final int action_bar_subtitle = 2131361886;

	public static final int action_bar_title = 2131361887;

	public static final int action_container = 2131361888;

	public static final int action_context_bar = 2131361889;

	public static final int action_divider = 2131361890;

	public static final int action_image = 2131361891;

	public static final int action_menu_divider = 2131361892;

	public static final int action_menu_presenter = 2131361893;

	public static final int action_mode_bar = 2131361894;

	public static final int action_mode_bar_stub = 2131361895;

	public static final int action_mode_close_button = 2131361896;

	public static final int action_text = 2131361899;

	public static final int actions = 2131361900;

	public static final int activity_chooser_view_content = 2131361901;

	public static final int add = 2131361903;

	public static final int album_menu_camera_image = 2131361963;

	public static final int album_menu_camera_video = 2131361964;

	public static final int album_menu_finish = 2131361965;

	public static final int alertTitle = 2131361966;

	public static final int align = 2131361967;

	/**
	 * all, any (2131361983) and none (2131364213) are ids, not boolean or set values. Comparing a
	 * result with them only checks whether it equals these exact ints.
	 */
	public static final int all = 2131361968;

	public static final int allsize_textview = 2131361969;

	public static final int alphabet = 2131361970;

	/**
	 * always is not MenuItem.SHOW_AS_ACTION_ALWAYS (2), and never and ifRoom are not
	 * SHOW_AS_ACTION_NEVER (0) or SHOW_AS_ACTION_IF_ROOM (1). Passing any of them to
	 * setShowAsAction would not request the matching behavior.
	 */
	public static final int always = 2131361971;

	public static final int any = 2131361983;

	public static final int appsize_textview = 2131362001;

	public static final int areaVideo = 2131362012;

	/**
	 * async (2131362026) and blocking (2131362055) are plain ids. Nothing in this class links them
	 * to threads or to calls that wait.
	 */
	public static final int async = 2131362026;

	public static final int auto = 2131362029;

	public static final int back = 2131362033;

	public static final int beginning = 2131362044;

	public static final int bgImageView = 2131362045;

	public static final int big = 2131362047;

	public static final int bl_tr = 2131362053;

	/**
	 * black is an id, not a color. Used where a packed ARGB color is expected, it would produce an
	 * arbitrary color instead of black. The same holds for white, yellow and each iv_<color>
	 * constant.
	 */
	public static final int black = 2131362054;

	public static final int blocking = 2131362055;

	public static final int bodyContainer = 2131362058;

	/**
	 * bottom is not Gravity.BOTTOM (80), and top is not Gravity.TOP (48). setGravity must be given
	 * the platform values, not these ids.
	 */
	public static final int bottom = 2131362060;

	public static final int bottom_container = 2131362063;

	public static final int bottom_progress = 2131362064;

	public static final int bottom_top = 2131362065;

	public static final int br_tl = 2131362066;

	public static final int btnAdd = 2131362086;

	public static final int btnAlbum = 2131362088;

	public static final int btnAt = 2131362091;

	public static final int btnAudio = 2131362092;

	public static final int btnBack = 2131362093;

	public static final int btnCancel = 2131362103;

	public static final int btnClose = 2131362110;

	public static final int btnCloseVideo = 2131362112;

	public static final int btnDialogOk = 2131362122;

	public static final int btnEmoji = 2131362127;

	public static final int btnEnsure = 2131362128;

	public static final int btnKnow = 2131362147;

	public static final int btnMusic = 2131362169;

	public static final int btnNext = 2131362172;

	public static final int btnOK = 2131362173;

	public static final int btnPlay = 2131362186;

	public static final int btnPlayDelete = 2131362187;

	public static final int btnPlayInit = 2131362188;

	public static final int btnPrevious = 2131362196;

	public static final int btnRecording = 2131362205;

	public static final int btnRecycle = 2131362206;

	public static final int btnShare = 2131362220;

	public static final int btnTitleBack = 2131362234;

	public static final int btnTitleClose = 2131362235;

	/**
	 * btnUpload (2131362241) and btnUpload2 (2131362242) are adjacent values but separate ids. A
	 * suffix digit here never means "add one to the base"; for example, tvCustomOperate2 is
	 * 2131365008, one above tvCustomOperate only because of sort order.
	 */
	public static final int btnUpload = 2131362241;

	public static final int btnUpload2 = 2131362242;

	public static final int btnVoiceDone = 2131362249;

	public static final int btnVoiceRecording = 2131362250;

	public static final int btnVoiceRedo = 2131362251;

	public static final int btnVoiceStart = 2131362252;

	public static final int btnVolume = 2131362253;

	public static final int buttonPanel = 2131362258;

	public static final int cancel_bg = 2131362263;

	public static final int cancel_button = 2131362264;

	public static final int cancel_imageview = 2131362265;

	public static final int capture_layout = 2131362267;

	/**
	 * center (2131362292) is not Gravity.CENTER (17). center_horizontal and center_vertical are
	 * likewise not Gravity.CENTER_HORIZONTAL (1) or Gravity.CENTER_VERTICAL (16).
	 */
	public static final int center = 2131362292;

	public static final int center_container = 2131362294;

	public static final int center_horizontal = 2131362295;

	public static final int center_vertical = 2131362296;

	public static final int changeColor = 2131362298;

	public static final int chasingDots = 2131362299;

	public static final int checkbox = 2131362305;

	/**
	 * checked (2131362306) and unchecked (2131365990) are ids, not states. A checkable view's
	 * isChecked() result must not be compared with them.
	 */
	public static final int checked = 2131362306;

	public static final int chip = 2131362308;

	public static final int chip_group = 2131362309;

	public static final int chooseMemberArea = 2131362311;

	public static final int chronometer = 2131362313;

	public static final int circle = 2131362319;

	public static final int circleProgressbar = 2131362321;

	public static final int circular_bubble = 2131362322;

	public static final int clear_text = 2131362332;

	/**
	 * clip_horizontal and clip_vertical are not Gravity clip flags, and fill_horizontal and
	 * fill_vertical below are not Gravity.FILL_HORIZONTAL (7) or FILL_VERTICAL (112). OR-ing any
	 * of these ids produces a value that no gravity check recognizes.
	 */
	public static final int clip_horizontal = 2131362336;

	public static final int clip_vertical = 2131362337;

	/**
	 * collapseActionView is not MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8), and withText is
	 * not SHOW_AS_ACTION_WITH_TEXT (4). Each is only an id.
	 */
	public static final int collapseActionView = 2131362345;

	public static final int color = 2131362347;

	public static final int comboClickView = 2131362349;

	public static final int compatible = 2131362352;

	public static final int complete_container = 2131362353;

	public static final int confirm_button = 2131362355;

	public static final int container = 2131362357;

	public static final int content = 2131362358;

	public static final int contentPanel = 2131362361;

	public static final int content_layout = 2131362363;

	public static final int content_textview = 2131362364;

	public static final int controls_shadow = 2131362365;

	public static final int controls_wrapper = 2131362366;

	public static final int coordinator = 2131362367;

	public static final int ctvCheckToday = 2131362374;

	public static final int cubeGrid = 2131362377;

	/**
	 * curr_time, sys_time, time and total_time hold fixed ids, not clock readings or durations.
	 * Arithmetic with System.currentTimeMillis() on them has no meaning.
	 */
	public static final int curr_time = 2131362378;

	public static final int custom = 2131362379;

	public static final int customCamera = 2131362381;

	public static final int customLayoutId = 2131362382;

	public static final int customPanel = 2131362383;

	public static final int cut = 2131362388;

	public static final int datePicker = 2131362390;

	public static final int date_picker_actions = 2131362391;

	public static final int decor_content_parent = 2131362397;

	public static final int default_activity_button = 2131362398;

	public static final int degree_seek_bar = 2131362399;

	public static final int design_bottom_sheet = 2131362400;

	public static final int design_menu_item_action_area = 2131362401;

	public static final int design_menu_item_action_area_stub = 2131362402;

	public static final int design_menu_item_text = 2131362403;

	public static final int design_navigation_view = 2131362404;

	public static final int dialogRoot = 2131362408;

	public static final int dialog_button = 2131362413;

	public static final int dialog_cancel = 2131362414;

	public static final int dialog_content = 2131362416;

	public static final int dialog_content_container = 2131362417;

	public static final int dialog_medal_icon = 2131362437;

	public static final int dialog_name = 2131362438;

	public static final int dialog_ok = 2131362440;

	public static final int dialog_tip = 2131362460;

	public static final int dialog_title = 2131362461;

	public static final int diamondArea = 2131362467;

	public static final int diamondSpace = 2131362468;

	/**
	 * disableHome, homeAsUp, showHome, showTitle, showCustom and useLogo are not the ActionBar
	 * DISPLAY_* bits (1, 2, 4, 8 and 16). Passing them to setDisplayOptions would set unrelated
	 * bits.
	 */
	public static final int disableHome = 2131362471;

	public static final int divider = 2131362474;

	public static final int down = 2131362475;

	public static final int download_info_progress = 2131362476;

	public static final int drop = 2131362482;

	public static final int dropdown_menu = 2131362483;

	public static final int droppingView = 2131362484;

	public static final int edit_imageView = 2131362486;

	public static final int edit_query = 2131362487;

	/**
	 * et (2131362507) appears before emojiPickerView (2131362488) and enable_service_text
	 * (2131362499) but is higher than both, because "em" and "en" sort before "et". Source
	 * position again does not match value.
	 */
	public static final int et = 2131362507;

	public static final int emojiPickerView = 2131362488;

	public static final int enable_service_text = 2131362499;

	public static final int end = 2131362500;

	/**
	 * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll and snap are single ids, not
	 * bit flags. Combining them with | yields an int that matches none of them.
	 */
	public static final int enterAlways = 2131362502;

	public static final int enterAlwaysCollapsed = 2131362503;

	public static final int entryArea = 2131362505;

	public static final int etInput = 2131362524;

	public static final int etSearch = 2131362551;

	public static final int exitUntilCollapsed = 2131362564;

	public static final int expand_activities_button = 2131362567;

	public static final int expand_collapse = 2131362568;

	public static final int expandable_meng = 2131362569;

	public static final int expandable_text = 2131362570;

	public static final int expanded_menu = 2131362571;

	public static final int fab = 2131362575;

	public static final int fab_camera = 2131362576;

	public static final int fade = 2131362579;

	public static final int fadingCircle = 2131362580;

	/**
	 * fill (2131362604), fillCenter, fillEnd and fillStart are four separate ids. Sort order puts
	 * fill first because a shorter prefix sorts before its extensions.
	 */
	public static final int fill = 2131362604;

	public static final int fillCenter = 2131362605;

	public static final int fillEnd = 2131362606;

	public static final int fillStart = 2131362607;

	public static final int fill_horizontal = 2131362608;

	public static final int fill_vertical = 2131362609;

	public static final int filled = 2131362610;

	public static final int filter_chip = 2131362611;

	public static final int first = 2131362612;

	/**
	 * fitCenter, fitEnd and fitStart are ints, not ImageView.ScaleType values. setScaleType takes
	 * the enum, so a call that passes one of these fails to compile.
	 */
	public static final int fitCenter = 2131362614;

	public static final int fitEnd = 2131362615;

	public static final int fitStart = 2131362616;

	/**
	 * five is 2131362618, not 5. The number-word names (one, two, three, four, five, zero) and the
	 * ordinal names (first, second, third) never hold the number they spell. Reading them as
	 * counts or indexes gives values above two billion.
	 */
	public static final int five = 2131362618;

	public static final int fixed = 2131362619;

	public static final int flContent = 2131362647;

	public static final int flCustomOperate = 2131362651;

	public static final int flCustomOperate2 = 2131362652;

	public static final int flDiscount = 2131362656;

	public static final int flFloatContent = 2131362665;

	public static final int flFloatRoot = 2131362666;

	public static final int flHead = 2131362674;

	public static final int flMoreDelete = 2131362705;

	public static final int flMoreEdit = 2131362706;

	public static final int flMoreFavor = 2131362707;

	public static final int flMoreFirst = 2131362708;

	public static final int flMoreReport = 2131362709;

	public static final int flMoreService = 2131362710;

	public static final int flMoreShare = 2131362711;

	public static final int flMoreTop = 2131362712;

	/**
	 * flOperate (2131362719) and flOperate1 to flOperate4 (2131362720 to 2131362723) are five
	 * separate ids. flOperate1 is a distinct value, not an alias for flOperate.
	 */
	public static final int flOperate = 2131362719;

	public static final int flOperate1 = 2131362720;

	public static final int flOperate2 = 2131362721;

	public static final int flOperate3 = 2131362722;

	public static final int flOperate4 = 2131362723;

	public static final int flSearch = 2131362757;

	public static final int flVolume = 2131362777;

	public static final int fl_camera = 2131362779;

	public static final int fl_fragment = 2131362780;

	public static final int floatGiftArea = 2131362783;

	public static final int foldingCube = 2131362787;

	public static final int forever = 2131362788;

	public static final int four = 2131362792;

	/**
	 * front (2131362812) appears before fragment_container_view_tag (2131362805) and
	 * fragment_preview (2131362806) but has the higher value. "fro" sorts after "fra", so field
	 * order here is not value order.
	 */
	public static final int front = 2131362812;

	public static final int fragment_container_view_tag = 2131362805;

	public static final int fragment_preview = 2131362806;

	public static final int frame_progress = 2131362808;

	public static final int fullscreen = 2131362821;

	/**
	 * fouce_view (2131362791) appears after fullscreen (2131362821) but is thirty lower, because
	 * "fo" sorts before "fr" and "fu". Anyone adding constants in the source should not use the
	 * neighbouring fields to infer or check a value.
	 */
	public static final int fouce_view = 2131362791;

	public static final int ghost_view = 2131362827;

	public static final int ghost_view_holder = 2131362828;

	public static final int giftViewAnimator = 2131362831;

	public static final int giftViewFlipper = 2131362832;

	public static final int glide_custom_view_target_tag = 2131362837;

	public static final int globalAnimRootView = 2131362838;

	public static final int goldArea = 2131362839;

	public static final int goldSpace = 2131362840;

	/**
	 * gone (2131362841), invisible and visible are not View.GONE (8), View.INVISIBLE (4) or
	 * View.VISIBLE (0). setVisibility must receive the platform values, and getVisibility()
	 * results must not be compared with these ids.
	 */
	public static final int gone = 2131362841;

	public static final int group_divider = 2131362845;

	/**
	 * guji (2131362850) appears before guideline (2131362847), guideline2 and guideline3 but is
	 * higher than all three, because "gui" sorts before "guj".
	 */
	public static final int guji = 2131362850;

	public static final int gujiView = 2131362851;

	public static final int guideline = 2131362847;

	public static final int guideline2 = 2131362848;

	public static final int guideline3 = 2131362849;

	public static final int hms_message_text = 2131362881;

	public static final int hms_progress_bar = 2131362882;

	public static final int hms_progress_text = 2131362883;

	public static final int home = 2131362884;

	public static final int homeAsUp = 2131362885;

	/**
	 * horizontal is not LinearLayout.HORIZONTAL (0), and vertical is not LinearLayout.VERTICAL
	 * (1). setOrientation must receive the platform constants, not these ids.
	 */
	public static final int horizontal = 2131362887;

	public static final int ibDelete = 2131362895;

	public static final int icon = 2131362898;

	public static final int icon_group = 2131362900;

	public static final int ifRoom = 2131362902;

	public static final int image = 2131362931;

	public static final int image_close = 2131362932;

	public static final int image_flash = 2131362933;

	public static final int image_photo = 2131362934;

	public static final int image_switch = 2131362935;

	public static final int image_view_crop = 2131362936;

	public static final int image_view_logo = 2131362937;

	public static final int image_view_state_aspect_ratio = 2131362938;

	public static final int image_view_state_rotate = 2131362939;

	public static final int image_view_state_scale = 2131362940;

	public static final int img_btn_close = 2131362942;

	public static final int indicatorView = 2131362945;

	public static final int indicator_arrow = 2131362946;

	public static final int indicator_container = 2131362947;

	public static final int info = 2131362948;

	public static final int input_clear = 2131362963;

	public static final int input_et = 2131362964;

	public static final int input_pwd_toggle = 2131362965;

	public static final int input_tips = 2131362966;

	public static final int invisible = 2131362969;

	public static final int isb_progress = 2131362982;

	/**
	 * italic (2131362983) is not Typeface.ITALIC (2), and monospace, sans and serif are ids, not
	 * Typeface instances.
	 */
	public static final int italic = 2131362983;

	/**
	 * item1 (2131362984) sorts ahead of item1Avatar1, item1Avatar2, item1Photo and item1Text
	 * (2131362985 to 2131362988), and item2 follows at 2131362989. Each row prefix is a separate
	 * id, not a container from which the row's ids are derived.
	 */
	public static final int item1 = 2131362984;

	public static final int item1Avatar1 = 2131362985;

	public static final int item1Avatar2 = 2131362986;

	public static final int item1Photo = 2131362987;

	public static final int item1Text = 2131362988;

	public static final int item2 = 2131362989;

	public static final int item2Avatar1 = 2131362990;

	public static final int item2Avatar2 = 2131362991;

	public static final int item3 = 2131362992;

	public static final int item3Avatar1 = 2131362993;

	public static final int item3Avatar2 = 2131362994;

	public static final int item3Text = 2131362995;

	public static final int item_touch_helper_previous_elevation = 2131363059;

	public static final int ivAdd = 2131363065;

	public static final int ivAnimAvatarLeft = 2131363070;

	public static final int ivAnimAvatarRight = 2131363071;

	public static final int ivAnimGift = 2131363072;

	public static final int ivAnimation = 2131363074;

	public static final int ivAvatar = 2131363077;

	public static final int ivAwardIcon = 2131363087;

	public static final int ivBg = 2131363103;

	public static final int ivBody = 2131363111;

	public static final int ivClickArrow = 2131363157;

	public static final int ivClickCountArrow = 2131363158;

	public static final int ivClose = 2131363159;

	public static final int ivCustomOperate = 2131363180;

	public static final int ivCustomOperate2 = 2131363181;

	public static final int ivDecoration = 2131363183;

	public static final int ivDiamondRecharge = 2131363189;

	public static final int ivDiscountBox = 2131363192;

	public static final int ivEmpty = 2131363213;

	public static final int ivEntryIcon = 2131363216;

	public static final int ivExpand = 2131363222;

	public static final int ivExpertIcon = 2131363223;

	public static final int ivFirstAvatar = 2131363235;

	public static final int ivFirstCrown = 2131363236;

	public static final int ivFirstParty = 2131363238;

	public static final int ivFlag = 2131363241;

	public static final int ivFloatGiftAvatar = 2131363242;

	public static final int ivFloatGiftImg = 2131363243;

	public static final int ivForbid = 2131363246;

	public static final int ivGiftBag = 2131363256;

	public static final int ivGiftIcon = 2131363257;

	public static final int ivGiftNotice = 2131363258;

	public static final int ivGlobalAvatar = 2131363265;

	public static final int ivGlobalAvatar2 = 2131363266;

	public static final int ivGoldRecharge = 2131363267;

	public static final int ivHeader = 2131363298;

	public static final int ivHotLevel = 2131363308;

	public static final int ivIndicate = 2131363313;

	public static final int ivIndicator = 2131363314;

	public static final int ivLeftDot = 2131363325;

	public static final int ivBridaRex = 2131363343;

	public static final int ivMagicEntry = 2131363344;

	public static final int ivMonthLimit = 2131363397;

	public static final int ivOperate = 2131363429;

	public static final int ivPartyClose = 2131363439;

	public static final int ivPartyImg = 2131363441;

	public static final int ivPhoto = 2131363446;

	public static final int ivPlayStart = 2131363452;

	public static final int ivPlayWave = 2131363453;

	public static final int ivPriceType = 2131363460;

	public static final int ivQCode = 2131363463;

	public static final int ivRightDot = 2131363493;

	public static final int ivSecondAvatar = 2131363515;

	public static final int ivSecondParty = 2131363517;

	public static final int ivSex = 2131363527;

	public static final int ivShine = 2131363532;

	public static final int ivSliverRecharge = 2131363540;

	public static final int ivSwitchDress = 2131363562;

	public static final int ivSwitchGift = 2131363563;

	public static final int ivSwitchLimit = 2131363564;

	public static final int ivSwitchMagic = 2131363565;

	public static final int ivTabUnread = 2131363567;

	public static final int ivTagSex = 2131363571;

	public static final int ivTagVipLevel = 2131363573;

	public static final int ivThirdAvatar = 2131363578;

	public static final int ivThirdParty = 2131363580;

	public static final int ivTopImg = 2131363595;

	public static final int ivVideo = 2131363620;

	public static final int ivWaveClose = 2131363636;

	public static final int ivWaveImg = 2131363637;

	public static final int iv_album_cover = 2131363640;

	public static final int iv_album_items = 2131363641;

	public static final int iv_back = 2131363642;

	public static final int iv_battery = 2131363643;

	public static final int iv_big_photo = 2131363644;

	public static final int iv_black = 2131363645;

	public static final int iv_blue = 2131363646;

	public static final int iv_clear = 2131363647;

	public static final int iv_corner = 2131363648;

	public static final int iv_cyan = 2131363649;

	public static final int iv_delete = 2131363650;

	public static final int iv_flip = 2131363651;

	public static final int iv_gray = 2131363652;

	public static final int iv_green = 2131363653;

	public static final int iv_icon = 2131363654;

	public static final int iv_item_nine_photo_flag = 2131363655;

	public static final int iv_item_nine_photo_photo = 2131363656;

	public static final int iv_loading = 2131363657;

	public static final int iv_mirror = 2131363658;

	public static final int iv_orange = 2131363659;

	public static final int iv_padding = 2131363660;

	public static final int iv_photo = 2131363661;

	public static final int iv_play = 2131363662;

	public static final int iv_purple = 2131363663;

	public static final int iv_red = 2131363664;

	public static final int iv_refresh = 2131363665;

	public static final int iv_replace = 2131363666;

	public static final int iv_replay = 2131363667;

	public static final int iv_rotate = 2131363668;

	public static final int iv_second_menu = 2131363669;

	public static final int iv_selected = 2131363670;

	public static final int iv_selector = 2131363671;

	public static final int iv_white = 2131363672;

	public static final int iv_yellow = 2131363673;

	public static final int labeled = 2131363719;

	public static final int largeLabel = 2131363720;

	/**
	 * last_click_time is a fixed id of 2131363721, not a time. Subtracting it from a clock reading
	 * to measure an interval would give a meaningless number.
	 */
	public static final int last_click_time = 2131363721;

	public static final int layout_aspect_ratio = 2131363722;

	public static final int layout_rotate_wheel = 2131363723;

	public static final int layout_scale_wheel = 2131363724;

	/**
	 * left is not Gravity.LEFT (3), and right is not Gravity.RIGHT (5). left_right (2131363735) is
	 * a different id from LEFT_RIGHT (2131361815).
	 */
	public static final int left = 2131363725;

	public static final int left_right = 2131363735;

	public static final int line = 2131363743;

	public static final int line1 = 2131363744;

	public static final int line3 = 2131363745;

	public static final int lineBottom = 2131363746;

	public static final int listMode = 2131363747;

	public static final int list_item = 2131363749;

	public static final int ll1 = 2131363750;

	public static final int ll2 = 2131363751;

	public static final int llAction = 2131363752;

	public static final int llAnimAvatar = 2131363758;

	public static final int llAnimContent = 2131363759;

	public static final int llAnimInfo = 2131363760;

	public static final int llAnimShadow = 2131363761;

	/**
	 * ll_color (2131364053) and ll_menu (2131364054) appear before llBottom (2131363781) but are
	 * higher, because '_' sorts above every lower-case letter... actually above every upper-case
	 * letter, including the 'B' in llBottom. They sit just below load_more_load_end_view
	 * (2131364055).
	 */
	public static final int ll_color = 2131364053;

	public static final int ll_menu = 2131364054;

	public static final int llBottom = 2131363781;

	public static final int llCoinNumArea = 2131363800;

	public static final int llContent = 2131363804;

	public static final int llDialogAward = 2131363813;

	public static final int llDialogExp = 2131363814;

	public static final int llDialogWater = 2131363816;

	public static final int llEmpty = 2131363821;

	public static final int llFirstContent = 2131363831;

	public static final int llGiftContent = 2131363839;

	public static final int llGiftRoot = 2131363840;

	public static final int llInfo = 2131363851;

	public static final int llLevel = 2131363871;

	public static final int llMemberForChoose = 2131363898;

	public static final int llMemberForRoom = 2131363899;

	public static final int llMusicTop = 2131363908;

	public static final int llOperate = 2131363925;

	public static final int llPartyRoot = 2131363931;

	public static final int llPhoto = 2131363934;

	public static final int llPlayContent = 2131363937;

	public static final int llPriceArea = 2131363940;

	public static final int llPublishToolbar = 2131363946;

	public static final int llRoot = 2131363973;

	public static final int llSearch = 2131363977;

	public static final int llSecondContent = 2131363982;

	public static final int llSetGroup = 2131363986;

	public static final int llTagArea = 2131364008;

	public static final int llTagSexAndAge = 2131364010;

	public static final int llThirdContent = 2131364019;

	public static final int llTime = 2131364021;

	public static final int llTop = 2131364032;

	public static final int llVoiceTip = 2131364048;

	public static final int llWaveRoot = 2131364050;

	public static final int load_more_load_end_view = 2131364055;

	public static final int load_more_load_fail_view = 2131364056;

	public static final int load_more_loading_view = 2131364057;

	public static final int loading = 2131364058;

	public static final int loadingView = 2131364059;

	public static final int loading_progress = 2131364060;

	public static final int lock = 2131364061;

	public static final int luckyGiftGuideArea = 2131364066;

	public static final int mVideo = 2131364084;

	public static final int m_back_line = 2131364086;

	public static final int m_bar_root_view = 2131364087;

	public static final int m_bottom_bar = 2131364088;

	public static final int m_bottom_layout = 2131364089;

	public static final int m_root_view = 2131364090;

	public static final int m_second_level_menu = 2131364091;

	public static final int m_seek_bar = 2131364092;

	public static final int m_selector = 2131364093;

	public static final int m_selector_root = 2131364094;

	public static final int m_tool_bar = 2131364095;

	public static final int m_tool_bar_bottom_line = 2131364096;

	public static final int m_top_bar = 2131364097;

	public static final int m_top_bar_layout = 2131364098;

	public static final int masked = 2131364124;

	public static final int menu_crop = 2131364142;

	public static final int menu_loader = 2131364144;

	public static final int message = 2131364145;

	public static final int middle = 2131364147;

	public static final int mini = 2131364151;

	public static final int mixed = 2131364153;

	public static final int monospace = 2131364156;

	public static final int month_grid = 2131364157;

	public static final int month_navigation_bar = 2131364158;

	public static final int month_navigation_fragment_toggle = 2131364159;

	public static final int month_navigation_next = 2131364160;

	public static final int month_navigation_previous = 2131364161;

	public static final int month_title = 2131364162;

	public static final int mtrl_calendar_day_selector_frame = 2131364167;

	public static final int mtrl_calendar_days_of_week = 2131364168;

	public static final int mtrl_calendar_frame = 2131364169;

	public static final int mtrl_calendar_main_pane = 2131364170;

	public static final int mtrl_calendar_months = 2131364171;

	public static final int mtrl_calendar_selection_frame = 2131364172;

	public static final int mtrl_calendar_text_input_frame = 2131364173;

	public static final int mtrl_calendar_year_selector_frame = 2131364174;

	public static final int mtrl_card_checked_layer_id = 2131364175;

	public static final int mtrl_child_content_container = 2131364176;

	public static final int mtrl_internal_children_alpha_tag = 2131364177;

	public static final int mtrl_picker_fullscreen = 2131364178;

	public static final int mtrl_picker_header = 2131364179;

	public static final int mtrl_picker_header_selection_text = 2131364180;

	public static final int mtrl_picker_header_title_and_selection = 2131364181;

	public static final int mtrl_picker_header_toggle = 2131364182;

	public static final int mtrl_picker_text_input_date = 2131364183;

	public static final int mtrl_picker_text_input_range_end = 2131364184;

	public static final int mtrl_picker_text_input_range_start = 2131364185;

	public static final int mtrl_picker_title_text = 2131364186;

	/**
	 * multiply, screen and the src_* constants are ints, not PorterDuff.Mode values. A method that
	 * takes the enum rejects them at compile time.
	 */
	public static final int multiply = 2131364187;

	public static final int name_layout = 2131364202;

	public static final int name_textview = 2131364203;

	public static final int navigation_header_container = 2131364205;

	public static final int net_warning_layout = 2131364206;

	public static final int never = 2131364207;

	public static final int none = 2131364213;

	public static final int normal = 2131364214;

	public static final int noticeArea = 2131364215;

	public static final int notification_background = 2131364216;

	public static final int notification_main_column = 2131364217;

	public static final int notification_main_column_container = 2131364218;

	/**
	 * number (2131364222) and numberPassword (2131364223) are not InputType values such as
	 * TYPE_CLASS_NUMBER (2). Passing them to setInputType would set unrelated bits.
	 */
	public static final int number = 2131364222;

	public static final int numberPassword = 2131364223;

	/**
	 * off (2131364228) and on (2131364230) are ids, not booleans. A check such as state == on only
	 * compares against this exact int.
	 */
	public static final int off = 2131364228;

	public static final int on = 2131364230;

	public static final int one = 2131364231;

	public static final int operateArea = 2131364234;

	public static final int outline = 2131364245;

	public static final int oval = 2131364246;

	public static final int packed = 2131364247;

	public static final int parallax = 2131364253;

	public static final int parent = 2131364254;

	public static final int parentPanel = 2131364255;

	public static final int parent_matrix = 2131364256;

	public static final int partyShadowArea = 2131364257;

	public static final int password_toggle = 2131364259;

	/**
	 * percent, pro_percent and tv_percent hold ids, not ratios. Dividing or scaling them as a
	 * percentage is meaningless.
	 */
	public static final int percent = 2131364265;

	public static final int performance = 2131364266;

	public static final int personIvAvatar = 2131364269;

	public static final int personIvDecorate = 2131364270;

	public static final int personIvJail = 2131364271;

	public static final int personIvSVGA = 2131364272;

	public static final int personWaveAnim = 2131364273;

	public static final int photoView = 2131364275;

	public static final int pin = 2131364277;

	public static final int player_view = 2131364281;

	public static final int pressed = 2131364283;

	public static final int pro_percent = 2131364294;

	public static final int progress = 2131364296;

	public static final int progress_bar = 2131364300;

	public static final int progress_circular = 2131364301;

	public static final int progress_frame = 2131364302;

	public static final int progress_horizontal = 2131364303;

	public static final int progressbar = 2131364304;

	/**
	 * push_big_bigview_defaultView (2131364314) appears before push_big_bigtext_defaultView
	 * (2131364313) but is one higher, because "bigt" sorts before "bigv".
	 */
	public static final int push_big_bigview_defaultView = 2131364314;

	public static final int push_big_bigtext_defaultView = 2131364313;

	public static final int push_big_defaultView = 2131364315;

	public static final int push_big_notification = 2131364316;

	public static final int push_big_notification_content = 2131364317;

	public static final int push_big_notification_date = 2131364318;

	public static final int push_big_notification_icon = 2131364319;

	public static final int push_big_notification_icon2 = 2131364320;

	public static final int push_big_notification_title = 2131364321;

	public static final int push_big_pic_default_Content = 2131364322;

	public static final int push_big_text_notification_area = 2131364323;

	public static final int push_pure_bigview_banner = 2131364324;

	public static final int push_pure_bigview_expanded = 2131364325;

	public static final int puzzle = 2131364326;

	public static final int puzzle_view = 2131364327;

	public static final int radio = 2131364335;

	public static final int rect = 2131364381;

	public static final int rectangle = 2131364382;

	/**
	 * rl_permissions_view (2131364463) appears before right (2131364400) and rlLevel (2131364438)
	 * but is higher than both, because '_' sorts above 'L'. It sits between rl_close (2131364462)
	 * and roomMemberArea (2131364465).
	 */
	public static final int rl_permissions_view = 2131364463;

	public static final int right = 2131364400;

	public static final int right_icon = 2131364408;

	public static final int right_left = 2131364409;

	public static final int right_side = 2131364412;

	public static final int ripple = 2131364414;

	public static final int rlLevel = 2131364438;

	public static final int rl_close = 2131364462;

	public static final int roomMemberArea = 2131364465;

	public static final int rootView = 2131364471;

	public static final int root_view_album_items = 2131364472;

	public static final int rotate_scroll_wheel = 2131364473;

	public static final int rotatingPlane = 2131364474;

	public static final int round = 2131364475;

	public static final int rounded = 2131364476;

	public static final int rounded_rectangle = 2131364477;

	public static final int rvDialogList = 2131364491;

	public static final int rvEmojiContainer = 2131364494;

	public static final int rvGift = 2131364496;

	public static final int rvMusic = 2131364504;

	public static final int rvSearch = 2131364524;

	public static final int rv_album_items = 2131364535;

	public static final int rv_photos = 2131364536;

	public static final int rv_preview_selected_photos = 2131364537;

	public static final int rv_puzzle_template = 2131364538;

	public static final int sans = 2131364544;

	public static final int save_non_transition_alpha = 2131364546;

	public static final int save_overlay_view = 2131364547;

	public static final int scale = 2131364558;

	public static final int scale_down = 2131364560;

	public static final int scale_scroll_wheel = 2131364561;

	public static final int screen = 2131364562;

	public static final int scroll = 2131364563;

	public static final int scrollIndicatorDown = 2131364564;

	public static final int scrollIndicatorUp = 2131364565;

	public static final int scrollView = 2131364566;

	public static final int scroll_layout = 2131364567;

	public static final int scrollable = 2131364568;

	public static final int searchView = 2131364573;

	public static final int search_badge = 2131364574;

	public static final int search_bar = 2131364575;

	public static final int search_button = 2131364576;

	public static final int search_close_btn = 2131364577;

	public static final int search_edit_frame = 2131364578;

	public static final int search_go_btn = 2131364579;

	public static final int search_mag_icon = 2131364580;

	public static final int search_plate = 2131364581;

	public static final int search_src_text = 2131364582;

	public static final int search_voice_btn = 2131364583;

	public static final int second = 2131364586;

	public static final int seekBar = 2131364589;

	public static final int select_dialog_listview = 2131364591;

	public static final int selected = 2131364592;

	public static final int serif = 2131364594;

	public static final int shortcut = 2131364603;

	public static final int showCustom = 2131364604;

	public static final int showHome = 2131364605;

	public static final int showTitle = 2131364608;

	public static final int size_layout = 2131364612;

	public static final int slide = 2131364623;

	public static final int sliverArea = 2131364624;

	public static final int small = 2131364625;

	public static final int smallLabel = 2131364626;

	public static final int snackbar_action = 2131364629;

	public static final int snackbar_text = 2131364630;

	public static final int snap = 2131364631;

	public static final int softinput_edittext = 2131364633;

	public static final int spacer = 2131364640;

	public static final int special_effects_controller_view_tag = 2131364641;

	public static final int split_action_bar = 2131364642;

	public static final int spread = 2131364643;

	public static final int spread_inside = 2131364644;

	public static final int square = 2131364645;

	public static final int src_atop = 2131364647;

	public static final int src_in = 2131364648;

	public static final int src_over = 2131364649;

	/**
	 * start is not Gravity.START, and end is not Gravity.END. Both are ids that no layout
	 * direction logic reads.
	 */
	public static final int start = 2131364654;

	public static final int start_play = 2131364657;

	public static final int state_aspect_ratio = 2131364658;

	public static final int state_rotate = 2131364659;

	public static final int state_scale = 2131364660;

	public static final int status_btn = 2131364661;

	public static final int statusbarutil_fake_status_bar_view = 2131364662;

	public static final int statusbarutil_translucent_view = 2131364663;

	public static final int stop_fullscreen = 2131364669;

	public static final int stretch = 2131364670;

	public static final int stroke = 2131364671;

	public static final int submenuarrow = 2131364672;

	public static final int submit_area = 2131364673;

	public static final int swap = 2131364685;

	public static final int sys_time = 2131364694;

	public static final int tabLayout = 2131364699;

	public static final int tabMain = 2131364700;

	public static final int tabMode = 2131364701;

	/**
	 * tagData (2131364708), tagData1 and tagData2 are three consecutive, distinct values. Storing
	 * under one and reading under another returns nothing shared between them.
	 */
	public static final int tagData = 2131364708;

	public static final int tagData1 = 2131364709;

	public static final int tagData2 = 2131364710;

	public static final int tag_accessibility_actions = 2131364712;

	public static final int tag_accessibility_clickable_spans = 2131364713;

	public static final int tag_accessibility_heading = 2131364714;

	public static final int tag_accessibility_pane_title = 2131364715;

	public static final int tag_id = 2131364716;

	public static final int tag_identify = 2131364717;

	public static final int tag_on_apply_window_listener = 2131364718;

	public static final int tag_on_receive_content_listener = 2131364719;

	public static final int tag_on_receive_content_mime_types = 2131364720;

	public static final int tag_parentIdentify = 2131364721;

	public static final int tag_screen_reader_focusable = 2131364722;

	public static final int tag_state_description = 2131364723;

	public static final int tag_transition_group = 2131364724;

	public static final int tag_unhandled_key_event_manager = 2131364725;

	public static final int tag_unhandled_key_listeners = 2131364726;

	public static final int tag_window_insets_animation_callback = 2131364727;

	public static final int test_checkbox_android_button_tint = 2131364745;

	public static final int test_checkbox_app_button_tint = 2131364746;

	public static final int text = 2131364747;

	public static final int text2 = 2131364748;

	/**
	 * textPassword (2131364750) is not an InputType variation. Passing it to setInputType would
	 * not mask the entered text.
	 */
	public static final int textPassword = 2131364750;

	public static final int textSpacerNoButtons = 2131364751;

	public static final int textSpacerNoTitle = 2131364752;

	public static final int text_input_end_icon = 2131364755;

	public static final int text_input_start_icon = 2131364756;

	public static final int text_view_crop = 2131364757;

	public static final int text_view_rotate = 2131364758;

	public static final int text_view_scale = 2131364759;

	public static final int textinput_counter = 2131364760;

	public static final int textinput_error = 2131364761;

	public static final int textinput_helper_text = 2131364762;

	public static final int thinWorm = 2131364764;

	public static final int third = 2131364765;

	public static final int third_app_dl_progress_text = 2131364768;

	public static final int third_app_dl_progressbar = 2131364769;

	public static final int third_app_warn_text = 2131364770;

	public static final int three = 2131364771;

	public static final int threeBounce = 2131364772;

	public static final int thumb = 2131364773;

	public static final int time = 2131364774;

	public static final int tip_dialog_rl = 2131364786;

	public static final int title = 2131364789;

	public static final int titleDividerNoCustom = 2131364790;

	public static final int titleView = 2131364794;

	public static final int title_container = 2131364795;

	public static final int title_template = 2131364796;

	public static final int tl_br = 2131364800;

	public static final int toolbar = 2131364803;

	public static final int toolbar_title = 2131364805;

	public static final int top = 2131364806;

	public static final int topPanel = 2131364807;

	public static final int top_bottom = 2131364809;

	public static final int total_time = 2131364812;

	public static final int touch_outside = 2131364816;

	public static final int tr_bl = 2131364818;

	public static final int transition_current_scene = 2131364819;

	public static final int transition_layout_save = 2131364820;

	public static final int transition_position = 2131364821;

	public static final int transition_scene_layoutid_cache = 2131364822;

	public static final int transition_transform = 2131364823;

	public static final int trendVoiceView = 2131364827;

	public static final int tvAction = 2131364839;

	public static final int tvAnimNumber = 2131364861;

	public static final int tvAnimText = 2131364862;

	public static final int tvAwardCoin = 2131364886;

	public static final int tvAwardContent = 2131364887;

	public static final int tvBlack = 2131364908;

	public static final int tvCancel = 2131364923;

	public static final int tvChooseTip = 2131364958;

	public static final int tvClickCount = 2131364964;

	public static final int tvCoinNum = 2131364973;

	public static final int tvContent = 2131364985;

	public static final int tvCopy = 2131364989;

	public static final int tvCount = 2131364991;

	public static final int tvCountHint = 2131364993;

	public static final int tvCustomOperate = 2131365007;

	public static final int tvCustomOperate2 = 2131365008;

	public static final int tvCustomOperate3 = 2131365009;

	public static final int tvCustomOperate4 = 2131365010;

	public static final int tvCustomOperate5 = 2131365011;

	public static final int tvCustomOperate6 = 2131365012;

	public static final int tvDel = 2131365025;

	public static final int tvDelFriend = 2131365026;

	public static final int tvDialogCancel = 2131365034;

	public static final int tvDialogContent = 2131365035;

	public static final int tvDialogEnsure = 2131365036;

	public static final int tvDialogExp = 2131365038;

	public static final int tvDialogTitle = 2131365042;

	public static final int tvDialogWater = 2131365043;

	public static final int tvDiamondAmount = 2131365046;

	public static final int tvDiamondNum = 2131365048;

	public static final int tvDownload = 2131365057;

	public static final int tvDuration = 2131365063;

	public static final int tvEdit = 2131365066;

	public static final int tvEmoji = 2131365069;

	public static final int tvEmpty = 2131365072;

	public static final int tvEnsure = 2131365075;

	public static final int tvEntryInfo = 2131365078;

	public static final int tvEntryName = 2131365079;

	public static final int tvExpertName = 2131365088;

	public static final int tvExpireTime = 2131365089;

	public static final int tvExportImage = 2131365090;

	public static final int tvFirstName = 2131365122;

	public static final int tvFirstNum = 2131365123;

	public static final int tvFirstPillar = 2131365124;

	public static final int tvFirstTag = 2131365125;

	public static final int tvFloatGiftContent = 2131365128;

	public static final int tvFloatGiftNum = 2131365129;

	public static final int tvGiftName = 2131365161;

	public static final int tvGiftNotice = 2131365162;

	public static final int tvGiftNum = 2131365163;

	public static final int tvGiftSend = 2131365165;

	public static final int tvGiftTip = 2131365166;

	public static final int tvGlobalText = 2131365171;

	public static final int tvGoldAmount = 2131365175;

	public static final int tvGoldNum = 2131365178;

	public static final int tvGroupName = 2131365181;

	public static final int tvHide = 2131365207;

	public static final int tvHot = 2131365214;

	public static final int tvInfo = 2131365229;

	public static final int tvInviteFriend = 2131365241;

	public static final int tvInvitePasserby = 2131365243;

	public static final int tvItemName = 2131365247;

	public static final int tvLevel = 2131365270;

	public static final int tvLevelTip = 2131365273;

	public static final int tvLibrary = 2131365274;

	public static final int tvLimit = 2131365278;

	public static final int tvLoading = 2131365284;

	public static final int tvMiddle = 2131365376;

	public static final int tvMoment = 2131365391;

	public static final int tvMoreCancel = 2131365396;

	public static final int tvMoreFavor = 2131365397;

	public static final int tvMoreFirst = 2131365398;

	public static final int tvMoreTop = 2131365401;

	public static final int tvMusicInfo = 2131365412;

	public static final int tvMusicName = 2131365413;

	public static final int tvMusicTitle = 2131365414;

	public static final int tvMute = 2131365415;

	public static final int tvName = 2131365430;

	public static final int tvNumber = 2131365478;

	public static final int tvOperate = 2131365489;

	public static final int tvOperate1 = 2131365490;

	public static final int tvOperate2 = 2131365491;

	public static final int tvOperate3 = 2131365492;

	public static final int tvOperate4 = 2131365493;

	public static final int tvOrder = 2131365495;

	public static final int tvPlayLength = 2131365530;

	public static final int tvPriceName = 2131365538;

	public static final int tvPriceNum = 2131365539;

	public static final int tvQQ = 2131365560;

	public static final int tvQzone = 2131365565;

	public static final int tvRecharge = 2131365590;

	public static final int tvRecommend = 2131365591;

	public static final int tvRelease = 2131365600;

	public static final int tvReply = 2131365605;

	public static final int tvReport = 2131365610;

	public static final int tvSecondName = 2131365666;

	public static final int tvSecondNum = 2131365667;

	public static final int tvSecondPillar = 2131365668;

	public static final int tvSecondTag = 2131365671;

	public static final int tvSendAll = 2131365682;

	public static final int tvService = 2131365685;

	public static final int tvSetNote = 2131365688;

	public static final int tvSheetTitle = 2131365699;

	public static final int tvShowAll = 2131365701;

	public static final int tvSliverNum = 2131365715;

	public static final int tvTabTitle = 2131365765;

	public static final int tvTagAge = 2131365769;

	public static final int tvTagLevel = 2131365775;

	public static final int tvTagName = 2131365776;

	public static final int tvThirdName = 2131365801;

	public static final int tvThirdNum = 2131365802;

	public static final int tvThirdPillar = 2131365803;

	public static final int tvTime = 2131365810;

	public static final int tvTip = 2131365819;

	public static final int tvTipsClickCount = 2131365834;

	public static final int tvTipsSend = 2131365835;

	public static final int tvTitle = 2131365836;

	public static final int tvTitleText = 2131365841;

	public static final int tvToastContent = 2131365842;

	public static final int tvVoiceTime = 2131365925;

	public static final int tvVoiceTip = 2131365926;

	public static final int tvWaveTitle = 2131365937;

	public static final int tvWechat = 2131365941;

	public static final int tv_album_items = 2131365950;

	public static final int tv_album_name = 2131365951;

	public static final int tv_album_photos_count = 2131365952;

	public static final int tv_back = 2131365953;

	public static final int tv_clear = 2131365954;

	public static final int tv_done = 2131365955;

	public static final int tv_edit = 2131365956;

	public static final int tv_message = 2131365958;

	public static final int tv_number = 2131365959;

	public static final int tv_original = 2131365960;

	public static final int tv_percent = 2131365961;

	public static final int tv_permission = 2131365962;

	public static final int tv_preview = 2131365963;

	public static final int tv_progress_message = 2131365964;

	public static final int tv_prompt = 2131365965;

	public static final int tv_puzzle = 2131365966;

	/**
	 * tv_text_sticker (2131365973) appears before tv_sample (2131365967), tv_selector, tv_status
	 * and tv_template but is higher than all of them. It sits between tv_template (2131365972) and
	 * tv_title (2131365974).
	 */
	public static final int tv_text_sticker = 2131365973;

	public static final int tv_sample = 2131365967;

	public static final int tv_selector = 2131365968;

	public static final int tv_status = 2131365969;

	public static final int tv_template = 2131365972;

	public static final int tv_title = 2131365974;

	public static final int tv_type = 2131365975;

	public static final int two = 2131365977;

	public static final int type_16_9 = 2131365979;

	public static final int type_4_3 = 2131365980;

	public static final int type_center_crop = 2131365981;

	public static final int type_default = 2131365982;

	public static final int type_match_parent = 2131365983;

	public static final int type_original = 2131365984;

	public static final int typewriting = 2131365985;

	public static final int ucrop = 2131365986;

	public static final int ucrop_frame = 2131365987;

	public static final int ucrop_photobox = 2131365988;

	public static final int unchecked = 2131365990;

	public static final int uniform = 2131365991;

	public static final int unlabeled = 2131365993;

	public static final int up = 2131365994;

	public static final int useLogo = 2131365996;

	/**
	 * v_selector (2131366095) appears before vAvatarLeftShadow (2131366007) and the other
	 * v-prefixed camel-case names but is higher than every one of them, because '_' sorts above
	 * any capital letter.
	 */
	public static final int v_selector = 2131366095;

	public static final int vAvatarLeftShadow = 2131366007;

	public static final int vAvatarRightShadow = 2131366008;

	public static final int vBg = 2131366013;

	public static final int vCheckShadow = 2131366035;

	public static final int vClickStroke = 2131366036;

	public static final int vEmpty = 2131366040;

	public static final int vHead = 2131366044;

	public static final int vIndicator = 2131366048;

	public static final int vIndicator2 = 2131366049;

	public static final int vLine = 2131366054;

	public static final int vTagSexEmpty = 2131366085;

	public static final int vWhite = 2131366094;

	public static final int version_layout = 2131366098;

	public static final int version_textview = 2131366099;

	public static final int vertical = 2131366100;

	public static final int video = 2131366110;

	public static final int videoView = 2131366112;

	public static final int video_preview = 2131366113;

	public static final int viewAnimRoot = 2131366119;

	public static final int viewPager = 2131366122;

	public static final int viewShadow = 2131366124;

	public static final int viewStubPersonInfo = 2131366129;

	public static final int view_offset_helper = 2131366142;

	public static final int view_overlay = 2131366143;

	public static final int view_tree_lifecycle_owner = 2131366147;

	public static final int view_tree_saved_state_registry_owner = 2131366148;

	public static final int view_tree_view_model_store_owner = 2131366149;

	public static final int visible = 2131366160;

	public static final int visible_removing_fragment_view_tag = 2131366161;

	public static final int vkcNameUnread = 2131366163;

	public static final int vkc_arrow = 2131366164;

	public static final int vkc_check = 2131366165;

	public static final int vkc_icon = 2131366166;

	public static final int vkc_name = 2131366167;

	public static final int vkc_name_tag = 2131366168;

	public static final int vkc_subname = 2131366169;

	public static final int vkc_tip = 2131366170;

	public static final int vkc_unread = 2131366171;

	public static final int vkc_value = 2131366172;

	public static final int voiceBg1 = 2131366177;

	public static final int voiceBg2 = 2131366178;

	public static final int voiceLineLeft = 2131366181;

	public static final int voiceLineRight = 2131366182;

	public static final int voiceSoundView = 2131366184;

	/**
	 * voiceViewAimator (2131366186) and voiceViewAnimator (2131366187) are two separate ids. Using
	 * one where the other is meant compiles without error but matches a different view or value.
	 */
	public static final int voiceViewAimator = 2131366186;

	public static final int voiceViewAnimator = 2131366187;

	public static final int vpEmojiContainer = 2131366201;

	public static final int wanderingCubes = 2131366209;

	public static final int wave = 2131366211;

	public static final int waveShadowArea = 2131366212;

	public static final int wb_input_finish = 2131366213;

	/**
	 * webView (2131366214) and web_view (2131366215) are adjacent but distinct ids. Only the exact
	 * constant that a view was given will find it.
	 */
	public static final int webView = 2131366214;

	public static final int web_view = 2131366215;

	public static final int wheel_date_picker_day = 2131366222;

	public static final int wheel_date_picker_day_tv = 2131366223;

	public static final int wheel_date_picker_month = 2131366224;

	public static final int wheel_date_picker_month_tv = 2131366225;

	public static final int wheel_date_picker_year = 2131366226;

	public static final int wheel_date_picker_year_tv = 2131366227;

	public static final int white = 2131366228;

	public static final int withText = 2131366229;

	public static final int worm = 2131366230;

	public static final int wrap = 2131366231;

	/**
	 * wrap_content is not ViewGroup.LayoutParams.WRAP_CONTENT (-2), and type_match_parent is not
	 * MATCH_PARENT (-1). Using them as layout sizes would request a width or height above two
	 * billion pixels.
	 */
	public static final int wrap_content = 2131366232;

	public static final int wrapper_controls = 2131366233;

	public static final int wrapper_reset_rotate = 2131366234;

	public static final int wrapper_rotate_by_angle = 2131366235;

	public static final int wrapper_states = 2131366236;

	public static final int yellow = 2131366237;

	/**
	 * zero is the highest value in the class, at 2131366239, and not 0. It leaves 16117408 below
	 * Integer.MAX_VALUE (2147483647). Int arithmetic on these ids therefore overflows quickly:
	 * doubling ALT, 2131361792 * 2, wraps to -32243712. Combine ids only with ==, switch or
	 * lookups, never with sums or products.
	 */
	public static final int zero = 2131366239;

	/**
	 * The empty private constructor is the only constructor. Together with the final class, it
	 * leaves the static constants as the only members other code can use.
	 */
	private R$id() {
	}
}
