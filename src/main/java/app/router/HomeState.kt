package app.router

import androidx.compose.runtime.mutableStateOf

/**
 * Twenty-two shared values that live for the whole process, each showing "--" until it is
 * assigned. Composables reading any of them recompose when it changes.
 */
object HomeState {
    val value1 = mutableStateOf("--")
    val value2 = mutableStateOf("--")
    val value3 = mutableStateOf("--")
    val value4 = mutableStateOf("--")
    val value5 = mutableStateOf("--")
    val value6 = mutableStateOf("--")
    val value7 = mutableStateOf("--")
    val value8 = mutableStateOf("--")
    val value9 = mutableStateOf("--")
    val value10 = mutableStateOf("--")
    val value11 = mutableStateOf("--")
    val value12 = mutableStateOf("--")
    val value13 = mutableStateOf("--")
    val value14 = mutableStateOf("--")
    val value15 = mutableStateOf("--")
    val value16 = mutableStateOf("--")
    val value17 = mutableStateOf("--")
    val value18 = mutableStateOf("--")
    val value19 = mutableStateOf("--")
    val value20 = mutableStateOf("--")
    val value21 = mutableStateOf("--")
    val value22 = mutableStateOf("--")
}
