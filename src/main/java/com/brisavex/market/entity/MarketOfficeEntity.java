/*
 * Read-only holder for the ids of tasks in progress, the ids of finished tasks, and a map of
 * string tags.
 */
package com.brisavex.market.entity;

import com.brisavex.model.entity.IEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MarketOfficeEntity implements IEntity{

    private Integer[] doingTaskIds;
    private Integer[] finishTaskIds;
    private Map<String, String> tags;

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on the
     * result throws UnsupportedOperationException; getFinishTaskIds behaves the same way.
     */
    public List<Integer> getDoingTaskIds() {
        return Arrays.asList(doingTaskIds);
    }

    public List<Integer> getFinishTaskIds() {
        return Arrays.asList(finishTaskIds);
    }

    public Map<String, String> getTags() {
        return tags;
    }
}
