/*
 * Bridges Java and a native whiteboard library in two directions. The static native methods pass
 * requests (viewport, creation, canvas scale and scroll, content, operators and permissions, file
 * transfer, cache directory) into native code with no Java body. The static on* methods go the
 * other way: each takes mCallbackLock, and if a listener is registered it posts a Runnable to the
 * main looper. That Runnable takes the lock again, checks the listener again and hands it the
 * captured arguments unchanged. The only shared state is the single listener stored by
 * setCallback, which every on* method reads under mCallbackLock.
 */
package com.zego.edu.whiteboard;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Package-private and final, so only classes in this package can reach these entry points, and the
 * class cannot be subclassed.
 */
final class WhiteboardJNI {

	/**
	 * Like every native method here, the body comes from a native library; calling it before a
	 * matching library is linked throws UnsatisfiedLinkError.
	 */
	public static native void init();

	public static native void unInit();

	/**
	 * Takes the whiteboard as a long handle plus pixel sizes; the int result comes straight from
	 * native code and is not interpreted in Java.
	 */
	public static native int setViewportSize(long whiteboardId, int width, int height);

	public static native String getWhiteboardVersion();

	public static native void setWhiteboardViewVersion(String version);

	public static native int checkWhiteboardViewVersion(String remoteVerioin);

	/**
	 * Passes a model object across the boundary together with a current flag and a size; whatever
	 * native code does with the object is not visible here.
	 */
	public static native int create(ZegoWhiteboardModel whiteboard, boolean isCurrent, int width, int height);

	public static native int destroy(long whiteboardId);

	public static native int getList();

	public static native int switchModel(long whiteboardId);

	// 涂鸦操作部分
	public static native boolean canOperateWhiteboard(int permissions);

	/**
	 * Unlike canOperateWhiteboard, this check also takes a numeric user id and a string member id
	 * alongside the permission bits.
	 */
	public static native boolean canOperateGraphic(int permissions, long userId, String memberId);

	public static native int scaleCanvas(long whiteboardId, ZegoWhiteboardScale scale);

	/**
	 * Here scale is an int, while scaleCanvas takes a ZegoWhiteboardScale object and
	 * getScaleFactor returns one.
	 */
	public static native int scrollCanvas(long whiteboardId, float xoffsetPercent, float yoffsetPercent, int scale);

	public static native int resize(long whiteboardId, int width, int height);

	public static native void loadCurrentGraphics(long whiteboardId, float xoffsetPercent, float yoffsetPercent);

	public static native String getH5Extra(long whiteboardId);

	public static native ZegoWhiteboardScale getScaleFactor(long whiteboardId);

	// 协作部分
	public static native int setContent(long whiteboardId, String content);

	public static native int setExtra(long whiteboardId, String extra);

	public static native int setOperatorPermissions(long whiteboardId, String memberId, int permissions);

	public static native int addOperator(long whiteboardId, String memberId, int permissions);

	public static native int removeOperator(long whiteboardId, String memberId);

	public static native int appendH5Extra(long whiteboardId, String h5Extra);

	// 文件部分
	public static native int uploadFile(String fileName);

	public static native int downloadFile(String fileUrl, String fileName, int fileSize);

	public static native void cancelUploadFile(int fileId);

	public static native void cancelDownloadFile(int fileId);

	public static native int setCacheDirectory(String directory);

	public static native String getCacheDirectory();

	public static native void clearCache();

	/**
	 * Guards every read and write of mCallback, both in the posting check and inside each
	 * Runnable. Because the listener is invoked while this lock is held, a setCallback on another
	 * thread waits until a running listener returns. A listener calling setCallback from inside
	 * itself does not deadlock, since ReentrantLock lets the main thread take it again.
	 */
	private static Lock mCallbackLock = new ReentrantLock();

	/**
	 * The one listener for all events; while it is null every on* method drops its event without
	 * posting anything.
	 */
	static private volatile IZegoWhiteboardCallback mCallback = null;

