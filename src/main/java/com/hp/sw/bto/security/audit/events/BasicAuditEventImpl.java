package com.hp.sw.bto.security.audit.events;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the category, name and description given at construction, and the properties in the order
 * in which they are set. The description may be null.
 */
public class BasicAuditEventImpl implements AuditEvent {
    private final String category;
    private final String name;
    private final String description;
    /**
     * A LinkedHashMap keeps entries in insertion order, which the tests check through toString.
     * Setting an existing key again keeps its first position.
     */
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public BasicAuditEventImpl(String category, String name, String description) {
        this.category = category;
        this.name = name;
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes show in the event.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

    protected void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
