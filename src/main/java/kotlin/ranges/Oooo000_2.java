/*
 * Static int and long helpers, each passing its arguments unchanged to the same-named static
 * method of the superclass o000oOoO_2 and returning that result.
 */
package kotlin.ranges;

@kotlin.OooOOO0_2
public final class Oooo000_2 extends o000oOoO_2 {
    public static int ʼ(int i, int i2) {
        return o000oOoO_2.ʼ(i, i2);
    }

    public static long ʽ(long j, long j2) {
        return o000oOoO_2.ʽ(j, j2);
    }

    public static int ʾ(int i, int i2) {
        return o000oOoO_2.ʾ(i, i2);
    }

    public static long ʿ(long j, long j2) {
        return o000oOoO_2.ʿ(j, j2);
    }

    public static int ˆ(int i, int i2, int i3) {
        return o000oOoO_2.ˆ(i, i2, i3);
    }

    /**
     * Returns the superclass's OooOO0O_2 object unchanged; ˉ takes such an object plus an int.
     */
    public static OooOO0O_2 ˈ(int i, int i2) {
        return o000oOoO_2.ˈ(i, i2);
    }

    public static OooOO0O_2 ˉ(OooOO0O_2 progression, int i) {
        return o000oOoO_2.ˉ(progression, i);
    }

    public static OooOOO_2 ˊ(int i, int i2) {
        return o000oOoO_2.ˊ(i, i2);
    }
}
