// Stand-in for Jmix, which no registry here serves: only the members that the add-on calls.
package io.jmix.core.annotation

import kotlin.reflect.KClass

annotation class JmixModule(val dependsOn: Array<KClass<*>> = [])
