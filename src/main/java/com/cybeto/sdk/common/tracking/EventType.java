/*
 * Event names; EventTracker stores each constant's toString() as an event's type.
 */
package com.cybeto.sdk.common.tracking;

enum EventType {
  CLIENT_EARN,
  CLIENT_EARN_FAILED,
  CLIENT_CLAIM,
  CLIENT_CLAIM_FAILED,
  CLIENT_SERVICE_CREATE_FAILED,
  CLIENT_SERVICE_FAILED,
  IMPRESSION,
  IMPRESSION_GW,
  IMPRESSION_GW_CLOSE,
  IMPRESSION_GW_BUTTON,
  IMPRESSION_APP,
  OPEN
}
