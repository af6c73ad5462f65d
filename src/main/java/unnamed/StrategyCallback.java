package unnamed;

/**
 * StrategyPresenter 的约定（无人调用它的成员）
 */
public interface StrategyCallback {
}
