// Stand-in for Google Play services' Status: the status code of a result (0 is success).
package com.google.android.gms.common.api;

public final class Status {
    public final int statusCode;

    public Status(int code) {
        this.statusCode = code;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
