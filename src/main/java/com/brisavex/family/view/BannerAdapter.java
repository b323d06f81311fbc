/*
 * Supplies the items and row views for VerticalBannerView: subclasses create and bind rows, and
 * setItems reports changes through the listener the banner registers when the adapter is attached,
 * which rebuilds its rows.
 */
package com.brisavex.family.view;

import android.view.View;

import java.util.List;

public abstract class BannerAdapter<T> {
        interface OnDataChangedListener {
            void onDataChanged();
        }

        private List<T> items;

        private OnDataChangedListener dataChangedListener;

        /**
         * Rejects a null or empty list with a RuntimeException; setItems skips this check, so
         * getCount still guards against null.
         */
        public BannerAdapter(List<T> items) {
            this.items = items;
            if (items == null || items.isEmpty()) {
                throw new RuntimeException("nothing to show");
            }
        }

        public void setItems(List<T> items) {
            this.items = items;
            notifyDataChanged();
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public List<T> getItems() {
            return items;
        }

        public T getItem(int index) {
            return items.get(index);
        }

        public abstract View createView(VerticalBannerView parent);

        void notifyDataChanged() {
            dataChangedListener.onDataChanged();
        }

        public abstract void bindView(View view, T data);

        void setDataChangedListener(OnDataChangedListener listener) {
            this.dataChangedListener = listener;
        }
    }
