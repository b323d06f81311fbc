package recyclerview.adapter;

/**
 * A list adapter whose adapter positions start after a header part: positions of data items are
 * data indexes plus getHeaderCount().
 */
public interface BaseNode {

    int getHeaderCount();
}
