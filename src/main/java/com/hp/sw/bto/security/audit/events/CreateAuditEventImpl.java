/*
 * Records the creation of an audited object. The category comes from the object itself, the name
 * is "create_" plus its type, and the description names the object by lower-cased type, name and
 * id. The object's full audit property map is stored as a single property.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

public class CreateAuditEventImpl extends AbstractAumAuditEventImpl {
    private static final String EVENT_NAME_TEMPLATE = "create_%s";
    /**
     * For example, type "Role", name "admin" and id "5" give "Create role 'admin' (id='5')".
     */
    private static final String EVENT_DESCRIPTION_TEMPLATE = "Create %s '%s' (id='%s')";

    public CreateAuditEventImpl(AuditedObject object) {
        super(object.getObjectCategory(), buildEventName(object), buildEventDescription(object));
        initializeProperties(object);
    }

    private static String buildEventName(AuditedObject object) {
        return String.format(EVENT_NAME_TEMPLATE, object.getObjectType());
    }

    private static String buildEventDescription(AuditedObject object) {
        return String.format(
                EVENT_DESCRIPTION_TEMPLATE,
                object.getObjectType().toLowerCase(),
                object.getObjectName(),
                object.getObjectId());
    }

    private void initializeProperties(AuditedObject object) {
        setProperty("object_type", object.getObjectType());
        setProperty("object_id", object.getObjectId());
        setProperty("object_name", object.getObjectName());
        // The whole property map goes in as one value, whereas an update event with both versions
        // stores only the properties that differ.
        setProperty("object_properties", object.getAuditProperties());
    }
}
