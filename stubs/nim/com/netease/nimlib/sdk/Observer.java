/* Stand-in for the chat SDK (not served here): an observer of SDK events, handed to the observe* methods. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
