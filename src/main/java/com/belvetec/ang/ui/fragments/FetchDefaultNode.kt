package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

/** 拉取默认节点 */
suspend fun fetchDefaultNode(nodeId: Int): ApiResponse =
    ApiService.defaultNode(mapOf("node_id" to nodeId))
