/*
 * Binds one table name into a RecyclerView row and, on tap, passes that name to the optional
 * callback given at construction.
 */
package com.garrevio.whitelabel.fragments.basket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rx.functions.Action1
import uk.co.hungrrr.bigmannysburgers.R

class TablePickerViewHolder(
    private val view: View,
    private val onTableSelected: Action1<String>?
) :
    RecyclerView.ViewHolder(view) {

    companion object {
        val layoutRes = R.layout.table_picker_filterable_rv_item
    }

    private val tvTableName = view.findViewById<TextView>(R.id.tvTableName)

    fun bind(tableName: String) {
        tvTableName.text = tableName
        // The listener is set again on each bind, so a recycled row reports its current name.
        view.setOnClickListener {
            onTableSelected?.call(tableName)
        }
    }

}
