package pl.norririo.treespot.appGuide.article.list.recyclerView

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.item.inflateItemRow
import pl.norririo.treespot.appGuideUi.item.loadItemImage
import pl.norririo.treespot.guideCommon.article.Article

class ArticleViewHolderManager : ViewHolderManager<Article> by SimpleViewHolderManager({ ArticleViewHolder(it.inflateItemRow()) })

private class ArticleViewHolder(view: View) : BaseViewHolder<Article>(view) {

    override fun bind(item: Article) {
        itemView.findViewById<TextView>(R.id.row_name).text = item.name
        itemView.findViewById<TextView>(R.id.row_info).hideView()
        loadItemImage(item, itemView.findViewById(R.id.row_image))
    }
}
