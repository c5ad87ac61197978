package com.example.myapplication

import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.room.Room
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.ui.theme.MyApplicationTheme
import java.util.Locale

class MainActivity : ComponentActivity(), TextToSpeech.OnInitListener {

    /**
     * Null until onCreate builds it, so every use goes through ?. and speech requested before then
     * is silently dropped.
     */
    private var tts: TextToSpeech? = null

    private lateinit var db: AppDatabase

    override fun onInit(status: Int) {
        // The language is set only after the engine reports SUCCESS; on failure it keeps its
        // default locale.
        if (status == TextToSpeech.SUCCESS) {
            // Define o português do Brasil como idioma do TTS.
            tts?.language = Locale("pt", "BR")
        }
    }

    /**
     * The engine starts asynchronously here, so onInit may run after the UI is already shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inicializa o TTS e informa como implementaras o metodo
        // de inicialização.
        tts = TextToSpeech(this, this)

        // Inicializa o Banco de Dados
        db = Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java,
            "caa_database"
        ).fallbackToDestructiveMigration().build()

        // Room opens the database on first DAO use, not at build time, so onCreate does no disk
        // work for it.
        setContent {
                // Usa os valores padrão do tema
                MyApplicationTheme() {
                    Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                        HomeScreen(
                            modifier = Modifier.padding(innerPadding),
                            db = db,
                            leitorDeTexto = { texto -> falar(texto) } // <-- Conecta o clique lá na Home!
                        )
                    }
                }
            }
    }

    /**
     * QUEUE_FLUSH drops any phrase still being spoken, so a fast second tap replaces the first
     * instead of queuing behind it.
     */
    private fun falar(texto: String) {
        tts?.speak(texto, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * Declara como se destroi a classe TextToSpeech
     * após o uso.
     */
    override fun onDestroy() {
        // Stop comes before shutdown so nothing keeps speaking after the activity is gone.
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

}
