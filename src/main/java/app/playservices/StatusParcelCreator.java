package app.playservices;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end_offset = e4.a.M(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        // Fields absent from the parcel keep these defaults: zero codes and a null message and
        // intent.
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end_offset) {
            int header = parcel.readInt();
            // The low 16 bits of the header pick the field, and 1000 carries the version. Unknown
            // ids are skipped, so extra fields do not stop the read.
            switch (0xffff&header) {
                case 1:
                    statusCode = e4.a.I(parcel, header);
                    break;
                case 2:
                    statusMessage = e4.a.l(parcel, header);
                    break;
                case 3:
                    pendingIntent = e4.a.k(parcel, header, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionCode = e4.a.I(parcel, header);
                    break;
                default:
                    e4.a.L(parcel, header);
            }
        }
        e4.a.r(parcel, end_offset);
        // The version goes first here, although the parcel stores the status code as field 1.
        return new Status(versionCode, statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
