/*
 * Builds the home screen's row of shortcut tiles, each pairing a title string and a drawable with
 * a click action that calls into ShortcutsPort. Once the view exists, the tiles are wrapped in
 * ShortcutView instances and appended in list order to the shortcut_layout container. The port is
 * obtained through ParentFragmentDelegate and is read only when a tile is tapped.
 */
package pl.norririo.treespot.appGuide.home.shortcuts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuideUi.shortcut.Shortcut
import pl.norririo.treespot.appGuideUi.shortcut.ShortcutView
import pl.norririo.treespot.application_core.ProjectSettings
import pl.norririo.treespot.guideCommon.item.ItemId

class ShortcutsFragment : Fragment(R.layout.fragment_shortcuts) {

    /**
     * Because the delegated property is read only inside the click lambdas, the port is resolved
     * on each tap rather than while the tiles are being built.
     */
    private val shortcutsPort: ShortcutsPort by ParentFragmentDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order is the on-screen order, since the views are added to the LinearLayout one
        // after another; for example, the planner tile is fifth and opens favourites.
        listOf(
            Shortcut(
                title = R.string.about_melchior,
                photo = Photo.Resource(R.drawable.menu_about),
                onClick = { shortcutsPort.openArticles() }
            ),
            Shortcut(
                title = R.string.trail_melchior,
                photo = Photo.Resource(R.drawable.menu_trips),
                onClick = { shortcutsPort.openTripDetail(ItemId(ProjectSettings.MELCHIOR_TRAIL_ID)) }
            ),
            Shortcut(
                title = R.string.map,
                photo = Photo.Resource(R.drawable.menu_map),
                onClick = { shortcutsPort.openMap() }
            ),
            Shortcut(
                title = R.string.places,
                photo = Photo.Resource(R.drawable.menu_places),
                onClick = { shortcutsPort.openPlaces() }
            ),
            Shortcut(
                title = R.string.planner,
                photo = Photo.Resource(R.drawable.menu_planer),
                onClick = { shortcutsPort.showFavourites() }
            ),
            Shortcut(
                title = R.string.settings,
                photo = Photo.Resource(R.drawable.ic_settings),
                onClick = { shortcutsPort.openSettings() }
            )
        ).map {
            // requireContext is valid here because onViewCreated runs while the fragment is
            // attached.
            ShortcutView(requireContext(), it)
        }.forEach {
            // Each tile is appended to the container and nothing removes earlier children, so this
            // code adds all six tiles on every pass.
            requireView().findViewById<LinearLayout>(R.id.shortcut_layout).addView(it)
        }
    }
}
