// Stand-in for Anko's internals: starts an activity with the pairs as Intent extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) =
        ctx.startActivity(Intent(ctx, activity).apply { for ((key, value) in params) putExtra(key, value as Serializable?) })
}
