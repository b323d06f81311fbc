/*
 * Keeps Vec2 vertex arrays in a private HashMap keyed by Integer.
 */
package app.cache;

import java.util.HashMap;

import org.jbox2d.common.Vec2;

/***
 * 用于缓存顶点数据
 */
public class VertexCache {
    private final HashMap<Integer, Vec2[]> cache = new HashMap<>();
}
