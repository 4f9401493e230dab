package app.pool;

import java.util.ArrayList;

/**
 * Creates empty lists for a pool.
 */
public class ListFactory implements FactoryPools.Factory {
    /**
     * Every call returns a new, empty ArrayList.
     */
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
