package com.hp.sw.bto.security.audit.events;

/**
 * Common superclass of the events about audited objects and their access.
 */
public abstract class AbstractAumAuditEventImpl extends BasicAuditEventImpl {
    /**
     * Passes the three values through unchanged; each subclass decides how they are built.
     */
    public AbstractAumAuditEventImpl(String category, String name, String description) {
        super(category, name, description);
    }
}
