/*
 * Lets a message for the UI hold either a string resource id or literal text.
 */
package com.brarerex.android.domain.model

import androidx.annotation.StringRes

sealed interface UIMessage {
    data class TextRes(@StringRes val resId: Int) : UIMessage
    data class Text(val text: String) : UIMessage
}
