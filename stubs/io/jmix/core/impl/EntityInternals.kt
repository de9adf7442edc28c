// Stand-in for Jmix, which no registry here serves: only the members that the add-on calls.
package io.jmix.core.impl

import io.jmix.core.Entity
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object EntityInternals {

    fun fireListeners(entity: Entity, property: String, oldValue: Any?, newValue: Any?) {
        if (oldValue != newValue) {
            entity.__getEntityEntry().firePropertyChanged(property, oldValue, newValue)
        }
    }

    fun equals(entity: Entity, other: Any?): Boolean {
        if (entity === other) return true
        val id = entity.__getEntityEntry().getEntityId()
        return id != null && other is Entity && other.javaClass == entity.javaClass && id == other.__getEntityEntry().getEntityId()
    }

    fun hashCode(entity: Entity): Int {
        return entity.__getEntityEntry().getEntityId()?.hashCode() ?: System.identityHashCode(entity)
    }

    fun toString(entity: Entity): String {
        return "${entity.javaClass.name}-${entity.__getEntityEntry().getEntityId()}"
    }

    fun beforeWriteObject(entity: Entity, stream: ObjectOutputStream, idAttribute: String) {
        stream.writeObject(field(entity, idAttribute).get(entity))
    }

    fun beforeReadObject(entity: Entity, stream: ObjectInputStream, idAttribute: String) {
        field(entity, idAttribute).set(entity, stream.readObject())
    }

    private fun field(entity: Entity, name: String) = entity.javaClass.getDeclaredField(name).apply { isAccessible = true }
}
