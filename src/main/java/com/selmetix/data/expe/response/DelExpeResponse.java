package com.selmetix.data.expe.response;

import com.selmetix.base.response.BaseResponse;

/**
 * <p>删除实验项目响应</p>
 *
 */
public class DelExpeResponse extends BaseResponse{

}
