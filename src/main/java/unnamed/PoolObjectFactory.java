/*
 * Factory for Glide FactoryPools that makes a new empty PoolObject on each call.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

public class PoolObjectFactory implements FactoryPools.Factory<PoolObject<?>>
{
  @Override
  public PoolObject<?> create()
  {
    return new PoolObject<>();
  }
}
