/*
 * Stores the raw node data under the saved node name, or a fixed default label if that name is
 * null or blank. It then returns the string that upsertSingleNode produces.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiStorage

class ConnectGuidResolver(
    private val homeFragment: HomeFragment,
    private val raw: HomeFragment.ConnectNodeData
) {
    suspend fun resolve(): String {
        return homeFragment.upsertSingleNode(
            ApiStorage.getNodeName().orEmpty().ifBlank { "Home节点" },
            raw
        )
    }
}
