package unnamed;

/**
 * DetailPresenter 的约定（无人调用它的成员）
 */
public interface DetailContract {
}
