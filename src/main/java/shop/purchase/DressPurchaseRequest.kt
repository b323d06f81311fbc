/*
 * Exchanges a single dress item. The extended constructor supplies gender, category and a state
 * that defaults to 1. requestAndExchange stops at once if gender is unset, and otherwise picks an
 * endpoint by state. A state above 3 goes through exchangeDressWeb, which returns page content,
 * and any lower state goes through exchangeDress, which returns no payload. Both branches dismiss
 * loading and then either refresh user info and post a notification, or show the server message.
 * Each then reports itemId with a success flag.
 */
package shop.purchase

import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.dress.model.DressManager

/**
 * 兑换装扮
 */
 class DressPurchaseRequest : PurchaseRequest {

    /**
     * Leaves gender null, so requestAndExchange on an instance built only this way always reports
     * false right away.
     */
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int,couponId: Long?) : super(baseActivity, itemId, mode, subMode, couponId)

    private var gender : Int? = null;
    private var category : Int? = null;

    /**
     * A null state becomes 1, which replaces the base value of -1 and selects the exchangeDress
     * branch.
     */
    constructor(baseActivity: BaseActivity, itemId:Long , mode : Int, subMode : Int,couponId: Long?, gender: Int, category: Int?, state: Int?) : this(baseActivity, itemId, mode, subMode, couponId) {
        this.gender = gender
        this.category = category;
        this.state = state ?: 1;
    }

    /**
     * Branching reads the field this.state that was set at construction.
     */
    override fun requestAndExchange(callback: ResultCallback<Triple<Long, Boolean, Any?>>?, state: Int) {
        if (gender == null) {
            callback?.onResult(Triple(itemId, false, null));
            return
        }
        activity.showLoading();
        // For example, state 4 uses exchangeDressWeb, while state 1, 2 or 3 uses exchangeDress.
        if (this.state > 3) {
            DressManager.api
                    .exchangeDressWeb(listOf(itemId), gender, category ?: 0, couponId ?: -1, this.state, object: BaseResultObserver<PageResult<VirtualDressEntity>>(){
                        override fun onResult2(result: PageResult<VirtualDressEntity>) {
                            activity.dismissLoading()
                            if (result.isSuccess) {
                                UserManager.refreshUserInfo{
                                    notifyUserUpdated(it)
                                }
                                // The page result content is passed back as the third element of
                                // the triple for the caller to use.
                                callback?.onResult(Triple(itemId, true, result.content));
                            } else {
                                activity.showToast(result.message);
                                callback?.onResult(Triple(itemId, false, null));
                            }
                        }
                        private fun notifyUserUpdated(userInfoEntity: UserInfoEntity?) {
                            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_39);
                        }
                    });
        } else {
            DressManager.api
                    .exchangeDress(listOf(itemId), gender ?: 0, category ?: 0, couponId ?: -1, this.state, observer = object: BaseResultObserver<BaseResult>(){
                        override fun onResult2(result: BaseResult) {
                            activity.dismissLoading();
                            if (result.isSuccess) {
                                UserManager.refreshUserInfo{
                                    notifyUserUpdated(it)
                                }
                                // This endpoint gives no payload, so success reports null as the
                                // third element.
                                callback?.onResult(Triple(itemId, true, null));
                            } else {
                                activity.showToast(result.message);
                                callback?.onResult(Triple(itemId, false, null));
                            }
                        }
                        private fun notifyUserUpdated(userInfoEntity: UserInfoEntity?) {
                            NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_39);
                        }
                    });
        }
    }

    override fun exchangeProducts(callback: ResultCallback<Pair<List<Long>, Boolean>>?) {

    }

}
