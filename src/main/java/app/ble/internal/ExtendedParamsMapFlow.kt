/*
 * Turns each emitted state into a seven-field holder, reading the property references A to G in
 * that order and passing the holder downstream. Variant 0 builds ExtendedStateHolder, and any
 * other variant builds SecondExtendedStateHolder.
 */
package app.ble.internal

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector
import state.ExtendedStateHolder

class ExtendedParamsMapFlow(private val downstream: FlowCollector<Any?>, private val extractA: KProperty1<MavericksState, *>, private val extractB: KProperty1<MavericksState, *>, private val extractC: KProperty1<MavericksState, *>, private val extractD: KProperty1<MavericksState, *>, private val extractE: KProperty1<MavericksState, *>, private val extractF: KProperty1<MavericksState, *>, private val extractG: KProperty1<MavericksState, *>, private val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a MavericksState throws ClassCastException out of emit.
        val state = value as MavericksState
        when (variant) {
            0 -> downstream.emit(ExtendedStateHolder(extractA.get(state), extractB.get(state), extractC.get(state), extractD.get(state), extractE.get(state), extractF.get(state), extractG.get(state)))
            else -> downstream.emit(SecondExtendedStateHolder(extractA.get(state), extractB.get(state), extractC.get(state), extractD.get(state), extractE.get(state), extractF.get(state), extractG.get(state)))
        }
    }
}
