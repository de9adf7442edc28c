// Stand-in for Jmix, which no registry here serves: only the members that the add-on calls.
package io.jmix.core

import java.beans.PropertyChangeListener
import java.io.Serializable

interface Entity : Serializable {

    fun __getEntityEntry(): EntityEntry

    fun __copyEntityEntry()
}

interface EntityEntry : Serializable {

    fun getEntityId(): Any?

    fun setEntityId(id: Any?)

    fun addPropertyChangeListener(listener: PropertyChangeListener)

    fun firePropertyChanged(property: String, oldValue: Any?, newValue: Any?)
}
