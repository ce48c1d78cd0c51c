package player.core;

/** Stand-in for gRPC's InternalSubchannel: state, logger, in-use tracker and reconnect task. */
public class InternalSubchannel implements rpc.Traceable, RegistryListener {
    public final Helper helper = new Helper();
    public PlayerWrapper inUseTracker;
    public final Logger channelLogger = new Logger();
    public final StateInfo stateInfo = new StateInfo();
    public Object reconnectTask;
    public final LogId logId = new LogId();

    public LogId getLogId() {
        return logId;
    }

    public static void transitionTo(InternalSubchannel channel, rpc.ConnectivityState state) {
        channel.stateInfo.state = state;
    }

    public static void beginConnect(InternalSubchannel channel) {
    }

    /** Owner of the subchannel (a ChannelManager). */
    public static class Helper {
        public Object owner;
    }

    /** Channel logger. */
    public static class Logger {
        public void log(int level, String message) {
        }
    }

    /** Current connectivity state. */
    public static class StateInfo {
        public rpc.ConnectivityState state = rpc.ConnectivityState.IDLE;
    }

    /** Log id. */
    public static class LogId {
        public long id;
    }
}
