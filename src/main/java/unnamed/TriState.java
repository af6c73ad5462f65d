/*
 * Three-valued flag; fromBoolean never yields UNSET.
 */
package unnamed;

/**
 * 三种状态
 */
public enum TriState {

	YES, NO, UNSET;
	
	public static TriState fromBoolean(boolean b) {
		return b ? YES : NO;
	}
	
}
