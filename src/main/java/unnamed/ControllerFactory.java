/*
 * Builds an image controller from fresh dependencies, the given config and the image source
 * supplier, attaches it to the holder through setController, and returns that same instance.
 */
package unnamed;

import com.facebook.common.internal.Supplier;

/**
 * 控制器工厂
 */
public class ControllerFactory {
	
	/**
	 * 创建控制器
	 * @param dataSourceSupplier 数据来源
	 * @param ownerView 持有控制器的对象
	 * @return 控制器
	 */
	public static ImageController<ImageReference, LoadedImageInfo> createController(Supplier<ImageSource> dataSourceSupplier, ControllerHolder ownerView, ImageController.Config config) {
		ImageController<ImageReference, LoadedImageInfo> controller = new ImageController<>(
			new ControllerDependencies(), config, dataSourceSupplier);
		ownerView.setController(controller);
		return controller;
	}

}
