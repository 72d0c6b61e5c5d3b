/*
 * Feeds a list of stores to a RecyclerView, building one StoreViewHolder per row with the shared
 * style, config and click callback, and redrawing every row whenever setStores replaces the list.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.models.appstyle.AppStyle
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store

class StoreListAdapter(
    private val appStyle: AppStyle,
    private val constants: AppConfig,
    private val businessProfile: BusinessProfile
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * This is the adapter's own copy of the stores. setStores refills it, so later changes to the
     * caller's list are not seen here.
     */
    private val stores = mutableListOf<Store>()
    private var onStoreClick: (store: Store) -> Unit = { }

    fun setStores(
        stores: List<Store>
    ) {
        this.stores.clear()
        this.stores.addAll(stores)
        notifyDataSetChanged()
    }

    /**
     * Each holder keeps the callback it was built with. Set this before the first rows are
     * created, because a later call reaches only rows created afterwards.
     */
    fun setOnStoreClick(onStoreClick: (store: Store) -> Unit) {
        this.onStoreClick = onStoreClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(StoreViewHolder.layoutRes, parent, false)
        // useGdkStyle fills both the style flag and showCollectionLayout, so the custom colours
        // and the collection layout always come together.
        return StoreViewHolder(view,appStyle,constants,businessProfile.useGdkStyle,businessProfile.useGdkStyle,onStoreClick)
    }

    override fun getItemCount() = stores.size

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (viewHolder as? StoreViewHolder)?.bind(
            stores[position]
        )
    }
}
