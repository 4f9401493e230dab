/*
 * Unchecked exception that carries the missing Feature. Its message is "Missing " followed by
 * String.valueOf(feature), so a null feature reads "Missing null".
 */
package app.playservices;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        String valueOf = String.valueOf(feature);
        return "Missing " + valueOf;
    }
}
