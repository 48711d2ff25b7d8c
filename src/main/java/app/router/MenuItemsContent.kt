package app.router

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class MenuItemsContent(
    private val bandModes: SnapshotStateMap<Int, String>,
    private val index: Int,
    private val context: Context,
    private val selected4g: SnapshotStateMap<Int, Boolean>,
    private val selected5g: SnapshotStateMap<Int, Boolean>,
    private val otherBandModes: SnapshotStateMap<Int, String>,
    private val expanded: MutableState<Boolean>,
    private val variant: Int
) {
    val content: @Composable ColumnScope.() -> Unit = {
        DropdownMenuItem(text = { Text("Pcell") }, onClick = { select("Pcell") })
        DropdownMenuItem(text = { Text("Scell") }, onClick = { select("Scell") })
    }

    /**
     * Sets the chosen mode for this index and closes the dropdown before the band selection is
     * recalculated.
     */
    private fun select(mode: String) {
        bandModes[index] = mode
        expanded.value = false
        // Variant 0 edits the first band-mode map, the other variant the second one
        if (variant == 0) {
            // Records the mode before applying, so saveBandSelection sees the new entry; variant
            // 0 passes this map first, any other variant passes it second.
            saveBandSelection(context, selected4g, selected5g, bandModes, otherBandModes)
        } else {
            saveBandSelection(context, selected4g, selected5g, otherBandModes, bandModes)
        }
    }
}
