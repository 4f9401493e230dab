/*
 * Clears each List as it returns to the pool, so the pool hands out empty lists. Any other object
 * fails the cast.
 */
package app.pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
    @Override
    public void reset(Object object) {
        //noinspection rawtypes
        ((List) object).clear();
    }
}
