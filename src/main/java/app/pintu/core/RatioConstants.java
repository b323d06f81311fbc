/*
 * Declares 4:3 as the default aspect ratio.
 */
package app.pintu.core;

import com.brisavex.nim.pintu.entity.AspectRatio;

public interface RatioConstants {
    /**
     * 默认比例
     */
    static final AspectRatio DEFAULT_RATIO = AspectRatio.of(4, 3);
}
