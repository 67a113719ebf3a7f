/*
 * Builds the trip detail view model from its trip detail and favourites repositories, resolved by
 * type, plus the shared CoroutinePermissions instance.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import com.github.coneys.coroutinePermission.CoroutinePermissions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.trip.detail.TripDetailFeatureViewModel

internal val tripDetailFeatureViewModelDefinition: Scope.(DefinitionParameters) -> TripDetailFeatureViewModel = {
    TripDetailFeatureViewModel(
        tripDetailRepository = get(),
        coroutinePermissions = CoroutinePermissions.instance,
        favouritesRepository = get()
    )
}
