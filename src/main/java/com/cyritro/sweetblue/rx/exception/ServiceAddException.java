/*
 * Exception carrying a service add event; getEvent casts the stored event back to ServiceAddEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.AddServiceListener;

public final class ServiceAddException extends EventException
{
    public ServiceAddException(AddServiceListener.ServiceAddEvent event)
    {
        super(event);
    }

    @Override
    public AddServiceListener.ServiceAddEvent getEvent()
    {
        return (AddServiceListener.ServiceAddEvent) super.getEvent();
    }
}
