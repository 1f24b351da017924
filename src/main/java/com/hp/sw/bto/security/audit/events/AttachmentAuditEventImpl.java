/*
 * Builds audit events that record one item being attached to or detached from one container. Each
 * constructor works out an event name and a description with static helpers, passes them with the
 * category to the superclass, and then stores flat properties through setProperty. The
 * object-based constructor also records the names of both objects. The string-based one records
 * only types and ids. The static createEvents methods fan out a collection into one event per
 * pairing of item and container.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class AttachmentAuditEventImpl extends AbstractAumAuditEventImpl {
    /**
     * getPreposition returns "to" for ATTACH and "from" for DETACH, and both the event name and
     * the description use it.
     */
    public enum AttachmentType {
        ATTACH,
        DETACH;

        public String getPreposition() {
            return this == ATTACH ? "to" : "from";
        }
    }

    /**
     * The fields are the lower-cased action, the item type, the preposition and the container
     * type; for example ATTACH with types "user" and "group" gives "attach_user_to_group".
     */
    private static final String EVENT_NAME_TEMPLATE = "%s_%s_%s_%s";
    /**
     * The "%sed" slot appends "ed" to the lower-cased action, giving "attached" or "detached",
     * e.g. "User with id='7' attached to group with id='3'".
     */
    private static final String EVENT_DESCRIPTION_TEMPLATE = "%s with id='%s' %sed %s %s with id='%s'";
    private static final String EVENT_DESCRIPTION_WITH_ID_TEMPLATE = "%s '%s' (id='%s') %sed %s %s '%s' (id='%s')";

    /**
     * Makes one event per container, all sharing the same item; an empty collection yields an
     * empty list, and a null collection throws NullPointerException in the loop.
     */
    public static Collection<AuditEvent> createEvents(AttachmentType attachmentType, String category, AuditedObject item, Collection<? extends AuditedObject> containers) {
        Collection<AuditEvent> events = new ArrayList<AuditEvent>();
        for (AuditedObject container : containers) {
            events.add(new AttachmentAuditEventImpl(attachmentType, category, item, container));
        }
        return events;
    }

    /**
     * String form of the per-container fan-out; each id in containers becomes one event with the
     * same item type, item id and container type.
     */
    public static Collection<AuditEvent> createEvents(AttachmentType attachmentType, String category, String itemType, String itemId, String containerType, Collection<String> containers) {
        Collection<AuditEvent> events = new ArrayList<AuditEvent>();
        for (String container : containers) {
            events.add(new AttachmentAuditEventImpl(attachmentType, category, itemType, itemId, containerType, container));
        }
        return events;
    }

    /**
     * Mirror of the first overload: one event per item, all against the same container.
     */
    public static Collection<AuditEvent> createEvents(AttachmentType attachmentType, String category, Collection<? extends AuditedObject> items, AuditedObject container) {
        Collection<AuditEvent> events = new ArrayList<AuditEvent>();
        for (AuditedObject item : items) {
            events.add(new AttachmentAuditEventImpl(attachmentType, category, item, container));
        }
        return events;
    }

    /**
     * The name and description are built in static helpers because the superclass constructor must
     * run before any instance method; the properties can only be set after it.
     */
    public AttachmentAuditEventImpl(AttachmentType attachmentType, String category, AuditedObject item, AuditedObject container) {
        super(category, buildEventName(attachmentType, item.getObjectType(), container.getObjectType()), buildEventDescription(attachmentType, item, container));
        initializeProperties(item, container);
    }

    public AttachmentAuditEventImpl(AttachmentType attachmentType, String category, String itemType, String itemId, String containerType, String containerId) {
        super(category, buildEventName(attachmentType, itemType, containerType), buildEventDescription(attachmentType, itemType, itemId, containerType, containerId));
        initializeProperties(itemType, itemId, containerType, containerId);
    }

    private static String buildEventName(AttachmentType attachmentType, String itemType, String containerType) {
        return String.format(EVENT_NAME_TEMPLATE, attachmentType.name().toLowerCase(), itemType, attachmentType.getPreposition(), containerType);
    }

    private static String buildEventDescription(AttachmentType attachmentType, String itemType, String itemId, String containerType, String containerId) {
        return String.format(
                EVENT_DESCRIPTION_TEMPLATE,
                StringUtils.capitalize(itemType),
                itemId,
                attachmentType.name().toLowerCase(),
                attachmentType.getPreposition().toLowerCase(),
                containerType,
                containerId);
    }

    private static String buildEventDescription(AttachmentType attachmentType, AuditedObject item, AuditedObject container) {
        return String.format(
                EVENT_DESCRIPTION_WITH_ID_TEMPLATE,
                StringUtils.capitalize(item.getObjectType()),
                item.getObjectName(),
                item.getObjectId(),
                attachmentType.name().toLowerCase(),
                attachmentType.getPreposition().toLowerCase(),
                container.getObjectType(),
                container.getObjectName(),
                container.getObjectId());
    }

    /**
     * The four type and id properties shared by both constructors.
     */
    private void initializeProperties(String itemType, String itemId, String containerType, String containerId) {
        setProperty("item_type", itemType);
        setProperty("item_id", itemId);
        setProperty("container_type", containerType);
        setProperty("container_id", containerId);
    }

    /**
     * Delegates to the string form first and then adds both names, so object-based events carry
     * six properties while string-based ones carry four.
     */
    private void initializeProperties(AuditedObject item, AuditedObject container) {
        initializeProperties(item.getObjectType(), item.getObjectId(), container.getObjectType(), container.getObjectId());
        setProperty("item_name", item.getObjectName());
        setProperty("container_name", container.getObjectName());
    }
}
