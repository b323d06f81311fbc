package com.brisavex.base.zxing.inner;

/**
 * A base class which covers the range of exceptions which may occur when encoding a barcode using
 * the Writer framework.
 *
 * <p>使用编写器框架对条形码进行编码时可能发生的异常范围。 编码时抛出异常
 */
public final class WriterException extends Exception {

    /**
     * Final class; the constructors mirror Exception's no-argument, message and cause forms.
     */
    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }

}
