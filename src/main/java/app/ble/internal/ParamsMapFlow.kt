/*
 * Turns each emitted state into a six-field holder, reading the property references A to F in that
 * order and passing the holder downstream. Variant 0 builds StateHolder, while variant 1 and every
 * other value build SecondStateHolder with the same six fields.
 */
package app.ble.internal

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector
import state.StateHolder

class ParamsMapFlow(private val downstream: FlowCollector<Any?>, private val extractA: KProperty1<MavericksState, *>, private val extractB: KProperty1<MavericksState, *>, private val extractC: KProperty1<MavericksState, *>, private val extractD: KProperty1<MavericksState, *>, private val extractE: KProperty1<MavericksState, *>, private val extractF: KProperty1<MavericksState, *>, private val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Input that is not a MavericksState throws ClassCastException out of emit before any
        // property is read.
        val state = value as MavericksState
        when (variant) {
            0 -> downstream.emit(StateHolder(extractA.get(state), extractB.get(state), extractC.get(state), extractD.get(state), extractE.get(state), extractF.get(state)))
            1 -> downstream.emit(SecondStateHolder(extractA.get(state), extractB.get(state), extractC.get(state), extractD.get(state), extractE.get(state), extractF.get(state)))
            else -> downstream.emit(SecondStateHolder(extractA.get(state), extractB.get(state), extractC.get(state), extractD.get(state), extractE.get(state), extractF.get(state)))
        }
    }
}
