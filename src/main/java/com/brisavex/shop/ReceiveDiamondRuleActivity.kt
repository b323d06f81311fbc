package com.brisavex.shop

import android.os.Bundle
import android.widget.ImageButton
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.fund.R

class ReceiveDiamondRuleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shop_activity_receive_diamond_rule)
        // The status bar is tinted to match the title bar colour of the rule page.
        setStatusBarColor(AppHelper.getColor(R.color.blackTitle))

        // The back button only closes this screen and passes no result to the caller.
        val btnBack: ImageButton = findViewById(R.id.btnBack)
        btnBack.setOnClickListener { finish() }
    }

    companion object
}
