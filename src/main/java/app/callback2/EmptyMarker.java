package app.callback2;

/**
 * 空承载接口
 */
public interface EmptyMarker {
}
