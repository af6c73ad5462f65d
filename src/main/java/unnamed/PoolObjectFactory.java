package unnamed;

public class PoolObjectFactory implements ObjectPools.Factory<PoolObject<?>>
{
  @Override
  public PoolObject<?> create()
  {
    // Each call builds a fresh PoolObject; nothing is reused here.
    return new PoolObject<>();
  }
}
