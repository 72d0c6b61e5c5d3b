/*
 * Loads a store's table names into the attached view and sends a chosen table, allowing a
 * selection at most once every three minutes. A successful or throttled selection shows a waiting
 * state picked at random. Every view call goes through a nullable reference, so setTableView must
 * come first or results are dropped.
 */
package com.garrevio.whitelabel.fragments.tables.presenter

import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.fragments.tables.contract.TableView
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables
import com.garrevio.whitelabel.logic.usecases.UCSelectTable
import java.util.Random

class TableListPresenter(private val ucGetStoreTables: UCGetStoreTables, private val ucSelectTable: UCSelectTable) {
    private var tableView: TableView? = null

    init {
        WhitelabelComponentHolder.getInstance().inject(this@TableListPresenter)
    }

    fun setTableView(tableView: TableView) {
        this.tableView = tableView
    }

    fun refresh() {
        tableView?.bindButtons()
    }

    fun loadTables() {
        ucGetStoreTables.requestAsync(UCGetStoreTables.Request()).subscribe(
            {
                val response = it as UCGetStoreTables.Response
                response.result?.let {
                    val tables = it.tables.map { it.name }
                    tableView?.showTableChoices(tables)
                }
            },
            false,
            null
        )
    }

    fun selectTable(lastSelectedTime: Long, selectedTable: String){
        // minutesToMillis(3) is 180000 ms, so a lastSelectedTime 120000 ms ago skips the request
        // and only refreshes the view.
        val canSelectTable = System.currentTimeMillis() - lastSelectedTime >= minutesToMillis(3)
        if(canSelectTable) {
            ucSelectTable.requestAsync(UCSelectTable.createRequest(selectedTable)).subscribe({it as UCSelectTable.Response
                it.result?.let {
                    // Only a true status refreshes; a false status or null result leaves the view
                    // unchanged.
                    if(it.status)
                        refreshRandomly()
                }
            }, false, null)
        } else {
            refreshRandomly()
        }
    }

    private fun refreshRandomly() {
        // nextInt(2) yields 0 or 1.
        tableView?.showWaitingState(Random().nextInt(2))
    }

    private fun minutesToMillis(minutes: Int) = minutes * 60 * 1000L
}
