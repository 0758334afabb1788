/*
 * Minimal wrapper around one Context, which BackupAdapter reads to choose the time format.
 */
package com.bradetra.watchface.bdroid.backup;

import android.content.Context;

public final class ContextHolder {

    Context context;

    public ContextHolder(Context c) {
        context = c;
    }

}
