/*
 * Exception carrying a bond event, with getEvent narrowed to BondEvent.
 */
package com.cyritro.sweetblue.rx.exception;

import com.cyritro.sweetblue.BondListener;

public class BondException extends EventException
{
    public BondException(BondListener.BondEvent event)
    {
        super(event);
    }

    @Override
    public BondListener.BondEvent getEvent()
    {
        return (BondListener.BondEvent) super.getEvent();
    }
}
