/*
 * Upserts the single node named by the item and returns the resulting string; a null data argument
 * throws at the `!!`.
 */
package com.belvetec.ang.ui.hj

internal class NodeListActivityConnectAndSwitchGuid(
    private val activity: NodeListActivity,
    private val item: NodeItem,
    private val data: NodeListActivity.ConnectNodeData?
) {
    suspend operator fun invoke(): String {
        return activity.upsertSingleNode(item.name, data!!)
    }
}
