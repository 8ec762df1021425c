package mivevan;

public final class MainLayoutId {
	/**
	 * Fixed literal id, not read from R; res/values/public.xml pins R.menu.activity_main to it.
	 */
	public static final int activity_main = 2131492866;
}
