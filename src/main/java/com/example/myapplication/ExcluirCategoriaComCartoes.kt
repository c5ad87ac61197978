package com.example.myapplication

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CategoriaEntity

suspend fun excluirCategoriaComCartoes(
    categoria: CategoriaEntity,
    db: AppDatabase
) {
    // A mixed category only links cards that stay in their own categories, so only a plain
    // category's cards, deleted with it, lose their images.
    if (!categoria.isMista) {
        db.cartaoDao().listarPorCategoria(categoria.id).forEach { cartao ->
            cartao.imagemPath?.let { apagarImagemSeExistir(it) }
        }
    }

    // Link rows are cleared before the category row is deleted, so no link points at a missing
    // category.
    if (categoria.isMista) {
        db.categoriaMistaCartaoDao().limparCategoriaMista(categoria.id)
    }

    db.categoriaDao().excluir(categoria)
}
