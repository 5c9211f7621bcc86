// Stand-in for koin-android's androidContext: koin-android is served only as an Android archive
// (AAR), which Maven cannot put on a class path. It registers the Context in the Koin application.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Makes [androidContext] injectable as Context, and as Application when it is one.
 */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    modules(
        module {
            single<Context> { androidContext }
            if (androidContext is Application) single<Application> { androidContext }
        }
    )
    return this
}
