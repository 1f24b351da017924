/*
 * Records an update of an audited object, taking the category, name ("update_" plus type) and
 * description from the new object only. The single-object constructor stores the new object's full
 * audit property map. The two-object constructor stores only a map of the properties whose values
 * differ, each paired with its old and new value.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UpdateAuditEventImpl extends AbstractAumAuditEventImpl {
    private static final String EVENT_NAME_TEMPLATE = "update_%s";
    private static final String EVENT_DESCRIPTION_TEMPLATE = "Update %s '%s' (id='%s')";

    public UpdateAuditEventImpl(AuditedObject newObject) {
        super(newObject.getObjectCategory(), buildEventName(newObject), buildEventDescription(newObject));
        initializeProperties(newObject);
    }

    /**
     * The old object contributes nothing but the property difference; type, id, name and category
     * all come from newObject.
     */
    public UpdateAuditEventImpl(AuditedObject oldObject, AuditedObject newObject) {
        super(newObject.getObjectCategory(), buildEventName(newObject), buildEventDescription(newObject));
        initializeProperties(oldObject, newObject);
    }

    private static String buildEventName(AuditedObject auditedObject) {
        return String.format(EVENT_NAME_TEMPLATE, auditedObject.getObjectType());
    }

    private static String buildEventDescription(AuditedObject auditedObject) {
        return String.format(EVENT_DESCRIPTION_TEMPLATE, auditedObject.getObjectType().toLowerCase(), auditedObject.getObjectName(), auditedObject.getObjectId());
    }

    private void initializeProperties(AuditedObject oldObject, AuditedObject newObject) {
        setProperty("object_type", newObject.getObjectType());
        setProperty("object_id", newObject.getObjectId());
        setProperty("object_name", newObject.getObjectName());
        // Each value is a PropertyValues whose toString prints both sides, so the stored map shows
        // what changed.
        setProperty("object_modified_properties", getModifiedProperties(oldObject, newObject));
    }

    private void initializeProperties(AuditedObject newObject) {
        setProperty("object_type", newObject.getObjectType());
        setProperty("object_id", newObject.getObjectId());
        setProperty("object_name", newObject.getObjectName());
        setProperty("object_properties", newObject.getAuditProperties());
    }

    /**
     * For example, old {a=1, b=2} and new {a=1, b=3, c=4} give {b: 2 to 3, c: null to 4}; a
     * entries are equal and are dropped.
     */
    private Map<String, PropertyValues> getModifiedProperties(AuditedObject oldObject, AuditedObject newObject) {
        Map<String, PropertyValues> result = new HashMap<String, PropertyValues>();

        Map<String, Object> oldProperties = oldObject.getAuditProperties();
        Map<String, Object> newProperties = newObject.getAuditProperties();

        // The keys of both maps are examined. A key missing from either map counts as a null value
        // on that side.
        Set<String> keys = new HashSet<String>(oldProperties.keySet());
        keys.addAll(newProperties.keySet());
        for (String key : keys) {
            Object oldValue = oldProperties.get(key);
            Object newValue = newProperties.get(key);
            // A key present on both sides with null values, or null on one side and absent on the
            // other, is not a change.
            if (oldValue == null && newValue == null) {
                continue;
            }

            // Equality is decided by the old value's equals; a non-null value on only one side
            // falls through and is recorded.
            if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
                continue;
            }

            result.put(key, new PropertyValues(oldValue, newValue));
        }

        return result;
    }

    /**
     * As a non-static inner class, each instance also holds a reference to the enclosing event.
     */
    private class PropertyValues {
        private Object oldValue;
        private Object newValue;

        public PropertyValues(Object oldValue, Object newValue) {
            this.oldValue = oldValue;
            this.newValue = newValue;
        }

        @Override
        public String toString() {
            // For example, old 2 and new 3 print as "{old_value=2, new_value=3}", and a missing
            // side prints as "null".
            return "{" + "old_value=" + oldValue + ", new_value=" + newValue + '}';
        }
    }
}
