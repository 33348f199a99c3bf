/*
 * Reactive contract for a machine link: streams of connection state and encryption errors, connect
 * and disconnect by address, starting and cancelling a process, and reads and writes of recipes,
 * id-addressed numeric or text values, status and version.
 */
package de.miritra.melitta.connect.bluetooth

import net.melvilin.ErrorCode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface BluetoothRepository {

    fun getConnectionState(): Observable<ConnectionState>

    fun getEncryptionErrors(): Observable<ErrorCode>

    fun connect(address: String): Completable

    fun disconnect(address: String): Completable

    fun startProcess(process: Process, data: ByteArray): Completable

    fun cancelProcess(process: Process): Completable

    /**
     * component3 defaults to null, so callers may pass only two components.
     */
    fun writeRecipe(
        id: Short,
        type: RecipeType,
        key: RecipeKey?,
        component1: RecipeComponent,
        component2: RecipeComponent,
        component3: RecipeComponent? = null
    ): Completable

    fun writeNumericalValue(id: Short, value: Int): Completable

    fun writeAlphanumericValue(id: Short, value: String): Completable

    fun readStatus(): Single<Status>

    fun readRecipe(id: Short): Single<MachineRecipe>

    fun readNumericalValue(id: Short): Single<Int>

    fun readAlphanumericValue(id: Short): Single<String>

    fun readVersion(): Single<String>
}
