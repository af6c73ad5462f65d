package unnamed;

/**
 * 图集页面 presenter 的约定（无人调用它的成员）
 */
public interface ActivityCallbacks {
}
