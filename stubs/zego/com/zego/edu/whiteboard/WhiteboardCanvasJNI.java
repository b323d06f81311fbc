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
            Item copy = new Item(id, type);
            copy.size = size; copy.color = color; copy.mode = mode; copy.zOrder = zOrder;
            for (PointF point : points) copy.points.add(new PointF(point.x, point.y));
            copy.end = end == null ? null : new PointF(end.x, end.y);
            copy.width = width; copy.height = height; copy.text = text; copy.url = url; copy.name = name;
            return copy;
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
        Board boardState = boards.get(id);
        if (boardState == null) boards.put(id, boardState = new Board());
        return boardState;
    }

    static synchronized void clearAll() { boards.clear(); }

    static synchronized void clearAll(long board) { boards.remove(board); }

    // ---- drawing ----

    public static synchronized void init(long board) { board(board); }

    public static synchronized long beginDraw(long board, int graphic, int size, int color) {
        Item item = new Item(nextItemId++, graphic);
        item.size = size; item.color = color; item.zOrder = nextZOrder++;
        board(board).drawing = item;
        return item.id;
    }

    public static synchronized void drawPath(long board, int x, int y) { drawPathF(board, x, y); }

    public static synchronized void drawPathF(long board, float x, float y) {
        Item item = board(board).drawing;
        if (item != null) item.points.add(new PointF(x, y));
    }

    public static synchronized void drawLine(long board, int x, int y) { point(board, x, y); }

    public static synchronized void drawRect(long board, int x, int y) { point(board, x, y); }

    public static synchronized void drawEllipse(long board, int x, int y) { point(board, x, y); }

    /** The first call gives the start, later ones the end (a shape drawn from start to end). */
    private static void point(long board, int x, int y) {
        Item item = board(board).drawing;
        if (item == null) return;
        if (item.points.isEmpty()) item.points.add(new PointF(x, y)); else item.end = new PointF(x, y);
    }

    public static synchronized void drawText(long board, String text) {
        Item item = board(board).drawing;
        if (item != null) item.text = text == null ? "" : text;
    }

    /**
     * The finished graphic is stored only in this process, while the whiteboard SDK's native
     * canvas also sends finished graphics to the room so that its other members see them; no call
     * here does that.
     */
    public static synchronized void endDraw(long board) {
        Board boardState = board(board);
        Item item = boardState.drawing;
        boardState.drawing = null;
        if (item != null) change(boardState, item.id, item);
    }

    public static synchronized void addImage(long board, String path, String name, int x, int y) {
        Item item = new Item(nextItemId++, IMAGE);
        item.url = path == null ? "" : path; item.name = name == null ? "" : name; item.zOrder = nextZOrder++;
        item.points.add(new PointF(x, y));
        change(board(board), item.id, item);
    }

    public static synchronized void editImage(long board, long id, int x, int y, int width, int height) {
        Board boardState = board(board);
        Item old = boardState.items.get(id);
        if (old == null) return;
        Item item = old.copy();
        item.points.clear();
        item.points.add(new PointF(x, y));
        item.width = width; item.height = height;
        change(boardState, id, item);
    }

    public static synchronized void editText(long board, long id, String text) {
        Board boardState = board(board);
        Item old = boardState.items.get(id);
        if (old == null) return;
        Item item = old.copy();
        item.text = text == null ? "" : text;
        change(boardState, id, item);
    }

    /** The background is graphic 0 of its board. */
    public static synchronized void setBackGround(long board, String path, String fileID, int mode) {
        Item item = new Item(0, BACKGROUND);
        item.url = path == null ? "" : path; item.name = fileID == null ? "" : fileID; item.mode = mode;
        change(board(board), 0, item);
    }

    public static synchronized void cleanBackGround(long board) { change(board(board), 0, null); }

    public static synchronized void moveItem(long board, long id, int x, int y) {
        Board boardState = board(board);
        Item old = boardState.items.get(id);
        if (old == null) return;
        Item item = old.copy();
        float dx = x - (item.points.isEmpty() ? 0 : item.points.get(0).x), dy = y - (item.points.isEmpty() ? 0 : item.points.get(0).y);
        for (PointF point : item.points) point.offset(dx, dy);
        if (item.end != null) item.end.offset(dx, dy);
        change(boardState, id, item);
    }

    public static synchronized void moveItems(long board, ZegoWhiteboardMoveInfo[] infos) {
        if (infos == null) return;
        beginUpdate(board);
        for (ZegoWhiteboardMoveInfo info : infos) {
            Point position = (Point) WhiteboardJNI.get(info, "mPos");
            if (position != null) moveItem(board, (Long) WhiteboardJNI.get(info, "mGraphicId"), position.x, position.y);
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
        Board boardState = board(board);
        beginUpdate(board);
        for (Long id : new ArrayList<>(boardState.items.keySet())) if (id != 0) change(boardState, id, null);
        endUpdate(board);
    }

    public static synchronized void beginUpdate(long board) {
        Board boardState = board(board);
        if (boardState.groupDepth++ == 0) boardState.group = new LinkedHashMap<>();
    }

    public static synchronized void endUpdate(long board) {
        Board boardState = board(board);
        if (boardState.groupDepth == 0 || --boardState.groupDepth > 0) return;
        if (!boardState.group.isEmpty()) { boardState.undo.push(boardState.group); boardState.redo.clear(); }
        boardState.group = null;
    }

    public static synchronized void undo(long board) { step(board(board), true); }

    public static synchronized void redo(long board) { step(board(board), false); }

    /** Replaces (or removes, for null) graphic id and records the step. */
    private static void change(Board boardState, long id, Item now) {
        Item before = now == null ? boardState.items.remove(id) : boardState.items.put(id, now);
        Map<Long, Item[]> step = boardState.group != null ? boardState.group : new LinkedHashMap<Long, Item[]>();
        Item[] seen = step.get(id);
        step.put(id, new Item[]{seen != null ? seen[0] : before, now});
        if (boardState.group == null) { boardState.undo.push(step); boardState.redo.clear(); }
    }

    private static void step(Board boardState, boolean back) {
        Deque<Map<Long, Item[]>> from = back ? boardState.undo : boardState.redo, to = back ? boardState.redo : boardState.undo;
        if (from.isEmpty()) return;
        Map<Long, Item[]> changes = from.pop();
        for (Map.Entry<Long, Item[]> entry : changes.entrySet()) {
            Item restored = entry.getValue()[back ? 0 : 1];
            if (restored == null) boardState.items.remove(entry.getKey()); else boardState.items.put(entry.getKey(), restored);
        }
        to.push(changes);
    }

    /** The kept graphics of a board, lowest first. */
    static synchronized List<Item> items(long board) {
        List<Item> list = new ArrayList<>();
        for (Item item : board(board).items.values()) list.add(item.copy());
        return list;
    }

    /** Reports each kept graphic of the board to the canvas callback, as it stands. */
    static void replay(final long board) {
        for (final Item item : items(board)) {
            final ZegoWhiteboardGraphicProperties graphicProperties = properties(item);
            final Point start = item.points.isEmpty() ? new Point() : new Point((int) item.points.get(0).x, (int) item.points.get(0).y);
            final Point end = item.end == null ? start : new Point((int) item.end.x, (int) item.end.y);
            switch (item.type) {
                case PATH: deliver(cb -> cb.onPathUpdatedF(board, item.id, graphicProperties, item.points.toArray(new PointF[0]))); break;
                case LINE: deliver(cb -> cb.onLineUpdated(board, item.id, graphicProperties, start, end)); break;
                case RECT: deliver(cb -> cb.onRectUpdated(board, item.id, graphicProperties, start, end)); break;
                case ELLIPSE: deliver(cb -> cb.onEllipseUpdated(board, item.id, graphicProperties, start, end)); break;
                case TEXT: deliver(cb -> cb.onTextUpdated(board, item.id, graphicProperties, start, item.text)); break;
                case LASER: deliver(cb -> cb.onLaserUpdated(board, item.id, graphicProperties, start)); break;
                case IMAGE: {
                    final Point imageEnd = new Point(start.x + item.width, start.y + item.height);
                    deliver(cb -> cb.onImageUpdated(board, item.id, graphicProperties, start, imageEnd, item.url, item.name));
                    break;
                }
                case BACKGROUND: deliver(cb -> cb.onBackGroundUpdated(board, item.id, graphicProperties, item.url, item.name, item.mode)); break;
                default: break;
            }
        }
    }

    private static ZegoWhiteboardGraphicProperties properties(Item item) {
        ZegoWhiteboardGraphicProperties graphicProperties = new ZegoWhiteboardGraphicProperties();
        WhiteboardJNI.set(graphicProperties, "mColor", item.color);
        WhiteboardJNI.set(graphicProperties, "mSize", item.size);
        WhiteboardJNI.set(graphicProperties, "mZOrder", item.zOrder);
        WhiteboardJNI.set(graphicProperties, "mIsEndDraw", true);
        WhiteboardJNI.set(graphicProperties, "mPos", new Point());
        WhiteboardJNI.set(graphicProperties, "mCreatorId", "");
        WhiteboardJNI.set(graphicProperties, "mOperatorId", "");
        WhiteboardJNI.set(graphicProperties, "mOperatorName", "");
        return graphicProperties;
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
