/*
 * Exception wrapping an RxReadWriteEvent; getRxEvent is narrowed to that type.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.rx.RxReadWriteEvent;

public class ReadWriteException extends EventException
{

    public ReadWriteException(RxReadWriteEvent event)
    {
        super(event);
    }

    @Override
    public RxReadWriteEvent getRxEvent()
    {
        return (RxReadWriteEvent) super.getRxEvent();
    }
}
