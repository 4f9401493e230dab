/*
 * Rebuilds a Scope from a SafeParcel-encoded Parcel. The object header gives the end offset, then
 * each field header is read until that offset is reached. Field 2 becomes the scope URI and field
 * 1 is read as a version; any other field is skipped.
 */
package app.playservices;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String scopeUri = null;
        int end_offset = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end_offset) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits, so a header whose low half is 2 selects
            // the URI.
            switch (65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown ids keeps the loop aligned when the writer added fields
                    // this reader does not know.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Verifies the loop stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end_offset);
        // If field 2 was absent, scopeUri is still null when passed on.
        return new Scope(scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator to build typed arrays.
        return new Scope[i];
    }
}
