package app.reactive;

/***
 * 用于处理对象
 */
public interface Subscriber<T> {

    /***
     * 订阅关系
     * @param s 关系
     */
    void onSubscribe(Subscription s);

    /***
     * 请求数据后，在onNext中处理该数据
     * @param t 入参
     */
    void onNext(T t);

    /***
     * 当流水线出现异常或者中断.
     * @param t 异常描述
     */
    void onError(Throwable t);

    /*** 当流水线传递结束 */
    void onComplete();
}
