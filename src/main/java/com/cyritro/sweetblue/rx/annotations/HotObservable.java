package com.cyritro.sweetblue.rx.annotations;

/**
 * Marks an {@link io.reactivex.Observable} as hot: it keeps sending events until you unsubscribe from it.
 */
public @interface HotObservable
{
}
