/*
 * Builds the communication board screen and owns all of its state as remembered MutableState
 * values, which it passes down to the grid, save, delete and reload functions. On first
 * composition it seeds the database on the IO dispatcher and then loads every list through
 * recarregarTudo. The selected category id drives both the category row and the card grid, and
 * null stands for "Mais usados". The Editar and Excluir panels switch on a mode in which the next
 * card tap edits or marks that card instead of speaking it. Deletes wait for a confirm dialog.
 * Picked images are stored by salvarImagemOtimizadaNoApp, and the outcome is shown through
 * mensagemImagem.
 */
package com.example.myapplication

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The colours a category can take, by the name the screen shows. */
private val coresDisponiveis = listOf(
    "Azul" to "#2196F3",
    "Verde" to "#4CAF50",
    "Amarelo" to "#FFEB3B",
    "Vermelho" to "#F44336",
    "Laranja" to "#FF9800"
)

/**
 * Wraps remember and mutableStateOf, so a value lives across recompositions but not across a
 * configuration change. Like any remember call, it must run in the same order on every
 * composition.
 */
@Composable
private fun <T> estado(inicial: T): MutableState<T> = remember { mutableStateOf(inicial) }

/**
 * The board: the assembled phrase, the category row led by "Mais usados", the actions and their
 * panels, and the card grid. Seeds the database on first composition, off the main thread.
 */
