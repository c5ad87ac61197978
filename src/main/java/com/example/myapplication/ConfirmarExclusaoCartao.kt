/*
 * Deletes or unlinks a card on the IO dispatcher, then passes the shared Compose state holders to
 * recarregarTudo, and finally clears the pending card and leaves delete mode.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun confirmarExclusaoCartao(
    categoriaSelecionada: CategoriaEntity?,
    db: AppDatabase,
    cartao: CartaoEntity,
    categoriaSelecionadaId: MutableState<Long?>,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    cartaoParaExcluir: MutableState<CartaoEntity?>,
    modoExcluirCartao: MutableState<Boolean>
) {
    // withContext suspends until the database work is done, so recarregarTudo never sees the rows
    // as they were before the deletion.
    withContext(Dispatchers.IO) {
        excluirCartaoSelecionado(categoriaSelecionada, db, cartao, categoriaSelecionadaId)
    }

    recarregarTudo(
        db = db,
        categorias = categorias,
        cartoesMaisUsados = cartoesMaisUsados,
        categoriaSelecionadaId = categoriaSelecionadaId,
        cartoesCategoria = cartoesCategoria
    )

    // These resets run only after recarregarTudo returns, back on the caller's dispatcher rather
    // than IO.
    cartaoParaExcluir.value = null
    modoExcluirCartao.value = false
}
