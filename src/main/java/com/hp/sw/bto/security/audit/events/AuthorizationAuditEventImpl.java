/*
 * Records an access-denied event in the "authorization" category with no description, named
 * "access_denied". It stores the URL of the HTTP request that BSFServletRequestEventHolder returns
 * when the event is built.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.http.BSFServletRequestEventHolder;

import javax.servlet.http.HttpServletRequest;

public class AuthorizationAuditEventImpl extends AbstractAumAuditEventImpl {
    public enum AuthorizationEventType {
        ACCESS_DENIED;
    }

    private static final String EVENT_CATEGORY = "authorization";

    public AuthorizationAuditEventImpl(AuthorizationEventType authorizationEventType) {
        super(EVENT_CATEGORY, authorizationEventType.name().toLowerCase(), null);
        initializeProperties();
    }

    /**
     * The request is fetched during construction; if the holder returns null, getRequestURL throws
     * NullPointerException and the event is never created.
     */
    private void initializeProperties() {
        HttpServletRequest request = BSFServletRequestEventHolder.getHttpServletRequest();
        setProperty("request_url", request.getRequestURL().toString());
    }
}
