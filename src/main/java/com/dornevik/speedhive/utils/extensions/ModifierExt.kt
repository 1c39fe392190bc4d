/*
 * Compose Modifier helpers that block all touch input, apply a composable modifier only when a
 * condition holds, or paint over content after it draws. The two drawing helpers call drawContent
 * first, so their overlay always sits on top of the content: a half-transparent dark rectangle, or
 * a radial gradient that darkens toward the edges.
 */
package com.dornevik.speedhive.utils.extensions

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp

@SuppressLint("ReturnFromAwaitPointerEventScope")
fun Modifier.gesturesDisabled(disabled: Boolean = true) =
    if (disabled) {
        // The key is the constant Unit, so the handler is never restarted by recomposition and
        // keeps swallowing events while attached.
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass runs before children see the event, so consuming here stops
                    // descendants from reacting.
                    awaitPointerEvent(PointerEventPass.Initial)
                        .changes
                        .forEach(PointerInputChange::consume)
                }
            }
        }
    } else {
        // When not disabled, the receiver is returned unchanged and no input handler is attached.
        this
    }

@Composable
fun Modifier.thenIf(
    condition: Boolean,
    other: @Composable Modifier.() -> Modifier
): Modifier {
    // The lambda runs with this as receiver, so its result should be built on it to keep earlier
    // modifiers.
    return if (condition) other() else this
}

fun Modifier.grayOverlay(): Modifier = drawWithContent {
    drawContent()
    // Alpha 0.5 lets the content show through at half strength under the gray.
    drawRect(Color.DarkGray, alpha = 0.5f, size = size)
}

@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.blurBackground(amount: Dp): Modifier = composed {
    drawWithContent {
        drawContent()

        //TODO: amount should interpolate this
        drawRect(
            brush = Brush.radialGradient(
                listOf(
                    Color.Transparent,
                    Color.Black.copy(alpha = 0.1f)
                )
            ),
            blendMode = BlendMode.Multiply
        )
    }
}
