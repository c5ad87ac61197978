package com.example.myapplication.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.example.myapplication.data.local.dao.CartaoDao
import com.example.myapplication.data.local.dao.CartaoDao_Impl
import com.example.myapplication.data.local.dao.CategoriaDao
import com.example.myapplication.data.local.dao.CategoriaDao_Impl
import com.example.myapplication.data.local.dao.CategoriaMistaCartaoDao
import com.example.myapplication.data.local.dao.CategoriaMistaCartaoDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AppDatabase_Impl : AppDatabase() {
  private val _categoriaDao: Lazy<CategoriaDao> = lazy {
    CategoriaDao_Impl(this)
  }

  private val _cartaoDao: Lazy<CartaoDao> = lazy {
    CartaoDao_Impl(this)
  }

  private val _categoriaMistaCartaoDao: Lazy<CategoriaMistaCartaoDao> = lazy {
    CategoriaMistaCartaoDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "23a28a05895ca6f3b9aa6d94b268828f", "840f5036ef07ca326857c94d33275981") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categorias` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nome` TEXT NOT NULL, `ordem` INTEGER NOT NULL, `cor` TEXT, `isMista` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cartoes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoriaId` INTEGER NOT NULL, `texto` TEXT NOT NULL, `imagemPath` TEXT, `ordem` INTEGER NOT NULL, `usoCount` INTEGER NOT NULL, FOREIGN KEY(`categoriaId`) REFERENCES `categorias`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cartoes_categoriaId` ON `cartoes` (`categoriaId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categoria_mista_cartoes` (`categoriaMistaId` INTEGER NOT NULL, `cartaoId` INTEGER NOT NULL, `ordem` INTEGER NOT NULL, PRIMARY KEY(`categoriaMistaId`, `cartaoId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23a28a05895ca6f3b9aa6d94b268828f')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `categorias`")
        connection.execSQL("DROP TABLE IF EXISTS `cartoes`")
        connection.execSQL("DROP TABLE IF EXISTS `categoria_mista_cartoes`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsCategorias: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategorias.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorias.put("nome", TableInfo.Column("nome", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorias.put("ordem", TableInfo.Column("ordem", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorias.put("cor", TableInfo.Column("cor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCategorias.put("isMista", TableInfo.Column("isMista", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategorias: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategorias: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategorias: TableInfo = TableInfo("categorias", _columnsCategorias,
            _foreignKeysCategorias, _indicesCategorias)
        val _existingCategorias: TableInfo = read(connection, "categorias")
        if (!_infoCategorias.equals(_existingCategorias)) {
          return ValidationResult(false, """
              |categorias(com.example.myapplication.data.local.entity.CategoriaEntity).
              | Expected:
              |""".trimMargin() + _infoCategorias + """

              | Found:
              |""".trimMargin() + _existingCategorias)
        }
        val _columnsCartoes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCartoes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCartoes.put("categoriaId", TableInfo.Column("categoriaId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCartoes.put("texto", TableInfo.Column("texto", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCartoes.put("imagemPath", TableInfo.Column("imagemPath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCartoes.put("ordem", TableInfo.Column("ordem", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCartoes.put("usoCount", TableInfo.Column("usoCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCartoes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCartoes.add(TableInfo.ForeignKey("categorias", "CASCADE", "NO ACTION",
            listOf("categoriaId"), listOf("id")))
        val _indicesCartoes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCartoes.add(TableInfo.Index("index_cartoes_categoriaId", false,
            listOf("categoriaId"), listOf("ASC")))
        val _infoCartoes: TableInfo = TableInfo("cartoes", _columnsCartoes, _foreignKeysCartoes,
            _indicesCartoes)
        val _existingCartoes: TableInfo = read(connection, "cartoes")
        if (!_infoCartoes.equals(_existingCartoes)) {
          return ValidationResult(false, """
              |cartoes(com.example.myapplication.data.local.entity.CartaoEntity).
              | Expected:
              |""".trimMargin() + _infoCartoes + """

              | Found:
              |""".trimMargin() + _existingCartoes)
        }
        val _columnsCategoriaMistaCartoes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategoriaMistaCartoes.put("categoriaMistaId", TableInfo.Column("categoriaMistaId",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriaMistaCartoes.put("cartaoId", TableInfo.Column("cartaoId", "INTEGER", true,
            2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoriaMistaCartoes.put("ordem", TableInfo.Column("ordem", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategoriaMistaCartoes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategoriaMistaCartoes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategoriaMistaCartoes: TableInfo = TableInfo("categoria_mista_cartoes",
            _columnsCategoriaMistaCartoes, _foreignKeysCategoriaMistaCartoes,
            _indicesCategoriaMistaCartoes)
        val _existingCategoriaMistaCartoes: TableInfo = read(connection, "categoria_mista_cartoes")
        if (!_infoCategoriaMistaCartoes.equals(_existingCategoriaMistaCartoes)) {
          return ValidationResult(false, """
              |categoria_mista_cartoes(com.example.myapplication.data.local.entity.CategoriaMistaCartaoEntity).
              | Expected:
              |""".trimMargin() + _infoCategoriaMistaCartoes + """

              | Found:
              |""".trimMargin() + _existingCategoriaMistaCartoes)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "categorias", "cartoes",
        "categoria_mista_cartoes")
  }

  public override fun clearAllTables() {
    super.performClear(true, "categorias", "cartoes", "categoria_mista_cartoes")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CategoriaDao::class, CategoriaDao_Impl.requiredConverters)
    _typeConvertersMap.put(CartaoDao::class, CartaoDao_Impl.requiredConverters)
    _typeConvertersMap.put(CategoriaMistaCartaoDao::class,
        CategoriaMistaCartaoDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun categoriaDao(): CategoriaDao = _categoriaDao.value

  public override fun cartaoDao(): CartaoDao = _cartaoDao.value

  public override
      fun categoriaMistaCartaoDao(): CategoriaMistaCartaoDao = _categoriaMistaCartaoDao.value
}
