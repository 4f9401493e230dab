package app.playservices;

import com.google.android.gms.common.api.Status;

/**
 * An abstract class which represents a task which may not have been completed yet.
 */
public abstract class PendingResult<R extends Result> {
    /**
     * <p>Provides a callback for a {@link PendingResult} without result data.
     */
    public interface StatusCallback {
        /**
         * The given status contains the result of the request.
         * @param status non null.
         */
        void onResult(Status status);
    }
}
