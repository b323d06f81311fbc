package com.brisavex.base.zxing.inner;

/**
 * Thrown when a barcode was successfully detected and decoded, but
 * was not returned because its encoding does not comply
 * with the format specification.
 *
 * 在成功地检测和解码条形码后抛出，但由于其编码不符合格式规范而未返回。
 */
public final class FormatException extends ReaderException {

    /**
     * One shared instance is reused, with its stack trace cleared so it carries no creation site.
     */
    private static final FormatException INSTANCE = new FormatException();

    static {
        // The stack trace of the shared instance is irrelevant
        INSTANCE.setStackTrace(NO_TRACE);
    }

    /**
     * Private, so no instance exists beyond INSTANCE.
     */
    private FormatException() {
    }

    public static FormatException getFormatInstance() {
        return INSTANCE;
    }

}
