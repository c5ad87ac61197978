/*
 * Gives every item a null content type.
 */
package com.example.myapplication

internal object HomeGridNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
