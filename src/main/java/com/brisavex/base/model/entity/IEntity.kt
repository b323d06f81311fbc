package com.brisavex.base.model.entity

import java.io.Serializable

// 实体类标识接口
// 说明：方便管理
interface IEntity : Serializable
