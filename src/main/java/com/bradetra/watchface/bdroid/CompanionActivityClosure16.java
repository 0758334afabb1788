package com.bradetra.watchface.bdroid;

final class CompanionActivityClosure16 implements Runnable {
    final CompanionActivity activity;

    CompanionActivityClosure16(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
