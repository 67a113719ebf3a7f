/*
 * Shows one article: it reads the item id from the fragment arguments, asks the view model to load
 * that article, and then renders states as they arrive. Only a success state that carries article
 * data fills the screen: the name, the description, the toolbar title and a photo pager. Error and
 * loading states are matched but draw nothing. Tapping a photo in the pager opens a gallery built
 * from the same described images.
 */
package pl.norririo.treespot.appGuide.article.detail.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import kotlinx.android.synthetic.main.fragment_article_detail.*

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.article.detail.viewData.ArticleDetailViewState
import pl.norririo.treespot.appGuide.navGraphViewModel
import pl.norririo.treespot.appGuide.prepareStatusBar
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class ArticleDetailFragment : Fragment(R.layout.fragment_article_detail) {

    /**
     * The view model is scoped to the R.id.feature_article_detail navigation graph, so it lives as
     * long as that graph stays on the back stack rather than only as long as this view.
     */
    private val viewModel by navGraphViewModel<ArticleDetailViewModel>(R.id.feature_article_detail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was opened without arguments or without an item id stored
        // by putItemId.
        val itemId = arguments?.getItemId()!!
        setupViewModel(itemId)
        prepareStatusBar(requireActivity(), context!!)
        prepareToolbar()
    }

    private fun prepareToolbar() {
        toolbar.setTextTitleColorRes(R.color.white)
        toolbar.setMenu(R.menu.menu_basic)
        toolbar.setOnNavigationClick { requireActivity().onBackPressed() }
        toolbar.menu.findItem(R.id.menu_drawer)
            .setOnMenuItemClickListener {
                (requireActivity() as? DrawerMenuView)?.openMenu()
                true
            }
    }

    private fun setupViewModel(itemId: ItemId) {
        // Loading is requested before observing; observeSkipNull ignores null states, so nothing
        // renders until a non-null state is published.
        viewModel.loadArticle(itemId)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(viewState: ArticleDetailViewState) {
        when {
            // Success is checked first and also needs articleDetail; a success state with null
            // data falls through to the error and loading checks.
            viewState.showSuccess && viewState.articleDetail != null -> renderSuccess(viewState.articleDetail)
            viewState.showError                                      -> {
            }
            viewState.showLoading                                    -> {
            }
        }
    }

    private fun renderSuccess(articleDetail: ArticleDetail) {
        with(articleDetail) {
            item_detail_name.text = name
            // The description writes itself into the article_description view.
            description.loadToTextView(article_description)
            renderMultimedia(multimedia)
            toolbar.setTitle(name)
        }
    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Only multimedia without a role and of type ScaledPhoto.Image is kept, each taken at
        // MEDIUM size with its description; other media kinds are dropped.
        val images = multimedia
            .filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }
        renderImages(images)
    }

    /**
     * The receiver of with is the list of bare photos for the pager, while images keeps the
     * descriptions for the gallery.
     */
    private fun renderImages(images: List<PhotoWithDescription>) = with(images.map { it.photo }) {
        val photoPagerFragment = PagerBuilder()
            .setPlaceholder(R.drawable.no_photo)
            .setScrollable(true, 5000)
            .build()
        photoPagerFragment.load(this)
        // replace removes any pager already in the container, so a second success state swaps the
        // pager instead of stacking a new one on top.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.article_photo_pager_container, photoPagerFragment)
            .commit()
        // A click on any item opens the gallery with the whole described list.
        photoPagerFragment.setOnItemClick { startGallery(images) }
    }

    private fun startGallery(images: List<PhotoWithDescription>) {
        val screen = GalleryScreen(images)
        screen.show(requireContext())
    }
}
