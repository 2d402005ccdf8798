/*
 * Gson type token that captures List<ShareFragment.AppItem> for deserializing generic lists.
 */
package com.belvetec.ang.ui.fragments

import com.google.gson.reflect.TypeToken

class AppItemListType : TypeToken<List<ShareFragment.AppItem>>()
