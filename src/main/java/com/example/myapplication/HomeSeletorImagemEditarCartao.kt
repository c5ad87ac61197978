/*
 * Saves a picked image through salvarImagemOtimizadaNoApp and loads the result into the card edit
 * state.
 */
package com.example.myapplication

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

internal suspend fun seletorImagemEditarCartao(
    context: Context,
    uri: Uri,
    caminhoImagemEdicaoCartao: MutableState<String?>,
    removerImagemEdicaoCartao: MutableState<Boolean>,
    mensagemImagem: MutableState<String>,
) {
    // The save returns a Result, so failures land in onFailure rather than being thrown here.
    val resultado = salvarImagemOtimizadaNoApp(context, uri)
    resultado.onSuccess { caminho ->
        caminhoImagemEdicaoCartao.value = caminho
        // A new image cancels any earlier request to remove the card's image.
        removerImagemEdicaoCartao.value = false
        mensagemImagem.value = "Imagem atualizada com sucesso."
    }.onFailure { erro ->
        mensagemImagem.value = erro.message ?: "Não foi possível processar a imagem."
    }
}
