package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Factory methods for object pools that create a new instance whenever the pool is empty.
 */
public final class FactoryPools {
    /**
     * One shared resetter for all pools that leaves returned objects unchanged.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * The raw cast lets the one Object resetter serve any T. It works because reset never touches
     * its argument.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        return new FactoryPool<>(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter) NO_OP_RESETTER);
    }

    /**
     * Resets the state of instances returned to the pool.
     *
     * @param <T> The type of object the pool will create and manage.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Creates new instances of the class the pool will manage.
     *
     * @param <T> The type of object this factory will produce.
     */
    public interface Factory<T> {
        T create();
    }

    /** An object that exposes whether it is currently held by a pool. */
    public interface Poolable {
        PoolState getPoolState();
    }

    /**
     * Takes from the wrapped pool first and creates through the factory only when that yields
     * null. A Poolable's state must be a PoolState.DefaultPoolState, or the casts below throw.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> delegate;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
                    Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // Null means the wrapped pool had nothing to hand out.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The instance leaves the pool.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The instance goes back into the pool.
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = true;
            }
            // Reset runs before the hand-back, so it happens whether or not the wrapped pool
            // accepts the instance.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }
}
