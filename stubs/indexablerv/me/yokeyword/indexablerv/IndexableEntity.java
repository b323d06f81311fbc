/* Stand-in for the IndexableRecyclerView library (not served here): what a row of an indexed list offers to be sorted by. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the row is indexed by (a name). */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Told the pinyin of {@link #getFieldIndexBy()} when the list is indexed. */
    void setFieldPinyinIndexBy(String pinyin);
}
