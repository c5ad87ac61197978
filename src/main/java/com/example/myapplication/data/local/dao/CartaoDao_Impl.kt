/*
 * Implements the card DAO on Room's statement API. The init block builds three adapters, for
 * insert, update and delete. Each adapter pairs its SQL with a bind step, and the insert and
 * update share bindCartao for the six columns. Writes run through performSuspending with write
 * access inside a transaction. Every read goes through listar, which binds a single Long argument
 * and maps each row to a CartaoEntity by column name. No state is shared beyond the database
 * handle and the adapters, which are built once per instance.
 */
package com.example.myapplication.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.myapplication.data.local.entity.CartaoEntity

import kotlin.reflect.KClass

@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class CartaoDao_Impl(
  __db: RoomDatabase,
) : CartaoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCartaoEntity: EntityInsertAdapter<CartaoEntity>

  private val __deleteAdapterOfCartaoEntity: EntityDeleteOrUpdateAdapter<CartaoEntity>

  /**
   * Used by atualizar. It rewrites every column of the row that has the card's id.
   */
  private val __updateAdapterOfCartaoEntity: EntityDeleteOrUpdateAdapter<CartaoEntity>
  init {
    this.__db = __db
    // An id of 0 binds as NULL, so SQLite generates the key.
    this.__insertAdapterOfCartaoEntity = object : EntityInsertAdapter<CartaoEntity>() {
      // OR REPLACE means that inserting a card whose id already exists replaces that row instead
      // of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cartoes` (`id`,`categoriaId`,`texto`,`imagemPath`,`ordem`,`usoCount`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CartaoEntity) {
        bindCartao(statement, entity)
      }
    }
    this.__deleteAdapterOfCartaoEntity = object : EntityDeleteOrUpdateAdapter<CartaoEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `cartoes` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CartaoEntity) {
        // Deletes by id alone, so the other fields of the entity passed in do not matter.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCartaoEntity = object : EntityDeleteOrUpdateAdapter<CartaoEntity>() {
      // The id is both set and matched. bindCartao fills places 1 to 6, and place 7 is the WHERE
      // id. A card with id 5 binds 5 at places 1 and 7, so its id stays 5.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cartoes` SET `id` = ?,`categoriaId` = ?,`texto` = ?,`imagemPath` = ?,`ordem` = ?,`usoCount` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CartaoEntity) {
        bindCartao(statement, entity)
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Returns the row id, which is the generated key when the card's id was 0.
   */
  public override suspend fun inserir(cartao: CartaoEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCartaoEntity.insertAndReturnId(_connection, cartao)
  }

  /**
   * The adapter's count of changed rows is dropped, so an update of a missing id gives no sign
   * that nothing changed.
   */
  public override suspend fun atualizar(cartao: CartaoEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCartaoEntity.handle(_connection, cartao)
  }

  public override suspend fun excluir(cartao: CartaoEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCartaoEntity.handle(_connection, cartao)
  }

  /**
   * No ORDER BY, so the order of the rows is whatever SQLite returns.
   */
  public override suspend fun listarPorCategoria(categoriaId: Long): List<CartaoEntity> =
      listar("SELECT * FROM cartoes WHERE categoriaId = ?", categoriaId)

  /**
   * Removes every card in one statement. There is no argument to bind, and a single step runs it.
   */
  public override suspend fun limparTodos(): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM cartoes"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Cards come through the link table, ordered by the link's ordem. A card linked twice to the
   * same category would appear twice.
   */
  public override suspend fun listarPorCategoriaMista(categoriaMistaId: Long): List<CartaoEntity> =
      listar(
        """
        SELECT c.* FROM cartoes c
        INNER JOIN categoria_mista_cartoes cmc ON c.id = cmc.cartaoId
        WHERE cmc.categoriaMistaId = ?
        ORDER BY cmc.ordem ASC
        """, categoriaMistaId)

  /**
   * Lists cards from any category that are not yet linked to this mixed category, sorted by text,
   * which feeds the add-to-mixed list.
   */
  public override suspend fun listarTodosDisponiveisParaMista(categoriaMistaId: Long):
      List<CartaoEntity> = listar(
        """
        SELECT * FROM cartoes
        WHERE id NOT IN (
            SELECT cartaoId FROM categoria_mista_cartoes
            WHERE categoriaMistaId = ?
        )
        ORDER BY texto ASC
        """, categoriaMistaId)

  /**
   * Increments in SQL, so the count does not depend on the value held in memory. An unknown id
   * changes no row and raises no error.
   */
  public override suspend fun incrementarUso(cartaoId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE cartoes SET usoCount = usoCount + 1 WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, cartaoId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Ties in usoCount have no set order. The limit is bound as a Long, and in SQLite a negative
   * LIMIT means no limit.
   */
  public override suspend fun listarMaisUsados(limite: Int): List<CartaoEntity> =
      listar("SELECT * FROM cartoes ORDER BY usoCount DESC LIMIT ?", limite.toLong())

  /**
   * Binds the six columns in table order, as the insert and the update both list them.
   */
  private fun bindCartao(statement: SQLiteStatement, entity: CartaoEntity) {
    // Binding the id as 0 is what lets nullif in the insert turn it into NULL.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.categoriaId)
    statement.bindText(3, entity.texto)
    val _tmpImagemPath: String? = entity.imagemPath
    if (_tmpImagemPath == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpImagemPath)
    }
    // ordem and usoCount are Ints stored as SQLite integers, and listar reads them back with
    // toInt.
    statement.bindLong(5, entity.ordem.toLong())
    statement.bindLong(6, entity.usoCount.toLong())
  }

  /**
   * Runs a read-only query with one integer argument and reads every row as a card.
   */
  private suspend fun listar(_sql: String, _arg: Long): List<CartaoEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, _arg)
      // Columns are looked up by name, so both "SELECT *" and "SELECT c.*" map the same way. A
      // missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCategoriaId: Int = getColumnIndexOrThrow(_stmt, "categoriaId")
      val _columnIndexOfTexto: Int = getColumnIndexOrThrow(_stmt, "texto")
      val _columnIndexOfImagemPath: Int = getColumnIndexOrThrow(_stmt, "imagemPath")
      val _columnIndexOfOrdem: Int = getColumnIndexOrThrow(_stmt, "ordem")
      val _columnIndexOfUsoCount: Int = getColumnIndexOrThrow(_stmt, "usoCount")
      val _result: MutableList<CartaoEntity> = mutableListOf()
      // step returns true for each row and false once the rows run out. An empty result gives an
      // empty list.
      while (_stmt.step()) {
        _result.add(CartaoEntity(
          _stmt.getLong(_columnIndexOfId),
          _stmt.getLong(_columnIndexOfCategoriaId),
          _stmt.getText(_columnIndexOfTexto),
          if (_stmt.isNull(_columnIndexOfImagemPath)) null else _stmt.getText(_columnIndexOfImagemPath),
          _stmt.getLong(_columnIndexOfOrdem).toInt(),
          _stmt.getLong(_columnIndexOfUsoCount).toInt()
        ))
      }
      _result
    } finally {
      // The statement is closed even when reading a row throws.
      _stmt.close()
    }
  }

  /**
   * No type converters are needed: every column is a Long, an Int or text.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
