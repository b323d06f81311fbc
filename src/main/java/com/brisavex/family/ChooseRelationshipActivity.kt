/*
 * Lets the user pick one member of their mentor group and sends that member the shared attachment
 * as a one-to-one custom message. onCreate reads the attachment that start put in the intent and
 * takes the mentor details from MentorApi once. loadMembers rebuilds and filters the adapter's
 * list from those details, first with no search key and then on every change to the search text.
 * Tapping a member sends the message, shows a toast and closes the screen.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageButton
import android.widget.TextView
import com.brisavex.account.model.entity.UserInfoEntity
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.model.MentorDetailEntity
import com.brisavex.family.adapter.MemberListAdapter
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.netimpl.MentorApi
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import lib.common.util.ToastUtils
import kotlinx.android.synthetic.main.activity_choose_relationship.*

class ChooseRelationshipActivity : BaseActivity() {

    companion object {

        /**
         * The attachment is stored under "shareAttachment", the key onCreate reads back; launching
         * the activity any other way without that extra makes the cast in onCreate throw.
         */
        fun start(context: Context, shareAttachment: ShareAttachment) {
            val intent = Intent(context, ChooseRelationshipActivity::class.java)
            intent.putExtra("shareAttachment", shareAttachment)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_relationship)
        setStatusbarColor(Color.parseColor("#22222C"), 0)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "我的同门"

        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        btnBack.setOnClickListener {
            finish()
        }

        indexLayout.setLayoutManager(LinearLayoutManager(this))
        indexLayout.setOverlayStyle_MaterialDesign(ResourceHelper.getInstance().getColor(R.color.color_505159))
        indexLayout.setCompareMode(0)

        // This is a non-null cast, so a missing extra or one of another type throws here rather
        // than later.
        val shareAttachment = intent.getSerializableExtra("shareAttachment") as ShareAttachment

        // Read once and reused for every search, so the list reflects the details held when the
        // screen opened; if this is null, loadMembers never fills the list.
        val mentorDetailEntity = MentorApi.getInstance().mentorDetail
        val adapter = MemberListAdapter(this)
        indexLayout.setAdapter(adapter)
        // A null key matches everyone except the current user, so the screen opens with the full
        // list.
        loadMembers(adapter, mentorDetailEntity, null)

        adapter.setOnItemContentClickListener { v, originalPosition, currentPosition, entity ->
            val message = MessageBuilder.createCustomMessage(entity.neteaseAccid, SessionTypeEnum.P2P, shareAttachment)
            // If the builder returns null, the tap does nothing and the screen stays open.
            if (null != message) {
                NIMClient.getService(MsgService::class.java)
                        .sendMessage(message, false)
                ToastUtils.show("邀请已发出")
                finish()
            }
        }
        //搜索
        etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each keystroke rebuilds the list from scratch; clearing the text gives an empty key,
            // which again shows everyone.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var key = s?.toString()
                loadMembers(adapter, mentorDetailEntity, key)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    // Collects the master, then the graduates' members, then the undergraduates' members, in that
    // order, and hands the matches to the adapter.
    private fun loadMembers(adapter: MemberListAdapter, mentorDetailEntity: MentorDetailEntity?,
                            key: String?) {
        if (mentorDetailEntity != null) {
            val members = arrayListOf<UserInfoEntity>()
            val userConfig = UserConfig.getInstance()
            // The master is listed only when the current user is not the master.
            if (!mentorDetailEntity.isMaster(userConfig.userId)) {
                val master = mentorDetailEntity.masterInfo
                if (null != master) {
                    members.add(master)
                }
            }
            if (CollectionUtils.ActivityChecker.isNotEmpty(mentorDetailEntity.graduates)) {
                for (info in mentorDetailEntity.graduates) {
                    members.add(info.member)
                }
            }

            if (CollectionUtils.ActivityChecker.isNotEmpty(mentorDetailEntity.undergraduates)) {
                for (undergraduate in mentorDetailEntity.undergraduates) {
                    members.add(undergraduate.member)
                }
            }
            // When no members were collected, setDatas is not called and the adapter keeps
            // whatever it already shows.
            if (CollectionUtils.ActivityChecker.isNotEmpty(members)) {
                val filterList = arrayListOf<UserInfoEntity>()
                // everyone except myself whose nickname or uid contains the key
                for (member in members) {
                    // The current user never matches. Any other member matches on an empty key, or
                    // when the nickname or the decimal uid contains the key as a case-sensitive
                    // substring; with key "12", nickname "A12" and uid 3120 both match.
                    val match = if (!member.isMySelf) {
                        if (StringUtils.isEmpty(key)) {
                            true
                        } else if (null != member.nickName && member.nickName.contains(key!!)) {
                            true
                        } else member.uid.toString().contains(key!!)
                    } else {
                        false
                    }
                    if (match) {
                        filterList.add(member)
                    }
                }
                // filterList can be empty here, which clears the list when nothing matches the
                // key.
                adapter.setDatas(filterList)
            }
        }

    }
}
