/*
 * Implements the ButterKnife Unbinder interface and keeps the companion activity passed to its
 * constructor.
 */
package com.bradetra.watchface.bdroid;

import butterknife.Unbinder;

public final class ActivityUnbinder<T extends CompanionActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
        this.target = target;
    }

}
