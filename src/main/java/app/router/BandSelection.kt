package app.router

import android.content.Context

/**
 * Saves the selected bands to "BandPrefs" as bare band numbers ("3", "78"): "selected_4g" and
 * "selected_5g", which SyncBandPrefsCoroutine reads to filter the signal readings. The Pcell/Scell
 * modes are passed along for the callers but live only in their maps.
 */
fun saveBandSelection(
    context: Context,
    sel4g: Map<Int, Boolean>,
    sel5g: Map<Int, Boolean>,
    modes4g: Map<Int, String>,
    modes5g: Map<Int, String>
) {
    // Keeps only the bands switched on, e.g. {3: true, 7: false} gives {"3"}; no band on saves an
    // empty set.
    fun numbers(selection: Map<Int, Boolean>) = selection.filterValues { it }.keys.map { it.toString() }.toSet()
    context.getSharedPreferences("BandPrefs", Context.MODE_PRIVATE).edit()
        .putStringSet("selected_4g", numbers(sel4g))
        .putStringSet("selected_5g", numbers(sel5g))
        .apply()
}
