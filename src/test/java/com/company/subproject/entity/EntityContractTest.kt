/*
 * Checks Test's entity contract directly, without Spring or a database: setters must report
 * changes through the entity entry, equality, hash code and string form must follow the entry's
 * id, and Java serialization must keep id and name. Instances come from newTest, which assigns a
 * random UUID, so two of them never compare equal.
 */
package com.company.subproject.entity

import java.beans.PropertyChangeEvent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Test as JUnitTest

class EntityContractTest {

    /**
     * name defaults to null.
     */
    private fun newTest(name: String? = null) = Test().apply { setId(UUID.randomUUID()); setName(name) }

    @JUnitTest
    fun `setters fire changes to the entry's listeners, also after the entry is copied`() {
        val test = newTest("old")
        val events = mutableListOf<PropertyChangeEvent>()
        test.__getEntityEntry().addPropertyChangeListener { events.add(it) }
        test.setName("new")
        // Setting the same value again must not fire, so exactly one event, old to new, is
        // expected.
        test.setName("new")
        assertEquals(listOf(listOf("name", "old", "new")), events.map { listOf(it.propertyName, it.oldValue, it.newValue) })

        val entry = test.__getEntityEntry()
        // Copying replaces the entry object, yet the listener added earlier must still receive the
        // next change.
        test.__copyEntityEntry()
        assertNotSame(entry, test.__getEntityEntry())
        test.setName("copied")
        assertEquals("copied", events.last().newValue)
    }

    @JUnitTest
    fun `identity goes by the id that the entry reads and sets`() {
        val test = newTest()
        // This Test gets its id only through the entry's setEntityId, so getId matching shows the
        // entry writes the entity's own id.
        val same = Test().apply { __getEntityEntry().setEntityId(test.__getEntityEntry().getEntityId()) }
        assertEquals(test.getId(), same.getId())
        assertEquals(test, same)
        assertEquals(test.hashCode(), same.hashCode())
        assertNotEquals(test, newTest())
        // Expected form: fully qualified class name, a dash, then the id.
        assertEquals("com.company.subproject.entity.Test-${test.getId()}", test.toString())
    }

    @JUnitTest
    fun `a Test with listeners survives serialization with its id and name`() {
        val test = newTest("kept")
        // Attaching a listener before writing makes the round trip cover an entry that holds
        // listeners.
        test.__getEntityEntry().addPropertyChangeListener { }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(test) }.toByteArray()
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as Test
        assertEquals(listOf(test.getId(), "kept"), listOf(copy.getId(), copy.getName()))
        // The deserialized copy must still accept setter calls, which go through its entry.
        copy.setName("changed")
        assertEquals("changed", copy.getName())
    }
}
