/*
 * Removes a category on the IO dispatcher through excluirCategoriaComCartoes, passes the shared
 * state holders to recarregarTudo, then clears the pending category and turns off both card delete
 * and edit modes.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun confirmarExclusaoCategoria(
    categoria: CategoriaEntity,
    db: AppDatabase,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    categoriaParaExcluir: MutableState<CategoriaEntity?>,
    modoExcluirCartao: MutableState<Boolean>,
    modoEditarCartao: MutableState<Boolean>
) {
    // The reload below waits for this block, so it reads the tables after the category is gone.
    withContext(Dispatchers.IO) {
        excluirCategoriaComCartoes(categoria, db)
    }

    recarregarTudo(
        db = db,
        categorias = categorias,
        cartoesMaisUsados = cartoesMaisUsados,
        categoriaSelecionadaId = categoriaSelecionadaId,
        cartoesCategoria = cartoesCategoria
    )

    // Unlike confirmarExclusaoCartao, this also turns off card edit mode, and all three writes
    // follow the reload.
    categoriaParaExcluir.value = null
    modoExcluirCartao.value = false
    modoEditarCartao.value = false
}
