package app.playservices;

import com.google.android.gms.common.api.Status;

/**
 * {@link Exception} corresponding to a {@link Status}.
 */
public class StatusException extends Exception {

    /**
     * Create an exception with a status message based on the given status.
     * @param status a non-success status
     */
    public StatusException(Status status) {
        super(messageOf(status));
    }

    /**
     * Formats the status as "code: message", e.g. "7: timeout". A null message gives "7: ".
     */
    private static String messageOf(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage = status.getStatusMessage();
        if (statusMessage == null) statusMessage = "";
        // The 13 is only a starting capacity; the builder grows for longer text.
        StringBuilder sb = new StringBuilder(13 + statusMessage.length());
        sb.append(statusCode);
        sb.append(": ");
        sb.append(statusMessage);

        return sb.toString();
    }
}
