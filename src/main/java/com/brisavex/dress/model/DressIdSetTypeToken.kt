/*
 * Gson type token for a map from Int keys to sets of Long ids.
 */
package com.brisavex.dress.model

import com.google.gson.reflect.TypeToken

class DressIdSetTypeToken : TypeToken<Map<Int, Set<Long>>>() {
}
