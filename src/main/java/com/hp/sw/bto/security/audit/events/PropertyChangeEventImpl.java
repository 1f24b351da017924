/*
 * Records a change to one named property of an object, with the name "<property>_changed" and a
 * description built from the property, type and id. The constructors chain: the AuditedObject form
 * calls the six-argument form, which calls the four-argument form. Each step adds properties on
 * top of the three set by the innermost one. The property keys are protected constants, visible to
 * subclasses.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

import org.apache.commons.lang.StringUtils;

public class PropertyChangeEventImpl extends AbstractAumAuditEventImpl {
    protected static final String OBJECT_TYPE_PROPERTY = "object_type";
    protected static final String OBJECT_ID_PROPERTY = "object_id";
    protected static final String OBJECT_NAME_PROPERTY = "object_name";
    protected static final String PROPERTY_NAME_PROPERTY = "property_name";
    protected static final String PROPERTY_OLD_VALUE_PROPERTY = "property_old_value";
    protected static final String PROPERTY_NEW_VALUE_PROPERTY = "property_new_value";

    /**
     * For example, property "password", type "User" and id "12" give the name "password_changed"
     * and the description "Password of User with id='12' changed". The type keeps its case here,
     * unlike create and delete.
     */
    private static final String EVENT_NAME_TEMPLATE = "%s_changed";
    private static final String EVENT_DESCRIPTION_TEMPLATE = "%s of %s with id='%s' changed";

    public PropertyChangeEventImpl(String category, String objectType, String objectId, String propertyName, String propertyOldValue, String propertyNewValue) {
        // The four-argument constructor runs first, setting the category, name, description and
        // the type, id and property-name properties; the old and new values are then added.
        this(category, objectType, objectId, propertyName);
        setProperty(PROPERTY_OLD_VALUE_PROPERTY, propertyOldValue);
        setProperty(PROPERTY_NEW_VALUE_PROPERTY, propertyNewValue);
    }

    public PropertyChangeEventImpl(String category, String objectType, String objectId, String propertyName) {
        super(category, buildEventName(propertyName), buildEventDescription(objectType, objectId, propertyName));
        setProperty(OBJECT_TYPE_PROPERTY, objectType);
        setProperty(OBJECT_ID_PROPERTY, objectId);
        setProperty(PROPERTY_NAME_PROPERTY, propertyName);
    }

    /**
     * The type, id and name are taken from the object. Its audit properties are not recorded.
     */
    public PropertyChangeEventImpl(String category, AuditedObject auditedObject, String propertyName, String propertyOldValue, String propertyNewValue) {
        this(category, auditedObject.getObjectType(), auditedObject.getObjectId(), propertyName, propertyOldValue, propertyNewValue);
        setProperty(OBJECT_NAME_PROPERTY, auditedObject.getObjectName());
    }

    /**
     * The property name is used exactly as given, so callers control the case of the event name.
     */
    private static String buildEventName(String propertyName) {
        return String.format(EVENT_NAME_TEMPLATE, propertyName);
    }

    private static String buildEventDescription(String objectType, String objectId, String propertyName) {
        return String.format(EVENT_DESCRIPTION_TEMPLATE, StringUtils.capitalize(propertyName), objectType, objectId);
    }
}
