package com.cybeto.sdk.common;

/**
 * Different types of events.
 */
public enum EventGroup {
	/**
	 * Configuration entries must match these constant names exactly, since valueOf parses them.
	 */
	REWARD,
	CLIENT_SERVICE,
	OFFERING
}
