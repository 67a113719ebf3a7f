/*
 * Runs the articles feature against the stub content: the list shows both articles, and search
 * filters it and toggles the empty message. A row then opens the article detail with its name and
 * description.
 */
package pl.norririo.treespot.appGuide.article.list.view

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.guideCommon.article.list.ArticleList
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.awaitItems
import pl.norririo.treespot.sw_melchior.clickRow
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.isShown
import pl.norririo.treespot.sw_melchior.items
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.openScreen
import pl.norririo.treespot.sw_melchior.search
import pl.norririo.treespot.sw_melchior.text

@RunWith(RobolectricTestRunner::class)
class ArticleScreensTest {

    @Test
    fun listFiltersAndOpensTheArticleWithItsNameAndDescription() {
        loadContent()
        val activity = openScreen(R.id.feature_articles)
        val list = activity.findViewById<ArticleList>(R.id.article_list_recycler_view)
        assertEquals(listOf("Who was Melchior", "The dragon legend"), list.awaitItems().map { it.name })

        // DRAGON matches The dragon legend, so the filter ignores case.
        activity.search("DRAGON")
        assertEquals(listOf("The dragon legend"), list.items.map { it.name })
        assertFalse(activity.isShown(R.id.articles_empty_list))
        // With no match the list is empty and the empty message is shown.
        activity.search("xyz")
        assertEquals(emptyList<Any>(), list.items)
        assertTrue(activity.isShown(R.id.articles_empty_list))

        // An empty query restores the full list, so row 0 is Who was Melchior.
        activity.search("")
        list.clickRow(0)
        await { activity.destination.takeIf { it == R.id.articleDetailFragment } }
        // An empty name becomes null, like the failed takeIf checks passed to await.
        assertEquals("Who was Melchior", await { activity.text(R.id.item_detail_name).ifEmpty { null } })
        assertEquals("The story of the trail's patron.", activity.text(R.id.article_description).trim())
    }
}
