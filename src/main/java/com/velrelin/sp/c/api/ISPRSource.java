/*
 * Declares loading by page and version, with the result delivered through SpResourceCallback.
 */
package com.velrelin.sp.c.api;

import app.api.SpResourceCallback;

public interface ISPRSource {

    public void loadSPResource(String page, long ver, SpResourceCallback callback);

}
