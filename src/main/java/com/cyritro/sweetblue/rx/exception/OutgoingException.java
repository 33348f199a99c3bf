/*
 * Exception carrying an outgoing event; getEvent casts the stored event back to OutgoingEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.OutgoingListener;

public final class OutgoingException extends EventException
{

    public OutgoingException(OutgoingListener.OutgoingEvent event)
    {
        super(event);
    }

    @Override
    public OutgoingListener.OutgoingEvent getEvent()
    {
        return (OutgoingListener.OutgoingEvent) super.getEvent();
    }
}
