// Stand-in for de.charlex.compose.HtmlText (the html-text Compose library, not served by any
// registry here): shows HTML text, parsed by Android's Html parser (AnnotatedString.fromHtml), with
// its links underlined; a tap on a link opens it through LocalUriHandler.
package de.charlex.compose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
) {
    val annotated = remember(text) {
        AnnotatedString.fromHtml(
            text,
            linkStyles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline))
        )
    }
    Text(text = annotated, modifier = modifier, color = color, style = style)
}
