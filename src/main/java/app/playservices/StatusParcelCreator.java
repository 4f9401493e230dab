/*
 * Rebuilds a Status from a SafeParcel-encoded Parcel. It reads field headers up to the end offset
 * given by the object header. Field 1 is the status code, 2 the message, 3 a PendingIntent and
 * 1000 the version; any other field is skipped.
 */
package app.playservices;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end_offset = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null message and intent, code 0.
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end_offset) {
            int header = parcel.readInt();
            // The same low-16-bit field id mask as 65535; for example, a header whose low half is
            // 1000 selects the version.
            switch (0xffff&header) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Uses PendingIntent.CREATOR to unpack the nested parcelable.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so later fields still line
                    // up.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Verifies the loop ended exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end_offset);
        // The public constructor sets the version itself, so the version read above is not passed on.
        return new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator to build typed arrays.
        return new Status[i];
    }
}
