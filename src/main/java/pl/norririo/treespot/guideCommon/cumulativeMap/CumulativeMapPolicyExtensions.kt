/*
 * Stores and reads a CumulativeMapPolicy as a parcelable under one fixed key. Reading gives null
 * when the key is absent.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Bundle

private const val CUMULATIVE_MAP_POLICY = "cumulativeMapPolicy"

fun Bundle.putCumulativeMapPolicy(policy: CumulativeMapPolicy): Bundle =
    apply { putParcelable(CUMULATIVE_MAP_POLICY, policy) }

fun getCumulativeMapPolicy(bundle: Bundle): CumulativeMapPolicy? = bundle.getParcelable(CUMULATIVE_MAP_POLICY)
