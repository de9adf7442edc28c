/*
 * Boots the full ExampleHost context as a Spring Boot test and checks two things: that the
 * add-on's view-controller and action configurations and its property source are present without
 * the host declaring them, and that Test rows survive storing, renaming and removal. Each write
 * goes through inTransaction, which opens a fresh entity manager for each unit of work. Each read
 * goes through reloaded, which first empties the factory's shared cache so values come from the
 * database and not from instances held in memory.
 */
package com.company.example

import com.company.subproject.entity.Test
import io.jmix.flowui.sys.ActionsConfiguration
import io.jmix.flowui.sys.ViewControllersConfiguration
import jakarta.persistence.EntityManager
import jakarta.persistence.EntityManagerFactory
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.context.ConfigurableApplicationContext
import org.junit.jupiter.api.Test as JUnitTest

@SpringBootTest
class ExampleHostTest(@Autowired val context: ConfigurableApplicationContext, @Autowired val factory: EntityManagerFactory) {

    @JUnitTest
    fun `the host picks up the add-on's configuration by itself`() {
        val packages = listOf("com.company.subproject")
        // The beans are looked up by both name and type, and their basePackages must be exactly
        // the one add-on package, with nothing else in the list.
        assertEquals(packages, context.getBean("sub_SubViewControllers", ViewControllersConfiguration::class.java).basePackages)
        assertEquals(packages, context.getBean("sub_SubActions", ActionsConfiguration::class.java).basePackages)
        // A property source must be registered under the add-on's package name.
        assertTrue(context.environment.propertySources.contains("com.company.subproject"))
    }

    @JUnitTest
    fun `Test records are stored, renamed and removed`() {
        val kept = Test().apply { setId(UUID.randomUUID()); setName("kept") }
        val removed = Test().apply { setId(UUID.randomUUID()); setName("removed") }
        inTransaction { persist(kept); persist(removed) }
        // Each find runs on a newly created manager after the cache is evicted, so the two names
        // must have reached the database in this order.
        assertEquals(listOf("kept", "removed"), reloaded().run { listOf(kept, removed).map { find(Test::class.java, it.getId()).getName() } })

        // Inside one manager, find returns the managed instance, so setName is written at commit
        // without an explicit merge.
        inTransaction { find(Test::class.java, kept.getId()).setName("renamed"); remove(find(Test::class.java, removed.getId())) }
        reloaded().run {
            assertEquals("renamed", find(Test::class.java, kept.getId()).getName())
            // find gives null once the row is gone.
            assertNull(find(Test::class.java, removed.getId()))
        }
    }

    /**
     * work runs with the manager as its receiver, so persist, find and remove inside it act on
     * this manager and its transaction.
     */
    private fun inTransaction(work: EntityManager.() -> Unit) = factory.createEntityManager().run {
        transaction.begin()
        work()
        transaction.commit()
    }

    private fun reloaded(): EntityManager {
        // Without evicting the shared cache, find could return the state cached before commit and
        // hide what the database holds.
        factory.cache.evictAll()
        return factory.createEntityManager()
    }
}
