/*
 * Implements OnInitializationCompleteListener with an empty body, so the InitializationStatus it
 * receives is discarded and no adapter state is checked afterwards.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Small listener that does nothing
public final class NoOpInitializationListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // no-op
    }
}
