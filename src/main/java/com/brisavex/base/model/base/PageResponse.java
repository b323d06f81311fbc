/*
 * Response whose data is a Page that wraps a List of T, together with the paging cursor, the page
 * and total sizes, and tags.
 */
package com.brisavex.base.model.base;

import com.brisavex.base.model.MasterTag;
import com.brisavex.model.entity.IEntity;

import java.util.List;

public class PageResponse<T> extends Response {

    /**
     * 带分页信息
     */
    private Page<List<T>> data;

    public Page<List<T>> getData() {
        return data;
    }

    /**
     * Page holds one batch: results is the item list, nextSearchStart is the cursor string for the
     * following request, and tags is a side list of MasterTag entries.
     */
    public static class Page<R> implements IEntity {
        private String nextSearchStart;
        private int pageSize;
        private R results;
        private List<MasterTag> tags;
        private int totalSize;

        public String getNextSearchStart() {
            return this.nextSearchStart;
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public R getResults() {
            return this.results;
        }

        public List<MasterTag> getTags() {
            return this.tags;
        }

        public int getTotalSize() {
            return this.totalSize;
        }
    }
}
