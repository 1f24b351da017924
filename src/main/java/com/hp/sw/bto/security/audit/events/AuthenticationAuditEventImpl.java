/*
 * Records an authentication event in the fixed "authentication" category with no description. The
 * event name is the lower-cased type (e.g. "login_attempt"), and the login name is the only
 * property set here.
 */
package com.hp.sw.bto.security.audit.events;

public class AuthenticationAuditEventImpl extends BasicAuditEventImpl {
    public enum AuthenticationEventType {
        LOGIN_ATTEMPT,
        LOGOUT_ATTEMPT,
        SSO_VALIDATION_ATTEMPT,
        SESSION_TIMEOUT,
        SSO_SESSION_CREATION,
        AP_PROCESSING_COOKIE_CREATED
    }

    private static final String EVENT_CATEGORY = "authentication";

    public AuthenticationAuditEventImpl(AuthenticationEventType authenticationEventType, String loginName) {
        super(EVENT_CATEGORY, authenticationEventType.name().toLowerCase(), null);
        setProperty("login_name", loginName);
    }
}
