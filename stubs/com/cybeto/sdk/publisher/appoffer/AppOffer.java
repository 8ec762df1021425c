// Stand-in for the Cybeto SDK's AppOffer (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.publisher.appoffer;

/**
 * An app offered on the game wall.
 */
public interface AppOffer {

	/** CONNECTED apps fill the connected grid, NOT_CONNECTED ones the offers list. */
	enum State {
		CONNECTED,
		NOT_CONNECTED,
		NOT_CONNECTED_PENDING_INSTALL
	}

	String getLocalizedName();

	/** URL of the app's icon for the given size in pixels. */
	String getIconUrl(int size);

	State getState();
}
