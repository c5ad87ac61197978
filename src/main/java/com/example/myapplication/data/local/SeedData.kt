/*
 * Seeds an empty database with four categories and a fixed set of starter cards, each card
 * pointing at an image file copied out of the app's bundled drawables. The public function checks
 * the category table, inserts the categories to obtain their ids, then calls inserirCartao once
 * per card. inserirCartao copies the image through copiarImagemInicial before writing the card
 * row, so the file exists by the time the row refers to it. All DAO calls suspend, so the entry
 * point must run inside a coroutine.
 */
package com.example.myapplication.data.local

import android.content.Context
import com.example.myapplication.R
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import java.io.File
import java.io.FileOutputStream

suspend fun popularDadosIniciaisSeNecessario(context: Context, db: AppDatabase) {
    val categoriaDao = db.categoriaDao()

    val categoriasExistentes = categoriaDao.listarTodas()
    // Any existing category, including one the user created, skips seeding entirely, so the cards
    // below are inserted only into a freshly created category set.
    if (categoriasExistentes.isNotEmpty()) return

    // The id returned by inserir is kept so that the cards below can be linked to this category
    // through categoriaId.
    val categoriaQueroId = categoriaDao.inserir(
        CategoriaEntity(
            nome = "Quero",
            ordem = 1,
            cor = "#2196F3",
        )
    )

    val categoriaRotinaId = categoriaDao.inserir(
        CategoriaEntity(
            nome = "Rotina",
            ordem = 2,
            cor = "#4CAF50",
        )
    )

    val categoriaLugaresId = categoriaDao.inserir(
        CategoriaEntity(
            nome = "Lugares",
            ordem = 3,
            cor = "#FFEB3B",
        )
    )

    val categoriaPessoasId = categoriaDao.inserir(
        CategoriaEntity(
            nome = "Pessoas",
            ordem = 4,
            cor = "#F44336",
        )
    )

    // ordem values are stored exactly as passed, with no renumbering: Quero jumps from 6 to 9, and
    // three Rotina cards all use 2.
    inserirCartao(db, context, categoriaQueroId, "Quero Água", 1, R.drawable.quero_agua, "quero_agua.webp")
    inserirCartao(db, context, categoriaQueroId, "Quero Comer", 2, R.drawable.quero_comer, "quero_comer.webp")
    inserirCartao(db, context, categoriaQueroId, "Quero Dormir", 3, R.drawable.quero_dormir, "quero_dormir.webp")
    inserirCartao(db, context, categoriaQueroId, "Meu Objeto", 4, R.drawable.quero_meu_objeto, "quero_meu_objeto.webp")
    inserirCartao(db, context, categoriaQueroId, "Quero Brincar", 5, R.drawable.brincar, "brincar.webp")
    inserirCartao(db, context, categoriaQueroId, "Quero Sair", 6, R.drawable.sair, "sair.webp")
    inserirCartao(db, context, categoriaQueroId, "Quero Ajuda", 9, R.drawable.quero_ajuda, "quero_ajuda.webp")
    inserirCartao(db, context, categoriaQueroId, "Banheiro", 10, R.drawable.banheiro, "banheiro.webp")

    inserirCartao(db, context, categoriaRotinaId, "vestir", 2, R.drawable.vestir, "vestir.webp")
    inserirCartao(db, context, categoriaRotinaId, "Escovar Os Dentes", 3, R.drawable.escovar_os_dentes, "escovar_os_dentes.webp")
    inserirCartao(db, context, categoriaRotinaId, "Comer", 2, R.drawable.comer, "comer.webp")
    inserirCartao(db, context, categoriaRotinaId, "Banho", 4, R.drawable.banho, "banho.webp")
    inserirCartao(db, context, categoriaRotinaId, "Dormir", 2, R.drawable.dormir, "dormir.webp")

    inserirCartao(db, context, categoriaLugaresId, "Escola", 2, R.drawable.escola, "escola.webp")
    inserirCartao(db, context, categoriaLugaresId, "Casa", 3, R.drawable.casa, "casa.webp")
    inserirCartao(db, context, categoriaLugaresId, "Fora", 4, R.drawable.fora, "fora.webp")
}

/**
 * Copies a bundled drawable into filesDir/card_images and returns its absolute path for
 * imagemPath. An existing file with the same name is reused as is and never overwritten.
 */
private fun copiarImagemInicial(context: Context, recurso: Int, nomeArquivo: String): String {
    val pasta = File(context.filesDir, "card_images")
    if (!pasta.exists()) {
        pasta.mkdirs()
    }

    val arquivoDestino = File(pasta, nomeArquivo)

    if (!arquivoDestino.exists()) {
        // Both streams are closed by use even if copyTo throws, and the file receives the resource
        // bytes exactly as packaged in the app.
        context.resources.openRawResource(recurso).use { input ->
            FileOutputStream(arquivoDestino).use { output ->
                input.copyTo(output)
            }
        }
    }

    // The absolute path includes filesDir, so the stored imagemPath points into this app's private
    // storage.
    return arquivoDestino.absolutePath
}

private suspend fun inserirCartao(
    database: AppDatabase,
    context: Context,
    categoriaId: Long,
    nome: String,
    ordem: Int,
    drawableId: Int? = null,
    nomeArquivo: String? = null
) {
    val cartaoDao = database.cartaoDao()

    // An image is copied only when both the drawable and the file name are given; otherwise the
    // card is stored with a null imagemPath.
    val caminhoImagem = if (drawableId != null && nomeArquivo != null) {
        copiarImagemInicial(context, drawableId, nomeArquivo)
    } else {
        null
    }

    // The card row takes its categoriaId from the caller and its imagemPath from the copy step
    // above.
    cartaoDao.inserir(
        CartaoEntity(
            categoriaId = categoriaId,
            texto = nome,
            imagemPath = caminhoImagem,
            ordem = ordem
        )
    )
}
