package com.brisavex.base.library;

/**
 * Delivers one result to its caller: a parsed server result, a value a dialog picked, or null
 * where the call only reports that it finished.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
