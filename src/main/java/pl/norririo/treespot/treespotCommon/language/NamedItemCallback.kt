/*
 * List diff that treats items with equal ids as the same item and uses equals to decide whether
 * that row needs rebinding.
 */
package pl.norririo.treespot.treespotCommon.language

import androidx.recyclerview.widget.DiffUtil
import pl.norririo.treespot.guideCommon.item.BaseItem

class NamedItemCallback<T : BaseItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
