/*
 * Shows the typed length out of eight in the custom-tag dialog title after each edit; the other
 * two callbacks do nothing.
 */
package com.brisavex.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.brisavex.loveparty.R

class TagInputWatcher(private val rootView: View) : TextWatcher {

  override fun afterTextChanged(s: Editable) {
    // Looks up the title from the dialog root passed in at construction.
    rootView.findViewById<TextView>(R.id.tvDialogTitle).text = "自定义标签(${s.length}/8)"
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }

}
