package app.reactive;

/***
 * 订阅关系
 */
public interface Subscription {
    /***
     * 请求数据
     * @param n 数据数量
     */
    void request(long n);

    /*** 取消订阅 */
    void cancel();
}
