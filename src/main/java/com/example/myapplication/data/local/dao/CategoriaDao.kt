/*
 * Room DAO for the categorias table: insert-or-replace, update, delete, a full listing, lookup by
 * id and removal of all rows.
 */
package com.example.myapplication.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.myapplication.data.local.entity.CategoriaEntity

@Dao
interface CategoriaDao {

    /**
     * A categoria whose id already exists replaces that row; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserir(categoria: CategoriaEntity): Long

    @Update
    suspend fun atualizar(categoria: CategoriaEntity)

    @Delete
    suspend fun excluir(categoria: CategoriaEntity)

    @Query("SELECT * FROM categorias")
    suspend fun listarTodas(): List<CategoriaEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM categorias WHERE id = :categoriaId")
    suspend fun buscarPorId(categoriaId: Long): CategoriaEntity?

    @Query("DELETE FROM categorias")
    suspend fun limparTodas()
}
