/*
 * Writes one link row that ties the card's id to the mixed category's id at the given position.
 * This function does not compute the position and does not check whether the link already exists.
 */
package com.example.myapplication

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import com.example.myapplication.data.local.entity.CategoriaMistaCartaoEntity

suspend fun inserirCartaoNaCategoriaMista(
    db: AppDatabase,
    categoriaSelecionada: CategoriaEntity,
    cartao: CartaoEntity,
    ordemNova: Int
) {
    db.categoriaMistaCartaoDao().inserir(
        CategoriaMistaCartaoEntity(
            categoriaMistaId = categoriaSelecionada.id,
            cartaoId = cartao.id,
            ordem = ordemNova
        )
    )
}
