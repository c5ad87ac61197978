package com.example.myapplication

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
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
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
            base.evaluate()
        }
    }
}.around(tela)

/** Waits until the screen shows the text; the seed and the reloads run off the main thread. */
fun esperarTexto(tela: ComposeTestRule, texto: String) {
    tela.waitUntil(10_000) { tela.onAllNodesWithText(texto).fetchSemanticsNodes().isNotEmpty() }
}
