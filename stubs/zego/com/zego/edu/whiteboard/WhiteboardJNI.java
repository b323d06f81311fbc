/* Stand-in for the whiteboard SDK's native bridge (the native library can't be had; this replaces
 * the tree's WhiteboardJNI.java, whose methods are native): the whiteboard room kept in Java, in this
 * process. create/destroy/getList/switchModel keep the boards (ids, z-order, content, extra,
 * operators, scroll and scale state) and answer through the registered IZegoWhiteboardCallback on the
 * main looper with the sequence number they returned, as the native side did. Files: upload keeps a
 * local file where it is (its url is the file:// address, its id and hash the content's MD5);
 * download gives a local path or file:// address at once and fetches http(s) into the cache folder.
 * No other participant exists, so nothing is reported as done by others (onAdded, onRemoved, ...).
 * Results are 0 or the whiteboard's public error codes (ZegoWhiteboardConstants). */
package com.zego.edu.whiteboard;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class WhiteboardJNI {
    static final int ERR_PARAM = 3000002, ERR_NETWORK = 3000004, ERR_VERSION = 3000007, ERR_NOT_EXIST = 3020001,
            ERR_ADDRESS = 3030010, ERR_FOLDER = 11000007;

    private static final Map<Long, ZegoWhiteboardModel> boards = new LinkedHashMap<>();
    private static final Set<Integer> cancelled = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    private static long nextBoardId = 1, topZOrder;
    private static int seq;
    private static String viewVersion = "", cacheDirectory;

    // ---- lifecycle and version ----

    public static void init() { final int s = nextSeq(); deliver(cb -> cb.onInit(s, 0)); }

    /** The room's boards end with the session. */
    public static synchronized void unInit() { boards.clear(); WhiteboardCanvasJNI.clearAll(); }

    public static String getWhiteboardVersion() { return viewVersion; }

    public static void setWhiteboardViewVersion(String version) { viewVersion = version == null ? "" : version; }

    /** Any well-formed three-part version works with this Java model. */
    public static int checkWhiteboardViewVersion(String version) {
        return version != null && version.matches("\\d+\\.\\d+\\.\\d+") ? 0 : ERR_VERSION;
    }

    // ---- boards ----

    public static synchronized int create(final ZegoWhiteboardModel model, boolean isCurrent, int width, int height) {
        // In this stub isCurrent, width and height are ignored: the new board only gets an id (if
        // it has none), a creation time and the next z-order, whereas the native create is handed
        // that canvas size.
        if (model == null) return -1;
        if (model.id() == 0) set(model, "mId", nextBoardId++);
        set(model, "mCreateTime", System.currentTimeMillis());
        model.setZOrder(++topZOrder);
        boards.put(model.id(), model);
        final int s = nextSeq();
        deliver(cb -> cb.onCreate(s, 0, model));
        return s;
    }

    public static synchronized int destroy(final long id) {
        final int s = nextSeq(), err = boards.remove(id) != null ? 0 : ERR_NOT_EXIST;
        if (err == 0) WhiteboardCanvasJNI.clearAll(id);
        deliver(cb -> cb.onDestroy(s, err, id));
        return s;
    }

    public static synchronized int getList() {
        final int s = nextSeq();
        List<ZegoWhiteboardModel> list = new ArrayList<>(boards.values());
        Collections.sort(list, (a, b) -> Long.compare(a.zOrder(), b.zOrder()));
        final ZegoWhiteboardModel[] array = list.toArray(new ZegoWhiteboardModel[0]);
        deliver(cb -> cb.onGetList(s, 0, array));
        return s;
    }

    /** Brings the board to the top. */
    public static synchronized int switchModel(final long id) {
        final int s = nextSeq();
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) model.setZOrder(++topZOrder);
        final int err = model != null ? 0 : ERR_NOT_EXIST;
        final long zOrder = model != null ? model.zOrder() : 0;
        deliver(cb -> cb.onSetWhiteBoardZOrder(s, err, id, zOrder));
        return s;
    }

    /** The only user here may do everything. */
    public static boolean canOperateWhiteboard(int permissions) { return true; }

    public static boolean canOperateGraphic(int permissions, long userId, String memberId) { return true; }

    public static synchronized int scaleCanvas(final long id, ZegoWhiteboardScale scale) {
        final int s = nextSeq();
        ZegoWhiteboardModel model = boards.get(id);
        if (model == null || scale == null) { deliver(cb -> cb.onScaleCanvas(s, ERR_NOT_EXIST, id, 0f, 0f, 0f)); return s; }
        final float f = scale.mScaleFactor, x = scale.mXOffsetPercent, y = scale.mYOffsetPercent;
        set(model, "mCanvasScaleFactor", f);
        set(model, "mCanvasXOffsetPercent", x);
        set(model, "mCanvasYOffsetPercent", y);
        deliver(cb -> cb.onScaleCanvas(s, 0, id, x, y, f));
        return s;
    }

    public static synchronized int scrollCanvas(final long id, final float h, final float v, final int step) {
        final int s = nextSeq();
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) {
            set(model, "mCanvasHorizontalScrollPercent", h);
            set(model, "mCanvasVerticalScrollPercent", v);
            set(model, "mPPTStep", step);
        }
        final int err = model != null ? 0 : ERR_NOT_EXIST;
        deliver(cb -> cb.onScrollCanvas(s, err, id, h, v, step));
        return s;
    }

    public static synchronized ZegoWhiteboardScale getScaleFactor(long id) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model == null) return null;
        ZegoWhiteboardScale scale = new ZegoWhiteboardScale();
        scale.mScaleFactor = model.canvasScaleFactor();
        scale.mXOffsetPercent = model.canvasXOffSetPercent();
        scale.mYOffsetPercent = model.canvasYOffSetPercent();
        return scale;
    }

    /**
     * Width and height are not kept here, and neither is the size given to resize below; only
     * whether the board exists decides the result, so a later getScaleFactor or scroll state is
     * not changed by either call.
     */
    public static synchronized int setViewportSize(long id, int width, int height) { return boards.containsKey(id) ? 0 : ERR_NOT_EXIST; }

    public static synchronized int resize(long id, int width, int height) { return boards.containsKey(id) ? 0 : ERR_NOT_EXIST; }

    /** Hands the board's current graphics to the canvas callback, for a view that shows it anew. */
    public static void loadCurrentGraphics(long id, float h, float v) { WhiteboardCanvasJNI.replay(id); }

    public static synchronized String getH5Extra(long id) {
        ZegoWhiteboardModel model = boards.get(id);
        return model == null || model.h5Extra() == null ? "" : model.h5Extra();
    }

    // ---- collaboration state ----

    public static synchronized int setContent(final long id, String content) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) model.setContent(content);
        return answer(model, (s, err) -> cb -> cb.onSetContent(s, err, id));
    }

    public static synchronized int setExtra(final long id, String extra) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) model.setExtra(extra);
        return answer(model, (s, err) -> cb -> cb.onSetExtra(s, err, id));
    }

    public static synchronized int setOperatorPermissions(final long id, final String member, final int permissions) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) model.setOperator(member, permissions);
        return answer(model, (s, err) -> cb -> cb.onSetPermissions(s, err, id, member, permissions));
    }

    public static synchronized int addOperator(final long id, final String member, final int permissions) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) model.setOperator(member, permissions);
        return answer(model, (s, err) -> cb -> cb.onAddOperator(s, err, id, member, permissions));
    }

    @SuppressWarnings("unchecked")
    public static synchronized int removeOperator(final long id, final String member) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) {
            List<ZegoWhiteboardModel.WhiteboardOperator> ops = (List<ZegoWhiteboardModel.WhiteboardOperator>) get(model, "mOperators");
            for (Iterator<ZegoWhiteboardModel.WhiteboardOperator> i = ops.iterator(); i.hasNext(); ) if (i.next().id().equalsIgnoreCase(member)) i.remove();
        }
        return answer(model, (s, err) -> cb -> cb.onRemoveOperator(s, err, id, member));
    }

    public static synchronized int appendH5Extra(final long id, String extra) {
        ZegoWhiteboardModel model = boards.get(id);
        if (model != null) model.appendH5Extra(extra);
        return answer(model, (s, err) -> cb -> cb.onAppendH5Extra(s, err, id));
    }

    // ---- files ----

    public static int uploadFile(final String fileName) {
        final int s = nextSeq();
        new Thread(() -> {
            File f = fileName == null ? null : new File(fileName);
            if (f == null || !f.isFile()) { deliverUnlessCancelled(s, cb -> cb.onUploadFile(s, ERR_ADDRESS, false, 0f, "", "", "")); return; }
            final String md5 = md5(f), url = Uri.file(f);
            deliverUnlessCancelled(s, cb -> cb.onUploadFile(s, md5.isEmpty() ? ERR_ADDRESS : 0, !md5.isEmpty(), md5.isEmpty() ? 0f : 1f, md5, url, md5));
        }, "wb-upload").start();
        return s;
    }

    /** fileName and fileSize carry the caller's hash and type; the local copy is named after the address. */
    public static int downloadFile(final String fileUrl, String fileName, int fileSize) {
        final int s = nextSeq();
        final File local = Uri.local(fileUrl);
        if (local != null) {
            deliverUnlessCancelled(s, cb -> cb.onDownloadFile(s, local.isFile() ? 0 : ERR_ADDRESS, local.isFile(), local.isFile() ? 1f : 0f, local.isFile() ? local.getAbsolutePath() : ""));
            return s;
        }
        if (fileUrl == null || !(fileUrl.startsWith("http://") || fileUrl.startsWith("https://"))) {
            deliverUnlessCancelled(s, cb -> cb.onDownloadFile(s, ERR_ADDRESS, false, 0f, ""));
            return s;
        }
        new Thread(() -> {
            String dir = cacheDirectory != null ? cacheDirectory : System.getProperty("java.io.tmpdir");
            String name = md5(fileUrl.getBytes()) + ext(fileUrl);
            File out = new File(dir, name);
            int err = 0;
            if (!out.isFile()) {
                File part = new File(dir, name + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) err = ERR_ADDRESS;
                    else try (InputStream in = connection.getInputStream(); OutputStream output = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) output.write(buf, 0, n);
                    }
                    connection.disconnect();
                    if (err == 0 && !part.renameTo(out)) err = ERR_FOLDER;
                } catch (Exception e) {
                    err = ERR_NETWORK;
                } finally {
                    part.delete();
                }
            }
            final int result = err;
            final String path = out.getAbsolutePath();
            deliverUnlessCancelled(s, cb -> cb.onDownloadFile(s, result, result == 0, result == 0 ? 1f : 0f, result == 0 ? path : ""));
        }, "wb-download").start();
        return s;
    }

    /**
     * Cancelling in this stub only drops the pending callback for that sequence number: the upload
     * or download thread still runs to its end, and a downloaded file still lands in the cache
     * folder.
     */
    public static void cancelUploadFile(int fileId) { cancelled.add(fileId); }

    public static void cancelDownloadFile(int fileId) { cancelled.add(fileId); }

    public static synchronized int setCacheDirectory(String directory) {
        if (directory == null || directory.isEmpty()) return ERR_PARAM;
        File dir = new File(directory);
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) return ERR_FOLDER;
        cacheDirectory = dir.getAbsolutePath();
        return 0;
    }

    public static synchronized String getCacheDirectory() { return cacheDirectory == null ? "" : cacheDirectory; }

    public static synchronized void clearCache() {
        File[] files = cacheDirectory == null ? null : new File(cacheDirectory).listFiles();
        if (files != null) for (File f : files) if (f.isFile()) f.delete();
    }

    // ---- delivery, as the native side did: to the one callback, on the main looper ----

    private static final Lock mCallbackLock = new ReentrantLock();
    private static volatile IZegoWhiteboardCallback mCallback;

    public static void setCallback(IZegoWhiteboardCallback callback) {
        mCallbackLock.lock();
        mCallback = callback;
        mCallbackLock.unlock();
    }

    interface Event { void on(IZegoWhiteboardCallback cb); }

    private interface Answer { Event make(int seq, int err); }

    private static int answer(ZegoWhiteboardModel model, Answer a) {
        int s = nextSeq();
        deliver(a.make(s, model != null ? 0 : ERR_NOT_EXIST));
        return s;
    }

    static void deliver(final Event e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mCallbackLock.lock();
            try {
                if (mCallback != null) e.on(mCallback);
            } finally {
                mCallbackLock.unlock();
            }
        });
    }

    private static void deliverUnlessCancelled(final int s, final Event e) {
        deliver(cb -> { if (!cancelled.remove(s)) e.on(cb); });
    }

    private static synchronized int nextSeq() { return ++seq; }

    // ---- helpers ----

    /** Fields of the SDK's model objects, which only the native side wrote. */
    static void set(Object target, String field, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String field) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(File f) {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) d.update(buf, 0, n);
            return hex(d.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            return Integer.toHexString(java.util.Arrays.hashCode(bytes));
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String ext(String url) {
        String path = url.replaceAll("[?#].*$", "");
        int slash = path.lastIndexOf('/'), dot = path.lastIndexOf('.');
        return dot > slash && path.length() - dot <= 6 ? path.substring(dot) : "";
    }

    /** Local files named by a path or a file:// address. */
    static final class Uri {
        static File local(String address) {
            if (address == null || address.isEmpty()) return null;
            if (address.startsWith("file://")) return new File(address.substring(7));
            if (address.contains("://")) return null;
            return new File(address);
        }

        static String file(File f) { return "file://" + f.getAbsolutePath(); }
    }
}
