/*
 * Wraps the dress, bless and magic server endpoints as one-call request methods. Each method turns
 * its arguments into string form parameters and passes them, with a path, to the inherited post,
 * which delivers the parsed result to the caller's observer. Id lists go out as JSON arrays of
 * objects keyed dress_id. Optional fields are added only when their conditions hold.
 */
package com.brisavex.dress.model

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.shop.ShopDressProductEntity
import com.brisavex.base.model.entity.user.DressFreeFetchState
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.toJson
import com.brisavex.dress.model.entity.DressPrayEntity
import com.brisavex.dress.model.entity.DressType
import com.brisavex.dress.model.entity.VirtualDressPrayEntity
import com.brisavex.dress.model.entity.VirtualDressSuiteSpace

class DressApi : BaseApi() {
    // 免费试衣次数
    fun retrieveFreeFetchStatus(observer: BaseResultObserver<Result<DressFreeFetchState>>) {
        // The type field is fixed to "1", so callers cannot ask for another status type.
        post(
            "/service/dress/retrieve-free-random-status.htm",
            mapOf(
                "type" to "1"
            ), observer
        )
    }

    // 我领取的装扮商店
    fun retrieveMyPackageDress(observer: BaseResultObserver<PageResult<VirtualDressEntity>>) {
        // Passes no parameter map.
        post("/service/dress/my-package-dress-retrieve.htm", observer = observer)
    }

    // 免费试衣、购买
    fun exchangeDress(
        virtualDressIds: List<Long>? = null,
        type: Int = 1,
        modelStyle: Int = 0,
        uid: Long = -1,
        source: Int = 1,
        freeType: Int = 0,
        observer: BaseResultObserver<BaseResult>
    ) {
        // Each id becomes its own object, so ids 3 and 5 become a list of two maps, one dress_id
        // each, before toJson serialises them.
        val dressIds = virtualDressIds?.map {
            mapOf("dress_id" to it)
        }
        // source_module is derived from source: a source of 1 or lower sends "2", while 2 or
        // higher sends "1". The default uid of -1 is still sent, as friend_uid "-1".
        post(
            "/service/dress/exchange-dress.htm",
            mapOf(
                "dress_ids" to toJson(dressIds),
                "type" to type.toString(),
                "enter_type" to modelStyle.toString(),
                "friend_uid" to uid.toString(),
                "source" to source.toString(),
                "source_module" to if (source > 1) "1" else "2",
                "free_type" to freeType.toString(),
            ), observer
        )
    }

    // 免费试衣、购买（web 接口）
    fun exchangeDressWeb(
        virtualDressIds: List<Long>?,
        type: Int?,
        modelStyle: Int?,
        uid: Long,
        source: Int,
        observer: BaseResultObserver<PageResult<VirtualDressEntity>>
    ) {
        val dressIds = virtualDressIds?.map {
            mapOf("dress_id" to it)
        }
        // Unlike exchangeDress, source_module is fixed to "11" and no free_type is sent.
        post(
            "/service/dress/exchange-dress-web.htm",
            mapOf(
                "dress_ids" to toJson(dressIds),
                "type" to type.toString(),
                "enter_type" to modelStyle.toString(),
                "friend_uid" to "$uid",
                "source" to "$source",
                "source_module" to "11",
            ), observer
        )
    }

    // 保存我的虚拟衣服(创建虚拟形象)
    fun saveMyDress(
        virtualDressIds: MutableList<Long>,
        virtualImage: String,
        dressHistoryId: Long?,
        observer: BaseResultObserver<Result<VirtualDressSuiteSpace>>
    ) {
        val dressIds = virtualDressIds.map {
            mapOf("dress_id" to it)
        }
        // linkedMapOf keeps insertion order, and dress_history_id is appended only for a non-null
        // id, so a null id leaves the field out entirely.
        val para = linkedMapOf(
            "dress_ids" to toJson(dressIds),
            "dress_history_photo" to virtualImage,
        )
        if (dressHistoryId != null) {
            para["dress_history_id"] = dressHistoryId.toString()
        }
        post("/service/dress/save-my-dress.htm", para, observer)
    }

    // 更新我的虚拟衣服（保存虚拟形象）
    fun updateMyDress(
        virtualDressIds: List<Long>?,
        dressPersonPhoto: String?,
        dressBackgroundPhoto: String?,
        observer: BaseResultObserver<BaseResult>
    ) {
        // The sex field comes from UserManager.getSex2() rather than from the caller.
        val sex = UserManager.getSex2()
        val dressIds = virtualDressIds?.map {
            mapOf("dress_id" to it)
        }
        // Null photos are sent as empty strings, and dress_full_photo is always sent empty.
        post(
            "/service/dress/update-my-dress.htm",
            linkedMapOf(
                "dress_ids" to toJson(dressIds),
                "sex" to "$sex",
                "dress_person_photo" to (dressPersonPhoto ?: ""),
                "dress_full_photo" to "",
                "dress_background_photo" to (dressBackgroundPhoto ?: ""),
            ), observer
        )
    }

