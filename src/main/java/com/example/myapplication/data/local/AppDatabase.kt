/*
 * Declares the Room database over categories, cards and a mixed-category card table, and hands out
 * three DAOs whose implementations Room generates.
 */
package com.example.myapplication.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.example.myapplication.data.local.dao.CartaoDao
import com.example.myapplication.data.local.dao.CategoriaDao
import com.example.myapplication.data.local.dao.CategoriaMistaCartaoDao
import com.example.myapplication.data.local.entity.CartaoEntity
import com.example.myapplication.data.local.entity.CategoriaEntity
import com.example.myapplication.data.local.entity.CategoriaMistaCartaoEntity

/**
 * Any entity change needs a higher version; MainActivity builds this database with destructive
 * fallback, so an upgrade wipes stored data.
 */
@Database(
    entities = [CategoriaEntity::class, CartaoEntity::class, CategoriaMistaCartaoEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun categoriaDao(): CategoriaDao

    abstract fun cartaoDao(): CartaoDao

    abstract fun categoriaMistaCartaoDao(): CategoriaMistaCartaoDao
}
