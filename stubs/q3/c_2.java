// Stand-in for the AdMob SDK's start-up listener (no real ads).
package q3;

public interface c_2 {
    void a(b_2 status);
}
