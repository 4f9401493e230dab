// Stand-in for the AdMob SDK's start-up status (no real ads): carries nothing.
package q3;

public class b_2 {
}
