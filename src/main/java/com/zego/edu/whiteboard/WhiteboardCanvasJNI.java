/*
 * Carries whiteboard canvas events from native code to Java and declares the native drawing calls
 * that go the other way. Native code calls the static on* methods, and each one posts a Runnable
 * to the main looper that hands the event to the one registered IZegoWhiteboardCanvasCallback.
 * That callback is shared static state, read and written only under mCallbackLock. Each event
 * checks it twice: once before posting and again on the main thread, so a callback cleared in
 * between receives nothing. Every native method takes a long board handle as its first argument.
 */
package com.zego.edu.whiteboard;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Has only static members and is package-private, so the callback registration is global to the
 * process.
 */
final class WhiteboardCanvasJNI {
    /**
     * Guards mCallback. It is reentrant, so a callback running inside a posted Runnable can call
     * setCallback on the main thread while that thread already holds the lock.
     */
    private static Lock mCallbackLock = new ReentrantLock();
    /**
     * Null means no listener, and events that arrive while it is null are dropped, not queued.
     */
    private static volatile IZegoWhiteboardCanvasCallback mCallback = null;

    /**
     * Passing null unregisters. A new value also affects events that are already posted but not
     * yet run, because each Runnable reads mCallback when it runs, not when it was posted.
     */
    public static void setCallback(IZegoWhiteboardCanvasCallback callback) {
        mCallbackLock.lock();
        mCallback = callback;
        mCallbackLock.unlock();
    }

