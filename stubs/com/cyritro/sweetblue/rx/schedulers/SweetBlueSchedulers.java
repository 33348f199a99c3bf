package com.cyritro.sweetblue.rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for SweetBlue's Rx schedulers (the library is not served by a registry): the stand-in
 * manager does its work on the main thread, so its scheduler is the main-thread scheduler.
 */
public final class SweetBlueSchedulers {

    private SweetBlueSchedulers() {
    }

    /**
     * The scheduler of the manager's update thread.
     */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
