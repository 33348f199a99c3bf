/*
 * Flow wrapper that collects its upstream through a TransformCollector built from the downstream
 * collector, the stored PropertyKey and a kind derived from index. Each collect call makes a new
 * TransformCollector, so one instance can be collected many times.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import properties.PropertyKey;

/**
 * Flow that collects the upstream through a {@link TransformCollector} of the given kind.
 */
public final class IndexedFlowCollector implements Flow {
    /**
     * Selects the TransformCollector kind and is fixed at construction.
     */
    public final int index;
    public final Flow upstream;
    public final PropertyKey transform;

    public IndexedFlowCollector(Flow upstream, PropertyKey transformer, int index) {
        this.index = index;
        this.upstream = upstream;
        this.transform = transformer;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Index 0, 1 or 2 is passed on unchanged as the kind. Any other value, negative or above
        // 2, maps to kind 3, so index 7 and index 3 both collect with kind 3.
        switch (index) {
            case 0: {
                TransformCollector transformCollector = new TransformCollector(collector, transform, 0);
                Object outcome = upstream.collect(transformCollector, continuation);
                // The suspension marker is returned unchanged so that the caller suspends. Any
                // other upstream outcome is replaced by Unit.
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
            case 1: {
                TransformCollector transformCollector = new TransformCollector(collector, transform, 1);
                Object outcome = upstream.collect(transformCollector, continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
            case 2: {
                TransformCollector transformCollector = new TransformCollector(collector, transform, 2);
                Object outcome = upstream.collect(transformCollector, continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
            default: {
                TransformCollector transformCollector = new TransformCollector(collector, transform, 3);
                Object outcome = upstream.collect(transformCollector, continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
        }
    }
}
