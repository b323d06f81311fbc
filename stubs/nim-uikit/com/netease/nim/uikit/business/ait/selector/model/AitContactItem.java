/* Stand-in for the chat SDK's UI kit (not served here): one row of the @-member picker: a team member and whether it is picked. */
package com.netease.nim.uikit.business.ait.selector.model;

public class AitContactItem<T> {
    private final int viewType;
    private final T model;
    private boolean select;

    public AitContactItem(int viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }

    public int getViewType() {
        return viewType;
    }

    public T getModel() {
        return model;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
