/*
 * Builds the user location view model from the shared permission helper, a rotation controller and
 * the fast location request.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import com.github.coneys.coroutinePermission.CoroutinePermissions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.treespot.application_core.LocationRequests

internal val userLocationViewModelDefinition: Scope.(DefinitionParameters) -> UserLocationViewModel = {
    UserLocationViewModel(
        permissions = CoroutinePermissions.instance,
        followRotationController = get(),
        locationRequest = LocationRequests.fastLocationRequest
    )
}
