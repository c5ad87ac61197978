package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click handler that appends the card to the selected category and then refreshes both lists shown
 * by the screen.
 */
internal class HomeScreenCartoesMistaAction(
    private val scope: CoroutineScope,
    private val categoriaSelecionada: CategoriaEntity,
    private val db: AppDatabase,
    private val cartao: CartaoEntity,
    private val cartoesDisponiveisParaMista: MutableState<List<CartaoEntity>>,
    private val cartoesCategoria: MutableState<List<CartaoEntity>>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Position the card takes at the end of the category
            val ordem = withContext(Dispatchers.IO) {
                calcularOrdemNova(db, categoriaSelecionada)
            }

            // Runs only after ordem is known, so the insert gets the count plus one.
            withContext(Dispatchers.IO) {
                inserirCartaoNaCategoriaMista(db, categoriaSelecionada, cartao, ordem)
            }

            // Both lists are re-read after the insert finishes, so the card moves from the
            // available list to the category list.
            cartoesDisponiveisParaMista.value =
                db.cartaoDao().listarTodosDisponiveisParaMista(categoriaSelecionada.id)

            cartoesCategoria.value =
                db.cartaoDao().listarPorCategoriaMista(categoriaSelecionada.id)
        }
    }
}
