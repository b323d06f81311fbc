/*
 * Device checks that guide compatibility workarounds: brand matching, heap headroom, reflection
 * changes to framework internals and a cached verdict on whether the device is supported. Each
 * brand helper calls brandMatches, which computes the lower-cased Build.BRAND once and keeps it in
 * brandName. isSupportedDevice computes its answer once and keeps it in compatState, combining an
 * API-level filter with the model lists in isVivoModelBlocked and isBlockedModel. The reflection
 * helpers catch every exception, print it and fall back to false or no change, so callers never
 * see the failure itself.
 */
package com.brisavex.base.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设备兼容性适配
 */
public class DeviceCompat {
    /**
     * 厂商名称
     */
    private static String brandName;

    /**
     * 设备支持状态缓存：0 未判断，1 支持，-1 不支持
     */
    private static int compatState = 0;

    /**
     * 判断设备是否属于华为、荣耀设备
     *
     * @return 判断结果
     */
    public static boolean isHuawei() {
        return brandMatches("huawei, honor");
    }

    /**
     * 判断设备厂商是否匹配
     *
     * @return 判断结果
     */
    public static boolean brandMatches(String brandString) {
        // The brand is read and lower-cased only on the first call, so later calls compare against
        // the cached value.
        if (brandName == null) {
            String name = Build.BRAND.toLowerCase();
            // A blank brand becomes a placeholder; the placeholder is not contained in any brand
            // list passed by the helpers below, so those helpers return false.
            if (StringUtil.INSTANCE.isBlank(name)) {
                name = "unknow";
            }
            brandName = name;
        }
        // The test asks whether the comma-separated list contains the brand as a substring, so the
        // list's own formatting does not matter: brand "HONOR" becomes "honor", which "huawei,
        // honor" contains.
        return brandString.contains(brandName);
    }

    /**
     * 判断系统是否有足够的内存
     *
     * @param minimumMB 所需最小内存
     * @return 是否有足够内存
     */
    public static boolean hasEnoughMemory(int minimumMB) {
        long maxMemory, totalMemory, freeMemory, minMemory;
        Runtime runtime = Runtime.getRuntime();
        maxMemory = runtime.maxMemory();
        totalMemory = runtime.totalMemory();
        freeMemory = runtime.freeMemory();
        // Worked example: 20 MB gives 20 * 1024 * 1024 = 20,971,520 bytes.
        minMemory = minimumMB * 1024 * 1024L;
        // Enough means the free space in the current heap exceeds the need, or the heap can still
        // grow by more than the need (max minus total).
        return (freeMemory > minMemory) || ((maxMemory - totalMemory) > minMemory);
    }

    /**
     * 动画被系统禁用时，将动画时长缩放恢复为1
     */
    @SuppressLint("SoonBlockedPrivateApi")
    public static void enableAnimatorScale() {
        try {
            // areAnimatorsEnabled exists only from API O, so older devices skip the check
            // entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!ValueAnimator.areAnimatorsEnabled()) {
                    Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
                    field.setAccessible(true);
                    // The field is static, so the null target sets it for the whole process and
                    // makes animations run at normal speed again.
                    field.setFloat(null, 1.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置Activity方向
     *
     * @param activity Activity
     * @return 是否重置成功
     */
    @SuppressLint({"WrongConstant", "DiscouragedPrivateApi"})
    public static boolean resetScreenOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                // If the hidden field is absent or null, the exception is caught below and the
                // method returns false.
                ActivityInfo info = (ActivityInfo) field.get(activity);
                // Unspecified orientation lets the system pick the orientation instead of keeping
                // the one declared for the activity.
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached below API O or after any reflection failure.
        return false;
    }

    /**
     * 默认情况下支持的设备
     *
     * @return 是否支持
     */
    public static boolean isSupportedDevice() {
        // 0 means not yet checked; the check below runs once, and the stored 1 or -1 is returned
        // on later calls.
        if (compatState == 0) {
            // Only API levels 22, 23, 24, 25 and 27 are filtered; on those levels a device is
            // unsupported only if a model list also matches.
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && (isVivoModelBlocked() || isBlockedModel())) {
                compatState = -1;
            } else {
                compatState = 1;
            }
        }
        return compatState == 1;
    }

    /**
     * 判断当前Activity是否为透明状态
     *
     * @param activity Activity
     * @return 是否为透明状态
     */
    public static boolean isActivityTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Reads the framework's internal window attribute array so the activity's theme
                // can be resolved with the same attributes the system uses.
                Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
                Field windowField = styleableClass.getField("Window");
                int[] styleableRes = (int[]) windowField.get(null);
                final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
                Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                method.setAccessible(true);
                // The hidden method is static, so it is invoked with a null target and decides
                // from the resolved theme attributes.
                boolean result = (boolean) method.invoke(null, ta);
                method.setAccessible(false);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Below API O, or when any reflection step fails, the activity is reported as not
        // translucent.
        return false;
    }

