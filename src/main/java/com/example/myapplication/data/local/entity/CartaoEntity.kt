package com.example.myapplication.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A card belongs to one category and goes with it; imagemPath is an absolute path in app storage.
 */
@Entity(
    tableName = "cartoes",
    foreignKeys = [
        ForeignKey(
            entity = CategoriaEntity::class,
            parentColumns = ["id"],
            childColumns = ["categoriaId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("categoriaId")]
)
/**
 * The index on categoriaId serves the cascade and lookups by category. usoCount starts at 0 and
 * counts taps.
 */
data class CartaoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val categoriaId: Long,
    val texto: String,
    val imagemPath: String?,
    val ordem: Int,
    val usoCount: Int = 0
)
