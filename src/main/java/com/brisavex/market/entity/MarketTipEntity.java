/*
 * One page of hot-word strings, together with an int paging cursor, the page size and a total
 * count.
 */
package com.brisavex.market.entity;

import com.brisavex.model.entity.IEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 热词
 */

public class MarketTipEntity implements IEntity{

    private int nextStart;
    private int pageSize;
    private int totalSize;
    private String[] results;

    public int getNextStart() {
        return nextStart;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns a fixed-size view over the array; MarketRewardProxy.addLabels passes this list to
     * the label adapter.
     */
    public List<String> getResults() {
        return Arrays.asList(results);
    }

    public int getTotalSize() {
        return totalSize;
    }
}
