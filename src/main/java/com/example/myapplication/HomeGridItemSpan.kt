/*
 * Maps a grid index to the span of the card at that index, so span rules can be written per card.
 */
package com.example.myapplication

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.example.myapplication.data.local.entity.CartaoEntity

internal class HomeGridItemSpan(
    private val span: (LazyGridItemSpanScope, CartaoEntity) -> GridItemSpan,
    private val items: List<CartaoEntity>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed straight through, so the span function can read grid details such as the
     * line span.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
