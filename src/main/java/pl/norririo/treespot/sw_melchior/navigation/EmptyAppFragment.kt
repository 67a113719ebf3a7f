/*
 * Fragment with no layout or behaviour of its own.
 */
package pl.norririo.treespot.sw_melchior.navigation

import androidx.fragment.app.Fragment

class EmptyAppFragment : Fragment()
