/*
 * Holds one user's profile, account, wallet, VIP, relation and decoration data as a mutable bean,
 * and derives display values and flags from it. Most derived getters read only the object's own
 * fields: status codes become booleans, the medal list is searched by numeric type, experience
 * becomes a level, and VIP experience becomes a VIP tier. For an indexable list it supplies the
 * alias or nickname as the index key, and search also checks a friend alias from the chat cache.
 * Equality and hashing use uid alone, and getNullObj builds a placeholder whose uid is 0.
 */
package com.brisavex.account.model.entity;

import com.alibaba.fastjson.JSONObject;
import com.brisavex.base.model.FamilyBackpackProductEntity;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;
import com.netease.nim.uikit.impl.cache.FriendDataCache;

import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Equality is by uid alone, so two instances with different field values but the same positive uid
 * count as equal and hash alike.
 */
public class UserInfoEntity implements IEntity, IndexableEntity {
    private int role ;
    private int coin ;
    private int status ;
    private int loginType;
    private int sex ;
    private int userType ;
    /**
     * Plain flag with no logic attached; only isSend and setSend read and write it.
     */
    private boolean isSend=false;
    /**
     * Public mutable flag that nothing in this class reads, so any meaning it has is set by the
     * caller.
     */
    public boolean check;

    private long uid ;

    private int idCode;
    private String prov;
    private String phone;
    private String city;
    private String nationCode;
    private String birthday ;
    private String userToken ;
    private String neteaseToken ;
    private String neteaseAccid ;
    private String photo ;
    private String nickName ;

    private String userDesc ;

    private String school ;
    private String job ;
    private String note ;
    private String inviteCode ;
    private int relationStatus ;
    private int hotFlag ;
    private int diamond ;
    private int continueSignDay;
    private int todaySign;
    private String voiceFile;
    private int voiceLength;
    private String aliasName;
    private int popular;
    private int rich ;
    private int spirit ;
    private int experience ;
    private int vipExperience ;
    private int vipStatus ;
    private int weekStatus;
    private int monthStatus;
    private long registerTime ;
    private int guardCoin;
    private long guardUid;
    /**
     * The guarding user's profile; hasGuard requires both this and a positive guardUid.
     */
    private UserInfoEntity guarder;
    private int bindCoin;
    /**
     * Held separately from familyEntity, each with its own getter and setter, and this class never
     * syncs the two.
     */
    private FamilyEntity family;
    private String[] backgrounds;
    private float holderEnergy;
    private String mainPhoto;
    private long expireTime;
    private String weekEnd;
    private String monthEnd;
    private FamilyEntity familyEntity ;
    /**
     * Medal and identity entries; all medal queries below scan this list for the first entry of a
     * given type and treat null as "no medals".
     */
    private List<Identifie> identifies;
    private List<Identifie> identityArranges;
    private List<FamilyBackpackProductEntity> memberBags;
    /**
     * Raw tag list; getUserTags caps what callers see at three entries.
     */
    private List<UserTag> userTags;
    private int mentorFlag;
    private int relationLevel;
    private FamilyBackpackProductEntity frameBag;
    /**
     * VIP experience thresholds in descending order, highest tier first; getVipLv depends on this
     * order and maps index i to tier length - i.
     */
    private int[] vipLvValus = new int[]{25000,7000,5000,3000,1600,800,400,0};

    private ExtendCard extendCard;

    public ExtendCard getExtendCard() {
        return extendCard;
    }

