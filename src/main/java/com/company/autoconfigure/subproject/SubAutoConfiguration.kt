/*
 * Auto-configuration entry point that brings SubConfiguration into a Spring Boot application
 * through @Import.
 */
package com.company.autoconfigure.subproject

import com.company.subproject.SubConfiguration
import org.springframework.boot.autoconfigure.AutoConfiguration
import org.springframework.context.annotation.Import

@AutoConfiguration
@Import(value = [SubConfiguration::class])
class SubAutoConfiguration
