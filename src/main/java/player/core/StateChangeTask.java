/*
 * Runs one subchannel state step, chosen by kind. Kind 0 starts connecting after a backoff wait,
 * and 1 starts connecting only if the subchannel is still idle. Any other value removes a
 * terminated subchannel from its owning pool.
 */
package player.core;

public final class StateChangeTask implements Runnable {
    public final int kind;
    public final InternalSubchannel channel;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final InternalSubchannel channel = this.channel;
                channel.channelLogger.log(2, "Terminated");
                final ChannelManager channelManager = (ChannelManager) channel.helper.owner;
                channelManager.pool.subchannels.remove(channel);
                final ChannelPool pool = channelManager.pool;
                // The registry entry is keyed by the subchannel's log id. Both the subchannel set
                // and the registry drop it before the pool checks whether it can finish
                // terminating.
                pool.registry.entries.remove(Long.valueOf(channel.getLogId().id));
                ChannelPool.checkTermination(pool);
                break;
            }
            case 1: {
                // If the subchannel has already left IDLE, the request is ignored.
                if (this.channel.stateInfo.state == rpc.ConnectivityState.IDLE) {
                    this.channel.channelLogger.log(2, "CONNECTING as requested");
                    InternalSubchannel.transitionTo(this.channel, rpc.ConnectivityState.CONNECTING);
                    InternalSubchannel.beginConnect(this.channel);
                    break;
                }
                break;
            }
            case 0: {
                final InternalSubchannel channel = this.channel;
                channel.reconnectTask = null;
                channel.channelLogger.log(2, "CONNECTING after backoff");
                InternalSubchannel.transitionTo(channel, rpc.ConnectivityState.CONNECTING);
                InternalSubchannel.beginConnect(channel);
                break;
            }
        }
    }

    public StateChangeTask(final InternalSubchannel channel, final int kind) {
        this.kind = kind;
        this.channel = channel;
    }
}
