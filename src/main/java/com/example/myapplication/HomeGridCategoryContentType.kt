/*
 * Maps a list index to the content type of the category at that index, for lazy list item reuse.
 */
package com.example.myapplication

import com.example.myapplication.data.local.entity.CategoriaEntity

internal class HomeGridCategoryContentType(
    private val contentType: (CategoriaEntity) -> Any?,
    private val items: List<CategoriaEntity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
