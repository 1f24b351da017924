/*
 * Checks that an access-denied event reads the URL of the request that
 * BSFServletRequestEventHolder holds for the current thread, so each test drives the listener by
 * hand as a container would.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.events.AuthorizationAuditEventImpl.AuthorizationEventType;
import com.hp.sw.bto.security.audit.http.BSFServletRequestEventHolder;

import javax.servlet.ServletRequestEvent;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

import static org.junit.Assert.assertEquals;

public class AuthorizationAuditEventImplTest {
    private final BSFServletRequestEventHolder holder = new BSFServletRequestEventHolder();
    private final MockServletContext servletContext = new MockServletContext();

    @Test
    public void recordsTheUrlOfTheRequestHeldByTheListenerWithoutItsQuery() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/admin/users");
        // The query string is set only so that the expected URL can show it is dropped.
        request.setQueryString("page=2");
        ServletRequestEvent requestEvent = new ServletRequestEvent(servletContext, request);
        holder.requestInitialized(requestEvent);
        try {
            AuditEvent event = new AuthorizationAuditEventImpl(AuthorizationEventType.ACCESS_DENIED);

            assertEquals("authorization", event.getCategory());
            assertEquals("access_denied", event.getName());
            assertEquals("{request_url=http://localhost:80/admin/users}", event.getProperties().toString());
        } finally {
            // Clearing the ThreadLocal in finally keeps the held request from reaching later tests
            // that run on the same thread.
            holder.requestDestroyed(requestEvent);
        }
    }

    @Test(expected = NullPointerException.class)
    public void failsWhenNoRequestIsHeld() {
        ServletRequestEvent requestEvent = new ServletRequestEvent(servletContext, new MockHttpServletRequest());
        // Setting and then clearing the request leaves the holder empty, since requestDestroyed
        // removes the ThreadLocal value; building the event is then expected to throw
        // NullPointerException.
        holder.requestInitialized(requestEvent);
        holder.requestDestroyed(requestEvent);

        new AuthorizationAuditEventImpl(AuthorizationEventType.ACCESS_DENIED);
    }
}
