package com.example.myapplication.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Material 3 theme: a light scheme, so black card text stays readable on the category
 * colours.
 */
@Composable
fun MyApplicationTheme(content: @Composable () -> Unit) {
    // Only the default light colours are used; a dark system setting does not change them.
    MaterialTheme(colorScheme = lightColorScheme(), content = content)
}
