/*
 * Checks both ways of building a delete event. From an AuditedObject it records the name and nests
 * the object's properties, yet its description names only the type and id. From the category, type
 * and id strings it records just object_type and object_id.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.SimpleAuditedObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DeleteAuditEventImplTest {
    @Test
    public void fromTheObjectRecordsItsNameAndProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("email", "bob@example.com");

        AuditEvent event = new DeleteAuditEventImpl(new SimpleAuditedObject("users", "User", "42", "bob", properties));

        assertEquals("users", event.getCategory());
        assertEquals("delete_User", event.getName());
        assertEquals("Delete user with id='42'", event.getDescription());
        assertEquals("{object_type=User, object_id=42, object_name=bob, object_properties={email=bob@example.com}}",
                event.getProperties().toString());
    }

    @Test
    public void fromStringsRecordsTypeAndId() {
        AuditEvent event = new DeleteAuditEventImpl("users", "User", "42");

        assertEquals("users", event.getCategory());
        assertEquals("delete_User", event.getName());
        // The same description as the object form above, since neither form puts the name into it.
        assertEquals("Delete user with id='42'", event.getDescription());
        assertEquals("{object_type=User, object_id=42}", event.getProperties().toString());
    }
}
