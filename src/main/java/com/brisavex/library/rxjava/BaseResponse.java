package com.brisavex.library.rxjava;

import com.brisavex.model.entity.IEntity;

/**
 * 用于区别Response Model的接口
 */

public interface BaseResponse extends IEntity {
}
