/*
 * Spring configuration for a Jmix module that depends on the EclipseLink and Flow UI modules. It
 * scans its own package for components and configuration properties, and adds module.properties to
 * the environment. It also registers two beans that limit view controller and action discovery to
 * com.company.subproject.
 */
package com.company.subproject

import io.jmix.core.annotation.JmixModule
import io.jmix.core.impl.scanning.AnnotationScanMetadataReaderFactory
import io.jmix.eclipselink.EclipselinkConfiguration
import io.jmix.flowui.FlowuiConfiguration
import io.jmix.flowui.sys.ActionsConfiguration
import io.jmix.flowui.sys.ViewControllersConfiguration
import org.jetbrains.annotations.NotNull
import org.springframework.boot.context.properties.ConfigurationPropertiesScan
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.PropertySource

@ConfigurationPropertiesScan
@Configuration
@ComponentScan
@JmixModule(dependsOn = [EclipselinkConfiguration::class, FlowuiConfiguration::class])
@PropertySource("classpath:/com/company/subproject/module.properties", name = "com.company.subproject")
class SubConfiguration {

    @NotNull
    @Bean("sub_SubViewControllers")
    fun screens(@NotNull applicationContext: ApplicationContext, @NotNull metadataReaderFactory: AnnotationScanMetadataReaderFactory): ViewControllersConfiguration {
        // basePackages is set inside apply, after construction, so view controller discovery
        // covers only classes under com.company.subproject.
        return ViewControllersConfiguration(applicationContext, metadataReaderFactory).apply { basePackages = listOf("com.company.subproject") }
    }

    @NotNull
    @Bean("sub_SubActions")
    fun actions(@NotNull applicationContext: ApplicationContext, @NotNull metadataReaderFactory: AnnotationScanMetadataReaderFactory): ActionsConfiguration {
        // Same pattern as screens, applied to action classes.
        return ActionsConfiguration(applicationContext, metadataReaderFactory).apply { basePackages = listOf("com.company.subproject") }
    }
}
