/*
 * Shows the current navigation state as a rounded, elevated card with a message and a close icon.
 * The constructor inflates and styles the card, so the message and close views exist before bind
 * runs. Callers assign onCloseClick to handle the close icon and call bind with each new state,
 * which only rewrites the message text.
 */
package pl.norririo.treespot.appGuideUi.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.framework.core.extensions.getAttrColorRes
import pl.norririo.library.navigationLibrary.state.NavigationState
import pl.norririo.library.units_library.distance.Meter
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.dipF
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.appGuideUi.R

class NavigationStateView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Read when the icon is clicked, so it can be assigned or replaced after construction; while
     * null, clicks do nothing.
     */
    var onCloseClick: (() -> Unit)? = null

    init {
        layoutInflater.inflate(R.layout.view_navigation_state, this, true)
        setBackgroundResource(R.drawable.round_corners_8)
        // Tints the rounded background with the colour the theme's colorSecondary attribute
        // resolves to, so the card follows the active theme.
        backgroundTintList = ColorStateList.valueOf(
            context.loadColor(
                context.getAttrColorRes(
                    R.attr.colorSecondary
                )
            )
        )

        val padding = dip(4)
        setPadding(padding, padding, padding, padding)
        elevation = dipF(4)

        val closeView = findViewById<ImageView>(R.id.navigation_state_close)

        closeView.onClick {
            onCloseClick?.invoke()
        }
    }

    /**
     * A state that matches no branch leaves the previous message on screen.
     */
    fun bind(navigationState: NavigationState) {
        if (navigationState is NavigationState.Navigating) {
            // Only Navigating carries data: the remaining distance, formatted with the precise
            // km/m formatter and inserted into the on-route message.
            val message = navigationState.wholeDistanceToFinish
                .toString(Meter.textKmMeterPreciseFormatter)

            val view = findViewById<TextView>(R.id.navigation_state_message)
            view.text = context.getString(R.string.msg_on_route_dest, message)
        } else if (navigationState == NavigationState.OutOfRoute) {
            val view = findViewById<TextView>(R.id.navigation_state_message)
            view.text = context.getString(R.string.navigation_out_of_route).capitalize()

        } else if (navigationState == NavigationState.NoPermission) {
            val view = findViewById<TextView>(R.id.navigation_state_message)
            view.setText(R.string.location_permission_denied)
        } else if (navigationState == NavigationState.NoLocation) {
            val view = findViewById<TextView>(R.id.navigation_state_message)
            view.setText(R.string.location_disabled)
        } else if (navigationState == NavigationState.LocationDisabled) {
            val view = findViewById<TextView>(R.id.navigation_state_message)
            view.setText(R.string.location_disabled)
        } else if (navigationState == NavigationState.Started) {
            val view = findViewById<TextView>(R.id.navigation_state_message)
            view.setText(R.string.navigation_waiting_for_location)
        }
    }
}
