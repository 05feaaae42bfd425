/*
 * Each extension passes its receiver straight to the matching static helper, so its result is
 * exactly what ConnectDataKt returns.
 */
@file:JvmName("ConnectDataExtKt")

package com.brarerex.android.domain.model

// Kotlin extension forms of the ConnectDataKt helpers.

val ConnectData.activeProxy: ProxyItem?
    get() = ConnectDataKt.getActiveProxy(this)

/**
 * The JVM name is needed because the activeProxy getter already compiles to
 * getActiveProxy(ConnectData) in this file class.
 */
@JvmName("activeProxyOf")
fun ConnectData.getActiveProxy(): ProxyItem? = ConnectDataKt.getActiveProxy(this)

fun ConnectData.getCloudProxy(): ProxyItem? = ConnectDataKt.getCloudProxy(this)

fun ConnectData.isCloudActive(): Boolean = ConnectDataKt.isCloudActive(this)
