// Stand-in for Google Play services' com.google.android.gms.common.api.Status (the result code
// a sign-in screen returns in the "googleSignInStatus" intent extra). Sign-in is not rebuilt;
// the member names are the ones the app's code calls.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status s = new Status(0, null);
    /** No sign-in result came back (an internal error, as Play services reports it). */
    public static final Status u = new Status(8, "No sign-in result");

    /** Status code; zero or below is success. */
    public final int o;
    public final String message;

    public Status(int code, String message) {
        this.o = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(o);
        dest.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
