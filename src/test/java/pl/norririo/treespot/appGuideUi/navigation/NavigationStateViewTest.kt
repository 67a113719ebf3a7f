/*
 * Binds each navigation state to a NavigationStateView built in a bare activity and checks the
 * message shown. It then checks that tapping the close view calls onCloseClick. The application is
 * a plain Application, so no app content or Koin setup is involved.
 */
package pl.norririo.treespot.appGuideUi.navigation

import android.view.View
import android.widget.TextView
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.library.navigationLibrary.state.NavigationState
import pl.norririo.library.units_library.distance.Meter
import pl.norririo.treespot.appGuideUi.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationStateViewTest {

    @Test
    fun showsTheMessageOfEachStateAndReportsClose() {
        val view = NavigationStateView(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), null)
        val message = view.findViewById<TextView>(R.id.navigation_state_message)
        // NoLocation and LocationDisabled share one message. Navigating with 1250 m is rendered as
        // 1.25 km.
        mapOf(
            NavigationState.Navigating(Meter(1250)) to "1.25 km to the end of the trail",
            NavigationState.OutOfRoute to "You are off the trail",
            NavigationState.NoPermission to "Location permission denied",
            NavigationState.NoLocation to "Location is turned off",
            NavigationState.LocationDisabled to "Location is turned off",
            NavigationState.Started to "Waiting for your location…"
        ).forEach { (state, text) ->
            view.bind(state)
            // The text is read right after each bind, so each entry checks the message that its
            // own state sets.
            assertEquals(text, message.text.toString())
        }
        var closed = false
        // The flag records the callback, since the click has no other observable result here.
        view.onCloseClick = { closed = true }
        view.findViewById<View>(R.id.navigation_state_close).performClick()
        assertEquals(true, closed)
    }
}
