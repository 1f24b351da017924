/*
 * Checks the property-change event, whose name is the property name followed by _changed. Its
 * description starts with that name capitalised, as in Password of user with id='7' changed. Old
 * and new values are recorded only when given. The form built from an AuditedObject adds the
 * object's name last but leaves its property map out.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.SimpleAuditedObject;

import java.util.HashMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PropertyChangeEventImplTest {
    @Test
    public void recordsTheChangeWithItsValues() {
        AuditEvent event = new PropertyChangeEventImpl("users", "user", "7", "password", "old", "new");

        assertEquals("users", event.getCategory());
        assertEquals("password_changed", event.getName());
        assertEquals("Password of user with id='7' changed", event.getDescription());
        assertEquals("{object_type=user, object_id=7, property_name=password, property_old_value=old, property_new_value=new}",
                event.getProperties().toString());
    }

    @Test
    public void recordsNoValuesWhenNoneAreGiven() {
        // The four-argument form gives no values, so neither property_old_value nor
        // property_new_value appears as a key.
        AuditEvent event = new PropertyChangeEventImpl("users", "user", "7", "password");

        assertEquals("{object_type=user, object_id=7, property_name=password}", event.getProperties().toString());
    }

    @Test
    public void fromTheObjectRecordsItsNameButNotItsProperties() {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        properties.put("email", "carol@example.com");

        // The category is passed separately from the object here.
        AuditEvent event = new PropertyChangeEventImpl("users", new SimpleAuditedObject("users", "user", "9", "carol", properties),
                "email", "carol@example.com", "c@example.com");

        assertEquals("{object_type=user, object_id=9, property_name=email, property_old_value=carol@example.com, "
                + "property_new_value=c@example.com, object_name=carol}", event.getProperties().toString());
    }
}
