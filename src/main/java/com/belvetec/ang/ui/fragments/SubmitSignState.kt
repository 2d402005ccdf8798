/*
 * Submit entry point that returns fetchSignState's result unchanged.
 */
package com.belvetec.ang.ui.fragments

suspend fun ShareFragment.fetchSignStateForSubmit(): ShareFragment.SignState {
    return fetchSignState()
}
