package app.marker;

/***
 * 标注接口
 */
public interface Marker {
}
