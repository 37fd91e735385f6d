/*
 * Registers the coroutine dispatchers under the DispatcherQualifier qualifier and the shared
 * UtiqJson instance as the Json singleton of a dependency module.
 */
package com.syneno.core.di

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.qualifier
import unnamed.DependencyModule

val coreCommonModule: DependencyModule = {
    single(qualifier<DispatcherQualifier>()) { IoDispatcher }
    single(qualifier<DispatcherQualifier>()) { DefaultDispatcher }
    single(qualifier<DispatcherQualifier>()) { Dispatchers.Main }
    single<Json> { UtiqJson.json }
}
