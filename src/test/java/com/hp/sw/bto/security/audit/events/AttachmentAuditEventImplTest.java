/*
 * Checks the attachment events that record an item joined to or removed from a container. The
 * events are built either from AuditedObject fixtures or from plain type and id strings. Each test
 * reads the event back only through the AuditEvent getters, so the expected strings pin the
 * category, the event name and the description wording. Because the properties come out of a
 * LinkedHashMap, they also pin the order in which the properties are set. The createEvents cases
 * check that one event comes out per element of the collection, in the collection's order.
 */
package com.hp.sw.bto.security.audit.events;

import com.hp.sw.bto.security.audit.events.AttachmentAuditEventImpl.AttachmentType;
import com.hp.sw.bto.security.audit.spi.AuditedObject;
import com.hp.sw.bto.security.audit.spi.SimpleAuditedObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AttachmentAuditEventImplTest {
    /**
     * Fixtures with empty property maps; the ids 1 to 4 are all distinct, so each expected
     * description shows which pair produced it.
     */
    private static final AuditedObject BOB = new SimpleAuditedObject("users", "user", "1", "bob", new HashMap<String, Object>());
    private static final AuditedObject CAROL = new SimpleAuditedObject("users", "user", "3", "carol", new HashMap<String, Object>());
    private static final AuditedObject ADMINS = new SimpleAuditedObject("users", "group", "2", "admins", new HashMap<String, Object>());
    private static final AuditedObject STAFF = new SimpleAuditedObject("users", "group", "4", "staff", new HashMap<String, Object>());

    @Test
    public void attachRecordsNamesFromAuditedObjects() {
        AuditEvent event = new AttachmentAuditEventImpl(AttachmentType.ATTACH, "users", BOB, ADMINS);

        assertEquals("users", event.getCategory());
        assertEquals("attach_user_to_group", event.getName());
        assertEquals("User 'bob' (id='1') attached to group 'admins' (id='2')", event.getDescription());
        // item_name and container_name come after the four type and id keys, so the names are set
        // after them; only the AuditedObject form adds them, as the DETACH test below shows.
        assertEquals("{item_type=user, item_id=1, container_type=group, container_id=2, item_name=bob, container_name=admins}",
                event.getProperties().toString());
    }

    @Test
    public void detachFromStringsUsesFromAndRecordsNoNames() {
        AuditEvent event = new AttachmentAuditEventImpl(AttachmentType.DETACH, "users", "user", "1", "group", "2");

        // DETACH switches the preposition in the name, giving detach_user_from_group where ATTACH
        // gives attach_user_to_group.
        assertEquals("detach_user_from_group", event.getName());
        assertEquals("User with id='1' detached from group with id='2'", event.getDescription());
        assertEquals("{item_type=user, item_id=1, container_type=group, container_id=2}", event.getProperties().toString());
    }

    @Test
    public void createEventsGivesOneEventPerContainerOrItemInOrder() {
        // The results are copied into ArrayLists so that get(1) can reach the second event, whose
        // description shows that the second container, item or id was used.
        List<AuditEvent> perContainer = new ArrayList<AuditEvent>(
                AttachmentAuditEventImpl.createEvents(AttachmentType.ATTACH, "users", BOB, Arrays.asList(ADMINS, STAFF)));
        List<AuditEvent> perItem = new ArrayList<AuditEvent>(
                AttachmentAuditEventImpl.createEvents(AttachmentType.ATTACH, "users", Arrays.asList(BOB, CAROL), ADMINS));
        List<AuditEvent> perContainerId = new ArrayList<AuditEvent>(
                AttachmentAuditEventImpl.createEvents(AttachmentType.DETACH, "users", "user", "1", "group", Arrays.asList("2", "4")));

        assertEquals(2, perContainer.size());
        assertEquals("User 'bob' (id='1') attached to group 'staff' (id='4')", perContainer.get(1).getDescription());
        assertEquals(2, perItem.size());
        assertEquals("User 'carol' (id='3') attached to group 'admins' (id='2')", perItem.get(1).getDescription());
        assertEquals(2, perContainerId.size());
        assertEquals("User with id='1' detached from group with id='4'", perContainerId.get(1).getDescription());
    }

    @Test
    public void createEventsOnAnEmptyCollectionGivesAnEmptyList() {
        // The explicitly typed empty list picks the overload that takes a collection of
        // AuditedObject containers.
        Collection<AuditEvent> events = AttachmentAuditEventImpl.createEvents(AttachmentType.ATTACH, "users", BOB, Collections.<AuditedObject>emptyList());

        assertTrue(events.isEmpty());
    }
}
