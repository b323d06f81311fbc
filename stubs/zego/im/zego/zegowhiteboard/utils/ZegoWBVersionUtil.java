/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): version
 * checks: whether the whiteboard core is present, whether a class declares a method, and a
 * four-part version cut to its first three parts. */
package im.zego.zegowhiteboard.utils;

import java.lang.reflect.Method;

public final class ZegoWBVersionUtil {
    private ZegoWBVersionUtil() { }

    public static boolean checkWhiteboardSupported() {
        try {
            Class.forName("com.zego.edu.whiteboard.ZegoWhiteboard");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean checkMethodSupported(Class<?> cls, String name) {
        if (cls == null || name == null) return false;
        for (Method m : cls.getDeclaredMethods()) if (m.getName().equals(name)) return true;
        return false;
    }

    /** "2.1.5.65" gives "2.1.5"; anything but four numeric parts gives "". */
    public static String convertToThreeStagesVersion(String version) {
        if (version == null || !version.matches("\\d+\\.\\d+\\.\\d+\\.\\d+")) return "";
        return version.substring(0, version.lastIndexOf('.'));
    }
}
