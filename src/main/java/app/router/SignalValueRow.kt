/*
 * Wraps a label, value and unit as a composable that draws them through
 * AutoLoginWebPage.MetricRow.
 */
package app.router

import androidx.compose.runtime.Composable

class SignalValueRow(
    private val label: String,
    private val value: String,
    private val unit: String
) {
    @Composable
    operator fun invoke() {
        AutoLoginWebPage.MetricRow(label, value, unit)
    }
}
