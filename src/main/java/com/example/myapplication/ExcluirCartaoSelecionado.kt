/*
 * Unlinks a card from the selected mixed category, or else deletes the card and its stored image;
 * confirmarExclusaoCartao runs it on the IO dispatcher.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity

suspend fun excluirCartaoSelecionado(
    categoriaSelecionada: CategoriaEntity?,
    db: AppDatabase,
    cartao: CartaoEntity,
    categoriaSelecionadaId: MutableState<Long?>
) {
    // In a mixed category the card is only unlinked; otherwise it is deleted with its image
    if (categoriaSelecionada?.isMista == true && categoriaSelecionadaId.value != null) {
        // Only the link row for this mixed category id and card id goes; the card and its image
        // stay.
        db.categoriaMistaCartaoDao().removerCartaoDaCategoriaMista(
            categoriaMistaId = categoriaSelecionadaId.value!!,
            cartaoId = cartao.id
        )
    } else {
        cartao.imagemPath?.let { apagarImagemSeExistir(it) }
        db.cartaoDao().excluir(cartao)
    }
}
