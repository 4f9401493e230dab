package app.pool;

/**
 * Whether a pooled object currently sits in its pool.
 */
public abstract class PoolState {
    /** The plain state: a flag the pool sets on release and clears on acquire. */
    public static final class DefaultPoolState extends PoolState {
        public boolean inPool;
    }
}
