package com.hp.sw.bto.security.audit.events;

import java.util.Map;

/**
 * An audit event as its callers read it back to write their audit output.
 */
public interface AuditEvent {
    String getCategory();

    String getName();

    String getDescription();

    /**
     * The tests compare this map's toString, so the order of its entries matters.
     */
    Map<String, Object> getProperties();
}
