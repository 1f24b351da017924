package com.hp.sw.bto.security.audit.http;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

/**
 * Holds the request that the current thread serves. Register it as a listener in the web
 * application's web.xml; the container then sets and clears the request around each one.
 */
public class BSFServletRequestEventHolder implements ServletRequestListener {
    /**
     * Holds one request per thread. Pooled container threads get cleared in requestDestroyed, so a
     * later request never sees an earlier one.
     */
    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

    /**
     * Null outside a request and after requestDestroyed.
     */
    public static HttpServletRequest getHttpServletRequest() {
        return REQUEST.get();
    }

    public void requestInitialized(ServletRequestEvent event) {
        REQUEST.set((HttpServletRequest) event.getServletRequest());
    }

    public void requestDestroyed(ServletRequestEvent event) {
        REQUEST.remove();
    }
}
