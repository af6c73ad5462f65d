package unnamed;

/**
 * 攻略详情页，即 AdRequestView
 */
public interface DetailView extends AdRequestView {
}
