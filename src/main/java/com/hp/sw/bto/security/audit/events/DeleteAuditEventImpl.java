/*
 * Records the deletion of an object, either from an AuditedObject or from a bare category, type
 * and id. Both constructors build the same name ("delete_" plus type) and description from type
 * and id only. Only the object-based constructor stores the name and audit properties.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

public class DeleteAuditEventImpl extends AbstractAumAuditEventImpl {
    private static final String EVENT_NAME_TEMPLATE = "delete_%s";
    /**
     * For example, type "Role" and id "5" give "Delete role with id='5'"; the object name never
     * appears in the description.
     */
    private static final String EVENT_DESCRIPTION_TEMPLATE = "Delete %s with id='%s'";

    public DeleteAuditEventImpl(AuditedObject object) {
        // Only type and id feed the name and description, so for the same type and id this matches
        // the string constructor; the extra detail lives only in the properties.
        super(object.getObjectCategory(), buildEventName(object.getObjectType()), buildEventDescription(object.getObjectType(), object.getObjectId()));
        initializeProperties(object);
    }

    public DeleteAuditEventImpl(String objectCategory, String objectType, String objectId) {
        super(objectCategory, buildEventName(objectType), buildEventDescription(objectType, objectId));
        initializeProperties(objectType, objectId);
    }

    private static String buildEventName(String objectType) {
        return String.format(EVENT_NAME_TEMPLATE, objectType);
    }

    private static String buildEventDescription(String objectType, String objectId) {
        return String.format(EVENT_DESCRIPTION_TEMPLATE, objectType.toLowerCase(), objectId);
    }

    private void initializeProperties(String objectType, String objectId) {
        setProperty("object_type", objectType);
        setProperty("object_id", objectId);
    }

    /**
     * Stores the same type and id as the string form, plus the name and the full audit property
     * map.
     */
    private void initializeProperties(AuditedObject object) {
        setProperty("object_type", object.getObjectType());
        setProperty("object_id", object.getObjectId());
        setProperty("object_name", object.getObjectName());
        setProperty("object_properties", object.getAuditProperties());
    }

}
