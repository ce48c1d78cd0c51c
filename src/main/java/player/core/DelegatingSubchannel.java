/*
 * Wraps a subchannel so that it is shut down at most once. After that, each pick is answered with
 * the status recorded at shutdown instead of going to the wrapped subchannel. shutdown writes the
 * status and the counter under the instance lock, and pick reads them without locking.
 */
package player.core;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicInteger;

public final class DelegatingSubchannel extends ForwardingSubchannel {
    public final ParentHelper parent;
    // Stays negative until shutdown is requested.
    public final AtomicInteger shutdownCounter;
    public volatile rpc.Status status;
    public final Subchannel delegate;

    @Override
    public final void shutdown(final rpc.Status status) {
        Preconditions.checkNotNull(status, "status");
        synchronized (this) {
            if (this.shutdownCounter.get() < 0) {
                // The status is stored before the counter turns non-negative, so a pick that sees
                // the new counter value also sees this status through the atomic's ordering.
                this.status = status;
                // -Integer.MAX_VALUE + Integer.MAX_VALUE = 0, so the first shutdown brings the counter to
                // 0. Later calls find it non-negative and return.
                this.shutdownCounter.addAndGet(Integer.MAX_VALUE);
                if (this.shutdownCounter.get() != 0) {
                    return;
                }
            }
            else {
                return;
            }
        }
        // Only the first call gets here, and the parent shutdown runs outside the lock.
        super.shutdown(status);
    }

    @Override
    public final Subchannel getDelegate() {
        return this.delegate;
    }

    @Override
    public final PickHandle pick(final rpc.MethodSpec method, final rpc.Headers headers, final rpc.CallSettings settings, final rpc.StreamTracer[] tracers) {
        return (this.shutdownCounter.get() >= 0) ? new StatusPick(this.status, PickState.PROCESSED, tracers) : this.delegate.pick(method, headers, settings, tracers);
    }

    public DelegatingSubchannel(final ParentHelper parent, final Subchannel delegate, final String s) {
        this.parent = parent;
        this.shutdownCounter = new AtomicInteger(-Integer.MAX_VALUE);
        new TimeSource(this);
        Preconditions.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
        Preconditions.checkNotNull(s, "authority");
    }
}
