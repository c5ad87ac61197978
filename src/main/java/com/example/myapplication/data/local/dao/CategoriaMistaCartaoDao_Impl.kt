/*
 * Implements CategoriaMistaCartaoDao by running SQL directly on Room connections. Two adapters,
 * built once in init, hold the insert-or-replace and the delete-by-key statements and bind entity
 * fields into them. The query methods prepare their own statement, bind arguments by position,
 * step through the rows and close the statement in a finally block. Every method goes through
 * performSuspending, and the writes run inside a transaction.
 */
package com.example.myapplication.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.myapplication.data.local.entity.CategoriaMistaCartaoEntity

import kotlin.reflect.KClass

@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class CategoriaMistaCartaoDao_Impl(
  __db: RoomDatabase,
) : CategoriaMistaCartaoDao {
  /**
   * The database that every call runs against through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Binds categoriaMistaId, cartaoId and ordem into an INSERT OR REPLACE; both inserir and
   * inserirVarios use it.
   */
  private val __insertAdapterOfCategoriaMistaCartaoEntity:
      EntityInsertAdapter<CategoriaMistaCartaoEntity>

  /**
   * Deletes by the categoriaMistaId and cartaoId pair, so the ordem on the passed entity plays no
   * part.
   */
  private val __deleteAdapterOfCategoriaMistaCartaoEntity:
      EntityDeleteOrUpdateAdapter<CategoriaMistaCartaoEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCategoriaMistaCartaoEntity = object :
        EntityInsertAdapter<CategoriaMistaCartaoEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `categoria_mista_cartoes` (`categoriaMistaId`,`cartaoId`,`ordem`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CategoriaMistaCartaoEntity) {
        statement.bindLong(1, entity.categoriaMistaId)
        statement.bindLong(2, entity.cartaoId)
        // ordem is an Int in the entity, but the statement binds integers as Long, so it is
        // widened here and narrowed back when read.
        statement.bindLong(3, entity.ordem.toLong())
      }
    }
    this.__deleteAdapterOfCategoriaMistaCartaoEntity = object :
        EntityDeleteOrUpdateAdapter<CategoriaMistaCartaoEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `categoria_mista_cartoes` WHERE `categoriaMistaId` = ? AND `cartaoId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CategoriaMistaCartaoEntity) {
        statement.bindLong(1, entity.categoriaMistaId)
        statement.bindLong(2, entity.cartaoId)
      }
    }
  }

  /**
   * The false, true arguments run the insert as a write inside a transaction.
   */
  public override suspend fun inserir(relacao: CategoriaMistaCartaoEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoriaMistaCartaoEntity.insert(_connection, relacao)
  }

  /**
   * All links go in within one transaction, so a failure partway through rolls back the whole
   * list.
   */
  public override suspend fun inserirVarios(relacoes: List<CategoriaMistaCartaoEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoriaMistaCartaoEntity.insert(_connection, relacoes)
  }

  public override suspend fun excluir(relacao: CategoriaMistaCartaoEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCategoriaMistaCartaoEntity.handle(_connection, relacao)
  }

  /**
   * The true, false arguments run this as a read-only query without a transaction; a category with
   * no links yields an empty list.
   */
  public override suspend fun listarPorCategoriaMista(categoriaMistaId: Long):
      List<CategoriaMistaCartaoEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categoria_mista_cartoes WHERE categoriaMistaId = ? ORDER BY ordem ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, categoriaMistaId)
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong data.
      val _columnIndexOfCategoriaMistaId: Int =
          getColumnIndexOrThrow(_stmt, "categoriaMistaId")
      val _columnIndexOfCartaoId: Int = getColumnIndexOrThrow(_stmt, "cartaoId")
      val _columnIndexOfOrdem: Int = getColumnIndexOrThrow(_stmt, "ordem")
      val _result: MutableList<CategoriaMistaCartaoEntity> = mutableListOf()
      // Each step() moves to the next row and returns false after the last one, which ends the
      // loop.
      while (_stmt.step()) {
        val _item: CategoriaMistaCartaoEntity
        val _tmpCategoriaMistaId: Long
        _tmpCategoriaMistaId = _stmt.getLong(_columnIndexOfCategoriaMistaId)
        val _tmpCartaoId: Long
        _tmpCartaoId = _stmt.getLong(_columnIndexOfCartaoId)
        val _tmpOrdem: Int
        _tmpOrdem = _stmt.getLong(_columnIndexOfOrdem).toInt()
        _item = CategoriaMistaCartaoEntity(_tmpCategoriaMistaId,_tmpCartaoId,_tmpOrdem)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun limparCategoriaMista(categoriaMistaId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM categoria_mista_cartoes WHERE categoriaMistaId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, categoriaMistaId)
      // A single step() runs the DELETE; matching zero rows is not an error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * trimMargin strips the margin but leaves blank first and last lines, which SQLite skips as
   * whitespace.
   */
  public override suspend fun removerCartaoDaCategoriaMista(categoriaMistaId: Long, cartaoId: Long):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM categoria_mista_cartoes
        |        WHERE categoriaMistaId = ? AND cartaoId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, categoriaMistaId)
      // Arguments bind in placeholder order: 1 is categoriaMistaId and 2 is cartaoId.
      _argIndex = 2
      _stmt.bindLong(_argIndex, cartaoId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every field of the entity maps to a plain integer column with no type
     * converter.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
