package com.brisavex.base.model.entity

/**
 * One reply to a thrown paper plane as the sender's reply list shows it: who replied, their
 * avatar, what they wrote, and whether the sender has picked it (one at a time).
 */
class ReplyItem : IEntity {
    var uid: Long = 0
    var avatar: String = ""
    var content: String = ""
    var isSelected: Boolean = false
}
