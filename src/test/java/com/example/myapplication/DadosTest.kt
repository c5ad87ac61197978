/*
 * Checks the data layer against an in-memory AppDatabase that is created anew for each test
 * instance and closed after each test. The first test runs seedInitialData twice and expects the
 * seed only once, with image bytes copied out of the drawables. The second test goes through usage
 * counts, links into a mixed category, and deletion of both kinds of category, including the image
 * file on disk.
 */
package com.example.myapplication

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

@RunWith(AndroidJUnit4::class)
class DadosTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun fechar() = db.close()

    /**
     * Reads the row back by the id that inserir returns, so the entity carries its real key. The
     * `!!` fails the test if no row is found.
     */
    private suspend fun categoria(nome: String, isMista: Boolean) = db.categoriaDao().buscarPorId(
        db.categoriaDao().inserir(CategoriaEntity(nome = nome, ordem = 1, cor = "#2196F3", isMista = isMista))
    )!!

    @Test
    fun sementeCriaCategoriasECartoesComImagensSoNaPrimeiraVez() = runBlocking {
        seedInitialData(context, db)
        // The second run must add nothing: still four categories and 16 cards.
        seedInitialData(context, db)

        assertEquals(listOf("Quero", "Rotina", "Lugares", "Pessoas"), db.categoriaDao().listarTodas().map { it.nome })
        // A limit of 100 is above the seeded count, so every card is returned.
        val cartoes = db.cartaoDao().listarMaisUsados(100)
        assertEquals(16, cartoes.size)
        val agua = cartoes.single { it.texto == "Quero Água" }
        assertEquals(File(context.filesDir, "card_images/quero_agua.webp").absolutePath, agua.imagemPath)
        assertArrayEquals(
            context.resources.openRawResource(R.drawable.quero_agua).readBytes(),
            File(agua.imagemPath!!).readBytes()
        )
    }

    @Test
    fun maisUsadosDisponiveisParaMistaOrdemDaMistaEExclusaoDeCategoria() = runBlocking {
        val simples = categoria("A", isMista = false)
        val mista = categoria("M", isMista = true)
        val imagem = File(context.filesDir, "a.webp").apply { writeText("a") }
        // Cards go in as b, a, c, and only "a" gets the image path.
        for (texto in listOf("b", "a", "c")) adicionarCartao(db, simples.id, texto, imagem.path.takeIf { texto == "a" })
        // The destructuring relies on listarPorCategoria returning the cards in insertion order.
        val (b, a, c) = db.cartaoDao().listarPorCategoria(simples.id)
        repeat(2) { db.cartaoDao().incrementarUso(c.id) }
        db.cartaoDao().incrementarUso(a.id)
        // c has two uses, a has one and b has none, so the most-used order is c, a, b.
        assertEquals(listOf("c", "a", "b"), db.cartaoDao().listarMaisUsados().map { it.texto })

        inserirCartaoNaCategoriaMista(db, mista, c, calcularOrdemNova(db, mista))
        // c is already linked to the mixed category, so it no longer counts as available.
        assertEquals(listOf("a", "b"), db.cartaoDao().listarTodosDisponiveisParaMista(mista.id).map { it.texto })
        inserirCartaoNaCategoriaMista(db, mista, a, calcularOrdemNova(db, mista))
        // The mixed category lists cards in the order they were linked, not by usage.
        assertEquals(listOf("c", "a"), db.cartaoDao().listarPorCategoriaMista(mista.id).map { it.texto })

        excluirCategoriaComCartoes(mista, db)
        // Deleting the mixed category removes only its links; the three cards and their image
        // stay.
        assertEquals(3, db.cartaoDao().listarPorCategoria(simples.id).size)
        assertTrue(imagem.exists())
        excluirCategoriaComCartoes(simples, db)
        assertEquals(emptyList<Any>(), db.cartaoDao().listarMaisUsados())
        // Deleting the plain category takes its cards along, and with them the image file.
        assertFalse(imagem.exists())
        assertEquals(emptyList<Any>(), db.categoriaDao().listarTodas())
    }
}
