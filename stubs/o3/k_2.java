// Stand-in for the AdMob SDK's native ad (no real ads): a() advertiser, b() body, c() call to action, d() headline,
// e() star rating, f() impression; a is the listener a loader hands a loaded ad to.
package o3;

public abstract class k_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Double e();

    public abstract void f();

    public interface a {
        void f(k_2 ad);
    }
}
