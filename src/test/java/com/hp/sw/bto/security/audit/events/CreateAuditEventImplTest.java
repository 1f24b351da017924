/*
 * Checks that a create event built from an AuditedObject takes its category from the object and
 * names itself create_ plus the type as given (create_Role). Its description lowers the type
 * (Create role 'admin' (id='5')), and the object's own properties are nested under
 * object_properties.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.SimpleAuditedObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreateAuditEventImplTest {
    @Test
    public void recordsTheObjectAndItsProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("permissions", "all");

        AuditEvent event = new CreateAuditEventImpl(new SimpleAuditedObject("roles", "Role", "5", "admin", properties));

        assertEquals("roles", event.getCategory());
        assertEquals("create_Role", event.getName());
        assertEquals("Create role 'admin' (id='5')", event.getDescription());
        assertEquals("{object_type=Role, object_id=5, object_name=admin, object_properties={permissions=all}}",
                event.getProperties().toString());
    }
}
