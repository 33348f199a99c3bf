/*
 * Exception carrying a server connect failure event; getEvent casts the stored event to
 * ServerReconnectFilter.ConnectFailEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.ServerReconnectFilter;

public final class ServerConnectException extends EventException
{
    public ServerConnectException(ServerReconnectFilter.ConnectFailEvent event)
    {
        super(event);
    }

    @Override
    public ServerReconnectFilter.ConnectFailEvent getEvent()
    {
        return (ServerReconnectFilter.ConnectFailEvent) super.getEvent();
    }
}
