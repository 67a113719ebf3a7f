/*
 * Hosts HomeFragment in a FrameLayout built in code and supplies fragments with navigation and
 * window insets through the provider interfaces it implements. Navigation goes to
 * OutsideActivityAppNav, so every destination opens in a separate AppActivity. On a fresh start it
 * adds HomeFragment and may show the review dialog. Later LanguageManager emissions swap in a new
 * HomeFragment.
 */
package pl.norririo.treespot.sw_melchior.navigation.intro

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData

import org.koin.android.ext.android.inject

import pl.norririo.framework.core.insets.Insets
import pl.norririo.framework.core.insets.InsetsProvider
import pl.norririo.framework.core.insets.ViewInsetsProvider
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.appReviewUiLibrary.dialog.ReviewDialog
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.appGuide.home.HomeFragment
import pl.norririo.treespot.application_core.app.AppNavigation
import pl.norririo.treespot.application_core.app.AppNavigationProvider
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.appNav.OutsideActivityAppNav

class SingleStackIntroActivity : AppCompatActivity(), InsetsProvider, AppNavigationProvider {

    /**
     * Lazy, and bound to this activity as the Context that starts AppActivity.
     */
    override val appNavigation: AppNavigation by lazy { OutsideActivityAppNav(context = this) }
    /**
     * Lazy so that the first access comes after setContentView, when the content view's first
     * child is the root FrameLayout. Earlier access would hit the !! and throw.
     */
    private val viewInsetsProvider by lazy {
        ViewInsetsProvider(findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)!!)
    }

    override val insetsLiveData: LiveData<Insets> by lazy {
        viewInsetsProvider
    }
    private val reviewFactory by inject<ReviewFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply {
            // Fragment transactions find the container by id, so the code-built layout needs one; a
            // fixed one, so that fragments restored after recreation find it again.
            id = R.id.intro_container
        }
        setContentView(root)
        val mainFragment = HomeFragment()
        // After recreation the fragment manager has already restored HomeFragment and any dialog.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(root.id, mainFragment)
            .commit()
        // Nulls are skipped, and every other emission rebuilds the screen. LiveData also hands a
        // stored value to a new observer once the activity starts, so a replace can follow right
        // after the first add.
        LanguageManager.data.observeSkipNull(this) {
            recreateFragment(root)
        }
        // Only on a fresh start; after recreation the fragment manager brings back a dialog that
        // was already showing.
        if (savedInstanceState == null && reviewFactory.create().shouldAskForReview)
            ReviewDialog().show(supportFragmentManager, null)
    }

    /**
     * replace removes the current HomeFragment, so the container never holds two, and the new
     * instance builds its views again.
     */
    private fun recreateFragment(root: FrameLayout) {
        val mainFragment = HomeFragment()
        supportFragmentManager.beginTransaction()
            .replace(root.id, mainFragment)
            .commit()
    }
}
