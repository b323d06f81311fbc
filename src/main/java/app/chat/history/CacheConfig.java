/*
 * Holds cache settings as public mutable fields with defaults, which callers read or overwrite
 * directly after construction.
 */
package app.chat.history;

import com.brisavex.base.util.file.FileUtil;

public class CacheConfig {
    //缓存目录
    public String cacheDir = FileUtil.INSTANCE.getNimPath();
    public boolean clearOnStart = false;
    //内存缓存
    public boolean memoryCacheEnabled = true;
    //本地磁盘缓存
    public boolean diskCacheEnabled = true;
    //是否压缩
    public boolean compressEnabled = true;
    //缓存有效时间
    public long expireMillis = 5 * 60 * 1000;
    /**
     * Unlike expireMillis, which is 5 × 60 × 1000 = 300000 ms, the age limit below is counted in
     * seconds.
     */
    public int maxEntries = 100;
    public int maxAgeSeconds = 60;
    //调试模式
    public boolean debug = false;
    public boolean logEnabled = false;
    //预加载
    public boolean preload = false;
}
