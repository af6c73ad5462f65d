package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 圆形裁剪（头像），即 Glide 的 CircleCrop
 */
public class CircleTransform extends CircleCrop {
}
