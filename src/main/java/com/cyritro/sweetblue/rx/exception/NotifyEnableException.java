/*
 * Exception carrying the notification event from a failed notify enable; getEvent returns it as a
 * NotificationEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.NotificationListener;

public final class NotifyEnableException extends EventException
{

    public NotifyEnableException(NotificationListener.NotificationEvent event)
    {
        super(event);
    }

    @Override
    public NotificationListener.NotificationEvent getEvent()
    {
        return (NotificationListener.NotificationEvent) super.getEvent();
    }
}
