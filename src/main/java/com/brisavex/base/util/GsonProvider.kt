package com.brisavex.base.util

import com.google.gson.Gson

/** The app's shared Gson (gDefault), for the entities that store lists and objects as JSON text. */
val gson: Gson
    get() = gDefault

fun gson(): Gson = gDefault
