package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the categories, the most used cards and the selected category's cards. A selected
 * category that no longer exists is unselected. The reads run on the IO dispatcher; the states are
 * set in the caller's context.
 */
suspend fun recarregarTudo(
    db: AppDatabase,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>
) {
    // The states are assigned only after every read, so the screen never shows a new selection id
    // with an old card list.
    val todas = withContext(Dispatchers.IO) { db.categoriaDao().listarTodas() }
    val selecionada = todas.find { it.id == categoriaSelecionadaId.value }
    val maisUsados = withContext(Dispatchers.IO) { db.cartaoDao().listarMaisUsados() }
    // A category that was deleted yields no cards here.
    val daCategoria = selecionada?.let { cartoesDaCategoria(db, it) } ?: emptyList()

    categorias.value = todas
    cartoesMaisUsados.value = maisUsados
    categoriaSelecionadaId.value = selecionada?.id
    cartoesCategoria.value = daCategoria
}

/**
 * A mixed category's cards come through its links, in link order; a plain one's by category id.
 */
suspend fun cartoesDaCategoria(db: AppDatabase, categoria: CategoriaEntity): List<CartaoEntity> =
    withContext(Dispatchers.IO) {
        // Mixed categories list cards from any category through their links.
        if (categoria.isMista) {
            db.cartaoDao().listarPorCategoriaMista(categoria.id)
        } else {
            db.cartaoDao().listarPorCategoria(categoria.id)
        }
    }

suspend fun carregarCartoesDisponiveisParaMista(
    db: AppDatabase,
    cartoesDisponiveisParaMista: MutableState<List<CartaoEntity>>,
    categoriaMistaId: Long
) {
    // Only cards not yet linked to this mixed category, sorted by text.
    cartoesDisponiveisParaMista.value = withContext(Dispatchers.IO) {
        db.cartaoDao().listarTodosDisponiveisParaMista(categoriaMistaId)
    }
}
