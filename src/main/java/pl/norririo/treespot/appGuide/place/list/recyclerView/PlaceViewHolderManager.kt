/*
 * Place rows reuse the shared item row manager by delegation, and each row's text is the place
 * address.
 */
package pl.norririo.treespot.appGuide.place.list.recyclerView

import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.appGuide.item.itemRowManager
import pl.norririo.treespot.guideCommon.place.Place

class PlaceViewHolderManager : ViewHolderManager<Place> by itemRowManager({ text = it.address })
