/*
 * Exception for historical data loads. Unlike its siblings, it overrides getRxEvent, casting to
 * RxHistoricalDataLoadEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.rx.RxEvent;
import com.cyritro.sweetblue.rx.RxHistoricalDataLoadEvent;

public final class HistoricalDataLoadException extends EventException
{
    @Override
    public RxHistoricalDataLoadEvent getRxEvent()
    {
        return (RxHistoricalDataLoadEvent) super.getRxEvent();
    }

    /**
     * The constructor accepts any RxEvent, but getRxEvent works only if the event is an
     * RxHistoricalDataLoadEvent.
     */
    public <T extends RxEvent> HistoricalDataLoadException(T event)
    {
        super(event);
    }
}
