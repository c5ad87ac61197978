/*
 * Runs Compose UI tests on MainActivity under Robolectric, driving the screen only by the texts it
 * shows. Before each test, "Lugares" is opened and the test waits for its three seeded cards.
 * Loads run off the main thread, so steps wait on the grid's contents rather than assert at once.
 */
package com.example.myapplication

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File

@RunWith(AndroidJUnit4::class)
class HomeScreenTest {
    @get:Rule
    val tela = createAndroidComposeRule<MainActivity>()

    /**
     * The seeded cards of Lugares, in the order the grid shows them.
     */
    private val lugares = arrayOf("Escola", "Casa", "Fora")

    @Before
    fun abrirLugares() {
        // "Lugares" appears only once the first-run seed has written the categories.
        esperarTexto(tela, "Lugares")
        tocar(tela, "Lugares")
        esperarGrade(tela, *lugares)
    }

    @Test
    fun escolherCategoriaMostraSoOsSeusCartoes() {
        tocar(tela, "Rotina")
        esperarGrade(tela, "vestir", "Escovar Os Dentes", "Comer", "Banho", "Dormir")
    }

    @Test
    fun tocarCartaoFalaEntraNaFraseEPassaAMaisUsado() {
        // Matches the "Casa" that sits beside "Limpar", which is the phrase bar, not the card in
        // the grid.
        val frase = hasText("Casa") and hasAnySibling(hasText("Limpar"))
        tocar(tela, "Casa")
        // Robolectric's TextToSpeech shadow records the last text spoken.
        assertEquals("Casa", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        tela.onNode(frase).assertExists()

        tocar(tela, "Mais usados")
        // The tap counts as a use, and the test expects "Casa" to lead the most-used grid.
        tela.waitUntil(5_000) { textosDaGrade(tela).firstOrNull() == "Casa" }
        tocar(tela, "Limpar")
        tela.onNode(frase).assertDoesNotExist()
    }

    @Test
    fun novoCartaoSemTextoNaoSalvaEComTextoEntraNaCategoria() {
        tocar(tela, "Novo cartão")
        // Text made only of spaces must leave Salvar disabled.
        tela.onNode(hasSetTextAction()).performTextInput("   ")
        tela.onNodeWithText("Salvar").assertIsNotEnabled()
        // This input lands after the three spaces, so the expected grid text "Praia" requires the
        // saved text to lose them.
        tela.onNode(hasSetTextAction()).performTextInput("Praia")
        tocar(tela, "Salvar")
        esperarGrade(tela, *lugares, "Praia")
    }

    @Test
    fun novaCategoriaSemNomeNaoSalvaEComNomeEntraNaFileiraComSuaCor() {
        tocar(tela, "Nova categoria")
        tela.onNodeWithText("Salvar").assertIsNotEnabled()
        tela.onNode(hasSetTextAction()).performTextInput("Animais")
        // Picks the colour swatch whose expected value is checked below.
        tocar(tela, "Vermelho")
        tocar(tela, "Salvar")
        // The new category may be off screen at the end of the row.
        rolarFileiraAte(tela, "Animais")
        assertEquals(Color(0xFFF44336), corDoTexto(tela, "Animais"))
    }

    @Test
    fun editarTextoDeCartao() {
        tocar(tela, "Editar")
        tocar(tela, "Editar cartão")
        // In edit mode, tapping a card opens its editor instead of speaking it.
        tocar(tela, "Casa")
        tela.onNode(hasSetTextAction()).performTextReplacement("Minha casa")
        tocar(tela, "Salvar")
        esperarGrade(tela, "Escola", "Minha casa", "Fora")
    }

    @Test
    fun editarNomeECorDeCategoria() {
        tocar(tela, "Editar")
        tocar(tela, "Editar categoria")
        tela.onNode(hasSetTextAction()).performTextReplacement("Passeios")
        tocar(tela, "Laranja")
        tocar(tela, "Salvar")
        // Waits for the old name to leave the screen before reading the new one's colour.
        esperarTexto(tela, "Lugares", mostra = false)
        assertEquals(Color(0xFFFF9800), corDoTexto(tela, "Passeios"))
    }

    @Test
    fun excluirCartaoApagaOCartaoESuaImagem() {
        // The seeded copy of the image for "Fora".
        val imagem = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "card_images/fora.webp")
        tocar(tela, "Excluir")
        tocar(tela, "Excluir cartão")
        tocar(tela, "Fora")
        tocar(tela, "Confirmar")
        esperarGrade(tela, "Escola", "Casa")
        assertFalse(imagem.exists())
    }

    @Test
    fun excluirCategoriaLevaSeusCartoes() {
        tocar(tela, "Excluir")
        tocar(tela, "Excluir categoria")
        tocar(tela, "Confirmar")
        // 13 is the 16 seeded cards minus the three in Lugares, so the grid then lists every
        // remaining card.
        tela.waitUntil(5_000) { textosDaGrade(tela).size == 13 }
        tela.onNodeWithText("Lugares").assertDoesNotExist()
        assertEquals(emptyList<String>(), textosDaGrade(tela).filter { it in lugares })
    }

    @Test
    fun categoriaMistaMostraOsCartoesNaOrdemEmQueEntramEExcluirSoDesvincula() {
        tocar(tela, "Nova categoria")
        tela.onNode(hasSetTextAction()).performTextInput("Favoritos")
        // The one toggle on the dialog marks the category as mixed.
        tela.onNode(isToggleable()).performClick()
        tocar(tela, "Salvar")
        rolarFileiraAte(tela, "Favoritos")
        tocar(tela, "Favoritos")
        // In a mixed category, "Novo cartão" offers existing cards from the other categories.
        tocar(tela, "Novo cartão")
        esperarTexto(tela, "Casa")
        tocar(tela, "Casa")
        esperarGrade(tela, "Casa")
        tocar(tela, "Banho")
        esperarGrade(tela, "Casa", "Banho")
        // Each one has left the panel's list: its only node is in the grid.
        assertEquals(1, tela.onAllNodes(hasText("Casa")).fetchSemanticsNodes().size)
        assertEquals(1, tela.onAllNodes(hasText("Banho")).fetchSemanticsNodes().size)

        tocar(tela, "Fechar")
        tocar(tela, "Excluir")
        tocar(tela, "Excluir cartão")
        tocar(tela, "Casa")
        // Deleting inside a mixed category only unlinks the card; Lugares still lists all three at
        // the end.
        tocar(tela, "Confirmar")
        esperarGrade(tela, "Banho")
        rolarFileiraAte(tela, "Lugares")
        tocar(tela, "Lugares")
        esperarGrade(tela, *lugares)
    }
}
