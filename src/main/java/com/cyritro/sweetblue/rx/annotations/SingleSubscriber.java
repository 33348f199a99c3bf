package com.cyritro.sweetblue.rx.annotations;

/**
 * Marks a call whose {@link io.reactivex.Single} or {@link io.reactivex.Completable} produces a single
 * value or error.
 */
public @interface SingleSubscriber
{
}
