/*
 * JPA entity sub_Test, mapped to SUB_TEST, with a UUID id and a name. The public getters and
 * setters route through the _persistence_ accessors, which first check the fetch group and notify
 * the EclipseLink change listener. The setters then fire Jmix listeners with the old and new
 * values. The class also holds per-instance EclipseLink state (primary key, cache key, session,
 * fetch group, listener) exposed through its interface methods, plus a lazily built Jmix entity
 * entry. Equality, hashing, text form and serialization are delegated to EntityInternals.
 */
package com.company.subproject.entity

import io.jmix.core.EntityEntry
import io.jmix.core.entity.BaseEntityEntry
import io.jmix.core.entity.JmixEntityEntryEnhanced
import io.jmix.core.entity.JmixSettersEnhanced
import io.jmix.core.entity.annotation.JmixGeneratedValue
import io.jmix.core.impl.EntityInternals
import io.jmix.core.metamodel.annotation.InstanceName
import io.jmix.core.metamodel.annotation.JmixEntity
import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.Id
import jakarta.persistence.Table
import jakarta.persistence.Transient
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker
import org.eclipse.persistence.internal.descriptors.PersistenceEntity
import org.eclipse.persistence.internal.descriptors.PersistenceObject
import org.eclipse.persistence.internal.identitymaps.CacheKey
import org.eclipse.persistence.internal.jpa.EntityManagerImpl
import org.eclipse.persistence.internal.weaving.PersistenceWeaved
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups
import org.eclipse.persistence.queries.FetchGroup
import org.eclipse.persistence.queries.FetchGroupTracker
import org.eclipse.persistence.sessions.Session

@JmixEntity
@Table(name = "SUB_TEST")
@Entity(name = "sub_Test")
open class Test : Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, io.jmix.core.Entity, JmixEntityEntryEnhanced, JmixSettersEnhanced {

    /**
     * Only the _persistence_ methods touch this field directly; outside code goes through
     * getId/setId so that fetch checks and listeners run.
     */
    @JmixGeneratedValue
    @Column(name = "ID", nullable = false)
    @Id
    private var id: UUID? = null

    @InstanceName
    @Column(name = "NAME")
    private var name: String? = null

    fun getId(): UUID? = _persistence_get_id()

    /**
     * The old value is read through the getter before writing, so listeners get both values; for
     * example, changing a null id to u calls fireListeners(this, "id", null, u).
     */
    fun setId(value: UUID?) {
        val oldId: UUID? = this.getId()
        _persistence_set_id(value)

        EntityInternals.fireListeners(this, "id", oldId, this.getId())
    }

    fun getName(): String? = _persistence_get_name()

    fun setName(value: String?) {
        val oldName: String? = this.getName()
        _persistence_set_name(value)

        EntityInternals.fireListeners(this, "name", oldName, this.getName())
    }

    /**
     * This is EclipseLink's own cached key, separate from the id field; _persistence_post_clone
     * clears it.
     */
    @kotlin.jvm.Transient
    protected var _persistence_primaryKey: Any? = null

    @kotlin.jvm.Transient
    protected var _persistence_cacheKey: CacheKey? = null

    @kotlin.jvm.Transient
    protected var _persistence_listener: PropertyChangeListener? = null

    /**
     * A null fetch group means every attribute counts as loaded; see
     * _persistence_isAttributeFetched.
     */
    @Transient
    protected var _persistence_fetchGroup: FetchGroup? = null

    @kotlin.jvm.Transient
    protected var _persistence_shouldRefreshFetchGroup: Boolean = false

    @kotlin.jvm.Transient
    protected var _persistence_session: Session? = null

    /**
     * Created on first use by __getEntityEntry and replaced by __copyEntityEntry.
     */
    @Transient
    private var _jmixEntityEntry: EntityEntry? = null

    /**
     * Clears the listener, fetch group, session and primary key on this instance and returns it,
     * so a clone does not keep those references from its source.
     */
    public fun _persistence_post_clone(): Any? {
        _persistence_listener = null
        _persistence_fetchGroup = null
        _persistence_session = null
        _persistence_primaryKey = null

        return this
    }

    /**
     * Object.clone copies every field by reference, including _jmixEntityEntry; Cloneable is what
     * allows the call.
     */
    public override fun _persistence_shallow_clone(): Any {
        return super.clone()
    }

    public override fun _persistence_getId(): Any? {
        return _persistence_primaryKey
    }

    public override fun _persistence_setId(id: Any?) {
        _persistence_primaryKey = id
    }

    public override fun _persistence_getCacheKey(): CacheKey? {
        return _persistence_cacheKey
    }

    public override fun _persistence_setCacheKey(cacheKey: CacheKey?) {
        _persistence_cacheKey = cacheKey
    }

    /**
     * Ignores its argument and returns a fresh Test whose fields are all null.
     */
    public override fun _persistence_new(property: PersistenceObject?): Any? {
        return Test()
    }

    /**
     * Reads the backing fields directly, with no fetch check and no change notification; any other
     * attribute name yields null.
     */
    public override fun _persistence_get(attribute: String?): Any? {
        if (attribute === "name") {
            return name
        } else if (attribute === "id") {
            return id
        }
        return null
    }

