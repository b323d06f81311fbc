/*
 * Gson type token for parsing a Result wrapping a GiftAwardEntity.
 */
package com.brisavex.base.dialog

import com.google.gson.reflect.TypeToken
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.GiftAwardEntity

class GiftAwardTypeToken: TypeToken<Result<GiftAwardEntity>>() {
}
