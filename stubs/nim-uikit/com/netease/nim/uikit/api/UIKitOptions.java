/* Stand-in for the chat SDK's UI kit (not served here): display options of the UI kit. */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Messages closer together than this (ms) share one time label. */
    public long displayMsgTimeWithInterval = 5 * 60 * 1000;
}