    /**
     * 判断vivo设备
     *
     * @return 判断结果
     */
    public static boolean isVivo() {
        return brandMatches("vivo");
    }

    /**
     * 判断特定机型
     *
     * @return 判断结果
     */
    private static boolean isBlockedModel() {
        // Lower-casing makes every contains check case-insensitive against the lower-case entries
        // below.
        String model = Build.MODEL.toLowerCase();
        if (model.contains("美图 mp1")) {
            // 美图
            return true;
        }
        if (model.contains("mi 5x") || model.contains("redmi 5a") || model.contains("redmi note 5a") || model.contains("m6 note")) {
            return true;
        }
        if (model.contains("oppo r9s") || model.contains("oppo r11s") || model.contains("oppo pbam00") || model.contains("oppo pbct10")) {
            // OPPO
            return true;
        }
        if (model.contains("魅族 m721c") || model.contains("魅族 m6 note") || model.contains("魅族 m1822")) {
            // 魅族
            return true;
        }
        if (model.contains("cam tl00") || model.contains("bkk tl00") || model.contains("vns al00") || model.contains("dub tl00") || model.contains("dub al00") || model.contains("tas an00") || model.contains("rio-ul00") || model.contains("oxf an00") || model.contains("sea al10") || model.contains("tas an00")) {
            return true;
        }
        if (model.contains("hd1900") || model.contains("hd1910")) {
            return true;
        }
        if (model.contains("sm g9730") || model.contains("sm g9730")) {
            return true;
        }
        if (model.contains("锤子 os105") || model.contains("锤子 od103") || model.contains("锤子 oc105")) {
            // 锤子
            return true;
        }
        if (model.contains("cmcc m850") || model.contains("cmcc m653")) {
            return true;
        }
        if (model.contains("金立 gn5007") || model.contains("金立 f6l")) {
            // 金立
            return true;
        }
        if (model.contains("海信 hlte200") || model.contains("海信 hlte300") || model.contains("海信 hltem800")) {
            // 海信
            return true;
        }
        if (model.contains("诺基亚 ta 1000")) {
            // 诺基亚
            return true;
        }
        if (model.contains("康佳 r9")) {
            // 康佳
            return true;
        }
        // This branch needs an exact match of the whole model, unlike the substring checks around
        // it.
        if (model.equals("ivvi i5") || model.equals("u27")) {
            return true;
        }

        if (model.contains("朵唯 20190808")) {
            // 朵唯
            return true;
        }

        if (model.contains("f11pro")) {
            return true;
        }

        if (model.contains("摩托罗拉 xt1799")) {
            // 摩托罗拉 xt1799
            return true;
        }

        // An emulator model string is also treated as a blocked model.
        if (model.contains("simulator android")) {
            // 模拟器环境
            return true;
        }

        return false;
    }

    /**
     * * 拦截vivo机型
     *
     * @return 判断结果
     */
    private static boolean isVivoModelBlocked() {
        String model = Build.MODEL.toLowerCase();
        // A model is blocked only when the brand check also passes, so the same model string on
        // another brand does not match here.
        if (isVivo() && (model.contains("vivo y66") || model.contains("vivo y75") || model.contains("vivo y79") || model.contains("vivo y83a") || model.contains("vivo y85a") || model.contains("vivo v1732") || model.contains("vivo v1813") || model.contains("vivo v1818") || model.contains("vivo v1936") || model.contains("vivo x21a") || model.contains("vivo x7plus") || model.contains("vivo xplay6") || model.contains("vivo x9"))) {
            return true;
        }
        return false;
    }

    /**
     * 可用内存大于20M
     *
     * @return 判断结果
     */
    public static boolean hasEnoughMemory20M() {
        return hasEnoughMemory(20);
    }

    /**
     * 判断一加设备
     *
     * @return 判断结果
     */
    public static boolean isOnePlus() {
        return brandMatches("oneplus");
    }
    /**
     * 判断OPPO
     *
     * @return 判断结果
     */
    public static boolean isOppo() {
        return brandMatches("oppo, realme");
    }

    /**
     * 按等级5检查机型
     *
     * @return 判断结果
     */
    public static boolean isLevelFiveCompatible() {
        return checkLevel(5);
    }

    /**
     * 检查机型等级，当前始终返回true
     *
     * @param level 机型等级
     * @return 判断结果
     */
    public static boolean checkLevel(int level) {
        // The level is ignored, so isLevelFiveCompatible and every other caller always get true.
        return true;
    }
}
