/*
 * Inflates the subclass layout, then loads one page's HTML from the content database and shows it,
 * decorated, in the subclass's WebView. It observes the language for the view's lifetime, so each
 * language change queries and reloads the page. Dependencies come from Koin on each load.
 */
package pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.guide.extensions.getSlug
import pl.norririo.library.sqlbuilder.Sql

/**
 * Shows the content page whose slug is in the arguments, in the current content language.
 */
abstract class WebViewBaseFragment : Fragment() {

    abstract val webViewResourceId: Int
    abstract val defaultDecorator: WebViewDecorator
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument order matches the placeholders: the language for translation.lang, then the
        // slug, which is empty when there are no arguments.
        LanguageManager.data.observe(viewLifecycleOwner) { language ->
            val sql = Sql(PAGE, listOf(language, arguments?.getSlug().orEmpty()))
            // The query runs on the main thread inside the observer; a missing page or translation
            // gives an empty string and so an empty decorated page.
            val html = get<ControlledDatabase>().query(sql) { it.getString(0) }.firstOrNull().orEmpty()
            view.findViewById<WebView>(webViewResourceId).loadDataWithBaseURL(
                "file:///android_res/",
                defaultDecorator.decorate(html, get<AbstractApplicationSettings>().webViewSettings),
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    private companion object {
        /**
         * An inner join, so an item without a translation in the chosen language returns no row.
         */
        const val PAGE = "SELECT translation.description FROM item JOIN item_translation translation " +
            "ON translation.item_id = item.id AND translation.lang = ? WHERE item.slug = ?"
    }
}
