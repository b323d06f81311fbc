/*
 * Scales a width and height so the short side meets a minimum without the long side passing a
 * maximum. Also writes log lines to the nim_log channel only while storage settings enable
 * logging.
 */
package app.pintu.util;

import com.brisavex.nim.util.storage.NimStorageManager;

import kotlin.Pair;

import utils.BaseUtils;

public class SizeUtils extends BaseUtils {

  public static Pair<Integer, Integer> fitSize(float currentWidth, float currentHeight, float width, float height) {
    // A zero or negative dimension yields a square with height as both sides.
    if (currentWidth <= 0 || currentHeight <= 0) {
      return new Pair<>((int) height, (int) height);
    }

    boolean isH = false;
    float temp = 0;
    if (currentHeight < currentWidth) {
      temp = currentHeight;
      currentHeight = currentWidth;
      currentWidth = temp;
      isH = true;
    }

    // currentWidth is now the short side, currentHeight the long side;
    // width bounds the long side, height bounds the short side
    if (currentWidth < height) {
      // A short side below the minimum is scaled up to it. For example, 100x50 with width 400 and
      // height 80 stretches 50 to 80 and 100 to 160, giving 160x80.
      currentHeight *= height / currentWidth;
      if (!(currentHeight > width)) {
        width = currentHeight;
      }
    } else if (currentHeight > width) {
      temp = currentWidth * (width / currentHeight);
      if (!(temp < height)) {
        height = temp;
      }
    } else {
      height = currentWidth;
      width = currentHeight;
    }

    // Landscape input returns the long side first; portrait input swaps back, so the short side
    // comes first.
    if (!isH) {
      temp = height;
      height = width;
      width = temp;
    }

    return new Pair<>((int) width, (int) height);
  }


  public static void logNimMessage(String msg, int priority) {
    BaseUtils.log(null, msg, "nim_log", priority,
            0, 0, true, () -> isLogEnabled());
  }

  private static boolean isLogEnabled() {
    return NimStorageManager.getInstance().isLogEnabled();
  }
}
