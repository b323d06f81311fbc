/*
 * Four signed-byte colour channels, defaulting to 127 for RGB and 50 for alpha; copyFrom copies
 * all four from another instance.
 */
package app.physics;

/***
 * 使用byte作为颜色通道值
 */
public class ByteRgba {
    /**
     * 一个字节，范围为-128到127，默认127
     */
    public byte r = 127;
    public byte g = 127;
    public byte b = 127;
    /*** 透明度默认50 */
    public byte a = 50;

    public void copyFrom(ByteRgba o) {
        r = o.r;
        g = o.g;
        b = o.b;
        a = o.a;
    }
}
