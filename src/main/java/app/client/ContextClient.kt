package app.client

import android.content.Context

/** Holds the application context a client works with. */
class ContextClient private constructor(val context: Context) {
    companion object {
        fun from(context: Context): ContextClient = ContextClient(context.applicationContext)
    }
}