@Composable
fun HomeScreen(modifier: Modifier = Modifier, db: AppDatabase, leitorDeTexto: (String) -> Unit) {
    // The context is used for seeding and for storing images. The scope belongs to this
    // composition and is cancelled when the screen leaves it, along with any save still running.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val categorias = estado(emptyList<CategoriaEntity>())
    val cartoesMaisUsados = estado(emptyList<CartaoEntity>())
    val cartoesCategoria = estado(emptyList<CartaoEntity>())
    // Null means the "Mais usados" entry is selected. recarregarTudo also resets this to null when
    // the selected category no longer exists.
    val categoriaSelecionadaId = estado<Long?>(null)
    // The words of the phrase, in the order the cards were tapped.
    val fraseMontada = remember { mutableStateListOf<String>() }
    val mensagemImagem = estado("")

    val mostrarPainelCartao = estado(false)
    val nomeCartao = estado("")
    val caminhoImagemNovoCartao = estado<String?>(null)

    val mostrarPainelCategoria = estado(false)
    val nomeCategoria = estado("")
    // The default is the hex of "Verde" in coresDisponiveis, so that chip already shows the thick
    // border when the panel opens.
    val corSelecionada = estado("#4CAF50")
    // When checked, the colour picker is hidden and the category is saved as mixed.
    val criandoCategoriaMista = estado(false)

    val mostrarPainelAdicionarEmMista = estado(false)
    // Filled by abrirPainelCartaoOuMista and narrowed by the add action as cards are linked.
    val cartoesDisponiveisParaMista = estado(emptyList<CartaoEntity>())

    val mostrarPainelExcluir = estado(false)
    // Delete mode: the next card tap marks that card for the dialog instead of speaking it.
    val modoExcluirCartao = estado(false)
    // These two targets drive the confirm dialogs at the end of the screen. Setting one to null
    // closes its dialog.
    val cartaoParaExcluir = estado<CartaoEntity?>(null)
    val categoriaParaExcluir = estado<CategoriaEntity?>(null)

    val mostrarPainelEditar = estado(false)
    // Edit mode: the next card tap opens the edit panel for that card.
    val modoEditarCartao = estado(false)
    val cartaoEmEdicao = estado<CartaoEntity?>(null)
    val textoEdicaoCartao = estado("")
    val caminhoImagemEdicaoCartao = estado<String?>(null)
    val removerImagemEdicaoCartao = estado(false)
    // Opened by the card tap handler, not by a button, once it has filled cartaoEmEdicao and the
    // edit text.
    val mostrarPainelEditarCartao = estado(false)
    val mostrarPainelEditarCategoria = estado(false)
    val nomeEdicaoCategoria = estado("")
    val corEdicaoCategoria = estado("#4CAF50")

    // Runs once while the screen stays in the composition. The reload waits for seeding to finish,
    // so the first lists already include the seeded rows.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) { seedInitialData(context, db) }
        recarregarTudo(db, categorias, cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria)
    }

    // GetContent returns null when the picker is cancelled, and nothing changes then. On failure,
    // the message comes from the exception, such as the one raised for a file that is not an
    // image, or falls back to a generic text.
    val seletorImagemNovoCartao = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            salvarImagemOtimizadaNoApp(context, uri)
                .onSuccess { caminho ->
                    setCaminhoImagemNovoCartao(caminhoImagemNovoCartao, caminho)
                    mensagemImagem.value = "Imagem escolhida."
                }
                .onFailure { erro -> mensagemImagem.value = erro.message ?: "Não foi possível processar a imagem." }
        }
    }
    // The stored path, the removal flag and the message are all set inside
    // seletorImagemEditarCartao, which receives those states.
    val seletorImagemEdicao = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            seletorImagemEditarCartao(context, uri, caminhoImagemEdicaoCartao, removerImagemEdicaoCartao, mensagemImagem)
        }
    }

    // Worked out again on each recomposition. It is null when "Mais usados" is selected or when
    // the id is not in the loaded list.
    val categoriaSelecionada = categorias.value.find { it.id == categoriaSelecionadaId.value }
    val maisUsadosSelecionado = categoriaSelecionadaId.value == null

    Column(modifier = modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Joins the words with single spaces, so ["eu", "quero", "água"] shows as "eu quero
            // água".
            Text(fraseMontada.joinToString(" "), modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Button(onClick = { fraseMontada.clear() }) { Text("Limpar") }
        }

        val listaCategorias = categorias.value
        val itemCategoria = HomeGridCategoriaItem(
            listaCategorias, scope, db, categoriaSelecionadaId, cartoesCategoria, modoExcluirCartao, modoEditarCartao
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                // Does what a category tap does, minus the load. The most used cards are already
                // kept up to date by recarregarTudo.
                Card(modifier = Modifier.clickable {
                    categoriaSelecionadaId.value = null
                    modoExcluirCartao.value = false
                    modoEditarCartao.value = false
                }) {
                    Text(
                        "Mais usados",
                        fontWeight = if (maisUsadosSelecionado) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
            }
            // The lambdas passed here pick each category's id as its key and isMista as its
            // content type.
            items(
                listaCategorias.size,
                key = HomeGridCategoryKey({ it.id }, listaCategorias),
                contentType = HomeGridCategoryContentType({ it.isMista }, listaCategorias)
            ) { index -> itemCategoria(this, index) }
        }

        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Enabled only while a category is selected. abrirPainelCartaoOuMista receives every
            // panel and mode flag and chooses which panel to open.
            Button(enabled = categoriaSelecionada != null, onClick = {
                scope.launch {
                    abrirPainelCartaoOuMista(
                        categoriaSelecionada, categoriaSelecionadaId, db, cartoesDisponiveisParaMista,
                        mostrarPainelAdicionarEmMista, mostrarPainelCartao, mostrarPainelCategoria,
                        mostrarPainelExcluir, mostrarPainelEditar, modoExcluirCartao, modoEditarCartao
                    )
                }
            }) { Text("Novo cartão") }
            Button(onClick = { mostrarPainelCategoria.value = true }) { Text("Nova categoria") }
            // Editar and Excluir close each other, so only one of the two choice panels shows at a
            // time.
            Button(onClick = { mostrarPainelEditar.value = true; mostrarPainelExcluir.value = false }) { Text("Editar") }
            Button(onClick = { mostrarPainelExcluir.value = true; mostrarPainelEditar.value = false }) { Text("Excluir") }
        }

        if (mostrarPainelCartao.value) {
            OutlinedTextField(
                value = nomeCartao.value,
                onValueChange = { setNomeCartao(nomeCartao, it) },
                label = { Text("Texto do cartão") }
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { seletorImagemNovoCartao.launch("image/*") }) { Text("Escolher imagem") }
                // Requires non-blank text, and the saved text is trimmed. If the selection has
                // become null by the time of the tap, the click does nothing.
                Button(enabled = nomeCartao.value.isNotBlank(), onClick = {
                    val categoriaId = categoriaSelecionadaId.value ?: return@Button
                    scope.launch {
                        salvarNovoCartao(
                            db, categoriaId, nomeCartao.value.trim(), caminhoImagemNovoCartao.value,
                            categorias, cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria,
                            nomeCartao, caminhoImagemNovoCartao, mostrarPainelCartao
                        )
                    }
                }) { Text("Salvar") }
                // Only hides the panel. The typed text and any picked image path stay for the next
                // time it opens.
                TextButton(onClick = { setMostrarPainelCartao(mostrarPainelCartao, false) }) { Text("Cancelar") }
            }
        }

        if (mostrarPainelCategoria.value) {
            OutlinedTextField(
                value = nomeCategoria.value,
                onValueChange = { nomeCategoria.value = it },
                label = { Text("Nome da categoria") }
            )
            // A mixed category gets no colour chips, although corSelecionada is still passed to
            // the save.
            if (!criandoCategoriaMista.value) SeletorDeCor(corSelecionada)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = criandoCategoriaMista.value, onCheckedChange = { criandoCategoriaMista.value = it })
                Text("Mista")
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(enabled = nomeCategoria.value.isNotBlank(), onClick = {
                    scope.launch {
                        salvarNovaCategoria(
                            db, nomeCategoria.value.trim(), categorias, criandoCategoriaMista, corSelecionada,
                            cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria, nomeCategoria,
                            mostrarPainelCategoria
                        )
                    }
                }) { Text("Salvar") }
                TextButton(onClick = { mostrarPainelCategoria.value = false }) { Text("Cancelar") }
            }
        }

        // Needs both the flag and a selected category. If the selection is cleared, the list hides
        // even though the flag stays true.
        if (mostrarPainelAdicionarEmMista.value && categoriaSelecionada != null) {
            Text("Toque em um cartão para adicioná-lo a ${categoriaSelecionada.nome}.")
            LazyColumn(modifier = Modifier.heightIn(max = 200.dp)) {
                // Keyed by card id, so removing a card once it has been added does not recompose
                // the other rows as new items.
                items(cartoesDisponiveisParaMista.value, key = { it.id }) { cartao ->
                    Text(
                        cartao.texto,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = HomeScreenCartoesMistaAction(
                                    scope, categoriaSelecionada, db, cartao,
                                    cartoesDisponiveisParaMista, cartoesCategoria
                                )
                            )
                            .padding(8.dp)
                    )
                }
            }
            TextButton(onClick = { mostrarPainelAdicionarEmMista.value = false }) { Text("Fechar") }
        }

        if (mostrarPainelEditar.value) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Turns delete mode off as it turns edit mode on, which keeps the two modes
                // exclusive.
                Button(onClick = {
                    modoEditarCartao.value = true
                    modoExcluirCartao.value = false
                    mostrarPainelEditar.value = false
                }) { Text("Editar cartão") }
                // Enabled only while a category is selected, and the !! depends on that. A
                // category with no colour starts the edit on the "Verde" hex.
                Button(enabled = categoriaSelecionada != null, onClick = {
                    nomeEdicaoCategoria.value = categoriaSelecionada!!.nome
                    corEdicaoCategoria.value = categoriaSelecionada.cor ?: "#4CAF50"
                    mostrarPainelEditarCategoria.value = true
                    mostrarPainelEditar.value = false
                }) { Text("Editar categoria") }
            }
        }

        if (mostrarPainelExcluir.value) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The mirror of edit mode: turns delete mode on and edit mode off.
                Button(onClick = {
                    modoExcluirCartao.value = true
                    modoEditarCartao.value = false
                    mostrarPainelExcluir.value = false
                }) { Text("Excluir cartão") }
                // Sets the target, and the confirm dialog below opens because of it.
                Button(enabled = categoriaSelecionada != null, onClick = {
                    categoriaParaExcluir.value = categoriaSelecionada
                    mostrarPainelExcluir.value = false
                }) { Text("Excluir categoria") }
            }
        }

        if (modoEditarCartao.value) Text("Toque no cartão que deseja editar.")
        if (modoExcluirCartao.value) Text("Toque no cartão que deseja excluir.")

        // Read into a local variable so the null check smart-casts, and so Salvar saves the card
        // held at this composition.
        val cartaoAtual = cartaoEmEdicao.value
        if (mostrarPainelEditarCartao.value && cartaoAtual != null) {
            OutlinedTextField(
                value = textoEdicaoCartao.value,
                onValueChange = { textoEdicaoCartao.value = it },
                label = { Text("Texto do cartão") }
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { seletorImagemEdicao.launch("image/*") }) { Text("Trocar imagem") }
                // Asks for the image to be removed and drops any new image picked in this edit.
                // Picking again afterwards is handled by seletorImagemEditarCartao.
                Button(onClick = {
                    removerImagemEdicaoCartao.value = true
                    caminhoImagemEdicaoCartao.value = null
                }) { Text("Remover imagem") }
                Button(enabled = textoEdicaoCartao.value.isNotBlank(), onClick = {
                    scope.launch {
                        homeScreenSalvarEdicaoCartao(
                            cartaoAtual, db, removerImagemEdicaoCartao, caminhoImagemEdicaoCartao, textoEdicaoCartao,
                            categorias, cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria,
                            mostrarPainelEditarCartao, cartaoEmEdicao, modoEditarCartao
                        )
                    }
                }) { Text("Salvar") }
                // Cancelling also leaves edit mode, so the next card tap speaks again.
                TextButton(onClick = {
                    mostrarPainelEditarCartao.value = false
                    modoEditarCartao.value = false
                }) { Text("Cancelar") }
            }
        }

        if (mostrarPainelEditarCategoria.value && categoriaSelecionada != null) {
            OutlinedTextField(
                value = nomeEdicaoCategoria.value,
                onValueChange = { nomeEdicaoCategoria.value = it },
                label = { Text("Nome da categoria") }
            )
            // Unlike the new-category panel, the colour chips always show here, whether or not the
            // category is mixed.
            SeletorDeCor(corEdicaoCategoria)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(enabled = nomeEdicaoCategoria.value.isNotBlank(), onClick = {
                    scope.launch {
                        homeScreenSalvarEdicaoCategoria(
                            categoriaSelecionada, db, nomeEdicaoCategoria, corEdicaoCategoria, categorias,
                            cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria, mostrarPainelEditarCategoria
                        )
                    }
                }) { Text("Salvar") }
                TextButton(onClick = { mostrarPainelEditarCategoria.value = false }) { Text("Cancelar") }
            }
        }

        // The message stays until another pick replaces it. An empty message hides the line.
        if (mensagemImagem.value.isNotEmpty()) Text(mensagemImagem.value)

        // "Mais usados" shows the most used list. A category shows the cards loaded for it.
        val itens = if (maisUsadosSelecionado) cartoesMaisUsados.value else cartoesCategoria.value
        // With "Mais usados" selected, categoriaSelecionada is null, so the colour passed here is
        // white from corComoLong(null).
        val itemCartao = HomeGridCartaoItem(
            itens, maisUsadosSelecionado, categoriaSelecionada, corComoLong(categoriaSelecionada?.cor), 150.dp,
            leitorDeTexto, scope, db, categorias, fraseMontada,
            modoExcluirCartao, cartaoParaExcluir,
            modoEditarCartao, cartaoEmEdicao, textoEdicaoCartao, caminhoImagemEdicaoCartao,
            removerImagemEdicaoCartao, mostrarPainelEditarCartao,
            cartoesMaisUsados, categoriaSelecionadaId, cartoesCategoria, 72.dp
        )
        // Fits as many columns of at least 110dp as the width allows, counting the 8dp gaps. For
        // example, a 360dp wide grid gives (360 + 8) / (110 + 8) = 3 columns. weight(1f) gives the
        // grid the height left over by the panels above it.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(110.dp),
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Every card takes exactly one cell.
            items(
                itens.size,
                span = HomeGridItemSpan({ _, _ -> GridItemSpan(1) }, itens),
                contentType = HomeGridContentType(HomeGridNoContentType, itens)
            ) { index -> itemCartao(this, index) }
        }
    }

    // Placed outside the Column so the dialog floats above the screen. Cancelling or dismissing it
    // only clears the target, and the card is kept.
    cartaoParaExcluir.value?.let { cartao ->
        DialogoDeExclusao("Excluir o cartão \"${cartao.texto}\"?", { cartaoParaExcluir.value = null }) {
            scope.launch {
                confirmarExclusaoCartao(
                    categoriaSelecionada, db, cartao, categoriaSelecionadaId, categorias,
                    cartoesMaisUsados, cartoesCategoria, cartaoParaExcluir, modoExcluirCartao
                )
            }
        }
    }

    // Shown while categoriaParaExcluir is set. Its text warns that the category's cards go with
    // it.
    categoriaParaExcluir.value?.let { categoria ->
        DialogoDeExclusao("Excluir a categoria \"${categoria.nome}\" e seus cartões?", { categoriaParaExcluir.value = null }) {
            scope.launch {
                confirmarExclusaoCategoria(
                    categoria, db, categorias, cartoesMaisUsados, categoriaSelecionadaId,
                    cartoesCategoria, categoriaParaExcluir, modoExcluirCartao, modoEditarCartao
                )
            }
        }
    }
}

