/*
 * Holds the server base URL and a relative API path.
 */
package com.ralvefen.houserent.client.network;

public class NetConstant {

    public static final String BASE_URL = "https://rent.example/";

    public static final String COM_ADD_URL = "App/Api/api";
}
