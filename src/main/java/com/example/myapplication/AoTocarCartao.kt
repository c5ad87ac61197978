/*
 * Bundles one card with all the screen state a tap can change into a no-argument callable, so the
 * card can be handed to UI code as a plain click handler. Calling it passes the held card, the
 * speech callback, the phrase list, the scope, the delete and edit state holders, the database and
 * the list states to aoTocarCartao. The constructor keeps the caller's own MutableState and
 * SnapshotStateList references, so any writes through them show up in the caller's UI.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.CoroutineScope

//------------Ao tocar em um cartao----------------
class AoTocarCartao(
    private val cartao: CartaoEntity,

    private val falarTexto: (String) -> Unit,
    private val fraseMontada: SnapshotStateList<String>,
    private val scope: CoroutineScope,

    private val modoExcluirCartao: MutableState<Boolean>,
    private val cartaoParaExcluir: MutableState<CartaoEntity?>,

    private val modoEditarCartao: MutableState<Boolean>,
    private val cartaoEmEdicao: MutableState<CartaoEntity?>,
    private val textoEdicaoCartao: MutableState<String>,
    private val caminhoImagemEdicaoCartao: MutableState<String?>,
    private val removerImagemEdicaoCartao: MutableState<Boolean>,
    private val mostrarPainelEditarCartao: MutableState<Boolean>,

    private val db: AppDatabase,
    private val categorias: MutableState<List<CategoriaEntity>>,
    private val cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    private val categoriaSelecionadaId: MutableState<Long?>,
    private val cartoesCategoria: MutableState<List<CartaoEntity>>

) : () -> Unit {

    override fun invoke() {
        // Arguments are positional, so their order must match aoTocarCartao's parameters; the card
        // goes last.
        aoTocarCartao(
            falarTexto,
            fraseMontada,
            scope,
            modoExcluirCartao,
            cartaoParaExcluir,
            modoEditarCartao,
            cartaoEmEdicao,
            textoEdicaoCartao,
            caminhoImagemEdicaoCartao,
            removerImagemEdicaoCartao,
            mostrarPainelEditarCartao,
            db,
            categorias,
            cartoesMaisUsados,
            categoriaSelecionadaId,
            cartoesCategoria,
            cartao
        )
    }
}
