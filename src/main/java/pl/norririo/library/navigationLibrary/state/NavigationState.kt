/*
 * Closed set of navigation states. Only Navigating carries data, the whole distance to the finish;
 * the others are singletons.
 */
package pl.norririo.library.navigationLibrary.state

import pl.norririo.library.units_library.distance.Meter

sealed class NavigationState {
    class Navigating(val wholeDistanceToFinish: Meter) : NavigationState()
    object OutOfRoute : NavigationState()
    object NoPermission : NavigationState()
    object NoLocation : NavigationState()
    object LocationDisabled : NavigationState()
    object Started : NavigationState()
}
