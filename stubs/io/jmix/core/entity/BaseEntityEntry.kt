// Stand-in for Jmix, which no registry here serves: only the members that the add-on calls.
package io.jmix.core.entity

import io.jmix.core.Entity
import io.jmix.core.EntityEntry
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport

abstract class BaseEntityEntry(protected val source: Entity) : EntityEntry {

    private val changeSupport = PropertyChangeSupport(source)

    override fun addPropertyChangeListener(listener: PropertyChangeListener) {
        changeSupport.addPropertyChangeListener(listener)
    }

    override fun firePropertyChanged(property: String, oldValue: Any?, newValue: Any?) {
        changeSupport.firePropertyChange(property, oldValue, newValue)
    }

    fun copy(entry: EntityEntry?) {
        (entry as? BaseEntityEntry)?.changeSupport?.propertyChangeListeners?.forEach(::addPropertyChangeListener)
    }
}

interface JmixEntityEntryEnhanced

interface JmixSettersEnhanced
