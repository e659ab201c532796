/*
 * Empty interface that declares no constants and no methods.
 */
package com.velrelin.sp.c.api;

public interface ApisConst {

}
