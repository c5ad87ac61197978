package com.example.myapplication

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import java.nio.ByteBuffer

/**
 * Runs the rule (the screen's) after a first use of the graphics library on the main thread: under
 * native graphics, a first use on Coil's decoder thread aborts the JVM ("Class not found:
 * java/nio/LongBuffer").
 */
fun comGraficosIniciados(tela: ComposeTestRule): RuleChain = RuleChain.outerRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            // A 1×1 ARGB_8888 bitmap holds 4 bytes, which exactly fill the buffer.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
            base.evaluate()
        }
    }
}.around(tela)

/** Waits until the screen shows the text; the seed and the reloads run off the main thread. */
fun esperarTexto(tela: ComposeTestRule, texto: String, mostra: Boolean = true) {
    tela.waitUntil(10_000) { tela.onAllNodesWithText(texto).fetchSemanticsNodes().isNotEmpty() == mostra }
}

/**
 * Throws unless exactly one node has the text. Waits for idle so the next lookup sees the
 * recomposed screen.
 */
fun tocar(tela: ComposeTestRule, texto: String) {
    tela.onNodeWithText(texto).performClick()
    tela.waitForIdle()
}

/** The texts of the cards in the grid, the screen's last vertical list, in their order. */
fun textosDaGrade(tela: ComposeTestRule): List<String> =
    tela.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onLast()
        .onChildren().fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }

fun esperarGrade(tela: ComposeTestRule, vararg textos: String) {
    // Equality of lists: the count and the order must both match.
    tela.waitUntil(5_000) { textosDaGrade(tela) == textos.toList() }
}

/** Scrolls the category row, once it holds the category, until the category shows. */
fun rolarFileiraAte(tela: ComposeTestRule, categoria: String) {
    // The first node that scrolls to an index is the category row.
    val fileira = tela.onAllNodes(hasScrollToIndexAction())[0]
    // The scroll throws while the row does not yet hold the category, so it is retried until the
    // wait runs out.
    tela.waitUntil(5_000) { runCatching { fileira.performScrollToNode(hasText(categoria)) }.isSuccess }
}

/** The background colour that Modifier.background puts in the semantics of the text's node. */
fun corDoTexto(tela: ComposeTestRule, texto: String): Color =
    (tela.onNodeWithText(texto, useUnmergedTree = true).fetchSemanticsNode().config
        .first { it.key.name == "BackgroundColor" }.value as ColorProducer)()
