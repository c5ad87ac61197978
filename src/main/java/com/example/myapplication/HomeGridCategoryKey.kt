/*
 * Maps a list index to the stable key of the category at that index; keys must be unique across
 * items.
 */
package com.example.myapplication

import com.example.myapplication.data.local.entity.CategoriaEntity

internal class HomeGridCategoryKey(
    private val key: (CategoriaEntity) -> Any,
    private val items: List<CategoriaEntity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
