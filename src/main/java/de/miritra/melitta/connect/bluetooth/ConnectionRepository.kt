/*
 * Higher-level connection contract: automatic reconnect, a connected flag, numeric connection
 * error codes and a machine status stream.
 */
package de.miritra.melitta.connect.bluetooth

import io.reactivex.Completable
import io.reactivex.Observable

interface ConnectionRepository {

    /**
     * Connect to machine with last address
     */
    fun autoConnect(): Completable

    fun isConnected(): Observable<Boolean>

    fun getConnectionErrors(includeConnectionLost: Boolean = true): Observable<Int>

    fun observeMachineStatus(): Observable<Status>
}
