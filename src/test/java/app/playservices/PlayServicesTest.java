/*
 * Checks exception message formats and two Parcel creators under Robolectric. The message test
 * builds StatusException, MissingFeatureException and AvailabilityException and compares their
 * text; AvailabilityException takes an ArrayMap from API keys, built with the key helper, to
 * ConnectionResults. The creator test writes a Status through its own writeToParcel and a Scope
 * through SafeParcelWriter by hand. It then rewinds each parcel, reads it back with
 * StatusParcelCreator or ScopeParcelCreator, and checks where the read position stops.
 */
package app.playservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    /**
     * Builds a throwaway Api carrying the given name, with an anonymous client builder and a fresh
     * client key, and wraps it through ApiKey.zaa with two null arguments; the expected messages
     * below show such a key printing as that name.
     */
    private static ApiKey<?> key(String name) {
        Api<Api.ApiOptions.NoOptions> api = new Api<>(name,
                new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());
        return ApiKey.zaa(api, null, null);
    }

    @Test
    public void messagesFormatCodeNamesAndMissingFeature() {
        // The message is the status code, a colon and a space, then the status message; with no
        // status message the text ends after the space, as the second case shows.
        assertEquals("7: timeout", new StatusException(new Status(7, "timeout")).getMessage());
        assertEquals("7: ", new StatusException(new Status(7)).getMessage());
        // A null feature is still printed, giving "Missing null".
        assertEquals("Missing null", new MissingFeatureException(null).getMessage());

        ConnectionResult failed = new ConnectionResult(ConnectionResult.SERVICE_INVALID);
        ArrayMap<ApiKey<?>, ConnectionResult> map = new ArrayMap<>();
        map.put(key("Maps"), failed);
        // With a single failed entry the message uses the "None of the queried APIs" prefix,
        // followed by "name: result".
        assertEquals("None of the queried APIs are available. Maps: " + failed,
                new AvailabilityException(map).getMessage());
        // Adding a success switches the prefix to "Some of the queried APIs". ArrayMap orders
        // entries by hash, not by insertion, so the test checks each part and the "; " separator
        // rather than their order.
        map.put(key("Drive"), ConnectionResult.RESULT_SUCCESS);
        String message = new AvailabilityException(map).getMessage();
        assertTrue(message, message.startsWith("Some of the queried APIs are unavailable. "));
        assertTrue(message, message.contains("Maps: " + failed) && message.contains("; ")
                && message.contains("Drive: " + ConnectionResult.RESULT_SUCCESS));
    }

    @Test
    public void creatorsReadBackWhatWasWrittenAndSkipUnknownFields() {
        // Status writes its ConnectionResult as field 4, which the creator does not know.
        Status status = new Status(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), "sign in");
        // The parcel is written, then rewound to position 0 so that the creator reads from the
        // start of the object.
        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Status back = (Status) new StatusParcelCreator().createFromParcel(parcel);
        assertEquals(status.getStatusCode(), back.getStatusCode());
        assertEquals("sign in", back.getStatusMessage());
        // A read position equal to the data size shows that the creator consumed the whole object,
        // including the unknown field 4, instead of stopping early.
        assertEquals(parcel.dataSize(), parcel.dataPosition());

        parcel = Parcel.obtain();
        // Hand-built object: field 1 as an int, then field 9, which Scope's creator does not know,
        // then field 2 holding the scope string; finishing the header records the object's total
        // length.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.writeLong(parcel, 9, 42L);
        SafeParcelWriter.writeString(parcel, 2, "email", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // A trailing int outside the object lets the test confirm that the creator stops exactly
        // at the object's end, so 99 is the next value read.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        assertEquals(new Scope("email"), new ScopeParcelCreator().createFromParcel(parcel));
        assertEquals(99, parcel.readInt());
    }
}
