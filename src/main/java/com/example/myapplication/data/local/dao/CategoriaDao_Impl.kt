/*
 * Implements CategoriaDao for the `categorias` table on top of a RoomDatabase. Writes go through
 * three statement adapters built once in init, and reads prepare their SQL on the connection that
 * performSuspending hands over. Each method runs inside performSuspending, whose two flags are
 * isReadOnly and inTransaction: reads pass (true, false) and writes pass (false, true). Insert and
 * update share bindCategoria, so their column lists must keep the same order. Both reads turn rows
 * into entities through lerCategorias.
 */
package com.example.myapplication.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.myapplication.data.local.entity.CategoriaEntity

import kotlin.reflect.KClass

@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class CategoriaDao_Impl(
  __db: RoomDatabase,
) : CategoriaDao {
  /**
   * Every call goes through this database; the class holds no other mutable state.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCategoriaEntity: EntityInsertAdapter<CategoriaEntity>

  private val __deleteAdapterOfCategoriaEntity: EntityDeleteOrUpdateAdapter<CategoriaEntity>

  private val __updateAdapterOfCategoriaEntity: EntityDeleteOrUpdateAdapter<CategoriaEntity>
  init {
    this.__db = __db
    // An id of 0 binds as NULL, so SQLite generates the key.
    this.__insertAdapterOfCategoriaEntity = object : EntityInsertAdapter<CategoriaEntity>() {
      // INSERT OR REPLACE means a row whose id already exists is replaced rather than rejected.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `categorias` (`id`,`nome`,`ordem`,`cor`,`isMista`) VALUES (nullif(?, 0),?,?,?,?)"

      // Placeholders 1 to 5 follow the column list above, which is the order bindCategoria binds
      // in.
      protected override fun bind(statement: SQLiteStatement, entity: CategoriaEntity) {
        bindCategoria(statement, entity)
      }
    }
    this.__deleteAdapterOfCategoriaEntity = object :
        EntityDeleteOrUpdateAdapter<CategoriaEntity>() {
      // Only the id is used to match, so the entity's other fields may be stale. An id with no row
      // deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `categorias` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CategoriaEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCategoriaEntity = object :
        EntityDeleteOrUpdateAdapter<CategoriaEntity>() {
      // With OR ABORT, a constraint conflict fails the statement instead of replacing a row.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `categorias` SET `id` = ?,`nome` = ?,`ordem` = ?,`cor` = ?,`isMista` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CategoriaEntity) {
        bindCategoria(statement, entity)
        // The sixth placeholder is the WHERE clause. Binding the same id as the SET keeps the
        // row's key unchanged.
        statement.bindLong(6, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the written row. With id 0 this is the generated key, which callers such
   * as buscarPorId use to read the row back.
   */
  public override suspend fun inserir(categoria: CategoriaEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoriaEntity.insertAndReturnId(_connection, categoria)
  }

  /**
   * If no row has the entity's id, nothing changes and no exception is thrown.
   */
  public override suspend fun atualizar(categoria: CategoriaEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCategoriaEntity.handle(_connection, categoria)
  }

  public override suspend fun excluir(categoria: CategoriaEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCategoriaEntity.handle(_connection, categoria)
  }

  /**
   * The SQL has no ORDER BY, so the list follows the order SQLite returns rows in, not the ordem
   * column.
   */
  public override suspend fun listarTodas(): List<CategoriaEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categorias"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // The finally block closes the statement even if reading a row throws.
    try {
      lerCategorias(_stmt)
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun buscarPorId(categoriaId: Long): CategoriaEntity? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categorias WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, categoriaId)
      // id is the primary key, so at most one row matches; firstOrNull gives null when none does.
      lerCategorias(_stmt).firstOrNull()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun limparTodas(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM categorias"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step runs the whole DELETE, inside the transaction the flags ask for.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds the five columns in table order, as the insert and the update both list them.
   */
  private fun bindCategoria(statement: SQLiteStatement, entity: CategoriaEntity) {
    // The id is bound as it is; only the insert's nullif turns 0 into NULL.
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.nome)
    statement.bindLong(3, entity.ordem.toLong())
    val _tmpCor: String? = entity.cor
    // A null cor is stored as SQL NULL, which lerCategorias reads back as null.
    if (_tmpCor == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpCor)
    }
    // The Boolean is stored as 1 or 0; lerCategorias treats any nonzero value as true.
    statement.bindLong(5, if (entity.isMista) 1L else 0L)
  }

  /**
   * Column indexes are looked up by name once, and the lookup throws if the result lacks a column.
   * Each step then yields one entity, and no rows gives an empty list. The caller owns the
   * statement and closes it.
   */
  private fun lerCategorias(_stmt: SQLiteStatement): List<CategoriaEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfNome: Int = getColumnIndexOrThrow(_stmt, "nome")
    val _columnIndexOfOrdem: Int = getColumnIndexOrThrow(_stmt, "ordem")
    val _columnIndexOfCor: Int = getColumnIndexOrThrow(_stmt, "cor")
    val _columnIndexOfIsMista: Int = getColumnIndexOrThrow(_stmt, "isMista")
    val _result: MutableList<CategoriaEntity> = mutableListOf()
    while (_stmt.step()) {
      _result.add(CategoriaEntity(
        _stmt.getLong(_columnIndexOfId),
        _stmt.getText(_columnIndexOfNome),
        _stmt.getLong(_columnIndexOfOrdem).toInt(),
        if (_stmt.isNull(_columnIndexOfCor)) null else _stmt.getText(_columnIndexOfCor),
        _stmt.getLong(_columnIndexOfIsMista).toInt() != 0
      ))
    }
    return _result
  }

  /**
   * Every column is a Long, a String or a Boolean, so no type converter is listed.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
