/*
 * Assembles the guide feature's Koin module from the definition lambdas in this package, plus a
 * few written inline. View models go through viewModel so Koin ties them to Android lifecycle
 * owners. The search engine is a named factory. The rotation controller and the in-memory database
 * manager are singletons, also bound to interfaces.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import com.github.coneys.coroutinePermission.CoroutinePermissions
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerMemory
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.library.mapButtonsLibrary.userLocation.FollowRotationController
import pl.norririo.treespot.appGuide.article.list.view.ArticleListViewModel
import pl.norririo.treespot.appGuide.map.cumulative.CumulativeMapViewModel

object GuideModule {

    operator fun invoke(): Module = module {

        // Qualified as "normal", and HomeViewModelDefinition asks for it by that name; as a
        // factory, each request builds a new engine.
        factory(named("normal"), definition = searchEngineDefinition)

        viewModel(definition = homeViewModelDefinition)
        viewModel { ArticleListViewModel(get()) }
        viewModel(definition = placeListViewModelDefinition)
        viewModel(definition = tripListViewModelDefinition)
        viewModel(definition = placeDetailViewModelDefinition)
        viewModel(definition = articleDetailViewModelDefinition)
        viewModel(definition = tripDetailFeatureViewModelDefinition)
        viewModel(definition = tripContentViewModelDefinition)
        viewModel(definition = tripMapViewModelDefinition)
        viewModel(definition = favouritesViewModelDefinition)
        viewModel {
            CumulativeMapViewModel(
                cumulativeRepository = get(),
                coroutinePermissions = CoroutinePermissions.instance
            )

        }
        // bind makes a get() for FollowRotationController return this same instance, which the
        // user location view model definition resolves.
        single(definition = followRotationControllerDefinition) bind FollowRotationController::class
        // One DatabaseManagerMemory for the app, also resolvable as DatabaseUpdateTime.
        single { DatabaseManagerMemory(androidContext()) } bind DatabaseUpdateTime::class
        viewModel(definition = userLocationViewModelDefinition)
    }
}
