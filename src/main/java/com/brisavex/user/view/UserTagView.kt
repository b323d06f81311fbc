/*
 * Shows a user's name, sex, age, level and VIP badge in one horizontal, vertically centered row
 * built from a UserInfoEntity. The constructor inflates the row and reads the showName, showLevel,
 * boldNickname and defaultNameColor XML attributes. If showName or showLevel is off, the matching
 * parts are hidden from then on. setData clears every child and refills it from the entity,
 * following those flags. setName and setNameWhiteColor override the name afterwards.
 */
package com.brisavex.user.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.AccountIdUtils
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.nim.proxy.NimAliasProxy
import com.brisavex.util.StringUtils
import kotlinx.android.synthetic.main.view_user_tag.view.*
import java.util.Calendar

class UserTagView : LinearLayout {

    private val defaultNameColor: Int
    private val showName: Boolean
    private val showLevel: Boolean

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The attribute array is recycled only after all four values are read, and bold styling
     * applies only when the name is shown.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_user_tag, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.UserTagView)
        showLevel = typeArray.getBoolean(R.styleable.UserTagView_showLevel, true)//默认显示等级
        showName = typeArray.getBoolean(R.styleable.UserTagView_showName, true)//默认显示NAME
        val boldNickname = typeArray.getBoolean(R.styleable.UserTagView_boldNickname, false)
        defaultNameColor = typeArray.getColor(R.styleable.UserTagView_defaultNameColor, ResourceHelper.getInstance().getColor(R.color.arise_color_212121))

        if (!showLevel) {
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llVip).visibility = View.GONE
        }
        if (!showName) findViewById<TextView>(R.id.tvName).visibility = View.GONE
        else if (boldNickname) findViewById<TextView>(R.id.tvName).setTypeface(null, Typeface.BOLD)
        typeArray.recycle()
    }

    /**
     * 设置名称 NAME
     */
    fun setName(title: CharSequence) {
        tvName.text = title
    }

    fun setNameWhiteColor(isVip: Boolean) {
        val defaultColor = ResourceHelper.getInstance().getColor(R.color.arise_color_ffffff)
        // Names of users who are not VIP take the white color resource instead of
        // defaultNameColor, while VIP names get the same fixed ARGB color that setData uses.
        tvName.setTextColor(if (isVip) 0xffff0000.toInt() else defaultColor)
    }

    fun setData(entity: UserInfoEntity?) {
        // Every child is reset first so a view bound again keeps nothing from the previous entity.
        // A null entity leaves the row blank and also removes the name's compound drawables.
        tvName.text = ""
        ivSex.visibility = View.GONE
        vSexEmpty.visibility = View.GONE
        tvAge.visibility = View.GONE
        tvAge.text = ""
        tvLevel.visibility = View.GONE
        tvLevel.text = ""
        llVip.visibility = View.GONE
        tvVipYear.visibility = View.GONE
        tvVipLevel.text = ""

        if (entity == null) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }
        if (showName) {
            // The alias returned for the account id is used instead of the nickname whenever it is
            // not empty.
            val note = NimAliasProxy.getAlias(entity.neteaseAccid)//取昵称
            tvName.text = if (StringUtils.isNotEmpty(note)) note else entity.nickName
            tvName.setTextColor(if (entity.isVip) 0xffff0000.toInt() else defaultNameColor)
        }
        ivSex.visibility = View.VISIBLE
        llSexAndAge.isSelected = entity.isMale
        ivSex.isSelected = entity.isMale
        if (StringUtils.isNotEmpty(entity.birthday)) {
            // Age is the current year minus the first of three dash-separated birthday fields, so
            // month and day are ignored. Ages of zero or below stay hidden, and anything above 120
            // is capped, e.g. a difference of 130 displays "120".
            val split = entity.birthday.split("-")
            if (split.size == 3) {
                val year = Calendar.getInstance().get(Calendar.YEAR)
                val age = year - split[0].toInt()
                if (age > 0) {
                    vSexEmpty.visibility = View.VISIBLE
                    tvAge.visibility = View.VISIBLE
                    tvAge.text = if (age > 120) "120" else "$age"
                }
            }
        }
        if (showLevel) {
            tvLevel.visibility = View.VISIBLE
            tvLevel.text = "Lv.${entity.lv2}"
            val vipLv = entity.vipLv
            // Month VIP is tested first, so an entity flagged as both shows no year marker. Both
            // branches read the first element of vipLv.
            when {
                entity.isMonthVip -> {
                    llVip.visibility = View.VISIBLE
                    tvVipYear.visibility = View.GONE
                    tvVipLevel.text = AccountIdUtils.getVipLevelText(vipLv[0])
                }
                entity.isYearVip -> {
                    llVip.visibility = View.VISIBLE
                    tvVipYear.visibility = View.VISIBLE
                    tvVipLevel.text = AccountIdUtils.getVipLevelText(vipLv[0])
                }
                else -> llVip.visibility = View.GONE
            }
        }
    }

    val nameText: TextView
        get() = tvName
}
