/*
 * Loads one red packet by id and fills the detail layout once the request returns. The mask flag
 * from the intent decides in showPacket whether sender and receiver names appear.
 */
package com.brisavex.nim.hongbao

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.api2.SocialApi
import app.ui.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.nim.R

/**
 * 红包详情: the packet's sender, note and total, and who received how much. In a masked room the
 * receivers' names are not shown.
 */
class HongbaoDetailActivity : BaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, packetId: Long, isMask: Boolean = false) {
            val intent = Intent(context, HongbaoDetailActivity::class.java)
            intent.putExtra("packetId", packetId)
            intent.putExtra("isMask", isMask)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var isMask = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_hongbao_detail)
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        // Read before the request so that showPacket sees it.
        isMask = intent.getBooleanExtra("isMask", false)
        // A missing extra reads as 0 and is still sent to getPacketDetail.
        val packetId = intent.getLongExtra("packetId", 0L)
        SocialApi.getPacketDetail(packetId, object : BaseResultObserver<Result<HongbaoEntity>>(this@HongbaoDetailActivity) {
            override fun onResult2(result: Result<HongbaoEntity>) {
                // A result with no data leaves the layout unfilled.
                val entity = result.data ?: return
                showPacket(entity)
            }
        })
    }

    private fun showPacket(entity: HongbaoEntity) {
        // When masked or without an owner the name is empty, and the title reads just "的红包".
        val owner = if (isMask) "" else entity.owner?.nickName ?: ""
        findViewById<TextView>(R.id.tvHongbaoOwner).text = String.format("%s的红包", owner)
        findViewById<TextView>(R.id.tvHongbaoNote).text = entity.note ?: ""
        val items = entity.items ?: emptyList()
        findViewById<TextView>(R.id.tvHongbaoCoin).text =
                String.format("已领取%d/%d个，共%d金币", items.size, entity.userNum, entity.totalCoin)
        val list = findViewById<LinearLayout>(R.id.llHongbaoRecords)
        // Cleared first so that a second call does not append the records twice.
        list.removeAllViews()
        for (item in items) {
            val row = TextView(this)
            // A record with no receiver is also shown as 神秘人, even when unmasked.
            val name = if (isMask || item.receiver == null) "神秘人" else item.receiver.nickName
            row.text = String.format("%s  %d金币  %s", name, item.coin, item.recvTime ?: "")
            // These padding values are in pixels.
            row.setPadding(0, 16, 0, 16)
            list.addView(row)
        }
    }
}
