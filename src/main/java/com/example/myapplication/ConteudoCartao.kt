/*
 * Draws a card's face as a column filling its parent, painted in the given colour with 12 dp
 * padding, with an optional picture centred above the card's text. The image is loaded by Coil
 * from the stored file path, and the text also serves as its content description.
 */
package com.example.myapplication

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.example.myapplication.data.local.entity.CartaoEntity
import java.io.File

//----------Mostrar detalhes do cartao--------------
@Composable
fun ConteudoCartao(
    corDoCartao: Color,
    cartao: CartaoEntity,
    alturaImagemCartao: Dp
) {
    // Background comes before padding, so the colour also fills the 12 dp border around the
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(corDoCartao)
            .padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Cards without an image path show only text, with no image slot or spacer reserved.
        if (cartao.imagemPath != null) {
            // Wrapping the path in a File makes Coil read a local file; alturaImagemCartao fixes
            // the height while the width spans the card.
            AsyncImage(
                model = File(cartao.imagemPath),
                contentDescription = cartao.texto,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(alturaImagemCartao)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The text is always black, whatever corDoCartao is.
        Text(
            text = cartao.texto,
            color = Color.Black,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
