/*
 * Role sent with event batches; NONE until EventTracker gets an advertiser or publisher id.
 */
package com.cybeto.sdk.common.tracking;

enum TargetType {
  NONE,
  ADVERTISER,
  PUBLISHER
}
