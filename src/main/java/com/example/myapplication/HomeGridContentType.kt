/*
 * Maps a grid index to the content type computed for the card at that index.
 */
package com.example.myapplication

import com.example.myapplication.data.local.entity.CartaoEntity

internal class HomeGridContentType(
    private val contentType: (CartaoEntity) -> Any?,
    private val items: List<CartaoEntity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
