package com.brarerex.android.domain.model

/**
 * A one-shot value for a state flow: the first reader gets [content], later readers get null.
 * Instances compare by identity, so posting an equal value again still emits.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
