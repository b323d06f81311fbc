/*
 * Collects the inputs for submitting a task. getParams turns the id, the text and the final
 * attachments into string form fields, while getPhotos and getVideos split the album attachments
 * by type.
 */
package com.brisavex.masque.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.FileAttach
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.toJson

@Keep
class TaskReqVo(
  var taskId: Long = 0L,
  var content: String? = null,
  var audioAttach: FileAttach? = null,
  var albumAttaches: MutableList<FileAttach> = mutableListOf(),
  var finalAttaches: MutableList<FileAttach>? = null
) : IEntity {
  /**
   * Null content becomes an empty string. A null finalAttaches leaves out role_attach_json, but an
   * empty list is still serialized and sent.
   */
  fun getParams(): Map<String, String> {
    val params = mutableMapOf<String, String>()
    params["user_task_id"] = taskId.toString()
    params["content"] = content ?: ""
    finalAttaches?.let {
      params["role_attach_json"] = it.toJson()
    }
    return params
  }

  fun getPhotos(): MutableList<FileAttach> {
    val photos = mutableListOf<FileAttach>()
    albumAttaches.forEach {
      if (it.type == 1) {
        photos.add(it)
      }
    }
    return photos
  }

  fun getVideos(): MutableList<FileAttach> {
    val videos = mutableListOf<FileAttach>()
    albumAttaches.forEach {
      if (it.type == 2) {
        videos.add(it)
      }
    }
    return videos
  }
}
