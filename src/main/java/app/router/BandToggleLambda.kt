/*
 * Callback for one band's checkbox: it stores the new value under bandKey, then saves the 4G and
 * 5G selections together with both band-mode maps. For kind 0, the updated map goes in the first
 * map slot of saveBandSelection. For any other kind, it goes in the second.
 */
package app.router

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap

class BandToggleLambda(
    private val kind: Int,
    private val selected: SnapshotStateMap<Int, Boolean>,
    private val bandKey: Int,
    private val context: Context,
    private val otherSelected: SnapshotStateMap<Int, Boolean>,
    private val bandModes4g: SnapshotStateMap<Int, String>,
    private val bandModes5g: SnapshotStateMap<Int, String>,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                // 4G block
                selected[bandKey] = value
                saveBandSelection(context, selected, otherSelected, bandModes4g, bandModes5g)
            }
            else -> {
                // 5G block
                selected[bandKey] = value
                saveBandSelection(context, otherSelected, selected, bandModes4g, bandModes5g)
            }
        }
    }
}
