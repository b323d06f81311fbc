/*
 * Gson type token for List<FamilyEntity.Member>, used to parse ManageEntity.memberJson.
 */
package com.brisavex.base.model.entity.family

class MemberListTypeToken : com.google.gson.reflect.TypeToken<List<FamilyEntity.Member>>() {}
