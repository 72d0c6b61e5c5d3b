/*
 * Draws one store row: the name, the first address line, and either an earliest collection time or
 * a distance label, and reports taps through the callback passed in. Colours are set once in init
 * from the constructor flags. Text sizes and padding are set on every bind, so a recycled holder
 * keeps its look and only its text and click target change.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.models.appstyle.AppStyle
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.util.dpToPx
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView
import com.garrevio.whitelabel.views.TextViewStyled
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import uk.co.hungrrr.bigmannysburgers.R

class StoreViewHolder(
    private val view: View,
    private val appStyle: AppStyle,
    private val constants: AppConfig,
    private val useGdkStyle: Boolean,
    private val showCollectionLayout: Boolean,
    private val onStoreClick: (store: Store) -> Unit
) : RecyclerView.ViewHolder(view)  {
    private val storeNameView = itemView.findViewById<TextViewStyled>(R.id.tvStoreName)
    private val storeAddressView = itemView.findViewById<TextViewStyled>(R.id.tvStoreAddress)
    private val distanceView = itemView.findViewById<TextViewStyled>(R.id.tvDistance)
    private val earliestCollectionView = itemView.findViewById<TextViewStyled>(R.id.tvEarliestCollection)
    private val iconView = itemView.findViewById<ImageView>(R.id.imageView4)

    /**
     * The distance label starts hidden; only bind in the non-collection layout can show it.
     */
    init {
        distanceView.hideView()

        if (useGdkStyle){
            applyCustomColours()
        } else {
            applyDefaultColours()
        }
    }

    /**
     * Entries 5 and 8 of appStyle.colours tint a 16dp rounded background and the icon. A missing
     * entry leaves the layout's own look.
     */
    private fun applyDefaultColours() {
        appStyle.colours.get(5)?.let {
            val shape = GradientDrawable()
            shape.setColorFilter(it.color, PorterDuff.Mode.SRC_IN)
            shape.cornerRadius = dpToPx(16, view.context).toFloat()
            view.background = shape
        }

        appStyle.colours.get(8)?.let {
            iconView.setColorFilter(it.color)

        }

    }

    private fun applyCustomColours() {
        // The theme colour string must be one that Color.parseColor accepts, such as "#RRGGBB", or
        // the call throws. With no theme colour the background is left unchanged, but the text and
        // icon colours are still forced.
        constants.getThemeColor(constants.themeColorKey)?.let {
            val colour = Color.parseColor(it)

            val shape = GradientDrawable()
            shape.setColorFilter(colour, PorterDuff.Mode.SRC_IN)
            shape.cornerRadius = dpToPx(16, view.context).toFloat()
            view.background = shape
        }

        storeNameView.setTextColor(Color.BLACK)
        storeAddressView.setTextColor(Color.BLACK)
        distanceView.setTextColor(Color.WHITE)
        earliestCollectionView.setTextColor(Color.WHITE)
        iconView.setColorFilter(Color.WHITE)
    }

    fun bind(
        store: Store
    ) {
        if (showCollectionLayout){
            storeNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            storeAddressView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            earliestCollectionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            // Sets 18dp of top and bottom padding, scaled by screen density, so density 2.0 gives
            // 36px. Left and right padding become 0.
            view.setPadding(0, (18 * view.context.resources.displayMetrics.density).roundToInt(),
                0, (18 * view.context.resources.displayMetrics.density).roundToInt())
        }
        if (showCollectionLayout){
            val timeFormatter = DateTimeFormat.forPattern("HH:mm")
            val currentTime = DateTime.now()

            // Without today's time segments no collection time is shown at all
            val storeTimeTable = store.timeTableToday?.timeSegmentsCollection
            // Without POS times, a time is shown only while now falls strictly inside one of
            // today's collection segments, as now plus the build time; for example, 12:10 with 15
            // minutes prints 12:25. With POS times, the ready time is shown as received.
            val earliestCollection = when {
                storeTimeTable == null -> null
                store.sSSPosTimes == null -> {
                    storeTimeTable
                        .find {
                            currentTime.isAfter(it.startTime) && currentTime.isBefore(it.endTime)
                        }?.run {
                            timeFormatter.print(currentTime.plusMinutes(store.collectionBuildTimeMins.toInt()))
                        }
                }
                else -> {
                    store.sSSPosTimes?.collectionReadyTime
                }
            }

            if (earliestCollection != null){
                earliestCollectionView.text = "Earliest collection: $earliestCollection"
                earliestCollectionView.showView()
            } else {
                // INVISIBLE keeps the view's space in the layout, unlike removing it.
                earliestCollectionView.visibility = View.INVISIBLE
            }

        }
        if (!showCollectionLayout){
            val distance = store.getDistanceLabel(false)
            // A blank label hides the view, so a recycled row never keeps another store's
            // distance.
            if (!distance.isBlank()) {
                distanceView.showView()
                distanceView.text = distance
            } else {
                distanceView.hideView()
            }
        }
        // The listener is set on every bind so a recycled holder reports the store it now shows.
        view.setOnClickListener {
            onStoreClick(store)
        }
        storeNameView.text = store.name
        storeAddressView.text = store.addressLine1
        applyPrimaryColour()
    }

    private fun applyPrimaryColour() {
        appStyle.colours.get(1)
    }

    companion object {
        /**
         * The adapter reads this to inflate the row before it constructs the holder.
         */
        val layoutRes: Int
            get() = R.layout.store_view_holder_item
    }
}
