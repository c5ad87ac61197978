package com.example.myapplication

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/** Longest side, in pixels, that a stored card image keeps at least; larger ones are halved. */
private const val LADO_MAXIMO = 512

/**
 * Stores a reduced copy of the picked image in files/card_images, where the seeded images live, and
 * returns its absolute path. An input that does not decode as an image fails and stores nothing.
 */
@Suppress("DEPRECATION")
suspend fun salvarImagemOtimizadaNoApp(context: Context, uri: Uri): Result<String> =
    withContext(Dispatchers.IO) {
        runCatching {
            val resolver = context.contentResolver
            val limites = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds only the size is read and no pixels are decoded. A non-image
            // leaves both sizes non-positive, and the require fails.
            resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, limites) }
            require(limites.outWidth > 0 && limites.outHeight > 0) { "O arquivo escolhido não é uma imagem." }

            // Halves the size while the longest side stays at or above LADO_MAXIMO.
            var amostra = 1
            // For 3000×2000: 3000/2 = 1500 and 3000/4 = 750 are both at least 512, but 3000/8 =
            // 375 is not, so amostra is 4 and the decode is about 750×500.
            while (maxOf(limites.outWidth, limites.outHeight) / (amostra * 2) >= LADO_MAXIMO) amostra *= 2
            val opcoes = BitmapFactory.Options().apply { inSampleSize = amostra }
            // The stream is opened again because the bounds pass consumed the first one.
            val bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, opcoes) }
                ?: throw IllegalArgumentException("O arquivo escolhido não é uma imagem.")

            val pasta = File(context.filesDir, "card_images").apply { mkdirs() }
            // A random name, so a new pick never overwrites a stored image.
            val arquivo = File(pasta, "${UUID.randomUUID()}.webp")
            FileOutputStream(arquivo).use { bitmap.compress(Bitmap.CompressFormat.WEBP, 80, it) }
            arquivo.absolutePath
        }
    }

fun apagarImagemSeExistir(caminho: String) {
    val arquivo = File(caminho)
    // A missing file is a no-op, and the result of delete is ignored.
    if (arquivo.exists()) arquivo.delete()
}
