/*
 * Reads the family id from the "familyId" extra that start() writes, shows the loading state and
 * asks FamilyManager for the family. onFamilyLoaded then makes one of three choices: it closes the
 * page when there is no family, sends a user who is not a member to the preview, or stores the
 * family and fills the card. bind() fills the card's texts and wires each entry to the page it
 * opens.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.members.FamilyMembersActivity
import com.brisavex.family.setting.FamilySettingActivity
import com.brisavex.nim.FamilyChatActivity

/**
 * The inside of one family, opened by its id (family links, the preview's "enter", the family
 * lists): its card and the family's pages. A user who is no member of it is sent to the
 * family's preview instead.
 */
class FamilyDetailActivity : BaseActivity() {

    companion object {
        fun start(context: Context, familyId: Long) {
            val intent = Intent(context, FamilyDetailActivity::class.java)
            intent.putExtra("familyId", familyId)
            // Starting an activity from a non-activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 when the extra is missing; onCreate closes the page for any id of 0 or less before
     * sending a request.
     */
    private var familyId = 0L
    /**
     * Set only after the membership check in onFamilyLoaded passes; it stays null while loading
     * and after a redirect to the preview.
     */
    private var family: FamilyEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_detail)
        setStatusBarColor(Color.WHITE)
        familyId = intent.getLongExtra("familyId", 0L)
        if (familyId <= 0) {
            finish()
            return
        }
        findViewById<com.brisavex.base.view.TitleView>(R.id.titleView).leftClick = ResultCallback { finish() }
        showLoading()
        // The answer arrives later in onFamilyLoaded, which first dismisses the loading state that
        // was shown here.
        FamilyManager.getFamily(familyId, true, ResultCallback { onFamilyLoaded(it) })
    }

    private fun onFamilyLoaded(entity: FamilyEntity?) {
        dismissLoading()
        // The answer can arrive after the page was closed, so nothing is touched on an activity
        // that is no longer alive.
        if (!isActivityAlive()) return
        if (entity == null) {
            showToast("家族不存在")
            finish()
            return
        }
        // Only members enter a family; anyone else gets its preview with the join button.
        if (entity.selfMember == null && !FamilyManager.isCurrentFamily(entity.familyId)) {
            // Redirects only when both checks fail: the entity has no selfMember and it is not the
            // user's current family. Either one alone lets the user in.
            FamilyPreviewActivity.start(this, entity.familyId)
            // Finishing takes this page off the back stack, so Back from the preview does not
            // return to an empty detail page.
            finish()
            return
        }
        family = entity
        bind(entity)
    }

    private fun bind(f: FamilyEntity) {
        findViewById<com.brisavex.base.view.TitleView>(R.id.titleView).title = f.familyName
        AppHelper.loadAvatar(f.photo, findViewById<ImageView>(R.id.ivFamilyAvatar), true)
        findViewById<TextView>(R.id.tvFamilyName).text = f.familyName
        // For example, level 3 with userNum 20 reads "3星家族 · 20人".
        findViewById<TextView>(R.id.tvFamilyLevel).text = "${f.level}星家族 · ${f.userNum}人"
        findViewById<TextView>(R.id.tvFamilyAnnounce).text = f.announce

        findViewById<View>(R.id.tvFamilyChat).setOnClickListener {
            // When the room id is null or blank, the tap does nothing.
            if (!f.roomId.isNullOrBlank()) FamilyChatActivity.startWithUnread(this, f.roomId)
        }
        findViewById<View>(R.id.tvFamilyMembers).setOnClickListener {
            FamilyMembersActivity.start(this, 0, f.familyId, 0, f.roomId)
        }
        findViewById<View>(R.id.tvFamilyInfo).setOnClickListener {
            // Opens the preview of this same family, with the third argument true; the redirect in
            // onFamilyLoaded passes no such argument.
            FamilyPreviewActivity.start(this, f.familyId, true)
        }
        findViewById<View>(R.id.tvFamilyVisitors).setOnClickListener {
            FamilyVisitorActivity.start(this, f.familyId, f.visitorNumber, false)
        }
        findViewById<View>(R.id.tvFamilyShop).setOnClickListener {
            FamilyShopActivity.start(this)
        }
        findViewById<View>(R.id.tvFamilyPk).setOnClickListener {
            startActivity(Intent(this, FamilyPKActivity::class.java))
        }
        // Settings are for the family's owner and managers only.
        val setting = findViewById<View>(R.id.tvFamilySetting)
        // Shown when the family says the user is its owner, or when the uid from
        // UserManager.getUid2() is one of its managers; otherwise the entry is removed from the
        // layout.
        setting.visibility = if (f.isOwner || f.isFamilyManager(UserManager.getUid2())) View.VISIBLE else View.GONE
        // The listener is set in every case, but a GONE view receives no taps.
        setting.setOnClickListener { FamilySettingActivity.launch(this, f.familyId) }
    }
}
