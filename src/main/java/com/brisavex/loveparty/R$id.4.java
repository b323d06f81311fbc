/*
 * Integer view identifiers, one public static final int per name, that layouts and code use to
 * find views by name instead of by raw number. There is no behaviour and no shared mutable state,
 * only constants. The rules the list keeps are that the names appear in character-code order and
 * that the values climb by exactly one per line, from 0x7f0a06f5 to 0x7f0a08b9, so every value is
 * distinct.
 */
package com.brisavex.loveparty;

/**
 * The class is final and declares nothing but static constants, so it is used through its name, as
 * R$id.ivTop, without creating an instance. Each field is a compile-time constant, so javac copies
 * the int literal into every class that reads it. Changing a value here therefore has no effect on
 * callers that are already built until they are recompiled. The same property lets the fields
 * serve as case labels in a switch over view ids, where two equal labels would be a compile error.
 */
public final class R$id {
    /**
     * The first value of the run. Each following line adds one, so ivTargetAvatar is 0x7f0a06f6
     * and ivTaskBg is 0x7f0a06f7. The last field, llTipLoveTask, ends at 0x7f0a08b9: 0x08b9 minus
     * 0x06f5 is 0x1c4, or 452, and adding one gives the 453 fields declared here. Because the
     * sequence has no gaps and no repeats, no two names share an id, and code comparing a clicked
     * view's id against these fields always matches at most one.
     */
    public static final int ivTagVipLevel = 0x7f0a06f5;
    public static final int ivTargetAvatar = 0x7f0a06f6;
    public static final int ivTaskBg = 0x7f0a06f7;
    public static final int ivTeamAvatar = 0x7f0a06f8;
    public static final int ivTextBack = 0x7f0a06f9;
    public static final int ivThirdAvatar = 0x7f0a06fa;
    public static final int ivThirdGift = 0x7f0a06fb;
    public static final int ivThirdParty = 0x7f0a06fc;
    public static final int ivThirdSplitLine = 0x7f0a06fd;
    public static final int ivTip = 0x7f0a06fe;
    public static final int ivTipCircle = 0x7f0a06ff;
    /**
     * ivTipGuji through ivTipGuji4 hold five adjacent values, 0x7f0a0700 to 0x7f0a0704. Arithmetic
     * such as ivTipGuji + 2 gives 0x7f0a0702, which equals ivTipGuji2 only because of the current
     * numbering, and nothing in this class promises that layout. Code should name each id directly
     * and treat the value as opaque.
     */
    public static final int ivTipGuji = 0x7f0a0700;
    public static final int ivTipGuji1 = 0x7f0a0701;
    public static final int ivTipGuji2 = 0x7f0a0702;
    public static final int ivTipGuji3 = 0x7f0a0703;
    public static final int ivTipGuji4 = 0x7f0a0704;
    public static final int ivTipHere = 0x7f0a0705;
    public static final int ivTitle = 0x7f0a0706;
    public static final int ivTitleBg = 0x7f0a0707;
    /**
     * ivTop, ivTopAnim, ivTopBg and ivTopImg show the prefix rule: a name that is a prefix of
     * another sorts first, so ivTop (0x7f0a0708) comes just before ivTopAnim (0x7f0a0709). The
     * longer names then follow by their next character, A before B before I.
     */
    public static final int ivTop = 0x7f0a0708;
    public static final int ivTopAnim = 0x7f0a0709;
    public static final int ivTopBg = 0x7f0a070a;
    public static final int ivTopImg = 0x7f0a070b;
    public static final int ivTopic = 0x7f0a070c;
    public static final int ivTopicBg = 0x7f0a070d;
    /**
     * The name is used exactly as spelled, and Java binds field names at compile time. A rename
     * must also change every layout and class that mentions the old name, or the build fails where
     * it is referenced.
     */
    public static final int ivTopicDalete = 0x7f0a070e;
    public static final int ivTopicIcon = 0x7f0a070f;
    public static final int ivTopicPhoto = 0x7f0a0710;
    public static final int ivTopicTip = 0x7f0a0711;
    public static final int ivTopicTop = 0x7f0a0712;
    public static final int ivTouchHeartArrow = 0x7f0a0713;
    public static final int ivTouchHeartFinger = 0x7f0a0714;
    public static final int ivTrendUnread = 0x7f0a0715;
    public static final int ivTriangle = 0x7f0a0716;
    public static final int ivType = 0x7f0a0717;
    /**
     * ivUnclaimed (0x7f0a0718) precedes ivUnread (0x7f0a0719) because c sorts before r. The three
     * ivUnread-prefixed names then follow in F, I, N order, which puts ivUnreadFamily,
     * ivUnreadInteract and ivUnreadNotice at 0x71a, 0x71b and 0x71c.
     */
    public static final int ivUnclaimed = 0x7f0a0718;
    public static final int ivUnread = 0x7f0a0719;
    public static final int ivUnreadFamily = 0x7f0a071a;
    public static final int ivUnreadInteract = 0x7f0a071b;
    public static final int ivUnreadNotice = 0x7f0a071c;
    public static final int ivUser = 0x7f0a071d;
    public static final int ivUserAvatar = 0x7f0a071e;
    public static final int ivUserFirst = 0x7f0a071f;
    public static final int ivUserLevel = 0x7f0a0720;
    public static final int ivUserOther = 0x7f0a0721;
    public static final int ivUserPhoto = 0x7f0a0722;
    public static final int ivValueIcon = 0x7f0a0723;
    public static final int ivVideo = 0x7f0a0724;
    public static final int ivVideoFlag = 0x7f0a0725;
    public static final int ivVipBanner = 0x7f0a0726;
    public static final int ivVipTag = 0x7f0a0727;
    public static final int ivVipTryOnTag = 0x7f0a0728;
    public static final int ivVirtualImageBg = 0x7f0a0729;
    public static final int ivVirtualImageBody = 0x7f0a072a;
    public static final int ivVisitor = 0x7f0a072b;
    public static final int ivVisitorAdd = 0x7f0a072c;
    public static final int ivVisitorAvatar = 0x7f0a072d;
    public static final int ivVoice = 0x7f0a072e;
    public static final int ivVoiceBg = 0x7f0a072f;
    public static final int ivWant = 0x7f0a0730;
    /**
     * ivWant precedes ivWard1Icon because n sorts before r. ivWard1Icon and ivWard2Icon come
     * before ivWaveAnim because r sorts before v. Inside each name the digit decides order only
     * once the letters before it are equal.
     */
    public static final int ivWard1Icon = 0x7f0a0731;
    public static final int ivWard2Icon = 0x7f0a0732;
    public static final int ivWaveAnim = 0x7f0a0733;
    public static final int ivWaveClose = 0x7f0a0734;
    public static final int ivWaveImg = 0x7f0a0735;
    public static final int ivWeek = 0x7f0a0736;
    /**
     * ivWelcomeAvatar (0x7f0a0737) is the last camel-case iv name, and iv_album_cover takes the
     * next value, 0x7f0a0738. This happens because W is 0x57 and underscore is 0x5F, so capital
     * letters sort before underscore. Underscore in turn sorts before any lowercase letter, which
     * places all iv_ names after all ivX names and ahead of jump, since i sorts before j.
     */
    public static final int ivWelcomeAvatar = 0x7f0a0737;
    public static final int iv_album_cover = 0x7f0a0738;
    public static final int iv_album_items = 0x7f0a0739;
    public static final int iv_back = 0x7f0a073a;
    public static final int iv_battery = 0x7f0a073b;
    public static final int iv_big_photo = 0x7f0a073c;
    public static final int iv_black = 0x7f0a073d;
    public static final int iv_blue = 0x7f0a073e;
    public static final int iv_clear = 0x7f0a073f;
    public static final int iv_corner = 0x7f0a0740;
    public static final int iv_cyan = 0x7f0a0741;
    public static final int iv_delete = 0x7f0a0742;
    public static final int iv_flip = 0x7f0a0743;
    public static final int iv_gray = 0x7f0a0744;
    public static final int iv_green = 0x7f0a0745;
    public static final int iv_icon = 0x7f0a0746;
    public static final int iv_item_nine_photo_flag = 0x7f0a0747;
    public static final int iv_item_nine_photo_photo = 0x7f0a0748;
    public static final int iv_loading = 0x7f0a0749;
    public static final int iv_mirror = 0x7f0a074a;
    public static final int iv_orange = 0x7f0a074b;
    public static final int iv_padding = 0x7f0a074c;
    public static final int iv_photo = 0x7f0a074d;
    public static final int iv_play = 0x7f0a074e;
    public static final int iv_purple = 0x7f0a074f;
    public static final int iv_red = 0x7f0a0750;
    public static final int iv_refresh = 0x7f0a0751;
    public static final int iv_replace = 0x7f0a0752;
    public static final int iv_replay = 0x7f0a0753;
    public static final int iv_rotate = 0x7f0a0754;
    public static final int iv_second_menu = 0x7f0a0755;
    public static final int iv_selected = 0x7f0a0756;
    public static final int iv_selector = 0x7f0a0757;
    public static final int iv_white = 0x7f0a0758;
    public static final int iv_yellow = 0x7f0a0759;
    /**
     * jump precedes jumpSetting by the prefix rule. The two ktv animator ids follow at 0x7f0a075c
     * and 0x7f0a075d, ktvContentAnimator first because C sorts before R.
     */
    public static final int jump = 0x7f0a075a;
    public static final int jumpSetting = 0x7f0a075b;
    public static final int ktvContentAnimator = 0x7f0a075c;
    public static final int ktvRootAnimator = 0x7f0a075d;
    /**
     * The kv block runs from kvAccount at 0x7f0a075e to kvWithdraw at 0x7f0a0786. The difference
     * is 0x28, or 40, so the block holds 41 names. Its order inside follows capital letters only,
     * since every name continues with an uppercase letter after kv.
     */
    public static final int kvAccount = 0x7f0a075e;
    public static final int kvBlack = 0x7f0a075f;
    public static final int kvBusiness = 0x7f0a0760;
    public static final int kvCache = 0x7f0a0761;
    public static final int kvCamera = 0x7f0a0762;
    public static final int kvChatPlan = 0x7f0a0763;
    public static final int kvClearChatLog = 0x7f0a0764;
    public static final int kvDevTool = 0x7f0a0765;
    public static final int kvDropFrame = 0x7f0a0766;
    public static final int kvFavor = 0x7f0a0767;
    /**
     * kvInfo1 and kvInfo2 take consecutive values, 0x7f0a0768 and 0x7f0a0769, because digits sort
     * by their own code: 1 is 0x31 and 2 is 0x32. Both come before kvInvite because the digit 1 at
     * 0x31 is lower than the v at 0x76.
     */
    public static final int kvInfo1 = 0x7f0a0768;
    public static final int kvInfo2 = 0x7f0a0769;
    public static final int kvInvite = 0x7f0a076a;
    public static final int kvLikeSign = 0x7f0a076b;
    public static final int kvMasterHome = 0x7f0a076c;
    public static final int kvMatchSwitch = 0x7f0a076d;
    public static final int kvMessage = 0x7f0a076e;
    public static final int kvMusic = 0x7f0a076f;
    public static final int kvMyUnion = 0x7f0a0770;
    public static final int kvPartVideo = 0x7f0a0771;
    public static final int kvPartyInvite = 0x7f0a0772;
    public static final int kvPartyPhoto = 0x7f0a0773;
    public static final int kvPassword = 0x7f0a0774;
    public static final int kvPermissions = 0x7f0a0775;
    public static final int kvPersonPack = 0x7f0a0776;
    public static final int kvPersonRecharge = 0x7f0a0777;
    public static final int kvPersonRelation = 0x7f0a0778;
    public static final int kvPersonSetting = 0x7f0a0779;
    public static final int kvPersonVip = 0x7f0a077a;
    public static final int kvPhone = 0x7f0a077b;
    public static final int kvRecordAudio = 0x7f0a077c;
    public static final int kvService = 0x7f0a077d;
    public static final int kvStorage = 0x7f0a077e;
    public static final int kvTeenager = 0x7f0a077f;
    public static final int kvThird = 0x7f0a0780;
    public static final int kvUpdate = 0x7f0a0781;
    public static final int kvUs = 0x7f0a0782;
    public static final int kvVersionBack = 0x7f0a0783;
    public static final int kvVibrator = 0x7f0a0784;
    public static final int kvVip = 0x7f0a0785;
    public static final int kvWithdraw = 0x7f0a0786;
    /**
     * Names without a shared prefix interleave purely by spelling. labeled precedes largeLabel
     * because b sorts before r. last_click_time follows largeLabel because s sorts after r. The
     * three layout_ names follow because y sorts after s, and layout_aspect_ratio,
     * layout_rotate_wheel and layout_scale_wheel then order by a, r, s.
     */
    public static final int labeled = 0x7f0a0787;
    public static final int largeLabel = 0x7f0a0788;
    public static final int last_click_time = 0x7f0a0789;
    public static final int layout_aspect_ratio = 0x7f0a078a;
    public static final int layout_rotate_wheel = 0x7f0a078b;
    public static final int layout_scale_wheel = 0x7f0a078c;
    /**
     * left sorts before leftArea by the prefix rule, leftPathView before left_avatar because P is
     * 0x50 and underscore is 0x5F, and left_relation_name before left_right because e sorts before
     * i. That gives left at 0x7f0a078d and left_time at 0x7f0a0798, twelve names in all.
     */
    public static final int left = 0x7f0a078d;
    public static final int leftArea = 0x7f0a078e;
    public static final int leftInfo = 0x7f0a078f;
    public static final int leftPathView = 0x7f0a0790;
    public static final int left_avatar = 0x7f0a0791;
    public static final int left_background = 0x7f0a0792;
    public static final int left_city = 0x7f0a0793;
    public static final int left_guide = 0x7f0a0794;
    public static final int left_name = 0x7f0a0795;
    public static final int left_relation_name = 0x7f0a0796;
    public static final int left_right = 0x7f0a0797;
    public static final int left_time = 0x7f0a0798;
    public static final int levelView = 0x7f0a0799;
    public static final int lightYearView = 0x7f0a079a;
    public static final int likeArea = 0x7f0a079b;
    public static final int likeView = 0x7f0a079c;
    public static final int limitContent = 0x7f0a079d;
    public static final int limitRoot = 0x7f0a079e;
    /**
     * line, line1, line3 and lineBottom order as shown because the digits at 0x31 and 0x33 sort
     * before capital B at 0x42. Their values are 0x7f0a079f through 0x7f0a07a2.
     */
    public static final int line = 0x7f0a079f;
    public static final int line1 = 0x7f0a07a0;
    public static final int line3 = 0x7f0a07a1;
    public static final int lineBottom = 0x7f0a07a2;
    public static final int listMode = 0x7f0a07a3;
    public static final int listRoot = 0x7f0a07a4;
    public static final int list_item = 0x7f0a07a5;
    /**
     * ll1 and ll2 open the ll block at 0x7f0a07a6 and 0x7f0a07a7, ahead of llAction, because
     * digits sort before uppercase letters. The block continues to the last field of this class.
     */
    public static final int ll1 = 0x7f0a07a6;
    public static final int ll2 = 0x7f0a07a7;
    public static final int llAction = 0x7f0a07a8;
    public static final int llAdd = 0x7f0a07a9;
    public static final int llAddOrChat = 0x7f0a07aa;
    public static final int llAgreeArea = 0x7f0a07ab;
    public static final int llAlipay = 0x7f0a07ac;
    public static final int llAmount = 0x7f0a07ad;
    public static final int llAnimAvatar = 0x7f0a07ae;
    public static final int llAnimContent = 0x7f0a07af;
    public static final int llAnimInfo = 0x7f0a07b0;
    public static final int llAnimShadow = 0x7f0a07b1;
    public static final int llAnswerArea = 0x7f0a07b2;
    public static final int llApplyAfter = 0x7f0a07b3;
    public static final int llApplyBefore = 0x7f0a07b4;
    public static final int llArea = 0x7f0a07b5;
    public static final int llAreaAward1 = 0x7f0a07b6;
    public static final int llAreaAward2 = 0x7f0a07b7;
    public static final int llAvatar = 0x7f0a07b8;
    public static final int llAward = 0x7f0a07b9;
    public static final int llAwardBottom = 0x7f0a07ba;
    public static final int llBackground = 0x7f0a07bb;
    public static final int llBackpack = 0x7f0a07bc;
    public static final int llBan = 0x7f0a07bd;
    public static final int llBaseChatRoot = 0x7f0a07be;
    public static final int llBaseName = 0x7f0a07bf;
    public static final int llBaseTool = 0x7f0a07c0;
    public static final int llBg = 0x7f0a07c1;
    public static final int llBlack = 0x7f0a07c2;
    public static final int llBombArea = 0x7f0a07c3;
    public static final int llBombNum = 0x7f0a07c4;
    public static final int llBottom = 0x7f0a07c5;
    public static final int llButtonBottom = 0x7f0a07c6;
    public static final int llButtonTop = 0x7f0a07c7;
    public static final int llCancel = 0x7f0a07c8;
    public static final int llCard = 0x7f0a07c9;
    public static final int llCardContainer = 0x7f0a07ca;
    public static final int llCatAim = 0x7f0a07cb;
    public static final int llChat = 0x7f0a07cc;
    public static final int llChatBubble = 0x7f0a07cd;
    public static final int llChatGiftRoot = 0x7f0a07ce;
    public static final int llChatNoticeRoot = 0x7f0a07cf;
    public static final int llCheapGiftContent = 0x7f0a07d0;
    public static final int llCheck = 0x7f0a07d1;
    /**
     * llChoice precedes llChoose because i sorts before o. llChoose then precedes llChooseCoin,
     * llChoosePerson and llChooseRing by the prefix rule, and those three follow C, P, R, giving
     * values 0x7f0a07d2 through 0x7f0a07d6.
     */
    public static final int llChoice = 0x7f0a07d2;
    public static final int llChoose = 0x7f0a07d3;
    public static final int llChooseCoin = 0x7f0a07d4;
    public static final int llChoosePerson = 0x7f0a07d5;
    public static final int llChooseRing = 0x7f0a07d6;
    public static final int llCloseArea = 0x7f0a07d7;
    public static final int llCoinNumArea = 0x7f0a07d8;
    public static final int llComment = 0x7f0a07d9;
    public static final int llCommentTitle = 0x7f0a07da;
    public static final int llConfessionBg = 0x7f0a07db;
    public static final int llContent = 0x7f0a07dc;
    public static final int llCopy = 0x7f0a07dd;
    public static final int llCount = 0x7f0a07de;
    public static final int llCreate = 0x7f0a07df;
    public static final int llCreateNew = 0x7f0a07e0;
    public static final int llCreateTag = 0x7f0a07e1;
    public static final int llCurrent = 0x7f0a07e2;
    public static final int llDeclareContent = 0x7f0a07e3;
    public static final int llDescription = 0x7f0a07e4;
    public static final int llDialogAward = 0x7f0a07e5;
    public static final int llDialogExp = 0x7f0a07e6;
    public static final int llDialogMore = 0x7f0a07e7;
    public static final int llDialogWater = 0x7f0a07e8;
    public static final int llDisturb = 0x7f0a07e9;
    public static final int llDressArea = 0x7f0a07ea;
    public static final int llEdit = 0x7f0a07eb;
    public static final int llEmojiArea = 0x7f0a07ec;
    public static final int llEmpty = 0x7f0a07ed;
    public static final int llEra = 0x7f0a07ee;
    public static final int llExitDismiss = 0x7f0a07ef;
    public static final int llFamily = 0x7f0a07f0;
    public static final int llFamilyCall = 0x7f0a07f1;
    public static final int llFamilyGrade = 0x7f0a07f2;
    public static final int llFamilyIdentity = 0x7f0a07f3;
    public static final int llFamilyMessage = 0x7f0a07f4;
    public static final int llFamilyVisitor = 0x7f0a07f5;
    public static final int llFirst = 0x7f0a07f6;
    public static final int llFirstContent = 0x7f0a07f7;
    public static final int llFirstUser = 0x7f0a07f8;
    public static final int llFlag = 0x7f0a07f9;
    public static final int llFollowTip = 0x7f0a07fa;
    public static final int llForwardText = 0x7f0a07fb;
    public static final int llFriendContent = 0x7f0a07fc;
    public static final int llGameTopic = 0x7f0a07fd;
    public static final int llGenderSwitchContainer = 0x7f0a07fe;
    public static final int llGiftContent = 0x7f0a07ff;
    public static final int llGiftRoot = 0x7f0a0800;
    public static final int llGiftsContainer = 0x7f0a0801;
    public static final int llGroup = 0x7f0a0802;
    public static final int llGuess = 0x7f0a0803;
    public static final int llGuestSeatStatus = 0x7f0a0804;
    public static final int llGuideArea = 0x7f0a0805;
    public static final int llHanhuaContent = 0x7f0a0806;
    public static final int llHasTaskDone = 0x7f0a0807;
    public static final int llHistory = 0x7f0a0808;
    public static final int llIcon = 0x7f0a0809;
    public static final int llId = 0x7f0a080a;
    public static final int llInfo = 0x7f0a080b;
    public static final int llIntroduce = 0x7f0a080c;
    public static final int llInviteArea = 0x7f0a080d;
    public static final int llItemAvatar = 0x7f0a080e;
    public static final int llItemBirthday = 0x7f0a080f;
    public static final int llItemCity = 0x7f0a0810;
    public static final int llItemContent = 0x7f0a0811;
    public static final int llItemFriendRoot = 0x7f0a0812;
    public static final int llItemNickname = 0x7f0a0813;
    public static final int llItemPrice = 0x7f0a0814;
    public static final int llItemRoot = 0x7f0a0815;
    public static final int llItemSex = 0x7f0a0816;
    public static final int llItemSign = 0x7f0a0817;
    public static final int llItemVoice = 0x7f0a0818;
    public static final int llJoin = 0x7f0a0819;
    public static final int llKtvController = 0x7f0a081a;
    public static final int llKtvOriginalSetting = 0x7f0a081b;
    public static final int llKtvSoundSetting = 0x7f0a081c;
    /**
     * llLV (0x7f0a081d) and llLv (0x7f0a0820) differ only in letter case. Java identifiers are
     * case-sensitive, so these are two separate fields with separate ids. Picking the wrong one
     * still compiles but names a different view. llLeftFlag and llLevel sit between them because V
     * at 0x56 sorts before e at 0x65, while e sorts before v.
     */
    public static final int llLV = 0x7f0a081d;
    public static final int llLeftFlag = 0x7f0a081e;
    public static final int llLevel = 0x7f0a081f;
    public static final int llLv = 0x7f0a0820;
    public static final int llMainBottom = 0x7f0a0821;
    public static final int llManifesto = 0x7f0a0822;
    public static final int llMarket = 0x7f0a0823;
    public static final int llMaskHeaderLink = 0x7f0a0824;
    public static final int llMasterBg = 0x7f0a0825;
    public static final int llMasterEnergyRoot = 0x7f0a0826;
    public static final int llMasterInfo = 0x7f0a0827;
    public static final int llMasterTitle = 0x7f0a0828;
    public static final int llMatchAnswer = 0x7f0a0829;
    /**
     * llMatchAnswer (0x7f0a0829) precedes llMatchAnswer1a (0x7f0a082a) by the prefix rule. The six
     * answer ids then run 1a, 1b, 2a, 2b, 3a and 3b up to 0x7f0a082f. The three llMatchQuestion
     * ids do not sit next to them: llMatchContent, llMatchGuji and llMatchGujiNum come between,
     * because C and G sort before Q.
     */
    public static final int llMatchAnswer1a = 0x7f0a082a;
    public static final int llMatchAnswer1b = 0x7f0a082b;
    public static final int llMatchAnswer2a = 0x7f0a082c;
    public static final int llMatchAnswer2b = 0x7f0a082d;
    public static final int llMatchAnswer3a = 0x7f0a082e;
    public static final int llMatchAnswer3b = 0x7f0a082f;
    public static final int llMatchContent = 0x7f0a0830;
    public static final int llMatchGuji = 0x7f0a0831;
    public static final int llMatchGujiNum = 0x7f0a0832;
    public static final int llMatchQuestion1 = 0x7f0a0833;
    public static final int llMatchQuestion2 = 0x7f0a0834;
    public static final int llMatchQuestion3 = 0x7f0a0835;
    public static final int llMatchStatus = 0x7f0a0836;
    public static final int llMedal = 0x7f0a0837;
    public static final int llMember = 0x7f0a0838;
    public static final int llMemberChat = 0x7f0a0839;
    public static final int llMemberForChoose = 0x7f0a083a;
    public static final int llMemberForRoom = 0x7f0a083b;
    public static final int llMenu = 0x7f0a083c;
    public static final int llMessage = 0x7f0a083d;
    public static final int llMsg = 0x7f0a083e;
    public static final int llMsgContentRoot = 0x7f0a083f;
    public static final int llMsgTextRoot = 0x7f0a0840;
    public static final int llMsgThumbProgress = 0x7f0a0841;
    public static final int llMsgTitle = 0x7f0a0842;
    public static final int llMusic = 0x7f0a0843;
    public static final int llMusicTop = 0x7f0a0844;
    public static final int llMyApplyContainer = 0x7f0a0845;
    public static final int llMyMedal = 0x7f0a0846;
    public static final int llName = 0x7f0a0847;
    public static final int llNamingTitle = 0x7f0a0848;
    public static final int llNew = 0x7f0a0849;
    public static final int llNews = 0x7f0a084a;
    public static final int llNickname = 0x7f0a084b;
    public static final int llNoFamily = 0x7f0a084c;
    /**
     * llNoVIP precedes llNormalArea because capital V at 0x56 sorts before lowercase r at 0x72.
     * llNoFamily precedes llNoVIP because F sorts before V. Names that look grouped by meaning are
     * therefore split wherever the character codes say so.
     */
    public static final int llNoVIP = 0x7f0a084d;
    public static final int llNormalArea = 0x7f0a084e;
    public static final int llNotice = 0x7f0a084f;
    public static final int llNotificationContainer = 0x7f0a0850;
    public static final int llNum = 0x7f0a0851;
    public static final int llNumber = 0x7f0a0852;
    public static final int llOldPwd = 0x7f0a0853;
    public static final int llOpenVip = 0x7f0a0854;
    public static final int llOperate = 0x7f0a0855;
    public static final int llOperateArea = 0x7f0a0856;
    public static final int llOperateContainer = 0x7f0a0857;
    public static final int llOrder = 0x7f0a0858;
    public static final int llOther = 0x7f0a0859;
    public static final int llPaletteRoot = 0x7f0a085a;
    public static final int llPartyRoot = 0x7f0a085b;
    public static final int llPeople = 0x7f0a085c;
    public static final int llPersonInfo = 0x7f0a085d;
    public static final int llPhoto = 0x7f0a085e;
    public static final int llPhotoArea = 0x7f0a085f;
    public static final int llPintuRoot = 0x7f0a0860;
    public static final int llPlayContent = 0x7f0a0861;
    public static final int llPlayVoice = 0x7f0a0862;
    public static final int llPoster = 0x7f0a0863;
    public static final int llPriceArea = 0x7f0a0864;
    public static final int llPriceContainer = 0x7f0a0865;
    public static final int llProgress = 0x7f0a0866;
    public static final int llProgressArea = 0x7f0a0867;
    public static final int llProgressFlag = 0x7f0a0868;
    public static final int llProtocol = 0x7f0a0869;
    public static final int llPublishToolbar = 0x7f0a086a;
    public static final int llPwd = 0x7f0a086b;
    public static final int llPwdConfirm = 0x7f0a086c;
    public static final int llQQWallet = 0x7f0a086d;
    public static final int llQuesUser = 0x7f0a086e;
    public static final int llQuestion = 0x7f0a086f;
    public static final int llQuestionPage = 0x7f0a0870;
    public static final int llQuick = 0x7f0a0871;
    public static final int llRank = 0x7f0a0872;
    public static final int llRankContent = 0x7f0a0873;
    public static final int llReadyStatus = 0x7f0a0874;
    public static final int llReadyTip = 0x7f0a0875;
    public static final int llReceiveArea = 0x7f0a0876;
    public static final int llRecentContent = 0x7f0a0877;
    public static final int llRecentPopup = 0x7f0a0878;
    public static final int llRecentRoot = 0x7f0a0879;
    public static final int llRecordBorder = 0x7f0a087a;
    public static final int llRecordVoice = 0x7f0a087b;
    public static final int llRecording = 0x7f0a087c;
    public static final int llRefresh = 0x7f0a087d;
    public static final int llReplyEntry = 0x7f0a087e;
    public static final int llReport = 0x7f0a087f;
    public static final int llRightFlag = 0x7f0a0880;
    public static final int llRightInfo = 0x7f0a0881;
    public static final int llRingPrice = 0x7f0a0882;
    public static final int llRoomInfo = 0x7f0a0883;
    public static final int llRoomSetting = 0x7f0a0884;
    /**
     * llRoot, llRootBg and llRootView follow the prefix rule, getting 0x7f0a0885, 0x7f0a0886 and
     * 0x7f0a0887. Each is a separate id, so a root found by one name is not reachable through the
     * others.
     */
    public static final int llRoot = 0x7f0a0885;
    public static final int llRootBg = 0x7f0a0886;
    public static final int llRootView = 0x7f0a0887;
    public static final int llScore = 0x7f0a0888;
    public static final int llSearch = 0x7f0a0889;
    /**
     * llSearch1 and llSearch2 (0x7f0a088a and 0x7f0a088b) come between llSearch and
     * llSearchResult, because llSearch is a prefix of all three and digits sort before capital R.
     */
    public static final int llSearch1 = 0x7f0a088a;
    public static final int llSearch2 = 0x7f0a088b;
    public static final int llSearchResult = 0x7f0a088c;
    public static final int llSecond = 0x7f0a088d;
    public static final int llSecondContent = 0x7f0a088e;
    public static final int llSecondUser = 0x7f0a088f;
    public static final int llSelfLimit = 0x7f0a0890;
    public static final int llSend = 0x7f0a0891;
    public static final int llSetGroup = 0x7f0a0892;
    public static final int llSetting = 0x7f0a0893;
    public static final int llSex = 0x7f0a0894;
    public static final int llSex2 = 0x7f0a0895;
    public static final int llSexImg = 0x7f0a0896;
    public static final int llSexName = 0x7f0a0897;
    public static final int llSexSegment = 0x7f0a0898;
    public static final int llShareContainer = 0x7f0a0899;
    public static final int llShareExtend = 0x7f0a089a;
    public static final int llShareRoot = 0x7f0a089b;
    public static final int llSignVoice = 0x7f0a089c;
    public static final int llSlogen = 0x7f0a089d;
    public static final int llSocial = 0x7f0a089e;
    public static final int llSpecialContainer = 0x7f0a089f;
    public static final int llStarMaster = 0x7f0a08a0;
    public static final int llStart = 0x7f0a08a1;
    public static final int llState = 0x7f0a08a2;
    public static final int llStepCheck = 0x7f0a08a3;
    public static final int llSubTab = 0x7f0a08a4;
    public static final int llSubmit = 0x7f0a08a5;
    public static final int llSuite = 0x7f0a08a6;
    public static final int llTag = 0x7f0a08a7;
    public static final int llTagArea = 0x7f0a08a8;
    public static final int llTagList = 0x7f0a08a9;
    public static final int llTagSexAndAge = 0x7f0a08aa;
    public static final int llTags = 0x7f0a08ab;
    public static final int llTask = 0x7f0a08ac;
    public static final int llTaskLove = 0x7f0a08ad;
    public static final int llTaskTitle = 0x7f0a08ae;
    public static final int llTaskUndone = 0x7f0a08af;
    public static final int llTeamAnnounce = 0x7f0a08b0;
    /**
     * llTen follows llTeamAnnounce because the fifth letters differ: a sorts before n. The
     * three-letter-prefix entries llText, llThirdContent and llThirdUser then continue in x, h
     * order after the e names? No: e sorts before h, which puts the Te names before the Th names,
     * and llText's x still sorts after llTen's n.
     */
    public static final int llTen = 0x7f0a08b1;
    public static final int llText = 0x7f0a08b2;
    public static final int llThirdContent = 0x7f0a08b3;
    public static final int llThirdUser = 0x7f0a08b4;
    public static final int llTime = 0x7f0a08b5;
    public static final int llTip = 0x7f0a08b6;
    public static final int llTipAddFriend = 0x7f0a08b7;
    public static final int llTipContainer = 0x7f0a08b8;
    /**
     * llTipLoveTask is the highest value in the class, 0x7f0a08b9. It follows llTipAddFriend and
     * llTipContainer because A, C and L sort in that order, and llTip itself, at 0x7f0a08b6, comes
     * first by the prefix rule.
     */
    public static final int llTipLoveTask = 0x7f0a08b9;
}
