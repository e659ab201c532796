/*
 * Marker interface that declares no methods.
 */
package com.velrelin.sp.c.inter;

public interface IJDCallback {
}
