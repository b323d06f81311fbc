/*
 * Removes one photo when its close icon is tapped. The path's index in selectedPaths equals its
 * holder's index in the photo area, so both are removed at that index. The add button is shown
 * again because one slot is now free.
 */
package com.brisavex.family

import com.google.android.material.internal.FlowLayout
import android.view.View
import android.widget.ImageButton
import com.brisavex.loveparty.R

class RemovePhotoListener(private val path: String,
                          private val activity: PublishPhotoActivity,
                          size: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val index = activity.selectedPaths.indexOf(path)
        activity.selectedPaths.removeAt(index)
        activity.findViewById<FlowLayout>(R.id.areaPhoto).removeViewAt(index)
        activity.findViewById<ImageButton>(R.id.btnAdd).visibility = View.VISIBLE
    }
}
