/*
 * Runs every kind of event once with the same fixtures the tests use and prints each as category,
 * name, description and properties joined by bars. It then looks up the logged-in user's name by
 * chaining the four reflective methods from SpringSecurity3Util. It needs the servlet and Spring
 * test mocks and Spring Security on the class path.
 */
package com.hp.sw.bto.security.audit.example;

import com.hp.sw.bto.security.audit.events.AttachmentAuditEventImpl;
import com.hp.sw.bto.security.audit.events.AttachmentAuditEventImpl.AttachmentType;
import com.hp.sw.bto.security.audit.events.AuditEvent;
import com.hp.sw.bto.security.audit.events.AuthenticationAuditEventImpl;
import com.hp.sw.bto.security.audit.events.AuthenticationAuditEventImpl.AuthenticationEventType;
import com.hp.sw.bto.security.audit.events.AuthorizationAuditEventImpl;
import com.hp.sw.bto.security.audit.events.AuthorizationAuditEventImpl.AuthorizationEventType;
import com.hp.sw.bto.security.audit.events.CreateAuditEventImpl;
import com.hp.sw.bto.security.audit.events.DeleteAuditEventImpl;
import com.hp.sw.bto.security.audit.events.PropertyChangeEventImpl;
import com.hp.sw.bto.security.audit.events.UpdateAuditEventImpl;
import com.hp.sw.bto.security.audit.http.BSFServletRequestEventHolder;
import com.hp.sw.bto.security.audit.spi.AuditedObject;
import com.hp.sw.bto.security.audit.spi.SimpleAuditedObject;
import com.hp.sw.bto.security.audit.springsecurity.SpringSecurity3Util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequestEvent;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;

/**
 * Builds one event of each kind, as a caller does, prints them, then prints the logged-in user's
 * name found through SpringSecurity3Util.
 */
public class AuditExample {
    public static void main(String[] args) throws Exception {
        Map<String, Object> oldProperties = new HashMap<String, Object>();
        oldProperties.put("email", "bob@example.com");
        Map<String, Object> newProperties = new HashMap<String, Object>();
        newProperties.put("email", "bob@example.org");
        // oldBob and bob share the id and differ only in their email value, so the update event at
        // the end has exactly one modified property to report.
        AuditedObject oldBob = new SimpleAuditedObject("users", "User", "1", "bob", oldProperties);
        AuditedObject bob = new SimpleAuditedObject("users", "User", "1", "bob", newProperties);
        AuditedObject admins = new SimpleAuditedObject("users", "group", "2", "admins", new HashMap<String, Object>());

        print(new AttachmentAuditEventImpl(AttachmentType.ATTACH, "users", bob, admins));
        print(new AuthenticationAuditEventImpl(AuthenticationEventType.LOGIN_ATTEMPT, "bob"));

        // The authorization event reads the current thread's request through
        // BSFServletRequestEventHolder, so the request must be set before the event is built and
        // removed afterwards; without the set, building it throws NullPointerException, as its
        // test shows.
        BSFServletRequestEventHolder holder = new BSFServletRequestEventHolder();
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/admin/users");
        request.setQueryString("page=2");
        ServletRequestEvent requestEvent = new ServletRequestEvent(new MockServletContext(), request);
        holder.requestInitialized(requestEvent);
        print(new AuthorizationAuditEventImpl(AuthorizationEventType.ACCESS_DENIED));
        holder.requestDestroyed(requestEvent);

        print(new CreateAuditEventImpl(admins));
        print(new DeleteAuditEventImpl("users", "User", "42"));
        // Only the property name is given, so this event records no old or new value.
        print(new PropertyChangeEventImpl("users", "user", "7", "password"));
        print(new UpdateAuditEventImpl(oldBob, bob));

        // The principal is a User so that the getUsername method found by SpringSecurity3Util can
        // be invoked on it; the credentials are passed as null.
        User user = new User("bob", "secret", AuthorityUtils.createAuthorityList("ROLE_USER"));
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
        // getContext is invoked with a null target, which reflection allows only for a static
        // method. Each later call uses the previous result as its target, so a missing
        // authentication would make the next invoke fail.
        Object context = SpringSecurity3Util.getGetContextMethod().invoke(null);
        Object authentication = SpringSecurity3Util.getGetAuthenticationMethod().invoke(context);
        Object principal = SpringSecurity3Util.getGetPrincipalMethod().invoke(authentication);
        System.out.println("logged-in user: " + SpringSecurity3Util.getGetUsernameMethod().invoke(principal));
    }

    /**
     * String concatenation prints a null description as the text null, which is what the
     * authentication event shows.
     */
    private static void print(AuditEvent event) {
        System.out.println(event.getCategory() + " | " + event.getName() + " | " + event.getDescription() + " | " + event.getProperties());
    }
}
