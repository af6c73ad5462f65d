package unnamed;

/**
 * 刷新头部 监听器
 */
public interface RefreshHeaderListener extends RefreshHeader {

    /**
     * @param percent 百分比
     * @param offset 偏移量
     * @param headerHeight Header的高度
     * @param extendHeight 扩展高度
     */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * @param state 状态
     * @param headerHeight Header的高度
     * @param extendHeight 扩展高度
     */
    void onStateChanged(RefreshState state, int headerHeight, int extendHeight);

    /**
     * @param percent 百分比
     * @param offset 偏移量
     * @param headerHeight Header的高度
     * @param extendHeight 扩展高度
     */
    void onMoving(float percent, int offset, int headerHeight, int extendHeight);
}
