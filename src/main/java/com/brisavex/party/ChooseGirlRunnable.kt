/*
 * Lays out three photo hearts side by side inside the flChooseGirl frame and then sets up a guide
 * that depends on the current user. It reads the frame's width and height, so it only places the
 * hearts correctly once that frame has been measured. Each heart is inflated, sized, given its
 * image and placed at a precomputed point. Female users get the ivBoyHeart view shown and a
 * HeartPlacementRunnable posted to it. Other users get the touch overlay: a bouncing finger and a
 * pulsing heart, plus a HeartTouchListener that shares mutable Ref holders with the image-load
 * targets.
 */
package com.brisavex.party

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.model.UserManager
import kotlin.jvm.internal.Ref

/**
 * 初始化选择爱心引导的布局与触摸交互
 */
internal class ChooseGirlRunnable(val activity: PartyGuideActivity) : Runnable {

    override fun run() {
        //初始化爱心位置列表
        val wLay = activity.findViewById<FrameLayout>(R.id.flChooseGirl).width
        val hLay = activity.findViewById<FrameLayout>(R.id.flChooseGirl).height
        val heartList: ArrayList<PointF> = ArrayList()
        val heartW: Int = ResourceHelper.dpToPx(64F)
        val heartH: Int = ResourceHelper.dpToPx(94F)// 爱心高度
        // Three hearts leave four equal gaps across the width. For example, with wLay 1080 and
        // heartW 192, hPadding is (1080 − 576) / 4 = 126, so the x positions are 126, 444 and 762.
        // If the frame is narrower than three hearts, the padding goes negative.
        val hPadding: Float = (wLay - heartW * 3) / 4f//横向间距
        // Centers the single row vertically, so every heart shares the same y.
        val vPadding: Float = (hLay - heartH) / 2f//纵向间距
        heartList.add(PointF(hPadding, vPadding))
        heartList.add(PointF(hPadding * 2 + heartW, vPadding))
        heartList.add(PointF(hPadding * 3 + heartW * 2, vPadding))

        //初始化爱心列表
        val girlIds = intArrayOf(
            R.mipmap.party_guide_girl_1,
            R.mipmap.party_guide_girl_2,
            R.mipmap.party_guide_girl_3
        )
        // 加载回调与触摸监听共用同一组引用
        val heartWRef = Ref.IntRef().apply { element = heartW }
        // These holders wrap the size and position values in shared objects. AvatarBitmapTarget
        // and HeartTouchListener are handed the same instances rather than copies.
        val heartListRef = Ref.ObjectRef<ArrayList<PointF>>().apply {
            element = heartList
        }
        val heartHRef = Ref.IntRef().apply { element = heartH }
        // This index walks heartList in step with girlIds. Both have three entries, so adding an
        // image without also adding a position would throw IndexOutOfBoundsException.
        var point = 0
        for (girlId in girlIds) {
            val rlayHeart =
                activity.layoutInflater.inflate(R.layout.party_item_choose_girl, null)
            val flChooseHeart = rlayHeart.findViewById<FrameLayout>(R.id.flChooseHeart)
            val ivHeart = rlayHeart.findViewById<ImageView>(R.id.ivChoosePhoto)
            var tvChooseOrder = rlayHeart.findViewById<TextView>(R.id.tvChooseOrder)

            //修改爱心大小
            flChooseHeart.layoutParams.width = heartW
            // The photo frame is square, heartW on both sides, while the whole item gets heartW ×
            // heartH when it is added below.
            flChooseHeart.layoutParams.height = heartW
            flChooseHeart.requestLayout()
            // If imageLoader() returns null, the whole chain is skipped. The setImageResource call
            // below still gives the view its drawable.
            activity.imageLoader()?.asBitmap()?.load(girlId)
                ?.into(
                    AvatarBitmapTarget(
                        ivHeart,
                        this,
                        heartWRef,
                        heartListRef,
                        heartHRef
                    )
                )
            ivHeart.setImageResource(girlId)
            //序号默认隐藏
            tvChooseOrder.visibility = View.INVISIBLE

            //s设置位置
            rlayHeart.x = heartList[point].x
            rlayHeart.y = heartList[point].y
            activity.findViewById<FrameLayout>(R.id.flChooseGirl).addView(
                rlayHeart,
                FrameLayout.LayoutParams(heartW, heartH)
            )
            point++
        }
        // Female users return early here, so no animator or touch listener is created for them.
        if (UserManager.getUserInfo().isFemale) {
            activity.findViewById<ImageView>(R.id.ivBoyHeart).visibility =
                View.VISIBLE
            activity.findViewById<ImageView>(R.id.ivBoyHeart)
                .post(HeartPlacementRunnable(this))
            return
        }
        //展示操作layout
        activity.findViewById<RelativeLayout>(R.id.rlTouchHeart).visibility = View.VISIBLE

        //处理动画
        // 定义跳动的值范围
        val startY = 0f
        // A negative translationY moves the finger upward by 40dp. With the default restart mode,
        // each one-second cycle jumps back to 0.
        val endY = -ResourceHelper.dpToPx(40F).toFloat()

        // 创建平移动画，沿Y轴上下移动
        val handAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(
                activity.findViewById<ImageView>(R.id.ivTouchHeartFinger),
                "translationY",
                startY,
                endY
            )

        handAnimator.duration = 1000L // 设置持续时间
        handAnimator.interpolator = AccelerateDecelerateInterpolator() // 设置先加速后减速的效果
        handAnimator.repeatCount = ValueAnimator.INFINITE // 循环播放动画

        // 启动动画
        handAnimator.start()

        //操作爱心

        //当前按下坐标
        val downX = Ref.FloatRef().apply { element = 0f }
        val downY = Ref.FloatRef().apply { element = 0f }
        //当前帧坐标
        val frameX = Ref.FloatRef().apply { element = 0f }
        val frameY = Ref.FloatRef().apply { element = 0f }
        //当前缩放比例
        val currentScale = Ref.FloatRef().apply { element = 1f }
        //最终缩放比例
        val finalScale = Ref.FloatRef()
        // 定义缩放动画
        var location = IntArray(2)
        val scaleXHolder =
            PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f)
        val scaleYHolder =
            PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f)
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            activity.findViewById<ImageView>(R.id.ivTouchHeart),
            scaleXHolder,
            scaleYHolder
        ).apply {
            // REVERSE with INFINITE makes the heart swell from 0.8 to 1.2 and shrink back, 200ms
            // each way, for as long as the view lives.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 200
        }
        scaleAnimator.start()
        activity.findViewById<ImageView>(R.id.ivTouchHeart).tag = -1
        activity.findViewById<ImageView>(R.id.ivTouchHeartTip).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.ivTouchHeart)
            .setImageResource(R.mipmap.party_heart_for_choose)
        // The overlay background is a semi-transparent black that dims the hearts behind it.
        activity.findViewById<RelativeLayout>(R.id.rlTouchHeart)
            .setBackgroundColor(Color.parseColor("#b3000000"))

        //添加事件
        activity.findViewById<ImageView>(R.id.ivTouchHeart).setOnTouchListener(
            HeartTouchListener(
                this,
                downX,
                downY,
                frameX,
                frameY,
                location,
                handAnimator,
                scaleAnimator,
                currentScale,
                finalScale,
                heartListRef
            )
        )
    }

}
