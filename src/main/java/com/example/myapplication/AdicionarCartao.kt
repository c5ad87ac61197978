/*
 * Inserts a new card into a category, placed after the cards already there, and returns the value
 * the DAO's inserir call gives back.
 */
package com.example.myapplication

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity

suspend fun adicionarCartao(
    db: AppDatabase,
    categoriaId: Long,
    textoFinal: String,
    imagemFinal: String?
): Long {

    val cartaoDao = db.cartaoDao()
    // Position is count plus one: a category with three cards gives ordem 4.
    val ordem = cartaoDao.listarPorCategoria(categoriaId).size + 1

    val cartao = CartaoEntity(
        categoriaId = categoriaId,
        texto = textoFinal,
        imagemPath = imagemFinal,
        ordem = ordem
    )

    return cartaoDao.inserir(cartao)
}
