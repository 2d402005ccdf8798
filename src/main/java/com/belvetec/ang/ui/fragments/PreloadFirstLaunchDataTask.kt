/*
 * Refreshes two local caches, the recharge list and the app list, from the server one after the
 * other. Each request sits in its own runCatching, so an exception in the first is swallowed and
 * the second still runs.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import kotlinx.coroutines.CoroutineScope

class PreloadFirstLaunchDataTask {
    suspend fun run(scope: CoroutineScope) {
        runCatching {
            val resp = ApiService.rechargeList()
            if (resp.code == 200) {
                val body = resp.data
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.toString()
                    .orEmpty()
                // Writes only non-blank JSON that differs from the cache. A non-object payload
                // becomes an empty string and is skipped. A null cache compares as empty.
                if (body.isNotBlank() && body != (ApiStorage.getRechargeListCache() ?: "")) {
                    ApiStorage.setRechargeListCache(body)
                }
            }
        }
        runCatching {
            val resp = ApiService.appList()
            if (resp.code == 200) {
                val body = resp.data
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.toString()
                    .orEmpty()
                // Uses the same rule as the recharge cache: store only non-blank object JSON that
                // differs from the cached text.
                if (body.isNotBlank() && body != (ApiStorage.getAppListCache() ?: "")) {
                    ApiStorage.setAppListCache(body)
                }
            }
        }
    }
}
