package unnamed;

/**
 * BaseView 的另一个名字
 */
public interface BaseListener extends BaseView {
}
