/*
 * Checks that an authentication event falls under the authentication category, takes its name from
 * the step in lower case (LOGIN_ATTEMPT gives login_attempt), has a null description and records
 * only the login name.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.events.AuthenticationAuditEventImpl.AuthenticationEventType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AuthenticationAuditEventImplTest {
    @Test
    public void recordsTheStepForTheLoginName() {
        AuditEvent event = new AuthenticationAuditEventImpl(AuthenticationEventType.LOGIN_ATTEMPT, "bob");

        assertEquals("authentication", event.getCategory());
        assertEquals("login_attempt", event.getName());
        assertNull(event.getDescription());
        assertEquals("{login_name=bob}", event.getProperties().toString());
    }
}
