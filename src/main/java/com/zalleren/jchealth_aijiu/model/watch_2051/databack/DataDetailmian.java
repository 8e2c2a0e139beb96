package com.zalleren.jchealth_aijiu.model.watch_2051.databack;

/**
 * 数据文件上传（UploadDataEcg.dataDetail）的一项。应用里没有地方填它，只作为请求体的元素类型。
 */
public class DataDetailmian {
}
