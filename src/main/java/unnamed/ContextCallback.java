package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 上下文回调。
 */
@Deprecated
public interface ContextCallback {

	/**
	 * @param context 上下文
	 * @param data 数据
	 */
	void onContext(@NonNull Context context, @NonNull CallbackData data);
	
}