    public void setExtendCard(ExtendCard extendCard) {
        this.extendCard = extendCard;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * Returns the first entry whose type matches, or null when there is none or the list is null;
     * later entries of the same type are never reached.
     */
    public Identifie findMedalByType(int type){
        Identifie target = null;
        if(identifies != null){
            for (Identifie s:identifies){
                if(s.type == type){
                    target = s;
                    break;
                }
            }
        }
        return target;
    }


    public String[] getBackgrounds() {
        return backgrounds;
    }

    public void setBackgrounds(String[] backgrounds) {
        this.backgrounds = backgrounds;
    }

    /**
     * Unlike getCover, there is no fallback here, so non-VIP users or VIPs with an empty mainPhoto
     * get null.
     */
    public String getBg() {
        // VIP且有主图时返回主图
        if(isVip() && !StringUtils.isEmpty(mainPhoto)){
            return mainPhoto;
        }
        return null;
    }

    public String getCover() {
        // VIP且有主图时返回主图，否则返回头像
        if(isVip() && !StringUtils.isEmpty(mainPhoto)){
            return mainPhoto;
        }
        return photo;
    }



    public long getGuardUid() {
        return guardUid;
    }

    public void setGuardUid(long guardUid) {
        this.guardUid = guardUid;
    }


    public String getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }


    public int getPopular() {
        return popular;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }

    public int getRich() {
        return rich;
    }

    public void setRich(int rich) {
        this.rich = rich;
    }

    public int getSpirit() {
        return spirit;
    }

    public void setSpirit(int spirit) {
        this.spirit = spirit;
    }

    public int getGuardCoin() {
        return guardCoin;
    }

    public void setGuardCoin(int guardCoin) {
        this.guardCoin = guardCoin;
    }



    public UserInfoEntity getGuarder() {
        return guarder;
    }