@Composable
private fun DialogoDeExclusao(pergunta: String, aoCancelar: () -> Unit, aoConfirmar: () -> Unit) {
    // Tapping outside the dialog has the same effect as Cancelar.
    AlertDialog(
        onDismissRequest = aoCancelar,
        text = { Text(pergunta) },
        confirmButton = { TextButton(onClick = aoConfirmar) { Text("Confirmar") } },
        dismissButton = { TextButton(onClick = aoCancelar) { Text("Cancelar") } }
    )
}

/**
 * One chip per colour of coresDisponiveis, with its name on it; the chosen one has a thick border.
 */
@Composable
private fun SeletorDeCor(cor: MutableState<String>) {
    // Wraps the chips onto new lines when the five colours do not fit in one row.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        coresDisponiveis.forEach { (nome, hex) ->
            Text(
                nome,
                color = Color.Black,
                modifier = Modifier
                    .background(Color(corComoLong(hex)))
                    .border(if (cor.value == hex) 4.dp else 1.dp, Color.Black)
                    .clickable { cor.value = hex }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
    }
}

/**
 * A plain setter for nomeCartao, used as the text field's onValueChange.
 */
fun setNomeCartao(nomeCartao: MutableState<String>, valor: String) {
    nomeCartao.value = valor
}

/**
 * Stores the path of the newly picked image, or null to clear it.
 */
fun setCaminhoImagemNovoCartao(caminhoImagemNovoCartao: MutableState<String?>, valor: String?) {
    caminhoImagemNovoCartao.value = valor
}

/**
 * Shows or hides the new-card panel. Cancelar calls it with false.
 */
fun setMostrarPainelCartao(mostrarPainelCartao: MutableState<Boolean>, valor: Boolean) {
    mostrarPainelCartao.value = valor
}
