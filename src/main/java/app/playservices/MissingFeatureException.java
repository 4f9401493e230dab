package app.playservices;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final f4.d_2 feature;

    public MissingFeatureException(f4.d_2 feature) {
        this.feature = feature;
    }

    /**
     * String.valueOf turns a null feature into "Missing null" instead of throwing.
     */
    @Override
    public final String getMessage() {
        String valueOf = String.valueOf(feature);
        return "Missing " + valueOf;
    }
}
