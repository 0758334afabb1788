// Stand-in for Google Play services' Preconditions (obfuscated name b).
package com.google.android.gms.common.internal;

public final class b {
    /** checkState. */
    public static void a(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** checkArgument. */
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
