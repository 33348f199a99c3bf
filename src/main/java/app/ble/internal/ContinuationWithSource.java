/*
 * Resumes StaticContentRepository.a after a suspension by storing the incoming value in result and
 * flagging label, then calling a again with a null first argument and this continuation.
 */
package app.ble.internal;

import X3.d_2;

import Z3.c_2;

public final class ContinuationWithSource extends c_2 {
    public final StaticContentRepository owner;
    public Object result;
    public int label;

    public ContinuationWithSource(StaticContentRepository staticContentRepository, d_2 continuation) {
        super(continuation);
        this.owner = staticContentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
