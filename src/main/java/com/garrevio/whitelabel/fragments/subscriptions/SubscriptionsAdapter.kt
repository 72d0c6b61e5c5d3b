/*
 * Shows a list of subscriptions in a RecyclerView, with one row per subscription that can expand
 * to show its order. The adapter keeps the current list and three callbacks, and copies the
 * callbacks into each view holder when the holder is created. On bind, the holder resets its row
 * to collapsed, formats the server dates, total and action button, and wires click handlers.
 * Tapping a row toggles expand and collapse, which animate the header tint.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.roundTo
import com.garrevio.whitelabel.util.showView
import org.joda.time.format.DateTimeFormat
import uk.co.hungrrr.bigmannysburgers.R

/**
 * A single view type is used, so every holder is a SubscriptionViewHolder.
 */
class SubscriptionsAdapter(private val currencyCode: String,
                           private val backgroundColor: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val subscriptions = mutableListOf<Subscription>()
  private var onCancelSubscription: (Subscription) -> Unit = {}
  private var onReactivateSubscription: (String) -> Unit = {}
  /**
   * No setter exists for this, so holders always get the empty default.
   */
  private var onLongClick: (Subscription) -> Unit = {}

  /**
   * Replaces the whole list and redraws every row, so positions from the previous list become
   * stale.
   */
  fun setSubscriptions(subscriptions: Array<Subscription>) {
    this.subscriptions.clear()
    this.subscriptions.addAll(subscriptions)
    notifyDataSetChanged()
  }

  /**
   * Holders copy the callback at creation, so this must be set before rows are created; rows
   * created earlier keep the old callback.
   */
  fun setOnCancelSubscription(onCancelSubscription: (Subscription) -> Unit) {
    this.onCancelSubscription = onCancelSubscription
  }

  fun setOnReactivateSubscription(onReactivateSubscription: (String) -> Unit) {
    this.onReactivateSubscription = onReactivateSubscription
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return SubscriptionViewHolder(
      LayoutInflater.from(parent.context).inflate(SubscriptionViewHolder.layoutRes, parent, false),
      currencyCode, onCancelSubscription, onReactivateSubscription, onLongClick, backgroundColor)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SubscriptionViewHolder).bind(subscriptions[position])
  }

  override fun getItemCount() = subscriptions.size

  class SubscriptionViewHolder(view: View,
                               private val currencyCode: String,
                               private val onCancelSubscription: (Subscription) -> Unit,
                               private val onReactivateSubscription: (String) -> Unit,
                               private val onLongClick: (Subscription) -> Unit,
                               private val backgroundColor: Int
  ): RecyclerView.ViewHolder(view) {

    /**
     * Tracks whether this holder's details are showing; it belongs to the recycled holder, not to
     * the subscription.
     */
    private var expanded = false

    companion object {
      @LayoutRes
      val layoutRes: Int = R.layout.subscriptions_list_iitem
    }

    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)

    val headerLayout: ConstraintLayout = itemView.findViewById(R.id.clHeader)

    private val cancelledAtText: TextView = itemView.findViewById(R.id.tvCancelledAt)

    private val expiresAtText: TextView = itemView.findViewById(R.id.tvExpiresAt)

    private val labelText: TextView = itemView.findViewById(R.id.tvSubscriptionLabel)

    private val createdAtText: TextView = itemView.findViewById(R.id.tvCreatedAt)

    private val totalText: TextView = itemView.findViewById(R.id.tvTotal)

    private val detailsLayout: LinearLayout = itemView.findViewById(R.id.llSubscriptionDetails)

    private val itemsList: ListView = itemView.findViewById(R.id.listItems)

    private val deliveryNoteText: TextView = itemView.findViewById(R.id.tvDeliveryNote)

    private val actionButton: Button = itemView.findViewById(R.id.cbCancelSubscription)

    /**
     * Resets the collapsed state, the hidden details and the white header first, because a
     * recycled holder may still be expanded from a previous row.
     */
    fun bind(subscription: Subscription) {
      // Server dates must match "yyyy-MM-dd HH:mm:ss". A mismatch raises IllegalArgumentException,
      // which the blocks below catch.
      val parser = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
      // Dates are reprinted as two-digit day, short month name, two-digit year and 24-hour time.
      val printer = DateTimeFormat.forPattern("dd MMM yy HH:mm")
      detailsLayout.hideView()
      expanded = false
      headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))

      if (subscription.cancelledAt != null) {
        cancelledAtText.showView()

        try {
          cancelledAtText.text = itemView.context.getString(
            R.string.subscriptions_canceled_at,
            printer.print(parser.parseDateTime(subscription.cancelledAt)))
        } catch (exception: IllegalArgumentException) {
          cancelledAtText.text = "Malformed date format returned from server."
        }
      } else {
        cancelledAtText.hideView()
      }

      if (subscription.expiresAt != null) {
        expiresAtText.showView()

        try {
          expiresAtText.text = itemView.context.getString(
            R.string.subscriptions_expires_at,
            printer.print(parser.parseDateTime(subscription.expiresAt)))
        } catch (exception: IllegalArgumentException) {
          expiresAtText.text = "Malformed date format returned from server."
        }
      } else {
        expiresAtText.hideView()
      }

      labelText.text = itemView.context.getString(R.string.subscriptions_id, subscription.id)
      // The click toggles on the holder's own flag, so after a rebind the next tap always expands.
      itemView.setOnClickListener {
        if (expanded) collapse()
        else           expand(subscription)
      }

      itemView.setOnLongClickListener {
        onLongClick(subscription)
        true
      }

      // A cancelled subscription offers reactivation by id, and the id must be non-null when
      // tapped. Any other subscription offers cancellation with the whole object.
      if (subscription.cancelledAt != null) {
        actionButton.text = "Reactivate Subscription"
        actionButton.setOnClickListener { onReactivateSubscription(subscription.id!!) }
      } else {
        actionButton.text = "Cancel subscription"
        actionButton.setOnClickListener { onCancelSubscription(subscription) }
      }

      // Both a parse failure and a null-pointer failure show the same message, so a missing
      // creation date does not stop the bind.
      try {
        createdAtText.text = printer.print(parser.parseDateTime(subscription.createdAt))
      } catch (exception: IllegalArgumentException) {
        createdAtText.text = "Malformed date format returned from server."
      } catch (exception: NullPointerException) {
        createdAtText.text = "Malformed date format returned from server."
      }

      // A total that does not parse as a number is shown unrounded, so currency "£" with total
      // "abc" shows "£abc". A null order or total throws here, and that is not caught.
      val formattedTotal = try { roundTo(subscription.order!!.total!!.toDouble(), 3).toString() } catch (exception: java.lang.NumberFormatException) { subscription.order!!.total }
      // The currency code is prepended with no space.
      totalText.text = "$currencyCode$formattedTotal"
    }

    /**
     * Builds the item list on each expand, so it reflects the subscription bound at the time of
     * the click.
     */
    private fun expand(subscription: Subscription) {
      expanded = true
      // A null item list gives an empty list, and each row reads as name, then " X ", then
      // quantity.
      val adapter = ArrayAdapter<String>(itemView.context,
                                         android.R.layout.simple_list_item_1,
                                         subscription.order!!.items.orEmpty().map { "${it.itemName} X ${it.quantity}" })

      itemsList.adapter = adapter
      // A null or blank message falls back to a fixed text.
      deliveryNoteText.text = if (subscription.order!!.info?.message.isNullOrBlank()) "No message has been left."
                              else subscription.order!!.info?.message

      detailsLayout.showView()

      // The blend ratio runs from 1 (pure white) to 0.7, so the header ends at 70% white and 30%
      // of backgroundColor over 444 ms.
      val animator = ValueAnimator.ofFloat(1f, 0.7f)
      animator.duration = 444
      animator.addUpdateListener {
        val value = it.animatedValue as Float
        headerLayout.setBackgroundColor(ColorUtils.blendARGB(backgroundColor, Color.parseColor("#FFFFFF"), value))
      }

      animator.start()
    }

    /**
     * Hides the details at once, then animates the ratio back from 0.7 to 1 so the header returns
     * to white.
     */
    private fun collapse() {
      expanded = false
      detailsLayout.hideView()
      val animator = ValueAnimator.ofFloat(0.7f, 1.0f)
      animator.duration = 444
      animator.addUpdateListener {
        val value = it.animatedValue as Float
        headerLayout.setBackgroundColor(ColorUtils.blendARGB(backgroundColor, Color.parseColor("#FFFFFF"), value))
      }

      animator.start()
    }
  }

}
