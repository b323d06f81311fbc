/*
 * Closable dialog that shows a header image above scrollable rule text. showRule shows the dialog
 * first and then looks up the views in contentView.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.R

class RuleDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_rule
    }

    override fun bindView(view: View) {
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    fun showRule(imageRes: Int, rule: String) {
        super.show2()
        val ivHeader = contentView.findViewById<ImageView>(R.id.ivHeader)
        val tvContent = contentView.findViewById<TextView>(R.id.tvContent)
        ivHeader.setImageResource(imageRes)
        // Lets long rule text scroll inside the TextView.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        tvContent.text = rule
    }
}
