/*
 * Keeps one shared instance that caches the user's roles, the role classifies and a paging cursor,
 * and wraps the repository and Qiniu upload calls that read and write party roles. Results come
 * back through ResultCallback or through a PartyCallback whose hooks are all empty by default, so
 * callers override only the events they need. Saving a role runs as a fixed chain: createRole
 * validates input and fills a Box, a token request returns upload tokens, the background image and
 * then the head image are uploaded, and only then is the role created or updated. createRole maps
 * the classify name to an id through the cached classifies, so they need to be loaded first or the
 * id stays 0. Voice lines are uploaded separately, and their local path is swapped for the
 * uploaded one.
 */
package com.brisavex.party.model;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.QiniuTokenEntity;
import com.brisavex.base.model.QiniuTokenRequest;
import com.brisavex.base.model.base.PageResponse;
import com.brisavex.base.net.ApiClient;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.library.SingletonHolder;
import com.brisavex.base.components.QiniuUploader;
import com.brisavex.model.ResponseCallback;
import com.brisavex.model.entity.IEntity;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.model.entity.Result;
import com.brisavex.party.model.api.MasterEnergyRepository;
import com.brisavex.party.model.entity.PartyRole;
import com.brisavex.party.model.entity.RoleAttache;
import com.brisavex.party.model.entity.RoleClassifyEntity;
import com.brisavex.party.model.entity.RoleTag;
import com.brisavex.party.model.entity.UserRole;
import com.brisavex.util.CollectionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import core.common.util.GsonHolder;
import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PartyCenter {
    /**
     * Created lazily on the first getInstance call through SingletonHolder.create.
     */
    private static final SingletonHolder<PartyCenter> holder = new SingletonHolder<PartyCenter>() {
        @Override
        protected PartyCenter create() {
            return new PartyCenter();
        }
    };

    /**
     * Filled by fetchUserRoles with at most three roles, each with a distinct roleId; isFull,
     * hasRole and hasSubRole read it as it stands and treat null as no roles.
     */
    public List<UserRole> userRoles;
    /**
     * Cache shared by fetchRoleClassifies, loadRoleClassifies and createRole, which maps a
     * classify name to its typeId through it.
     */
    private List<RoleClassifyEntity> roleClassifies;
    /**
     * Paging cursor returned by the server; loadPartyRolePage and searchPartyRoles both read and
     * overwrite this one field.
     */
    private String nextSearchStart;

    public static PartyCenter getInstance() {
        return holder.get();
    }

    /**
     * True only when exactly three roles are held, which is the cap fetchUserRoles applies; a null
     * list gives false.
     */
    public boolean isFull()
    {
        return userRoles != null && userRoles.size() == 3;
    }
    /**
     * A role matches by its sub role id, or by its main role id when its sub role id is -1.
     * Example: an entry with roleId 5 and subRoleId -1 matches 5; an entry with roleId 5 and
     * subRoleId 8 matches 8 but not 5.
     */
    public boolean hasSubRole(long roleId) {
        if (userRoles == null)
        {
            return false;
        }
        for (UserRole userRole : userRoles)
        {
            if (roleId == userRole.getSubRoleId())
            {
                return true;
            }
            if (userRole.getSubRoleId() == -1 && roleId == userRole.getRoleId())
            {
                return true;
            }
        }
        return false;
    }

    public List<UserRole> getUserRoles() {
        return userRoles;
    }

    /**
     * Compares only the main role id, so unlike hasSubRole it ignores sub role ids.
     */
    public boolean hasRole(long roleId) {
        if (userRoles != null) {
            for (UserRole userRole : userRoles) {
                if (userRole.getRoleId() == roleId)
                    return true;
            }
        }
        return false;
    }

    /**
     * Loads the roles of the current user id and passes null to the callback when the page has no
     * content.
     */
    public void fetchPartyRoles(final ResultCallback<List<PartyRole>> callback)
    {
        MasterEnergyRepository.getInstance().loadPartyRoles(UserConfig.getInstance().getUserId(), new ResponseCallback<PageResult<PartyRole>>() {
            @Override
            public void onResponse(PageResult<PartyRole> pageResult) {
                List<PartyRole> list = null;
                if (pageResult.getHasContent())
                {
                    list = pageResult.getContent();
                    // Walks backwards so that removing an element does not shift the ones not yet
                    // visited; going forward over two adjacent status-99 entries would skip the
                    // second.
                    for (int i = list.size() - 1; i >= 0; i --){
                        if (list.get(i).getStatus() == 99){
                            // Removes in place from the list returned by getContent, and that same
                            // list is handed to the callback.
                            list.remove(i);
                        }
                    }
                }

                if (callback != null)
                {
                    callback.onResult(list);
                }
            }
        });
    }


    /**
     * Hands the results to the callback before caching them, and results can be null; only a
     * missing data block reports onLoadFailed.
     */
    public void fetchRoleClassifies(final PartyCallback callback) {
        MasterEnergyRepository.getInstance().loadRoleClassifies(new ResponseCallback<PageResult<RoleClassifyEntity>>() {
            @Override
            public void onResponse(PageResult<RoleClassifyEntity> roleClassifyEntityPageResult) {
                PageResult.Page<List<RoleClassifyEntity>> pageResponse = roleClassifyEntityPageResult.getData();
                if (pageResponse != null) {
                    List<RoleClassifyEntity> results = pageResponse.getResults();
                    if (callback != null)
                    {
                        callback.onRoleClassifiesLoaded(results);
                    }

                    roleClassifies = results;
                } else {
                    if (callback != null)
                    {
                        callback.onLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * A non-empty cache is returned at once without a request; otherwise the classifies are
     * loaded, cached and delivered, with null when data is missing. A null callback makes the call
     * do nothing, not even load.
     */
    public void loadRoleClassifies(final ResultCallback<List<RoleClassifyEntity>> callback)
    {
        if (callback != null)
        {
            if (CollectionUtils.Companion.isNotEmpty(roleClassifies))
            {
                callback.onResult(roleClassifies);
            }
            else
            {
                MasterEnergyRepository.getInstance().loadRoleClassifies(new ResponseCallback<PageResult<RoleClassifyEntity>>() {
                    @Override
                    public void onResponse(PageResult<RoleClassifyEntity> roleClassifyEntityPageResult) {
                        PageResult.Page<List<RoleClassifyEntity>> pageResponse = roleClassifyEntityPageResult.getData();
                        if (pageResponse != null) {
                            List<RoleClassifyEntity> results = pageResponse.getResults();
                            roleClassifies = results;
                            callback.onResult(roleClassifies);
                        } else {
                            callback.onResult(null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the Box fields together with roleId; roleName and roleSex are not part of the update
     * request.
     */
    private void updateRole(final Box box, final PartyCallback callback) {
        MasterEnergyRepository.getInstance().updateRole(box.roleId,
                box.rolePhoto, box.roleHead, box.roleDesc, box.roleSource, box.typeId,
                box.roleTagJson, box.face, box.brain, box.muscle, box.sound, box.amuse,
                box.tick, box.roleAttachJson, new ResponseCallback<Result<Object>>() {
                    @Override
                    public void onResponse(Result<Object> result) {
                        // Code 200 reports the update; other codes report a failure.
                        if (result.getCode() == 200) {
                            if (callback != null)
                            {
                                callback.onRoleUpdated();
                            }
                        } else if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Returns false synchronously after a toast on the first failed check; true only means the
     * upload chain has started, and the outcome arrives through the callback. Type 1 selects
     * create mode; any other type updates and needs a roleId other than -1, while in update mode
     * only attaches, rolePhoto and roleHead are required.
     */
    public Boolean createRole(final PartyCallback callback, String roleName, int roleSex, List<RoleTag> roleTags, String roleDesc, List<Integer> abilitys, List<RoleAttache> attaches,
                              String roleSource, String typeName, String rolePhoto, String roleHead, int type, long roleId) {
        boolean createMode = (type == 1);
        if (!createMode && roleId == -1) {
            ToastUtils.show("获取角色ID失败");
            return false;
        }

        if (createMode && StringUtils.isEmpty(roleName)) {
            ToastUtils.show("角色名称不能为空");
            return false;
        }

        if (createMode && (roleTags == null || roleTags.size() < 1)) {
            ToastUtils.show("角色标签不能为空");
            return false;
        }

        if (createMode && StringUtils.isEmpty(roleDesc)) {
            ToastUtils.show("角色介绍不能为空");
            return false;
        }

        if (attaches == null || attaches.size() < 1) {
            ToastUtils.show("角色配音台词不能为空");
            return false;
        }

        if (createMode && StringUtils.isEmpty(roleSource)) {
            ToastUtils.show("角色出处不能为空");
            return false;
        }

        if (createMode && StringUtils.isEmpty(typeName)) {
            ToastUtils.show("角色分类不能为空");
            return false;
        }

        // At least six ability values are required in create mode, matching the copy below.
        if (createMode && (abilitys == null || abilitys.size() < 6)) {
            ToastUtils.show("能量值不能为空");
            return false;
        }

        // Only null is rejected here, so an empty path passes this check.
        if (rolePhoto == null) {
            ToastUtils.show("角色背景不能为空");
            return false;
        }

        if (roleHead == null) {
            ToastUtils.show("角色头像不能为空");
            return false;
        }
        String roleTagJson = GsonHolder.getInstance().toJson(roleTags);
        String roleAttacheJson = GsonHolder.getInstance().toJson(attaches);
        int typeId = 0;
        // typeId stays 0 when the cache is empty or no classify name matches; in update mode
        // typeName may be null, and equals(null) then never matches.
        if (roleClassifies != null && roleClassifies.size() > 0)
        {
            for (RoleClassifyEntity roleClassifyEntity : roleClassifies)
            {
                if (roleClassifyEntity.getTypeName().equals(typeName))
                {
                    typeId = roleClassifyEntity.getTypeId();
                    break;
                }
            }
        }

        Box box = new Box();
        box.roleName = roleName;
        box.roleSex = roleSex;
        box.roleTagJson = roleTagJson;
        box.roleDesc = roleDesc;
        box.roleAttachJson = roleAttacheJson;
        box.roleSource = roleSource;
        box.typeId = typeId;

        // Also set in create mode, where submitNewRole does not send it.
        box.roleId = roleId;

        // Only a list of six or more values fills the six stats, mapped by index as face, sound,
        // brain, muscle, amuse, tick; a shorter list leaves every stat at 0.
        if (abilitys != null && abilitys.size() > 5) {
            box.face = abilitys.get(0);
            box.sound = abilitys.get(1);
            box.brain = abilitys.get(2);
            box.muscle = abilitys.get(3);
            box.amuse = abilitys.get(4);
            box.tick = abilitys.get(5);
        }

        // The token request uses fixed arguments (2, 1); the tokens it returns are used in order,
        // the first for the background and the second for the head image.
        QiniuTokenRequest qiniuTokenRequest = new QiniuTokenRequest(2, 1);
        uploadAndSaveRole(callback, qiniuTokenRequest, rolePhoto, roleHead, box, createMode);
        return true;
    }

    /**
     * A null attachment returns silently and a missing local path only shows a toast; in neither
     * case is the callback called.
     */
    public void submitVoice(final RoleAttache attache, final AttachCallback callback) {
        if (attache == null) {
            return;
        }

        if (attache.getAttach() != null) {
            uploadVoice(attache, callback);
        } else {
            ToastUtils.show("获取录音文件失败!");
        }
    }

    private void uploadVoice(final RoleAttache attache, final AttachCallback callback) {
        // Uses the fixed arguments (1, 2) and only the first returned token; an empty token list
        // ends the flow without any callback or toast.
        QiniuTokenRequest qiniuTokenRequest = new QiniuTokenRequest(1, 2);
        ApiClient.getInstance().request(qiniuTokenRequest, new com.brisavex.model.ResponseCallback<PageResponse<QiniuTokenEntity>>() {
            @Override
            public void onResponse(PageResponse<QiniuTokenEntity> pageResponse) {
                List<QiniuTokenEntity> list = pageResponse.getData().getResults();
                if (list.size() > 0) {
                    uploadVoiceFile(list, attache, callback);
                }
            }
        });
    }

    private void uploadVoiceFile(final List<QiniuTokenEntity> tokenList, final RoleAttache attache, final AttachCallback callback) {
        final QiniuTokenEntity token = tokenList.get(0);
        // Uploads the file at the attachment's current local path under the token's attachName.
        QiniuUploader.getInstance().upload(new File(attache.getAttach()), token.getAttachName(), token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The local file path in the attachment is replaced by the uploaded path only when
                // the upload succeeded.
                if (info == null || !info.isOK()) {
                    ToastUtils.show("上传录音文件失败!");
                    return;
                }
                // Mutates the caller's attachment in place, turning the key reported by the
                // uploader into a path through the token.
                attache.setAttach(token.getPath(key));
                if (callback != null)
                {
                    callback.onAttachUploaded(attache);
                }
            }
        });
    }

    private void uploadAndSaveRole(final PartyCallback callback, final QiniuTokenRequest qiniuTokenRequest, final String rolePhoto, final String roleHead, final Box spl, final boolean createMode) {
        ApiClient.getInstance().request(qiniuTokenRequest, new com.brisavex.model.ResponseCallback<PageResponse<QiniuTokenEntity>>() {
            @Override
            public void onResponse(PageResponse<QiniuTokenEntity> pageResponse) {

                // Starts the image chain at index 0, the background image.
                uploadRoleImages(callback, pageResponse.getData().getResults(), rolePhoto, roleHead, 0, spl, createMode);
            }
        });
    }

    // Uploads the background (index 0) first, then the head image, then saves the role.
    private void uploadRoleImages(final PartyCallback callback, final List<QiniuTokenEntity> tokenList, final String rolePhoto, final String roleHead, final int index, final Box box, final boolean createMode) {
        // Index 0 pairs the first token with rolePhoto; index 1 pairs the second token with
        // roleHead.
        final QiniuTokenEntity token = tokenList.get(index);

        File file = null;
        if (index == 0) {
            file = new File(rolePhoto);
        } else {
            file = new File(roleHead);
        }
        QiniuUploader.getInstance().upload(file, token.getAttachName(), token.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failure on either image reports onLoadFailed and stops the chain, so no save
                // request is sent.
                if (info == null || !info.isOK()) {
                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                    return;
                }
                if (index == 0) {
                    box.rolePhoto = token.getPath(key);
                    // Recurses once with index 1; the else branch then ends the chain by saving.
                    uploadRoleImages(callback, tokenList, rolePhoto, roleHead, index + 1, box, createMode);
                } else {
                    box.roleHead = token.getPath(key);
                    // Both images now carry uploaded paths in the Box, which is why the save must
                    // wait until this point.
                    if (createMode) {
                        submitNewRole(box, callback);
                    } else {
                        updateRole(box, callback);
                    }
                }
            }
        });
    }

    /**
     * Clears and refills the existing list rather than replacing it, so a reference obtained from
     * getUserRoles sees the new content.
     */
    public void fetchUserRoles(final PartyCallback callback) {
        MasterEnergyRepository.getInstance().loadUserRoles(new ResponseCallback<PageResult<UserRole>>() {
            @Override
            public void onResponse(PageResult<UserRole> pageResult) {
                List<UserRole> userRoleList = pageResult.getContent();
                if (userRoles == null) {
                    userRoles = new ArrayList<>(3);
                } else {
                    userRoles.clear();
                }

                if (CollectionUtils.Companion.isNotEmpty(userRoleList)) {
                    List<Long> roleIds = new ArrayList<>(3);
                    for (int i = 0; i < userRoleList.size(); i++) {
                        UserRole tmpRole = userRoleList.get(i);
                        // Skips a repeated roleId and any role whose status is 99, and keeps the
                        // first three that remain in server order. Example: role ids 4, 4, 7, 9, 2
                        // with no status 99 give 4, 7, 9.
                        if (!roleIds.contains(tmpRole.getRoleId()) && tmpRole.getRole().getStatus() != 99) {
                            if (userRoles.size() < 3) {
                                userRoles.add(tmpRole);
                                roleIds.add(tmpRole.getRoleId());
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.onUserRolesLoaded(userRoles);
                }
            }
        });
    }

    /**
     * Passing resetSearchStart as true clears the cursor to an empty string before the request,
     * for starting again from the first page.
     */
    public void loadPartyRolePage(int page, boolean resetSearchStart, final PartyCallback callback) {
        if (resetSearchStart) {
            nextSearchStart = "";
        }
        MasterEnergyRepository.getInstance().loadPartyRolePage(page, nextSearchStart, new ResponseCallback<PageResult<PartyRole>>() {
            @Override
            public void onResponse(PageResult<PartyRole> pageResult) {
                if (pageResult.getData() != null) {
                    // The cursor is updated whenever data is present, even if its results are
                    // null.
                    nextSearchStart = pageResult.getData().getNextSearchStart();
                }
                // When data or results are missing the callback is not called at all, and no
                // failure is reported.
                if (pageResult.getData() != null && pageResult.getData().getResults() != null) {
                    if (callback != null) {
                        List<PartyRole> partyRoleList = pageResult.getData().getResults();
                        callback.onPartyRolesLoaded(partyRoleList);
                    }
                }
            }
        });
    }

    /**
     * Works like loadPartyRolePage but filters by name; both share nextSearchStart, so a search
     * and a page load in turn overwrite each other's cursor.
     */
    public void searchPartyRoles(String name, boolean resetSearchStart, final PartyCallback callback) {
        if (resetSearchStart) {
            nextSearchStart = "";
        }
        MasterEnergyRepository.getInstance().searchPartyRoles(name, nextSearchStart, new ResponseCallback<PageResult<PartyRole>>() {
            @Override
            public void onResponse(PageResult<PartyRole> pageResult) {
                if (pageResult.getData() != null) {
                    nextSearchStart = pageResult.getData().getNextSearchStart();
                }
                if (pageResult.getData() != null && pageResult.getData().getResults() != null) {
                    if (callback != null) {
                        List<PartyRole> partyRoleList = pageResult.getData().getResults();
                        callback.onPartyRolesLoaded(partyRoleList);
                    }
                }
            }
        });
    }

    /**
     * Creation sends roleName and roleSex but no roleId, the reverse of updateRole.
     */
    private void submitNewRole(final Box box, final PartyCallback callback) {
        MasterEnergyRepository.getInstance().createRole(box.roleName, box.roleSex,
                box.rolePhoto, box.roleHead, box.roleDesc, box.roleSource, box.typeId,
                box.roleTagJson, box.face, box.brain, box.muscle, box.sound, box.amuse,
                box.tick, box.roleAttachJson, new ResponseCallback<Result<Object>>() {
                    @Override
                    public void onResponse(Result<Object> result) {
                        // Code 200 reports creation; other results report a failure.
                        if (result.getCode() == 200) {
                            if (callback != null)
                            {
                                callback.onRoleCreated();
                            }
                        } else if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Returns null for a null role; otherwise gives six values in the order face, sound, brain,
     * muscle, amuse, tick, the same order createRole reads its abilitys list, so the list can be
     * passed back unchanged.
     */
    public List<Integer> getAbilityValues(PartyRole role) {
        if (role == null) {
            return null;
        }
        return parseAbilityValues(role.getFace(), role.getSound(), role.getBrain(), role.getMuscle(), role.getAmuse(), role.getTick());
    }

    /**
     * A null or empty string becomes 0; any other string goes through Integer.parseInt, which
     * throws NumberFormatException for non-numeric text. Example: "7", null, "", "3", "0", "10"
     * give 7, 0, 0, 3, 0, 10.
     */
    private List<Integer> parseAbilityValues(String face, String sound, String brain, String muscle, String amuse, String tick) {
        List<Integer> intArray = new ArrayList<>();
        if (!StringUtils.isEmpty(face)) {
            intArray.add(Integer.parseInt(face));
        } else {
            intArray.add(0);
        }

        if (!StringUtils.isEmpty(sound)) {
            intArray.add(Integer.parseInt(sound));
        } else {
            intArray.add(0);
        }

        if (!StringUtils.isEmpty(brain)) {
            intArray.add(Integer.parseInt(brain));
        } else {
            intArray.add(0);
        }

        if (!StringUtils.isEmpty(muscle)) {
            intArray.add(Integer.parseInt(muscle));
        } else {
            intArray.add(0);
        }

        if (!StringUtils.isEmpty(amuse)) {
            intArray.add(Integer.parseInt(amuse));
        } else {
            intArray.add(0);
        }
        if (!StringUtils.isEmpty(tick)) {
            intArray.add(Integer.parseInt(tick));
        } else {
            intArray.add(0);
        }
        return intArray;
    }

    /**
     * Carries the validated fields from createRole through the upload chain to the save request;
     * rolePhoto and roleHead end up holding uploaded paths, not the local paths first passed in.
     */
    public static class Box implements IEntity {
        public long roleId;
        public String roleName; // 角色名字
        public int roleSex; // 角色性别
        public String roleTagJson;
        public String roleSource; // 角色出处
        public String roleDesc; //角色描述
        public String roleAttachJson;
        public int typeId; //角色分类编号ID
        public int face; //颜值
        public int brain; //智力
        public int muscle; //肌肉
        public int sound; //嗓音
        public int amuse; //娱乐
        public int tick; //演技
        public String rolePhoto; // 背景图片
        public String roleHead; //角色头像
    }

    /**
     * Every hook is an empty default, and it also implements AttachCallback so one object can
     * serve role and voice uploads.
     */
    public static class PartyCallback implements AttachCallback {
        public void onLoadFailed() {

        }

        public void onRoleClassifiesLoaded(List<RoleClassifyEntity> classifyEntityList) {

        }

        @Override
        public void onAttachUploaded(RoleAttache ra) {

        }

        public void onPartyRolesLoaded(List<PartyRole> rolePoolPage) {

        }

        public void onUserRolesLoaded(List<UserRole> userRoles) {

        }

        public void onRoleUpdated() {

        }

        public void onRoleCreated() {

        }
    }

    /**
     * Receives the attachment after its attach path has been replaced with the uploaded path.
     */
    public interface AttachCallback {
        void onAttachUploaded(RoleAttache ra);
    }
}
