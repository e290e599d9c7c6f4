/*
 * Feeds the main list: a header row holding a horizontal screenshot strip, then one row per theme
 * from the last updateData call. The strip's ScreenshotAdapter counts and binds straight from
 * ApiHelper.SCREENSHOTS, so the strip refreshes only when the header is rebound. Rebinding happens
 * after updateData's full notify, which follows a successful load. selectedIndex lives in the
 * companion, so every adapter instance and every strip share one selection.
 */
package com.galrenia.themes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Position 0 is the header (view type 1: the screenshot strip); the other free themes follow.
 */
class ModelAdapter(private val themeUi: ThemeUi) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until the first updateData, which leaves the count at 1: the header alone.
     */
    private var list : List<ModelData> = emptyList()

    companion object {
        /** The screenshot that the strip marks and scrolls to. */
        internal var selectedIndex = 0

        // Only stores the index; the strip shows the new mark and position the next time the
        // header is bound.
        fun setSelectedIndex(index : Int) {
            selectedIndex = index
        }
    }

    class Header(view : View) : RecyclerView.ViewHolder(view) {
        val screenshots : RecyclerView = view.findViewById(R.id.screenshots)
    }

    class Item(view : View) : RecyclerView.ViewHolder(view) {
        val icon : ImageView = view.findViewById(R.id.im_index)
        val name : TextView = view.findViewById(R.id.txt_index)
    }

    fun updateData(list : List<ModelData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = if (position == 0) 1 else 0

    /**
     * The header adds one row, so two themes give three items.
     */
    override fun getItemCount() = list.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != 1)
            return Item(inflater.inflate(R.layout.index_n, parent, false))
        return Header(inflater.inflate(R.layout.index_0, parent, false)).apply {
            // Set once, when the header is created, so a rebound header keeps its strip adapter; a
            // tapped screenshot passes its index to openFullPreview.
            screenshots.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            screenshots.adapter = ScreenshotAdapter(R.layout.screenshot) { themeUi.openFullPreview(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Header) {
            // Refreshes the nested strip so its count and selection mark follow the shared state,
            // then scrolls it to the selection.
            holder.screenshots.adapter?.notifyDataSetChanged()
            holder.screenshots.scrollToPosition(selectedIndex)
        } else if (holder is Item) {
            // Offset for the header: position 1 shows list[0].
            val model = list[position - 1]
            holder.name.text = model.name
            ApiHelper.loadImage(model.icon, holder.icon)
            holder.itemView.setOnClickListener { themeUi.openLink(model.pack) }
        }
    }
}
