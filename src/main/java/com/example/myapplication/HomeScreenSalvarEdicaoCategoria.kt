/*
 * Saves an edited category by writing its trimmed name and chosen color on the IO dispatcher. It
 * then reloads the shared lists through recarregarTudo and closes the edit panel.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun homeScreenSalvarEdicaoCategoria(
    categoriaAtual: CategoriaEntity,
    db: AppDatabase,
    nomeEdicaoCategoria: MutableState<String>,
    corEdicaoCategoria: MutableState<String>,
    categorias: MutableState<List<CategoriaEntity>>,
    cartoesMaisUsados: MutableState<List<CartaoEntity>>,
    categoriaSelecionadaId: MutableState<Long?>,
    cartoesCategoria: MutableState<List<CartaoEntity>>,
    mostrarPainelEditarCategoria: MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        // Only the name is trimmed and the color is stored exactly as given, so a name of only
        // spaces is saved as an empty string.
        db.categoriaDao().atualizar(
            categoriaAtual.copy(
                nome = nomeEdicaoCategoria.value.trim(),
                cor = corEdicaoCategoria.value
            )
        )
    }

    // Called after the write completes, so the reloaded categories include the new name and color.
    recarregarTudo(
        db = db,
        categorias = categorias,
        cartoesMaisUsados = cartoesMaisUsados,
        categoriaSelecionadaId = categoriaSelecionadaId,
        cartoesCategoria = cartoesCategoria
    )

    // The name and color states are left unchanged; only the panel is hidden.
    mostrarPainelEditarCategoria.value = false
}
