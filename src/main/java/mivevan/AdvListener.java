/*
 * Callback that receives a fetched list of ads; AdvManager implements it.
 */
package mivevan;

import java.util.ArrayList;

public interface AdvListener {
	void onAdvReceived(ArrayList arr);
}
