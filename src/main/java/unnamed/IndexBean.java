package unnamed;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * The index bar's item (BaseIndexPinyinBean) under the name its users give it.
 */
public abstract class IndexBean extends BaseIndexPinyinBean {
}