    // Called from native code; each event is forwarded to the callback on the main thread.
    public static void onBackGroundUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final String path, final String hash, final int mode) {
        // The lock is held across both the null check and the post, so setCallback cannot change
        // the callback between deciding to post and posting.
        mCallbackLock.lock();
        if (mCallback != null) {
            // A new Handler on the main looper is made for every event. post only queues the
            // Runnable, so even when native code calls from the main thread, the callback runs
            // later and not inside this method.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The main thread takes the lock again, so a setCallback running on another
                    // thread waits until this delivery has finished.
                    mCallbackLock.lock();
                    try {
                        // This second check covers a callback cleared after posting; without it, a
                        // null callback would cause a NullPointerException on the main thread.
                        if (mCallback != null) {
                            mCallback.onBackGroundUpdated(whiteboardId, itemId, graphicProperties, path, hash, mode);
                        }
                    } finally {
                        // The unlock is in a finally block, so the lock is released even if the
                        // callback throws.
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        // The lock is released whether or not anything was posted.
        mCallbackLock.unlock();
    }

    /**
     * onClear passes no item ID, only the board and the operator. It uses the same
     * post-and-recheck pattern as every other event.
     */
    public static void onClear(final long whiteboardId, final String userId, final String userName) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onClear(whiteboardId, userId, userName);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * The item ID and the operator's ID and name are captured as final locals so the Runnable can
     * use them after this method returns.
     */
    public static void onItemDeleted(final long whiteboardId, final long itemId, final String userId, final String userName) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onItemDeleted(whiteboardId, itemId, userId, userName);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * newPoint is handed to the callback as the dst argument of onItemMoved.
     */
    public static void onItemMoved(final long whiteboardId, final long itemId, final Point newPoint, final String userId, final String userName) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onItemMoved(whiteboardId, itemId, newPoint, userId, userName);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * The z value reaches the callback as the order argument.
     */
    public static void onItemZOrderChanged(final long whiteboardId, final long itemId, final long z) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onItemZOrderChanged(whiteboardId, itemId, z);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    public static void onLineUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point start, final Point end) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onLineUpdated(whiteboardId, itemId, graphicProperties, start, end);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * The second point is passed on as rect, matching the parameter name in the callback
     * interface, not as an end point.
     */
    public static void onEllipseUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point start, final Point rect) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onEllipseUpdated(whiteboardId, itemId, graphicProperties, start, rect);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    public static void onRectUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point start, final Point end) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onRectUpdated(whiteboardId, itemId, graphicProperties, start, end);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    public static void onTextUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point position, final String text) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onTextUpdated(whiteboardId, itemId, graphicProperties, position, text);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    public static void onLaserUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point position) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onLaserUpdated(whiteboardId, itemId, graphicProperties, position);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * This forwards two points plus the file URL and name, and they keep their argument order:
     * start, end, fileURL, fileName.
     */
    public static void onImageUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point start, final Point end, final String fileURL, final String fileName) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onImageUpdated(whiteboardId, itemId, graphicProperties, start, end, fileURL, fileName);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * The Point array reference is captured and delivered as it is, on the main thread after this
     * call returns.
     */
    public static void onPathUpdated(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final Point[] path) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onPathUpdated(whiteboardId, itemId, graphicProperties, path);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * This is the float-coordinate form of onPathUpdated, delivered through onPathUpdatedF with a
     * PointF array.
     */
    public static void onPathUpdatedF(final long whiteboardId, final long itemId, final ZegoWhiteboardGraphicProperties graphicProperties, final PointF[] path) {
        mCallbackLock.lock();
        if (mCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallbackLock.lock();
                    try {
                        if (mCallback != null) {
                            mCallback.onPathUpdatedF(whiteboardId, itemId, graphicProperties, path);
                        }
                    } finally {
                        mCallbackLock.unlock();
                    }
                }
            });
        }
        mCallbackLock.unlock();
    }

    /**
     * Takes the board handle that every other native call in this class also receives.
     */
    public static native void init(long board);

    /**
     * Takes a path, a fileID and an int mode. The mode is also the type of the mode value reported
     * by onBackGroundUpdated.
     */
    public static native void setBackGround(long board, String path, String fileID, int mode);

    // 清空背景图
    public static native void cleanBackGround(long board);

    /**
     * Takes a start coordinate and an int brush, and returns a long from native code.
     */
    public static native long beginDraw(long board, int x, int y, int brush);

    /**
     * drawLine, drawRect, drawEllipse and drawPath each take only one int coordinate pair plus the
     * board.
     */
    public static native void drawLine(long board, int x, int y);

    public static native void drawRect(long board, int x, int y);

    public static native void drawEllipse(long board, int x, int y);

    /**
     * Takes only text and no position, unlike the other draw calls.
     */
    public static native void drawText(long board, String text);

    public static native void drawPath(long board, int x, int y);

    /**
     * This is the float-coordinate counterpart of drawPath, matching onPathUpdatedF.
     */
    public static native void drawPathF(long board, float x, float y);

    // 撤销
    public static native void undo(long board);

    // 重做
    public static native void redo(long board);

    /**
     * Takes only the board handle, like beginDraw's board argument, with no coordinates.
     */
    public static native void endDraw(long board);

    /**
     * Clearing in the other direction is reported through onClear.
     */
    public static native void clear(long board);

    /**
     * Removes the item whose long ID is passed. Deletions are reported through onItemDeleted,
     * which carries an item ID.
     */
    public static native void deleteItem(long board, long id);

    /**
     * This is the array form of deleteItem and takes several item IDs in one call.
     */
    public static native void deleteItems(long board, long[] ids);

    /**
     * Moves one item by ID to the int coordinates given.
     */
    public static native void moveItem(long board, long id, int x, int y);

    /**
     * This is the batch form of moveItem and takes an array of ZegoWhiteboardMoveInfo.
     */
    public static native void moveItems(long board, ZegoWhiteboardMoveInfo[] boardMoveInfo);

    /**
     * Takes a path and a name plus one int position, while onImageUpdated reports a start and an
     * end point.
     */
    public static native void addImage(long board, String path, String name, int x, int y);

    /**
     * beginUpdate and endUpdate both take only the board handle.
     */
    public static native void beginUpdate(long board);

    public static native void endUpdate(long board);

    /**
     * Replaces the text of the item with the given ID.
     */
    public static native void editText(long board, long id, String string);

    /**
     * Takes an item ID, x and y, and two more ints named unkown3 and unkown4, which are passed to
     * native code as they are.
     */
    public static native void editImage(long board, long id, int x, int y, int unkown3, int unkown4);
}
