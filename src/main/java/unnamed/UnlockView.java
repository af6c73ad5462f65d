package unnamed;

/**
 * 解锁页：收 JsonRequestPresenter 的下单结果
 */
public interface UnlockView extends JsonRequestView {
}
