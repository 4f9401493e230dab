package app.playservices;

import com.google.android.gms.common.api.Status;

/**
 * A result that carries a {@link Status}.
 */
public interface Result {

    /**
     * A {@link Status} of the operation corresponding to this result.
     * @return status non null.
     */
    Status getStatus();
}
