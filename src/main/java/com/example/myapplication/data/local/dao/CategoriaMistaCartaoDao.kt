/*
 * Room DAO for the link table categoria_mista_cartoes, which ties cards to a mixed category at an
 * ordem position. Links can be added one at a time or as a list, listed by position, or removed
 * per entity, per id pair, or all at once for one category.
 */
package com.example.myapplication.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.myapplication.data.local.entity.CategoriaMistaCartaoEntity

@Dao
interface CategoriaMistaCartaoDao {

    /**
     * A link with the same categoriaMistaId and cartaoId is replaced, so reinserting it only
     * changes its ordem.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserir(relacao: CategoriaMistaCartaoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun inserirVarios(relacoes: List<CategoriaMistaCartaoEntity>)

    @Delete
    suspend fun excluir(relacao: CategoriaMistaCartaoEntity)

    @Query("SELECT * FROM categoria_mista_cartoes WHERE categoriaMistaId = :categoriaMistaId ORDER BY ordem ASC")
    suspend fun listarPorCategoriaMista(categoriaMistaId: Long): List<CategoriaMistaCartaoEntity>

    /**
     * Removes only the links; the cards themselves stay in cartoes.
     */
    @Query("DELETE FROM categoria_mista_cartoes WHERE categoriaMistaId = :categoriaMistaId")
    suspend fun limparCategoriaMista(categoriaMistaId: Long)

    @Query(
        """
        DELETE FROM categoria_mista_cartoes
        WHERE categoriaMistaId = :categoriaMistaId AND cartaoId = :cartaoId
    """
    )
    suspend fun removerCartaoDaCategoriaMista(categoriaMistaId: Long, cartaoId: Long)
}