	/**
	 * Replaces the listener outright, with no list of listeners. Passing null also suppresses
	 * events that are already posted but not yet run, because each Runnable checks mCallback again
	 * before calling it. Events dropped earlier are not replayed when a listener is set later.
	 */
	static public void setCallback(IZegoWhiteboardCallback callback)
	{
		mCallbackLock.lock();
		mCallback = callback;
		mCallbackLock.unlock();
	}

	/**
	 * Every on* method below follows this pattern; whichever thread calls it, the listener runs on
	 * the main thread. The lock is held while the Runnable is posted, so the null check and the
	 * post cannot interleave with setCallback. Runnables posted from one thread run in posting
	 * order. A new Handler is created on each call, but all of them target the same main looper
	 * queue.
	 */
	public static void onInit(final int seq, final int err) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					// The second check is needed because the listener seen at post time may have
					// been replaced or cleared before the main thread runs this. For example, with
					// setCallback(null) between the two, nothing is delivered. A replacement
					// listener receives the event instead.
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onInit(seq, err);
					} finally {
						// The unlock is in a finally block, so the lock is released even if the
						// listener throws.
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The anonymous Runnable captures the same model reference it was given, so the listener gets
	 * that object itself rather than a copy made here.
	 */
	public static void onAdded(final ZegoWhiteboardModel whiteboard) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onAdded(whiteboard);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Has only the handle and no seq or err, unlike onDestroy below.
	 */
	public static void onRemoved(final long whiteboardId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onRemoved(whiteboardId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Carries seq and err in front of the whiteboard handle; all three are forwarded unchanged.
	 */
	public static void onDestroy(final int seq, final int err, final long whiteboardId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onDestroy(seq, err, whiteboardId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Here scale is a float, while onScrollCanvas carries it as an int; each value is forwarded
	 * with its own type and is not converted.
	 */
	public static void onScaleCanvas(final int seq, final int err, final long whiteboardId, final float xoffsetPercent, final float yoffsetPercent, final float scale) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onScaleCanvas(seq, err, whiteboardId, xoffsetPercent, yoffsetPercent, scale);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same shape as onScaleCanvas except that scale is an int.
	 */
	public static void onScrollCanvas(final int seq, final int err, final long whiteboardId, final float xoffsetPercent, final float yoffsetPercent, final int scale) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onScrollCanvas(seq, err, whiteboardId, xoffsetPercent, yoffsetPercent, scale);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same offsets and scale as onScaleCanvas but without seq and err.
	 */
	public static void onCanvasScaled(final long whiteboardId, final float xoffsetPercent, final float yoffsetPercent, final float scale) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onCanvasScaled(whiteboardId, xoffsetPercent, yoffsetPercent, scale);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Scroll counterpart of onCanvasScaled, again without seq and err and with an int scale.
	 */
	public static void onCanvasScrolled(final long whiteboardId, final float xoffsetPercent, final float yoffsetPercent, final int scale) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onCanvasScrolled(whiteboardId, xoffsetPercent, yoffsetPercent, scale);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The listener receives the captured model reference together with seq and err.
	 */
	public static void onCreate(final int seq, final int err, final ZegoWhiteboardModel whiteboard) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onCreate(seq, err, whiteboard);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The content string is handed on without parsing or checking.
	 */
	public static void onContentChanged(final long whiteboardId, final String content) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onContentChanged(whiteboardId, content);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Mirrors onContentChanged for the extra string.
	 */
	public static void onExtraChanged(final long whiteboardId, final String extra) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onExtraChanged(whiteboardId, extra);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Carries only seq, err and the handle; the content itself is not echoed back.
	 */
	public static void onSetContent(final int seq, final int err, final long whiteboardId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onSetContent(seq, err, whiteboardId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same three values as onSetContent, routed to the listener's onSetExtra.
	 */
	public static void onSetExtra(final int seq, final int err, final long whiteboardId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onSetExtra(seq, err, whiteboardId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The user id arrives as a String here, while canOperateGraphic takes a long userId plus a
	 * String memberId; nothing is converted on the way.
	 */
	public static void onSetPermissions(final int seq, final int err, final long whiteboardId, final String userId, final int permissions) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onSetPermissions(seq, err, whiteboardId, userId, permissions);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same arguments as onSetPermissions, but dispatched to onAddOperator.
	 */
	public static void onAddOperator(final int seq, final int err, final long whiteboardId, final String userId, final int permissions) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onAddOperator(seq, err, whiteboardId, userId, permissions);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Has no permissions argument, unlike onAddOperator.
	 */
	public static void onRemoveOperator(final int seq, final int err, final long whiteboardId, final String userId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onRemoveOperator(seq, err, whiteboardId, userId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Has no h5Extra string; onAppendH5Extra2 below adds it as a fourth argument.
	 */
	public static void onAppendH5Extra(final int seq, final int err, final long whiteboardId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onAppendH5Extra(seq, err, whiteboardId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same as onAppendH5Extra plus the h5Extra string, sent to a separate listener method.
	 */
	public static void onAppendH5Extra2(final int seq, final int err, final long whiteboardId, final String h5Extra) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onAppendH5Extra2(seq, err, whiteboardId, h5Extra);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Carries the appended string but no seq or err.
	 */
	public static void onH5ExtraAppended(final long whiteboardId, final String h5Extra) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onH5ExtraAppended(whiteboardId, h5Extra);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Passes the user id and the new permission bits through without interpreting them.
	 */
	public static void onPermissionsChanged(final long whiteboardId, final String userId, final int permissions) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onPermissionsChanged(whiteboardId, userId, permissions);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same arguments as onPermissionsChanged, routed to onOperatorAdded.
	 */
	public static void onOperatorAdded(final long whiteboardId, final String userId, final int permissions) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onOperatorAdded(whiteboardId, userId, permissions);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Has no permissions argument, unlike onOperatorAdded.
	 */
	public static void onOperatorRemoved(final long whiteboardId, final String userId) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onOperatorRemoved(whiteboardId, userId);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The array reference is handed on as is, so the listener receives the same array object
	 * passed here; a null array reaches the listener as null.
	 */
	public static void onGetList(final int seq, final int err, final ZegoWhiteboardModel[] whiteboardList) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onGetList(seq, err, whiteboardList);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();

	}

	/**
	 * Each progress report posts its own Runnable, so many calls queue many main-thread tasks,
	 * which run in order. is_end and percent reach the listener exactly as received.
	 */
	public static void onDownloadFile(final int seq, final int err, final boolean is_end, final float percent, final String path) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onDownloadFile(seq, err, is_end, percent, path);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Besides the progress flag and percent, this forwards three strings for file id, url and name
	 * without touching them.
	 */
	public static void onUploadFile(final int seq, final int err, final boolean is_end, final float percent,  final String file_id, final String file_url, final String filename) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onUploadFile(seq, err, is_end, percent, file_id, file_url, filename);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The z-order is a long and is passed through with seq, err and the handle.
	 */
	public static void onSetWhiteBoardZOrder(final int seq, final int err, final long whiteboardId, final long zOrder) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onSetWhiteBoardZOrder(seq, err, whiteboardId, zOrder);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same as onSetWhiteBoardZOrder but without seq and err.
	 */
	public static void onWhiteBoardZOrderChanged(final long whiteboardId, final long zOrder) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onWhiteBoardZOrderChanged(whiteboardId, zOrder);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The JSON text is not parsed here; the listener receives the raw string.
	 */
	public static void onWhiteboardAuthChanged(final String json) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onWhiteboardAuthChanged(json);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * Same as onWhiteboardAuthChanged, routed to the listener's graphic-level method.
	 */
	public static void onWhiteboardGraphicAuthChanged(final String json) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onWhiteboardGraphicAuthChanged(json);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

	/**
	 * The room id and the int status reach the listener unchanged, through the same
	 * post-and-recheck path as every other event here.
	 */
	public static void onRoomStatusChanged(final String roomId, final int statu) {


		mCallbackLock.lock();
		if (mCallback != null)
		{
			(new Handler(Looper.getMainLooper())).post(new Runnable(){
				public void run()
				{
					mCallbackLock.lock();
					try {
						if (mCallback != null)
							mCallback.onRoomStatusChanged(roomId, statu);
					} finally {
						mCallbackLock.unlock();
					}
				}
			});

		}
		mCallbackLock.unlock();
	}

}
