package app.ads;

public class WifiUtils {
}
