package com.example.myapplication

import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CategoriaEntity

suspend fun excluirCategoriaComCartoes(
    categoria: CategoriaEntity,
    db: AppDatabase
) {
    // A mixed category's cards come from its link table, not from their own category id.
    cartoesDaCategoria(db, categoria).forEach { cartao ->
        cartao.imagemPath?.let { apagarImagemSeExistir(it) }
    }

    // Link rows are cleared before the category row is deleted, so no link points at a missing
    // category.
    if (categoria.isMista) {
        db.categoriaMistaCartaoDao().limparCategoriaMista(categoria.id)
    }

    db.categoriaDao().excluir(categoria)
}
