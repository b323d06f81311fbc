/*
 * Declares a flat table of named int constants whose hexadecimal values climb by exactly one per
 * entry. The table runs from 0x7f0a08ba for llTipResult to 0x7f0a0a7d for rounded_rectangle, which
 * is 0xa7d - 0x8ba = 451 steps across 452 names, with no gaps. Names are in ASCII order: uppercase
 * letters come before the underscore, and the underscore comes before lowercase letters, which is
 * why llWechat precedes ll_color. There are no methods and no mutable state, and other code reads
 * a value only by its name. Each field is a compile-time constant, so the compiler copies its
 * value into every class that refers to it.
 */
package com.brisavex.loveparty;

/**
 * Final and holding only static fields, so it is never subclassed and needs no instance. It
 * declares no constructor, so the implicit public default one still exists, but creating an
 * instance gives access to nothing extra. A changed value reaches other classes only when they are
 * recompiled, because constant fields are inlined at their use sites.
 */
public final class R$id {
    /**
     * First entry and base of the run. Each later value equals this one plus the entry's distance
     * from it. For example, llTop comes six entries further on and is 0x7f0a08ba + 6 = 0x7f0a08c0.
     */
    public static final int llTipResult=0x7f0a08ba;
    public static final int llTipTrend=0x7f0a08bb;
    public static final int llTitle=0x7f0a08bc;
    public static final int llTitleLeft=0x7f0a08bd;
    public static final int llTitleRight=0x7f0a08be;
    public static final int llTool=0x7f0a08bf;
    public static final int llTop=0x7f0a08c0;
    public static final int llTopTime=0x7f0a08c1;
    public static final int llTopTip=0x7f0a08c2;
    public static final int llTopic=0x7f0a08c3;
    public static final int llTopicVoice=0x7f0a08c4;
    public static final int llTransfer=0x7f0a08c5;
    public static final int llTrendInput=0x7f0a08c6;
    public static final int llTwenty=0x7f0a08c7;
    public static final int llTwo=0x7f0a08c8;
    public static final int llType=0x7f0a08c9;
    public static final int llUpFamily=0x7f0a08ca;
    public static final int llUserInfo=0x7f0a08cb;
    public static final int llVip=0x7f0a08cc;
    public static final int llVipRenewArea=0x7f0a08cd;
    public static final int llVisitor=0x7f0a08ce;
    public static final int llVisitorChat=0x7f0a08cf;
    public static final int llVoiceTip=0x7f0a08d0;
    public static final int llWatchCount=0x7f0a08d1;
    public static final int llWaveRoot=0x7f0a08d2;
    public static final int llWaveStatus=0x7f0a08d3;
    public static final int llWechat=0x7f0a08d4;
    /**
     * Sorts after llWechat because the underscore (0x5F) ranks above uppercase W (0x57) but below
     * every lowercase letter. An entry placed inside the run without moving the ones after it
     * would repeat its neighbour's value.
     */
    public static final int ll_color=0x7f0a08d5;
    public static final int ll_menu=0x7f0a08d6;
    /**
     * The three load_more_ names take the consecutive values 0x7f0a08d7 through 0x7f0a08d9. They
     * are distinct constant expressions, so Java accepts them side by side as separate case labels
     * in one switch.
     */
    public static final int load_more_load_end_view=0x7f0a08d7;
    public static final int load_more_load_fail_view=0x7f0a08d8;
    public static final int load_more_loading_view=0x7f0a08d9;
    public static final int loading=0x7f0a08da;
    public static final int loadingView=0x7f0a08db;
    public static final int loading_progress=0x7f0a08dc;
    public static final int lock=0x7f0a08dd;
    public static final int loveArea=0x7f0a08de;
    public static final int loveDroppingView=0x7f0a08df;
    public static final int loveEmptyArea=0x7f0a08e0;
    public static final int loveSuccessArea=0x7f0a08e1;
    public static final int luckyGiftGuideArea=0x7f0a08e2;
    public static final int lvView=0x7f0a08e3;
    /**
     * Names made of a lone lowercase m followed by an uppercase letter form a block from
     * 0x7f0a08e4 to 0x7f0a08f5. The block sits ahead of any name where m is followed by an
     * underscore or a lowercase letter.
     */
    public static final int mCameraPreview=0x7f0a08e4;
    public static final int mCheck=0x7f0a08e5;
    public static final int mCountTimeView=0x7f0a08e6;
    public static final int mRecyclerView=0x7f0a08e7;
    public static final int mResult=0x7f0a08e8;
    public static final int mResultAvatar=0x7f0a08e9;
    public static final int mResultBg=0x7f0a08ea;
    public static final int mResultName=0x7f0a08eb;
    public static final int mResultScore=0x7f0a08ec;
    public static final int mResultTip=0x7f0a08ed;
    public static final int mResultTitle=0x7f0a08ee;
    public static final int mRuleContent=0x7f0a08ef;
    public static final int mRuleSwitch=0x7f0a08f0;
    public static final int mSubmitArea=0x7f0a08f1;
    public static final int mSubmitContent=0x7f0a08f2;
    public static final int mSwitchArrow=0x7f0a08f3;
    public static final int mVideo=0x7f0a08f4;
    public static final int mViewFlipper=0x7f0a08f5;
    /**
     * Follows mViewFlipper (0x7f0a08f5) directly at 0x7f0a08f6. Uppercase V sorts before the
     * underscore, and the underscore sorts before the a of mainTabHome, which comes later.
     */
    public static final int m_back_line=0x7f0a08f6;
    public static final int m_bar_root_view=0x7f0a08f7;
    public static final int m_bottom_bar=0x7f0a08f8;
    public static final int m_bottom_layout=0x7f0a08f9;
    public static final int m_root_view=0x7f0a08fa;
    public static final int m_second_level_menu=0x7f0a08fb;
    public static final int m_seek_bar=0x7f0a08fc;
    public static final int m_selector=0x7f0a08fd;
    public static final int m_selector_root=0x7f0a08fe;
    public static final int m_tool_bar=0x7f0a08ff;
    /**
     * The low digits carry from 0x08ff on m_tool_bar to 0x0900 here. This is ordinary int
     * addition, 0x7f0a08ff + 1 = 0x7f0a0900, so the step of one holds across the carry.
     */
    public static final int m_tool_bar_bottom_line=0x7f0a0900;
    public static final int m_top_bar=0x7f0a0901;
    public static final int m_top_bar_layout=0x7f0a0902;
    /**
     * The mainTab names span 0x7f0a0903 to 0x7f0a0910, fourteen values. Home, Mine, Msg and Trend
     * each have an Unread entry but Party does not, so mainTabPartyIcon at 0x7f0a090d is followed
     * straight by mainTabTrend at 0x7f0a090e.
     */
    public static final int mainTabHome=0x7f0a0903;
    public static final int mainTabHomeIcon=0x7f0a0904;
    public static final int mainTabHomeUnread=0x7f0a0905;
    public static final int mainTabMine=0x7f0a0906;
    public static final int mainTabMineIcon=0x7f0a0907;
    public static final int mainTabMineUnread=0x7f0a0908;
    public static final int mainTabMsg=0x7f0a0909;
    public static final int mainTabMsgIcon=0x7f0a090a;
    public static final int mainTabMsgUnread=0x7f0a090b;
    public static final int mainTabParty=0x7f0a090c;
    public static final int mainTabPartyIcon=0x7f0a090d;
    public static final int mainTabTrend=0x7f0a090e;
    public static final int mainTabTrendIcon=0x7f0a090f;
    public static final int mainTabTrendUnread=0x7f0a0910;
    public static final int mapa_avatar=0x7f0a0911;
    public static final int mapa_limit_textview=0x7f0a0912;
    public static final int mapa_main_edittext=0x7f0a0913;
    public static final int mapa_name_textview=0x7f0a0914;
    public static final int marketDealRootView=0x7f0a0915;
    public static final int marketHeaderArea=0x7f0a0916;
    public static final int marketOrderArea=0x7f0a0917;
    public static final int maskAnswerUser=0x7f0a0918;
    public static final int maskQuesUser=0x7f0a0919;
    public static final int maskViewAnimator=0x7f0a091a;
    public static final int mask_imageview=0x7f0a091b;
    public static final int masked=0x7f0a091c;
    /**
     * The master-prefixed names run from 0x7f0a091d to 0x7f0a092a, fourteen values in 13 steps.
     * masterHead and masterHeadRoot stay next to each other because a name that extends another
     * sorts right after it.
     */
    public static final int masterArea=0x7f0a091d;
    public static final int masterAttrs=0x7f0a091e;
    public static final int masterAudio=0x7f0a091f;
    public static final int masterAvatarArea=0x7f0a0920;
    public static final int masterContent=0x7f0a0921;
    public static final int masterDesc=0x7f0a0922;
    public static final int masterFamily=0x7f0a0923;
    public static final int masterHead=0x7f0a0924;
    public static final int masterHeadRoot=0x7f0a0925;
    public static final int masterHistory=0x7f0a0926;
    public static final int masterLevel=0x7f0a0927;
    public static final int masterName=0x7f0a0928;
    public static final int masterRippleView=0x7f0a0929;
    public static final int masterSex=0x7f0a092a;
    public static final int matchTagView=0x7f0a092b;
    public static final int memberArea=0x7f0a092c;
    public static final int memberViewAtt=0x7f0a092d;
    public static final int menu_crop=0x7f0a092e;
    public static final int menu_icon=0x7f0a092f;
    public static final int menu_loader=0x7f0a0930;
    /**
     * Short unprefixed names such as message, mid, middle and min share one namespace with the
     * prefixed ones. As fields of a single class, each name can be declared only once, and the
     * compiler rejects a repeat.
     */
    public static final int message=0x7f0a0931;
    public static final int mid=0x7f0a0932;
    public static final int middle=0x7f0a0933;
    public static final int middlePicker=0x7f0a0934;
    public static final int min=0x7f0a0935;
    public static final int mine_avatar=0x7f0a0936;
    public static final int mini=0x7f0a0937;
    public static final int minutePicker=0x7f0a0938;
    public static final int mixed=0x7f0a0939;
    public static final int mjButton=0x7f0a093a;
    public static final int modify_relation_btn=0x7f0a093b;
    public static final int monospace=0x7f0a093c;
    public static final int month_grid=0x7f0a093d;
    public static final int month_navigation_bar=0x7f0a093e;
    public static final int month_navigation_fragment_toggle=0x7f0a093f;
    public static final int month_navigation_next=0x7f0a0940;
    public static final int month_navigation_previous=0x7f0a0941;
    public static final int month_title=0x7f0a0942;
    public static final int msgArea=0x7f0a0943;
    public static final int msgProgressBar=0x7f0a0944;
    public static final int msgProgressText=0x7f0a0945;
    public static final int msgTab=0x7f0a0946;
    /**
     * The mtrl_ names run without a break from 0x7f0a0947 to 0x7f0a095a, twenty values. They are
     * placed in the same alphabetical sequence as every other name rather than in a separate
     * numeric block.
     */
    public static final int mtrl_calendar_day_selector_frame=0x7f0a0947;
    public static final int mtrl_calendar_days_of_week=0x7f0a0948;
    public static final int mtrl_calendar_frame=0x7f0a0949;
    public static final int mtrl_calendar_main_pane=0x7f0a094a;
    public static final int mtrl_calendar_months=0x7f0a094b;
    public static final int mtrl_calendar_selection_frame=0x7f0a094c;
    public static final int mtrl_calendar_text_input_frame=0x7f0a094d;
    public static final int mtrl_calendar_year_selector_frame=0x7f0a094e;
    public static final int mtrl_card_checked_layer_id=0x7f0a094f;
    public static final int mtrl_child_content_container=0x7f0a0950;
    public static final int mtrl_internal_children_alpha_tag=0x7f0a0951;
    public static final int mtrl_picker_fullscreen=0x7f0a0952;
    public static final int mtrl_picker_header=0x7f0a0953;
    public static final int mtrl_picker_header_selection_text=0x7f0a0954;
    public static final int mtrl_picker_header_title_and_selection=0x7f0a0955;
    public static final int mtrl_picker_header_toggle=0x7f0a0956;
    public static final int mtrl_picker_text_input_date=0x7f0a0957;
    public static final int mtrl_picker_text_input_range_end=0x7f0a0958;
    public static final int mtrl_picker_text_input_range_start=0x7f0a0959;
    public static final int mtrl_picker_title_text=0x7f0a095a;
    public static final int multiply=0x7f0a095b;
    public static final int myMatchScene=0x7f0a095c;
    public static final int myRankArea=0x7f0a095d;
    public static final int myTagArea=0x7f0a095e;
    /**
     * The naars_ group spans 0x7f0a095f to 0x7f0a0969, eleven values. Within it, ordering comes
     * only from the characters after the shared prefix.
     */
    public static final int naars_accapt_btn=0x7f0a095f;
    public static final int naars_avatar=0x7f0a0960;
    public static final int naars_exchange_text=0x7f0a0961;
    public static final int naars_name=0x7f0a0962;
    public static final int naars_receive_op_container=0x7f0a0963;
    public static final int naars_reject_btn=0x7f0a0964;
    public static final int naars_relation_to_him_text=0x7f0a0965;
    public static final int naars_relation_to_him_title=0x7f0a0966;
    public static final int naars_relation_to_you_text=0x7f0a0967;
    public static final int naars_relation_to_you_title=0x7f0a0968;
    public static final int naars_send_btn=0x7f0a0969;
    public static final int name_layout=0x7f0a096a;
    public static final int name_textview=0x7f0a096b;
    public static final int narcm_fetter_imageview=0x7f0a096c;
    public static final int navigation_header_container=0x7f0a096d;
    public static final int net_warning_layout=0x7f0a096e;
    public static final int never=0x7f0a096f;
    public static final int next=0x7f0a0970;
    public static final int nicm_avatar=0x7f0a0971;
    public static final int nicm_item_root=0x7f0a0972;
    public static final int nicm_name_textview=0x7f0a0973;
    public static final int noScroll=0x7f0a0974;
    public static final int none=0x7f0a0975;
    public static final int normal=0x7f0a0976;
    public static final int noticeArea=0x7f0a0977;
    public static final int notification_background=0x7f0a0978;
    public static final int notification_main_column=0x7f0a0979;
    public static final int notification_main_column_container=0x7f0a097a;
    public static final int notifySettingArea=0x7f0a097b;
    public static final int notifyViewAnim=0x7f0a097c;
    public static final int nsScroll=0x7f0a097d;
    public static final int number=0x7f0a097e;
    public static final int numberPassword=0x7f0a097f;
    public static final int numberPicker=0x7f0a0980;
    /**
     * Digit suffixes sort character by character, so _0, _1 and _2 map to 0x7f0a0981, 0x7f0a0982
     * and 0x7f0a0983. Under this ordering a suffix of _10 would fall between _1 and _2, not after
     * _2.
     */
    public static final int nvcm_circle_0=0x7f0a0981;
    public static final int nvcm_circle_1=0x7f0a0982;
    public static final int nvcm_circle_2=0x7f0a0983;
    /**
     * One-word names such as never, none, off and on still get their own ints: 0x7f0a096f,
     * 0x7f0a0975, 0x7f0a0984 and 0x7f0a0986. An equality test against any one of them matches no
     * other entry in this table.
     */
    public static final int off=0x7f0a0984;
    public static final int oldRoot=0x7f0a0985;
    public static final int on=0x7f0a0986;
    public static final int one=0x7f0a0987;
    public static final int oneYearAnniversary=0x7f0a0988;
    public static final int openVipContainer=0x7f0a0989;
    public static final int operateArea=0x7f0a098a;
    public static final int operateButton=0x7f0a098b;
    public static final int operateContainer=0x7f0a098c;
    public static final int operateFlipper=0x7f0a098d;
    public static final int operateVFlipper=0x7f0a098e;
    public static final int option_guide_layout=0x7f0a098f;
    public static final int option_preview_layout=0x7f0a0990;
    public static final int orderNoArea=0x7f0a0991;
    public static final int originVoiceView=0x7f0a0992;
    public static final int originalPriceTv=0x7f0a0993;
    public static final int otherRoot=0x7f0a0994;
    public static final int outline=0x7f0a0995;
    public static final int oval=0x7f0a0996;
    public static final int packed=0x7f0a0997;
    public static final int paintArea=0x7f0a0998;
    public static final int panelDroppingView=0x7f0a0999;
    public static final int panelRootView=0x7f0a099a;
    public static final int panelSmasherView=0x7f0a099b;
    public static final int panelView=0x7f0a099c;
    public static final int parallax=0x7f0a099d;
    public static final int parent=0x7f0a099e;
    public static final int parentPanel=0x7f0a099f;
    public static final int parent_matrix=0x7f0a09a0;
    public static final int partyShadowArea=0x7f0a09a1;
    public static final int partySwipeRefresh=0x7f0a09a2;
    public static final int password_toggle=0x7f0a09a3;
    public static final int pbAward=0x7f0a09a4;
    public static final int pbKtvSong=0x7f0a09a5;
    public static final int pbProgressbar=0x7f0a09a6;
    public static final int peekHeight=0x7f0a09a7;
    public static final int penOrEraserContainer=0x7f0a09a8;
    public static final int percent=0x7f0a09a9;
    public static final int performance=0x7f0a09aa;
    public static final int personAvatarView=0x7f0a09ab;
    public static final int personCardArea=0x7f0a09ac;
    public static final int personIvAvatar=0x7f0a09ad;
    public static final int personIvDecorate=0x7f0a09ae;
    public static final int personIvJail=0x7f0a09af;
    public static final int personIvSVGA=0x7f0a09b0;
    public static final int personWaveAnim=0x7f0a09b1;
    public static final int photoArea=0x7f0a09b2;
    public static final int photoView=0x7f0a09b3;
    public static final int pickerRoot=0x7f0a09b4;
    public static final int pin=0x7f0a09b5;
    public static final int pkRoot=0x7f0a09b6;
    public static final int plBall=0x7f0a09b7;
    public static final int planetView=0x7f0a09b8;
    public static final int player_view=0x7f0a09b9;
    public static final int playingRootView=0x7f0a09ba;
    public static final int pressed=0x7f0a09bb;
    public static final int preview=0x7f0a09bc;
    public static final int preview_full_layout=0x7f0a09bd;
    public static final int preview_half_layout=0x7f0a09be;
    public static final int priceArea=0x7f0a09bf;
    public static final int priceIcon=0x7f0a09c0;
    public static final int priceInputArea=0x7f0a09c1;
    public static final int prm_more_edit=0x7f0a09c2;
    public static final int prm_more_exit=0x7f0a09c3;
    public static final int prm_more_rank=0x7f0a09c4;
    public static final int prm_more_relation=0x7f0a09c5;
    public static final int pro_percent=0x7f0a09c6;
    public static final int productInfoArea=0x7f0a09c7;
    public static final int progress=0x7f0a09c8;
    public static final int progressBar=0x7f0a09c9;
    public static final int progressHand=0x7f0a09ca;
    public static final int progressRoot=0x7f0a09cb;
    public static final int progress_bar=0x7f0a09cc;
    public static final int progress_circular=0x7f0a09cd;
    public static final int progress_frame=0x7f0a09ce;
    public static final int progress_horizontal=0x7f0a09cf;
    public static final int progressbar=0x7f0a09d0;
    public static final int propaganda=0x7f0a09d1;
    public static final int propaganda_area=0x7f0a09d2;
    public static final int propaganda_content=0x7f0a09d3;
    public static final int propaganda_value=0x7f0a09d4;
    public static final int protocolArea=0x7f0a09d5;
    public static final int proxyContainer=0x7f0a09d6;
    public static final int publishToolbar=0x7f0a09d7;
    public static final int purchaseArea=0x7f0a09d8;
    /**
     * The push_ group holds thirteen values, from 0x7f0a09d9 to 0x7f0a09e5.
     * push_big_notification_icon2 follows push_big_notification_icon because the longer name with
     * the same start sorts after the shorter one.
     */
    public static final int push_big_bigtext_defaultView=0x7f0a09d9;
    public static final int push_big_bigview_defaultView=0x7f0a09da;
    public static final int push_big_defaultView=0x7f0a09db;
    public static final int push_big_notification=0x7f0a09dc;
    public static final int push_big_notification_content=0x7f0a09dd;
    public static final int push_big_notification_date=0x7f0a09de;
    public static final int push_big_notification_icon=0x7f0a09df;
    public static final int push_big_notification_icon2=0x7f0a09e0;
    public static final int push_big_notification_title=0x7f0a09e1;
    /**
     * Identifiers are case-sensitive, so the uppercase C here is part of the name. A reference
     * spelled with a lowercase c would name a field that does not exist, and compilation would
     * fail.
     */
    public static final int push_big_pic_default_Content=0x7f0a09e2;
    public static final int push_big_text_notification_area=0x7f0a09e3;
    public static final int push_pure_bigview_banner=0x7f0a09e4;
    public static final int push_pure_bigview_expanded=0x7f0a09e5;
    public static final int puzzle=0x7f0a09e6;
    public static final int puzzle_view=0x7f0a09e7;
    public static final int qqArea=0x7f0a09e8;
    public static final int questionContent=0x7f0a09e9;
    public static final int questionIcon=0x7f0a09ea;
    public static final int questionName=0x7f0a09eb;
    public static final int questionSex=0x7f0a09ec;
    public static final int questioner=0x7f0a09ed;
    public static final int quickArea=0x7f0a09ee;
    public static final int radio=0x7f0a09ef;
    public static final int ratingBar=0x7f0a09f0;
    /**
     * The five rb names take 0x7f0a09f1 through 0x7f0a09f5, ordered by the word after the prefix:
     * Health, Love, Lucky, Wealth, Work. Their values carry nothing beyond that alphabetical
     * position.
     */
    public static final int rbHealth=0x7f0a09f1;
    public static final int rbLove=0x7f0a09f2;
    public static final int rbLucky=0x7f0a09f3;
    public static final int rbWealth=0x7f0a09f4;
    public static final int rbWork=0x7f0a09f5;
    /**
     * The rc names form the longest prefixed run here: thirty values from 0x7f0a09f6 to
     * 0x7f0a0a13. The run crosses the point where the low digits go from 0x09ff to 0x0a00.
     */
    public static final int rcApply=0x7f0a09f6;
    public static final int rcAvatar=0x7f0a09f7;
    public static final int rcAward=0x7f0a09f8;
    public static final int rcBg=0x7f0a09f9;
    public static final int rcChat=0x7f0a09fa;
    public static final int rcChoose=0x7f0a09fb;
    public static final int rcConfession=0x7f0a09fc;
    public static final int rcDayTask=0x7f0a09fd;
    public static final int rcExpand=0x7f0a09fe;
    public static final int rcFamily=0x7f0a09ff;
    /**
     * The carry falls here, between rcFamily at 0x7f0a09ff and this entry at 0x7f0a0a00. This
     * entry is 326 (0x146) entries past llTipResult, and 0x08ba + 0x146 = 0x0a00, which confirms
     * the run has no gaps.
     */
    public static final int rcFriend=0x7f0a0a00;
    public static final int rcGift=0x7f0a0a01;
    public static final int rcGrabMembers=0x7f0a0a02;
    public static final int rcGrowTasks=0x7f0a0a03;
    public static final int rcHot=0x7f0a0a04;
    public static final int rcLevelTip=0x7f0a0a05;
    public static final int rcList=0x7f0a0a06;
    public static final int rcLv=0x7f0a0a07;
    public static final int rcMembers=0x7f0a0a08;
    public static final int rcQuick=0x7f0a0a09;
    public static final int rcRoomList=0x7f0a0a0a;
    public static final int rcSearchMembers=0x7f0a0a0b;
    public static final int rcSelf=0x7f0a0a0c;
    public static final int rcTags=0x7f0a0a0d;
    public static final int rcTagsHistory=0x7f0a0a0e;
    public static final int rcTagsRecommend=0x7f0a0a0f;
    public static final int rcTask=0x7f0a0a10;
    public static final int rcTitles=0x7f0a0a11;
    public static final int rcTotal=0x7f0a0a12;
    public static final int rcWeekTask=0x7f0a0a13;
    public static final int recTask=0x7f0a0a14;
    public static final int recommendContainer=0x7f0a0a15;
    public static final int recommendFamily=0x7f0a0a16;
    public static final int recommendFlag=0x7f0a0a17;
    public static final int recommendHead=0x7f0a0a18;
    public static final int recommendList=0x7f0a0a19;
    public static final int recommendName=0x7f0a0a1a;
    public static final int recommendRoot=0x7f0a0a1b;
    public static final int recordingView=0x7f0a0a1c;
    public static final int rect=0x7f0a0a1d;
    public static final int rectangle=0x7f0a0a1e;
    /**
     * recyclerView (0x7f0a0a1f) and recyclerview (0x7f0a0a20) differ only in the case of one
     * letter and are separate fields. The uppercase form sorts first. Using one in place of the
     * other still compiles but yields a different value.
     */
    public static final int recyclerView=0x7f0a0a1f;
    public static final int recyclerview=0x7f0a0a20;
    /**
     * The numbered forms come after the bare recyclerview because each starts with that whole name
     * and then adds a digit. That gives 0x7f0a0a21 and 0x7f0a0a22.
     */
    public static final int recyclerview2=0x7f0a0a21;
    public static final int recyclerview3=0x7f0a0a22;
    public static final int redEye=0x7f0a0a23;
    public static final int refreshLayout=0x7f0a0a24;
    public static final int rejectArea=0x7f0a0a25;
    public static final int relationBtn=0x7f0a0a26;
    public static final int relationTip=0x7f0a0a27;
    public static final int relationView=0x7f0a0a28;
    public static final int replyRoot=0x7f0a0a29;
    public static final int reserveArea=0x7f0a0a2a;
    public static final int reserveProgressBar=0x7f0a0a2b;
    public static final int restTimeArea=0x7f0a0a2c;
    public static final int resultArea=0x7f0a0a2d;
    public static final int revokeArea=0x7f0a0a2e;
    public static final int richEditor=0x7f0a0a2f;
    public static final int right=0x7f0a0a30;
    public static final int rightArea=0x7f0a0a31;
    public static final int rightInfo=0x7f0a0a32;
    public static final int rightPathView=0x7f0a0a33;
    public static final int right_avatar=0x7f0a0a34;
    public static final int right_background=0x7f0a0a35;
    public static final int right_city=0x7f0a0a36;
    public static final int right_guide=0x7f0a0a37;
    public static final int right_icon=0x7f0a0a38;
    public static final int right_left=0x7f0a0a39;
    public static final int right_name=0x7f0a0a3a;
    public static final int right_relation_name=0x7f0a0a3b;
    public static final int right_side=0x7f0a0a3c;
    public static final int right_time=0x7f0a0a3d;
    public static final int ripple=0x7f0a0a3e;
    public static final int rippleView=0x7f0a0a3f;
    public static final int rl=0x7f0a0a40;
    public static final int rlAttContent=0x7f0a0a41;
    public static final int rlAttRoot=0x7f0a0a42;
    public static final int rlAvatarArea=0x7f0a0a43;
    public static final int rlBoyAvatar=0x7f0a0a44;
    public static final int rlContent=0x7f0a0a45;
    public static final int rlDress=0x7f0a0a46;
    public static final int rlFamily=0x7f0a0a47;
    public static final int rlFamilyArea=0x7f0a0a48;
    public static final int rlFamilyFAQ=0x7f0a0a49;
    public static final int rlFamilyManager=0x7f0a0a4a;
    public static final int rlFamilyReport=0x7f0a0a4b;
    public static final int rlFamilyTransfer=0x7f0a0a4c;
    public static final int rlFamilyUpdate=0x7f0a0a4d;
    public static final int rlFamilyVisitor=0x7f0a0a4e;
    public static final int rlFinish=0x7f0a0a4f;
    public static final int rlFriendCp=0x7f0a0a50;
    public static final int rlGirlAvatar=0x7f0a0a51;
    public static final int rlH5=0x7f0a0a52;
    public static final int rlHongbaoMask=0x7f0a0a53;
    public static final int rlInput=0x7f0a0a54;
    public static final int rlJoinFamily=0x7f0a0a55;
    public static final int rlLevel=0x7f0a0a56;
    public static final int rlMasterTip=0x7f0a0a57;
    public static final int rlMember=0x7f0a0a58;
    public static final int rlMineContent=0x7f0a0a59;
    public static final int rlMusic=0x7f0a0a5a;
    public static final int rlMyRank=0x7f0a0a5b;
    public static final int rlNave=0x7f0a0a5c;
    public static final int rlNotice=0x7f0a0a5d;
    public static final int rlPro=0x7f0a0a5e;
    public static final int rlProduct=0x7f0a0a5f;
    public static final int rlPurchased=0x7f0a0a60;
    public static final int rlRank=0x7f0a0a61;
    public static final int rlRoot=0x7f0a0a62;
    public static final int rlScaleGuide=0x7f0a0a63;
    public static final int rlSelf=0x7f0a0a64;
    public static final int rlShareArea=0x7f0a0a65;
    public static final int rlStickerArea=0x7f0a0a66;
    public static final int rlTag=0x7f0a0a67;
    public static final int rlTipRoot=0x7f0a0a68;
    public static final int rlTitle=0x7f0a0a69;
    public static final int rlToolbar=0x7f0a0a6a;
    public static final int rlTopic=0x7f0a0a6b;
    public static final int rlTouchHeart=0x7f0a0a6c;
    public static final int rlViewHeader=0x7f0a0a6d;
    /**
     * rl_close follows rlViewHeader because the underscore outranks every uppercase letter.
     * rl_permissions_view and rl_title then follow in lowercase order, and the three span
     * 0x7f0a0a6e to 0x7f0a0a70.
     */
    public static final int rl_close=0x7f0a0a6e;
    public static final int rl_permissions_view=0x7f0a0a6f;
    public static final int rl_title=0x7f0a0a70;
    public static final int roomMemberArea=0x7f0a0a71;
    public static final int roomTypeArea=0x7f0a0a72;
    public static final int rootCardView=0x7f0a0a73;
    public static final int rootContainer=0x7f0a0a74;
    public static final int rootContent=0x7f0a0a75;
    public static final int rootContentView=0x7f0a0a76;
    /**
     * rootView at 0x7f0a0a77 precedes root_view_album_items at 0x7f0a0a78. The reason is the same:
     * uppercase V sorts before the underscore.
     */
    public static final int rootView=0x7f0a0a77;
    public static final int root_view_album_items=0x7f0a0a78;
    public static final int rotate_scroll_wheel=0x7f0a0a79;
    public static final int rotatingPlane=0x7f0a0a7a;
    public static final int round=0x7f0a0a7b;
    public static final int rounded=0x7f0a0a7c;
    /**
     * Last value, 0x7f0a0a7d. The unbroken one-step climb from 0x7f0a08ba means no two of the 452
     * entries share a value, so each value shown maps back to exactly one name.
     */
    public static final int rounded_rectangle=0x7f0a0a7d;
  }
