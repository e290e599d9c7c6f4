/*
 * Holds two checks used by ThemeUi. One tells whether a package is installed; it is used before
 * launching the launcher that applies a theme. The other tells whether the device has a usable
 * network connection; it picks which error dialog is shown.
 */
@file:JvmName("ThemeUiKt")

package com.galrenia.themes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal fun Context.hasPackageLocated(pack : String) : Boolean {
    try {
        // getPackageInfo throws when the package is not installed, and any exception here returns
        // false.
        packageManager.getPackageInfo(pack,0)
    } catch (e : Exception) {
        return false
    }
    return true
}

internal fun ThemeUi.hasInternetConnection() : Boolean {
    try {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        when {
            // From Android M on, only an active network with cellular, Wi-Fi or Ethernet transport
            // counts. Older versions rely on activeNetworkInfo.isConnected. No network, any other
            // transport or any exception returns false.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                manager.getNetworkCapabilities(manager.activeNetwork)?.apply {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                    }
                }
            }
            else -> manager.activeNetworkInfo?.apply { if (isConnected) { return true } }
        }
    }catch (ex : Exception) {}
    return false
}
