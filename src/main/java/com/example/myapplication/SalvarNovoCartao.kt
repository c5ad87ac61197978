/*
 * Saves a new card, then refreshes the screen. The insert runs on the IO dispatcher,
 * recarregarTudo reloads the category and card lists into the given states, and the new-card form
 * is then cleared and its panel closed.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//-----------Salvar novo cartao no banco de dados--------
suspend fun salvarNovoCartao(
    db: AppDatabase,
    categoriaId: Long,
    textoFinal: String,
    imagemFinal: String?,

    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,

    nomeCartao: MutableState<String>,
    caminhoImagemNovoCartao: MutableState<String?>,
    mostrarPainelCartao: MutableState<Boolean>
) {

    withContext(Dispatchers.IO) {
        // The returned row id is dropped here.
        adicionarCartao(
            db = db,
            categoriaId = categoriaId,
            textoFinal = textoFinal,
            imagemFinal = imagemFinal
        )
    }

    // This runs only after withContext returns, so the reload happens after the insert has
    // finished.
    recarregarTudo(
        db,
        categorias,
        cartoesMaisUsados,
        categoriaSelecionadaId,
        cartoesCategoria
    )

    // Resetar estados
    setNomeCartao(nomeCartao, "")
    setCaminhoImagemNovoCartao(caminhoImagemNovoCartao, null)
    // If the insert or reload throws, these resets are skipped and the panel stays open with its
    // input.
    setMostrarPainelCartao(mostrarPainelCartao, false)
}
