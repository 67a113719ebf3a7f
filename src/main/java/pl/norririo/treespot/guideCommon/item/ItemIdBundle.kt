/*
 * Plain-function wrappers around the Bundle item id extensions.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Bundle

fun putItemId(bundle: Bundle, itemId: ItemId): Bundle = bundle.putItemId(itemId)

fun getItemId(bundle: Bundle): ItemId? = bundle.getItemId()
