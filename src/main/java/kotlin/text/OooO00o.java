/*
 * One static int helper forwarding its argument to OooO0O0_2.ʻ.
 */
package kotlin.text;

@kotlin.OooOOO0_2
public final class OooO00o extends OooO0OO_2 {
    public static int ʻ(int i) {
        return OooO0O0_2.ʻ(i);
    }
}
