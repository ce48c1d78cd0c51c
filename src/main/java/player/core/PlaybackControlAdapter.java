/*
 * Turns in-use transitions into notifications for one of three kinds of target, chosen by kind2.
 * With 0, the subchannel's in-use state is passed to its owning pool's usage tracker. With 1, a
 * channel pool is told it became in use or idle. Any other value reports to a transport client's
 * listener. The superclass, built with kind 0, holds an identity set and calls these hooks only
 * when that set goes from empty to non-empty or back.
 */
package player.core;

public final class PlaybackControlAdapter extends PlayerWrapper {
    public final rpc.Traceable target;
    public final int kind2;

    @Override
    public final void onListenerRemoved() {
        switch (this.kind2) {
            default: {
                ((transport.TransportClient) this.target).listener.inUseStateChanged(false);
                break;
            }
            case 1: {
                final ChannelPool pool = (ChannelPool) this.target;
                // The idle notification is skipped while the pool is shutting down.
                if (!pool.shuttingDown.get()) {
                    pool.onBecameIdle();
                }
                break;
            }
            case 0: {
                final InternalSubchannel subchannel = (InternalSubchannel) this.target;
                ((ChannelManager) subchannel.helper.owner).pool.usageTracker.updateListenerRegistration(subchannel, false);
                break;
            }
        }
    }

    @Override
    public final void onListenerAdded() {
        switch (this.kind2) {
            default: {
                ((transport.TransportClient) this.target).listener.inUseStateChanged(true);
                break;
            }
            case 1: {
                ((ChannelPool) this.target).onBecameInUse();
                break;
            }
            case 0: {
                final InternalSubchannel subchannel = (InternalSubchannel) this.target;
                ((ChannelManager) subchannel.helper.owner).pool.usageTracker.updateListenerRegistration(subchannel, true);
                break;
            }
        }
    }

    public PlaybackControlAdapter(final rpc.Traceable target, final int kind2) {
        super(0);
        this.kind2 = kind2;
        this.target = target;
    }
}
