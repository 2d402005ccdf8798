/*
 * Sends the sign-in request and returns its response; exceptions propagate.
 */
package com.belvetec.ang.ui.fragments

import com.belvetec.ang.network.ApiResponse
import com.belvetec.ang.network.ApiService

suspend fun submitSignResponse(): ApiResponse {
    return ApiService.signIn()
}
