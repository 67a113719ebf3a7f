/*
 * Shows one place's detail screen: the item id comes from the fragment arguments, the view model
 * loads the place, and each non-null state it publishes is drawn as name, description, photo
 * pager, info rows, distance and a list of child places. Taps on the info rows open email, the
 * dialer, a browser or external navigation directly. Map taps go through the view model, which
 * sends back an OpenCumulativeMap effect that this fragment turns into a navigation action. Child
 * places are read straight from the item repository, not through the view model.
 */
package pl.norririo.treespot.appGuide.place.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.coneys.coroutineLocation.provider.getLastCachedLocation
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.guide.converters.ItemConverter
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.info_pager_library.VerticalInfoPager
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.units_library.distance.Meter
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.appGuide.favourites.widget.FavouritesStateListener
import pl.norririo.treespot.appGuide.favourites.widget.FavouritesWidget
import pl.norririo.treespot.appGuide.place.detail.viewData.PlaceDetailViewEffect
import pl.norririo.treespot.appGuide.place.detail.viewData.PlaceDetailViewState
import pl.norririo.treespot.appGuide.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.appGuideUi.info.ItemDetailInfo
import pl.norririo.treespot.appGuideUi.toolbar.CollapsingListToolbar
import pl.norririo.treespot.application_core.app.AppNavigationProvider
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLng
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLngAlt
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.putCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * Open so a subclass can override viewModel, which is the only open member.
 */
open class PlaceDetailFragment : Fragment(R.layout.fragment_place_detail) {

    /**
     * Built lazily on first use in onViewCreated, once a context is attached; it produces the info
     * items shown in the vertical info pager.
     */
    private val detailInfo: ItemDetailInfo by lazy { ItemDetailInfo(requireContext()) }

    /**
     * Set in onViewCreated after the info click listeners are registered; those listeners read it
     * only when tapped, so the view must exist before any tap can happen.
     */
    private lateinit var itemId: ItemId

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    /**
     * Scoped to the feature_place_detail navigation graph, so the instance outlives this fragment
     * while that graph stays on the back stack.
     */
    internal open val viewModel: PlaceDetailViewModel by navGraphViewModel(R.id.feature_place_detail)

