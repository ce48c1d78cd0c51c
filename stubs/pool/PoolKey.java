package pool;

/** Stand-in for Glide's Poolable key (type only). */
public interface PoolKey {
}
