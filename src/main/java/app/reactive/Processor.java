package app.reactive;

/***
 * 既是订阅者也是发布者
 */
public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
}
