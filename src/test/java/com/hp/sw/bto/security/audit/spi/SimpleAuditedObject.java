/*
 * Plain AuditedObject that returns the five values given to its constructor. The property map is
 * kept by reference, not copied, so later changes the caller makes to it show up in events built
 * afterwards.
 */
package com.hp.sw.bto.security.audit.spi;

import java.util.Map;

/**
 * The small caller's domain object that the tests and the example share.
 */
public class SimpleAuditedObject implements AuditedObject {
    private final String category;
    private final String type;
    private final String id;
    private final String name;
    private final Map<String, Object> properties;

    public SimpleAuditedObject(String category, String type, String id, String name, Map<String, Object> properties) {
        this.category = category;
        this.type = type;
        this.id = id;
        this.name = name;
        this.properties = properties;
    }

    public String getObjectCategory() {
        return category;
    }

    public String getObjectType() {
        return type;
    }

    public String getObjectId() {
        return id;
    }

    public String getObjectName() {
        return name;
    }

    public Map<String, Object> getAuditProperties() {
        return properties;
    }
}
