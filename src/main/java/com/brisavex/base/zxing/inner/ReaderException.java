package com.brisavex.base.zxing.inner;

/**
 * The base of the exceptions thrown while reading (decoding) a barcode, beside WriterException for
 * encoding. Shared instances of its subclasses clear their stack trace with NO_TRACE.
 */
public abstract class ReaderException extends Exception {

    protected static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];

    ReaderException() {
    }

}
