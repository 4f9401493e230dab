package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String s = null;
        int end_offset = e4.a.M(parcel);
        // Fields absent from the parcel keep these defaults: version 0 and a null string.
        int versionCode = 0;
        while (parcel.dataPosition() < end_offset) {
            int header = parcel.readInt();
            // The low 16 bits of the header pick the field. Unknown ids are skipped rather than
            // rejected.
            switch (65535 & header) {
                case 1:
                    versionCode = e4.a.I(parcel, header);
                    break;
                case 2:
                    s = e4.a.l(parcel, header);
                    break;
                default:
                    e4.a.L(parcel, header);
                    break;
            }
        }
        e4.a.r(parcel, end_offset);
        return new Scope(versionCode, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
