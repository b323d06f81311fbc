/*
 * Lets the user pick a member of the current family, other than themselves, to receive a share
 * invitation as a one-to-one NIM custom message. The ShareAttachment comes in the launch intent
 * and is captured by the item-click listener. populateMembers rebuilds the adapter's list from
 * FamilyManager when the screen opens and on every change to the search text. Picking an entry
 * sends the message, shows a toast and closes the screen.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import app.ui.BaseActivity
import com.brisavex.nim.adapter.FriendAdapter
import com.brisavex.base.module.FamilyManager
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.util.CollectionUtils
import com.brisavex.util.StringUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.android.synthetic.main.activity_choose_member.*
import lib.common.util.ToastUtils

class ChooseMemberActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_member)

        setStatusbarColor(Color.parseColor("#22222C"), 0)

        btnBack.setOnClickListener {
            finish()
        }

        indexLayout.setLayoutManager(LinearLayoutManager(this))

        indexLayout.setOverlayStyle_MaterialDesign(ResourceHelper.getInstance().getColor(R.color.color_505159))
        indexLayout.setCompareMode(0)

        // This cast has no null check: launching without a ShareAttachment under this key makes it
        // throw.
        val shareAttachment = intent.getSerializableExtra("shareAttachment") as ShareAttachment

        val adapter = FriendAdapter(this, 0)
        indexLayout.setAdapter(adapter)

        // The first fill uses no keyword, so it lists every member except the current user.
        populateMembers(adapter, null)

        // Only entity.neteaseAccid is used as the P2P target. If createCustomMessage returns null,
        // nothing is sent and the screen stays open.
        adapter.setOnItemContentClickListener { v, originalPosition, currentPosition, entity ->
            val message = MessageBuilder.createCustomMessage(entity.neteaseAccid, SessionTypeEnum.P2P, shareAttachment)
            if (message != null) {
                NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                ToastUtils.show("邀请已发出")
                finish()
            }
        }

        etSearch.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Filters on every keystroke using the whole current text, so deleting characters
            // widens the list again, and an empty box shows all members.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                populateMembers(adapter, s?.toString())
            }

        })
    }

    /**
     * Rebuilds the list from the family data on each call instead of narrowing the last result.
     * With no family, or an empty member list, the adapter is left as it was.
     */
    private fun populateMembers(adapter: FriendAdapter, keyword: String?) {
        val familyInfo = FamilyManager.getInstance().getFamily()
        if (familyInfo != null && CollectionUtils.isNotEmpty(familyInfo.members)) {
            // Matching is a case-sensitive substring test on nickName, or on the uid's digits when
            // the nickname is null or doesn't match. For example, keyword "12" keeps a member with
            // uid 3129, and the current user is always dropped.
            val members = familyInfo.members.filter { member ->
                //过滤自己
                if (member.member.isMySelf()) {
                    false
                }
                //进行过滤
                else if (StringUtils.isEmpty(keyword)) {
                    true
                } else {
                    (member.member.nickName != null && member.member.nickName.contains(keyword!!)) ||
                            member.uid.toString().contains(keyword!!)
                }
            }.map { it.member }.toMutableList()

            // The list holds the inner member objects, unwrapped by the map above, not the family
            // entries.
            adapter.setDatas(members)
        }
    }

    companion object ChooseMemberLauncher {
        /**
         * Supplies the shareAttachment extra that onCreate casts without a null check.
         */
        fun start(context: Context, shareAttachment: ShareAttachment) {
            context.startActivity(Intent(context, ChooseMemberActivity::class.java).apply {
                putExtra("shareAttachment", shareAttachment)
            })
        }
    }
}
