/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ralvefen.houserent.client.entity.bean;

public class LoginUserInfo {
}
