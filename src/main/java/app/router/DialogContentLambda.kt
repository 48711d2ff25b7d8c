/*
 * Emits one of several dialog pieces chosen by caseIndex, casting captured to whatever that case
 * needs: a MutableState compared against "ar" for the three texts, a MutableState<Boolean> for the
 * icon button, or MainActivity for the default case. Texts switch to Arabic when that state holds
 * "ar". The default case drives a two-step connection flow: a ConnectionScreen until a device is
 * detected, then an AutoLoginSwipePane until it reports a disconnect. Both screens take their
 * purchase flag from MainActivity.isPurchased().
 */
package app.router

import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.trex.bookmarkspss.MainActivity

class DialogContentLambda(private val captured: Any, private val caseIndex: Int) {
    @Composable
    fun Content() {
        when (caseIndex) {
            0 -> {
                val mutableStateOf = captured as MutableState<String>
                Text(
                    text = if ((mutableStateOf.value) == "ar")
                        "هل أنت متأكد أنك تريد إعادة تشغيل الجهاز؟"
                    else
                        "Are you sure you want to reboot the device?"
                )
            }


            1 -> {
                val mutableState = captured as MutableState<String>
                Text(text = if ((mutableState.value) == "ar") "تحذير" else "Warning")
            }


            2 -> {
                val mutableStateOf = captured as MutableState<String>

                Text(
                    text = if ((mutableStateOf.value) == "ar")
                        "هذا التطبيق يعمل فقط على روترات هواوي"
                    else
                        "This app works only on Huawei routers"
                )
            }


            3 -> {
                val mutableStateOf = captured as MutableState<Boolean>
                IconButton(
                    onClick = remember {
                        // The StateReset is remembered so the button keeps one click handler
                        // across recompositions, and it works on the same Boolean state that
                        // IconButtonContent receives.
                        StateReset(
                            mutableStateOf,
                            19
                        )
                    },
                    content = IconButtonContent(mutableStateOf)
                )
            }


            else -> {
                AutoLoginWebPage.ScreenEffects()
                // These states live only while this branch stays in composition. selectedDevice
                // decides which screen is shown, and the callbacks below write into these states.
                val connectionState = remember { mutableStateOf<ConnectionState>(ConnectionState.Unknown) }
                val showScanner = remember { mutableStateOf(false) }
                val scannedIP = remember { mutableStateOf("") }
                val selectedDevice = remember { mutableStateOf<DeviceType?>(null) }

                val mainActivity = captured as MainActivity
                if (selectedDevice.value == null){
                    AutoLoginWebPage.ConnectionScreen(
                        scannedIP = scannedIP.value,
                        onToggleScanner = { scannedIP.value = it },
                        onDeviceDetected = { selectedDevice.value = it },
                        isPurchased = mainActivity.isPurchased(),
                        onPurchaseRequest = { mainActivity.showBillingDialog() },
                        onConnectionStateChanged = { connectionState.value = it }
                    )
                }
                else {
                    // This branch runs only when selectedDevice.value was non-null at the check
                    // above, so !! holds for this pass.
                    val deviceVal = selectedDevice.value!!

                    // Clearing selectedDevice on disconnect recomposes back into ConnectionScreen.
                    AutoLoginWebPage.AutoLoginSwipePane(
                        device = deviceVal,
                        showScanner = showScanner.value,
                        onToggleScanner = { showScanner.value = it },
                        onDisconnect = { selectedDevice.value = null },
                        isPurchased = mainActivity.isPurchased()
                    )

                }
            }


        }
    }
}
