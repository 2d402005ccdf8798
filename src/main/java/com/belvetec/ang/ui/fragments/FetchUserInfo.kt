package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

/** 拉取用户信息 */
suspend fun fetchUserInfo(): ApiResponse = ApiService.userInfo()
