/*
 * Holds the colour helper and the pieces of the home grid: cell content for cards and categories,
 * and the tap handlers that change selection, modes and use counts. Every piece reads and writes
 * MutableState objects that the caller owns and passes in, so the screen recomposes from the
 * changes. A category tap selects the category, turns off both card modes and loads that
 * category's cards in a coroutine. A card tap follows the current mode. Delete mode is checked
 * before edit mode. With neither mode on, the card is spoken and added to the phrase, and then its
 * count is raised and every list is reloaded.
 */
package com.example.myapplication

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A "#RRGGBB" colour as the ARGB Long that Compose's Color(Long) takes; no colour gives white.
 */
internal fun corComoLong(cor: String?): Long =
    (cor?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.WHITE).toLong() and 0xFFFFFFFFL

/**
 * The colour of the card's own category, for the most used list and mixed categories.
 */
fun corDaCategoriaDoCartao(categorias: MutableState<List<CategoriaEntity>>, item: CartaoEntity): Long =
    corComoLong(categorias.value.find { it.id == item.categoriaId }?.cor)

/**
 * Turns the ARGB Long into a Compose Color and hands it to ConteudoCartao with the card and the
 * image height, so callers can pass colours from corComoLong or corDaCategoriaDoCartao as they
 * are.
 */
@Composable
fun cartaoCardContent(corDoCartao: Long, item: CartaoEntity, alturaImagemCartao: Dp) {
    ConteudoCartao(Color(corDoCartao), item, alturaImagemCartao)
}

/**
 * The category's name on its colour; the selected one is bold with a thick border.
 */
@Composable
fun categoriaCardContent(item: CategoriaEntity, estaSelecionada: Boolean) {
    // The modifiers apply in order, so the background and border cover the padded area as well as
    // the text. A selected category gets a 4dp border and an unselected one gets 1dp.
    Text(
        text = item.nome,
        color = Color.Black,
        fontWeight = if (estaSelecionada) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier
            .background(Color(corComoLong(item.cor)))
            .border(if (estaSelecionada) 4.dp else 1.dp, Color.Black)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

/**
 * Selects the category, leaves the card modes and loads its cards.
 */
fun categoriaClickAction(
    scope: CoroutineScope,
    item: CategoriaEntity,
    categoriaSelecionadaId: MutableState<Long?>,
    db: AppDatabase,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    modoExcluirCartao: MutableState<Boolean>,
    modoEditarCartao: MutableState<Boolean>,
): () -> Unit = {
    categoriaSelecionadaId.value = item.id
    modoExcluirCartao.value = false
    modoEditarCartao.value = false
    scope.launch { cartoesCategoria.value = cartoesDaCategoria(db, item) }
}

/**
 * Passes every state it receives, in the same order, to AoTocarCartao and returns the handler that
 * call gives, so a grid cell can be given a plain () -> Unit.
 */
fun cartaoClickAction(
    item: CartaoEntity,
    falarTexto: (String) -> Unit,
    fraseMontada: SnapshotStateList<String>,
    scope: CoroutineScope,
    modoExcluirCartao: MutableState<Boolean>,
    cartaoParaExcluir: MutableState<CartaoEntity?>,
    modoEditarCartao: MutableState<Boolean>,
    cartaoEmEdicao: MutableState<CartaoEntity?>,
    textoEdicaoCartao: MutableState<String>,
    caminhoImagemEdicaoCartao: MutableState<String?>,
    removerImagemEdicaoCartao: MutableState<Boolean>,
    mostrarPainelEditarCartao: MutableState<Boolean>,
    db: AppDatabase,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
): () -> Unit = AoTocarCartao(
    item, falarTexto, fraseMontada, scope,
    modoExcluirCartao, cartaoParaExcluir,
    modoEditarCartao, cartaoEmEdicao, textoEdicaoCartao, caminhoImagemEdicaoCartao,
    removerImagemEdicaoCartao, mostrarPainelEditarCartao,
    db, categorias, cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria
)

/**
 * In delete mode the card is marked for the confirm dialog; in edit mode the edit panel opens with
 * its text. Otherwise the card is spoken, joins the phrase and has its use counted.
 */
fun aoTocarCartao(
    falarTexto: (String) -> Unit,
    fraseMontada: SnapshotStateList<String>,
    scope: CoroutineScope,
    modoExcluirCartao: MutableState<Boolean>,
    cartaoParaExcluir: MutableState<CartaoEntity?>,
    modoEditarCartao: MutableState<Boolean>,
    cartaoEmEdicao: MutableState<CartaoEntity?>,
    textoEdicaoCartao: MutableState<String>,
    caminhoImagemEdicaoCartao: MutableState<String?>,
    removerImagemEdicaoCartao: MutableState<Boolean>,
    mostrarPainelEditarCartao: MutableState<Boolean>,
    db: AppDatabase,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    cartao: CartaoEntity
) {
    // The order of the branches matters. If both mode flags were true, the delete branch would win
    // and the edit panel would not open.
    when {
        // Only marks the card. The confirm dialog appears because the screen shows it whenever
        // cartaoParaExcluir is not null, and nothing is deleted until that dialog is confirmed.
        modoExcluirCartao.value -> cartaoParaExcluir.value = cartao
        modoEditarCartao.value -> {
            cartaoEmEdicao.value = cartao
            textoEdicaoCartao.value = cartao.texto
            // Clears any image picked and any removal requested during an earlier edit, so they do
            // not carry over to this card.
            caminhoImagemEdicaoCartao.value = null
            removerImagemEdicaoCartao.value = false
            // Set last, after the card and its text, because the panel is drawn only when this
            // flag is true and cartaoEmEdicao is not null.
            mostrarPainelEditarCartao.value = true
        }
        else -> {
            // Speaking and adding to the phrase happen at once on the calling thread. Only the
            // counter update waits for the database.
            falarTexto(cartao.texto)
            fraseMontada.add(cartao.texto)
            scope.launch {
                withContext(Dispatchers.IO) { db.cartaoDao().incrementarUso(cartao.id) }
                // The reload comes after the increment so the most used list sees the new count.
                // For example, a card tapped at usoCount 3 is read back with 4 and can move ahead
                // of cards that have 3.
                recarregarTudo(db, categorias, cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria)
            }
        }
    }
}
