/*
 * Saves a new category, then refreshes the screen state. The insert runs on the IO dispatcher, and
 * then the function returns to the caller's context to reload the lists and reset the form.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun salvarNovaCategoria(
    db: AppDatabase,
    nomeFinal: String,
    categorias: MutableState<List<CategoriaEntity>>,
    criandoCategoriaMista: MutableState<Boolean>,
    corSelecionada: MutableState<String>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    nomeCategoria: MutableState<String>,
    mostrarPainelCategoria: MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        // The id that the insert returns is not used here.
        inserirNovaCategoria(
            db = db,
            nomeFinal = nomeFinal,
            categorias = categorias,
            criandoCategoriaMista = criandoCategoriaMista,
            corSelecionada = corSelecionada
        )
    }
    // The reload comes after the insert, because withContext suspends until the insert has
    // finished.
    recarregarTudo(db, categorias, cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria)
    // Clears the name, restores the default color and turns off mixed mode, then closes the
    // category panel so the next creation starts fresh.
    nomeCategoria.value = ""
    corSelecionada.value = "#4CAF50"
    criandoCategoriaMista.value = false
    mostrarPainelCategoria.value = false
}
