package com.galrenia.themes

/**
 * One of the other free themes that the API lists: its name, its package and its icon's address.
 */
data class ModelData(val name : String, val pack : String, val icon : String)
