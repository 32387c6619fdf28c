package com.ralvefen.houserent.client.entity.bean;

/**
 * 定金. Only declared as a field type in RealNameVerificationAcitvity; nothing reads it.
 */
public class FrontMoney {
}
