/*
 * Mutable chat message entity whose type code decides which of the kind checks return true.
 */
package com.brisavex.party.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import home.state.PartySettings

@Keep
class MsgChat : IEntity {

  /**
   * -1 marks an unset type, so every kind check below returns false until type is assigned.
   */
  var type = -1

  var content = ""

  var popText = ""

  var time = -1

  var showBubble = true

  var gameResult = 0

  /**
   * Matches exactly the two codes 3103 and 3104.
   */
  fun isTruthType() = type == 3103 || type == 3104

  /*** 是否是青铜宝箱奖励事件 */
  fun isGameType() = PartySettings.isBronzeEventType(type)

  /*** 是否是骰子抽签类型 */
  fun isDiceType() = type == 3116

  /*** 是否是指头抽签类型 */
  fun isFingerType() = type == 3117
}