    /**
     * Writes the backing fields directly without notifying listeners; a value of the wrong type
     * throws ClassCastException, and other attribute names are ignored.
     */
    public override fun _persistence_set(attribute: String?, value: Any?) {
        if (attribute === "name") {
            name = value as String?
        } else if (attribute === "id") {
            id = value as UUID?
        }
    }

    /**
     * The fetch check comes first, so an unloaded name is handed to EntityManagerImpl before the
     * field is read.
     */
    protected fun _persistence_get_name(): String? {
        _persistence_checkFetched("name")
        return name
    }

    /**
     * The change is reported while this.name still holds the old value; assigning first would make
     * the event report the new value as the old one.
     */
    protected fun _persistence_set_name(name: String?) {
        _persistence_checkFetchedForSet("name")
        _persistence_propertyChange("name", this.name, name)
        this.name = name
    }

    protected fun _persistence_get_id(): UUID? {
        _persistence_checkFetched("id")
        return id
    }

    protected fun _persistence_set_id(id: UUID?) {
        _persistence_checkFetchedForSet("id")
        _persistence_propertyChange("id", this.id, id)
        this.id = id
    }

    public override fun _persistence_getPropertyChangeListener(): PropertyChangeListener? {
        return _persistence_listener
    }

    public override fun _persistence_setPropertyChangeListener(listener: PropertyChangeListener?) {
        _persistence_listener = listener
    }

    /**
     * Compares by reference, so assigning the same String instance sends no event, while an equal
     * but distinct String does.
     */
    public fun _persistence_propertyChange(fieldName: String?, oldValue: Any?, newValue: Any?) {
        if (_persistence_listener != null && oldValue !== newValue) {
            _persistence_listener!!.propertyChange(PropertyChangeEvent(this, fieldName, oldValue, newValue))
        }
    }

    public override fun _persistence_getSession(): Session? {
        return _persistence_session
    }

    public override fun _persistence_setSession(session: Session?) {
        _persistence_session = session
    }

    public override fun _persistence_getFetchGroup(): FetchGroup? {
        return _persistence_fetchGroup
    }

    public override fun _persistence_setFetchGroup(fetchGroup: FetchGroup?) {
        _persistence_fetchGroup = fetchGroup
    }

    public override fun _persistence_shouldRefreshFetchGroup(): Boolean {
        return _persistence_shouldRefreshFetchGroup
    }

    public override fun _persistence_setShouldRefreshFetchGroup(shouldRefreshFetchGroup: Boolean) {
        _persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup
    }

    public override fun _persistence_resetFetchGroup() {
    }

    /**
     * For example, with a fetch group containing only "id", asking about "name" returns false, so
     * _persistence_checkFetched passes "name" to processUnfetchedAttribute.
     */
    public override fun _persistence_isAttributeFetched(attribute: String?): Boolean {
        return _persistence_fetchGroup == null || _persistence_fetchGroup!!.containsAttributeInternal(attribute)
    }

    public fun _persistence_checkFetched(attribute: String?) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute)
        }
    }

    /**
     * Same check as _persistence_checkFetched, but delegates to the setter-side handler.
     */
    public fun _persistence_checkFetchedForSet(attribute: String?) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute)
        }
    }

    /**
     * Lazily creates the entry once and returns that same instance on every later call.
     */
    public override fun __getEntityEntry(): EntityEntry {
        if (_jmixEntityEntry == null) {
            val entityEntry: EntityEntry = JmixEntityEntry(this)

            _jmixEntityEntry = entityEntry
            return entityEntry
        } else {
            return _jmixEntityEntry!!
        }
    }

    /**
     * Builds a new entry that copies the current entry's state, then swaps it in, so this instance
     * no longer shares an entry object (for example, the one copied by a shallow clone).
     */
    public override fun __copyEntityEntry() {
        val entityEntry = JmixEntityEntry(this)

        entityEntry.copy(_jmixEntityEntry)
        _jmixEntityEntry = entityEntry
    }

    @Throws(java.io.IOException::class)
    private fun writeObject(stream: ObjectOutputStream) {
        // The EntityInternals hook runs before the default field serialization and is given the id
        // attribute name.
        EntityInternals.beforeWriteObject(this, stream, "id")

        stream.defaultWriteObject()
    }

    @Throws(java.io.IOException::class, java.lang.ClassNotFoundException::class)
    private fun readObject(stream: ObjectInputStream) {
        // The matching hook runs before the default field deserialization.
        EntityInternals.beforeReadObject(this, stream, "id")

        stream.defaultReadObject()
    }

    /**
     * equals, hashCode and toString all go through EntityInternals so the three stay consistent
     * with each other.
     */
    public override fun equals(other: Any?): Boolean {
        return EntityInternals.equals(this, other)
    }

    public override fun hashCode(): Int {
        return EntityInternals.hashCode(this)
    }

    public override fun toString(): String {
        return EntityInternals.toString(this)
    }

    /**
     * Maps the entry's id access to getId/setId, so reading or changing the id through the entry
     * still runs fetch checks and fires listeners.
     */
    class JmixEntityEntry(source: Test) : BaseEntityEntry(source) {

        public override fun getEntityId(): Any? {
            return (source as Test).getId()
        }

        public override fun setEntityId(id: Any?) {
            (source as Test).setId(id as UUID?)
        }
    }

    companion object {
        private val serialVersionUID: Long = -8703181622609469964L
    }
}
