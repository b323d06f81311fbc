/*
 * Handles the delete-tag response by doing nothing, since onResponse is empty.
 */
package com.brisavex.user

import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult

class DeleteTagCallback : ResponseCallback<BaseResult>() {

  override fun onResponse(result: BaseResult) {

  }

}
