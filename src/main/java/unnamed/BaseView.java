package unnamed;

/**
 * 页面对 presenter 的约定：出错时提示
 */
public interface BaseView {
    void showToast(String message);
}
