/*
 * A runnable with two jobs, chosen by the constructor used. Kind 0 updates a subchannel's in-use
 * tracker, and kind 1 delivers a lifecycle event to a registry.
 */
package player.core;

public final class RegistryEventDispatcher implements Runnable {
    public final Object target;
    /**
     * For kind 0 this is the in-use value passed to the tracker. For kind 1 it starts false and
     * records that the event was delivered.
     */
    public boolean handled;
    public final Object payload;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Running the same instance again does not deliver the event a second time.
                if (!this.handled) {
                    ((androidx.lifecycle.LifecycleRegistry) this.target).handleLifecycleEvent((androidx.lifecycle.Lifecycle.Event) this.payload);
                    this.handled = true;
                }
                return;
            }
            case 0: {
                ((InternalSubchannel) this.target).inUseTracker.updateListenerRegistration((RegistryListener) this.payload, this.handled);
                return;
            }
        }
    }

    public RegistryEventDispatcher(final InternalSubchannel target, final RegistryListener payload, final boolean handled) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.handled = handled;
    }

    public RegistryEventDispatcher(final androidx.lifecycle.LifecycleRegistry target, final androidx.lifecycle.Lifecycle.Event payload) {
        this.kind = 1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "registry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "event");
        this.target = target;
        this.payload = payload;
    }
}
