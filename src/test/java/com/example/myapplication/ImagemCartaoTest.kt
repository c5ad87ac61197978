/*
 * Tests card images under Robolectric's native graphics by answering the system picker through the
 * activity's shadow with a file Uri. Each test records the folder's file names beforehand, so the
 * copy the app writes is found as the one new name. Resizing on save, replacing and removing an
 * image, and refusing a file that is not an image are all checked on disk and in the semantics
 * tree.
 */
package com.example.myapplication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagemCartaoTest {
    val tela = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val regras = comGraficosIniciados(tela)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The folder where the app keeps its copies of card images.
     */
    private val pasta = File(context.filesDir, "card_images")

    @Before
    fun abrirLugares() {
        esperarTexto(tela, "Lugares")
        tocar(tela, "Lugares")
        esperarGrade(tela, "Escola", "Casa", "Fora")
    }

    /** A PNG of random pixels, which compress badly, so a large side makes a large file. */
    private fun imagem(lado: Int) = File(context.cacheDir, "origem$lado.png").apply {
        // Setting the alpha byte keeps every random pixel opaque.
        val pixels = IntArray(lado * lado) { Random.nextInt() or 0xFF000000.toInt() }
        outputStream().use { Bitmap.createBitmap(pixels, lado, lado, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the system image picker that the last tap opened with the file. */
    private fun escolher(botao: String, arquivo: File) {
        tocar(tela, botao)
        val atividade = shadowOf(tela.activity)
        // Takes the request the tap just started; the next line checks it is a GET_CONTENT pick.
        val pedido = atividade.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pedido.intent.action)
        atividade.receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(arquivo)))
    }

    private fun imagensDoCartao(texto: String) =
        tela.onAllNodesWithContentDescription(texto).fetchSemanticsNodes().size

    @Test
    fun novoCartaoGuardaUmaCopiaReduzidaDaImagemEscolhida() {
        // A random 1200 px square gives a large source file for the size comparison below.
        val origem = imagem(1200)
        val antes = pasta.list()!!.toSet()
        tocar(tela, "Novo cartão")
        escolher("Escolher imagem", origem)
        esperarTexto(tela, "Imagem escolhida.")
        tela.onNode(hasSetTextAction()).performTextInput("Praia")
        tocar(tela, "Salvar")
        esperarGrade(tela, "Escola", "Casa", "Fora", "Praia")

        val copia = pasta.listFiles()!!.single { it.name !in antes }
        // inJustDecodeBounds reads only the dimensions, without decoding the pixels.
        val limites = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        copia.inputStream().use { BitmapFactory.decodeStream(it, null, limites) }
        assertEquals(600, limites.outWidth)
        assertTrue(copia.length() < origem.length())
        // One node described as "Praia" means the card shows its image.
        assertEquals(1, imagensDoCartao("Praia"))
    }

    @Test
    fun trocarImagemApagaAAntigaERemoverTiraAImagem() {
        // The seeded copy of the image for "Casa".
        val antiga = File(pasta, "casa.webp")
        val antes = pasta.list()!!.toSet()
        tocar(tela, "Editar")
        tocar(tela, "Editar cartão")
        tocar(tela, "Casa")
        escolher("Trocar imagem", imagem(64))
        esperarTexto(tela, "Imagem atualizada com sucesso.")
        tocar(tela, "Salvar")
        // Waits for the dialog to close, which is when the save has gone through.
        esperarTexto(tela, "Salvar", mostra = false)
        assertFalse(antiga.exists())
        val nova = pasta.listFiles()!!.single { it.name !in antes }

        tocar(tela, "Editar")
        tocar(tela, "Editar cartão")
        tocar(tela, "Casa")
        tocar(tela, "Remover imagem")
        tocar(tela, "Salvar")
        // Removing the image deletes the file, and the card then shows no image node.
        tela.waitUntil(5_000) { !nova.exists() && imagensDoCartao("Casa") == 0 }
    }

    @Test
    fun arquivoQueNaoEImagemMostraAFalhaENaoGuardaNada() {
        // A text file that the picker hands over as if it were an image.
        val nota = File(context.cacheDir, "nota.txt").apply { writeText("não é uma imagem") }
        val antes = pasta.list()!!.toSet()
        tocar(tela, "Novo cartão")
        escolher("Escolher imagem", nota)
        esperarTexto(tela, "O arquivo escolhido não é uma imagem.")
        // The failed pick leaves the image folder exactly as it was.
        assertEquals(antes, pasta.list()!!.toSet())
    }
}
