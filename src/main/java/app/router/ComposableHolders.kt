package app.router

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CellTower
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// The bodies of the composable lambdas that ComposableSingletons makes once for the process. They
// capture nothing, so they hold only texts that need no translation, icons, and the shared
// HomeState values.

/** The update dialog's confirm label, and the band-lock button's icon. */
object PreviewLambdas {
    @JvmField
    val previewLambda1: Function3<RowScope, Composer, Int, Unit> = ScopedContent { Text("Update") }

    @JvmField
    val previewLambda2: @Composable () -> Unit = { Icon(Icons.Filled.Tune, "Band lock", tint = Color.White) }
}

/**
 * 1-6: the cell-lock fields' labels; 7-8: the band-lock networks' headers; 9-12: the pane's
 * speed-test, cell-lock, reboot and swipe icons.
 */
object ButtonLambdas {
    /**
     * These are made once for the process and cannot read the current language; translated labels
     * take a languageState instead.
     */
    @JvmField val buttonLambda1: @Composable () -> Unit = { Text("4G band") }
    @JvmField val buttonLambda2: @Composable () -> Unit = { Text("4G EARFCN") }
    @JvmField val buttonLambda3: @Composable () -> Unit = { Text("4G PCI") }
    @JvmField val buttonLambda4: @Composable () -> Unit = { Text("5G band") }
    @JvmField val buttonLambda5: @Composable () -> Unit = { Text("5G ARFCN") }
    @JvmField val buttonLambda6: @Composable () -> Unit = { Text("5G PCI") }
    @JvmField val buttonLambda7: @Composable () -> Unit = { Text("4G (LTE)") }
    @JvmField val buttonLambda8: @Composable () -> Unit = { Text("5G (NR)") }
    @JvmField val buttonLambda9: @Composable () -> Unit = { Icon(Icons.Filled.Speed, "Speed test", tint = Color.White) }
    @JvmField val buttonLambda10: @Composable () -> Unit = { Icon(Icons.Filled.CellTower, "Cell lock", tint = Color.White) }
    @JvmField val buttonLambda11: @Composable () -> Unit = { Icon(Icons.Filled.RestartAlt, "Reboot", tint = Color.White) }
    @JvmField val buttonLambda12: @Composable () -> Unit = { Icon(Icons.Filled.SwapHoriz, "Swipe", tint = Color.White) }
}

/** The LTE signal card's rows. */
object PrimarySignalCard {
    /**
     * HomeState is read while composing, so a change to any of these states recomposes the card.
     */
    @JvmField
    val instance: Function3<ColumnScope, Composer, Int, Unit> = ScopedContent {
        // Rows appear in argument order; an empty unit is for counts and channel numbers.
        SignalRows(
            Triple("Band", HomeState.lteBand, ""), Triple("RSRP", HomeState.rsrp4g, "dBm"),
            Triple("RSRQ", HomeState.rsrq4g, "dB"), Triple("SINR", HomeState.sinr4g, "dB"),
            Triple("RSSI", HomeState.rssi4g, "dBm"), Triple("Bandwidth", HomeState.bandwidth4g, "MHz"),
            Triple("EARFCN", HomeState.earfcn4g, ""), Triple("Primary EARFCN", HomeState.freq4g, ""),
            Triple("PCI", HomeState.pci4g, ""), Triple("CQI", HomeState.cqi4g, "")
        )
    }
}

/** The NR signal card's rows. */
object SecondarySignalCard {
    @JvmField
    val instance: Function3<ColumnScope, Composer, Int, Unit> = ScopedContent {
        // Same layout as the LTE card, with ARFCN labels and UL frequency in place of RSSI.
        SignalRows(
            Triple("Band", HomeState.nrBand, ""), Triple("RSRP", HomeState.rsrp5g, "dBm"),
            Triple("RSRQ", HomeState.rsrq5g, "dB"), Triple("SINR", HomeState.sinr5g, "dB"),
            Triple("Bandwidth", HomeState.bandwidth5g, "MHz"), Triple("ARFCN", HomeState.earfcn5g, ""),
            Triple("Primary ARFCN", HomeState.freq5g, ""), Triple("PCI", HomeState.pci5g, ""),
            Triple("UL frequency", HomeState.nrUlFreq, ""), Triple("CQI", HomeState.cqi5g, "")
        )
    }
}

/** The band-lock and cell-lock Apply buttons' label. */
object ApplyButtonContent {
    /**
     * Shared by both Apply buttons, so a new text changes both.
     */
    @JvmField
    val instance: Function3<RowScope, Composer, Int, Unit> = ScopedContent { Text("Apply") }
}

/**
 * Content with a receiver (a button's RowScope, a card's ColumnScope) as a plain Function3: the
 * ComposableLambda that ComposableSingletons wraps around it calls it as a Function3, which Kotlin
 * checks by arity, and a composable lambda of its own would be taken for a Function2.
 */
internal class ScopedContent<S>(private val content: @Composable S.() -> Unit) : Function3<S, Composer, Int, Unit> {
    /**
     * The cast changes only the static type: at run time a composable receiver lambda is a
     * Function3 of receiver, Composer and changed flags, so the arguments pass straight through.
     */
    override fun invoke(scope: S, composer: Composer, changed: Int) =
        AutoLoginWebPage.unchecked<Function3<S, Composer, Int, Unit>>(content).invoke(scope, composer, changed)
}

/** One MetricRow per (label, value, unit). */
@Composable
private fun SignalRows(vararg rows: Triple<String, MutableState<String>, String>) {
    // Reading value.value here subscribes this composition to each reading.
    for ((label, value, unit) in rows) SignalValueRow(label, value.value, unit)()
}
