/*
 * Shows the user's own profile: a blurred copy of the avatar as a banner, the avatar itself, six
 * tappable rows that each open another screen, and a ring with a percentage label. On every resume
 * the images are reloaded and the row states are rebuilt from the map passed to the
 * UserProfileHelper.fetchFlagMap callback. A flag equal to true switches its row to the selected
 * look with edit icons. A false or missing flag leaves the row as it already is. An Int under
 * "flagAllInfoPercent" animates the OvalView ring and sets the label.
 */
package com.brisavex.user.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.gcssloop.widget.RCImageView
import com.brisavex.library.ResourceHelper
import app.ui.BaseActivity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.view.KVCombinationView
import com.brisavex.base.view.ETextView
import com.brisavex.user.EditMyInfoActivity
import com.brisavex.user.R
import com.brisavex.user.model.entity.UserProfileHelper
import com.brisavex.user.view.OvalView
import jp.wasabeef.glide.transformations.BlurTransformation

class InfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_info)
        fitStatusBar(findViewById(R.id.vEmpty))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        // Only taps on a row's value part are handled. Each row hands this activity as the context
        // to its target screen.
        findViewById<KVCombinationView>(R.id.kvBaseInfo).setOnValueClickListener {
            EditMyInfoActivity.start(this)
        }
        findViewById<KVCombinationView>(R.id.kvDress).setOnValueClickListener {
            DressUpModule.openDressUp(this)
        }
        findViewById<KVCombinationView>(R.id.kvExtendCard).setOnValueClickListener {
            DressUpModule.openExtendCard(this)
        }
        findViewById<KVCombinationView>(R.id.kvAlbum).setOnValueClickListener {
            DressUpModule.openAlbum(this)
        }
        findViewById<KVCombinationView>(R.id.kvVideo).setOnValueClickListener {
            DressUpModule.openVideo(this)
        }
        findViewById<KVCombinationView>(R.id.kvMatch).setOnValueClickListener {
            DressUpModule.openMatch(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every step is a safe call, so a null loader or a null intermediate result skips the
        // banner without an error. The image is requested small and then heavily blurred, which
        // keeps the background soft.
        imageLoader()?.load(UserManager.avatarUrl)?.size(50)
            ?.apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
            ?.into(findViewById<ImageView>(R.id.ivInfoBanner))
        // The avatar size is 100dp converted to pixels, so it follows the screen density.
        ResourceHelper.loadImage(
            UserManager.avatarUrl,
            findViewById<RCImageView>(R.id.ivAvatar),
            true,
            ResourceHelper.dpToPx(100F)
        )
        // This runs in onResume rather than onCreate, so row states and the percentage are fetched
        // again whenever the user returns from one of the screens opened above.
        UserProfileHelper.fetchFlagMap {
            // Comparing with == true matches only a Boolean true value. A null, a missing key or a
            // value of another type leaves the row unchanged.
            if (it["flagBaseInfo"] == true) {
                findViewById<KVCombinationView>(R.id.kvBaseInfo).isSelected = true
                findViewById<KVCombinationView>(R.id.kvBaseInfo).setLeftIcon(R.mipmap.user_ic_info_base_edit)
                findViewById<KVCombinationView>(R.id.kvBaseInfo).setValueDrawableRight(R.mipmap.user_btn_edit)
            }
            if (it["flagDress"] == true) {
                findViewById<KVCombinationView>(R.id.kvDress).isSelected = true
                findViewById<KVCombinationView>(R.id.kvDress).setLeftIcon(R.mipmap.user_ic_info_dress_edit)
                findViewById<KVCombinationView>(R.id.kvDress).setValueDrawableRight(R.mipmap.user_btn_edit)
            }
            if (it["flagExtendCard"] == true) {
                findViewById<KVCombinationView>(R.id.kvExtendCard).isSelected = true
                findViewById<KVCombinationView>(R.id.kvExtendCard).setLeftIcon(R.mipmap.user_ic_info_extend_edit)
                findViewById<KVCombinationView>(R.id.kvExtendCard).setValueDrawableRight(R.mipmap.user_btn_edit)
            }
            if (it["flagAlbum"] == true) {
                findViewById<KVCombinationView>(R.id.kvAlbum).isSelected = true
                findViewById<KVCombinationView>(R.id.kvAlbum).setLeftIcon(R.mipmap.user_ic_info_album_edit)
                findViewById<KVCombinationView>(R.id.kvAlbum).setValueDrawableRight(R.mipmap.user_btn_edit)
            }
            if (it["flagVideo"] == true) {
                findViewById<KVCombinationView>(R.id.kvVideo).isSelected = true
                findViewById<KVCombinationView>(R.id.kvVideo).setLeftIcon(R.mipmap.user_ic_info_video_edit)
                findViewById<KVCombinationView>(R.id.kvVideo).setValueDrawableRight(R.mipmap.user_btn_edit)
            }
            if (it["flagMatchScene"] == true) {
                findViewById<KVCombinationView>(R.id.kvMatch).isSelected = true
                findViewById<KVCombinationView>(R.id.kvMatch).setLeftIcon(R.mipmap.user_ic_info_match_edit)
                findViewById<KVCombinationView>(R.id.kvMatch).setValueDrawableRight(R.mipmap.user_btn_edit)
            }
            // The ring and label update only when the value is an Int; any other type is ignored.
            // For example, 72 animates the ring to 72 and shows "72%".
            var allPro = it["flagAllInfoPercent"]
            if (allPro is Int) {
                findViewById<OvalView>(R.id.ovalView).animateProgress(allPro)
                findViewById<ETextView>(R.id.tvProgress).text = "$allPro%"
            }
        }
    }

    companion object {
        /**
         * Callers open this screen through this helper instead of building the Intent themselves.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InfoActivity::class.java))
        }
    }
}
