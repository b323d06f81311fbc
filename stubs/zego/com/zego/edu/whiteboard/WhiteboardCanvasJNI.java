/* Stand-in for the whiteboard SDK's native canvas bridge (the native library can't be had; this
 * replaces the tree's WhiteboardCanvasJNI.java, whose methods are native): each board's graphics kept
 * in Java, in this process. beginDraw opens a graphic (type, size, color) and returns its id; the
 * draw* calls give its points, end point or text; endDraw keeps it. Images, background, moves, edits,
 * deletes and clear change the kept graphics, each step (or beginUpdate..endUpdate group) can be
 * undone and redone. The canvas callback hears of graphics only when a board's current graphics are
 * replayed (WhiteboardJNI.loadCurrentGraphics); what this user draws is not echoed back to it. */
package com.zego.edu.whiteboard;

import android.graphics.Point;
import android.graphics.PointF;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class WhiteboardCanvasJNI {
    static final int PATH = ZegoWhiteboard.kZegoWhiteboardGraphicPath, TEXT = ZegoWhiteboard.kZegoWhiteboardGraphicText,
            LINE = ZegoWhiteboard.kZegoWhiteboardGraphicLine, RECT = ZegoWhiteboard.kZegoWhiteboardGraphicRect,
            ELLIPSE = ZegoWhiteboard.kZegoWhiteboardGraphicEllipse, LASER = ZegoWhiteboard.kZegoWhiteboardGraphicLaser,
            IMAGE = ZegoWhiteboard.kZegoWhiteboardGraphicImage, BACKGROUND = ZegoWhiteboard.kZegoWhiteboardGraphicBackGround;

    /** One graphic of a board. */
    static final class Item {
        final long id;
        final int type;
        int size, color, mode;
        long zOrder;
        final List<PointF> points = new ArrayList<>();
        PointF end;
        int width, height;
        String text = "", url = "", name = "";

        Item(long id, int type) { this.id = id; this.type = type; }

        Item copy() {
            Item c = new Item(id, type);
            c.size = size; c.color = color; c.mode = mode; c.zOrder = zOrder;
            for (PointF p : points) c.points.add(new PointF(p.x, p.y));
            c.end = end == null ? null : new PointF(end.x, end.y);
            c.width = width; c.height = height; c.text = text; c.url = url; c.name = name;
            return c;
        }
    }

    /** A board's graphics and its undo/redo history (each step: the graphics before and after). */
    private static final class Board {
        final LinkedHashMap<Long, Item> items = new LinkedHashMap<>();
        Item drawing;
        final Deque<Map<Long, Item[]>> undo = new ArrayDeque<>(), redo = new ArrayDeque<>();
        Map<Long, Item[]> group;
        int groupDepth;
    }

    private static final Map<Long, Board> boards = new HashMap<>();
    private static long nextItemId = 1, nextZOrder = 1;

    private static Board board(long id) {
        Board b = boards.get(id);
        if (b == null) boards.put(id, b = new Board());
        return b;
    }

    static synchronized void clearAll() { boards.clear(); }

    static synchronized void clearAll(long board) { boards.remove(board); }

    // ---- drawing ----

    public static synchronized void init(long board) { board(board); }

    public static synchronized long beginDraw(long board, int graphic, int size, int color) {
        Item it = new Item(nextItemId++, graphic);
        it.size = size; it.color = color; it.zOrder = nextZOrder++;
        board(board).drawing = it;
        return it.id;
    }

    public static synchronized void drawPath(long board, int x, int y) { drawPathF(board, x, y); }

    public static synchronized void drawPathF(long board, float x, float y) {
        Item it = board(board).drawing;
        if (it != null) it.points.add(new PointF(x, y));
    }

    public static synchronized void drawLine(long board, int x, int y) { point(board, x, y); }

    public static synchronized void drawRect(long board, int x, int y) { point(board, x, y); }

    public static synchronized void drawEllipse(long board, int x, int y) { point(board, x, y); }

    /** The first call gives the start, later ones the end (a shape drawn from start to end). */
    private static void point(long board, int x, int y) {
        Item it = board(board).drawing;
        if (it == null) return;
        if (it.points.isEmpty()) it.points.add(new PointF(x, y)); else it.end = new PointF(x, y);
    }

    public static synchronized void drawText(long board, String text) {
        Item it = board(board).drawing;
        if (it != null) it.text = text == null ? "" : text;
    }

    public static synchronized void endDraw(long board) {
        Board b = board(board);
        Item it = b.drawing;
        b.drawing = null;
        if (it != null) change(b, it.id, it);
    }

    public static synchronized void addImage(long board, String path, String name, int x, int y) {
        Item it = new Item(nextItemId++, IMAGE);
        it.url = path == null ? "" : path; it.name = name == null ? "" : name; it.zOrder = nextZOrder++;
        it.points.add(new PointF(x, y));
        change(board(board), it.id, it);
    }

    public static synchronized void editImage(long board, long id, int x, int y, int width, int height) {
        Board b = board(board);
        Item old = b.items.get(id);
        if (old == null) return;
        Item it = old.copy();
        it.points.clear();
        it.points.add(new PointF(x, y));
        it.width = width; it.height = height;
        change(b, id, it);
    }

    public static synchronized void editText(long board, long id, String text) {
        Board b = board(board);
        Item old = b.items.get(id);
        if (old == null) return;
        Item it = old.copy();
        it.text = text == null ? "" : text;
        change(b, id, it);
    }

    /** The background is graphic 0 of its board. */
    public static synchronized void setBackGround(long board, String path, String fileID, int mode) {
        Item it = new Item(0, BACKGROUND);
        it.url = path == null ? "" : path; it.name = fileID == null ? "" : fileID; it.mode = mode;
        change(board(board), 0, it);
    }

    public static synchronized void cleanBackGround(long board) { change(board(board), 0, null); }

    public static synchronized void moveItem(long board, long id, int x, int y) {
        Board b = board(board);
        Item old = b.items.get(id);
        if (old == null) return;
        Item it = old.copy();
        float dx = x - (it.points.isEmpty() ? 0 : it.points.get(0).x), dy = y - (it.points.isEmpty() ? 0 : it.points.get(0).y);
        for (PointF p : it.points) p.offset(dx, dy);
        if (it.end != null) it.end.offset(dx, dy);
        change(b, id, it);
    }

    public static synchronized void moveItems(long board, ZegoWhiteboardMoveInfo[] infos) {
        if (infos == null) return;
        beginUpdate(board);
        for (ZegoWhiteboardMoveInfo m : infos) {
            Point p = (Point) WhiteboardJNI.get(m, "mPos");
            if (p != null) moveItem(board, (Long) WhiteboardJNI.get(m, "mGraphicId"), p.x, p.y);
        }
        endUpdate(board);
    }

    public static synchronized void deleteItem(long board, long id) { if (board(board).items.containsKey(id)) change(board(board), id, null); }

    public static synchronized void deleteItems(long board, long[] ids) {
        if (ids == null) return;
        beginUpdate(board);
        for (long id : ids) deleteItem(board, id);
        endUpdate(board);
    }

    public static synchronized void clear(long board) {
        Board b = board(board);
        beginUpdate(board);
        for (Long id : new ArrayList<>(b.items.keySet())) if (id != 0) change(b, id, null);
        endUpdate(board);
    }

    public static synchronized void beginUpdate(long board) {
        Board b = board(board);
        if (b.groupDepth++ == 0) b.group = new LinkedHashMap<>();
    }

    public static synchronized void endUpdate(long board) {
        Board b = board(board);
        if (b.groupDepth == 0 || --b.groupDepth > 0) return;
        if (!b.group.isEmpty()) { b.undo.push(b.group); b.redo.clear(); }
        b.group = null;
    }

    public static synchronized void undo(long board) { step(board(board), true); }

    public static synchronized void redo(long board) { step(board(board), false); }

    /** Replaces (or removes, for null) graphic id and records the step. */
    private static void change(Board b, long id, Item now) {
        Item before = now == null ? b.items.remove(id) : b.items.put(id, now);
        Map<Long, Item[]> step = b.group != null ? b.group : new LinkedHashMap<Long, Item[]>();
        Item[] seen = step.get(id);
        step.put(id, new Item[]{seen != null ? seen[0] : before, now});
        if (b.group == null) { b.undo.push(step); b.redo.clear(); }
    }

    private static void step(Board b, boolean back) {
        Deque<Map<Long, Item[]>> from = back ? b.undo : b.redo, to = back ? b.redo : b.undo;
        if (from.isEmpty()) return;
        Map<Long, Item[]> s = from.pop();
        for (Map.Entry<Long, Item[]> e : s.entrySet()) {
            Item v = e.getValue()[back ? 0 : 1];
            if (v == null) b.items.remove(e.getKey()); else b.items.put(e.getKey(), v);
        }
        to.push(s);
    }

    /** The kept graphics of a board, lowest first. */
    static synchronized List<Item> items(long board) {
        List<Item> list = new ArrayList<>();
        for (Item it : board(board).items.values()) list.add(it.copy());
        return list;
    }

    /** Reports each kept graphic of the board to the canvas callback, as it stands. */
    static void replay(final long board) {
        for (final Item it : items(board)) {
            final ZegoWhiteboardGraphicProperties p = properties(it);
            final Point start = it.points.isEmpty() ? new Point() : new Point((int) it.points.get(0).x, (int) it.points.get(0).y);
            final Point end = it.end == null ? start : new Point((int) it.end.x, (int) it.end.y);
            switch (it.type) {
                case PATH: deliver(cb -> cb.onPathUpdatedF(board, it.id, p, it.points.toArray(new PointF[0]))); break;
                case LINE: deliver(cb -> cb.onLineUpdated(board, it.id, p, start, end)); break;
                case RECT: deliver(cb -> cb.onRectUpdated(board, it.id, p, start, end)); break;
                case ELLIPSE: deliver(cb -> cb.onEllipseUpdated(board, it.id, p, start, end)); break;
                case TEXT: deliver(cb -> cb.onTextUpdated(board, it.id, p, start, it.text)); break;
                case LASER: deliver(cb -> cb.onLaserUpdated(board, it.id, p, start)); break;
                case IMAGE: {
                    final Point e = new Point(start.x + it.width, start.y + it.height);
                    deliver(cb -> cb.onImageUpdated(board, it.id, p, start, e, it.url, it.name));
                    break;
                }
                case BACKGROUND: deliver(cb -> cb.onBackGroundUpdated(board, it.id, p, it.url, it.name, it.mode)); break;
                default: break;
            }
        }
    }

    private static ZegoWhiteboardGraphicProperties properties(Item it) {
        ZegoWhiteboardGraphicProperties p = new ZegoWhiteboardGraphicProperties();
        WhiteboardJNI.set(p, "mColor", it.color);
        WhiteboardJNI.set(p, "mSize", it.size);
        WhiteboardJNI.set(p, "mZOrder", it.zOrder);
        WhiteboardJNI.set(p, "mIsEndDraw", true);
        WhiteboardJNI.set(p, "mPos", new Point());
        WhiteboardJNI.set(p, "mCreatorId", "");
        WhiteboardJNI.set(p, "mOperatorId", "");
        WhiteboardJNI.set(p, "mOperatorName", "");
        return p;
    }

    // ---- delivery to the one canvas callback, on the main looper ----

    private static final Lock mCallbackLock = new ReentrantLock();
    private static volatile IZegoWhiteboardCanvasCallback mCallback;

    public static void setCallback(IZegoWhiteboardCanvasCallback callback) {
        mCallbackLock.lock();
        mCallback = callback;
        mCallbackLock.unlock();
    }

    private interface Event { void on(IZegoWhiteboardCanvasCallback cb); }

    private static void deliver(final Event e) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            mCallbackLock.lock();
            try {
                if (mCallback != null) e.on(mCallback);
            } finally {
                mCallbackLock.unlock();
            }
        });
    }
}
