package app.playservices;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;

import java.util.ArrayList;

/**
 * Exception that describes the connection result of each queried API.
 */
public class AvailabilityException extends Exception {
    public final ArrayMap<ApiKey<?>, ConnectionResult> errorMap;

    /**
     * Create an exception for more than one API error.
     * @param errorMap the availability map
     */
    public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> errorMap) {
        this.errorMap = errorMap;
    }

    /**
     * @return a string containing information about all queried APIs
     */
    @Override
    public String getMessage() {
        ArrayList<String> subMessages = new ArrayList<>();
        // Stays true unless some entry's result returns true from isSuccess(). That single result switches
        // the opening sentence.
        boolean noneAvailable = true;

        // Each entry becomes "name: result", in the map's iteration order. The entries are then
        // joined with "; ".
        for (ApiKey<?> key : errorMap.keySet()) {
            ConnectionResult result = errorMap.get(key);
            if (result.isSuccess()) {
                noneAvailable = false;
            }
            String apiName = key.zab();
            String valueOf = String.valueOf(result);
            StringBuilder sb = new StringBuilder(String.valueOf(apiName).length() + 2 + valueOf.length());
            sb.append(apiName);
            sb.append(": ");
            sb.append(valueOf);
            subMessages.add(sb.toString());
        }
        StringBuilder message = new StringBuilder();
        // An empty map also leaves this true, giving the "None" sentence with nothing after it.
        if (noneAvailable) {
            message.append("None of the queried APIs are available. ");
        } else {
            message.append("Some of the queried APIs are unavailable. ");
        }
        message.append(TextUtils.join("; ", subMessages));
        return message.toString();
    }
}
