/*
 * BaseView plus two result callbacks; UploadTokenCallback calls onToken with its bean.
 */
package unnamed;

import com.game.strategy.ui.bean.DefaultBean;

/**
 * 设置页换头像：上传凭证到了，头像 key 保存好了
 */
public interface UploadView extends BaseView {
    void onToken(DefaultBean bean);

    void onHeadKeySaved(DefaultBean bean);
}
