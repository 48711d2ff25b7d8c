/*
 * Opens one of three fixed social-media links when invoked, picked by variant: 0 a video, 1 a
 * channel, any other value a profile. Each case builds an ACTION_VIEW intent pinned to one app
 * package. On failure, only variant 0 retries with an intent that any handler may open, while the
 * other variants drop the exception.
 */
package app.router

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Implementing () -> Unit lets an instance be passed straight to any parameter that takes a
 * no-argument callback.
 */
class OpenSocialLinkAction(private val context: Context, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val uri = Uri.parse("https://www.youtube.com/watch?v=EXAMPLE_VIDEO")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.google.android.youtube")
                // If the unpinned retry also finds no handler, that second
                // ActivityNotFoundException reaches the caller.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // YouTube app missing: let any handler open the link
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@example.channel"))
                intent.setPackage("com.google.android.youtube")
                // NEW_TASK lets startActivity run from a non-Activity context; variant 0 sets no
                // such flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Ignored when the app can't be opened
                }
            }
            else -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@example.user"))
                intent.setPackage("com.zhiliaoapp.musically")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Ignored when the app can't be opened
                }
            }
        }
    }
}
