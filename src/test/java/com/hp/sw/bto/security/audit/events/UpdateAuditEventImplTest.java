/*
 * Checks the update event in its two forms. From one AuditedObject it records the whole property
 * map. From an old and a new state of the same object it records only the keys whose values
 * differ.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.SimpleAuditedObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UpdateAuditEventImplTest {
    @Test
    public void recordsTheWholeObject() {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("email", "bob@example.com");

        AuditEvent event = new UpdateAuditEventImpl(new SimpleAuditedObject("users", "User", "1", "bob", properties));

        assertEquals("users", event.getCategory());
        assertEquals("update_User", event.getName());
        assertEquals("Update user 'bob' (id='1')", event.getDescription());
        assertEquals("{object_type=User, object_id=1, object_name=bob, object_properties={email=bob@example.com}}",
                event.getProperties().toString());
    }

    @Test
    public void recordsOnlyTheDifferencesBetweenTwoStates() {
        // Worked case: role changes from a to b, and name and nickname match (nickname is null on
        // both sides). Phone is only in the old map and email only in the new one. So 3 entries
        // are expected: role, phone with new_value null and email with old_value null, while name
        // and nickname are left out.
        Map<String, Object> oldProperties = new HashMap<String, Object>();
        oldProperties.put("role", "a");
        oldProperties.put("name", "bob");
        oldProperties.put("nickname", null);
        oldProperties.put("phone", "123");
        Map<String, Object> newProperties = new HashMap<String, Object>();
        newProperties.put("role", "b");
        newProperties.put("name", "bob");
        newProperties.put("nickname", null);
        newProperties.put("email", "bob@example.com");

        AuditEvent event = new UpdateAuditEventImpl(new SimpleAuditedObject("users", "User", "1", "bob", oldProperties),
                new SimpleAuditedObject("users", "User", "1", "bob", newProperties));

        assertFalse(event.getProperties().containsKey("object_properties"));
        // The modified entries are read by key rather than through toString because the HashMap
        // inputs give no fixed iteration order; each entry is itself a map that prints old_value
        // before new_value.
        Map<?, ?> modified = (Map<?, ?>) event.getProperties().get("object_modified_properties");
        assertEquals(3, modified.size());
        assertEquals("{old_value=a, new_value=b}", modified.get("role").toString());
        assertEquals("{old_value=123, new_value=null}", modified.get("phone").toString());
        assertEquals("{old_value=null, new_value=bob@example.com}", modified.get("email").toString());
    }
}
