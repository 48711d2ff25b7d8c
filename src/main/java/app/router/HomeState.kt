package app.router

import androidx.compose.runtime.mutableStateOf

/**
 * Twenty-two shared values that live for the whole process, each showing "--" until it is
 * assigned. Composables reading any of them recompose when it changes.
 */
object HomeState {
    val lteBand = mutableStateOf("--")
    val rsrp4g = mutableStateOf("--")
    val rsrq4g = mutableStateOf("--")
    val sinr4g = mutableStateOf("--")
    val bandwidth4g = mutableStateOf("--")
    val earfcn4g = mutableStateOf("--")
    val freq4g = mutableStateOf("--")
    val pci4g = mutableStateOf("--")
    val rssi4g = mutableStateOf("--")
    val cqi4g = mutableStateOf("--")
    val nrBand = mutableStateOf("--")
    val rsrp5g = mutableStateOf("--")
    val rsrq5g = mutableStateOf("--")
    val sinr5g = mutableStateOf("--")
    val bandwidth5g = mutableStateOf("--")
    val earfcn5g = mutableStateOf("--")
    val freq5g = mutableStateOf("--")
    val pci5g = mutableStateOf("--")
    val nrUlFreq = mutableStateOf("--")
    val cqi5g = mutableStateOf("--")
    val pingLatency = mutableStateOf("--")
    val pingCountry = mutableStateOf("--")
}
