/*
 * Opens the right card panel when the user asks to add a card. A mixed category loads its
 * candidate cards and shows the add-to-mixed panel. Any other category, including a null one,
 * shows the plain card panel. In both cases the category, delete and edit panels and both card
 * modes are switched off, so only one panel remains open.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity

suspend fun abrirPainelCartaoOuMista(
    categoriaSelecionada: CategoriaEntity?,
    categoriaSelecionadaId: MutableState<Long?>,
    db: AppDatabase,
    cartoesDisponiveisParaMista: MutableState<List<CartaoEntity>>,
    mostrarPainelAdicionarEmMista: MutableState<Boolean>,
    mostrarPainelCartao: MutableState<Boolean>,
    mostrarPainelCategoria: MutableState<Boolean>,
    mostrarPainelExcluir: MutableState<Boolean>,
    mostrarPainelEditar: MutableState<Boolean>,
    modoExcluirCartao: MutableState<Boolean>,
    modoEditarCartao: MutableState<Boolean>
) {
    if (categoriaSelecionada?.isMista == true) {
        // When the selected category is mixed, its id must also be set, or `!!` throws.
        val categoriaMistaId = categoriaSelecionadaId.value!!
        carregarCartoesDisponiveisParaMista(db, cartoesDisponiveisParaMista, categoriaMistaId)
        mostrarPainelAdicionarEmMista.value = true
        mostrarPainelCartao.value = false
    } else {
        mostrarPainelCartao.value = true
        mostrarPainelAdicionarEmMista.value = false
    }

    mostrarPainelCategoria.value = false
    mostrarPainelExcluir.value = false
    mostrarPainelEditar.value = false
    modoExcluirCartao.value = false
    modoEditarCartao.value = false
}
