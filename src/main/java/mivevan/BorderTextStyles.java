package mivevan;

/**
 * Styleable of BorderTextView: 0 font (asset path), 1 stroke width (dp), 2 border colour.
 */
public class BorderTextStyles {
	public static final int[] BorderTextView = com.evrelin.in.bubblechallenge.R.styleable.BorderTextView;
}
