/*
 * Koin definition that builds the sensor-based follow-rotation controller from the Android
 * context, the shared CoroutinePermissions instance and the fast location request.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import com.github.coneys.coroutinePermission.CoroutinePermissions
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.library.mapButtonsLibrary.userLocation.SensorFollowRotationController
import pl.norririo.treespot.application_core.LocationRequests

/**
 * GuideModule registers this as a single, so every lookup of the controller in the app returns the
 * one instance built here.
 */
internal val followRotationControllerDefinition: Scope.(DefinitionParameters) -> SensorFollowRotationController =
    {
        SensorFollowRotationController(
            context = androidContext(),
            coroutinePermissions = CoroutinePermissions.instance,
            locationRequest = LocationRequests.fastLocationRequest
        )
    }
