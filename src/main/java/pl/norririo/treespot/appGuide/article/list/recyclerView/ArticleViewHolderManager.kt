/*
 * Reuses the shared item row for articles. The bindInfo lambda runs on the info TextView, so
 * hideView removes that line from article rows.
 */
package pl.norririo.treespot.appGuide.article.list.recyclerView

import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.treespot.appGuide.item.itemRowManager
import pl.norririo.treespot.guideCommon.article.Article

class ArticleViewHolderManager : ViewHolderManager<Article> by itemRowManager({ hideView() })