    public void setGuarder(UserInfoEntity guarder) {
        this.guarder = guarder;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public int getVipExperience() {
        return vipExperience;
    }

    public void setVipExperience(int vipExperience) {
        this.vipExperience = vipExperience;
    }

    /**
     * Returns {tier, nextThreshold}: it walks the descending thresholds and stops at the first one
     * not above vipExperience. For example, 3500 passes 25000, 7000 and 5000, then matches 3000 at
     * i=3, giving tier 8-3=5 and next threshold 5000. The top tier (i=0) reports its own 25000 as
     * the target.
     */
    public int[] getVipLv(){
        int[] vipLv = new int[2];
        for (int i = 0; i < vipLvValus.length; i++) {
            int threshold = vipLvValus[i];
            if(vipExperience >=threshold ){
                vipLv[0] = vipLvValus.length-i;
                vipLv[1] = i==0?vipLvValus[i]:vipLvValus[i-1];
                break;
            }
        }
        // Reached only when no threshold matched, which with a final threshold of 0 needs negative
        // vipExperience; it then reports tier 1 with target vipLvValus[1], which is 7000.
        if(vipLv[0] == 0){
            vipLv[0] = 1;
            vipLv[1] = vipLvValus[1];
        }
        return vipLv;
    }

    public float getHolderEnergy() {
        return holderEnergy;
    }

    public void setHolderEnergy(float holderEnergy) {
        this.holderEnergy = holderEnergy;
    }

    public List<FamilyBackpackProductEntity> getMemberBags() {
        return memberBags;
    }

    public FamilyBackpackProductEntity getCurrentHoverDecorate(){
        return getUsedBackpack(3);
    }

    public FamilyBackpackProductEntity getCurrentChatBubble(){
        return getUsedBackpack(2);
    }

    public FamilyBackpackProductEntity getCurrentAvatarDecorate(){
        return getUsedBackpack(1);
    }

    /**
     * Returns the first bag item whose type equals the given type, or null; the three getCurrent*
     * methods above call this with the fixed types 3, 2 and 1.
     */
    public FamilyBackpackProductEntity getUsedBackpack(int type){
        if(memberBags==null){
            return null;
        }
        for (FamilyBackpackProductEntity decoration:memberBags){
            if(decoration.getType()== type){
                return decoration;
            }
        }
        return null;
    }

    public void setMemberBags(List<FamilyBackpackProductEntity> memberBags) {
        this.memberBags = memberBags;
    }

    public int getBindCoin() {
        return bindCoin;
    }

    public void setBindCoin(int bindCoin) {
        this.bindCoin = bindCoin;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * vipStatus is read as 0 for none, 1 for monthly and 2 for yearly; any other value makes
     * isVip, isNoVip, isMonthVip and isYearVip all false.
     */
    public boolean isMonthVip() {
        return getVipStatus() == 1;
    }
    public boolean isNoVip() {
        return getVipStatus() == 0;
    }

    public boolean isYearVip() {
        return getVipStatus() == 2;
    }

    public boolean isVip(){
        return (isMonthVip() || isYearVip());
    }

    public boolean hasWeekCard() {
        return weekStatus == 1;
    }

    public int getWeekStatus() {
        return weekStatus;
    }

    public void setWeekStatus(int weekStatus) {
        this.weekStatus = weekStatus;
    }

    public int getMonthStatus() {
        return monthStatus;
    }

    public void setMonthStatus(int monthStatus) {
        this.monthStatus = monthStatus;
    }

    public boolean hasMonthCard() {
        return monthStatus == 1;
    }

    public String getWeekEnd() {
        return weekEnd;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public String getMonthEnd() {
        return monthEnd;
    }

    public void setMonthEnd(String monthEnd) {
        this.monthEnd = monthEnd;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    public List<Identifie> getIdentityArranges() {
        return identityArranges;
    }

    public void setIdentityArranges(List<Identifie> identityArranges) {
        this.identityArranges = identityArranges;
    }


    public int getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    public int getRelationLevel() {
        return relationLevel;
    }

    public void setRelationLevel(int relationLevel) {
        this.relationLevel = relationLevel;
    }

    /**
     * Only the value 99 makes a relation invalid; every other code, including the -1 set by
     * getNullObj, counts as valid.
     */
    public boolean isValidRelation() {
        return relationStatus != 99;
    }

    public int getMentorFlag() {
        return mentorFlag;
    }

    public void setMentorFlag(int mentorFlag) {
        this.mentorFlag = mentorFlag;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isFollow(){
        return relationStatus == 1;
    }

    /**
     * Writing through this overwrites any other relationStatus code with 1 or 0, so a value such
     * as 99 is lost once follow is set.
     */
    public void setFollow(boolean follow){
        relationStatus = follow?1:0;
    }


    public String getInviteCode() {
        return inviteCode;
    }


    public List<Identifie> getIdentifies() {
        return identifies;
    }

    /**
     * Returns null for null, a new ArrayList copy of the first three tags when there are more than
     * three, and otherwise the stored list itself, so a caller's change to a short result reaches
     * this entity.
     */
    public List<UserTag> getUserTags() {
        if(userTags == null){
            return null;
        }
        if(userTags.size()>3){
            return new ArrayList<>(userTags.subList(0,3));
        }
        return userTags;
    }

    public void setUserTags(List<UserTag> userTags) {
        this.userTags = userTags;
    }

    public void setIdentifies(List<Identifie> identifies) {
        this.identifies = identifies;
    }

    /**
     * Counts six medal kinds (types 5, 6, 20, 11, 21 and 8), each at most once no matter how many
     * matching entries exist. Type 10, checked by hasMedal1, is not counted.
     */
    public int getMedalCount(){
        int count = 0;
        if(hasMasterMedal()){
            count++;
        }
        if(hasMaster2Medal()){
            count++;
        }
        if(hasMedal3()){
            count++;
        }
        if(hasMedal2()){
            count++;
        }
        if(getMedalGuaGua()!=-1){
            count++;
        }
        if(getMedalNewMaster()!=-1){
            count++;
        }
        return count;
    }

    /**
     * Returns the level of the first type-21 entry, or -1 when there is none; getMedalCount relies
     * on -1 as the "absent" marker.
     */
    public int getMedalGuaGua(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 21){//刮刮
                    return medal.getLevel();
                }
            }
        }
        return -1;
    }
    //新晋大神
    public int getMedalNewMaster(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 8){
                    return medal.getLevel();
                }
            }
        }
        return -1;
    }

    public boolean hasMedal1(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 10){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMedal2(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 11){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMedal3(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 20){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMasterMedal(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 5){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMaster2Medal(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 6){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests the same type 6 as hasMaster2Medal, so the two always agree.
     */
    public boolean isOldMaster(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 6){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shares type 8 with getMedalNewMaster and getMasterLevel; this one reports only presence.
     */
    public boolean isMaster(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 8){//新晋大神
                    return true;
                }
            }
        }
        return false;
    }



    public int getMasterLevel(){
        if(identifies != null){
            for (Identifie medal : identifies) {
                if(medal.getType() == 8){//新晋大神
                    return medal.getLevel();
                }
            }
        }
        return -1;
    }

    /**
     * Starts from a default pair of values chosen by hightLight and replaces it only when a type-6
     * entry exists with level 2 to 5. Levels outside that range, or no entry at all, keep the
     * default.
     */
    public int getMaster2MedalIcon(boolean hightLight){
        int icon = hightLight?2131231251:2131231250;
        Identifie medal = null;
        if(identifies != null){
            for (Identifie medalS : identifies) {
                if(medalS.getType() ==6){
                    medal = medalS;
                    break;
                }
            }
        }
        if(medal != null){
            switch (medal.getLevel()) {
                case 2:
                    icon = hightLight?2131231243:2131231242;
                    break;
                case 3:
                    icon = hightLight?2131231245:2131231244;
                    break;
                case 4:
                    icon = hightLight?2131231247:2131231246;
                    break;
                case 5:
                    icon = hightLight?2131231249:2131231248;
                    break;
                default:
                    break;
            }
        }
        return icon;
    }


    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }



    /**
     * Plain string concatenation, so a null prov or city shows up as the text "null" in the
     * result.
     */
    public String getLocation(){
        return prov + " " + city;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getIdCode() {
        return idCode;
    }

    /**
     * Requires both a non-empty file reference and a positive length; either one alone is not
     * enough.
     */
    public boolean hasVoice(){
        return !StringUtils.isEmpty(voiceFile) && voiceLength>0;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }


    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    /**
     * Supplies the sort and group key for the indexable list: the alias when set, else the raw
     * nickName field, which can be null or empty because it skips the getNickName fallback.
     */
    @Override
    public String getFieldIndexBy() {
        // 有备注名时按备注名索引，否则按昵称
        if(StringUtils.isEmpty(aliasName)){
            return nickName;
        }
        return aliasName;
    }


    /**
     * The index key is always derived from aliasName or nickName, so values pushed in by the
     * indexing library are discarded.
     */
    @Override
    public void setFieldIndexBy(String indexBy) {
    }


    @Override
    public void setFieldPinyinIndexBy(String indexByPinyin) {
    }

    /**
     * Checks first whether the keyword appears in nickName or in the decimal uid, for example
     * "123" matches uid 51234. Only when both miss does it ask FriendDataCache for the friend
     * alias keyed by neteaseAccid, and a null or empty alias means no match.
     */
    public boolean matchForSearch(String keyword) {
        if ((nickName == null || !nickName.contains(keyword)) && !Long.toString(uid).contains(keyword)) {
            // 昵称和ID都不匹配时再查好友备注
            String friendAlias = FriendDataCache.getInstance().getFriendAlias(getNeteaseAccid());
            return !StringUtils.isEmpty(friendAlias) && friendAlias.contains(keyword);
        }
        return true;
    }

    public int getRole() {
        return role;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getStatus() {
        return status;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Placeholders from getNullObj have uid 0 and therefore count as invalid.
     */
    public boolean isValid() {
        return uid > 0;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public String getNeteaseAccid() {
        return neteaseAccid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * An empty or null nickname is replaced by a prefix plus the uid, so uid 42 yields the prefix
     * followed by "42", and this getter never returns empty.
     */
    public String getNickName() {
        if (StringUtils.isEmpty(nickName)) {
            return "用户" + uid;
        }

        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    /**
     * Level 3 starts at 1000 experience, because levels 1 and 2 end at cumulative 400 and 1000 in
     * parseLv.
     */
    public boolean sendDanmakuEnable(){
        return getLv2()>=3;
    }


    /**
     * Scales linearly with level, so level 3 allows 6000 and level 10 allows 20000.
     */
    public int getCurrentMaxSendJinbiRange(){
        return getLv2()*2000;
    }

    /**
     * 解析等级对应的距离下一个等级的经验值以及当前等级
     */
    public static int[] parseLv(int exp){
        // Returns {level, experience span of the current level, cumulative experience at which the
        // next level starts}. Level i-1 spans (i-1)*200+200 up to i=60 and (i-1)*400+400 after
        // that. Example: exp 500 is not below 400 (i=2), but is below 400+600=1000 (i=3), so the
        // result is {2, 600, 1000}.
        int[] lv = new int[3];
        int cumulativeExp = 0;
        for (int i = 2; i <= 99; i++) {
            int targetExp = 0;
            if(i<=60){
                targetExp = (i-1)*200+200;
            }else{
                targetExp = (i-1)*400+400;
            }
            cumulativeExp +=targetExp;
            if(exp<cumulativeExp){
                lv[0] = i-1;
                lv[1] = targetExp;
                lv[2] = cumulativeExp;
                return lv;
            }
        }
        // Used only when exp reaches or passes the cumulative total at i=99; it returns a fixed
        // level-99 triple instead of computing one.
        lv[0] = 99;
        lv[1] = 36900;
        lv[2] = 1613800;
        return lv;
    }

    /**
     * 解析等级对应的距离下一个等级的经验值以及当前等级
     */
    public int[] parseLv(){
        return parseLv(experience);
    }

    /**
     * 获取等级
     */
    public int getLv2(){
        // Recomputes the level from experience on every call; sendDanmakuEnable and
        // getCurrentMaxSendJinbiRange each trigger a full parseLv walk.
        return parseLv()[0];
    }

    /**
     * Any uid below 10000, including 0 and negative values, is treated as a system account.
     */
    public static boolean isSystemAccount(long uid){
        if(uid<10000){
            return true;
        }
        return false;
    }

    /**
     * status carries several distinct codes (81, 90, 91); each of these checks matches exactly
     * one, so at most one can be true at a time.
     */
    public boolean isLimitAccount() {
        return status == 81;
    }

    public boolean isBanned() {
        return status == 90;
    }

    public boolean isUnBanned() {
        return status == 91;
    }

    /**
     * Compares against the login uid held by the UserConfig singleton, read on every call.
     */
    public boolean isMySelf(){
        return uid== UserConfig.getInstance().getLoginUid();
    }

    public boolean isSystem() {
        return isSystemAccount(uid);
    }

    public boolean isSame(UserInfoEntity user){
        return user!=null && uid==user.getUid();
    }

    public boolean needSign(){
        return todaySign==0;
    }

    public FamilyEntity getFamilyEntity() {
        return familyEntity;
    }

    public void setFamilyEntity(FamilyEntity familyEntity) {
        this.familyEntity = familyEntity;
    }

    public FamilyEntity getFamily() {
        return family;
    }

    public void setFamily(FamilyEntity family) {
        this.family = family;
    }

    public FamilyBackpackProductEntity getFrameBag() {
        return frameBag;
    }

    public void setFrameBag(FamilyBackpackProductEntity frameBag) {
        this.frameBag = frameBag;
    }

    /**
     * Needs a card object with a positive cardId; a card that exists with id 0 counts as no card.
     */
    public Boolean hasExtendCard(){
        return extendCard!=null && extendCard.cardId>0;
    }

    /**
     * Maps relationLevel inversely onto 0 to 100: 0 gives 100, 600 gives (2400*100/3000)=80, and
     * 3000 or more gives 0 after the negative result is clamped.
     */
    public int getYearLight(){
        int light = (int)((3000-relationLevel)*100f/3000f);
        if (light<0){
            light = 0;
        }
        if (light>3000){
            light = 100;
        }
        return light;
    }

    public boolean isShowYearLight(){
        return relationLevel>=50;
    }

    /**
     * serverTime must be in the same millisecond scale as registerTime; users registered within
     * the last seven days count as new, and a registerTime of 0 is never new for a realistic
     * server time.
     */
    public boolean isNewUser(long serverTime) {// unit in millsec.
        return serverTime - registerTime < NEW_USER_RANGE;
    }

    /**
     * Checks the raw nickName field rather than getNickName, because the getter would hide an
     * empty name behind its fallback; sex must be exactly 1 or 2 to count as set.
     */
    public boolean needPerfectUserInfo() {
        return (!isMale() && !isFemale())
                || StringUtils.isEmpty(nickName)
                || StringUtils.isEmpty(photo)
                || StringUtils.isEmpty(birthday);
    }

    public boolean hasGuard() {
        return guardUid>0 && guarder!=null;
    }

    public boolean nickNameIsNull(){
        return StringUtils.isEmpty(nickName);
    }

    public boolean isFemale() {
        return sex == 2;
    }

    public boolean isMale() {
        return sex == 1;
    }

    /**
     * 是否有背景图片
     */
    public boolean hasBackGround() {
        return (backgrounds != null && backgrounds.length > 0);
    }



    /**
     * 7*24*60*60*1000 is 604800000, which still fits in int arithmetic before it is widened to
     * long.
     */
    private static final long NEW_USER_RANGE = 7 * 24 * 60 * 60 * 1000; // unit in millsec.

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check rather than instanceof, so a subclass instance never equals a
        // UserInfoEntity even with the same uid.
        if (o == null || o.getClass() != UserInfoEntity.class) return false;
        UserInfoEntity that = (UserInfoEntity) o;
        // Unset users with uid 0 are equal only to themselves through the identity check above, so
        // distinct placeholders never merge in sets or lists.
        if (getUid() == 0) return false;
        return getUid() == that.getUid();
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of uid, in the same way as Long.hashCode, which keeps it
        // consistent with the uid-only equals.
        return (int) (uid ^ (uid >>> 32));
    }

    /**
     * Read-only tag entry; its fields are filled from outside, since it has no setters, and
     * getUserTags exposes at most three of them.
     */
    public static class UserTag implements IEntity {
        private long uid;
        private String tagName;
        private String endColor;
        private String startColor;
        private long id;

        public long getUid() {
            return uid;
        }

        public String getTagName() {
            return tagName;
        }

        public String getEndColor() {
            return endColor;
        }

        public String getStartColor() {
            return startColor;
        }

        public long getId() {
            return id;
        }

    }

    /**
     * One medal or identity entry; type selects the kind, which the outer class's medal queries
     * compare against fixed numbers, and level is what getMedalGuaGua, getMedalNewMaster and
     * getMasterLevel return.
     */
    public static class Identifie implements IEntity {
        private long uid;
        private int type;
        private String identifyName;
        private int level;
        private int index;

        public void setType(int type) {
            this.type = type;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public long getUid() {
            return uid;
        }

        public String getIdentifyName() {
            return identifyName;
        }

        public int getLevel() {
            return level;
        }

        public int getIndex() {
            return index;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Optional extra card attached to a user; hasExtendCard needs a positive cardId, and isEnable
     * treats only status 90 as disabled.
     */
    public static class ExtendCard implements IEntity {
        private long cardId;
        private long uid;
        private long circleId;
        private int status;
        private String cardInfo;
        private String socialInfo;
        private List<Tag> friendTags;
        private List<Tag> myTags;

        public long getCardId() {
            return cardId;
        }

        public long getUid() {
            return uid;
        }

        public long getCircleId() {
            return circleId;
        }

        public int getStatus() {
            return status;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public String getSocialInfo() {
            return socialInfo;
        }

        public List<Tag> getFriendTags() {
            return friendTags;
        }

        public List<Tag> getMyTags() {
            return myTags;
        }

        public boolean isEnable(){
            return status!=90;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }


        public void setStatus(int status) {
            this.status = status;
        }

        public void setCardInfo(String cardInfo) {
            this.cardInfo = cardInfo;
        }

        public void setSocialInfo(String socialInfo) {
            this.socialInfo = socialInfo;
        }

        public void setFriendTags(List<Tag> friendTags) {
            this.friendTags = friendTags;
        }

        public void setMyTags(List<Tag> myTags) {
            this.myTags = myTags;
        }

        /**
         * A tag on the extend card; official is read as 1 for official, and any other value is not
         * official.
         */
        public static class Tag implements IEntity {
            private long tagId;
            private long uid;
            private int type;
            private int official;
            private String tagName;

            public long getTagId() {
                return tagId;
            }

            public long getUid() {
                return uid;
            }

            public int getType() {
                return type;
            }

            public int getOfficial() {
                return official;
            }

            public String getTagName() {
                return tagName;
            }

            public boolean isOfficial(){
                return official==1;
            }

            public void setTagId(long tagId) {
                this.tagId = tagId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setOfficial(int official) {
                this.official = official;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }

    // 只含部分字段的简要JSON
    public JSONObject getSimpleJsonObject(){
        // Puts only photo, neteaseAccid, the raw nickName (which can be empty), uid and vipStatus
        // into the object, so a receiver rebuilding a UserInfoEntity from it gets defaults for
        // every other field.
        JSONObject json = new JSONObject();
        json.put("photo",photo);
        json.put("neteaseAccid",neteaseAccid);
        json.put("nickName",nickName);
        json.put("uid",uid);
        json.put("vipStatus",vipStatus);
        return json;
    }

    public static UserInfoEntity getNullObj() {
        // Builds a non-null placeholder user: strings are empty rather than null, so string-based
        // checks read "empty", and the identifies and userTags lists are empty so medal and tag
        // queries return none. uid 0 makes isValid false and equals false against any other
        // instance.
        UserInfoEntity nullUser = new UserInfoEntity();
        nullUser.identifies = new ArrayList<>();
        nullUser.userTags = new ArrayList<>();
        nullUser.birthday = "";
        nullUser.idCode = 0;
        nullUser.prov = "";
        nullUser.city = "";
        nullUser.loginType = 0;
        nullUser.phone = "";
        nullUser.nationCode = "";
        nullUser.neteaseToken = "";
        nullUser.neteaseAccid = "";
        nullUser.nickName = "";
        nullUser.photo = "";
        nullUser.sex = 0;
        nullUser.status = 0;
        nullUser.uid = 0;
        // role, relationStatus and guardUid use -1 rather than 0; with guardUid -1, hasGuard is
        // false, and relationStatus -1 is neither follow nor the invalid code 99.
        nullUser.role = -1;
        nullUser.userDesc = "";
        nullUser.userToken = "";
        nullUser.backgrounds = null;
        nullUser.school = "";
        nullUser.job = "";
        nullUser.note ="";
        nullUser.relationStatus = -1;
        nullUser.coin = 0;
        nullUser.continueSignDay = 0;
        nullUser.todaySign = 0;
        nullUser.diamond = 0;
        nullUser.voiceFile = "";
        nullUser.voiceLength = 0;
        nullUser.popular = 0;
        nullUser.rich = 0;
        nullUser.spirit = 0;
        nullUser.guardCoin = 0;
        nullUser.guardUid = -1;
        nullUser.guarder = null;
        // Experience 1 sits below the first cumulative bound of 400, so parseLv reports level 1
        // for the placeholder.
        nullUser.experience = 1;
        nullUser.registerTime = 0;
        nullUser.vipExperience = 0;
        nullUser.vipStatus = 0;
        nullUser.vipEnd = "";
        nullUser.weekStatus = 0;
        nullUser.monthStatus = 0;
        nullUser.mainPhoto = "";
        nullUser.weekEnd = "";
        nullUser.monthEnd = "";
        // memberBags and backgrounds stay null rather than empty, so getUsedBackpack returns null
        // and hasBackGround returns false through their null checks.
        nullUser.memberBags = null;
        nullUser.bindCoin = 0;
        return nullUser;
    }

    /**
     * Set to empty by getNullObj; nothing else in this class reads it.
     */
    private String vipEnd;

    public String getVipEnd() {
        return vipEnd;
    }

    public void setVipEnd(String vipEnd) {
        this.vipEnd = vipEnd;
    }
}
