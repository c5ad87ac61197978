/*
 * Returns the next position for a card added to a mixed category: the number of existing links
 * plus one, so three linked cards give 4.
 */
package com.example.myapplication

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CategoriaEntity

suspend fun calcularOrdemNova(
    db: AppDatabase,
    categoriaSelecionada: CategoriaEntity
): Int {
    val cartoesNaMista = db.categoriaMistaCartaoDao()
        .listarPorCategoriaMista(categoriaSelecionada.id)

    return cartoesNaMista.size + 1 // ordem subsequente
}