    /**
     * Each call to findViewById looks the toolbar up again, so this must run after the view is
     * inflated.
     */
    private fun prepareToolbar() {
        requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).setMenu(R.menu.menu_basic)
        requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).setTextTitleColorRes(R.color.white)
        requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).setOnNavigationClick {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).menu.findItem(R.id.menu_drawer)
            .setOnMenuItemClickListener {
                (requireActivity() as? DrawerMenuView)?.openMenu()
                // The tap counts as handled even when the activity is not a DrawerMenuView and no
                // drawer opens.
                true
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlaceDetailInfo()
        // Missing arguments, or an id that getItemId cannot read, end in a NullPointerException
        // rather than an empty screen.
        itemId = arguments?.let { getItemId(it) } ?: throw NullPointerException()
        setupViewModel(itemId)
        prepareFavourites(itemId)
        prepareToolbar()
        prepareStatusBar(requireActivity(), context!!)
    }

    private fun setupViewModel(itemId: ItemId) {
        // Runs on every view creation, including a return from the back stack, so the place is
        // requested again each time.
        viewModel.loadPlace(itemId)
        // Both observers are tied to viewLifecycleOwner, so a recreated view does not pile up
        // duplicate observers.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveEffect)
    }

    private fun resolveEffect(effect: PlaceDetailViewEffect) {
        when (effect) {
            is PlaceDetailViewEffect.OpenCumulativeMap -> openCumulativeMap(effect.policy)
        }
    }

    /**
     * The policy travels to the cumulative map destination inside the argument bundle.
     */
    private fun openCumulativeMap(policy: CumulativeMapPolicy) {
        findNavController().navigate(
            R.id.action_placeDetailFragment_to_cumulativeMapFeature, Bundle().putCumulativeMapPolicy(
                policy
            )
        )
    }

    private fun setupPlaceDetailInfo() = with(detailInfo) {
        setOnEmailInfoClick {
            it.writeTo(requireContext())
        }

        setOnMapInfoClick {
            // Uses the itemId field, which is assigned by the time a tap can occur.
            viewModel.navigateToCumulativeMap(itemId)
        }

        // The info view supplies both the user position and the destination; they are reduced to
        // plain lat/lng because altitude is dropped.
        setOnNavigateInfoClick(::navigateByGoogleMaps)

        setOnPhoneInfoClick {
            it.openDialer(requireContext(), childFragmentManager)
        }

        setOnWwwInfoClick {
            it.openInBrowser(requireContext())
        }
    }

    private fun navigateByGoogleMaps(userPosition: LatLngAlt, destination: LatLngAlt) {
        requireContext().startGoogleMapNavigation(userPosition.toLatLng(), destination.toLatLng())
    }

    /**
     * The listener ignores state changes, and the widget keeps its own button in sync while the
     * view lifecycle is active.
     */
    private fun prepareFavourites(itemId: ItemId) {
        val listener = object : FavouritesStateListener {
            override fun onFavouritesStateChanged(isFavourite: Boolean) {
            }
        }
        val favouritesWidget = FavouritesWidget(
            requireView().findViewById(R.id.place_favourites_button),
            viewModel.favouritesWidgetModel,
            itemId,
            listener
        )

        favouritesWidget.startListening(viewLifecycleOwner)
    }

    /**
     * Branches are tried in order, so a success flag with a null placeDetail falls through to the
     * error and loading checks, and both of those leave the screen unchanged.
     */
    private fun renderViewState(state: PlaceDetailViewState) {
        when {
            state.showSuccess && state.placeDetail != null -> renderSuccess(state, state.placeDetail)
            state.showError -> {
            }
            state.showLoading -> {
            }
        }
    }

    /**
     * Runs on every success state, so the views, related places and photo pager are all rebuilt
     * each time.
     */
    private fun renderSuccess(state: PlaceDetailViewState, placeDetail: PlaceDetail) {
        requireView().findViewById<TextView>(R.id.item_detail_name).text = placeDetail.place.name
        val description = placeDetail.description
        description.loadToTextView(requireView().findViewById(R.id.place_description))
        renderMultimedia(placeDetail.multimedia)
        loadRelatedPlaces(placeDetail)
        // Contact-type rows come first, followed by location rows built with the last cached
        // device location.
        val items = detailInfo.getDetailedItems(placeDetail) +
                detailInfo.getPlacementableItems(placeDetail, getLastCachedLocation())
        requireView().findViewById<VerticalInfoPager>(R.id.place_info_pager)
            .setInfoItems(items, R.layout.item_layout)
        requireView().findViewById<VerticalInfoPager>(R.id.place_info_pager).setLineColor(R.color.cobalt)
        // A null metersToPlace hides the whole distance row; otherwise the distance is written
        // with the km/m formatter.
        if (state.metersToPlace != null) {
            requireView().findViewById<TextView>(R.id.item_distance_text).text =
                state.metersToPlace.toString(Meter.textKmMeterFormatter)
            requireView().findViewById<View>(R.id.item_location_info).showView()
        } else {
            requireView().findViewById<View>(R.id.item_location_info).hideView()
        }
        // The toolbar title uses placeDetail.name, while the header text above uses
        // placeDetail.place.name.
        requireView().findViewById<CollapsingListToolbar>(R.id.toolbar).title = placeDetail.name
        requireView().findViewById<ImageView>(R.id.open_map).onClick {
            viewModel.navigateToCumulativeMap(placeDetail.place.id)
        }
    }

    /**
     * Selects the name, photo, position, address, category and parent columns for every item whose
     * parent id equals this place's raw id.
     */
    private fun loadRelatedPlaces(placeDetail: PlaceDetail) {
        val sqlBuilder = ItemSqlBuilder().withName().withPhotoId().withPosition().withHasPhoto().withParentId()
            .withAddress().withCategoryId()
            .filterByParentId { FilterOption.EQ(it, placeDetail.place.id.rawValue) }
        // blockingGet waits for the query on the thread that delivers view states and returns the
        // whole list before any view is touched.
        val places = ItemRepository(ItemConverter()).getAndConvertItems(sqlBuilder.buildSql()).blockingGet()

        // With no child items, the label and the list are both hidden.
        if (places.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.connected_places_label).setVisibilityBoolean(true)
            requireView().findViewById<PlaceList>(R.id.connected_places_label_recycler_view)
                .setVisibilityBoolean(true)
            requireView().findViewById<PlaceList>(R.id.connected_places_label_recycler_view)
                .initialize(
                    PlaceViewHolderManager(),
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
                    GravitySnapHelper(Gravity.START)
                )
            // The place itself is left out of its related places.
            val relatedItems = places
                .filter { it.id != placeDetail.place.id.rawValue }
                .map {
                    // A child without a position throws here. The trailing fields are filled with
                    // two empty strings and a null because this query does not load them.
                    Place(
                        ItemId(it.id),
                        it.position!!.toLatLngAlt(),
                        it.name,
                        it.categoryId,
                        it.photoId,
                        it.address,
                        "",
                        "",
                        null
                    )
                }.toMutableList()
            requireView().findViewById<PlaceList>(R.id.connected_places_label_recycler_view)
                .submitList(relatedItems)
            // Pops this detail screen first and then opens the clicked place through the app
            // navigation, so related-place hops replace the screen instead of stacking detail
            // screens.
            requireView().findViewById<PlaceList>(R.id.connected_places_label_recycler_view)
                .onRowClickedListener {
                    findNavController().popBackStack()
                    appNavigationProvider.appNavigation.openPlaceDetail(it.id)
                }
        } else {
            requireView().findViewById<TextView>(R.id.connected_places_label).setVisibilityBoolean(false)
            requireView().findViewById<PlaceList>(R.id.connected_places_label_recycler_view)
                .setVisibilityBoolean(false)
        }
    }

    /**
     * Keeps only multimedia without a role that are scaled images, each in its medium size with
     * its description.
     */
    private fun renderMultimedia(multimedias: List<ItemMultimedia>) {
        multimedias
            .filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }
            .let { photos -> renderImages(photos) }
    }

    /**
     * The pager gets only the photo files, while the full photo-with-description list is kept for
     * the gallery.
     */
    private fun renderImages(photos: List<PhotoWithDescription>) {
        val imagesFiles = photos.map { it.photo }
        val photoPager = PagerBuilder()
            .setPlaceholder(R.drawable.no_photo)
            .setPlaceholder(R.drawable.no_photo)
            .setScrollable(true, 5000)
            .build()

        photoPager.load(imagesFiles)

        // replace swaps out any pager that an earlier success state placed in the container.
        childFragmentManager.beginTransaction().replace(R.id.place_photo_pager_container, photoPager).commit()
        // A tap on any pager item opens the gallery with the complete list, not just the tapped
        // photo.
        photoPager.setOnItemClick { startGallery(photos) }
    }

    private fun startGallery(photos: List<PhotoWithDescription>) {
        GalleryScreen(photos).show(requireContext())
    }
}
