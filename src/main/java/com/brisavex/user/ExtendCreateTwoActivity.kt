/*
 * Second step of creating or editing an extended card. It takes two tag id lists from the caller
 * and lets the user write body text and social info, both prefilled from the cached card. On
 * submit it checks the body for sensitive words, saves the card through the repository and caches
 * the returned card in the user config. It then closes the first step and this screen, and posts a
 * change event. The Next button stays enabled only while the body is non-empty, and the meteor
 * animation runs from onCreate until onDestroy.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.brisavex.base.model.entity.UserInfoEntity
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.loveparty.R
import com.brisavex.base.module.DataModule
import com.brisavex.model.ResponseCallback
import com.brisavex.model.UmengEvent
import com.brisavex.model.entity.Result
import com.brisavex.user.repository.TrendRepository
import com.brisavex.view.sky.MeteorSkyLayout
import com.brisavex.base.components.NotificationCenter as EventCenter

class ExtendCreateTwoActivity : BaseActivity() {

    companion object{
        /**
         * Both lists travel as serializable extras under the keys "friendTags" and "myTags", which
         * onCreate reads back by the same names.
         */
        fun start(context: Context, myTags: ArrayList<Long>, friendTags: ArrayList<Long>) {
            val intent = Intent(context, ExtendCreateTwoActivity::class.java)
            intent.putExtra("friendTags", friendTags)
            intent.putExtra("myTags", myTags)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extend_card_create2)
        setStatusBarAlphaForView(findViewById<View>(R.id.vEmpty))
        findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
        // The casts are to non-null lists, so this screen expects to be opened through start with
        // both extras present.
        val friendTags = intent.getSerializableExtra("friendTags") as ArrayList<Long>
        val myTags = intent.getSerializableExtra("myTags") as ArrayList<Long>
        // The watcher is added before the fields are prefilled, so the prefilled body text already
        // decides whether Next starts out enabled.
        findViewById<EditText>(R.id.etContent).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<Button>(R.id.btnNext).isEnabled = s?.isNotEmpty() == true
            }
        })
        findViewById<EditText>(R.id.etContent).setText(UserConfig.get().userInfo.extendCard?.cardInfo)
        findViewById<EditText>(R.id.etSocial).setText(UserConfig.get().userInfo.extendCard?.socialInfo)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }

        findViewById<Button>(R.id.btnNext).setOnClickListener {
            UmengEvent.CreateExtendCardComplete.click()
            // A true result stops the submit with this screen's own toast; showToast = false keeps
            // the check from showing a second one.
            if (DataModule.checkSensitiveWord(findViewById<EditText>(R.id.etContent).text.toString(), showToast = false)) {
                showToast("正文内容违规,请自查是否有不宜内容或第三方联系方式")
                return@setOnClickListener
            }
            startLoading()
            // The first argument is true only when no card is cached yet, so a user without a card
            // creates one and a user with a card updates it.
            TrendRepository.instance.saveExtendCard(UserConfig.get().userInfo.extendCard == null,
                    findViewById<EditText>(R.id.etContent).text.toString(),
                    findViewById<EditText>(R.id.etSocial).text.toString(),
                    myTags, friendTags, object : ResponseCallback<Result<UserInfoEntity.ExtendCard>>(){
                override fun onResponse(result: Result<UserInfoEntity.ExtendCard>) {
                    stopLoading()
                    // The returned card replaces the cached one and is saved, so the next visit
                    // prefills the fields with what the server stored.
                    UserConfig.get().userInfo.extendCard = result.data
                    UserConfig.get().save()
                    // The first step is closed here, and this screen closes after the event is posted.
                    ActivityStack.getInstance().finishActivity(ExtendCreateOneActivity::class.java)
                    // The event is posted after the config is saved, so listeners that read the
                    // cached card see the new one.
                    EventCenter.getInstance().post(EventCenter.EXTEND_CARD_CHANGED)
                    finish()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation started in onCreate.
        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }
}
