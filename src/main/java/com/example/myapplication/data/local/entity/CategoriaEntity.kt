package com.example.myapplication.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cor is a "#RRGGBB" string; a mixed category shows cards of other categories through its links.
 */
@Entity(tableName = "categorias")
data class CategoriaEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val nome: String,
    val ordem: Int,
    val cor: String?,
    val isMista: Boolean = false
)
