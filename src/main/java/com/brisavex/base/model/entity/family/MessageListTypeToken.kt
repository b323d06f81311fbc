/*
 * Gson type token for List<MemberReceptionMessage>, used to parse
 * ManageEntity.memberReceptionMessageJson.
 */
package com.brisavex.base.model.entity.family

class MessageListTypeToken : com.google.gson.reflect.TypeToken<List<MemberReceptionMessage>>() {}
