// Stand-in for Google Play services' Status: the status code of a result (0 is success).
package com.google.android.gms.common.api;

public final class Status {
    /** Status code. */
    public final int i;

    public Status(int code) {
        this.i = code;
    }

    /** isSuccess(). */
    public boolean a() {
        return i <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + i + "}";
    }
}
