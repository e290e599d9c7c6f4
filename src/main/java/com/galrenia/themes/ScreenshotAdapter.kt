/*
 * Shows ApiHelper.SCREENSHOTS, reading that shared list on every count and bind. An adapter made
 * before a load therefore shows nothing until it is notified after the list is set.
 */
package com.galrenia.themes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's screenshots, each inflated from layout: the strip in the list's header and the
 * full-screen pager. A tap hands the screenshot's index to onClick.
 */
class ScreenshotAdapter(private val layout : Int, private val onClick : (Int) -> Unit) : RecyclerView.Adapter<ScreenshotAdapter.Holder>() {

    class Holder(view : View) : RecyclerView.ViewHolder(view) {
        val image : ImageView = view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun getItemCount() = ApiHelper.SCREENSHOTS.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        ApiHelper.loadImage(ApiHelper.SCREENSHOTS[position], holder.image)
        // The mark follows ModelAdapter's shared selectedIndex only when the item is rebound.
        holder.image.isSelected = position == ModelAdapter.selectedIndex
        // The position is the one at bind time.
        holder.image.setOnClickListener { onClick(position) }
    }
}
