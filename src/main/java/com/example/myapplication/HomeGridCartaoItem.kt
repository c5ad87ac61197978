/*
 * Draws one card of the home grid as a clickable rounded card, using the card list and shared
 * screen state passed in at construction. Each call to invoke reads the card at the given index
 * and picks its color. It builds a click action from the shared state holders and renders the card
 * body through cartaoCardContent. The MutableState and SnapshotStateList fields are handed to
 * cartaoClickAction by reference, so the edit, delete, phrase and list state it changes is the
 * state the rest of the screen holds.
 */
package com.example.myapplication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the inputs one grid card needs, so the grid can call a single object per index instead of
 * a long lambda; items must be the same list the grid was sized from.
 */
internal class HomeGridCartaoItem(
    private val items: List<CartaoEntity>,
    private val maisUsadosSelecionado: Boolean,
    private val categoriaSelecionada: CategoriaEntity?,
    private val corCategoriaSelecionada: Long,
    private val alturaCartao: Dp,
    private val falarTexto: (String) -> Unit,
    private val scope: CoroutineScope,
    private val db: AppDatabase,
    private val categorias: MutableState<List<CategoriaEntity>>,
    private val fraseMontada: SnapshotStateList<String>,
    private val modoExcluirCartao: MutableState<Boolean>,
    private val cartaoParaExcluir: MutableState<CartaoEntity?>,
    private val modoEditarCartao: MutableState<Boolean>,
    private val cartaoEmEdicao: MutableState<CartaoEntity?>,
    private val textoEdicaoCartao: MutableState<String>,
    private val caminhoImagemEdicaoCartao: MutableState<String?>,
    private val removerImagemEdicaoCartao: MutableState<Boolean>,
    private val mostrarPainelEditarCartao: MutableState<Boolean>,
    private val cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    private val categoriaSelecionadaId: MutableState<Long?>,
    private val cartoesCategoria: MutableState<List<CartaoEntity>>,
    private val alturaImagemCartao: Dp,
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        // The most-used list and mixed categories color each card by its own category
        val corDoCartao = if (maisUsadosSelecionado || (categoriaSelecionada?.isMista == true)) {
            // The color is looked up from the categorias state for this item's category, so it
            // follows that state's current contents.
            corDaCategoriaDoCartao(categorias, item)
        } else {
            // For example, with no most-used view and a selected category that is not mixed (or no
            // selected category at all), every card shares corCategoriaSelecionada.
            corCategoriaSelecionada
        }
        // The action is built once and kept across recompositions; it is rebuilt only when
        // falarTexto, scope, db or the item changes, not when the other state holders do.
        val acaoClique = remember(falarTexto, scope, db, item) {
            cartaoClickAction(
                item = item,
                falarTexto = falarTexto,
                fraseMontada = fraseMontada,
                scope = scope,
                modoExcluirCartao = modoExcluirCartao,
                cartaoParaExcluir = cartaoParaExcluir,
                modoEditarCartao = modoEditarCartao,
                cartaoEmEdicao = cartaoEmEdicao,
                textoEdicaoCartao = textoEdicaoCartao,
                caminhoImagemEdicaoCartao = caminhoImagemEdicaoCartao,
                removerImagemEdicaoCartao = removerImagemEdicaoCartao,
                mostrarPainelEditarCartao = mostrarPainelEditarCartao,
                db = db,
                categorias = categorias,
                cartoesMaisUsados = cartoesMaisUsados,
                categoriaSelecionadaId = categoriaSelecionadaId,
                cartoesCategoria = cartoesCategoria,
            )
        }
        // The height is fixed by alturaCartao, while the width fills whatever the grid cell gives.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(alturaCartao)
                .clickable(onClick = acaoClique),
            shape = RoundedCornerShape(16.dp),
        ) {
            // The image height is passed separately from the card height, so the content can size
            // its image inside the fixed card.
            cartaoCardContent(
                corDoCartao = corDoCartao,
                item = item,
                alturaImagemCartao = alturaImagemCartao,
            )
        }
    }
}
