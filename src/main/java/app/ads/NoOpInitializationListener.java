package app.ads;

// Small listener that does nothing
public final class NoOpInitializationListener implements q3.c_2 {

    @Override
    public void a(q3.b_2 status) {
        // no-op
    }
}
