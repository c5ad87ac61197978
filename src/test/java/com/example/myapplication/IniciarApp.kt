package com.example.myapplication

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test: runs MainActivity under Robolectric, the Android host
 * here, with the program's own classes, lets the first-run seed finish, writes a PNG of the screen
 * to the path given as -Dtela and prints the texts that the screen shows.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IniciarApp {
    val tela = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val regras = comGraficosIniciados(tela)

    @Test
    fun iniciar() {
        // "Quero" shows once the first-run seed has finished.
        esperarTexto(tela, "Quero")
        // Coil loads the card images off the main thread.
        Thread.sleep(1_000)
        tela.waitForIdle()

        // Without -Dtela, the PNG goes to tela.png in the working directory.
        val arquivo = File(System.getProperty("tela") ?: "tela.png").absoluteFile
        arquivo.outputStream().use {
            tela.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The unmerged tree lists the texts of merged nodes one by one.
        val textos = tela.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { no -> no.config[SemanticsProperties.Text].map { it.text } }
        println("Tela gravada em $arquivo")
        println("Textos na tela:\n" + textos.joinToString("\n") { "  $it" })
    }
}
