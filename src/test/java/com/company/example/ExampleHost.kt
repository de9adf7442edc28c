// The example host: stands in for the Jmix application that loads the add-on.
package com.company.example

import com.company.subproject.entity.Test
import io.jmix.core.impl.scanning.AnnotationScanMetadataReaderFactory
import jakarta.persistence.EntityManagerFactory
import java.util.UUID
import javax.sql.DataSource
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.context.annotation.Bean
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean
import org.springframework.orm.jpa.vendor.EclipseLinkJpaVendorAdapter

/**
 * Component scanning starts from com.company.example, so beans from the add-on's package must
 * reach the context by other means.
 */
@SpringBootApplication
class ExampleHost {

    /**
     * ViewControllersConfiguration and ActionsConfiguration take this factory in their
     * constructors, so the context needs one to build them.
     */
    @Bean
    fun metadataReaderFactory() = AnnotationScanMetadataReaderFactory()

    @Bean
    fun entityManagerFactory(dataSource: DataSource) = LocalContainerEntityManagerFactoryBean().apply {
        setDataSource(dataSource)
        jpaVendorAdapter = EclipseLinkJpaVendorAdapter()
        // Only this package is scanned for entities, which is where Test lives.
        setPackagesToScan("com.company.subproject.entity")
        // Static weaving tells EclipseLink that the entity classes were woven at build time, so it
        // does not weave them at runtime.
        jpaPropertyMap["eclipselink.weaving"] = "static"
    }
}

fun main(args: Array<String>) {
    // use closes the context when the block ends.
    runApplication<ExampleHost>(*args).use { context ->
        val factory = context.getBean(EntityManagerFactory::class.java)
        factory.createEntityManager().run {
            transaction.begin()
            // Each argument becomes one Test with a random id, and all are committed together;
            // with no arguments, nothing is stored and the query lists only rows already present.
            args.forEach { name -> persist(Test().apply { setId(UUID.randomUUID()); setName(name) }) }
            transaction.commit()
        }
        // sub_Test is the entity name the query must use, and a second manager reads the rows
        // back.
        factory.createEntityManager().createQuery("select t from sub_Test t", Test::class.java).resultList
            .forEach { println("${it.getName()}: $it") }
    }
}
