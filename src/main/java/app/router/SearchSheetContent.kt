/*
 * Renders a router-login form for a sheet: a password field with a show/hide toggle, a router IP
 * field, and Save and Cancel buttons. Every value lives in MutableState objects handed in by the
 * caller, so the fields read and write that shared state directly, and the caller's sheet closes
 * once sheetVisibleState turns false. Labels switch to Arabic only when the language value is
 * exactly "ar".
 */
package app.router

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no state of its own; each state passed to the constructor is owned by the caller, and the
 * context is only passed on to the saving call.
 */
class SearchSheetContent(
    val languageState: MutableState<String>,
    val passwordState: MutableState<String>,
    val passwordVisibleState: MutableState<Boolean>,
    val routerIpState: MutableState<String>,
    val context: android.content.Context,
    val sheetVisibleState: MutableState<Boolean>
) {

    /**
     * Meant to be called inside a ColumnScope, such as a sheet's content lambda; with(scope) only
     * brings that scope into reach, and the form lays itself out in its own Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // These strings are recomputed on every recomposition, so changing languageState relabels
        // an open sheet; any value other than "ar", including an empty one, gives English.
        val title = if (languageState.value == "ar") "كلمة المرور" else "Password"
        val placeholder = if (languageState.value == "ar") "أدخل كلمة المرور" else "Enter Password"
        val saveButtonText = if (languageState.value == "ar") "حفظ" else "Save"
        val cancelButtonText = if (languageState.value == "ar") "إلغاء" else "Cancel"
        val ipTitle = if (languageState.value == "ar") "عنوان IP" else "Router IP"

        with(scope) {
            // Padding of 16 dp surrounds the whole form, and fillMaxWidth lets both fields and
            // both buttons stretch to the sheet's width.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // The heading shows the placeholder string, e.g. "Enter Password" in English,
                // while the field label below uses the title.
                Text(
                    text = placeholder,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Each keystroke writes straight into passwordState, so the typed text survives
                // recomposition and is visible to anything else holding that state.
                OutlinedTextField(
                    value = passwordState.value,
                    onValueChange = { text -> passwordState.value = text },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color.White),
                    label = { Text(title) },
                    placeholder = AutoLoginWebPage.composable(ComposableSingletons.contentLambda4),
                    // Toggles between showing and hiding the password
                    trailingIcon = {
                        IconButton(onClick = { passwordVisibleState.value = !passwordVisibleState.value }) {
                            // The icon shows the next action: while the password is visible it
                            // offers VisibilityOff, and the same flag switches the visual
                            // transformation below.
                            Icon(
                                imageVector = if (passwordVisibleState.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = if (passwordVisibleState.value) VisualTransformation.None else PasswordVisualTransformation(),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = Color.White,
                        focusedBorderColor = Color.DarkGray,
                        unfocusedBorderColor = Color.Gray,
                        focusedLabelColor = Color.White,
                        unfocusedLabelColor = Color.LightGray
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The IP is stored as the raw typed string, with the same colours as the password
                // field apart from the label, which is set to white explicitly.
                OutlinedTextField(
                    value = routerIpState.value,
                    onValueChange = { text -> routerIpState.value = text },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = Color.White),
                    label = { Text(ipTitle, color = Color.White) },
                    placeholder = AutoLoginWebPage.composable(ComposableSingletons.contentLambda5),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = Color.White,
                        focusedBorderColor = Color.DarkGray,
                        unfocusedBorderColor = Color.Gray,
                        focusedLabelColor = Color.White,
                        unfocusedLabelColor = Color.LightGray
                    )
                )

                // Spacing runs 16, 12, 24 and 12 dp, giving the buttons a larger gap from the
                // fields than between themselves.
                Spacer(modifier = Modifier.height(24.dp))

                // Save stores the password and IP where getRouterIp and loadRouterPassword read
                // them, then hides the sheet.
                Button(
                    onClick = {
                        AutoLoginWebPage.saveRouterLogin(context, routerIpState.value, passwordState.value)
                        sheetVisibleState.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF2E7D32),
                        contentColor = Color.White
                    )
                ) {
                    Text(saveButtonText, fontWeight = FontWeight.Bold)
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Cancel only hides the sheet; edits already written to passwordState and
                // routerIpState stay in those states and are not passed to saveRouterLogin.
                OutlinedButton(
                    onClick = { sheetVisibleState.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color.White
                    ),
                    border = BorderStroke(1.dp, Color.Gray)
                ) {
                    Text(cancelButtonText)
                }
            }
        }
    }
}
