/*
 * Shows day and hours text pairs in a RecyclerView, one row per pair. setOpeningTimes replaces the
 * held list and redraws every row. onBindViewHolder gives each holder its pair and whether it is
 * the last row. The holder then shows or hides the divider, and paints the row dark when the
 * adapter was built with darkBackground.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.adapters

import android.graphics.Color
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView

import uk.co.hungrrr.bigmannysburgers.R

class OpeningTimesAdapter(private val darkBackground: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by setOpeningTimes, which copies the elements in, so later changes to the
     * caller's list do not show here.
     */
    private val openingTimes = ArrayList<Pair<String, String>>()

    fun setOpeningTimes(data: List<Pair<String, String>>) {
        openingTimes.clear()
        openingTimes.addAll(data)
        // Full refresh, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.store_opening_times_item, parent, false)
        return DayViewHolder(view)
    }

    // The last row is shown without a divider
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as DayViewHolder).bind(openingTimes[position], position != openingTimes.size - 1)

    override fun getItemCount(): Int = openingTimes.size

    /**
     * Inner so bind can read the adapter's darkBackground flag.
     */
    inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val dayView = view.findViewById<TextView>(R.id.tvDay)
        private val hoursView = view.findViewById<TextView>(R.id.tvWorkingHours)
        private val dividerView = view.findViewById<View>(R.id.viewDivider)
        private val rootLayout = view.findViewById<ConstraintLayout>(R.id.clRoot)

        fun bind(item: Pair<String, String>, showDivider: Boolean) {
            dayView.text = item.first
            hoursView.text = item.second
            // With three pairs, positions 0 and 1 show a divider and position 2 hides it.
            if (showDivider) {
                dividerView.showView()
            } else {
                dividerView.hideView()
            }
            if(darkBackground) {
                rootLayout.setBackgroundColor(Color.parseColor("#2b2b2b"))
            }
        }
    }
}
