/*
 * Draws one clickable category card for the category strip and marks it when it is the selected
 * category. The selection comes from categoriaSelecionadaId. categoriaClickAction gets that holder
 * along with the card list and the delete and edit mode flags, so a tap can change the selection
 * and the cards shown.
 */
package com.example.myapplication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity

import kotlinx.coroutines.CoroutineScope

internal class HomeGridCategoriaItem(
    private val items: List<CategoriaEntity>,
    private val scope: CoroutineScope,
    private val db: AppDatabase,
    private val categoriaSelecionadaId: MutableState<Long?>,
    private val cartoesCategoria: MutableState<List<CartaoEntity>>,
    private val modoExcluirCartao: MutableState<Boolean>,
    private val modoEditarCartao: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading the state's value during composition makes this card recompose when the selected
        // id changes, so the highlight moves without extra wiring.
        val estaSelecionada = item.id == categoriaSelecionadaId.value
        // Kept across recompositions and rebuilt only when scope, item or db changes; the state
        // holders are passed by reference.
        val acaoClique = remember(scope, item, db) {
            categoriaClickAction(
                scope = scope,
                item = item,
                categoriaSelecionadaId = categoriaSelecionadaId,
                db = db,
                cartoesCategoria = cartoesCategoria,
                modoExcluirCartao = modoExcluirCartao,
                modoEditarCartao = modoEditarCartao,
            )
        }
        Card(
            modifier = Modifier.clickable(onClick = acaoClique),
        ) {
            categoriaCardContent(
                item = item,
                estaSelecionada = estaSelecionada,
            )
        }
    }
}
