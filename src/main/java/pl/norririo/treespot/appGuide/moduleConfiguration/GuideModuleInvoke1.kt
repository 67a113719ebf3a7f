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

/**
 * Each invoke() call builds a new Koin Module instance.
 */
object GuideModule {

    operator fun invoke(): Module = module {

        // As a factory, every lookup gets a new SearchEngine. The "normal" qualifier must match
        // lookups such as HomeViewModel's.
        factory(named("normal"), definition = guideModuleInvoke1_1)

        viewModel(definition = guideModuleInvoke1_2)
        viewModel { ArticleListViewModel(get()) }
        viewModel(definition = guideModuleInvoke1_4)
        viewModel(definition = guideModuleInvoke1_5)
        viewModel(definition = guideModuleInvoke1_6)
        viewModel(definition = guideModuleInvoke1_7)
        viewModel(definition = guideModuleInvoke1_8)
        viewModel(definition = guideModuleInvoke1_9)
        viewModel(definition = guideModuleInvoke1_10)
        viewModel(definition = guideModuleInvoke1_11)
        viewModel {
            CumulativeMapViewModel(
                cumulativeRepository = get(),
                coroutinePermissions = CoroutinePermissions.instance
            )

        }
        // There is one shared instance. The bind lets FollowRotationController lookups, as in
        // UserLocationViewModel, receive that same object.
        single(definition = guideModuleInvoke1_13) bind FollowRotationController::class
        // androidContext() fails unless Koin was started with an Android context. The same
        // instance also serves DatabaseUpdateTime lookups.
        single { DatabaseManagerMemory(androidContext()) } bind DatabaseUpdateTime::class
        viewModel(definition = guideModuleInvoke1_15)
    }
}
