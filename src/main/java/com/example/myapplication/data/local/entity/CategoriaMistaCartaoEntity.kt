package com.example.myapplication.data.local.entity

import androidx.room.Entity

/**
 * Links a card to a mixed category at a position; the card itself stays in its own category.
 */
@Entity(
    tableName = "categoria_mista_cartoes",
    primaryKeys = ["categoriaMistaId", "cartaoId"]
)
/**
 * The composite key lets a card be linked at most once to each mixed category.
 */
data class CategoriaMistaCartaoEntity(
    val categoriaMistaId: Long,
    val cartaoId: Long,
    val ordem: Int
)
