package document.scanner.scan.pdf.image.text.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition of the Analytics instance of the Android context. */
object AnalyticsDefinition : (Scope, ParametersHolder) -> FirebaseAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(scope.androidContext())
}
