/*
 * Shows the about-app page in a web view fragment and adds a version label above it. The base
 * fragment does the setup, using the layout, web view id and decorator supplied here. Then
 * onViewCreated reads a version from the arguments and either shows it in the label or hides the
 * label. Last, it makes the web view background transparent and turns off overscroll.
 */
package pl.norririo.treespot.sw_melchior.baseScreens.aboutApp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import pl.norririo.framework.core.decorators.AboutAppWebViewDecorator
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core.extensions.version
import pl.norririo.framework.guide.defaultScreenImplementation.webViewScreen.WebViewBaseFragment
import pl.norririo.treespot.sw_melchior.R

class AboutAppFragment: WebViewBaseFragment() {

    override val webViewResourceId: Int = R.id.app_web_view
    override val defaultDecorator: WebViewDecorator = AboutAppWebViewDecorator()
    override val layoutId: Int
            get() = R.layout.about_app_fragment_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The call is plain let, not ?.let, so the block also runs when arguments is null; it is
        // then null and the label is hidden.
        arguments?.version.let {
            if (!it.isNullOrEmpty()) {
                // For example, version "1.2" gives the application_version string, then one space,
                // then "1.2".
                val versionString = getString(R.string.application_version) + " " + it
                view.findViewById<TextView>(R.id.app_version)?.isVisible = true
                view.findViewById<TextView>(R.id.app_version)?.text = versionString
            } else {
                view.findViewById<TextView>(R.id.app_version)?.isGone =
                        true
            }
        }
        // A transparent background lets the layout behind the web view show through.
        requireView().findViewById<WebView>(R.id.app_web_view)
                .setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<WebView>(R.id.app_web_view).overScrollMode = WebView.OVER_SCROLL_NEVER
    }
}
