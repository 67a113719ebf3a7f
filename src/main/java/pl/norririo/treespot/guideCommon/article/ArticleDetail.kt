/*
 * Everything an article page shows: its name, HTML description and multimedia list.
 */
package pl.norririo.treespot.guideCommon.article

import pl.norririo.treespot.guideCommon.description.HtmlDescription
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

data class ArticleDetail(val name: String, val description: HtmlDescription, val multimedia: List<ItemMultimedia>)
