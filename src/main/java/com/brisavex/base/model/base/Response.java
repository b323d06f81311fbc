package com.brisavex.base.model.base;

import com.brisavex.base.model.entity.BaseResult;

/**
 * The server's answer envelope (code, message, server time) under its older name; CommonResponse
 * and PageResponse add the data, and ResponseCallback treats it as any server result.
 */
public class Response extends BaseResult {
}
