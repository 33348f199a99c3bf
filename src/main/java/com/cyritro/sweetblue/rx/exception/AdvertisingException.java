/*
 * Exception carrying an advertising event; getEvent casts the stored event back to
 * AdvertisingEvent for callers.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.AdvertisingListener;

public final class AdvertisingException extends EventException
{

    public AdvertisingException(AdvertisingListener.AdvertisingEvent event)
    {
        super(event);
    }

    @Override
    public AdvertisingListener.AdvertisingEvent getEvent()
    {
        return (AdvertisingListener.AdvertisingEvent) super.getEvent();
    }
}
