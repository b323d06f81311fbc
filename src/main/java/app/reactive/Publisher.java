package app.reactive;

/***
 * 用于产生数据
 */
public interface Publisher<T> {

    /***
     * 订阅者
     * @param subscriber 事件订阅者
     */
    void subscribe(Subscriber<? super T> subscriber);
}