    fun retrieveSpecialRecharge(type: Int, observer: BaseResultObserver<Result<Int>>) {
        // The caller's type is sent as the only field.
        post(
            "/service/recharge/special-recharge-retrieve.htm", mapOf(
                "type" to type.toString()
            ), observer
        )
    }

    // 获取我的形象：具有的服饰
    fun retrieveMyDressUsed(
        sex: Int = -1,
        uid: Long = 0,
        observer: BaseResultObserver<PageResult<VirtualDressEntity>>
    ) {
        // Mutable so friend_uid can be added. sex defaults to -1 and is then sent as "-1".
        val pairs = mutableMapOf(
            "sex" to sex.toString()
        )
        // Only a positive uid is sent as friend_uid; the default 0 or any negative value leaves
        // the field out.
        if (uid > 0) {
            pairs["friend_uid"] = uid.toString()
        }
        post("/service/dress/my-dress-used-retrieve.htm", pairs, observer)
    }

    fun retrieveDressStore(observer: BaseResultObserver<Result<ShopDressProductEntity>>) {
        // Uses the sys path rather than a dress one, with type fixed to "1".
        post("/service/sys/retrieve-dress-store.htm", mapOf("type" to "1"), observer)
    }

    // 我的形象我的收藏
    fun retrieveMyFavoriteDress(observer: BaseResultObserver<Result<VirtualDressSuiteSpace>>) {
        // Passes null as the parameter map.
        post("/service/dress/retrieve-my-favorite-dress.htm", null, observer)
    }

    fun deleteMyFavoriteDress(
        dressHistoryId: Long,
        observer: BaseResultObserver<Result<VirtualDressSuiteSpace>>
    ) {
        // The history id is the only field, and the observer receives the same
        // VirtualDressSuiteSpace result type as retrieveMyFavoriteDress.
        post(
            "/service/dress/delete-my-favorite-dress.htm",
            mapOf("dress_history_id" to dressHistoryId.toString()), observer
        )
    }

    // 按类型获取我拥有的装扮
    fun retrieveMyDress(dressType: Int, observer: BaseResultObserver<PageResult<VirtualDressEntity>>) {
        // Sends the same dress_type field as retrieveDresses, but to a different path.
        post("/service/dress/my-dress-retrieve.htm", mapOf("dress_type" to dressType.toString()), observer)
    }

    // 装扮分类
    fun retrieveDressTypes(sex: Int, observer: BaseResultObserver<PageResult<DressType>>) {
        post("/service/dress/dress-type-retrieve.htm", mapOf("sex" to sex.toString()), observer)
    }

    // 根据装扮分类获取装扮
    fun retrieveDresses(
        dressType: Int,
        observer: BaseResultObserver<PageResult<VirtualDressEntity>>
    ) {
        post(
            "/service/dress/dress-retrieve.htm",
            mapOf("dress_type" to dressType.toString()),
            observer
        )
    }

    fun retrieveBlessList(sourceType: Int, observer: BaseResultObserver<Result<DressPrayEntity>>) {
        // source_type is passed through unchanged.
        post("/service/bless/user-bless-list.htm", mapOf("source_type" to sourceType.toString()), observer)
    }

    fun retrieveAllPrayers(observer: BaseResultObserver<Result<DressPrayEntity>>) {
        // Takes no filter, unlike retrieveBlessList, and passes a null parameter map.
        post("/service/bless/user-bless-all.htm", null, observer)
    }

    fun retrieveBlessDetail(blessId: Long, observer: BaseResultObserver<Result<VirtualDressPrayEntity>>) {
        post("/service/bless/user-bless-detail.htm", mapOf("bless_id" to blessId.toString()), observer)
    }

    // 获取心愿单奖励
    fun gainBlessReward(
        blessId: Long,
        blessType: Int,
        payType: Int,
        exchangeDiamond: Int,
        needPropExchange: Boolean,
        observer: BaseResultObserver<Result<VirtualDressPrayEntity>>
    ) {
        // bless_id, bless_type and pay_type are always sent.
        val pairs = mutableMapOf(
            "bless_id" to blessId.toString(),
            "bless_type" to blessType.toString(),
            "pay_type" to payType.toString()
        )
        // A zero or negative diamond count omits the field, so 0 adds nothing while 20 adds
        // exchange_diamond "20".
        if (exchangeDiamond > 0) {
            pairs["exchange_diamond"] = exchangeDiamond.toString()
        }
        // prop_type is sent as "1" only when a prop exchange is requested; false omits it.
        if (needPropExchange) {
            pairs["prop_type"] = "1"
        }
        post("/service/bless/user-bless-gain.htm", pairs, observer)
    }

    fun receiveMagicReward(
        fromType: Int,
        magicItemId: Int,
        magicSuitId: Int,
        observer: BaseResultObserver<BaseResult>
    ) {
        // magicItemId is sent under magic_type and magicSuitId under sex, each converted with a
        // string template.
        post(
            "/service/magic/magic-receive-reward.htm", mapOf(
                "from_type" to "$fromType",
                "magic_type" to "$magicItemId",
                "sex" to "$magicSuitId"
            ), observer
        )
    }
}
