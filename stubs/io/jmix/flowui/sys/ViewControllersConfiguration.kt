// Stand-in for Jmix, which no registry here serves: only the members that the add-on calls.
package io.jmix.flowui.sys

import io.jmix.core.impl.scanning.AnnotationScanMetadataReaderFactory
import org.springframework.context.ApplicationContext

class ViewControllersConfiguration(applicationContext: ApplicationContext, metadataReaderFactory: AnnotationScanMetadataReaderFactory) {
    var basePackages: List<String> = emptyList()
}

class ActionsConfiguration(applicationContext: ApplicationContext, metadataReaderFactory: AnnotationScanMetadataReaderFactory) {
    var basePackages: List<String> = emptyList()
}
