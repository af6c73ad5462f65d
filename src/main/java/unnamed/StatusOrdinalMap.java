/*
 * Builds a lookup from TaskScheduler.TaskState ordinals to fixed codes 1 to 4, sized to the enum's
 * constants at runtime; any constant not assigned here, or missing at runtime, keeps code 0.
 */
package unnamed;

/**
 * 状态映射
 */
public class StatusOrdinalMap {

	public static final int[] taskStateOrdinals = new int[TaskScheduler.TaskState.values().length];

	// 枚举常量缺失时忽略
	static {
		try {
			taskStateOrdinals[TaskScheduler.TaskState.IDLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			taskStateOrdinals[TaskScheduler.TaskState.QUEUED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			taskStateOrdinals[TaskScheduler.TaskState.RUNNING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			taskStateOrdinals[TaskScheduler.TaskState.RUNNING_AND_PENDING.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}

}
