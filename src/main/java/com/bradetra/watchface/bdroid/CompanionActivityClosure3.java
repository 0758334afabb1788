package com.bradetra.watchface.bdroid;

public final class CompanionActivityClosure3 implements Runnable {
    final CompanionActivity activity;

    public CompanionActivityClosure3(CompanionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.buildFitnessClient();
    }
}
