/*
 * Retrofit interface with three calls that take their URL per call through @Url. Each call returns
 * an RxJava Observable of the unparsed ResponseBody, so callers do the parsing.
 */
package com.ralvefen.houserent.client.network;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {

    /**
     * Sends each Part as its own section of a multipart/form-data body.
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadFiles(@Url String url, @Part() List<MultipartBody.Part> files);

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> map);
}
