/*
 * Measures image load time: the submit callback stamps the start, and the finish callback stamps
 * the end and passes the difference in milliseconds to the callback when one is set.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public class LoadTimingListener extends ImageControllerListener {

	public long submitTime = -1;
	public long finishTime = -1;

	public LoadDurationCallback listener;

	public LoadTimingListener(LoadDurationCallback listener){
		this.listener = listener;
	}

	@Override
	public void onLoadFinished(String id, Object imageInfo, Animatable anim) {
		finishTime = System.currentTimeMillis();
		if(listener != null){
			listener.onLoadDuration(finishTime - submitTime);
		}
	}

	@Override
	public void onLoadSubmitted(String id, Object callerContext) {
		submitTime = System.currentTimeMillis();
	}

}
