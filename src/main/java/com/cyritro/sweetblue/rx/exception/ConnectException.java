/*
 * Exception carrying a device connect failure event; getEvent casts the stored event back to
 * ConnectFailEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.DeviceReconnectFilter;

public class ConnectException extends EventException
{

    public ConnectException(DeviceReconnectFilter.ConnectFailEvent event)
    {
        super(event);
    }

    @Override
    public DeviceReconnectFilter.ConnectFailEvent getEvent()
    {
        return (DeviceReconnectFilter.ConnectFailEvent) super.getEvent();
    }
}
