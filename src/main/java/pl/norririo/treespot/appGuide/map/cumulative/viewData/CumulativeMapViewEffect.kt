/*
 * One-off map actions posted as events. The only action is a camera move.
 */
package pl.norririo.treespot.appGuide.map.cumulative.viewData

import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate

sealed class CumulativeMapViewEffect {
    class MoveToPosition(val cameraPositionUpdate: CameraPositionUpdate) : CumulativeMapViewEffect()
}
