/*
 * Delegates seeding of the given database to popularDadosIniciaisSeNecessario, passing the context
 * unchanged.
 */
package com.example.myapplication

import android.content.Context
import com.example.myapplication.data.local.AppDatabase
import com.example.myapplication.data.local.popularDadosIniciaisSeNecessario

suspend fun seedInitialData(context: Context, database: AppDatabase) {
    popularDadosIniciaisSeNecessario(context, database)
}
