package com.belvetec.ang.network

import com.google.gson.JsonElement

data class ApiResponse(val code: Int, val msg: String?, val data: JsonElement?)
