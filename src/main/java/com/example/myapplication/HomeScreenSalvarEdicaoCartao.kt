/*
 * Saves an edited card. On the IO dispatcher it deletes the old image file when the user removed
 * or replaced it, chooses the image path to store, and writes the card with trimmed text through
 * the card DAO. It then reloads categories and card lists through recarregarTudo and clears the
 * edit state.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun homeScreenSalvarEdicaoCartao(
    cartaoAtual: CartaoEntity,
    db: AppDatabase,
    removerImagemEdicaoCartao: MutableState<Boolean>,
    caminhoImagemEdicaoCartao: MutableState<String?>,
    textoEdicaoCartao: MutableState<String>,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    mostrarPainelEditarCartao: MutableState<Boolean>,
    cartaoEmEdicao: MutableState<CartaoEntity?>,
    modoEditarCartao: MutableState<Boolean>
) {
    // File deletion and the database write run off the main thread; the state resets below run
    // only after this block returns.
    withContext(Dispatchers.IO) {
        if (removerImagemEdicaoCartao.value) {
            cartaoAtual.imagemPath?.let { apagarImagemSeExistir(it) }
        }

        // A imagem antiga é apagada quando foi substituída por outra
        if (
            caminhoImagemEdicaoCartao.value != null &&
            cartaoAtual.imagemPath != null &&
            caminhoImagemEdicaoCartao.value != cartaoAtual.imagemPath
        ) {
            apagarImagemSeExistir(cartaoAtual.imagemPath)
        }
        // Removal wins over a new path: with the remove flag set and a new path chosen, null is
        // stored.
        val imagemPathAtualizada = when {
            removerImagemEdicaoCartao.value -> null
            caminhoImagemEdicaoCartao.value != null -> caminhoImagemEdicaoCartao.value
            else -> cartaoAtual.imagemPath
        }

        // The copy keeps the id and every other field of cartaoAtual, changing only the text and
        // the image path.
        db.cartaoDao().atualizar(
            cartaoAtual.copy(
                texto = textoEdicaoCartao.value.trim(),
                imagemPath = imagemPathAtualizada
            )
        )
    }

    // Runs after the write has finished, so the reloaded lists already show the saved card.
    recarregarTudo(
        db = db,
        categorias = categorias,
        cartoesMaisUsados = cartoesMaisUsados,
        categoriaSelecionadaId = categoriaSelecionadaId,
        cartoesCategoria = cartoesCategoria
    )

    // Resetting the flag and the path here keeps a removal or a chosen image from carrying over
    // into the next card's edit.
    mostrarPainelEditarCartao.value = false
    cartaoEmEdicao.value = null
    textoEdicaoCartao.value = ""
    caminhoImagemEdicaoCartao.value = null
    removerImagemEdicaoCartao.value = false
    modoEditarCartao.value = false
}
