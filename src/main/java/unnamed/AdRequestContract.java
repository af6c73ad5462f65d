package unnamed;

/**
 * AdRequestActivity 的约定（无人调用它的成员）
 */
public interface AdRequestContract {
}
