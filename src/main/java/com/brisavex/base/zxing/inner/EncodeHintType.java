package com.brisavex.base.zxing.inner;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 * 编码提示类型，编码时根据不同的提示调整参数
 */
public enum EncodeHintType {
    /** 指定Error correction级别，data type为{@link ErrorCorrectionLevel}。 */
    ERROR_CORRECTION,

    /** 指定用于转换的字符编码，Data type 为 {@link String}。 */
    CHARACTER_SET,

    /** DataMatrix码特有，指定首选的数据矩阵形状。 */
    DATA_MATRIX_SHAPE,

    /** 指定条码最小大小。 */
    @Deprecated
    MIN_SIZE,

    /** 指定条码的最大大小。 */
    @Deprecated
    MAX_SIZE,

    /** 指定边界大小，data type是整数。 */
    MARGIN,

    /** PDF417码特有，指定使用紧凑编码模式。Data type是布尔值。 */
    PDF417_COMPACT,

    /** PDF417码特有，指定压缩模式。 */
    PDF417_COMPACTION,

    /** PDF417码特有，指定PDF417字段中的最小和最大行和列。 */
    PDF417_DIMENSIONS,

    /** Aztec码特有，指定层数。Data type为Integer。 */
    AZTEC_LAYERS,

    /** QR码特有，指定QR版本，data type为Integer。 */
    QR_VERSION
}
