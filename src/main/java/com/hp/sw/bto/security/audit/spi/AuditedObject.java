package com.hp.sw.bto.security.audit.spi;

import java.util.Map;

/**
 * Implemented by the callers' own domain objects so that the events can describe them.
 */
public interface AuditedObject {
    String getObjectCategory();

    String getObjectType();

    String getObjectId();

    String getObjectName();

    /**
     * Create, update and delete events record this map as object_properties.
     */
    Map<String, Object> getAuditProperties();
}
