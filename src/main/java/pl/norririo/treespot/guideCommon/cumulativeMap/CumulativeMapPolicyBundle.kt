/*
 * A plain-function form of Bundle.putCumulativeMapPolicy that returns the same bundle.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Bundle

fun putCumulativeMapPolicy(bundle: Bundle, policy: CumulativeMapPolicy): Bundle = bundle.putCumulativeMapPolicy(policy)
