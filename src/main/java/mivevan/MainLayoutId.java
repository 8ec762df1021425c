package mivevan;

public final class MainLayoutId {
	/**
	 * Fixed literal id, not read from R, so it goes stale if resources are regenerated.
	 */
	public static final int activity_main = 2131492866;
}
