package pl.norririo.treespot.treespotCommon.location

import com.github.coneys.coroutineLocation.provider.getLastCachedLocation
import com.github.coneys.coroutineLocation.provider.observeLocation
import com.github.coneys.coroutineLocation.state.LocationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pl.norririo.treespot.application_core.LocationRequests

object LocationCacheLoader {

    /**
     * With the permission and location on but no cached fix, asks for one fix, which then stays cached.
     */
    fun loadIfNotCached() {
        if (getLastCachedLocation() == LocationState.NoLocation) {
            GlobalScope.launch(Dispatchers.Main) { observeLocation(LocationRequests.fastLocationRequest).first() }
        }
    }
}
