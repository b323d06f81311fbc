package com.brisavex.party

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import com.brisavex.party.model.PartyCenter
import com.brisavex.party.model.entity.PartyRole
import com.brisavex.party.view.PartyHexagonView

/**
 * A role's card as PartyRoleAvatar opens it from the role photo: picture, name, source,
 * description and the six energy values on the hexagon. [launch]'s mode (1 from the party screen's
 * avatars) is kept in the intent as "intValue".
 */
class PartyRoleDetailActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, role: PartyRole, mode: Int) {
            val intent = Intent(context, PartyRoleDetailActivity::class.java)
            intent.putExtra("objValue", role)
            intent.putExtra("intValue", mode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_role_detail)
        findViewById<ImageButton>(R.id.btnRoleDetailBack).setOnClickListener { finish() }
        val role = intent.getSerializableExtra("objValue") as PartyRole? ?: return
        Glide.with(this).load(role.rolePhoto).into(findViewById<ImageView>(R.id.ivRoleDetailPhoto))
        findViewById<TextView>(R.id.tvRoleDetailName).text = role.roleName
        findViewById<TextView>(R.id.tvRoleDetailSource).text = role.roleSource
        findViewById<TextView>(R.id.tvRoleDetailDesc).text = role.roleDesc
        findViewById<PartyHexagonView>(R.id.roleDetailHexagon)
            .setEnergyData(true, PartyCenter.getInstance().getAbilityValues(role))
    }
}
