/*
 * Runs the home screen: once the view state is restored it wires the global search box to the
 * shared view model, ties a logo animation to the scroll position, asks the view model to load and
 * attaches three widget controllers to their views. The fragment passes itself to each widget
 * constructor, and the widgets' callbacks come back through the navigate and open methods at the
 * bottom, which all forward to the AppNavigation taken from the parent activity. Search text flows
 * from the search view to HomeViewModel.getResult and the results go back into the same view.
 */
package pl.norririo.treespot.appGuide.home

import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.article.thumbnail.RecommendedArticlesPort
import pl.norririo.treespot.appGuide.home.shortcuts.ShortcutsPort
import pl.norririo.treespot.appGuide.home.widgets.widget1.WidgetPlaces
import pl.norririo.treespot.appGuide.home.widgets.widget2.WidgetTrips
import pl.norririo.treespot.appGuide.home.widgets.widget3.WidgetArticles
import pl.norririo.treespot.appGuide.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.appGuide.trip.recommended.RecommendedTripListPort
import pl.norririo.treespot.application_core.app.AppNavigation
import pl.norririo.treespot.application_core.app.AppNavigationProvider
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultTrip

internal class HomeFragment : Fragment(R.layout.fragment_home), RecommendedPlaceListPort, ShortcutsPort,
    RecommendedTripListPort, RecommendedArticlesPort {

    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    /**
     * A getter rather than a stored value, so the navigation is read from the provider each time a
     * callback fires, not once when the fragment is built.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    /**
     * sharedViewModel scopes the model to the activity, so this HomeViewModel and its widget
     * models outlive the fragment's view.
     */
    private val viewModel by sharedViewModel<HomeViewModel>()

    /**
     * All setup lives here, so each time the view is recreated the listener, the search wiring and
     * the widgets are attached again to the new views.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        setupSearch()
        requireView().findViewById<ScrollView>(R.id.home_scroll_view).viewTreeObserver.addOnScrollChangedListener(object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // The listener is registered on the view tree observer and can fire while the
                // fragment has no view; returning early avoids requireView throwing.
                if (view?.findViewById<ScrollView>(R.id.home_scroll_view) == null) {
                    return
                }


                // The logo animation follows the first 350 pixels of scroll: scrollY 175 gives
                // progress 0.5, and scrollY 700 gives 2.0, which calcPerc caps at 1.
                requireView().findViewById<MotionLayout>(R.id.logo).progress =
                    calcPerc(requireView().findViewById<ScrollView>(R.id.home_scroll_view).scrollY, 350)
            }

            private fun calcPerc(scrollY: Int, threshold: Int): Float {
                val perc = scrollY.toFloat() / threshold.toFloat()
                if (perc > 1) {
                    return 1f
                }

                return perc
            }
        })

        // Loading is started before the widgets begin listening to the same widget models.
        viewModel.load()
        WidgetPlaces(requireView().findViewById(R.id.places), viewModel.widget1Model, this).startListening(viewLifecycleOwner)
        WidgetTrips(requireView().findViewById(R.id.trips), viewModel.widget2Model, this).startListening(viewLifecycleOwner)
        WidgetArticles(requireView().findViewById(R.id.articles), viewModel.widget3Model, this).startListening(viewLifecycleOwner)
    }

    private fun setupSearch() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the next view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).getQueryFlow().collect { query ->

                val result = viewModel.getResult(query)
                // An empty query yields an empty list from getResult, so clearing the box submits
                // no results.
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).submitResults(result)
            }
        }

        // Only place and trip results lead anywhere; a place opens its detail, a trip opens the
        // trip list, and any other result type is ignored.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).onResultSelected = {
            when (it) {
                is SearchResultPlace -> {
                    navigation.openPlaceDetail(it.id)
                }
                is SearchResultTrip -> {
                    navigation.openTrips()
                }
            }
        }

        // Confirming a query only shows a toast with the query text.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).onQueryConfirmed = {
            toast("Query confirmed $it")
        }
    }

    /**
     * The overrides below serve the widgets and shortcuts, and each one only forwards to
     * navigation.
     */
    override fun navigateToPlaceDetail(placeId: ItemId) {
        navigation.openPlaceDetail(placeId)
    }

    override fun navigateToTripDetail(tripId: ItemId) {
        navigation.openTrips()
    }

    override fun startArticleDetail(itemId: ItemId) {
        navigation.openArticleDetail(itemId)
    }

    override fun openArticles() {
        navigation.openArticles()
    }

    override fun openPlaces() {
        navigation.openPlaces()
    }

    override fun openTrips() {
        navigation.openTrips()
    }

    override fun openTripDetail(tripId: ItemId) {
        navigation.openTrips()
    }

    override fun openSettings() {
        navigation.openSettings()
    }

    override fun showFavourites() {
        navigation.openFavourites()
    }

    override fun openMap() {
        navigation.openMap()
    }
}
