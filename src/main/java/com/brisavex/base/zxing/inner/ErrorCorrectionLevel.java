package com.brisavex.base.zxing.inner;

/**
 * This enum encapsulates the four error correction levels
 * defined by the QR code standard.
 * <p>
 * 错误纠正级别二维码提供了四种错误纠正功能，从而支持数据和字符图像的恢复，四种错误纠正级别L（7%）、M（15%）、Q（25%）、H（30%）
 */
public enum ErrorCorrectionLevel {

    /**
     * L = ~7% correction
     */
    L(0x01),
    /**
     * M = ~15% correction
     */
    M(0x00),
    /**
     * Q = ~25% correction
     */
    Q(0x03),
    /**
     * H = ~30% correction
     */
    H(0x02);

    /**
     * forBits indexes this array by each level's bits, so the order must stay M, L, H, Q to match
     * bits 0, 1, 2, 3.
     */
    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    /**
     * Accepts only 0 to 3; any other value throws an IllegalArgumentException with no message.
     */
    public static ErrorCorrectionLevel forBits(int bits) {
        if (bits < 0 || bits >= FOR_BITS.length) {
            throw new IllegalArgumentException();
        }
        return FOR_BITS[bits];
    }

    public int getBits() {
        return bits;
    }

}
