/*
 * Implements MasqueService by forwarding the lifecycle, web-scheme, animation and message hooks to
 * MasqueModuleService and by opening this module's activities. Each open method takes a nullable
 * Context and returns without doing anything when it is null, so the caller gets no error or
 * callback in that case.
 */
package com.brisavex.masque.module

import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.service.MasqueService
import com.brisavex.masque.ApplyActivity
import com.brisavex.masque.ChattingActivity
import com.brisavex.masque.EntryActivity
import com.brisavex.masque.TaskDetailActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

class MasqueServiceImpl : MasqueService {

  override fun onInit() {
    MasqueModuleService.onInit()
  }

  override fun onLoad() {
    MasqueModuleService.onLoad()
  }

  override fun onLogChanged(enable: Boolean) {
    MasqueModuleService.onLogChanged(enable)
  }

  override fun parseWebScheme(path: String, params: Map<String, String>): Boolean {
    return MasqueModuleService.parseWebScheme(path, params)
  }

  override fun onHomeChanged(isHome: Boolean) {
    MasqueModuleService.onHomeChanged(isHome)
  }

  /**
   * Both hooks return whatever their MasqueModuleService counterpart returns, through expression
   * bodies.
   */
  override fun onHandleAnimation(group: ViewGroup, params: DroppingParams) =
    MasqueModuleService.onHandleAnimation(group, params)

  override fun onHandleMessage(message: IMMessage?, extension: Map<String, Any>?) =
    MasqueModuleService.onHandleMessage(message, extension)

  override fun openApplyPage(context: Context?, callback: ResultCallback<Boolean>) {
    // A null context returns early, so callback is never invoked.
    ApplyActivity.start(context ?: return, callback)
  }

  override fun openEntryPage(context: Context?, id: Long?, tab: String?) {
    EntryActivity.start(context ?: return, id, tab)
  }

  override fun openTaskDetailPage(context: Context?, taskId: Long, userTaskId: Long) {
    TaskDetailActivity.start(context ?: return, taskId, userTaskId)
  }

  override fun openChattingPage(
    context: Context?,
    teamId: String?,
    anonymousEnable: Boolean,
    key: Int,
    tab: String?
  ) {
    // Also returns silently when teamId is null; key and tab pass through unchanged.
    ChattingActivity.start(context ?: return, teamId ?: return, anonymousEnable, key, tab)
  }
}
