// Stand-in for the AdMob SDK's ad listener (no real ads): A() loaded, u(errorCode) failed (3 = no fill), B() opened, p() closed.
package l3;

public abstract class c_2 {
    public void A() {
    }

    public void u(int errorCode) {
    }

    public void B() {
    }

    public void p() {
    }
}
