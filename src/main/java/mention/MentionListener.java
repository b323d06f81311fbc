package mention;

/**
 * Lets mention logic ask the host to edit text and react to @.
 */
public interface MentionListener {
    //在指定位置插入字符
    void onInsertText(String text, int pos, int length);

    //删除指定位置的字符
    void onDeleteRange(int pos, int length);

    //输入@后回调
    void onAtRequested();
}
