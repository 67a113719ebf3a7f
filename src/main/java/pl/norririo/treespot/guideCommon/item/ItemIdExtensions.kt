/*
 * Stores an ItemId parcelable under one fixed key. Reading returns null when the key is absent.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Bundle

private const val ITEM_ID = "itemId"

fun Bundle.putItemId(itemId: ItemId): Bundle = apply { putParcelable(ITEM_ID, itemId) }

fun Bundle.getItemId(): ItemId? = getParcelable(ITEM_ID)
