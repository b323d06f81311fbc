/* Stand-in for the LoggingInterceptor library (not served here): how much of each HTTP exchange is logged. */
package com.ihsanbal.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** Method, URL, status and time. */
    BASIC,
    /** BASIC and the headers. */
    HEADERS,
    /** HEADERS and the text bodies. */
    BODY
}
