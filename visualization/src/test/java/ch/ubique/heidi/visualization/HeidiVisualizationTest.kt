/*
 * Runs under Robolectric to get an Android Application, and checks that initialize places that
 * same instance in the Koin context as its Context, by identity and not just equality.
 */
package ch.ubique.heidi.visualization

import android.app.Application
import android.content.Context
import ch.ubique.heidi.visualization.di.HeidiVisualizationKoinContext
import kotlin.test.Test
import kotlin.test.assertSame
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeidiVisualizationTest {
    @Test
    fun initializeHoldsTheContext() {
        val application: Application = RuntimeEnvironment.getApplication()

        HeidiVisualization(application).initialize()

        assertSame(application, HeidiVisualizationKoinContext.koin.get<Context>())
    }
}
