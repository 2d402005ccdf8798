package com.belvetec.ang

import android.app.Application
import com.belvetec.ang.network.ApiStorage

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ApiStorage.init(this)
    }
}
