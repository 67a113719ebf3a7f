/*
 * Builds the trip content view model, which needs only the shared CoroutinePermissions instance
 * and nothing resolved from the Koin scope.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import com.github.coneys.coroutinePermission.CoroutinePermissions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.trip.detail.content.TripContentViewModel

internal val tripContentViewModelDefinition: Scope.(DefinitionParameters) -> TripContentViewModel = {
    TripContentViewModel(CoroutinePermissions.instance)
}
