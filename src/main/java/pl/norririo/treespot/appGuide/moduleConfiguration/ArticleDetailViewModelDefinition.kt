/*
 * Koin definition lambda that builds the article detail view model from one dependency resolved by
 * type in the calling scope.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.article.detail.view.ArticleDetailViewModel

internal val articleDetailViewModelDefinition: Scope.(DefinitionParameters) -> ArticleDetailViewModel = {
    ArticleDetailViewModel(get())
}
