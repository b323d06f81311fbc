/*
 * Binds family member rows for several screens; the constructor's privilege value selects one of
 * six display modes, 0 to 5. Every mode loads the member's avatar and alias name. The modes differ
 * in whether a level badge is shown, which child views register clicks on the holder, and whether
 * the last-chat time and manage button appear. Those two are gated by comparing mLvMax, and in
 * some modes the member's level, with fixed thresholds. The two header methods add a tappable
 * header that opens either the title settings screen or the batch manager, and the batch manager
 * also receives mLvMax.
 */
package app.family.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.loveparty.view.FamilyLvView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import com.brisavex.family.members.FamilyBatchManagerActivity
import com.brisavex.family.members.FamilyTitleSettingActivity
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity

/**
 * 家族成员adapter
 */
class FamilyMemberAdapter(
    private val privilege: Int, private val mLvMax: Int,
    private val activity: BaseActivity,
    recyclerView: RecyclerView, list: List<FamilyEntity.Member>?,
) : BaseRecyclerAdapter<FamilyEntity.Member, BaseViewHolder>(recyclerView, R.layout.family_item_member, list) {

    /**
     * Each call adds a new header, so calling it twice shows two headers.
     */
    fun addInviteHeader() {
        val serviceHeadView: View = View.inflate(activity, R.layout.family_item_member_head, null)
        addHeaderView(serviceHeadView)
        serviceHeadView.setOnClickListener { openTitleSetting(it) }
    }

    /**
     * Works like addInviteHeader but uses the batch layout, and a tap passes mLvMax on to the
     * batch manager.
     */
    fun addBatchHeader() {
        val serviceHeadView: View = View.inflate(activity, R.layout.family_item_member_head_batches, null)
        addHeaderView(serviceHeadView)
        serviceHeadView.setOnClickListener { openBatchManager(it) }
    }

    private fun openTitleSetting(view: View?) {
        FamilyTitleSettingActivity.start(activity)
    }

    private fun openBatchManager(view: View?) {
        FamilyBatchManagerActivity.start(activity, mLvMax)
    }

    override fun convert(holder: BaseViewHolder, item: FamilyEntity.Member, position: Int, isScrolling: Boolean) {
        // A row without a view is left unbound.
        val container = holder.convertView ?: return
        val mPhoto = item.member?.photo
        AppHelper.loadAvatar(
            mPhoto,
            container.findViewById<CircleImageView>(R.id.imAvatar)
        )
        container.findViewById<TextView>(R.id.tvName).text = item.member.aliasName
        val message = "无发言记录"
        // Only the values 0 to 5 have a branch; any other value binds just the avatar and name.
        // Inside the branches, a local privilege shadows the constructor value.
        when (privilege) {
            0 -> {
                // Looks up the record for the member's level; a null result hides the badge below.
                val privilege = FamilyManager.getPrivilegeByLevel(item.level)
                //家族等级
                if (privilege != null) {
                    // When no record exists for the level, the badge is hidden.
                    container.findViewById<FamilyLvView>(R.id.flLV).setLv(privilege.level)
                    container.findViewById<FamilyLvView>(R.id.flLV).setText(privilege.levelName)
                }
                container.findViewById<FamilyLvView>(R.id.flLV).visibility = if (privilege != null) View.VISIBLE else View.GONE
                //添加头像监听
                holder.addOnClickListener(R.id.imAvatar)
                //上次聊天时间
                //管理按钮
                //5级以上和阶级小于自身的才能看到最后聊天和管理按钮
                if (mLvMax > 5) {
                    // Reached only when mLvMax is above 5. For example, with mLvMax 7, a level-4
                    // member gets the chat time and the manage button, while a level-7 member gets
                    // only the chat time, because manage needs a level strictly below mLvMax.
                    container.findViewById<TextView>(R.id.tvChatTime).visibility = View.VISIBLE
                    // Falls back to the placeholder message when no last chat time is set.
                    container.findViewById<TextView>(R.id.tvChatTime).text = if (item.lastChatTime != null) item.lastChatTime else message
                    if (item.level < mLvMax) {
                        container.findViewById<TextView>(R.id.tvManager).visibility = View.VISIBLE
                        holder.addOnClickListener(R.id.tvManager)
                    } else {
                        container.findViewById<TextView>(R.id.tvManager).visibility =
                            View.GONE
                    }
                } else {
                    container.findViewById<TextView>(R.id.tvManager).visibility =
                            View.GONE
                }
            }

            1 -> {
                FamilyManager.getPrivilegeByLevel(item.level)
                val privilege = FamilyManager.getPrivilegeByLevel(item.level)
                if (privilege != null) {
                    container.findViewById<FamilyLvView>(R.id.flLV).setLv(privilege.level)
                    container.findViewById<FamilyLvView>(R.id.flLV).setText(privilege.levelName)
                }
                container.findViewById<FamilyLvView>(R.id.flLV).visibility = if (privilege != null) View.VISIBLE else View.GONE
                // Mode 1 registers clicks on the whole member block instead of the avatar.
                holder.addOnClickListener(R.id.llMember)
            }

            2 -> {
                // Mode 2 hides the badge whatever the member's level and registers only avatar
                // clicks.
                holder.addOnClickListener(R.id.imAvatar)
                //展示隐藏标志
                container.findViewById<FamilyLvView>(R.id.flLV).visibility = View.GONE
            }

            // Mode 3 shows the badge as mode 1 does, also shows the ckAdd check mark, and
            // registers clicks on both the avatar and the member block.
            3 -> {
                FamilyManager.getPrivilegeByLevel(item.level)
                val privilege = FamilyManager.getPrivilegeByLevel(item.level)
                if (privilege != null) {
                    container.findViewById<FamilyLvView>(R.id.flLV).setLv(privilege.level)
                    container.findViewById<FamilyLvView>(R.id.flLV).setText(privilege.levelName)
                }
                container.findViewById<FamilyLvView>(R.id.flLV).visibility = if (privilege != null) View.VISIBLE else View.GONE
                //展示勾
                container.findViewById<ImageView>(R.id.ckAdd).visibility = View.VISIBLE
                //添加头像监听
                holder.addOnClickListener(R.id.imAvatar)
                holder.addOnClickListener(R.id.llMember)
            }

            4 -> {
                // Looks up by uid instead of by level; with no record, the badge shows level 0
                // with a fixed label, so in this mode the badge is always visible.
                val privilege = FamilyManager.findSelectedPrivilege(item.uid)
                //家族等级
                if (privilege != null) {
                    container.findViewById<FamilyLvView>(R.id.flLV).setLv(privilege.level)
                    container.findViewById<FamilyLvView>(R.id.flLV).setText(privilege.levelName)
                } else {
                    container.findViewById<FamilyLvView>(R.id.flLV).setLv(0)
                    container.findViewById<FamilyLvView>(R.id.flLV).setText("访客")
                }
                container.findViewById<FamilyLvView>(R.id.flLV).visibility = View.VISIBLE
                //添加头像监听
                holder.addOnClickListener(R.id.imAvatar)
                if (mLvMax > 5) {
                    container.findViewById<TextView>(R.id.tvChatTime).visibility = View.VISIBLE
                    // Shows the relative time from lastActiveTime, or the placeholder message when
                    // that text is empty.
                    container.findViewById<TextView>(R.id.tvChatTime).text = if (DateUtil.getDistanceTime(item.lastActiveTime).isNotEmpty()) DateUtil.getDistanceTime(item.lastActiveTime) else message
                    // Unlike mode 0, the manage limit here is a fixed level 6 instead of mLvMax:
                    // with mLvMax 8, a level-5 member gets the button and a level-6 member does
                    // not.
                    if (item.level < 6) {
                        container.findViewById<TextView>(R.id.tvManager).visibility = View.VISIBLE
                        holder.addOnClickListener(R.id.tvManager)
                    } else {
                        container.findViewById<TextView>(R.id.tvManager).visibility =
                            View.GONE
                    }
                } else {
                    container.findViewById<TextView>(R.id.tvManager).visibility =
                            View.GONE
                }
            }

            // Mode 5 hides the badge, leaves the chat time as it is, and uses its own manage rule
            // below.
            5 -> {
                //展示隐藏标志
                container.findViewById<FamilyLvView>(R.id.flLV).visibility = View.GONE
                //添加头像监听
                holder.addOnClickListener(R.id.imAvatar)
                // Mode 5 needs mLvMax above 6 and never offers managing the current user; the
                // button is hidden otherwise.
                if (mLvMax > 6 && item.uid != UserManager.getUid2()) {
                    container.findViewById<TextView>(R.id.tvManager).visibility = View.VISIBLE
                    holder.addOnClickListener(R.id.tvManager)
                } else {
                    container.findViewById<TextView>(R.id.tvManager).visibility = View.GONE
                }
            }
        }
    }

    companion object

}
