/*
 * Dialog entry point that returns fetchSignState's result unchanged.
 */
package com.belvetec.ang.ui.fragments

suspend fun ShareFragment.fetchSignStateForDialog(): ShareFragment.SignState {
    return fetchSignState()
}
