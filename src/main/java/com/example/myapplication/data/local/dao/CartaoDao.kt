/*
 * Room DAO for the cartoes table. It offers plain insert, update and delete, lookup by
 * categoriaId, and two queries through the categoria_mista_cartoes link table: one for a mixed
 * category's cards and one for cards not yet in it. usoCount is raised per use and read back as a
 * ranking.
 */
package com.example.myapplication.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.myapplication.data.local.entity.CartaoEntity

@Dao
interface CartaoDao {

    /**
     * With REPLACE, a card whose id already exists overwrites that row, and the returned Long is
     * the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserir(cartao: CartaoEntity): Long

    @Update
    suspend fun atualizar(cartao: CartaoEntity)

    @Delete
    suspend fun excluir(cartao: CartaoEntity)

    @Query("SELECT * FROM cartoes WHERE categoriaId = :categoriaId")
    suspend fun listarPorCategoria(categoriaId: Long): List<CartaoEntity>

    @Query("DELETE FROM cartoes")
    suspend fun limparTodos()

    /**
     * The join keeps the link table's ordem, so cards come back in the position they were given in
     * the mixed category.
     */
    @Query(
        """
        SELECT c.* FROM cartoes c
        INNER JOIN categoria_mista_cartoes cmc ON c.id = cmc.cartaoId
        WHERE cmc.categoriaMistaId = :categoriaMistaId
        ORDER BY cmc.ordem ASC
        """
    )
    suspend fun listarPorCategoriaMista(categoriaMistaId: Long): List<CartaoEntity>

    /**
     * Cards already linked to this mixed category are left out; when it has no links, every card
     * is returned, sorted by texto.
     */
    @Query(
        """
        SELECT * FROM cartoes
        WHERE id NOT IN (
            SELECT cartaoId FROM categoria_mista_cartoes
            WHERE categoriaMistaId = :categoriaMistaId
        )
        ORDER BY texto ASC
        """
    )
    suspend fun listarTodosDisponiveisParaMista(categoriaMistaId: Long): List<CartaoEntity>

    /**
     * Updates no row if no card has this id.
     */
    @Query("UPDATE cartoes SET usoCount = usoCount + 1 WHERE id = :cartaoId")
    suspend fun incrementarUso(cartaoId: Long)

    /**
     * Ties in usoCount have no defined order.
     */
    @Query("SELECT * FROM cartoes ORDER BY usoCount DESC LIMIT :limite")
    suspend fun listarMaisUsados(limite: Int = 20): List<CartaoEntity>
}
