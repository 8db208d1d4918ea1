package u6

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's KoinComponent, with the names its implementers use for Koin's calls. */
@OptIn(KoinInternalApi::class)
interface a_2 : KoinComponent {
    fun o(): Koin = getKoin()
    fun <T : Any> Koin.i(key: String, defaultValue: T): T = getProperty(key, defaultValue)
    fun Koin.l(): ScopeRegistry = scopeRegistry
    fun ScopeRegistry.d(): Scope = rootScope
    fun <T> Scope.e(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        get(clazz, qualifier, parameters)
}
