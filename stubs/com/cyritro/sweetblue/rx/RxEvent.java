package com.cyritro.sweetblue.rx;

/**
 * Stand-in for the base of SweetBlue's Rx events.
 */
public abstract class RxEvent
{
}
