/*
 * Inserts a new category and returns whatever the DAO's insert returns.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CategoriaEntity

suspend fun inserirNovaCategoria(
    db: AppDatabase,
    nomeFinal: String,
    categorias: MutableState<List<CategoriaEntity>>,
    criandoCategoriaMista: MutableState<Boolean>,
    corSelecionada: MutableState<String>
): Long {
    // The position comes from the list held in memory, not from the database, so five loaded
    // categories give 6.
    val novaOrdem = categorias.value.size + 1
    return db.categoriaDao().inserir(
        CategoriaEntity(
            nome = nomeFinal,
            ordem = novaOrdem,
            cor = if (criandoCategoriaMista.value) "#CE93D8" else corSelecionada.value,
            isMista = criandoCategoriaMista.value
        )
    )
}
