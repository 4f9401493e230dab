// Stand-in for the AdMob SDK's ad request and its builder (no real ads).
package l3;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
