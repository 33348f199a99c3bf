/*
 * Adapts a source collectable so that each collection goes through a ParamsMapFlow wrapper. The
 * wrapper receives the downstream collector, six m4.h values and a kind code fixed at
 * construction. Calling e starts collecting from source with that wrapper in place of the caller's
 * collector, so whatever source emits reaches the wrapper first. The return value follows the
 * suspension convention: the marker is passed up unchanged while source is suspended, and T3.l_2.a
 * is returned once collection has finished.
 */
package app.ble.internal;

public final class CombinedFlowCollector implements s4.e_2 {
    public final m4.h fifth;
    public final m4.h first;
    public final m4.h fourth;
    /**
     * Selects the wrapper kind in e: 0 and 1 are passed on as given and every other value becomes
     * 2, so a kind of 7 yields a ParamsMapFlow of kind 2.
     */
    public final int kind;
    public final s4.e_2 source;
    public final m4.h second;
    public final m4.h sixth;
    public final m4.h third;

    public CombinedFlowCollector(s4.e_2 source, m4.h first, m4.h second, m4.h third, m4.h fourth, m4.h fifth, m4.h sixth, int i) {
        this.kind = i;
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object e(s4.f_2 flowCollector, X3.d_2 continuation) {
        switch (this.kind) {
            case 0: {
                m4.h fifth = this.fifth;
                m4.h sixth = this.sixth;
                m4.h first = this.first;
                m4.h second = this.second;
                m4.h third = this.third;
                m4.h fourth = this.fourth;
                Object result = this.source.e(new ParamsMapFlow(flowCollector, first, second, third, fourth, fifth, sixth, 0), continuation);
                // Returning the marker itself lets the caller suspend as well; any other result is
                // replaced, so source's own completion value never reaches the caller.
                return result == Y3.a_2.COROUTINE_SUSPENDED ? result : T3.l_2.a;
            }
            case 1: {
                m4.h fifth = this.fifth;
                m4.h sixth = this.sixth;
                m4.h first = this.first;
                m4.h second = this.second;
                m4.h third = this.third;
                m4.h fourth = this.fourth;
                Object result = this.source.e(new ParamsMapFlow(flowCollector, first, second, third, fourth, fifth, sixth, 1), continuation);
                return result == Y3.a_2.COROUTINE_SUSPENDED ? result : T3.l_2.a;
            }
            default: {
                m4.h fifth = this.fifth;
                m4.h sixth = this.sixth;
                m4.h first = this.first;
                m4.h second = this.second;
                m4.h third = this.third;
                m4.h fourth = this.fourth;
                Object result = this.source.e(new ParamsMapFlow(flowCollector, first, second, third, fourth, fifth, sixth, 2), continuation);
                return result == Y3.a_2.COROUTINE_SUSPENDED ? result : T3.l_2.a;
            }
        }
    }
}
