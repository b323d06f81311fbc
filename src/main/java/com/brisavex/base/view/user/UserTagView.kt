/*
 * Lays out a horizontal row of user tags from an inflated layout: name, sex icon with age, a level
 * badge and a VIP level image. XML attributes are read once in init and decide which parts may
 * show and how the name is styled. bindData clears the parts through resetContent and then fills
 * only the enabled ones from a UserInfoEntity. Apart from showSex, which setShowSex can change for
 * later binds, the flags stay fixed after construction. The VIP icon lists are built on the first
 * bind that needs them and reused afterwards.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity

class UserTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context,attrs,defStyleAttr) {
    private val showLevel: Boolean//是否显示等级图标
    private val showName: Boolean//是否显示名字
    private val showAge: Boolean//是否显示年龄
    private val showGrade: Boolean//是否显示等级
    private val showVip: Boolean//是否显示VIP
    private val showNameVip: Boolean//是否显示名字是否为vip的情况
    private val nameColor: Int//非vip用户名字颜色

     //是否显示性别
    private var showSex: Boolean = false

    /**
     * Both lists are filled together, so a non-null monthVipIcons means yearVipIcons is set as
     * well; index i holds the icon for a first getVipLv entry of i + 1.
     */
    private var monthVipIcons: List<Int>? = null//月Vip八个等级图标
    private var yearVipIcons: List<Int>? = null//年Vip八个等级图标

    init {

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_usr_tag_view, this)//包含View

        val ta = context.obtainStyledAttributes(attrs, R.styleable.UserTagView)

        showLevel = ta.getBoolean(R.styleable.UserTagView_usrShowLevel, true)
        showName = ta.getBoolean(R.styleable.UserTagView_usrShowName, true)
        showAge = ta.getBoolean(R.styleable.UserTagView_usrShowAge, true)
        showGrade = ta.getBoolean(R.styleable.UserTagView_usrShowGrade, true)
        showVip = ta.getBoolean(R.styleable.UserTagView_usrShowVip, true)
        showNameVip = ta.getBoolean(R.styleable.UserTagView_usrShowNameVip, true)
        showSex = ta.getBoolean(R.styleable.UserTagView_usrShowSex, true)
        val nameBold = ta.getBoolean(R.styleable.UserTagView_usrNameBold, false)//名字是否加粗
        nameColor = ta.getColor(R.styleable.UserTagView_usrNameColor, AppHelper.getColor(R.color.gray_22))

        // The size is read in pixels with AppHelper.sp2px(14F) as the fallback, and it is applied
        // with COMPLEX_UNIT_PX so it is not scaled a second time.
        val nameSize = ta.getDimensionPixelOffset(
            R.styleable.UserTagView_usrNameSize,
            AppHelper.sp2px(14F)
        )
        findViewById<TextView>(R.id.tvTagName).setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize.toFloat())

        // Turning the level off hides both the grade badge and the VIP image; showGrade below can
        // hide just the badge on its own.
        if (!showLevel) {
            findViewById<TextView>(R.id.tvTagLevel).visibility = View.GONE
            findViewById<ImageView>(R.id.ivTagVipLevel).visibility = View.GONE
        }

        // The container holds both sex and age, so it is hidden only when both flags are off.
        if (!showAge && !showSex) {
            findViewById<LinearLayout>(R.id.llTagSexAndAge).visibility = View.GONE
        }
        if (!showGrade) {
            findViewById<TextView>(R.id.tvTagLevel).visibility = View.GONE
        }
        if (!showName) {
            findViewById<TextView>(R.id.tvTagName).visibility = View.GONE
        } else {
            if (nameBold)
                findViewById<TextView>(R.id.tvTagName).setTypeface(null, Typeface.BOLD)

        }
        ta.recycle()
    }

    //名字是否设置为白色颜色
    fun setNameWhiteColor(isVipColor: Boolean) {
        val grayColor = AppHelper.getColor(R.color.white)
        findViewById<TextView>(R.id.tvTagName).setTextColor(if (isVipColor) AppHelper.getColor(R.color.red_vip) else grayColor)
    }

    //重置里面的内容
    fun resetContent() {
        findViewById<TextView>(R.id.tvTagName).text = ""
        findViewById<ImageView>(R.id.ivTagSex).visibility = GONE
        findViewById<View>(R.id.vTagSexEmpty).visibility = GONE
        findViewById<TextView>(R.id.tvTagAge).visibility = GONE
        findViewById<TextView>(R.id.tvTagAge).text = ""
        findViewById<TextView>(R.id.tvTagLevel).visibility = GONE
        findViewById<TextView>(R.id.tvTagLevel).text = ""
        findViewById<ImageView>(R.id.ivTagVipLevel).visibility = GONE
    }

    /**
     * 这里内部我们引入实体进行绑定
     */
    fun bindData(userInfo: UserInfoEntity?, userId: Long) {
        resetContent()
        // Without an entity the name's compound drawables are cleared, and the placeholder
        // "用户<id>" appears only for a positive id; setData passes 0, which leaves the name empty.
        if (userInfo == null) {
            findViewById<TextView>(R.id.tvTagName).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            if (userId > 0)
                findViewById<TextView>(R.id.tvTagName).text = "用户$userId"
            return
        }
        if (showName) {
            findViewById<TextView>(R.id.tvTagName).text = userInfo.aliasName
            //是否需要vip颜色？
            findViewById<TextView>(R.id.tvTagName).setTextColor(
                if (userInfo.isNormalVip && showNameVip)
                    AppHelper.getColor(R.color.red_vip)
                else
                    nameColor
            )
        }
        if (showAge) {
            // The container's selected state carries the sex. The age text and its spacer show
            // only for a positive age, so an age of 0 keeps both hidden.
            findViewById<LinearLayout>(R.id.llTagSexAndAge).isSelected = userInfo.isMale
            if (userInfo.age > 0) {
                findViewById<View>(R.id.vTagSexEmpty).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTagAge).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTagAge).text = userInfo.age.toString()
            }
        }
        // Sets the same container selection as the age branch, plus the icon's own selected state,
        // so either flag alone is enough to carry the sex.
        if (showSex) {
            findViewById<ImageView>(R.id.ivTagSex).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llTagSexAndAge).isSelected = userInfo.isMale
            findViewById<ImageView>(R.id.ivTagSex).isSelected = userInfo.isMale
        }
        if (showLevel) {
            if (showGrade) {
                findViewById<TextView>(R.id.tvTagLevel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTagLevel).text =  "LV" + userInfo.memberLevel
                findViewById<TextView>(R.id.tvTagLevel).background = AppHelper.getDrawable(userInfo.getSmallLevelIcon())
            }
            if (showVip) {
                if (monthVipIcons == null) {

                    monthVipIcons = listOf(
                        R.mipmap.vip_normal_level_1,
                        R.mipmap.vip_normal_level_2,
                        R.mipmap.vip_normal_level_3,
                        R.mipmap.vip_normal_level_4,
                        R.mipmap.vip_normal_level_5,
                        R.mipmap.vip_normal_level_6,
                        R.mipmap.vip_normal_level_7,
                        R.mipmap.vip_normal_level_8
                    )
                    yearVipIcons = listOf(
                        R.mipmap.vip_year_level_1,
                        R.mipmap.vip_year_level_2,
                        R.mipmap.vip_year_level_3,
                        R.mipmap.vip_year_level_4,
                        R.mipmap.vip_year_level_5,
                        R.mipmap.vip_year_level_6,
                        R.mipmap.vip_year_level_7,
                        R.mipmap.vip_year_level_8,
                    )
                }

                // Month VIP is checked before year VIP, so an entity reporting both gets the month
                // icon. The first getVipLv entry picks the image: 1 selects index 0 and 8 selects
                // index 7.
                val vipLv = userInfo.getVipLv()
                if (userInfo.isMonthVip) {
                    findViewById<ImageView>(R.id.ivTagVipLevel).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivTagVipLevel).setImageResource(monthVipIcons!![vipLv[0] - 1])
                } else if (userInfo.isYearVip) {
                    findViewById<ImageView>(R.id.ivTagVipLevel).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivTagVipLevel).setImageResource(yearVipIcons!![vipLv[0] - 1])
                } else {
                    findViewById<ImageView>(R.id.ivTagVipLevel).visibility = View.GONE
                }
            }
        }
    }

    fun getNameText(): TextView {
        return findViewById(R.id.tvTagName)
    }

    fun setData(userInfo: UserInfoEntity?) {
        bindData(userInfo, 0)
    }

    fun setName(name: CharSequence) {
        findViewById<TextView>(R.id.tvTagName).text = name
    }

    /**
     * Takes effect only on the next bindData. It does not unhide the sex-and-age container if init
     * hid it, nor hide a sex icon that is already shown.
     */
    fun setShowSex(showSex: Boolean) {
        this.showSex = showSex
    }
}
